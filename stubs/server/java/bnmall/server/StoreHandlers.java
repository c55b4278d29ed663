// Part of the stand-in for the mall server (stubs/server): stores, home page modules and the app version record.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class StoreHandlers {
    private StoreHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-login.queryStoreAndSwitch", StoreHandlers::queryStoreAndSwitch);
        r.put("intf-login.queryStore", StoreHandlers::queryStore);
        r.put("intf-login.switchStore", StoreHandlers::switchStore);
        r.put("intf-goods.homePageStorageQry", StoreHandlers::homePage);
        r.put("intf-login.findLatestAppInfo", StoreHandlers::latestApp);
        r.put("intf-login.storeLatesInfo", StoreHandlers::publishApp);
    }

    private static Double coord(Call c, String field) {
        try {
            return c.str(field).isEmpty() ? null : Double.valueOf(c.str(field));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Reads latitude/longitude of the request (or of the user's address for contactId) into the session. */
    private static void locate(Call c) {
        Double lat = coord(c, "latitude");
        Double lng = coord(c, "longitude");
        MallState.User u = c.user();
        if ((lat == null || lng == null) && u != null && u.contact != null && Json.text(u.contact, "contactId").equals(c.str("contactId"))) {
            lat = Double.valueOf(Json.text(u.contact, "latitude"));
            lng = Double.valueOf(Json.text(u.contact, "longitude"));
        }
        if (lat != null && lng != null) {
            c.session.lat = lat;
            c.session.lng = lng;
        }
    }

    private static List<JsonNode> storesByDistance(Call c) {
        List<JsonNode> list = new ArrayList<>(c.st.catalog.stores.values());
        if (c.session.lat != null) {
            list.sort(Comparator.comparingDouble(s -> Catalog.distance(s, c.session.lat, c.session.lng)));
        }
        return list;
    }

    private static ObjectNode storeList(Call c, List<JsonNode> stores) {
        ObjectNode m = Json.obj();
        ArrayNode list = m.putArray("list");
        for (JsonNode s : stores) {
            list.add(c.st.catalog.storeBean(s, c.session.lat, c.session.lng, c));
        }
        return m;
    }

    static JsonNode queryStoreAndSwitch(Call c) {
        locate(c);
        List<JsonNode> stores = storesByDistance(c);
        // Stores that deliver here, nearest first: the app offers them in its store switcher and
        // takes the one at index. With none, it lists every store (nearest first) to pick from.
        List<JsonNode> delivering = new ArrayList<>();
        for (JsonNode s : stores) {
            if (c.session.lat != null && Catalog.delivers(s, c.session.lat, c.session.lng)) {
                delivering.add(s);
            }
        }
        int index = delivering.isEmpty() ? -1 : 0;
        if (index >= 0) {
            stores = delivering;
            c.session.storeNo = Json.text(stores.get(index), "storeNo");
        }
        ObjectNode m = storeList(c, stores);
        m.put("index", index).put("cartSize", CartHandlers.totalNum(c));
        return m;
    }

    static JsonNode queryStore(Call c) {
        locate(c);
        return storeList(c, storesByDistance(c));
    }

    static JsonNode store(Call c, String storeNo) throws ApiError {
        JsonNode s = c.st.catalog.stores.get(storeNo);
        if (s == null) {
            throw Call.error("store.not.exist", "门店不存在");
        }
        return s;
    }

    static JsonNode switchStore(Call c) throws ApiError {
        JsonNode s = store(c, c.str("storeNo"));
        c.session.storeNo = Json.text(s, "storeNo");
        return Json.obj().put("isDelivery", Catalog.delivers(s, c.session.lat, c.session.lng) ? "1" : "0");
    }

    static JsonNode homePage(Call c) throws ApiError {
        String storeNo = c.str("storeNo").isEmpty() ? c.session.storeNo : c.str("storeNo");
        JsonNode s = store(c, storeNo);
        ObjectNode m = Json.obj();
        m.put("storeNo", storeNo).put("storageNo", c.str("storageNo").isEmpty() ? "001" : c.str("storageNo"))
                .put("isSmgStore", s.path("scanBuy").asBoolean() ? "Y" : "N");
        m.set("datas", c.st.catalog.homeModules(storeNo, c));
        return m;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] p, int i) {
        try {
            return i < p.length ? Integer.parseInt(p[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonNode latestApp(Call c) {
        ObjectNode v = c.st.appVersion;
        String file = Json.text(v, "file");
        String url = v.has("url") ? Json.text(v, "url") : c.url("download/" + file);
        String checksum = v.has("checksum") ? Json.text(v, "checksum")
                : Json.md5Hex(FileHandlers.apk(file, v.path("size").asInt(65536)));
        ObjectNode m = Json.obj();
        m.put("latest", compareVersions(c.str("versionNo"), Json.text(v, "versionNo")) >= 0 ? "Y" : "N")
                .put("versionNo", Json.text(v, "versionNo")).put("desc", Json.text(v, "desc")).put("force", Json.text(v, "force"))
                .put("url", url).put("checksum", checksum).put("cachePolicy", "").put("collectFreq", 0L);
        return m;
    }

    /** Debug "client settings": publishes the update record that findLatestAppInfo answers. */
    static JsonNode publishApp(Call c) throws ApiError {
        if (c.str("versionNo").isEmpty()) {
            throw Call.error("inputParam.error", "版本号不能为空");
        }
        ObjectNode v = c.st.appVersion;
        v.put("versionNo", c.str("versionNo")).put("desc", c.str("desc")).put("force", "Y".equalsIgnoreCase(c.str("force")) ? "Y" : "N");
        if (!c.str("url").isEmpty()) {
            v.put("url", c.str("url"));
            v.put("checksum", c.str("checksum"));
        }
        return Json.obj();
    }
}
