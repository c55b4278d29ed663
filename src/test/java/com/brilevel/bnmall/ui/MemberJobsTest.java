/*
 * Exercises the member-centre tab of MainActivity and the profile, avatar and member-card screens
 * against the server stub. Most tests log in a seeded mobile and open the tab through
 * openMemberTab, which also stores the MainActivity in the main field that startNext calls read.
 * They tap rows with click and then check the intent started next, or read the profile back with
 * profileOnServer. Edits go through picker dialogs that visibleWheel, findView and confirm locate
 * and close. changeAvatar runs gallery and camera through one path, with a PictureSource lambda
 * playing the outside app before the crop and upload checks. Tests that change a profile each use
 * their own mobile.
 */
package com.brilevel.bnmall.ui;

import android.content.Intent;
import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import org.robolectric.shadows.ShadowContentResolver;
import android.os.Looper;
import java.time.Duration;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import com.brilevel.bnmall.ui.member.CropActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import java.io.File;
import java.nio.file.Files;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.authentication.RespUserInfoModel;
import com.brilevel.bnmall.model.member.ReqUserinfoModel;
import com.brilevel.bnmall.ui.member.AccountSettingActivity;
import com.brilevel.bnmall.ui.member.UpdateUserNameActivity;
import com.brilevel.bnmall.ui.memb.BecomeMemberFragment;
import com.brilevel.bnmall.widget.SettingItemView;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.List;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.ui.member.UserRelativeActivity;
import com.brilevel.bnmall.ui.memb.MemberOperationActivity;
import android.view.View;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RequestLogin;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.member.MemberCenterFragment;
import com.brilevel.bnmall.utils.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Member centre and profile.
 */
public class MemberJobsTest extends AppTestBase {

    /** Seeded with two coupons, one order to pay and two to pick up (seed.json). */
    private static final String MEMBER = "13900012000";

    @Test
    public void memberCentreShowsProfileOrderCountsAndCoupons() {
        login(MEMBER);
        MemberCenterFragment member = openMemberTab();
        View root = member.getView();
        // The regex needs a digit right before each of the two order labels. Order counts may fill
        // in after the name and coupon text, so the wait ends only once they are on screen.
        waitUntil(() -> screenText(root).contains("会员甲") && screenText(root).contains("2张可用")   // and the order counts
                && java.util.regex.Pattern.compile("\\d\n待支付[\\s\\S]*\\d\n待自提").matcher(screenText(root)).find());
        String text = screenText(root);
        // Exact counts are checked only after the wait, so a slow reply fails the assertion with
        // the whole screen text as its message.
        assertTrue(text, text.contains("1\n待支付"));
        assertTrue(text, text.contains("2\n待自提"));
    }

    @Test
    public void memberCentreLoggedOutAsksToLogInAndGatesOrders() {
        logout();
        MemberCenterFragment member = openMemberTab();
        View root = member.getView();
        assertEquals("马上登录", ((android.widget.TextView) root.findViewById(R.id.user_login)).getText().toString());
        // Logged out, the all-orders row starts the login activity rather than an order page.
        click(root, R.id.check_all_order);
        assertNextStarted(member, AuthenticationActivity.class);
    }

    @Test
    public void ordersByStatusOpenTheOrderPages() {
        login(MEMBER);
        MemberCenterFragment member = openMemberTab();
        // Parallel arrays: row i must open WebViewActivity with url i. Each iteration pops the
        // started intent, so the next iteration sees only its own.
        int[] rows = {R.id.check_all_order, R.id.tvInPendingPayment, R.id.tvInPendingDelivery, R.id.tvInDispatched, R.id.tvInPendingTakeDelivery};
        String[] urls = {BNUrl.ALL_ORDER, BNUrl.WAIT_PAY, BNUrl.WAITING_DELIVERY, BNUrl.WAIT_RECEIVE, BNUrl.WAIT_PICK};
        for (int i = 0; i < rows.length; i++) {
            click(member.getView(), rows[i]);
            assertEquals(urls[i], assertNextStarted(member, WebViewActivity.class).getStringExtra("url"));
        }
    }

