// Part of the stand-in for the mall server (stubs/server): intf-order.* - pre-orders from the carts, order counts, pay calls, coupons.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderHandlers {
    static final String[] COUNTED = {"WAIT_PAY", "WAIT_DELIVERED", "WAIT_RECEIPT", "WAIT_SELF_RECEIPT"};

    private OrderHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-order.preOrder", OrderHandlers::cartPreOrder);
        r.put("intf-order.preSmgOrder", OrderHandlers::scanPreOrder);
        r.put("intf-order.orderCountByStatus", OrderHandlers::countByStatus);
        r.put("intf-order.canPay", OrderHandlers::canPay);
        r.put("intf-order.orderPay", OrderHandlers::orderPay);
        r.put("intf-order.queryPayOrderResult", OrderHandlers::payResult);
        r.put("intf-mkt-sales.queryCoupons", OrderHandlers::coupons);
    }

    /** The cart lines named by itemIdList, else those matching skuNoList (with its quantities). */
    private static List<MallState.Line> pick(Call c, List<MallState.Line> cart, String storeNo) throws ApiError {
        List<MallState.Line> out = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        c.req.path("itemIdList").forEach(n -> ids.add(n.asText()));
        for (MallState.Line l : cart) {
            if (ids.contains(l.itemId) && (storeNo == null || storeNo.equals(l.storeNo))) {
                out.add(l);
            }
        }
        for (JsonNode s : c.req.path("skuNoList")) {
            boolean dup = false;
            for (MallState.Line l : out) {
                dup |= l.skuNo.equals(Json.text(s, "skuNo"));
            }
            if (!dup && c.st.catalog.skus.containsKey(Json.text(s, "skuNo"))) {
                MallState.Line l = new MallState.Line();
                l.itemId = "";
                l.storeNo = storeNo;
                l.skuNo = Json.text(s, "skuNo");
                l.num = Math.max(Json.integer(s, "num", 1), 1);
                out.add(l);
            }
        }
        if (out.isEmpty()) {
            throw Call.error("cart.item.empty", "请选择要结算的商品");
        }
        for (MallState.Line l : out) {
            CartHandlers.checkStock(c.st.catalog, l.skuNo, l.num);
        }
        return out;
    }

    private static ObjectNode preOrder(Call c, MallState.User u, String storeNo, Pricing p, String kind) {
        String billId = c.st.nextId("B");
        ObjectNode m = Json.obj();
        m.put("_token", c.st.newToken()).put("serverBillId", billId).put("saleTime", Json.now())
                .put("totalAmt", Json.money(p.selectedAmt)).put("totalDiscount", Json.money(p.selectedDiscount))
                .put("actTotalAmt", Json.money(p.selectedReal())).put("storeNo", storeNo);
        m.putArray("couponsList").addAll(usableCoupons(u));
        ObjectNode kept = m.deepCopy().put("kind", kind).put("phone", u.phone);
        ArrayNode goods = kept.putArray("goods");
        for (Pricing.Group g : p.groups) {
            g.lines.forEach(l -> goods.addObject().put("skuNo", l.skuNo).put("num", l.num));
        }
        c.st.preOrders.put(billId, kept);
        return m;
    }

    private static List<JsonNode> usableCoupons(MallState.User u) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode cp : u.coupons) {
            if ("Y".equals(Json.text(cp, "payable"))) {
                list.add(cp);
            }
        }
        return list;
    }

    static JsonNode cartPreOrder(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        String storeNo = c.str("storeNo").isEmpty() ? GoodsHandlers.currentStore(c) : c.str("storeNo");
        JsonNode store = StoreHandlers.store(c, storeNo);
        List<MallState.Line> picked = pick(c, CartHandlers.lines(c), storeNo);
        for (MallState.Line l : picked) {
            l.selected = true;
        }
        Pricing p = new Pricing(c.st.catalog, picked);
        Double[] pos = CartHandlers.position(c);
        boolean delivers = Catalog.delivers(store, pos[0], pos[1]);
        String fare = delivers ? CartHandlers.fare(store, p) : "0.00";
        ObjectNode m = preOrder(c, u, storeNo, p, "CART");
        m.put("storeType", Json.text(store, "storeType")).put("isDelivery", delivers ? "Y" : "N").put("isSelf", delivers ? "N" : "Y")
                .put("fare", fare).put("baseDeliveryAmt", Json.text(store, "freeFareAmt")).put("packinFare", "0.00")
                .put("hasNextDayArrive", has(c, picked, "1")).put("hasPreSales", has(c, picked, "2"))
                .put("actTotalAmt", Json.money(p.selectedReal().add(Json.dec(fare))));
        if (u.contact != null) {
            m.set("defaultContact", u.contact.deepCopy());
        }
        return m;
    }

    private static String has(Call c, List<MallState.Line> lines, String dispatchType) {
        for (MallState.Line l : lines) {
            if (dispatchType.equals(Json.text(c.st.catalog.spuOfSku.get(l.skuNo), "dispatchType"))) {
                return "Y";
            }
        }
        return "N";
    }

    static JsonNode scanPreOrder(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        JsonNode store = ScanCartHandlers.scanStore(c);
        String storeNo = Json.text(store, "storeNo");
        Pricing p = new Pricing(c.st.catalog, pick(c, ScanCartHandlers.lines(c), storeNo));
        return preOrder(c, u, storeNo, p, "SCAN").put("storeType", Json.text(store, "storeType"))
                .put("shopName", Json.text(store, "storeName"));
    }

    static JsonNode countByStatus(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        ObjectNode m = Json.obj();
        ArrayNode list = m.putArray("list");
        for (String status : COUNTED) {
            int n = 0;
            for (MallState.Order o : c.st.orders.values()) {
                n += o.phone.equals(u.phone) && status.equals(o.status) ? 1 : 0;
            }
            list.addObject().put("orderStatus", status).put("count", String.valueOf(n));
        }
        return m;
    }

    static MallState.Order order(Call c, MallState.User u) throws ApiError {
        MallState.Order o = c.st.orders.get(c.str("orderNo"));
        if (o == null || !o.phone.equals(u.phone)) {
            throw Call.error("order.not.exist", "订单不存在");
        }
        return o;
    }

    static JsonNode canPay(Call c) throws ApiError {
        MallState.Order o = order(c, c.requireUser());
        return Json.obj().put("canPay", "WAIT_PAY".equals(o.status) ? "Y" : "N");
    }

    /** Starts a payment with the channel; no channel exists here, so the order stays unpaid. */
    static JsonNode orderPay(Call c) throws ApiError {
        MallState.Order o = order(c, c.requireUser());
        if (!"WAIT_PAY".equals(o.status)) {
            throw Call.error("order.status.error", "订单状态不可支付");
        }
        if (Json.dec(c.str("payAmt")).compareTo(Json.dec(o.amount)) != 0) {
            throw Call.error("pay.amount.error", "支付金额与订单金额不符");
        }
        String path = c.str("payPathNo");
        if (!"1".equals(path) && !"2".equals(path)) {
            throw Call.error("pay.path.error", "不支持的支付方式");
        }
        o.channelNo = c.st.nextId("J");
        o.payState = "PAYING";
        String nonce = c.st.newToken();
        String info = "1".equals(path)
                ? Json.obj().put("appid", "").put("partnerid", "").put("prepayid", o.channelNo).put("package", "Sign=WXPay")
                .put("noncestr", nonce).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", "").toString()
                : "out_trade_no=" + o.orderNo + "&total_amount=" + o.amount + "&trade_no=" + o.channelNo + "&sign=";
        ObjectNode m = Json.obj().put("origChannelJnlNo", o.channelNo);
        m.putObject("payOrderInfo").put("orderInfo", info);
        return m;
    }

    /** "0" paid, "9" failed, anything else pending: without a payment channel the answer stays pending (unpaid). */
    static JsonNode payResult(Call c) throws ApiError {
        MallState.Order o = order(c, c.requireUser());
        if (o.channelNo == null || !o.channelNo.equals(c.str("origChannelJnlNo"))) {
            throw Call.error("pay.record.empty", "支付记录不存在");
        }
        return Json.obj().put("status", "1");
    }

    static JsonNode coupons(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        ObjectNode m = Json.obj();
        ArrayNode list = m.putArray("coupons");
        String mode = c.str("queryMode");
        for (JsonNode cp : u.coupons) {
            if (!"1".equals(mode) || "Y".equals(Json.text(cp, "payable"))) {
                list.add(cp);
            }
        }
        return m;
    }
}
