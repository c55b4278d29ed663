// Part of the stand-in for the mall server (stubs/server): intf-card.* - shopping cards on sale, purchase orders, binding, balances.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CardHandlers {
    /** Card status numbers 1..5 as the app's enum names them. */
    static final String[] STATUS = {"HAS_BINDED", "NO_BIND", "BINDED_BY_FRIEND", "HAS_PAST_DUE", "HAS_USE_UP"};
    static final String[] STATUS_TEXT = {"已绑定", "未绑定", "已被好友绑定", "已过期", "已用完"};

    private CardHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-card.canBuyCardList", CardHandlers::onSale);
        r.put("intf-card.buyCard", CardHandlers::buy);
        r.put("intf-card.bindCard", CardHandlers::bind);
        r.put("intf-card.cardList", CardHandlers::myCards);
        r.put("intf-card.cardInfo", CardHandlers::info);
        r.put("intf-card.cardAmount", CardHandlers::amount);
    }

    static JsonNode onSale(Call c) {
        ObjectNode m = Json.obj();
        ArrayNode list = m.putArray("list");
        for (JsonNode t : c.st.catalog.seed.path("cardTypes")) {
            list.addObject().put("cardTypeId", Json.text(t, "cardTypeId")).put("faceAmount", Json.text(t, "faceAmount"))
                    .put("payAmount", Json.text(t, "payAmount")).put("cardImageUrl", c.img(Json.text(t, "image")));
        }
        m.put("currentPage", 1).put("totalPage", 1).put("totalCount", list.size());
        return m;
    }

    static JsonNode buy(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        JsonNode type = null;
        for (JsonNode t : c.st.catalog.seed.path("cardTypes")) {
            if (Json.text(t, "cardTypeId").equals(c.str("cardTypeId"))) {
                type = t;
            }
        }
        if (type == null) {
            throw Call.error("card.type.not.exist", "购物卡类型不存在");
        }
        MallState.Order o = new MallState.Order();
        o.orderNo = c.st.nextId("C");
        o.phone = u.phone;
        o.type = "CARD";
        o.status = "WAIT_PAY";
        o.amount = Json.text(type, "payAmount");
        o.cardTypeId = Json.text(type, "cardTypeId");
        c.st.orders.put(o.orderNo, o);
        return Json.obj().put("orderNo", o.orderNo).put("orderMsg", o.amount);
    }

    private static MallState.Card card(Call c, String cardNo) throws ApiError {
        MallState.Card card = c.st.cards.get(cardNo);
        if (card == null) {
            throw Call.error("card.not.exist", "卡号不存在");
        }
        return card;
    }

    /** A card bought by this user binds without password; any other card needs its password. */
    static JsonNode bind(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        MallState.Card card = card(c, c.str("cardNo"));
        if (card.owner != null) {
            throw Call.error("card.binded", u.phone.equals(card.owner) ? "该卡已绑定" : "该卡已被他人绑定");
        }
        boolean mine = u.phone.equals(card.buyer) && c.str("cardPwd").isEmpty();
        if (!mine && !card.cardPwd.equals(c.str("cardPwd"))) {
            throw Call.error("card.pwd.error", "卡号或密码错误");
        }
        card.owner = u.phone;
        card.status = u.phone.equals(card.buyer) || card.buyer == null ? 1 : 3;
        return Json.obj();
    }

    /** A card given to a friend (status 3) is, to the friend who bound it, a bound card of their own. */
    static int status(MallState.Card card, MallState.User u) {
        return card.status == 3 && u.phone.equals(card.owner) ? 1 : card.status;
    }

    static ObjectNode cardJson(MallState.Card card, MallState.User u) {
        return Json.obj().put("cardNo", card.cardNo).put("cardPwd", card.cardPwd).put("faceAmount", card.faceAmount)
                .put("balance", card.balance).put("effectTimeStart", card.effectTimeStart).put("effectTimeEnd", card.effectTimeEnd)
                .put("status", status(card, u)).put("statusText", STATUS_TEXT[status(card, u) - 1]);
    }

    static JsonNode myCards(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        String wanted = c.str("status");
        List<MallState.Card> mine = new ArrayList<>();
        for (MallState.Card card : c.st.cards.values()) {
            boolean visible = u.phone.equals(card.owner) || u.phone.equals(card.buyer);
            if (visible && (wanted.isEmpty() || wanted.contains(STATUS[status(card, u) - 1]))) {
                mine.add(card);
            }
        }
        int size = c.num("queryNum", 10) > 0 ? c.num("queryNum", 10) : 10;
        int pageNo = Math.max(c.num("currentPage", 1), 1);
        ObjectNode m = Json.obj().put("currentPage", pageNo).put("totalPage", (mine.size() + size - 1) / size).put("totalCount", mine.size());
        ArrayNode list = m.putArray("list");
        for (int i = (pageNo - 1) * size; i < Math.min(mine.size(), pageNo * size); i++) {
            list.add(cardJson(mine.get(i), u));
        }
        return m;
    }

    static JsonNode info(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        if (!c.str("orderNo").isEmpty()) {
            MallState.Order o = OrderHandlers.order(c, u);
            for (MallState.Card card : c.st.cards.values()) {
                if (o.orderNo.equals(card.orderNo)) {
                    return cardJson(card, u);
                }
            }
            throw Call.error("order.not.paid", "订单未支付，暂无卡信息");
        }
        MallState.Card card = card(c, c.str("cardNo"));
        if (!u.phone.equals(card.owner) && !u.phone.equals(card.buyer)) {
            throw Call.error("card.not.exist", "卡号不存在");
        }
        return cardJson(card, u);
    }

    /** The model is a bare JSON string: the sum of the balances of the user's bound cards. */
    static JsonNode amount(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        BigDecimal sum = BigDecimal.ZERO;
        for (MallState.Card card : c.st.cards.values()) {
            if (u.phone.equals(card.owner) && status(card, u) == 1) {
                sum = sum.add(Json.dec(card.balance));
            }
        }
        return new TextNode(Json.money(sum));
    }
}
