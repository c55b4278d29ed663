// Part of the stand-in for the mall server (stubs/server): intf-cart.* - the app's delivery cart, per store.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartHandlers {
    private CartHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-cart.getAppCartList", CartHandlers::list);
        r.put("intf-cart.addCartItem", CartHandlers::addItem);
        r.put("intf-cart.addCartItemList", CartHandlers::addItemList);
        r.put("intf-cart.modifyCartItem", CartHandlers::modify);
        r.put("intf-cart.alterCartItem", CartHandlers::alter);
        r.put("intf-cart.delAPPBuy", CartHandlers::delItems);
        r.put("intf-cart.delCartItem", CartHandlers::delStore);
        r.put("intf-cart.delAddBuy", CartHandlers::delItems);
        r.put("intf-cart.updateAddBuyList", CartHandlers::updateAddBuy);
        r.put("intf-cart.mergeAppCart", CartHandlers::merge);
        r.put("intf-cart.emptyAppCart", c -> {
            lines(c).clear();
            return Json.obj();
        });
    }

    static List<MallState.Line> lines(Call c) {
        return c.st.cart(c.cartKey());
    }

    static int totalNum(Call c) {
        int n = 0;
        for (MallState.Line l : lines(c)) {
            n += l.num;
        }
        return n;
    }

    static void checkStock(Catalog cat, String skuNo, int num) throws ApiError {
        if (cat.stockOf(skuNo) <= 0) {
            throw Call.error("stock.not.enough", "商品已售罄");
        }
        if (num > cat.stockOf(skuNo)) {
            throw Call.error("stock.not.enough", "库存不足，最多可购买" + cat.stockOf(skuNo) + "件");
        }
    }

    static MallState.Line add(Call c, List<MallState.Line> lines, String storeNo, String skuNo, int num) throws ApiError {
        Catalog cat = c.st.catalog;
        JsonNode spu = cat.spuOfSku.get(skuNo);
        if (spu == null || cat.isBag(skuNo) || !cat.soldIn(spu, storeNo)) {
            throw Call.error("goods.no.find", "商品信息不存在");
        }
        MallState.Line line = null;
        for (MallState.Line l : lines) {
            if (!l.addBuy && l.skuNo.equals(skuNo) && l.storeNo.equals(storeNo)) {
                line = l;
            }
        }
        int newNum = (line == null ? 0 : line.num) + Math.max(num, 1);
        checkStock(cat, skuNo, newNum);
        if (line == null) {
            line = new MallState.Line();
            line.itemId = c.st.nextId("I");
            line.storeNo = storeNo;
            line.skuNo = skuNo;
            lines.add(line);
        }
        line.num = newNum;
        line.selected = true;
        return line;
    }

    private static String storeOf(Call c, JsonNode n) throws ApiError {
        String storeNo = Json.text(n, "storeNo").isEmpty() ? GoodsHandlers.currentStore(c) : Json.text(n, "storeNo");
        StoreHandlers.store(c, storeNo);
        return storeNo;
    }

    static JsonNode addItem(Call c) throws ApiError {
        add(c, lines(c), storeOf(c, c.req), c.str("skuNo"), c.num("num", 1));
        return Json.obj();
    }

    static JsonNode addItemList(Call c) throws ApiError {
        for (JsonNode item : c.req.path("itemList")) {
            String storeNo = Json.text(item, "storeNo").isEmpty() ? storeOf(c, c.req) : storeOf(c, item);
            add(c, lines(c), storeNo, Json.text(item, "skuNo"), Json.integer(item, "num", 1));
        }
        return Json.obj();
    }

    static MallState.Line find(List<MallState.Line> lines, String itemId) throws ApiError {
        for (MallState.Line l : lines) {
            if (l.itemId.equals(itemId)) {
                return l;
            }
        }
        throw Call.error("cart.item.not.exist", "购物车中没有该商品");
    }

    /** The lines of a type 16/99 group (Pricing.groupId), or null when the id names no group. */
    static List<MallState.Line> group(Catalog cat, List<MallState.Line> lines, String itemId) {
        if (!itemId.startsWith("G")) {
            return null;
        }
        List<MallState.Line> out = new ArrayList<>();
        for (MallState.Line l : lines) {
            JsonNode p = cat.promotionOf(l.skuNo);
            if (!l.addBuy && p != null && itemId.equals(Pricing.groupId(l.storeNo, p))) {
                out.add(l);
            }
        }
        return out;
    }

    /** A group's new number of combos (type 16: each of its goods) or tiers (type 99: the pieces of its goods). */
    private static void modifyGroup(Call c, List<MallState.Line> lines, List<MallState.Line> group, int num) throws ApiError {
        if (num <= 0) {
            lines.removeAll(group);
            return;
        }
        JsonNode p = c.st.catalog.promotionOf(group.get(0).skuNo);
        int target = "99".equals(Pricing.type(p)) ? num * Math.max(p.path("tierNum").asInt(), 1) : num;
        for (MallState.Line l : group) {
            if ("16".equals(Pricing.type(p))) {
                checkStock(c.st.catalog, l.skuNo, num);
                l.num = num;
            } else if (l == group.get(group.size() - 1)) {
                checkStock(c.st.catalog, l.skuNo, Math.max(target, 1));
                l.num = Math.max(target, 1);
            } else {
                target -= l.num;
            }
        }
    }

    /** Sets quantity (0 or less removes the line) and, when sent, the selection of one line. */
    static void modifyLine(Call c, List<MallState.Line> lines, String itemId, int num, String selected) throws ApiError {
        List<MallState.Line> group = group(c.st.catalog, lines, itemId);
        if (group != null && !group.isEmpty()) {
            modifyGroup(c, lines, group, num);
            return;
        }
        MallState.Line l = find(lines, itemId);
        if (num <= 0) {
            lines.remove(l);
            return;
        }
        checkStock(c.st.catalog, l.skuNo, num);
        l.num = num;
        if (!selected.isEmpty()) {
            l.selected = "Y".equalsIgnoreCase(selected);
        }
    }

    static JsonNode modify(Call c) throws ApiError {
        modifyLine(c, lines(c), c.str("itemId"), c.num("num", 0), c.str("selected"));
        return Json.obj();
    }

    static JsonNode alter(Call c) {
        boolean sel = "Y".equalsIgnoreCase(c.str("selected"));
        List<String> ids = new ArrayList<>();
        c.req.path("itemIdList").forEach(n -> ids.add(n.asText()));
        for (String id : new ArrayList<>(ids)) {
            List<MallState.Line> group = group(c.st.catalog, lines(c), id);
            if (group != null) {
                group.forEach(l -> ids.add(l.itemId));
            }
        }
        for (MallState.Line l : lines(c)) {
            boolean inStore = c.str("storeNo").isEmpty() || c.str("storeNo").equals(l.storeNo);
            if (inStore && (ids.isEmpty() || ids.contains(l.itemId))) {
                l.selected = sel;
            }
        }
        return Json.obj();
    }

    static JsonNode delItems(Call c) {
        for (JsonNode item : c.req.path("itemList")) {
            String storeNo = Json.text(item, "storeNo").isEmpty() ? c.str("storeNo") : Json.text(item, "storeNo");
            List<MallState.Line> group = group(c.st.catalog, lines(c), Json.text(item, "itemId"));
            if (group != null) {
                lines(c).removeAll(group);
            }
            lines(c).removeIf(l -> l.itemId.equals(Json.text(item, "itemId"))
                    || l.skuNo.equals(Json.text(item, "skuNo")) && (storeNo.isEmpty() || storeNo.equals(l.storeNo)));
        }
        return Json.obj();
    }

    static JsonNode delStore(Call c) {
        delItems(c);
        if (!c.str("storeNo").isEmpty()) {
            lines(c).removeIf(l -> l.storeNo.equals(c.str("storeNo")));
        }
        return Json.obj();
    }

    /** Replaces the store's chosen add-on goods by the sent ones (none when itemList is absent). */
    static JsonNode updateAddBuy(Call c) throws ApiError {
        String storeNo = storeOf(c, c.req);
        List<MallState.Line> inStore = new ArrayList<>();
        for (MallState.Line l : lines(c)) {
            if (l.storeNo.equals(storeNo)) {
                inStore.add(l);
            }
        }
        Pricing p = new Pricing(c.st.catalog, inStore);
        if (p.addBuyProm == null || !p.addBuyHit) {
            throw Call.error("addbuy.not.hit", "未满足换购条件");
        }
        List<MallState.Line> chosen = new ArrayList<>();
        for (JsonNode item : c.req.path("itemList")) {
            String skuNo = Json.text(item, "skuNo");
            int num = Json.integer(item, "num", 1);
            int max = p.addBuyProm.path("maxNum").asInt(1);
            if (!p.addBuyProm.path("addBuy").has(skuNo)) {
                throw Call.error("goods.no.find", "商品信息不存在");
            }
            if (num > max) {
                throw Call.error("addbuy.num.over", "最多可换购" + max + "件");
            }
            checkStock(c.st.catalog, skuNo, num);
            MallState.Line l = new MallState.Line();
            l.itemId = c.st.nextId("I");
            l.storeNo = storeNo;
            l.skuNo = skuNo;
            l.num = Math.max(num, 1);
            l.addBuy = true;
            chosen.add(l);
        }
        lines(c).removeIf(l -> l.addBuy && l.storeNo.equals(storeNo));
        lines(c).addAll(chosen);
        return Json.obj();
    }

    static JsonNode merge(Call c) throws ApiError {
        c.requireUser();
        List<MallState.Line> guest = c.st.cart("S:" + c.session.id);
        for (MallState.Line l : guest) {
            add(c, lines(c), l.storeNo, l.skuNo, l.num);
        }
        guest.clear();
        int selected = 0;
        for (MallState.Line l : lines(c)) {
            selected += l.selected ? l.num : 0;
        }
        return Json.obj().put("selectedTotalNum", String.valueOf(selected)).put("totalNum", String.valueOf(totalNum(c)));
    }

    /** Delivery position: the user's default address, else the last location the app sent. */
    static Double[] position(Call c) {
        MallState.User u = c.user();
        if (u != null && u.contact != null) {
            return new Double[]{Double.valueOf(Json.text(u.contact, "latitude")), Double.valueOf(Json.text(u.contact, "longitude"))};
        }
        return new Double[]{c.session.lat, c.session.lng};
    }

    static String fare(JsonNode store, Pricing p) {
        boolean free = p.selectedNum == 0 || p.selectedReal().compareTo(Json.dec(Json.text(store, "freeFareAmt"))) >= 0;
        return free ? "0.00" : Json.text(store, "fare");
    }

    static JsonNode list(Call c) {
        Map<String, List<MallState.Line>> byStore = new LinkedHashMap<>();
        for (MallState.Line l : lines(c)) {
            byStore.computeIfAbsent(l.storeNo, k -> new ArrayList<>()).add(l);
        }
        Double[] pos = position(c);
        ObjectNode m = Json.obj();
        ArrayNode infos = m.putArray("cartInfos");
        for (Map.Entry<String, List<MallState.Line>> e : byStore.entrySet()) {
            JsonNode store = c.st.catalog.stores.get(e.getKey());
            Pricing p = new Pricing(c.st.catalog, e.getValue());
            ObjectNode ci = infos.addObject();
            ci.put("shopId", e.getKey()).put("shopType", Json.text(store, "storeType")).put("shopName", Json.text(store, "storeName"))
                    .put("canDelivery", Catalog.delivers(store, pos[0], pos[1]) ? "Y" : "N")
                    .put("deliveryTip", "满" + Json.text(store, "freeFareAmt") + "元免运费").put("totalNum", p.totalNum)
                    .put("allSelected", p.allSelected() ? "Y" : "N").put("fare", fare(store, p))
                    .put("selectedTotalAmt", Json.money(p.selectedAmt)).put("selectedTotalDiscount", Json.money(p.selectedDiscount))
                    .put("selectedTotalNum", String.valueOf(p.selectedNum)).put("selectedTotalRealAmt", Json.money(p.selectedReal()))
                    .put("totalAmt", Json.money(p.totalAmt));
            if (p.addBuyProm != null) {
                ci.set("addBuyPromotion", p.addBuyJson(c));
            }
            ci.set("promotionList", p.groupsJson(c));
            ci.set("saleOutList", p.soldOutJson(c));
        }
        m.put("totalNum", totalNum(c));
        MallState.User u = c.user();
        if (u != null && u.contact != null) {
            m.set("contactInfo", u.contact.deepCopy());
        }
        return m;
    }
}
