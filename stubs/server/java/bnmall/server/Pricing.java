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
        /** Types 16 and 99: number of combos or tiers, and the group's amounts over all its lines. */
        int num;
        BigDecimal groupAmt = BigDecimal.ZERO;
        BigDecimal groupPromAmt = BigDecimal.ZERO;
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
    /** The add-on purchase promotion (type 10) whose trigger goods are in these lines, with the lines chosen under it. */
    JsonNode addBuyProm;
    boolean addBuyHit;
    BigDecimal addBuyBase = BigDecimal.ZERO;
    final List<MallState.Line> addBuyLines = new ArrayList<>();

    Pricing(Catalog cat, List<MallState.Line> lines) {
        this.cat = cat;
        Map<String, Group> byProm = new LinkedHashMap<>();
        for (MallState.Line l : lines) {
            if (l.addBuy) {
                addBuyLines.add(l);
                continue;
            }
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
        addBuy();
    }

    static String type(JsonNode prom) {
        return prom == null ? "" : Json.text(prom, "promType");
    }

    static boolean listed(JsonNode array, String skuNo) {
        for (JsonNode s : array) {
            if (s.asText().equals(skuNo)) {
                return true;
            }
        }
        return false;
    }

    /** Id of a type 16/99 group in the cart of a store, used as itemId by the group's header, goods and footer. */
    static String groupId(String storeNo, JsonNode prom) {
        return "G" + storeNo + "-" + Json.text(prom, "promNo");
    }

    /** The add-on promotion triggered by the goods: hit once the selected trigger goods reach its amount. */
    private void addBuy() {
        for (JsonNode p : cat.promotions.values()) {
            if (!"10".equals(type(p))) {
                continue;
            }
            boolean triggered = false;
            for (Group g : groups) {
                for (MallState.Line l : g.lines) {
                    if (listed(p.path("triggerSkus"), l.skuNo)) {
                        triggered = true;
                        if (l.selected) {
                            addBuyBase = addBuyBase.add(cat.price(l.skuNo).multiply(BigDecimal.valueOf(l.num)));
                        }
                    }
                }
            }
            if (triggered) {
                addBuyProm = p;
                addBuyHit = addBuyBase.compareTo(Json.dec(Json.text(p, "fullAmt"))) >= 0;
                break;
            }
        }
        for (MallState.Line l : chosenAddBuy()) {
            BigDecimal ori = cat.oriPrice(l.skuNo).multiply(BigDecimal.valueOf(l.num));
            BigDecimal paid = addBuyPrice(l.skuNo).multiply(BigDecimal.valueOf(l.num));
            totalNum += l.num;
            totalAmt = totalAmt.add(paid);
            selectedAmt = selectedAmt.add(ori);
            selectedDiscount = selectedDiscount.add(ori.subtract(paid));
            selectedNum += l.num;
        }
    }

    BigDecimal addBuyPrice(String skuNo) {
        return Json.dec(addBuyProm.path("addBuy").path(skuNo).asText());
    }

    /** Chosen add-on goods count only while their promotion is hit. */
    List<MallState.Line> chosenAddBuy() {
        List<MallState.Line> out = new ArrayList<>();
        if (addBuyHit) {
            for (MallState.Line l : addBuyLines) {
                if (addBuyProm.path("addBuy").has(l.skuNo)) {
                    out.add(l);
                }
            }
        }
        return out;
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
        String type = type(g.prom);
        if ("9".equals(type)) {
            for (MallState.Line l : g.lines) {
                g.hit |= l.selected && l.num >= g.prom.path("fullNum").asInt();
            }
        } else if ("16".equals(type) || "99".equals(type)) {
            groupPrice(g, type);
        } else if ("6".equals(type)) {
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

    /**
     * Type 16: one of each of the promotion's goods makes a combo at comboPrice. Type 99: every tierNum pieces cost
     * tierPrice. The group price holds for all its lines; the discount counts when they are all selected.
     */
    private void groupPrice(Group g, String type) {
        int pieces = 0;
        int min = Integer.MAX_VALUE;
        boolean all = true;
        for (MallState.Line l : g.lines) {
            g.groupAmt = g.groupAmt.add(cat.price(l.skuNo).multiply(BigDecimal.valueOf(l.num)));
            pieces += l.num;
            min = Math.min(min, l.num);
            all &= l.selected;
        }
        BigDecimal rest = BigDecimal.ZERO;
        if ("16".equals(type)) {
            g.hit = true;
            for (JsonNode sku : g.prom.path("skus")) {
                boolean present = false;
                for (MallState.Line l : g.lines) {
                    present |= l.skuNo.equals(sku.asText());
                }
                g.hit &= present;
            }
            g.num = g.hit ? min : 0;
            for (MallState.Line l : g.lines) {
                rest = rest.add(cat.price(l.skuNo).multiply(BigDecimal.valueOf(l.num - g.num)));
            }
            g.groupPromAmt = Json.dec(Json.text(g.prom, "comboPrice")).multiply(BigDecimal.valueOf(g.num)).add(rest);
        } else {
            int tier = Math.max(g.prom.path("tierNum").asInt(), 1);
            g.num = pieces / tier;
            g.hit = g.num > 0;
            BigDecimal unit = cat.price(g.lines.get(0).skuNo);
            g.groupPromAmt = Json.dec(Json.text(g.prom, "tierPrice")).multiply(BigDecimal.valueOf(g.num))
                    .add(unit.multiply(BigDecimal.valueOf(pieces - g.num * tier)));
        }
        if (g.hit && all) {
            g.discount = g.discount.add(g.groupAmt.subtract(g.groupPromAmt));
        }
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
        if ("9".equals(type(g.prom)) && !g.hit) {
            int most = 0;
            for (MallState.Line l : g.lines) {
                most = Math.max(most, l.selected ? l.num : 0);
            }
            return Json.text(g.prom, "promDesc") + "，还差" + (g.prom.path("fullNum").asInt() - most) + "件";
        }
        if ("99".equals(type(g.prom)) && !g.hit) {
            int pieces = 0;
            for (MallState.Line l : g.lines) {
                pieces += l.num;
            }
            return Json.text(g.prom, "promDesc") + "，还差" + (g.prom.path("tierNum").asInt() - pieces) + "件";
        }
        return Json.text(g.prom, "promDesc");
    }

    ObjectNode line(MallState.Line l, JsonNode prom, Call c) {
        ObjectNode o = goods(l, prom, c);
        JsonNode sku = cat.skus.get(l.skuNo);
        for (JsonNode part : sku.path("packGoods")) {
            MallState.Line p = new MallState.Line();
            p.itemId = l.itemId;
            p.skuNo = Json.text(part, "skuNo");
            p.num = part.path("num").asInt();
            p.selected = l.selected;
            ((ArrayNode) o.get("packGoodsList")).add(goods(p, null, c));
        }
        if ("9".equals(type(prom)) && l.num >= prom.path("fullNum").asInt()) {
            prom.path("gifts").fields().forEachRemaining(e -> {
                MallState.Line gift = new MallState.Line();
                gift.itemId = "";
                gift.skuNo = e.getKey();
                gift.num = l.num / prom.path("fullNum").asInt() * e.getValue().asInt();
                gift.selected = l.selected;
                ((ArrayNode) o.get("giftGoodsList")).add(goods(gift, null, c).put("price", "0.00"));
            });
        }
        return o;
    }

    /** A chosen or choosable add-on good at its add-on price. */
    ObjectNode addBuyGoods(MallState.Line l, boolean chosen, Call c) {
        int max = Math.min(addBuyProm.path("maxNum").asInt(1), Math.max(cat.stockOf(l.skuNo), 0));
        return goods(l, addBuyProm, c).put("price", Json.money(addBuyPrice(l.skuNo))).put("maxNum", String.valueOf(max))
                .put("selected", chosen ? "Y" : "N");
    }

    ObjectNode addBuyJson(Call c) {
        List<MallState.Line> chosen = chosenAddBuy();
        ObjectNode o = Json.obj();
        BigDecimal ori = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        int num = 0;
        ArrayNode goods = Json.arr();
        java.util.Iterator<String> skus = addBuyProm.path("addBuy").fieldNames();
        while (skus.hasNext()) {
            String skuNo = skus.next();
            MallState.Line line = null;
            for (MallState.Line l : chosen) {
                line = l.skuNo.equals(skuNo) ? l : line;
            }
            if (line != null) {
                ori = ori.add(cat.oriPrice(skuNo).multiply(BigDecimal.valueOf(line.num)));
                paid = paid.add(addBuyPrice(skuNo).multiply(BigDecimal.valueOf(line.num)));
                num += line.num;
                goods.add(addBuyGoods(line, true, c));
            } else {
                MallState.Line option = new MallState.Line();
                option.itemId = "";
                option.skuNo = skuNo;
                option.num = 1;
                option.selected = false;
                goods.add(addBuyGoods(option, false, c));
            }
        }
        String tip = Json.text(addBuyProm, "promDesc");
        if (!addBuyHit) {
            tip += "，还差" + Json.money(Json.dec(Json.text(addBuyProm, "fullAmt")).subtract(addBuyBase)) + "元";
        }
        o.put("promotionType", "10").put("promotionLable", Json.text(addBuyProm, "promTypeName")).put("promotionTip", tip)
                .put("promotionHit", addBuyHit ? "Y" : "N").put("promotionRule", Json.text(addBuyProm, "promNo"))
                .put("totalSelectedNum", String.valueOf(num)).put("sumDiscountAmt", Json.money(ori.subtract(paid)))
                .put("sumSelectedAmt", Json.money(paid)).put("sumPromAmt", Json.money(paid)).put("sumAmt", Json.money(ori))
                .put("selected", "Y").put("itemId", "").put("num", String.valueOf(num));
        o.set("goodsList", goods);
        return o;
    }

    private ObjectNode goods(MallState.Line l, JsonNode prom, Call c) {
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
            boolean group = "16".equals(type(g.prom)) || "99".equals(type(g.prom));
            o.put("promotionType", g.prom == null ? "0" : Json.text(g.prom, "promType"))
                    .put("promotionLable", g.prom == null ? "" : Json.text(g.prom, "promTypeName"))
                    .put("promotionTip", tip(g)).put("promotionHit", g.hit ? "Y" : "N")
                    .put("promotionRule", g.prom == null ? "" : Json.text(g.prom, "promNo"))
                    .put("totalSelectedNum", String.valueOf(g.selectedNum)).put("sumDiscountAmt", Json.money(g.discount))
                    .put("sumSelectedAmt", Json.money(g.ori.subtract(g.discount))).put("sumPromAmt", Json.money(g.ori.subtract(g.discount)))
                    .put("sumAmt", Json.money(g.ori)).put("selected", all ? "Y" : "N").put("itemId", "").put("num", "");
            if (group) {
                o.put("itemId", groupId(g.lines.get(0).storeNo, g.prom)).put("num", String.valueOf(g.num))
                        .put("sumAmt", Json.money(g.groupAmt)).put("sumPromAmt", Json.money(g.groupPromAmt));
            }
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
