// Part of the stand-in for the mall server (stubs/server): one API request (envelope, session, caller) as the handlers see it.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

public final class Call {
    final MallState st;
    final MallState.Session session;
    final JsonNode body;
    final ObjectNode req;
    final String token;
    final String origin;
    final String prefix;
    final Map<String, byte[]> files;

    Call(MallState st, MallState.Session session, JsonNode body, String token, String origin, String prefix, Map<String, byte[]> files) {
        this.st = st;
        this.session = session;
        this.body = body;
        JsonNode rd = body.get("reqData");
        this.req = rd instanceof ObjectNode ? (ObjectNode) rd : (ObjectNode) body;
        this.token = token;
        this.origin = origin;
        this.prefix = prefix;
        this.files = files;
    }

    String str(String field) {
        return Json.text(req, field);
    }

    int num(String field, int def) {
        return Json.integer(req, field, def);
    }

    /** Absolute URL under the same prefix as the API, e.g. http://host:port/los/img/x.png. */
    String url(String rel) {
        return origin + prefix + rel;
    }

    String img(String name) {
        return name == null || name.isEmpty() ? "" : url("img/" + name);
    }

    MallState.User user() {
        return st.userByToken(token);
    }

    MallState.User requireUser() throws ApiError {
        MallState.User u = user();
        if (u == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return u;
    }

    /** Cart owner: the logged-in user, else this device's session. */
    String cartKey() {
        MallState.User u = user();
        return u != null ? "U:" + u.phone : "S:" + session.id;
    }

    static ApiError error(String code, String msg) {
        return new ApiError(code, msg);
    }
}
