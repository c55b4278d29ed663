// Part of the stand-in for the mall server (stubs/server): cart totals and promotion groups computed from cart lines.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pricing {
    static final class Group {
        JsonNode prom;
        final List<MallState.Line> lines = new ArrayList<>();
        BigDecimal ori = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        int selectedNum;
        boolean hit;
    }

    final Catalog cat;
    final List<Group> groups = new ArrayList<>();
    final List<MallState.Line> soldOut = new ArrayList<>();
    BigDecimal totalAmt = BigDecimal.ZERO;
    BigDecimal selectedAmt = BigDecimal.ZERO;
    BigDecimal selectedDiscount = BigDecimal.ZERO;
    int totalNum;
    int selectedNum;
    boolean hasBag;

    Pricing(Catalog cat, List<MallState.Line> lines) {
        this.cat = cat;
        Map<String, Group> byProm = new LinkedHashMap<>();
        for (MallState.Line l : lines) {
            totalNum += l.num;
            hasBag |= cat.isBag(l.skuNo);
            if (cat.stockOf(l.skuNo) <= 0) {
                soldOut.add(l);
                continue;
            }
            JsonNode p = cat.promotionOf(l.skuNo);
            Group g = byProm.computeIfAbsent(p == null ? "" : Json.text(p, "promNo"), k -> new Group());
            g.prom = p;
            g.lines.add(l);
            totalAmt = totalAmt.add(cat.price(l.skuNo).multiply(BigDecimal.valueOf(l.num)));
        }
        for (Group g : byProm.values()) {
            total(g);
            groups.add(g);
        }
    }

    private void total(Group g) {
        for (MallState.Line l : g.lines) {
            if (l.selected) {
                g.ori = g.ori.add(cat.oriPrice(l.skuNo).multiply(BigDecimal.valueOf(l.num)));
                g.paid = g.paid.add(cat.price(l.skuNo).multiply(BigDecimal.valueOf(l.num)));
                g.selectedNum += l.num;
            }
        }
        g.discount = g.ori.subtract(g.paid);
        if (g.prom != null && "6".equals(Json.text(g.prom, "promType"))) {
            g.hit = g.paid.compareTo(Json.dec(Json.text(g.prom, "fullAmt"))) >= 0;
            if (g.hit) {
                g.discount = g.discount.add(Json.dec(Json.text(g.prom, "reduceAmt")));
            }
        } else {
            g.hit = g.prom != null && g.selectedNum > 0;
        }
        selectedAmt = selectedAmt.add(g.ori);
        selectedDiscount = selectedDiscount.add(g.discount);
        selectedNum += g.selectedNum;
    }

    BigDecimal selectedReal() {
        return selectedAmt.subtract(selectedDiscount);
    }

    boolean allSelected() {
        for (Group g : groups) {
            for (MallState.Line l : g.lines) {
                if (!l.selected) {
                    return false;
                }
            }
        }
        return !groups.isEmpty();
    }

    private String tip(Group g) {
        if (g.prom == null) {
            return "";
        }
        if ("6".equals(Json.text(g.prom, "promType")) && !g.hit) {
            BigDecimal lack = Json.dec(Json.text(g.prom, "fullAmt")).subtract(g.paid);
            return Json.text(g.prom, "promDesc") + "，还差" + Json.money(lack) + "元";
        }
        return Json.text(g.prom, "promDesc");
    }

    ObjectNode line(MallState.Line l, JsonNode prom, Call c) {
        JsonNode sku = cat.skus.get(l.skuNo);
        JsonNode spu = cat.spuOfSku.get(l.skuNo);
        int stock = cat.stockOf(l.skuNo);
        ObjectNode o = Json.obj();
        o.put("itemId", l.itemId).put("skuNo", l.skuNo).put("spuNo", Json.text(spu, "spuNo"))
                .put("title", Json.text(sku, "skuName")).put("subTitle", Json.text(sku, "spCode")).put("spCode", Json.text(sku, "spCode"))
                .put("listImgUrl", c.img(cat.isBag(l.skuNo) ? "bag.png" : "goods-" + Json.text(spu, "spuNo") + ".png"))
                .put("price", Json.money(cat.price(l.skuNo))).put("oriPrice", Json.money(cat.oriPrice(l.skuNo)))
                .put("num", String.valueOf(l.num)).put("maxNum", String.valueOf(Math.max(stock, 0))).put("stockNum", String.valueOf(stock))
                .put("state", stock > 0 ? "1" : "-1").put("available", stock > 0 ? "Y" : "N").put("selected", l.selected ? "Y" : "N")
                .put("salesType", "0").put("dispatchType", Json.text(spu, "dispatchType")).put("showUnit", Json.text(spu, "showUnit"))
                .put("detailUrl", Catalog.detailUrl(Json.text(spu, "spuNo")))
                .put("promotionLable", prom == null ? "" : Json.text(prom, "promTypeName"))
                .put("promotionTip", prom == null ? "" : Json.text(prom, "promDesc"));
        o.putArray("giftGoodsList");
        o.putArray("packGoodsList");
        o.putArray("avPromotionList");
        return o;
    }

    ArrayNode groupsJson(Call c) {
        ArrayNode out = Json.arr();
        for (Group g : groups) {
            ObjectNode o = out.addObject();
            boolean all = true;
            ArrayNode goods = Json.arr();
            for (MallState.Line l : g.lines) {
                all &= l.selected;
                goods.add(line(l, g.prom, c));
            }
            o.put("promotionType", g.prom == null ? "0" : Json.text(g.prom, "promType"))
                    .put("promotionLable", g.prom == null ? "" : Json.text(g.prom, "promTypeName"))
                    .put("promotionTip", tip(g)).put("promotionHit", g.hit ? "Y" : "N")
                    .put("promotionRule", g.prom == null ? "" : Json.text(g.prom, "promNo"))
                    .put("totalSelectedNum", String.valueOf(g.selectedNum)).put("sumDiscountAmt", Json.money(g.discount))
                    .put("sumSelectedAmt", Json.money(g.ori.subtract(g.discount))).put("sumPromAmt", Json.money(g.ori.subtract(g.discount)))
                    .put("sumAmt", Json.money(g.ori)).put("selected", all ? "Y" : "N").put("itemId", "").put("num", "");
            o.set("goodsList", goods);
        }
        return out;
    }

    ArrayNode soldOutJson(Call c) {
        ArrayNode out = Json.arr();
        for (MallState.Line l : soldOut) {
            out.add(line(l, null, c));
        }
        return out;
    }
}
