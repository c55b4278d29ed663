// Part of the stand-in for the mall server (stubs/server): intf-login.* - OTP, captcha, logins, passwords, WeChat binding.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Base64;
import java.util.Map;

final class AuthHandlers {
    private AuthHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("intf-login.sendOTP", AuthHandlers::sendOtp);
        r.put("intf-login.validOTPToSec", AuthHandlers::validateOtp);
        r.put("intf-login.isNeedImgToken", AuthHandlers::isNeedImgToken);
        r.put("intf-login.loginByVaildPwd", AuthHandlers::loginByPwd);
        r.put("intf-login.loginByVaildOTP", AuthHandlers::loginByOtp);
        r.put("intf-login.otpLogin", AuthHandlers::otpLoginBind);
        r.put("intf-login.unionLogin", AuthHandlers::unionLogin);
        r.put("intf-login.unUunionLogin", AuthHandlers::unbindUnion);
        r.put("intf-login.logout", AuthHandlers::logout);
        r.put("intf-login.registUser", AuthHandlers::register);
        r.put("intf-login.resetLoginPwd", AuthHandlers::resetLoginPwd);
        r.put("intf-login.modifyLoginPwd", AuthHandlers::modifyLoginPwd);
        r.put("intf-login.resetTransPwd", AuthHandlers::resetTransPwd);
        r.put("intf-login.validtranspwd", AuthHandlers::validTransPwd);
        r.put("intf-login.synServerConfig", c -> Json.obj().put("pwdTime", System.currentTimeMillis()));
    }

    static boolean phoneOk(String phone) {
        return phone.matches("^0?1[0-9]\\d{9}$");
    }

    /** Passwords come RSA-encrypted under a key whose private half nobody here has: only their form is checked. */
    static void rsaForm(String value) throws ApiError {
        String s = value == null ? "" : value.replaceAll("\\s", "");
        int len = -1;
        try {
            len = Base64.getDecoder().decode(s).length;
        } catch (IllegalArgumentException e) {
            // answered below
        }
        if (s.isEmpty() || len != 128) {
            throw Call.error("password.format.error", "密码格式不正确");
        }
    }

    private static void fail(Call c, String key) {
        c.st.failures.merge(key, 1, Integer::sum);
    }

    static void checkCaptcha(Call c, String key) throws ApiError {
        String typed = c.str("dynamicToken");
        if (typed.isEmpty() && c.st.failures.getOrDefault(key, 0) < MallState.CAPTCHA_AFTER_FAILURES) {
            return;
        }
        if (typed.isEmpty()) {
            throw Call.error("800101", "请输入图形验证码");
        }
        MallState.Session s = c.session;
        boolean fresh = s.captcha != null && System.currentTimeMillis() - s.captchaAt < MallState.CAPTCHA_TTL_MS;
        String expected = fresh ? s.captcha : c.st.anonCaptcha;
        s.captcha = null;
        c.st.anonCaptcha = null;
        if (expected == null) {
            throw Call.error("dynamicTokenInServer.is.null", "图形验证码已失效，请刷新");
        }
        if (!expected.equalsIgnoreCase(typed)) {
            throw Call.error("dynamicToken.check.error", "图形验证码错误");
        }
    }

    static void checkOtp(Call c, String type, String phone, String code) throws ApiError {
        String key = type + ":" + phone;
        MallState.Otp otp = c.st.otps.get(key);
        if (otp == null || System.currentTimeMillis() - otp.at > MallState.OTP_TTL_MS) {
            c.st.otps.remove(key);
            fail(c, phone);
            throw Call.error("sms.record.empty", "请先获取短信验证码");
        }
        if (!otp.code.equals(code)) {
            if (++otp.tries >= 5) {
                c.st.otps.remove(key);
            }
            fail(c, phone);
            throw Call.error("sms.code.error", "短信验证码错误");
        }
        c.st.otps.remove(key);
    }

    private static ObjectNode loggedIn(Call c, MallState.User u) {
        c.st.failures.remove(u.phone);
        ObjectNode m = Json.obj().put("accessToken", c.st.login(u));
        m.set("perInfo", UserHandlers.profile(c, u));
        return m;
    }

    private static String otpPhone(Call c, String type) throws ApiError {
        String phone = c.session.otpPhone.get(type);
        if (phone == null) {
            throw Call.error("sms.record.empty", "请先获取短信验证码");
        }
        return phone;
    }

    static JsonNode sendOtp(Call c) throws ApiError {
        String type = c.str("otpType").isEmpty() ? "login" : c.str("otpType");
        String phone = c.str("phone");
        if (phone.isEmpty() && c.user() != null) {
            phone = c.user().phone;
        }
        if (phone.isEmpty()) {
            throw Call.error("phone.is.null", "手机号不能为空");
        }
        if (!phoneOk(phone)) {
            throw Call.error("phone.format.error", "手机号格式不正确");
        }
        if ("regist".equals(type) && c.st.users.containsKey(phone)) {
            throw Call.error("user.exist", "该手机号已注册");
        }
        if ("loginPwd".equals(type) && !c.st.users.containsKey(phone)) {
            throw Call.error("user.not.exist", "该手机号未注册");
        }
        MallState.Otp otp = new MallState.Otp();
        otp.code = c.st.digits(6);
        otp.at = System.currentTimeMillis();
        c.st.otps.put(type + ":" + phone, otp);
        c.st.lastOtpByPhone.put(phone, otp.code);
        c.session.otpPhone.put(type, phone);
        c.session.otpPhone.put("_last", type);
        System.out.println("[mall-server] OTP to " + phone + " (" + type + "): " + otp.code);
        return Json.obj().put("last4MobileNo", phone.substring(phone.length() - 4)).put("enableTime", "5");
    }

    static JsonNode validateOtp(Call c) throws ApiError {
        String type = c.session.otpPhone.get("_last");
        if (type == null) {
            throw Call.error("sms.record.empty", "请先获取短信验证码");
        }
        String phone = otpPhone(c, type);
        checkOtp(c, type, phone, c.str("phoneCheckCode"));
        c.session.verified.put(type, phone);
        return Json.obj();
    }

    static JsonNode isNeedImgToken(Call c) throws ApiError {
        if (c.st.failures.getOrDefault(c.str("key"), 0) >= MallState.CAPTCHA_AFTER_FAILURES) {
            throw Call.error("800101", "请输入图形验证码");
        }
        return Json.obj().put("isNeed", "N");
    }

    static JsonNode loginByPwd(Call c) throws ApiError {
        String name = c.str("userName");
        checkCaptcha(c, name);
        rsaForm(c.str("loginPwd"));
        MallState.User u = c.st.users.get(name);
        if (u == null || !u.loginPwd) {
            fail(c, name);
            throw Call.error("login.pwd.error", "用户名或密码错误");
        }
        return loggedIn(c, u);
    }

    static JsonNode loginByOtp(Call c) throws ApiError {
        String phone = c.str("phone");
        if (!phoneOk(phone)) {
            throw Call.error("phone.format.error", "手机号格式不正确");
        }
        checkCaptcha(c, phone);
        checkOtp(c, "login", phone, c.str("phoneCheckCode"));
        return loggedIn(c, c.st.userOrCreate(phone));
    }

    static JsonNode otpLoginBind(Call c) throws ApiError {
        ObjectNode m = (ObjectNode) loginByOtp(c);
        if (c.session.pendingUnionId != null) {
            c.st.users.get(c.str("phone")).unionId = c.session.pendingUnionId;
            c.session.pendingUnionId = null;
        }
        return m;
    }

    static JsonNode unionLogin(Call c) throws ApiError {
        String unionId = c.str("unionId");
        if (unionId.isEmpty()) {
            throw Call.error("inputParam.error", "授权信息为空");
        }
        MallState.User bound = null;
        for (MallState.User u : c.st.users.values()) {
            if (unionId.equals(u.unionId)) {
                bound = u;
            }
        }
        MallState.User me = c.user();
        if (me != null) {
            if (bound != null && bound != me) {
                throw Call.error("union.binded", "该微信已绑定其他账号");
            }
            me.unionId = unionId;
            return Json.obj();
        }
        if (bound != null) {
            return loggedIn(c, bound);
        }
        c.session.pendingUnionId = unionId;
        return Json.obj();
    }

    static JsonNode unbindUnion(Call c) throws ApiError {
        MallState.User u = c.user() != null ? c.user() : c.st.userByToken(c.str("thirdClientId"));
        if (u == null) {
            throw Call.error(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        u.unionId = null;
        return Json.obj();
    }

    static JsonNode logout(Call c) {
        if (c.token != null) {
            c.st.tokens.remove(c.token);
        }
        return Json.obj();
    }

    static JsonNode register(Call c) throws ApiError {
        String phone = otpPhone(c, "regist");
        checkCaptcha(c, phone);
        rsaForm(c.str("password"));
        checkOtp(c, "regist", phone, c.str("phoneCheckCode"));
        if (c.st.users.containsKey(phone)) {
            throw Call.error("user.exist", "该手机号已注册");
        }
        MallState.User u = c.st.userOrCreate(phone);
        u.loginPwd = true;
        return Json.obj().put("userNo", u.userNo);
    }

    static JsonNode resetLoginPwd(Call c) throws ApiError {
        String phone = otpPhone(c, "loginPwd");
        checkCaptcha(c, phone);
        rsaForm(c.str("password"));
        checkOtp(c, "loginPwd", phone, c.str("phoneCheckCode"));
        MallState.User u = c.st.users.get(phone);
        if (u == null) {
            throw Call.error("user.not.exist", "该手机号未注册");
        }
        u.loginPwd = true;
        c.st.failures.remove(phone);
        return Json.obj();
    }

    private static void requireVerified(Call c, MallState.User u, String type) throws ApiError {
        if (!u.phone.equals(c.session.verified.remove(type))) {
            throw Call.error("otp.not.verified", "请先验证短信验证码");
        }
    }

    static JsonNode modifyLoginPwd(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        rsaForm(c.str("password"));
        requireVerified(c, u, "modifyPwd");
        u.loginPwd = true;
        return Json.obj();
    }

    /** The first pay password may be set directly; changing an existing one needs a verified "findPwd" code. */
    static JsonNode resetTransPwd(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        rsaForm(c.str("password"));
        if (u.transPwd) {
            requireVerified(c, u, "findPwd");
        }
        u.transPwd = true;
        return Json.obj();
    }

    static JsonNode validTransPwd(Call c) throws ApiError {
        MallState.User u = c.requireUser();
        rsaForm(c.str("acPassWord"));
        if (!u.transPwd) {
            throw Call.error("S010", "交易密码未设置");
        }
        return Json.obj();
    }
}
