/*
 * Drives the login screens with Robolectric the way a user would, then checks the outcome through
 * the server stub and UserLoginInfo. Each test builds an activity and finds the tab fragments
 * under R.id.container. It types into fields and taps buttons, then polls with waitUntil until the
 * server records a code or the activity finishes. The helpers build on each other: click idles the
 * main looper before each tap, type and typeSecure fill fields, and requestSmsCode and
 * loginWithCode chain into the quick-login flow. The static nextMobile counter gives each call in
 * a run its own mobile number.
 */
package com.brilevel.bnmall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.ui.authentication.AccountLoginFragment;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.authentication.QuickLoginFragment;
import com.brilevel.bnmall.ui.member.ForgotPasswordActivity;
import com.brilevel.bnmall.ui.member.UpdateUserMobileActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen and its flows, against stubs/server. */
public class LoginJobsTest extends AppTestBase {

    /** Fresh mobile numbers of this class (139001100xx). */
    private static int nextMobile = 0;

    /** A tap: the main looper runs first, as between two real taps. */
    private static void click(View view) {
        // Idling first runs any work posted by the previous tap or reply, such as a click debounce
        // reset or a view update, so back-to-back taps each reach their view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String newMobile() {
        // The counter is static and never reset, so numbers keep rising across tests in one run:
        // the first call gives 13900110000, the second 13900110001.
        return String.format("139001100%02d", nextMobile++);
    }

    private static AuthenticationActivity openLogin() {
        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // The tab pages are child fragments that attach after setup returns, so this waits until
        // the quick-login page exists and has a view before anything calls find on it.
        waitUntil(() -> tab(login, 0) != null && tab(login, 0).getView() != null);
        return login;
    }

