/*
 * Shows a scan-to-buy cart for one store. Codes come from the launching intent or from the barcode
 * scanner and go to the presenter to be added to the cart. The presenter reports back through the
 * view callbacks, which fill the list, total, discount and quantity limit. Quantity edits from the
 * cart adapter go to the presenter at once, or, for typed input, wait until the soft keyboard
 * closes. The needUpdate and currentCode fields are set in onActivityResult and read in onResume,
 * and they decide whether resuming adds a scanned code, reloads the cart, or both. Checkout needs
 * a non-empty cart and a logged-in user, and it passes the cart lists from the last showGoods call
 * to preOrder.
 */
package com.brilevel.bnmall.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.cart.ScanPurchaseContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.shoppingcar.CartGoodsItem;
import com.brilevel.bnmall.presenter.cart.ScanPurchasePresenter;
import com.brilevel.bnmall.ui.BaseActivity;
import com.brilevel.bnmall.ui.MainActivity;
import com.brilevel.bnmall.ui.QrCodeScannerActivity;
import com.brilevel.bnmall.ui.ShopScanPurchaseActivity;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.utils.keyboard.KeyboardStateHelper;
import com.brilevel.bnmall.widget.CommonExceptLayout;
import com.brilevel.bnmall.widget.MyDividerItemDecoration;
import com.brilevel.zxing.integration.android.IntentIntegrator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanCodePurchaseActivity extends BaseActivity<ScanPurchaseContract.Presenter> implements ScanPurchaseContract.View, CartAdapter.onChangeGoodsNumListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_cart)
    RecyclerView mShopCart;
    @BindView(R.id.root_view)
    ViewGroup mRootView;
    @BindView(R.id.tv_go_purchase)
    TextView mGoPurchase;
    @BindView(R.id.total_amount)
    TextView mTotalAmount;
    @BindView(R.id.tv_discount_spec)
    TextView tvDiscountSpec;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;
    @BindView(R.id.tv_storeName)
    TextView mStoreName;
    @BindView(R.id.tv_clear_cart)
    TextView mClearCart;
    @BindView(R.id.text1)
    TextView mScanText;
    @BindView(R.id.go_scan_buy)
    View mGoScanBuy;

    /**
     * Passed to preOrder as the packaging flag; the isNeedPackage callback leaves it as it is.
     */
    boolean isNeedPkg = true;

    private CartAdapter adapter;
    /**
     * Code from the intent's "code" extra, which initUI adds to the cart once when it is
     * non-empty.
     */
    String barCode = null;
    private Handler mHandler = new Handler();
    private List<CartGoodsItem> mData = new ArrayList<>();
    private List<String> itemIdList = new ArrayList<>();
    /**
     * Last discount text reported by showDiscountAndMaxCount and forwarded to preOrder; it stays
     * empty until that callback runs.
     */
    private String discount = "";
    /**
     * itemId, selected and salesType hold the item from the latest changeNum call, so the
     * keyboard-close listener sends its count for the right item.
     */
    private String itemId;
    private String selected;
    private String salesType = "0";
    /**
     * Last typed quantity from changeNum; it is sent when the keyboard closes only if it is above
     * zero.
     */
    private int mLastChangeNum;
    /**
     * False while a typed quantity differs from the cart count and has not been sent yet.
     */
    private boolean mIsInputFinish;
    private KeyboardStateHelper.SoftKeyboardStateListener mKeyboardListener;
    private KeyboardStateHelper mKeyboardStateHelper;
    /**
     * Whether onResume reloads the cart; a scan result and clearCart set it to false, and
     * goPurchase sets it back to true.
     */
    private boolean needUpdate = true;

    private String shopName;

    /**
     * Intent extra key for the store name, which is shown in the header, passed to preOrder and
     * handed on when ShopScanPurchaseActivity is opened.
     */
    public static final String STORE_NAME = "storeName";

    /**
     * Boolean extra; when true, the scan button and back navigation go to ShopScanPurchaseActivity
     * instead of opening the scanner here.
     */
    public static final String IS_FROM_SHOPSCAN = "isFromShopScan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmeng_scan_purchase_cart);
        // Pull-to-refresh is off; the cart is reloaded through the refresh listener of the except
        // layout set up in initUI.
        if (null != mSwipeRefresh) {
            mSwipeRefresh.setEnabled(false);
        }

        if (getIntent() == null) {
            finish();
            return;
        }
        mGoScanBuy.setVisibility(View.VISIBLE);

        mPresenter = new ScanPurchasePresenter(this);
    }

    /**
     * Commits a typed quantity when the soft keyboard closes. For example, with a cart count of 3
     * and a typed 5, changeNum leaves mIsInputFinish false and mLastChangeNum at 5, so closing the
     * keyboard calls modifyGoodsCount with 5 and then marks the input finished.
     */
    private void addKeyboardListener() {
        mKeyboardStateHelper = new KeyboardStateHelper(mRootView);
        mKeyboardListener = new KeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardClosed() {
                if (mRootView != null) {
                    mRootView.requestFocus();
                }
                if (!mIsInputFinish) {
                    // A typed zero or an empty selected value sends nothing, yet the input is
                    // still marked finished, so a later close does not send it again.
                    if (!TextUtils.isEmpty(selected) && mLastChangeNum > 0)
                        mPresenter.modifyGoodsCount(itemId, mLastChangeNum, selected, salesType);
                    mIsInputFinish = true;
                }
            }

            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {
            }
        };
        mKeyboardStateHelper.addSoftKeyboardStateListener(mKeyboardListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the listener that onPause removed, and lets its callbacks run again.
        if (mKeyboardStateHelper != null) {
            mKeyboardStateHelper.addSoftKeyboardStateListener(mKeyboardListener);
            mKeyboardStateHelper.setPauseListener(false);
        }
        // A code from the scanner reaches onActivityResult before onResume, so the add request is
        // sent here, once per scan.
        if (!TextUtils.isEmpty(currentCode)) {
            mPresenter.addCart(currentCode);
            currentCode = "";
        }

        // Reloads only once mInitFinished is set outside this class, and only if no scan result or
        // clearCart call has cleared needUpdate.
        if (mInitFinished && needUpdate)
            mPresenter.queryCart();
    }

    /**
     * Scanned code waiting for onResume; an empty value means nothing is pending.
     */
    private String currentCode = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results carrying the request code that goScanBuy uses are handled here; all others
        // go to the base class.
        if (requestCode != 49374) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // onResume skips a null or empty code, so a scan with no contents adds nothing.
        currentCode = IntentIntegrator.parseActivityResult(resultCode, intent).getContents();
        // Stops this and later resumes from reloading the cart until goPurchase sets needUpdate
        // back to true.
        needUpdate = false;
    }

    @Override
    protected void onPause() {
        // Pauses and detaches the keyboard listener, so a keyboard close while in the background
        // sends no count update.
        super.onPause();
        if (mKeyboardStateHelper != null) {
            mKeyboardStateHelper.setPauseListener(true);
            mKeyboardStateHelper.removeSoftKeyboardStateListener(mKeyboardListener);
        }
    }

    @Override
    public void onDestroy() {
        barCode = null;
        if (mShopCart != null) {
            // Detaching the adapter and removing pending handler posts keeps a delayed reOperation
            // task from starting MainActivity after this activity is destroyed.
            mShopCart.setAdapter(null);
        }
        adapter = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mKeyboardStateHelper.removeGlobalLayoutListener();
        super.onDestroy();
    }

    @Override
    public void initUI() {
        super.initUI();

        addKeyboardListener();

        mGoPurchase.setText("去结算");
        mScanText.setVisibility(View.VISIBLE);

        shopName = getIntent().getStringExtra(STORE_NAME);
        mStoreName.setText(shopName);

        // Stays hidden until showGoods reports a non-empty cart.
        mClearCart.setVisibility(View.GONE);

        mShopCart.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mShopCart.addItemDecoration(new MyDividerItemDecoration(this, MyDividerItemDecoration.VERTICAL_LIST));
        // Starts with no data; showGoods fills it through setNewData.
        adapter = new CartAdapter(null);
        View view = getLayoutInflater().inflate(R.layout.layout_cart_footer, mShopCart, false);
        adapter.addFooterView(view);
        // Routes quantity changes from the adapter to changeNum.
        adapter.setListener(this);
        mShopCart.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        barCode = getIntent().getStringExtra("code");
        isFromShopScan = getIntent().getBooleanExtra(IS_FROM_SHOPSCAN, false);
        // The shop-scan flag is passed to the presenter before the first addCart call below.
        if (isFromShopScan)
            ((ScanPurchasePresenter) mPresenter).setShopScanStoreNo(true);
        if (!TextUtils.isEmpty(barCode))
            mPresenter.addCart(barCode);
        // Wraps the list so empty and error states can be shown over it; its refresh button
        // reloads the cart.
        mExceptLayout = CommonExceptLayout.on(mShopCart);
        mExceptLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.queryCart();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back(View view){
        // Detaches the keyboard listener as onPause does, then follows the same path as
        // onBackPressed.
        if (mKeyboardStateHelper != null) {
            mKeyboardStateHelper.setPauseListener(true);
            mKeyboardStateHelper.removeSoftKeyboardStateListener(mKeyboardListener);
        }
        backToShopScanPurchaseActivity();
        super.onBackPressed();
    }

    @OnClick(R.id.tv_clear_cart)
    public void clearCart(View view) {
        // Cleared even when the cart is empty, so the next resume skips the reload.
        needUpdate = false;
        if (adapter.getData().isEmpty())
            return;
        // The presenter clears the cart only after the user confirms; because of observeOn, the
        // confirm callback runs on an io thread.
        Utils.confirmDialog(ScanCodePurchaseActivity.this, getString(R.string.clean_cart))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer ignored) throws Exception {
                        mPresenter.clearCart();
                    }
                });
    }

    @OnClick(R.id.go_scan_buy)
    public void goScanBuy(View view) {
        // From shop scan, this reopens ShopScanPurchaseActivity and finishes; otherwise it opens
        // the scanner with the request code that onActivityResult checks.
        if (isFromShopScan) {
            startActivity(new Intent(this, ShopScanPurchaseActivity.class).putExtra(STORE_NAME, shopName));
            finish();
        } else
            startActivityForResult(new Intent(this, QrCodeScannerActivity.class)
                    .putExtra("title", getString(R.string.scan_goods_barcode))
                    .putExtra("content", getString(R.string.barcode_content))
                    .setAction("com.google.zxing.client.android.SCAN"), 49374);
    }

    private boolean isFromShopScan = false;//判断是否是从open shopScanPurchaseActivity调用的本activity

    @Override
    public void onBackPressed() {
        backToShopScanPurchaseActivity();
        super.onBackPressed();
    }

    /**
     * Only when launched from shop scan, reopens ShopScanPurchaseActivity with the store name
     * before super.onBackPressed closes this activity.
     */
    private void backToShopScanPurchaseActivity() {
        if (isFromShopScan) {
                startActivity(new Intent(this, ShopScanPurchaseActivity.class).putExtra(STORE_NAME, shopName));
        }
    }


    @OnClick(R.id.tv_go_purchase)
    public void goPurchase(View view) {
        // An empty cart shows a toast, and a logged-out user is sent to sign in; only otherwise is
        // the pre-order sent.
        if (adapter.getData().isEmpty()) {
            ToastUtil.showShortToast(R.string.nothing_add);
            return;
        }
        if (!UserLoginInfo.getInstance().isLogin()) {
            startActivity(new Intent(this, AuthenticationActivity.class));
            return;
        }
        goPreOrder();
        // Turns the reload back on, so the next resume queries the cart again.
        needUpdate = true;
    }


    private void goPreOrder() {
        // Uses mData and itemIdList from the latest showGoods call and the discount from the
        // latest showDiscountAndMaxCount call.
        mPresenter.preOrder(mData, itemIdList, shopName, discount, isNeedPkg);
    }

    /**
     * args are the message, item id, count and sales type; the item is deleted only after the user
     * confirms, and that callback runs on an io thread.
     */
    private void delGoods(String... args) {
        Utils.confirmDialog(ScanCodePurchaseActivity.this, args[0])
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer ignored) throws Exception {
                        mPresenter.delCartItem(args[1], args[2], args[3]);
                    }
                });
    }

    @Override
    public void showGoods(List<CartGoodsItem> goods, List<CartGoodsItem> data, List<String> ids) {
        // data and ids are kept for preOrder, while goods is the list that the cart shows.
        this.mData = data;
        this.itemIdList = ids;
        // An empty cart hides the clear-cart button and shows the empty image; otherwise the
        // content view comes back.
        if (goods.isEmpty()) {
            mClearCart.setVisibility(View.GONE);
            adapter.setNewData(goods);
            mExceptLayout.showEmptyView(R.drawable.empty_img_cart, getString(R.string.nothing_add));
        } else {
            mClearCart.setVisibility(View.VISIBLE);
            mExceptLayout.showContentView();
            adapter.setNewData(goods);
        }
    }

    @Override
    public void setTotalNum(String num) {
    }

    @Override
    public void showTotalPrice(String price) {
        mTotalAmount.setText(getString(R.string.goods_price, price));
    }

    @Override
    public void showDiscountAndMaxCount(String discount, String maxCount, int allCount) {
        this.discount = discount;
        tvDiscountSpec.setText(getString(R.string.goods_spec, discount));
        if (adapter != null) {
            // Adding stays possible only while the total count is below the maximum: with maxCount
            // "10", an allCount of 9 enables adding and an allCount of 10 disables it.
            int max = Utils.parseInt(maxCount);
            adapter.setMaxNum(max);
            adapter.setEnableAddGoods(allCount < max);
        }
    }

    @Override
    public void isNeedPackage(boolean needPackage) {

    }

    @Override
    public void goodsName(String goodsName) {

    }

    @Override
    public void showMessage(String msg) {
        // Posted to the main thread, so callers on other threads can also use it.
        runOnUiThread(() -> ToastUtil.showShortToast(msg));
    }

    @Override
    public void reOperation(final String msg) {
        // After 500 ms, shows the message, opens MainActivity and finishes; onDestroy removes the
        // post if it is still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(msg);
                startActivity(new Intent(ScanCodePurchaseActivity.this, MainActivity.class));
                getActivity().finish();
            }
        }, 500);
    }

    @Override
    public void finishAct() {

    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_BLUE";
    }


    /**
     * 修改购物车商品数量
     * <p>
     * goodsNum：实际输入数量
     */
    @Override
    public void changeNum(String id, int goodsNum, int realNum, String selected, String salesType, boolean isFinish) {
        // The item fields are stored on every call, so onSoftKeyboardClosed sends the count for
        // the item edited last.
        this.itemId = id;
        this.selected = selected;
        this.salesType = salesType;
        // Typed input is held until the keyboard closes. When goodsNum equals realNum nothing
        // changed, so it counts as already finished.
        if (isFinish) {
            mIsInputFinish = goodsNum == realNum;
            mLastChangeNum = goodsNum;
        } else {
            // Button changes apply at once; a count of zero or less asks to delete the item,
            // passing realNum as the count, and sales type "4" gets a different confirmation
            // message from other types.
            if (goodsNum > 0) {
                mPresenter.modifyGoodsCount(id, goodsNum, selected, salesType);
            } else {
                delGoods(salesType.equals("4") ? "是否删除该组合全部商品" : "是否删除该商品", id, realNum + "", salesType);
            }

        }
    }

    @Override
    public void delCartItem(String... args) {
        // args are the id, count and sales type, placed after the confirmation message for
        // delGoods.
        delGoods(args[2].equals("4") ? "是否删除该组合全部商品" : getString(R.string.is_del_goods), args[0], args[1], args[2]);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CartGoodsItem item = (CartGoodsItem) adapter.getItem(position);
        // Only the goods_item child opens the item's detail URL; clicks on other children do
        // nothing.
        switch (view.getId()) {
            case R.id.goods_item:
                UrlParseUtil.openUrl(this, item.getDetailUrl());
                break;
        }
    }

}
