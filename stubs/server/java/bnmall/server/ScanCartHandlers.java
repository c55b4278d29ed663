// Part of the stand-in for the mall server (stubs/server): scan-and-buy - store QR, barcodes, the scan cart (intf-cart-smg.*).
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

final class ScanCartHandlers {
    static final int MAX_CART_NUM = 99;

    private ScanCartHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-login.switchSmgStore", ScanCartHandlers::switchStore);
        r.put("intf-goods.addCartByBarCode", ScanCartHandlers::addByBarcode);
        r.put("intf-cart-smg.getCartList", ScanCartHandlers::list);
        r.put("intf-cart-smg.modifyCartItem", ScanCartHandlers::modify);
        r.put("intf-cart-smg.delCartItem", ScanCartHandlers::delItems);
        r.put("intf-cart-smg.emptyCart", c -> {
            lines(c).clear();
            return Json.obj();
        });
    }

    /** The caller's scan cart; what was scanned on this device before logging in moves into the user's cart. */
    static List<MallState.Line> lines(Call c) {
        List<MallState.Line> mine = c.st.scanCart(c.cartKey());
        List<MallState.Line> device = c.st.scanCart("S:" + c.session.id);
        if (mine != device && !device.isEmpty()) {
            for (MallState.Line d : device) {
                MallState.Line same = null;
                for (MallState.Line l : mine) {
                    same = l.skuNo.equals(d.skuNo) && l.storeNo.equals(d.storeNo) ? l : same;
                }
                if (same == null) {
                    mine.add(d);
                } else {
                    same.num += d.num;
                }
            }
            device.clear();
        }
        return mine;
    }

    /** The scan store: set by the store QR code, else the current store when it offers scan-and-buy. */
    static JsonNode scanStore(Call c) throws ApiError {
        String storeNo = c.session.scanStoreNo != null ? c.session.scanStoreNo : c.session.storeNo;
        JsonNode s = storeNo == null ? null : c.st.catalog.stores.get(storeNo);
        if (s == null || !s.path("scanBuy").asBoolean()) {
            throw Call.error("smg.store.empty", "请先扫描门店二维码");
        }
        return s;
    }

    static JsonNode switchStore(Call c) throws ApiError {
        JsonNode s = StoreHandlers.store(c, c.str("storeNo"));
        if (!s.path("scanBuy").asBoolean()) {
            throw Call.error("store.not.smg", "该门店暂不支持扫码购");
        }
        String storeNo = Json.text(s, "storeNo");
        lines(c).removeIf(l -> !l.storeNo.equals(storeNo));
        c.session.scanStoreNo = storeNo;
        return Json.obj().put("storeName", Json.text(s, "storeName")).put("storeNo", storeNo).put("storeType", Json.text(s, "storeType"));
    }

    static JsonNode addByBarcode(Call c) throws ApiError {
        String code = c.str("barCode").trim();
        if (!code.matches("\\d{6,14}")) {
            throw Call.error("inputParam.include.illegalChar", "请扫描商品条形码");
        }
        Catalog cat = c.st.catalog;
        String storeNo = Json.text(scanStore(c), "storeNo");
        String skuNo = cat.skuByBarcode.get(code);
        if (skuNo == null || !cat.isBag(skuNo) && !cat.soldIn(cat.spuOfSku.get(skuNo), storeNo)) {
            throw Call.error("goods.no.find", "商品信息不存在");
        }
        if (count(c) + 1 > MAX_CART_NUM) {
            throw Call.error("cart.num.over", "超过购物车限制总数" + MAX_CART_NUM + "件");
        }
        MallState.Line line = null;
        for (MallState.Line l : lines(c)) {
            if (l.skuNo.equals(skuNo)) {
                line = l;
            }
        }
        int num = (line == null ? 0 : line.num) + 1;
        CartHandlers.checkStock(cat, skuNo, num);
        if (line == null) {
            line = new MallState.Line();
            line.itemId = c.st.nextId("M");
            line.storeNo = storeNo;
            line.skuNo = skuNo;
            lines(c).add(line);
        }
        line.num = num;
        return Json.obj().put("skuName", Json.text(cat.skus.get(skuNo), "skuName")).put("skuNo", skuNo);
    }

    private static int count(Call c) {
        int n = 0;
        for (MallState.Line l : lines(c)) {
            n += l.num;
        }
        return n;
    }

    static JsonNode list(Call c) {
        ObjectNode m = Json.obj();
        if (lines(c).isEmpty()) {
            return m;
        }
        MallState.Line first = lines(c).get(0);
        JsonNode store = c.st.catalog.stores.get(first.storeNo);
        Pricing p = new Pricing(c.st.catalog, lines(c));
        ObjectNode ci = m.putObject("cartInfo");
        ci.put("totalNum", String.valueOf(p.totalNum)).put("selectedTotalNum", String.valueOf(p.selectedNum))
                .put("selectedTotalAmt", Json.money(p.selectedAmt)).put("selectedTotalDiscount", Json.money(p.selectedDiscount))
                .put("selectedTotalRealAmt", Json.money(p.selectedReal())).put("totalAmt", Json.money(p.totalAmt))
                .put("maxCartNum", String.valueOf(MAX_CART_NUM)).put("hasPackage", p.hasBag ? "N" : "Y")
                .put("allSelected", p.allSelected() ? "Y" : "N").put("isEmpty", "N").put("cartId", c.cartKey())
                .put("cartNum", String.valueOf(lines(c).size())).put("deviceId", String.valueOf(c.session.deviceId))
                .put("shopId", first.storeNo).put("shopName", Json.text(store, "storeName")).put("shopType", Json.text(store, "storeType"));
        ci.set("promotionList", p.groupsJson(c));
        ci.set("saleOutList", p.soldOutJson(c));
        return m;
    }

    static JsonNode modify(Call c) throws ApiError {
        CartHandlers.modifyLine(c, lines(c), c.str("itemId"), c.num("num", 0), c.str("selected"));
        return Json.obj();
    }

    static JsonNode delItems(Call c) {
        for (JsonNode item : c.req.path("itemList")) {
            List<MallState.Line> group = CartHandlers.group(c.st.catalog, lines(c), Json.text(item, "itemId"));
            if (group != null) {
                lines(c).removeAll(group);
            }
            lines(c).removeIf(l -> l.itemId.equals(Json.text(item, "itemId")));
        }
        return Json.obj();
    }
}
