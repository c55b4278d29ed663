/*
 * Runs the security and settings screens end to end: setting the login and pay passwords after an
 * SMS check, unbinding and rebinding a third-party account, logging out, sizing and clearing the
 * cache, rating, checking for updates, the about page, switching the server environment and
 * publishing a client version. Password digits are entered through the app's own keyboard dialog,
 * which typeSecure drives key by key using the recursive findKey search. passSmsCheck compares the
 * code the test server last sent to the number before and after asking, so it types only a freshly
 * issued code. Tests that change shared state (Config.env, the server's published version) restore
 * it in finally blocks.
 */
package com.brilevel.bnmall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.authentication.RequestLogin;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.authentication.ResponseLogin;
import com.brilevel.bnmall.model.update.RequestUpdateVersion;
import com.brilevel.bnmall.model.update.ResponseUpdateVersion;
import com.brilevel.bnmall.model.update.UpdateSettingRequest;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.ui.authentication.SetPasswordActivity;
import com.brilevel.bnmall.ui.member.AccountSettingActivity;
import com.brilevel.bnmall.ui.member.FinishPayPasswordActivity;
import com.brilevel.bnmall.ui.member.SetPayPasswordActivity;
import com.brilevel.bnmall.ui.member.UserRelativeActivity;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.SettingItemView;
import com.brilevel.bnmall.widget.UpdateDialog;
import com.brilevel.bnmall.widget.dialog.NormalDialog;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Security and settings. */
public class SettingsJobsTest extends AppTestBase {

