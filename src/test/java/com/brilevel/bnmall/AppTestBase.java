package com.brilevel.bnmall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RequestLogin;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.ui.SplashActivity2;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.utils.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import bnmall.server.MallServer;

import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against stubs/server (see AppTestRunner).
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    protected static final MallServer server = AppTestRunner.SERVER;

    /** The user answers the app's permission requests with "allow". */
    @Before
    public void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** ButterKnife lets one click through until the main looper runs; a click left pending by another test is let go. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each test starts as a fresh process would: logged out, with no receiver left registered and no timer left
     * running by the screens of an earlier test (they are never destroyed; e.g. the member card polls its code every
     * 5 s and, logged out, gets "登录已失效" toasts), with no current store (kept in memory only), and with no
     * FileProvider roots cached from the files folders of an earlier test.
     */
    @Before
    public void freshAppState() throws Exception {
        java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        UserLoginInfo.getInstance().clean(RuntimeEnvironment.getApplication());
        com.brilevel.bnmall.utils.Store.setCurrentStoreNo(null, null);
        java.lang.reflect.Field providerRoots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        providerRoots.setAccessible(true);
        ((java.util.Map<?, ?>) providerRoots.get(null)).clear();
    }

    /** The update check runs again as on a fresh start (UpdateHelper keeps the prompt of an earlier launch). */
    public static void freshUpdateCheck() throws ReflectiveOperationException {
        java.lang.reflect.Field updateHelper = com.brilevel.bnmall.widget.UpdateHelper.class.getDeclaredField("mInstance");
        updateHelper.setAccessible(true);
        updateHelper.set(null, null);
    }

    /** A user's tap, well apart from the one before (Utils.isFastClick reads the wall clock, which a test outpaces). */
    public static void tap(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        try {
            java.lang.reflect.Field lastTap = Utils.class.getDeclaredField("LASTPRESSEDTIME");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's OTP login: sendOTP, the code the server sent, loginByVaildOTP, LoginUtil. */
    public static void login(String phone) {
        RequestSendOTP otp = new RequestSendOTP();
        otp.phone = phone;
        otp.otpType = "login";
        Network.api().sendOTP(new XRequest<>(otp)).blockingFirst();
        RequestLogin req = new RequestLogin();
        req.phone = phone;
        req.phoneCheckCode = server.lastOtp(phone);
        LoginUtil.handlerLoginRsp(RuntimeEnvironment.getApplication(),
                Network.api().loginByOTP(new XRequest<>(req)).blockingFirst().model);
        org.junit.Assert.assertTrue(UserLoginInfo.getInstance().isLogin());
    }

    /** Runs the main looper and waits for the app's background work until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }

    /** Lays the view out on a 1080 x 4000 screen, so that a list binds every row that fits. */
    public static void layOutOnScreen(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Launches the app as the launcher does and taps the splash's skip button once it counts down. */
    public static SplashActivity2 skipSplash() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        TextView skip = splash.findViewById(R.id.btn_skip);
        waitUntil(() -> skip.getText().toString().matches("跳过 \\d"));
        tap(skip);
        return splash;
    }

    /** Starts the activity that the given activity asked the system to start. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A startNext(Activity from, Class<A> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, was " + next);
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, next).setup();
        return controller.get();
    }

    /** The text of the latest toast (ToastUtil shows its text in a view of its own). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown views, in tree order, one line each. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
