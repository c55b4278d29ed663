// Part of the stand-in for the mall server (stubs/server): goods classes, shelf pages, search, promotion goods, bags.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GoodsHandlers {
    private GoodsHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-goods.ecGoodsClassQry", GoodsHandlers::classes);
        r.put("intf-goods.ecGoodsQryByClass", GoodsHandlers::byClass);
        r.put("intf-goods.ecGoodsCommoditySearch", GoodsHandlers::search);
        r.put("intf-goods.queryGoodsPromByPromType", GoodsHandlers::promGoods);
        r.put("intf-goods.queryPackinBags", GoodsHandlers::bags);
    }

    /** The caller's current store (queryStoreAndSwitch / switchStore), else the first store of the seed. */
    static String currentStore(Call c) {
        if (c.session.storeNo == null) {
            c.session.storeNo = c.st.catalog.stores.keySet().iterator().next();
        }
        return c.session.storeNo;
    }

    static JsonNode classes(Call c) {
        ObjectNode m = Json.obj();
        ArrayNode active = m.putArray("activeClassList");
        for (JsonNode a : c.st.catalog.seed.path("activeClasses")) {
            active.addObject().put("activeClassCode", Json.text(a, "activeClassCode")).put("className", Json.text(a, "className"))
                    .put("classNo", "").put("classLevel", "1").put("forwardType", "0").putArray("subClasses");
        }
        ArrayNode list = m.putArray("classList");
        for (JsonNode cl : c.st.catalog.seed.path("classes")) {
            ObjectNode first = list.addObject().put("classNo", Json.text(cl, "classNo")).put("className", Json.text(cl, "className"))
                    .put("classLevel", "1").put("activeClassCode", "").put("forwardType", "0");
            ArrayNode subs = first.putArray("subClasses");
            for (JsonNode sc : cl.path("subClasses")) {
                subs.addObject().put("classNo", Json.text(sc, "classNo")).put("className", Json.text(sc, "className"))
                        .put("classLevel", "2").put("activeClassCode", "").put("forwardType", "0").putArray("subClasses");
            }
        }
        return m;
    }

    private static boolean inPromotion(Catalog cat, JsonNode spu, String promNo) {
        for (JsonNode sku : spu.path("skus")) {
            JsonNode p = cat.promotionOf(Json.text(sku, "skuNo"));
            if (p != null && Json.text(p, "promNo").equals(promNo)) {
                return true;
            }
        }
        return false;
    }

    private static void sort(Catalog cat, List<JsonNode> goods, boolean byPrice, boolean asc) {
        Comparator<JsonNode> cmp = byPrice
                ? Comparator.comparing(s -> cat.price(Json.text(s.path("skus").get(0), "skuNo")))
                : Comparator.comparingInt(s -> s.path("sales").asInt());
        goods.sort(asc ? cmp : cmp.reversed());
    }

    private static ArrayNode page(Call c, List<JsonNode> goods, int from, int size) {
        ArrayNode items = Json.arr();
        for (int i = Math.max(from, 0); i < Math.min(goods.size(), from + size); i++) {
            items.add(c.st.catalog.goodsItem(goods.get(i), c));
        }
        return items;
    }

    static JsonNode byClass(Call c) {
        Catalog cat = c.st.catalog;
        List<JsonNode> goods = new ArrayList<>();
        String active = c.str("activeClassCode");
        String promNo = null;
        for (JsonNode a : cat.seed.path("activeClasses")) {
            if (Json.text(a, "activeClassCode").equals(active)) {
                promNo = Json.text(a, "promNo");
            }
        }
        for (JsonNode spu : cat.goodsIn(currentStore(c))) {
            String cls = Json.text(spu, "classNo");
            boolean ok = !active.isEmpty() ? promNo != null && inPromotion(cat, spu, promNo)
                    : (c.str("firstClassCode").isEmpty() || c.str("firstClassCode").equals(cat.firstClass.get(cls)))
                    && (c.str("secondClassCode").isEmpty() || c.str("secondClassCode").equals(cls));
            if (ok) {
                goods.add(spu);
            }
        }
        sort(cat, goods, "1".equals(c.str("orderProperty")), "asc".equalsIgnoreCase(c.str("orderType")));
        int pageNo = Math.max(c.num("currentPage", 1), 1);
        int size = c.num("queryNum", 20) > 0 ? c.num("queryNum", 20) : 20;
        ObjectNode m = Json.obj().put("currentPage", pageNo).put("totalCount", goods.size());
        m.set("itemList", page(c, goods, (pageNo - 1) * size, size));
        return m;
    }

    static JsonNode search(Call c) {
        Catalog cat = c.st.catalog;
        String q = c.str("query").trim().toLowerCase();
        List<JsonNode> goods = new ArrayList<>();
        for (JsonNode spu : cat.goodsIn(currentStore(c))) {
            String text = (Json.text(spu, "spuName") + " " + Json.text(spu, "introduction")).toLowerCase();
            boolean barcode = false;
            for (JsonNode sku : spu.path("skus")) {
                barcode |= Json.text(sku, "barCode").equals(q);
            }
            if (!q.isEmpty() && (text.contains(q) || barcode)) {
                goods.add(spu);
            }
        }
        sort(cat, goods, "noMemberPrice".equals(c.str("orderField")), "asc".equalsIgnoreCase(c.str("order")));
        int size = c.num("queryNum", 20) > 0 ? c.num("queryNum", 20) : 20;
        int pageNo = Math.max(c.num("currentPage", 0), 0);
        ObjectNode m = Json.obj().put("currentPage", pageNo).put("pageNum", size)
                .put("totalPage", (goods.size() + size - 1) / size).put("totalCount", goods.size());
        m.set("itemList", page(c, goods, pageNo * size, size));
        return m;
    }

    static JsonNode promGoods(Call c) throws ApiError {
        Catalog cat = c.st.catalog;
        JsonNode p = cat.promotions.get(c.str("promNo"));
        if (p == null) {
            throw Call.error("prom.not.exist", "促销活动不存在");
        }
        String storeNo = c.str("storeNo").isEmpty() ? currentStore(c) : c.str("storeNo");
        List<JsonNode> goods = new ArrayList<>();
        for (JsonNode spu : cat.goodsIn(storeNo)) {
            if (inPromotion(cat, spu, c.str("promNo"))) {
                goods.add(spu);
            }
        }
        ObjectNode m = Json.obj().put("currentPage", 1).put("totalCount", goods.size());
        m.set("itemList", page(c, goods, 0, goods.size()));
        m.set("activity", cat.activity(p, "", c));
        return m;
    }

    static JsonNode bags(Call c) {
        Catalog cat = c.st.catalog;
        ObjectNode m = Json.obj();
        ArrayNode list = m.putArray("packinBags");
        for (JsonNode b : cat.bags.values()) {
            String skuNo = Json.text(b, "skuNo");
            ObjectNode o = list.addObject();
            b.fields().forEachRemaining(e -> o.put(e.getKey(), e.getValue().asText()));
            o.put("spuNo", skuNo).put("showUnit", "个").put("state", "1").put("isShow", "Y").put("stock", String.valueOf(cat.stockOf(skuNo)));
        }
        m.put("totalPage", "1").put("pageNum", "20").put("totalCount", String.valueOf(list.size())).put("currentPage", "1");
        return m;
    }
}