    /** The page fragment of the given login tab (0 quick, 1 account). */
    private static Fragment tab(AuthenticationActivity login, int index) {
        // Returns null while the host or the wanted child is not yet attached, and the waitUntil
        // conditions depend on that. Any index other than 0 matches AccountLoginFragment.
        Fragment host = login.getSupportFragmentManager().findFragmentById(R.id.container);
        if (host == null) {
            return null;
        }
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (index == 0 ? f instanceof QuickLoginFragment : f instanceof AccountLoginFragment) {
                return f;
            }
        }
        return null;
    }

    private static View find(Fragment f, int id) {
        // Relies on the fragment's view already existing; callers wait for it first.
        return f.getView().findViewById(id);
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) find(f, id)).setText(text);
    }


    /** Types text with the app's secure keyboard: tap the field, then the keys of the keyboard dialog, then OK. */
    private static void typeSecure(View field, String text) {
        click(field);
        // Tapping the field opens the app's keyboard as a dialog, so the most recent dialog is
        // taken as the keyboard.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        // The loop assumes the dialog opens on the letter page and taps a page switch only when
        // the kind of character changes. For "abc12345" it taps a, b, c, then one switch, then 1
        // to 5, then the digit page's submit.
        boolean numbers = false;
        for (char ch : text.toCharArray()) {
            boolean digit = Character.isDigit(ch);
            if (digit != numbers) {
                // From the letter page the switch to digits is btn_letter_change; from the digit
                // page the switch back is btn_number_change.
                click(keyboard.findViewById(digit ? R.id.btn_letter_change : R.id.btn_number_change));
                numbers = digit;
            }
            // Key ids are resolved by name at runtime, so 'a' becomes btn_letter_a and '7' becomes
            // btn_number_7.
            String id = (digit ? "btn_number_" : "btn_letter_") + ch;
            click(keyboard.findViewById(field.getResources().getIdentifier(id, "id", field.getContext().getPackageName())));
        }
        // Each page has its own OK key, so the one pressed matches the page the last character
        // left open.
        click(keyboard.findViewById(numbers ? R.id.btn_number_submit : R.id.btn_submit));
    }

    /** On the quick-login tab: types the mobile and asks for an SMS code; returns the code the server sent. */
    private static String requestSmsCode(Fragment quick, String mobile) {
        type(quick, R.id.edt_mobile, mobile);
        click(find(quick, R.id.btn_getSmsShortCode));
        // Waits for both the server's record of a code for this mobile and the app's toast, so the
        // returned code is there and the UI has handled the reply.
        waitUntil(() -> server.lastOtp(mobile) != null && toastText() != null);
        return server.lastOtp(mobile);
    }

    /** On the quick-login tab: types the code, accepts the agreement once and taps login. */
    private static void loginWithCode(Fragment quick, String code) {
        type(quick, R.id.edt_authCode, code);
        CheckBox agree = (CheckBox) find(quick, R.id.chk_agree);
        // Tapping a checked box would clear it, so it is tapped only while clear, and repeated
        // calls in one test keep it checked.
        if (!agree.isChecked()) {
            click(agree);
        }
        click(find(quick, R.id.btn_login));
    }

    private static AccountLoginFragment accountTab(AuthenticationActivity login) {
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 attaches the account page later, so the wait covers that before the
        // cast.
        waitUntil(() -> tab(login, 1) != null && tab(login, 1).getView() != null);
        return (AccountLoginFragment) tab(login, 1);
    }

    private static boolean isLoggedIn() {
        return UserLoginInfo.getInstance().isLogin();
    }

    @Test
    public void homeCouponGateOpensLoginWithBothTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] home = new RecyclerView[1];
        // The one-slot array lets the lambda hand the list out. Measuring and laying it out in a
        // 1080x6000 area on each poll binds rows, so the member card becomes findable once the
        // home data has arrived.
        waitUntil(() -> {
            home[0] = main.findViewById(R.id.recyclerView);
            if (home[0] == null || home[0].getAdapter() == null) {
                return false;
            }
            home[0].measure(0, 0);
            home[0].layout(0, 0, 1080, 6000);
            return home[0].findViewById(R.id.memberCard) != null;
        });
        click(home[0].findViewById(R.id.memberCard));
        AuthenticationActivity login = startNext(main, AuthenticationActivity.class);
        waitUntil(() -> tab(login, 0) != null && tab(login, 0).getView() != null);
        String screen = screenText(login.getWindow().getDecorView());
        assertTrue(screen, screen.contains(login.getString(R.string.login)));
        assertTrue(screen, screen.contains(login.getString(R.string.quick_login)));
        assertTrue(screen, screen.contains(login.getString(R.string.account_login)));
    }

    @Test
    public void loginWithSmsCode() {
        AuthenticationActivity login = openLogin();
        Fragment quick = tab(login, 0);
        String mobile = newMobile();
        String code = requestSmsCode(quick, mobile);
        // The toast should end with the mobile's tail: substring(7) of 13900110000 is "0000".
        assertTrue(toastText(), toastText().contains(mobile.substring(7)));
        Button getCode = (Button) find(quick, R.id.btn_getSmsShortCode);
        assertFalse(getCode.isEnabled());
        // After a send the button stays disabled and shows a 60-second countdown. Advancing the
        // looper clock 61 seconds ends it and brings back the plain label.
        assertEquals(login.getString(R.string.format_retry_after_seconds, 60), getCode.getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals(login.getString(R.string.getAuthCode), getCode.getText().toString());
        click(find(quick, R.id.tv_agree));
        Intent agreement = Shadows.shadowOf(login).getNextStartedActivity();
        // Tapping the agreement text starts a page whose "url" extra ends in /useragreen.
        assertTrue(String.valueOf(agreement), agreement.getStringExtra("url").endsWith("/useragreen"));
        loginWithCode(quick, code);
        // On success the screen finishes itself with RESULT_OK and the shared login state is set.
        waitUntil(login::isFinishing);
        assertTrue(isLoggedIn());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
    }

    @Test
    public void loginWithAccountAndPassword() {
        AuthenticationActivity login = openLogin();
        AccountLoginFragment account = accountTab(login);
        type(account, R.id.edt_mobile, "13800138000");
        typeSecure(find(account, R.id.edt_password), "abc12345");
        assertEquals("abc12345", ((EditText) find(account, R.id.edt_password)).getText().toString());
        click(find(account, R.id.btn_login));
        waitUntil(login::isFinishing);
        assertTrue(isLoggedIn());
        assertEquals("13800138000", UserLoginInfo.getInstance().getMobilePhone());
    }

    @Test
    public void imageCaptchaAfterTwoWrongSmsCodes() {
        AuthenticationActivity login = openLogin();
        Fragment quick = tab(login, 0);
        String mobile = newMobile();
        // Counts the captcha checks served so far, so the wait below can tell when two new ones
        // have been answered.
        int checks = server.served("intf-login.isNeedImgToken");
        String code = requestSmsCode(quick, mobile);
        // Picks a code that surely differs from the real one: if the server sent 000000, the test
        // types 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        loginWithCode(quick, wrong);
        // The checks that follow the typed mobile and the wrong code are answered before the next
        // try, and each captcha image is served before the next step, so the code typed is the
        // one served last.
        waitUntil(() -> toastText().contains("短信验证码错误") && server.served("intf-login.isNeedImgToken") >= checks + 2);
        // Records the image count before the second wrong try, so later waits can see each new
        // image being served.
        int images = server.served("intf-login.graphicTokenImg");
        loginWithCode(quick, wrong);
        // After the second wrong code the captcha row must show and a first image must have been
        // fetched.
        waitUntil(() -> find(quick, R.id.ll_imgCode).getVisibility() == View.VISIBLE
                && server.served("intf-login.graphicTokenImg") > images);
        // Tapping the image asks for a fresh one, and waiting for images + 2 makes sure
        // lastCaptcha is the picture on screen.
        click(find(quick, R.id.iv_imgCode));
        waitUntil(() -> server.served("intf-login.graphicTokenImg") > images + 1);
        type(quick, R.id.edt_imgCode, server.lastCaptcha());
        loginWithCode(quick, code);
        waitUntil(login::isFinishing);
        assertTrue(isLoggedIn());
    }

    @Test
    public void wechatLoginEndsInNotInstalledMessage() {
        AuthenticationActivity login = openLogin();
        click(find(tab(login, 0), R.id.rl_wechat));
        waitUntil(() -> toastText() != null);
        // Tapping the WeChat row gives a not-installed toast, while the screen stays open and no
        // one is logged in.
        assertEquals("未安装微信", toastText());
        assertFalse(login.isFinishing());
        assertFalse(isLoggedIn());
    }

    @Test
    public void bindMobileAfterThirdPartyLogin() {
        UpdateUserMobileActivity bind = Robolectric.buildActivity(UpdateUserMobileActivity.class).setup().get();
        assertTrue(screenText(bind.getWindow().getDecorView()).contains("绑定手机号"));
        String mobile = newMobile();
        ((EditText) bind.findViewById(R.id.edit_mobile)).setText(mobile);
        click(bind.findViewById(R.id.get_verifying_code));
        waitUntil(() -> server.lastOtp(mobile) != null && toastText() != null);
        ((EditText) bind.findViewById(R.id.verifyCode)).setText(server.lastOtp(mobile));
        assertTrue(bind.findViewById(R.id.submit).isEnabled());
        click(bind.findViewById(R.id.submit));
        waitUntil(bind::isFinishing);
        assertTrue(isLoggedIn());
        assertEquals(mobile, UserLoginInfo.getInstance().getMobilePhone());
    }

    @Test
    public void qqAndWeiboButtonsShowNothing() throws InterruptedException {
        AuthenticationActivity login = openLogin();
        Fragment quick = tab(login, 0);
        click(find(quick, R.id.rl_qq));
        // The half-second real sleep spaces the two taps apart in wall-clock time. The empty wait
        // then lets pending work run once before the test checks that neither tap showed a toast,
        // started an activity or finished the screen.
        Thread.sleep(600);
        click(find(quick, R.id.rl_weibo));
        waitUntil(() -> true);
        assertEquals(null, toastText());
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetForgottenPassword() {
        AuthenticationActivity login = openLogin();
        AccountLoginFragment account = accountTab(login);
        click(find(account, R.id.tv_forgot_password));
        ForgotPasswordActivity forgot = startNext(login, ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.edit_mobile)).setText("13800138000");
        click(forgot.findViewById(R.id.get_verifying_code));
        waitUntil(() -> server.lastOtp("13800138000") != null && toastText() != null);
        ((EditText) forgot.findViewById(R.id.verifyCode)).setText(server.lastOtp("13800138000"));
        // Only the confirm field takes the new password, and it goes through the secure keyboard.
        typeSecure(forgot.findViewById(R.id.edit_confirm_pwd), "newpass2024");
        click(forgot.findViewById(R.id.submit));
        waitUntil(forgot::isFinishing);
        assertEquals("重置成功", toastText());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AuthenticationActivity login = openLogin();
        Fragment quick = tab(login, 0);
        String code = requestSmsCode(quick, newMobile());
        // The same choice as above guarantees a code that does not match.
        loginWithCode(quick, code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> "短信验证码错误".equals(toastText()));
        assertFalse(login.isFinishing());
        assertFalse(isLoggedIn());
    }

    @Test
    public void tooShortPhoneNumberGetsNoCode() {
        AuthenticationActivity login = openLogin();
        Fragment quick = tab(login, 0);
        type(quick, R.id.edt_mobile, "1390011");
        // A 7-digit number is refused locally: the toast is there straight after the tap without
        // any wait, and the server holds no code for it.
        click(find(quick, R.id.btn_getSmsShortCode));
        assertEquals(login.getString(R.string.phone_no_error), toastText());
        assertEquals(null, server.lastOtp("1390011"));
    }

    @Test
    public void mobileTypedLastEnablesSubmit() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.verifyCode)).setText("123456");
        // Filling the code and password first must leave submit disabled; typing the mobile last
        // then enables it, so the button state is rechecked when the mobile changes as well.
        typeSecure(forgot.findViewById(R.id.edit_confirm_pwd), "newpass2024");
        assertFalse(forgot.findViewById(R.id.submit).isEnabled());
        ((EditText) forgot.findViewById(R.id.edit_mobile)).setText("13800138000");
        assertTrue(forgot.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void newPasswordFailingTheRulesIsNotSent() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.edit_mobile)).setText("13800138000");
        ((EditText) forgot.findViewById(R.id.verifyCode)).setText("123456");
        // An all-digit password breaks the app's rules, so the rules toast shows and the screen
        // stays open without a submit.
        typeSecure(forgot.findViewById(R.id.edit_confirm_pwd), "12345678");
        click(forgot.findViewById(R.id.submit));
        assertEquals(forgot.getString(R.string.passwordNotice), toastText());
        assertFalse(forgot.isFinishing());
    }
}
