// Part of the stand-in for the mall server (stubs/server): stores, classes, goods, prices, stock and promotions from the seed.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    final JsonNode seed;
    final Map<String, JsonNode> stores = new LinkedHashMap<>();
    final Map<String, JsonNode> spus = new LinkedHashMap<>();
    final Map<String, JsonNode> skus = new HashMap<>();
    final Map<String, JsonNode> spuOfSku = new HashMap<>();
    final Map<String, String> skuByBarcode = new HashMap<>();
    final Map<String, JsonNode> bags = new LinkedHashMap<>();
    final Map<String, JsonNode> promotions = new LinkedHashMap<>();
    final Map<String, String> firstClass = new HashMap<>();
    final Map<String, Integer> stock = new HashMap<>();

    Catalog(JsonNode seed) {
        this.seed = seed;
        seed.path("stores").forEach(s -> stores.put(Json.text(s, "storeNo"), s));
        for (JsonNode spu : seed.path("goods")) {
            spus.put(Json.text(spu, "spuNo"), spu);
            spu.path("skus").forEach(sku -> indexSku(spu, sku));
        }
        for (JsonNode bag : seed.path("packinBags")) {
            ObjectNode spu = Json.obj().put("spuNo", Json.text(bag, "skuNo")).put("spuName", Json.text(bag, "skuName"))
                    .put("showUnit", "个").put("dispatchType", "0").put("image", "bag.png");
            bags.put(Json.text(bag, "barCode"), bag);
            indexSku(spu, bag);
        }
        seed.path("promotions").forEach(p -> promotions.put(Json.text(p, "promNo"), p));
        for (JsonNode c : seed.path("classes")) {
            c.path("subClasses").forEach(sc -> firstClass.put(Json.text(sc, "classNo"), Json.text(c, "classNo")));
        }
    }

    private void indexSku(JsonNode spu, JsonNode sku) {
        String skuNo = Json.text(sku, "skuNo");
        skus.put(skuNo, sku);
        spuOfSku.put(skuNo, spu);
        skuByBarcode.put(Json.text(sku, "barCode"), skuNo);
        stock.put(skuNo, sku.path("stock").asInt());
    }

    boolean isBag(String skuNo) {
        JsonNode sku = skus.get(skuNo);
        return sku != null && bags.containsKey(Json.text(sku, "barCode"));
    }

    boolean soldIn(JsonNode spu, String storeNo) {
        if (!spu.has("stores")) {
            return true;
        }
        for (JsonNode s : spu.get("stores")) {
            if (s.asText().equals(storeNo)) {
                return true;
            }
        }
        return false;
    }

    List<JsonNode> goodsIn(String storeNo) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode spu : spus.values()) {
            if (soldIn(spu, storeNo)) {
                list.add(spu);
            }
        }
        return list;
    }

    static double distance(JsonNode store, double lat, double lng) {
        double r = 6371000.0;
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(store.path("latitude").asDouble());
        double dLa = la2 - la1;
        double dLo = Math.toRadians(store.path("longitude").asDouble() - lng);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    static boolean delivers(JsonNode store, Double lat, Double lng) {
        if (!store.path("delivery").asBoolean()) {
            return false;
        }
        return lat == null || lng == null || distance(store, lat, lng) <= store.path("deliveryRange").asDouble();
    }

    ObjectNode storeBean(JsonNode s, Double lat, Double lng, Call c) {
        ObjectNode b = Json.obj();
        b.put("storeNo", Json.text(s, "storeNo")).put("storeType", Json.text(s, "storeType"))
                .put("storeName", Json.text(s, "storeName")).put("address", Json.text(s, "address"))
                .put("telephone", Json.text(s, "telephone"))
                .put("storeImageUrl", c.img(Json.text(s, "image")))
                .put("storeTypeUrL", c.img(Json.text(s, "typeLogo"))).put("storeTypeUrl", c.img(Json.text(s, "typeLogo")))
                .put("distance", lat == null || lng == null ? 0.0 : distance(s, lat, lng))
                .put("latitude", Json.text(s, "latitude")).put("longitude", Json.text(s, "longitude"))
                .put("isDelivery", delivers(s, lat, lng) ? "Y" : "N")
                .put("isSmgStore", s.path("scanBuy").asBoolean() ? "Y" : "N");
        return b;
    }

    JsonNode promotionOf(String skuNo) {
        for (JsonNode p : promotions.values()) {
            if (p.path("prices").has(skuNo)) {
                return p;
            }
            for (JsonNode s : p.path("skus")) {
                if (s.asText().equals(skuNo)) {
                    return p;
                }
            }
        }
        return null;
    }

    BigDecimal oriPrice(String skuNo) {
        return Json.dec(Json.text(skus.get(skuNo), "salesPrice"));
    }

    BigDecimal price(String skuNo) {
        JsonNode p = promotionOf(skuNo);
        if (p != null && p.path("prices").has(skuNo)) {
            return Json.dec(p.get("prices").get(skuNo).asText());
        }
        return oriPrice(skuNo);
    }

    int stockOf(String skuNo) {
        Integer s = stock.get(skuNo);
        return s == null ? 0 : s;
    }

    static String detailUrl(String spuNo) {
        return "mall://web?url=/goods/detail?spuNo=" + spuNo;
    }

    ObjectNode activity(JsonNode p, String skuNo, Call c) {
        ObjectNode a = Json.obj();
        a.put("promNo", Json.text(p, "promNo")).put("promType", Json.text(p, "promType"))
                .put("promTypeName", Json.text(p, "promTypeName")).put("promDesc", Json.text(p, "promDesc"))
                .put("startDate", Json.text(p, "startDate")).put("endDate", Json.text(p, "endDate"))
                .put("cornerImgurl", c.img(Json.text(p, "corner"))).put("skuNo", skuNo)
                .put("salesAmount", Json.money(price(skuNo)));
        return a;
    }

    /** One goods entry with the fields of the home GoodsListBean, ShelfListItem and SearchGoodsInfo together. */
    ObjectNode goodsItem(JsonNode spu, Call c) {
        JsonNode first = spu.path("skus").get(0);
        String skuNo = Json.text(first, "skuNo");
        ObjectNode g = Json.obj();
        g.put("spuNo", Json.text(spu, "spuNo")).put("spuName", Json.text(spu, "spuName"))
                .put("listImgUrl", c.img("goods-" + Json.text(spu, "spuNo") + ".png"))
                .put("salesPrice", Json.money(price(skuNo)))
                .put("noMemberPrice", Json.text(first, "noMemberPrice")).put("memberPrice", Json.text(first, "memberPrice"))
                .put("showUnit", Json.text(spu, "showUnit")).put("dispatchType", Json.text(spu, "dispatchType"))
                .put("stock", (double) stockOf(skuNo)).put("state", "1").put("skuNo", skuNo)
                .put("introduction", Json.text(spu, "introduction")).put("detailUrl", detailUrl(Json.text(spu, "spuNo")));
        JsonNode p = promotionOf(skuNo);
        if (p != null) {
            g.set("activity", activity(p, skuNo, c));
            g.put("disCountDesc", Json.text(p, "promDesc"));
            if (price(skuNo).compareTo(oriPrice(skuNo)) != 0) {
                g.put("noMemberPrice", Json.money(oriPrice(skuNo)));
            }
        }
        ArrayNode attrs = g.putArray("skuStoreAttrList");
        for (JsonNode sku : spu.path("skus")) {
            String no = Json.text(sku, "skuNo");
            attrs.addObject().put("skuNo", no).put("skuName", Json.text(sku, "skuName"))
                    .put("skuAttrs", Json.text(sku, "spCode")).put("spCode", Json.text(sku, "spCode"))
                    .put("barCode", Json.text(sku, "barCode")).put("salesPrice", Json.money(price(no)))
                    .put("noMemberPrice", Json.text(sku, "noMemberPrice"))
                    .put("state", stockOf(no) > 0 ? "1" : "0").put("stockWarnLine", "5");
        }
        return g;
    }

    ObjectNode module(JsonNode m, String storeNo, Call c) {
        ObjectNode out = Json.obj();
        for (String f : new String[]{"moduleType", "moduleName", "title", "subTitle", "imgWidth", "imgHeight", "moreUrl", "showIndex"}) {
            if (m.has(f)) {
                out.put(f, Json.text(m, f));
            }
        }
        ArrayNode banners = out.putArray("banners");
        int i = 0;
        for (JsonNode b : m.path("banners")) {
            banners.addObject().put("orderValue", String.valueOf(++i)).put("adName", Json.text(b, "adName"))
                    .put("adImageName", c.img(Json.text(b, "image"))).put("detailUrl", Json.text(b, "detailUrl"));
        }
        ArrayNode goods = out.putArray("goodsList");
        ArrayNode spuNos = out.putArray("spuNoList");
        for (JsonNode no : m.path("goods")) {
            JsonNode spu = spus.get(no.asText());
            if (spu != null && soldIn(spu, storeNo)) {
                ObjectNode g = goodsItem(spu, c).put("indexValue", String.valueOf(goods.size() + 1));
                if (m.has("background")) {
                    g.put("backgroundUrl", c.img(Json.text(m, "background")));
                }
                goods.add(g);
                spuNos.addObject().put("spuNo", no.asText()).put("indexValue", String.valueOf(goods.size()));
            }
        }
        return out;
    }

    ArrayNode homeModules(String storeNo, Call c) {
        JsonNode list = seed.path("homePage").has(storeNo) ? seed.path("homePage").get(storeNo) : seed.path("homePage").path("default");
        ArrayNode out = Json.arr();
        int i = 0;
        for (JsonNode m : list) {
            out.add(module(m, storeNo, c).put("showIndex", String.valueOf(++i)));
        }
        return out;
    }
}