    @Test
    public void setLoginPasswordAfterSmsCheck() {
        // Each test uses its own mobile number, so one test's passwords and bindings cannot leak
        // into another.
        Activity safe = logInAndOpenSecurity("13900013065");
        assertEquals("未设置", ((SettingItemView) safe.findViewById(R.id.user_login_pwd)).getRightText());
        // For the login password the SMS check is not finished; its second fragment holds the
        // new-password form.
        SetPasswordActivity pwd = passSmsCheck(safe, R.id.user_login_pwd, "13900013065");
        View form = newPasswordForm(pwd);
        typeSecure(form.findViewById(R.id.edit_mobile_or_pwd), "abc83729x");
        typeSecure(form.findViewById(R.id.edit_confirm_pwd), "abc83729x");
        tap(form.findViewById(R.id.submit));
        // Success finishes the form's activity, and the security row's label switches from unset
        // to modify.
        waitUntil(pwd::isFinishing);
        assertEquals("设置密码成功", toastText());
        assertEquals("修改", ((SettingItemView) safe.findViewById(R.id.user_login_pwd)).getRightText());
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        Activity safe = logInAndOpenSecurity("13900013165");
        SetPasswordActivity pwd = passSmsCheck(safe, R.id.user_login_pwd, "13900013165");
        View form = newPasswordForm(pwd);
        typeSecure(form.findViewById(R.id.edit_mobile_or_pwd), "abc83729x");
        typeSecure(form.findViewById(R.id.edit_confirm_pwd), "abc83729y");
        tap(form.findViewById(R.id.submit));
        // Asserted without waiting: the mismatch is refused before any request is sent, and the
        // page stays open.
        assertEquals(pwd.getString(R.string.diff_password), toastText());
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void setPayPasswordSixDigitsTwice() {
        Activity safe = logInAndOpenSecurity("13900013066");
        SetPasswordActivity check = passSmsCheck(safe, R.id.user_pay_pwd, "13900013066");
        // For the pay password the SMS check starts SetPayPasswordActivity instead of showing a
        // form.
        SetPayPasswordActivity first = startNext(check, SetPayPasswordActivity.class);
        typeSecure(first.findViewById(R.id.pay_edit), "583920");
        tap(first.findViewById(R.id.submit));
        // The first entry starts FinishPayPasswordActivity for a result; its intent is taken so
        // the second entry can be built with it.
        Intent next = Shadows.shadowOf(first).getNextStartedActivityForResult().intent;
        FinishPayPasswordActivity second = Robolectric.buildActivity(FinishPayPasswordActivity.class, next).setup().get();
        typeSecure(second.findViewById(R.id.pay_edit), "583920");
        tap(second.findViewById(R.id.submit));
        waitUntil(second::isFinishing);
        assertEquals("设置支付密码成功", toastText());
        // The second page's result code is fed back to the first with no data; that result makes
        // the first page finish too.
        Shadows.shadowOf(first).receiveResult(next, Shadows.shadowOf(second).getResultCode(), null);
        assertTrue(first.isFinishing());
        assertEquals("修改", ((SettingItemView) safe.findViewById(R.id.user_pay_pwd)).getRightText());
    }

    @Test
    public void payPasswordUnderSixDigitsCannotGoOn() {
        Activity safe = logInAndOpenSecurity("13900013166");
        SetPasswordActivity check = passSmsCheck(safe, R.id.user_pay_pwd, "13900013166");
        SetPayPasswordActivity first = startNext(check, SetPayPasswordActivity.class);
        typeSecure(first.findViewById(R.id.pay_edit), "58392");
        // Five digits leave submit disabled, so at least six are needed to go on.
        assertFalse(first.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void unbindWeChatAndTryToBindAgain() {
        Activity safe = logInAndOpenSecurity("13900013067");
        SettingItemView wx = safe.findViewById(R.id.bind_wx);
        assertEquals("解绑", wx.getRightText());
        tap(wx);
        // The first tap unbinds the account. The second tap tries to bind again, which ends in a
        // not-installed toast and leaves the row unbound.
        waitUntil(() -> "未绑定".equals(wx.getRightText()));
        assertEquals("解绑成功", toastText());
        tap(wx);
        waitUntil(() -> "未安装微信".equals(toastText()));
        assertEquals("未绑定", wx.getRightText());
    }

    @Test
    public void logOut() {
        login("13900013068");
        Activity settings = openSettings();
        View logout = settings.findViewById(R.id.tv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        tap(logout);
        // Logging out finishes the settings screen and clears the login state.
        waitUntil(settings::isFinishing);
        assertEquals("退出登录成功", toastText());
        assertFalse(UserLoginInfo.getInstance().isLogin());
    }

    @Test
    public void seeAndClearTheCache() throws Exception {
        // 3072 bytes = 3 KB under the cache directory. The size row shows "3 KB" before clearing,
        // "0 KB" after it, and the file is deleted.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/cached.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3072]);
        Activity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        waitUntil(() -> "3 KB".equals(size.getText().toString()));
        tap(settings.findViewById(R.id.clean_layout));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(screenText(confirm.getWindow().getDecorView()).contains("确定清除缓存吗？"));
        tap(confirm.findViewById(R.id.dialog_confirm));
        waitUntil(() -> "0 KB".equals(size.getText().toString()));
        assertFalse(cached.exists());
        tap(settings.findViewById(R.id.clean_layout));
        // With the cache already empty, a second tap only shows the no-cache toast and no dialog.
        assertEquals("暂无缓存", toastText());
    }

    @Test
    public void rateTheAppWithoutAMarketApp() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, which is how a missing market app is simulated.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity settings = openSettings();
        tap(settings.findViewById(R.id.go_rating));
        waitUntil(() -> "尚未安装应用市场，无法评分".equals(toastText()));
    }

    @Test
    public void checkForUpdatesByHand() throws Exception {
        freshUpdateCheck();
        // Read from the server before the tap, so the dialog is checked against whatever version
        // is published at the time.
        String latest = latestVersion().versionNo;
        Activity settings = openSettings();
        tap(settings.findViewById(R.id.check_update));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        String shown = screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("软件更新") && shown.contains("v" + latest + "版本"));
    }

    @Test
    public void about() throws Exception {
        UserRelativeActivity settings = (UserRelativeActivity) openSettings();
        tap(settings.findViewById(R.id.about_us));
        // About opens as a second fragment over the settings one; its version row must match the
        // versionName from the package manager.
        waitUntil(() -> settings.getSupportFragmentManager().getFragments().size() == 2);
        View about = settings.getSupportFragmentManager().getFragments().get(1).getView();
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertEquals(version, ((SettingItemView) about.findViewById(R.id.version_code)).getRightText());
        assertTrue(screenText(settings.getWindow().getDecorView()).contains("关于我们"));
    }

    @Test
    public void switchTheServerEnvironment() {
        login("13900013073");
        Activity settings = openSettings();
        tap(settings.findViewById(R.id.env_setting));
        EnvSettingActivity env = startNext(settings, EnvSettingActivity.class);
        // Config.env is static and shared by the later tests, so it is put back to FVT even if an
        // assertion fails.
        try {
            assertEquals("当前环境：FVT", ((TextView) env.findViewById(R.id.currentEnv)).getText().toString());
            tap(env.findViewById(R.id.developmentEnv));
            assertEquals("已设置为:development", toastText());
            // Switching the environment saves it through Store, logs the user out and finishes
            // both screens.
            assertEquals(Config.Environment.development, Store.loadEnvironment(env));
            assertFalse(UserLoginInfo.getInstance().isLogin());
            assertTrue(env.isFinishing() && settings.isFinishing());
        } finally {
            Config.env = Config.Environment.FVT;
        }
    }

    @Test
    public void publishTheClientVersion() {
        ResponseUpdateVersion before = latestVersion();
        Activity settings = openSettings();
        tap(settings.findViewById(R.id.client_setting));
        ClientSettingActivity client = startNext(settings, ClientSettingActivity.class);
        try {
            ((EditText) client.findViewById(R.id.client_setting_url_edit)).setText(server.baseUrl() + "download/mall-1.5.0.apk");
            ((EditText) client.findViewById(R.id.client_setting_version_edit)).setText("1.5.0");
            ((EditText) client.findViewById(R.id.client_setting_desc_edit)).setText("新增关于页面;修复已知问题");
            tap(client.findViewById(R.id.client_setting_no_layout));
            tap(client.findViewById(R.id.client_setting_commit_btn));
            waitUntil(() -> "设置客户端信息成功！".equals(toastText()));
            ResponseUpdateVersion now = latestVersion();
            assertEquals("1.5.0", now.versionNo);
            assertFalse(now.isForceUpdate());
            assertEquals(server.baseUrl() + "download/mall-1.5.0.apk", now.url);
        } finally {
            // Republishes the version read before the test, so later update checks see the
            // original. getDesc() returns lines joined by newlines, while the form sends them
            // joined by semicolons, as the text typed above shows.
            UpdateSettingRequest back = new UpdateSettingRequest();
            back.versionNo = before.versionNo;
            back.desc = before.getDesc().replace("\n", ";");
            back.url = before.url;
            back.checksum = before.checksum;
            back.force = before.isForceUpdate() ? "Y" : "N";
            // blockingFirst() waits for the server's reply, so the restore is done before the next
            // test runs.
            Network.api().updateClientInfo(back).blockingFirst();
        }
    }

    // ---- helpers ----

    private static Activity logInAndOpenSecurity(String mobile) {
        login(mobile);
        return openSecurity();
    }

    /** From the security row: get the SMS code, type it, and submit it. */
    /** The new-password form that the SMS check puts on top of the check. */
    private static View newPasswordForm(SetPasswordActivity pwd) {
        // The form is the second fragment, added on top of the SMS-check fragment.
        waitUntil(() -> pwd.getSupportFragmentManager().getFragments().size() == 2);
        return pwd.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static SetPasswordActivity passSmsCheck(Activity safe, int row, String mobile) {
        // The code kept from login; it throws if this number has never been sent a code, so login
        // must come first.
        String loginOtp = server.lastOtp(mobile);
        tap(safe.findViewById(row));
        SetPasswordActivity check = startNext(safe, SetPasswordActivity.class);
        tap(check.findViewById(R.id.get_verifying_code));
        // Waits for a code other than the login one, and for the toast that names the number's
        // last digits ("13900013065".substring(7) is "3065").
        waitUntil(() -> !loginOtp.equals(server.lastOtp(mobile)) && toastText() != null && toastText().contains(mobile.substring(7)));
        ((EditText) check.findViewById(R.id.verifyCode)).setText(server.lastOtp(mobile));
        tap(check.findViewById(R.id.submit));
        // The pay-password path finishes the check, while the login-password path adds the form
        // fragment; either ends the wait.
        waitUntil(() -> check.isFinishing() || check.getSupportFragmentManager().getFragments().size() == 2);
        return check;
    }

    /** What the server offers as the latest app, asked as the app's update check asks. */
    private static ResponseUpdateVersion latestVersion() {
        RequestUpdateVersion ask = new RequestUpdateVersion();
        // The update check is sent as from version 1.3.0, so any newer published version is
        // returned.
        ask.versionNo = "1.3.0";
        // The XResponse wrapper is unwrapped to its model.
        return Network.api().checkLastVersion(new XRequest<>(ask)).blockingFirst().model;
    }

    /** The settings screen as the member centre opens it. */
    private static Activity openSettings() {
        // The action extra makes UserRelativeActivity show the settings screen; tv_logout
        // appearing means it has been built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRelativeActivity.class).putExtra("action", "setting");
        Activity a = Robolectric.buildActivity(UserRelativeActivity.class, intent).setup().get();
        waitUntil(() -> a.findViewById(R.id.tv_logout) != null);
        return a;
    }

    /** The account security screen as the account settings open it. */
    private static Activity openSecurity() {
        // The account_safe action selects the security screen, whose login-password row is
        // awaited.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class).putExtra("action", "account_safe");
        Activity a = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
        waitUntil(() -> a.findViewById(R.id.user_login_pwd) != null);
        return a;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a password field through the app's secure keyboard: tap the field, then the keys. */
    private static void typeSecure(View field, String text) {
        // Tapping a secure field opens the keyboard as a dialog, and the latest dialog is taken to
        // be that keyboard.
        tap(field);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        View root = keyboard.getWindow().getDecorView();
        for (char ch : text.toCharArray()) {
            Button key = findKey(root, String.valueOf(ch));
            tap(key);
        }
    }

    private static Button findKey(View v, String label) {
        // contentEquals compares against the button's CharSequence text, whatever its type.
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the first matching button in layout order wins; null
            // comes back when no button has that label.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findKey(((ViewGroup) v).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
