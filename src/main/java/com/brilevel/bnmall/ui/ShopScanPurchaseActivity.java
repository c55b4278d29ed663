/*
 * Runs a shop-side scan-to-buy screen: a continuously decoding barcode view sends each decoded
 * string to the presenter's addCart, and a slide-in number-pad panel sends a typed code down the
 * same path. The presenter answers through the contract view methods, which fill the bottom cart
 * bar and store the cart lists, discount and shop name that goPreOrder later hands to preOrder.
 * Camera decoding is paused while the input panel is on screen and resumed when it slides out.
 * isInputViewShow records which of the two is active, so the back button and the system back key
 * close the panel before they leave the screen.
 */
package com.brilevel.bnmall.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.barcodescanner.CaptureManager;
import com.brilevel.barcodescanner.DecoratedBarcodeView;
import com.brilevel.barcodescanner.ScreenUtils;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.cart.ScanPurchaseContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.shoppingcar.CartGoodsItem;
import com.brilevel.bnmall.presenter.cart.ScanPurchasePresenter;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.mainscreen.homepage.HomePageFragment;
import com.brilevel.bnmall.ui.scan.ScanCodePurchaseActivity;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.SPUtils;
import com.brilevel.bnmall.utils.ScreenUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.CustomNumberKeybordView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own torch listener, click handler and presenter view; its torch callbacks are empty,
 * so switchFlash tracks the torch state itself in isOff.
 */
public class ShopScanPurchaseActivity extends BaseActivity<ScanPurchaseContract.Presenter> implements DecoratedBarcodeView.TorchListener, View.OnClickListener, ScanPurchaseContract.View {

    public static String SHOULD_OPEN_SCANNER_WHEN_CLOSE = "shouldOpenScannerWhenClose";