    @Test
    public void couponsOpenTheCouponPage() {
        login(MEMBER);
        MemberCenterFragment member = openMemberTab();
        click(member.getView(), R.id.sivUsrCoupon);
        assertEquals(BNUrl.COUPON_URL, assertNextStarted(member, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void memberBenefitsOpenWithoutLogin() {
        logout();
        MemberCenterFragment member = openMemberTab();
        click(member.getView(), R.id.sivMemberBenefits);
        Intent page = assertNextStarted(member, WebViewActivity.class);
        assertEquals(BNUrl.MEMBER_URL, page.getStringExtra("url"));
        // Member benefits open even when logged out, and the page receives a title extra as well
        // as the url.
        assertEquals("会员权益", page.getStringExtra("title"));
    }

    @Test
    public void addressesOpenTheAddressPage() {
        login(MEMBER);
        MemberCenterFragment member = openMemberTab();
        click(member.getView(), R.id.sivAddressManager);
        assertEquals(BNUrl.ADDRESS_MNG, assertNextStarted(member, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void storeListPicksAStore() {
        logout();
        MemberCenterFragment member = openMemberTab();
        click(member.getView(), R.id.sivStoreList);
        // main was set by openMemberTab just above, and the store list is started from it.
        UserRelativeActivity stores = startNext(main, UserRelativeActivity.class);
        RecyclerView list = stores.findViewById(R.id.rv_store_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying the list out by hand binds its rows, so getChildAt(0) returns the first store
        // shown.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        String text = screenText(stores.getWindow().getDecorView());
        assertTrue(text, text.contains("门店列表"));
        ResponseQueryStoreAndSwitch.StoreBean[] picked = new ResponseQueryStoreAndSwitch.StoreBean[1];
        // The chosen store comes back as a local broadcast on the select_one_store action with the
        // store in EXTRA_STORE_INFO; the one-slot array lets the anonymous receiver hand it out.
        LocalBroadcastManager.getInstance(stores).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked[0] = (ResponseQueryStoreAndSwitch.StoreBean) intent.getSerializableExtra("EXTRA_STORE_INFO");
            }
        }, new IntentFilter("com.brilevel.bnmall.action.select_one_store"));
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tvStoreName)).getText().toString();
        click(row, R.id.rlParent);
        waitUntil(() -> picked[0] != null);
        assertEquals(name, picked[0].getStoreName());
        // Picking a store sends the broadcast but leaves the list open.
        assertFalse(stores.isFinishing());
    }

    @Test
    public void memberCardShowsCodesEnlargesAndRefreshes() {
        login(MEMBER);
        MemberCenterFragment member = openMemberTab();
        waitUntil(() -> screenText(member.getView()).contains("会员甲"));
        click(member.getView(), R.id.user_qr_code);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // The card screen is built from the intent main started, so it gets the same extras;
        // visible() attaches its window, which the brightness check and later taps need.
        MemberOperationActivity card = Robolectric.buildActivity(MemberOperationActivity.class, next).setup().visible().get();
        ImageView qr = card.findViewById(R.id.member_card_qr);
        waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
        ImageView bar = card.findViewById(R.id.member_card_bar);
        assertTrue(bar.getDrawable() instanceof BitmapDrawable);
        // The card screen sets window brightness to the maximum, 1f.
        assertEquals(1f, card.getWindow().getAttributes().screenBrightness, 0f);
        click(card.getWindow().getDecorView(), R.id.member_card_qr);
        ImageView big = card.findViewById(R.id.member_card_qr_image);
        // Tapping the small code shows the same bitmap object enlarged, not a new rendering.
        assertEquals(((BitmapDrawable) qr.getDrawable()).getBitmap(), ((BitmapDrawable) big.getDrawable()).getBitmap());
        Bitmap first = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Waiting for a different bitmap object shows that the card replaces its code on its own
        // while the screen is open.
        waitUntil(() -> ((BitmapDrawable) qr.getDrawable()).getBitmap() != first);
        click(card.getWindow().getDecorView(), R.id.member_car_qr_layout);
        // Tapping the enlarged layout hides it again.
        assertEquals(View.GONE, card.findViewById(R.id.member_car_qr_layout).getVisibility());
        // the system saves a screenshot into the media store
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ScreenshotMedia());
        card.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(card.getString(R.string.member_card_warn)));
    }

