// Part of the stand-in for the mall server (stubs/server): intf-logged.* - profile, avatar, member code, search suggestions.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class UserHandlers {
    private UserHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-logged.queryPerInfo", c -> profile(c, c.requireUser()));
        r.put("intf-logged.updateUserInfo", UserHandlers::updateUserInfo);
        r.put("intf-logged.saveHeadImg", UserHandlers::saveHeadImg);
        r.put("intf-logged.umCode", UserHandlers::umCode);
        r.put("intf-logged.suggest", UserHandlers::suggest);
    }

    static ObjectNode profile(Call c, MallState.User u) {
        ObjectNode p = Json.obj();
        p.put("userNo", u.userNo).put("phone", u.phone).put("nickName", u.nickName).put("userName", u.userName)
                .put("sex", u.sex).put("birthday", u.birthday).put("vip", u.vip).put("isVip", u.vip)
                .put("imageUrl", u.avatar == null ? "" : c.img("avatar-" + u.userNo + ".jpg") + "?v=" + u.avatarVersion);
        ArrayNode safes = p.putArray("safes");
        safes.addObject().put("type", "loginPwd").put("isOpen", u.loginPwd ? "Y" : "N");
        safes.addObject().put("type", "transPwd").put("isOpen", u.transPwd ? "Y" : "N");
        p.putArray("thirdBinds").addObject().put("type", "02").put("isBind", u.unionId != null ? "Y" : "N");
        return p;
    }

    static JsonNode updateUserInfo(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        if (!c.str("nickName").isEmpty()) {
            u.nickName = c.str("nickName");
        }
        String sex = c.str("sex");
        if (!sex.isEmpty()) {
            u.sex = "女".equals(sex) ? "0" : "男".equals(sex) ? "1" : sex;
        }
        if (!c.str("birthday").isEmpty()) {
            u.birthday = c.str("birthday");
        }
        if (!c.str("userName").isEmpty()) {
            u.userName = c.str("userName");
            u.vip = true;
        }
        return profile(c, u);
    }

    static JsonNode saveHeadImg(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        byte[] img = c.files.get("headImg");
        if (img == null || img.length == 0) {
            throw Call.error("inputParam.error", "请选择头像图片");
        }
        u.avatar = img;
        u.avatarVersion++;
        return profile(c, u);
    }

    /** Digits only: the app draws it as QR code and CODABAR; a new code on each poll. */
    static JsonNode umCode(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        return Json.obj().put("umORCode", u.phone + c.st.digits(6));
    }

    static JsonNode suggest(Call c) {
        String prefix = c.str("prefix").trim();
        ArrayNode list = Json.arr();
        for (JsonNode spu : c.st.catalog.spus.values()) {
            if (!prefix.isEmpty() && Json.text(spu, "spuName").contains(prefix) && list.size() < 10) {
                list.add(Json.text(spu, "spuName"));
            }
        }
        ObjectNode m = Json.obj();
        m.set("suggests", list);
        return m;
    }
}