    private DecoratedBarcodeView barcodeScannerView;
    private TextView switchFlash;
    private CaptureManager capture;
    /**
     * Starts false; while false, switchFlash turns the torch on and then sets this true, so true
     * means the torch is currently lit.
     */
    private boolean isOff;
    private TextView label;
    private TextView textTip;
    private View viewStubLayout;
    /**
     * Set by viewIn and cleared by viewOut as soon as the slide starts, not when it ends.
     */
    private boolean isInputViewShow;
    private boolean isNeedPauseScanAdd;
    private EditText mEditText;
    private View mSure;
    private TextView mTvDiscountSpec;
    private View mTvGoPurchase;
    private ImageView mGoScanBuy;
    private int screenWidth;
    private View mText1;
    private View mTotalTip;
    private TextView mTotalAmount;
    private View mBottomBg;
    private AnimatorSet animatorSetReset;
    private AnimatorSet animatorSetAll;
    private ObjectAnimator animatorIn;
    private ObjectAnimator animatorOut;
    private TextView mGoodName;
    /**
     * 60dp converted to pixels (180px at 3x density), used both as the sideways and the downward
     * drift of the added-goods label.
     */
    private int mTransaltionX;
    private TextView mGoodsNum;
    /**
     * Both lists are replaced wholesale by showGoods; an empty mData blocks checkout in the
     * tv_go_purchase branch.
     */
    private List<CartGoodsItem> mData = new ArrayList<>();
    private List<String> itemIdList = new ArrayList<>();
    /**
     * Filled by showDiscountAndMaxCount and passed unchanged to preOrder.
     */
    private String discount = "";
    private String shopName = "";
    /**
     * Sent to preOrder as the packaging flag; nothing in this class changes it, and the
     * isNeedPackage callback ignores its argument.
     */
    private boolean isNeedPkg = true;
    private boolean isReLayout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shop_scanner_purchase_act);

        // The presenter must exist before fetchData runs, because fetchData calls queryCart on it.
        mPresenter = new ScanPurchasePresenter(this);
        ((ScanPurchasePresenter) mPresenter).setShopScan(true);
        screenWidth = ScreenUtil.getScreenWidth(this);
        mTransaltionX = AndroidUtils.dip2px(this, 60);
        initView();
        fetchData();
        // Created after initView because it needs the scanner view found there; the vertical
        // offset of the scan frame's center is minus 30dp.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.setRectOffsetCenterVertical(-ScreenUtils.dip2px(this, 30));
        capture.initializeFromIntent(getIntent(), savedInstanceState);

        // In continuous mode every decoded result is passed straight to addCart, the same call the
        // manual input's sure button makes.
        capture.decodeContinuous();
        capture.setDecodeContinousResultListener(new CaptureManager.DecodeContinuousResultListener() {
            @Override
            public void continuousResult(String data) {
                mPresenter.addCart(data);
            }
        });
    }

    /**
     * Loads the existing cart on entry, so the bottom bar can show goods added on earlier visits.
     */
    private void fetchData() {
        mPresenter.queryCart();
    }

    /**
     * Cart-bar views start hidden and only appear once setTotalNum reports a positive count;
     * barcodeScannerView and label are looked up before setTitleNScannerText, which uses both.
     */
    private void initView() {
        mGoScanBuy = (ImageView) findViewById(R.id.go_scan_buy);
        mTvGoPurchase = findViewById(R.id.tv_go_purchase);
        mText1 = findViewById(R.id.text1);
        mTotalTip = findViewById(R.id.totalTip);
        mTotalAmount = (TextView) findViewById(R.id.total_amount);
        mTvDiscountSpec = (TextView) findViewById(R.id.tv_discount_spec);
        mGoodsNum = (TextView) findViewById(R.id.goods_num);
        mGoodName = (TextView) findViewById(R.id.goodName);
        mBottomBg = findViewById(R.id.bottomBg);
        mGoScanBuy.setImageResource(R.drawable.icon_shopcart);

        mGoScanBuy.setOnClickListener(this);
        mTvGoPurchase.setOnClickListener(this);
        setCartRelativeViewVisiable(View.GONE);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);


        label = (TextView) findViewById(R.id.title_label);
        findViewById(R.id.switchInput).setOnClickListener(this);

        setTitleNScannerText();

        isShowGuideView();

        findViewById(R.id.back).setOnClickListener(this);

        barcodeScannerView.setTorchListener(this);


        textTip = (TextView) findViewById(R.id.textTip);

    }

    /**
     * Applies one visibility value to all seven cart-bar views at once; the added-goods label is
     * not among them and is driven by its own animation.
     */
    private void setCartRelativeViewVisiable(int code) {
        mGoScanBuy.setVisibility(code);
        mTvGoPurchase.setVisibility(code);
        mTotalTip.setVisibility(code);
        mTotalAmount.setVisibility(code);
        mTvDiscountSpec.setVisibility(code);
        mGoodsNum.setVisibility(code);
        mBottomBg.setVisibility(code);
    }

    /**
     * Shows the guide overlay only while the stored flag is still at its default of true, and
     * writes false at once, so the guide appears once even if the user never taps its button.
     */
    private void isShowGuideView() {
        boolean firstTimeEnter = SPUtils.getInstance().getBoolean("firstTimeEntenScanner", true);
        if (firstTimeEnter) {
            findViewById(R.id.viewstubTip).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_submit).setOnClickListener(this);
            // A null click listener still makes the overlay root clickable, so taps on it are
            // consumed instead of reaching the views beneath.
            mTipRoot = findViewById(R.id.viewstub_tip_root);
            mTipRoot.setBackgroundColor(ActivityCompat.getColor(this, R.color.gray_666666));
            mTipRoot.setOnClickListener(null);
            SPUtils.getInstance().put("firstTimeEntenScanner", false);
        }
    }

    /**
     * Root of the guide overlay; assigned only on first entry, and btn_submit slides it
     * off-screen.
     */
    private View mTipRoot;

    /**
     * Keeps the system keyboard away so only the custom number pad writes into mEditText; the
     * public setShowSoftInputOnFocus method is looked up by reflection, and if that fails the
     * exception is printed and only the window soft-input flag remains.
     */
    private void hideSystemKeybord() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> c = EditText.class;
            Method setShowSoftInputOnFocus = c.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(mEditText, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title prefers the intent's storeName, then HomePageFragment.mStoreName, and only when
     * both are empty uses the intent title or the default text; for example, an empty extra with
     * mStoreName "A" shows "A". shopName is kept for preOrder and for the hand-off to
     * ScanCodePurchaseActivity.
     */
    private void setTitleNScannerText() {
        barcodeScannerView.setStatusText("");
        shopName = getIntent().getStringExtra("storeName");
        if (TextUtils.isEmpty(shopName)) {
            shopName = HomePageFragment.mStoreName;
        }
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "扫描二维码";
        }
        label.setText(TextUtils.isEmpty(shopName) ? title : shopName);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            textTip.setText(content);
        }
    }

    /**
     * Reached from the switchFlash case in onClick; the view argument is not used.
     */
    public void switchFlash(View view) {
        if (isOff) {
            barcodeScannerView.setTorchOff();
        } else {
            barcodeScannerView.setTorchOn();
        }
        isOff = !isOff;
    }

    /**
     * Check if the device's camera has a Flashlight.
     *
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capturePause();
    }

    private void capturePause() {
        capture.onPause();
    }

    private void captureOnResume() {
        capture.onResume();
    }

    @Override
    protected void onDestroy() {
        cancelAnimator();
        super.onDestroy();

        capture.setDecodeContinousResultListener(null);

        capture.onDestroy();
    }

    /**
     * Each animator is created lazily and may still be null; animatorSetAll, for instance, exists
     * only after the first goods name arrives.
     */
    private void cancelAnimator() {
        if (animatorIn != null && animatorIn.isRunning()) {
            animatorIn.cancel();
        }
        if (animatorOut != null && animatorOut.isRunning()) {
            animatorOut.cancel();
        }
        if (animatorSetAll != null && animatorSetAll.isRunning()) {
            animatorSetAll.cancel();
        }
        if (animatorSetReset != null && animatorSetReset.isRunning()) {
            animatorSetReset.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!Utils.isFastClick()) {
                    if (isInputViewShow) {
                        captureOnResume();
                        viewOut(viewStubLayout);
                    } else {
                        finish();
                    }
                }
                break;
            // Hands over to ScanCodePurchaseActivity with the shop name and a from-shop-scan flag,
            // then finishes this screen.
            case R.id.go_scan_buy:
                if (!Utils.isFastClick()) {
                    startActivity(new Intent(this, ScanCodePurchaseActivity.class)
                            .putExtra("storeName", shopName)
                            .putExtra("isFromShopScan", true));
                    finish();
                }
                break;
            // Empty cart: toast and stop. Not logged in: open authentication. Otherwise place the
            // pre-order with the stored cart state.
            case R.id.tv_go_purchase:
                if (!Utils.isFastClick()) {
                    if (mData.isEmpty()) {
                        ToastUtil.showShortToast(R.string.nothing_add);
                        return;
                    }
                    if (!UserLoginInfo.getInstance().isLogin()) {
                        startActivity(new Intent(this, AuthenticationActivity.class));
                    } else {
                        goPreOrder();
                    }

                }
                break;
            // A null viewStubLayout means the input stub has not been shown yet, so the first
            // visit makes it visible and wires up its views, number pad and watcher; later visits
            // just show the existing root. The panel then opens with empty text and a disabled
            // sure button, and decoding is paused.
            case R.id.switchInput:
                if (viewStubLayout == null) {
                    findViewById(R.id.InputViewStub).setVisibility(View.VISIBLE);
                    findViewById(R.id.switchScanner).setOnClickListener(this);
                    mEditText = (EditText) findViewById(R.id.editText);
                    CustomNumberKeybordView keybord = (CustomNumberKeybordView) findViewById(R.id.keybord);
                    keybord.setTargetEditView(mEditText);
                    mSure = findViewById(R.id.sure);
                    mSure.setOnClickListener(this);
                    viewStubLayout = findViewById(R.id.input_viewStub_root);
                    // The null listener makes the panel root clickable, so taps on it do not fall
                    // through to the scanner behind it.
                    viewStubLayout.setOnClickListener(null);
                    hideSystemKeybord();
                    addTextWatcher();
                } else {
                    viewStubLayout.setVisibility(View.VISIBLE);
                }
                if (!Utils.isFastClick()) {
                    mEditText.setText("");
                    mSure.setEnabled(false);
                    viewIn(viewStubLayout);
                    capturePause();
                }
                break;

            // Empty input gets a toast; anything else goes to addCart exactly like a scanned code.
            case R.id.sure:
                if (Utils.isFastClick()) {
                    return;
                }
                String input = mEditText.getText().toString();
                if (mEditText != null) {
                    if (TextUtils.isEmpty(input)) {
                        ToastUtil.showShortToast("二维码输入不能为空");
                    } else {
                        mPresenter.addCart(input);
                    }
                }
                break;

            // Resumes decoding and slides the input panel back off-screen.
            case R.id.switchScanner:
                if (!Utils.isFastClick()) {
                    captureOnResume();
                    viewOut(viewStubLayout);
                }
                break;
            case R.id.switchFlash:
                switchFlash(view);
                break;
            // The guide overlay is moved off-screen by translation; its visibility stays VISIBLE.
            case R.id.btn_submit:
                if (!Utils.isFastClick()) {
                    viewOut(mTipRoot);
                }

                break;
        }
    }

    /**
     * Keeps the sure button enabled only while the field holds at least one character.
     */
    private void addTextWatcher() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    if (mSure != null) {
                        mSure.setEnabled(true);
                    }
                } else {
                    if (mSure != null) {
                        mSure.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * 添加成功后 隐藏成功提示
     *
     * @param view
     */
    private void showNGone(final View view) {
        // The animators are built once, against the view passed on the first call, and reused
        // afterwards. Pop-in takes 200ms (scale 0→1.2→1, fade in); the shrink-and-drift set waits
        // for both a 2000ms delay and the pop-in, which both start at time zero, so it begins at
        // 2000ms and the whole run ends at 2200ms.
        if (animatorSetAll == null) {
            animatorSetAll = new AnimatorSet();
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.2f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.2f, 1f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            );
            animatorSet1.setDuration(200);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, 0),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 0),
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0),
                    ObjectAnimator.ofFloat(view, "translationX", 0f, -mTransaltionX),
                    ObjectAnimator.ofFloat(view, "translationY", 0, mTransaltionX)
            );
            animatorSet2.setDuration(200);

            animatorSetAll.play(animatorSet2).after(2000).after(animatorSet1);
            animatorSetAll.setupStartValues();
            // On end or cancel the translation snaps back to zero, so the next pop-in starts from
            // the label's own position.
            animatorSetAll.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    animatorReset(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorReset(view);
                }
            });
        }
        // A new goods name restarts the sequence from the beginning; cancelling fires the reset
        // listener first.
        if (animatorSetAll.isRunning()) {
            animatorSetAll.cancel();
        }
        animatorSetAll.start();


    }

    /**
     * A zero-duration set that moves the translation from the drift offset back to zero; built
     * once, for the first view passed.
     */
    private void animatorReset(View view) {
        if (animatorSetReset == null) {
            animatorSetReset = new AnimatorSet();
            ObjectAnimator x = ObjectAnimator.ofFloat(view, "translationX", -mTransaltionX, 0f);
            ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationY", mTransaltionX, 0);
            animatorSetReset.playTogether(x, y);
        }

        animatorSetReset.setDuration(0).start();
    }


    /**
     * Each call builds a new 300ms slide from the right screen edge to zero and replaces
     * animatorIn, so cancelAnimator reaches only the latest one.
     */
    public void viewIn(View view) {
        animatorIn = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0);
        if (!animatorIn.isRunning()) {
            animatorIn.setDuration(300);
            animatorIn.start();
        }
        isInputViewShow = true;
    }

    /**
     * The panel is only translated to screenWidth and stays VISIBLE off-screen; the switchInput
     * branch sets it VISIBLE again anyway.
     */
    public void viewOut(View view) {
        animatorOut = ObjectAnimator.ofFloat(view, "translationX", 0, screenWidth);
        if (!animatorOut.isRunning()) {
            animatorOut.setDuration(300);
            animatorOut.start();
        }
        isInputViewShow = false;
    }

    @Override
    public void showGoods(List<CartGoodsItem> list, List<CartGoodsItem> elist, List<String> idList) {
        itemIdList = idList;
        mData = elist;
    }

    @Override
    public void showTotalPrice(String price) {
        mTotalAmount.setText(price);
    }

    @Override
    public void showDiscountAndMaxCount(String discount, String discountAmount, int maxCount) {
        this.discount = discount;
        mTvDiscountSpec.setText(getString(R.string.goods_spec, discount));
    }

    @Override
    public void showMessage(String msg) {
        runOnUiThread(() -> ToastUtil.showShortToast(msg));
    }

    @Override
    public void isNeedPackage(boolean ed) {

    }

    @Override
    public void setTotalNum(String num) {
        if (Utils.parseInt(num) <= 0) {
            setCartRelativeViewVisiable(View.GONE);
        } else {
            setCartRelativeViewVisiable(View.VISIBLE);
            mGoodsNum.setText(num);
        }
    }

    @Override
    public void goodsName(String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGoodName.setText(name);
                mGoodName.setVisibility(View.VISIBLE);
                showNGone(mGoodName);
                if (isInputViewShow) {
                    captureOnResume();
                    viewOut(viewStubLayout);

                    ToastUtil.showShortToast(R.string.add_shop_cart_success);
                }
            }
        });

    }

    @Override
    public void reOperation(String error) {
    }


    /**
     * Sends the cart state stored by the callbacks: the goods list, the item ids, the shop name,
     * the discount and the packaging flag.
     */
    private void goPreOrder() {
        mPresenter.preOrder(mData, itemIdList, shopName, discount, isNeedPkg);
    }

    @Override
    public void finishAct() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!Utils.isFastClick()) {
            if (isInputViewShow) {
                captureOnResume();
                viewOut(viewStubLayout);
            } else {
                super.onBackPressed();
            }

        }
    }
}