    @Test
    public void accountSettingsShowNameAndMobile() {
        AccountSettingActivity settings = openAccountSettings("13900012001");
        String text = screenText(settings.getWindow().getDecorView());
        // Seeded accounts default to a nickname of the prefix plus the last four digits:
        // 13900012001 shows 用户2001 above its mobile.
        assertTrue(text, text.contains("账户设置\n"));
        assertTrue(text, text.contains("用户2001\n13900012001\n"));
    }

    @Test
    public void editNicknameSavesOnServer() {
        AccountSettingActivity settings = openProfile("13900012002");
        click(settings.getWindow().getDecorView(), R.id.siv_update_nickname);
        UpdateUserNameActivity edit = startNext(settings, UpdateUserNameActivity.class);
        EditText name = edit.findViewById(R.id.et_nickname);
        assertEquals("用户2002", name.getText().toString());
        // Letters with an underscore pass the nickname check; the new name must reach both the
        // server and the settings row.
        name.setText("小张_2002");
        click(edit.getWindow().getDecorView(), R.id.tvRightAction);
        waitUntil(edit::isFinishing);
        assertEquals("小张_2002", profileOnServer().getNickName());
        assertEquals("小张_2002", ((SettingItemView) settings.findViewById(R.id.siv_update_nickname)).getRightText());
    }

    @Test
    public void invalidNicknameIsRejected() {
        AccountSettingActivity settings = openProfile("13900012003");
        click(settings.getWindow().getDecorView(), R.id.siv_update_nickname);
        UpdateUserNameActivity edit = startNext(settings, UpdateUserNameActivity.class);
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("小张 2003!");
        click(edit.getWindow().getDecorView(), R.id.tvRightAction);
        assertEquals("请输入正确的昵称", toastText());
        assertFalse(edit.isFinishing());
        assertEquals("用户2003", profileOnServer().getNickName());
    }

    @Test
    public void editGenderSavesOnServer() {
        AccountSettingActivity settings = openProfile("13900012004");
        click(settings.getWindow().getDecorView(), R.id.siv_update_gender);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        NumberPicker wheel = visibleWheel(picker.getWindow().getDecorView());
        // Wheel value 1 shows as 男 on the row and is stored as sex "1" on the server.
        wheel.setValue(1);
        confirm(picker);
        SettingItemView row = settings.findViewById(R.id.siv_update_gender);
        waitUntil(() -> "男".equals(row.getRightText()));
        assertEquals("1", profileOnServer().getSex());
    }

    @Test
    public void editBirthdaySavesOnServer() {
        AccountSettingActivity settings = openProfile("13900012005");
        click(settings.getWindow().getDecorView(), R.id.siv_update_birthday);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker date = findView(picker.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from zero, so (1991, 6, 15) appears as 1991-07-15 on the row and
        // on the server.
        date.updateDate(1991, 6, 15);
        confirm(picker);
        SettingItemView row = settings.findViewById(R.id.siv_update_birthday);
        waitUntil(() -> "1991-07-15".equals(row.getRightText()));
        assertEquals("1991-07-15", profileOnServer().getBirthday());
    }

    @Test
    public void accountSecurityShowsMobilePasswordsAndWechat() {
        AccountSettingActivity settings = openAccountSettings("13900012006");
        click(settings.getWindow().getDecorView(), R.id.siv_account_safe);
        // The account-safety page replaces the container's fragment; its password row appearing
        // shows it has attached.
        waitUntil(() -> settings.findViewById(R.id.user_login_pwd) != null);
        String text = screenText(settings.getWindow().getDecorView());
        assertTrue(text, text.contains("账号安全\n"));
        View safe = settings.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("13900012006", ((SettingItemView) safe.findViewById(R.id.user_moblie)).getRightText());
        // A fresh account shows no login or pay password set and no WeChat binding.
        assertEquals("未设置", ((SettingItemView) safe.findViewById(R.id.user_login_pwd)).getRightText());
        assertEquals("未设置", ((SettingItemView) safe.findViewById(R.id.user_pay_pwd)).getRightText());
        assertEquals("未绑定", ((SettingItemView) safe.findViewById(R.id.bind_wx)).getRightText());
    }

    @Test
    public void becomeMemberSavesNameSexAndBirthday() {
        login("13900012007");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MemberOperationActivity.class)
                .putExtra(MemberOperationActivity.OPERATION_TYPE_KEY, BecomeMemberFragment.OPERATION_TYPE_BECOME_MEMBER);
        MemberOperationActivity page = Robolectric.buildActivity(MemberOperationActivity.class, open).setup().get();
        waitUntil(() -> page.findViewById(R.id.become_member_commit_btn) != null);
        View root = page.getWindow().getDecorView();
        assertTrue(screenText(root).contains("成为会员\n"));
        ((EditText) page.findViewById(R.id.become_member_name_edit)).setText("张三");
        click(root, R.id.become_member_sex);
        AlertDialog sex = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        visibleWheel(sex.getWindow().getDecorView()).setValue(1);
        confirm(sex);
        click(root, R.id.become_member_birthday);
        AlertDialog birthday = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Month 0 is January, so the saved birthday is 1988-01-02.
        findView(birthday.getWindow().getDecorView(), DatePicker.class).updateDate(1988, 0, 2);
        confirm(birthday);
        Button commit = page.findViewById(R.id.become_member_commit_btn);
        // With name, sex and birthday filled, commit stays disabled until the agreement box is
        // checked.
        assertFalse(commit.isEnabled());
        ((CheckBox) page.findViewById(R.id.become_member_agree_check)).setChecked(true);
        assertTrue(commit.isEnabled());
        click(root, R.id.become_member_commit_btn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您成为会员"));
        // The server must now hold the typed name, sex "1", the birthday and the VIP flag.
        RespUserInfoModel saved = profileOnServer();
        assertEquals("张三", saved.getUserName());
        assertEquals("1", saved.getSex());
        assertEquals("1988-01-02", saved.getBirthday());
        assertTrue(saved.isVip());
    }

    @Test
    public void changeAvatarFromGalleryCropAndUpload() throws Exception {
        // changeAvatar registers a placeholder activity with this filter, so an image ACTION_PICK
        // resolves in the package manager.
        IntentFilter picks = new IntentFilter(Intent.ACTION_PICK);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("image/*");
        changeAvatar("13900012008", 1, "从相册选择", picks, (settings, choose) -> {
            assertEquals(Intent.ACTION_PICK, choose.getAction());
            // the gallery hands back the picture the user chose
            File picture = new File(settings.getExternalFilesDir(Environment.DIRECTORY_DCIM), "IMG_0001.jpg");
            Files.write(picture.toPath(), jpeg(400, 300));
            Shadows.shadowOf(settings).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        });
    }

    @Test
    public void changeAvatarWithTheCameraCropAndUpload() throws Exception {
        // The camera path needs the CAMERA permission and mounted external storage in place before
        // the menu item is tapped.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        changeAvatar("13900012009", 0, "拍照", captures, (settings, capture) -> {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // the camera writes its shot where the app asked, and returns no data
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (java.io.OutputStream out = settings.getContentResolver().openOutputStream(output)) {
                out.write(jpeg(300, 400));
            }
            Shadows.shadowOf(settings).receiveResult(capture, Activity.RESULT_OK, null);
        });
    }

    /**
     * Plays the outside app: it receives the intent the settings screen started and must deliver
     * that intent's result back to the screen.
     */
    private interface PictureSource {
        void answer(AccountSettingActivity settings, Intent request) throws Exception;
    }

    /** Profile, tap the avatar, pick menu item {@code item}; {@code source} answers; crop square and upload. */
    private void changeAvatar(String phone, int item, String label, IntentFilter handles, PictureSource source) throws Exception {
        AccountSettingActivity settings = openProfile(phone);
        // Naming the placeholder after the item index gives each menu entry its own handler
        // component.
        ComponentName app = new ComponentName("com.android.source", "com.android.source.Picture" + item);
        Shadows.shadowOf(settings.getPackageManager()).addActivityIfNotPresent(app);
        Shadows.shadowOf(settings.getPackageManager()).addIntentFilterForActivity(app, handles);
        click(current(settings), R.id.ivUserPhoto);
        // Menu rows come from the adapter's getView rather than from laid-out children, and the
        // label check makes sure index item is the intended entry before its text view is clicked
        // directly.
        DialogFragment menu = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("BottomMenuFragment");
        ListView items = findView(menu.getView(), ListView.class);
        TextView pick = items.getAdapter().getView(item, null, items).findViewById(R.id.menu_item);
        assertEquals(label, pick.getText().toString());
        pick.performClick();
        waitUntil(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null);
        source.answer(settings, Shadows.shadowOf(settings).getNextStartedActivity());
        // The empty wait lets the delivered result run, so the app can start the crop screen,
        // whose intent is taken next.
        waitUntil(() -> true);
        Intent cropIntent = Shadows.shadowOf(settings).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().visible().get();
        ImageView photo = crop.findViewById(R.id.photo);
        // Picasso hands its decoded pictures over in batches, 200 ms apart on the clock
        waitUntil(() -> {
            // Each poll moves the clock 50 ms, so about four polls span one 200 ms batch.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return photo.getDrawable() != null;
        });
        click(crop.getWindow().getDecorView(), R.id.tvRightAction);
        // Confirming the crop finishes the crop screen with a result intent whose data is a file
        // uri of the cropped image.
        assertTrue(crop.isFinishing());
        Intent cropped = Shadows.shadowOf(crop).getResultIntent();
        // The crop activity was built on its own, so its result is handed to the settings screen
        // by hand with the same request intent.
        Shadows.shadowOf(settings).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        // Waits first for the upload to reach the server, then for the local login state to take
        // the new url. The file downloaded from that url must equal the cropped file byte for
        // byte.
        waitUntil(() -> !profileOnServer().getImageUrl().isEmpty());
        String url = profileOnServer().getImageUrl();
        waitUntil(() -> url.equals(UserLoginInfo.getInstance().getImageUrl()));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(new File(cropped.getData().getPath()).toPath()), served);
    }

    @Test
    public void aPictureThatCannotBeReadClosesTheCropScreenWithAMessage() {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .setData(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg")));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, pick).setup().visible().get();
        // On a failed load the crop screen closes itself and shows the error_picture_process
        // toast.
        waitUntil(crop::isFinishing);
        assertEquals(crop.getString(R.string.error_picture_process), toastText());
    }

    @Test
    public void memberCentreShowsProfileChangedElsewhereWhenShownAgain() {
        login("13900012777");
        MemberCenterFragment member = openMemberTab();
        // 13900012777 starts with the default nickname 用户2777.
        waitUntil(() -> screenText(member.getView()).contains("用户2777"));
        ReqUserinfoModel change = new ReqUserinfoModel();
        change.nickName = "新昵称";
        // The nickname is changed through the API directly, bypassing the screens; switching to
        // home and back to the member tab must then show it.
        Network.api().updateUserInfo(new XRequest<>(change)).blockingFirst();
        main.findViewById(R.id.radio_home).performClick();
        waitUntil(() -> true);
        main.findViewById(R.id.radio_me).performClick();
        waitUntil(() -> screenText(member.getView()).contains("新昵称"));
    }

    // ---- helpers ----
    /** The media store holding one screenshot. */
    private static class ScreenshotMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "Screenshot_20240101.png", "/sdcard/Pictures/Screenshots/Screenshot_20240101.png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View current(AccountSettingActivity settings) {
        // Returns the view of whichever fragment the settings container holds now, such as the
        // profile page after openProfile.
        return settings.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static byte[] jpeg(int width, int height) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Builds a gradient so the JPEG is not flat: red rises with x and green with y. At
                // width 400, x = 200 gives red 200*255/400 = 127.
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Member centre, logged in, tap the avatar: AccountSettingActivity with UserSettingFragment. */
    private AccountSettingActivity openAccountSettings(String phone) {
        login(phone);
        MemberCenterFragment member = openMemberTab();
        // Waiting for the default nickname, e.g. 用户2001 for 13900012001, makes sure the profile
        // has loaded before the avatar is tapped.
        waitUntil(() -> screenText(member.getView()).contains("用户" + phone.substring(7)));
        click(member.getView(), R.id.ivUserPhoto);
        return startNext(main, AccountSettingActivity.class);
    }

    /** Account settings, then the profile row: UpdateUserInfoFragment. */
    private AccountSettingActivity openProfile(String phone) {
        AccountSettingActivity settings = openAccountSettings(phone);
        click(settings.getWindow().getDecorView(), R.id.user_root);
        // The profile page attaches after the tap, so the wait for its nickname row must finish
        // before callers use it.
        waitUntil(() -> settings.findViewById(R.id.siv_update_nickname) != null);
        return settings;
    }

    private static RespUserInfoModel profileOnServer() {
        // Reads the logged-in user's profile straight from the server, blocking the test thread
        // until the reply arrives.
        return Network.api().queryUserInfo(new XRequest<>(new ReqBaseModel())).blockingFirst().model;
    }

    private static void confirm(AlertDialog picker) {
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting until the dialog is gone lets its positive-button handler finish before the test
        // checks its effects.
        waitUntil(() -> !picker.isShowing());
    }

    /**
     * Picker dialogs can hold more than one NumberPicker; the first visible one in depth-first
     * order is taken, and an AssertionError is thrown if none is visible.
     */
    private static NumberPicker visibleWheel(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        collectViews(root, NumberPicker.class, wheels);
        for (NumberPicker wheel : wheels) {
            if (wheel.getVisibility() == View.VISIBLE) {
                return wheel;
            }
        }
        throw new AssertionError("no wheel");
    }

    private static <V extends View> V findView(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        collectViews(root, type, found);
        // Returns the first match in depth-first order, parent before children; with no match
        // get(0) throws IndexOutOfBoundsException.
        return found.get(0);
    }

    private static <V extends View> void collectViews(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }


    /**
     * Set by openMemberTab and read by tests for startNext and started intents; it holds only the
     * most recent MainActivity and is null before the first openMemberTab.
     */
    private MainActivity main;

    private MemberCenterFragment openMemberTab() {
        // Each call builds a fresh MainActivity, and tapping radio_me selects the member tab,
        // whose fragment is tagged tab_fragment3.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_me).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab_fragment3") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab_fragment3").getView() != null);
        return (MemberCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab_fragment3");
    }

    private static void click(View root, int id) {
        // The empty waits run pending work before and after the tap, so the view exists and the
        // tap's effects have landed when the caller goes on.
        waitUntil(() -> true);
        tap(root.findViewById(id));
        waitUntil(() -> true);
    }

    private static Intent assertNextStarted(android.support.v4.app.Fragment from, Class<?> type) {
        Intent next = Shadows.shadowOf(from.getActivity()).getNextStartedActivity();
        // Pops the next started intent from the fragment's activity and checks its component
        // class, failing with the intent in the message when it is missing or wrong.
        assertTrue("started " + next, next != null && type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private static void logout() {
        LoginUtil.logoutSucceed(RuntimeEnvironment.getApplication());
        // Checks the logout took effect, so tests never start from a stale login.
        assertFalse(UserLoginInfo.getInstance().isLogin());
    }
}
