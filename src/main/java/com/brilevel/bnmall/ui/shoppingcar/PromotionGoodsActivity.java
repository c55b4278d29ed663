/*
 * Screen listing the goods of one promotion, where the user ticks items, edits quantities and
 * confirms. The PROMOTION_TYPE extra picks the mode in initUI: "7", "8" and "15" build a request
 * from the extras and load rows through the presenter with a visible total; "9" and "10" show rows
 * placed beforehand in the static list by setGoodsList, and "10" also shows a confirm button.
 * Ticks and quantity edits update the beans in mCarModalList and the running total mAllAmount, and
 * closing the keyboard can apply a pending quantity. Confirm passes the list to the presenter, and
 * updateFinish closes the screen.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.shoppingcar.QueryGoodsPromByPromTypeReq;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.utils.StringUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.utils.keyboard.KeyboardStateHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PromotionGoodsActivity extends BaseTitleActivity<PromotionGoodsContract.Presenter> implements PromotionGoodsContract.View {
    //shopid query key
    public static final String SHOP_ID = "shop_id";
    //shop type query key
    public static final String SHOP_TYPE = "shop_type";
    //skuno query key
    public static final String SKUNO = "SkuNo";
    // promotionid query key
    public static final String PROMOTION_RULE = "PromotionRule";
    //promotion type
    public static final String TYPE = "type";
    /**
     * Extra holding the type code read into mType; it picks the branch in initUI and the action in
     * onClick.
     */
    public static final String PROMOTION_TYPE = "PromotionType";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.confirm)
    TextView mConfirm;

    @BindView(R.id.confirm2)
    TextView mConfirm2;

    @BindView(R.id.amount)
    TextView mAmount;

    @BindView(R.id.amount_container)
    View mAmountContainer;

    @BindView(R.id.root)
    View mRoot;

    @BindView(R.id.space)
    View mSpace;

    private PromotionGoodsAdapater mPromotionGoodsAdapater;
    private LinearLayoutManager mLayoutManager;

    /**
     * Static so setGoodsList can fill it before the activity exists; every instance shares it, and
     * onDestroy does not clear it, so it keeps its rows until the next setGoodsList.
     */
    private static List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> mList = new ArrayList<>();
    /**
     * Rows shown by the adapter; the listeners index it with adapter positions and cast each entry
     * to GoodsBean.
     */
    private List<MultiItemEntity> mCarModalList = new ArrayList<MultiItemEntity>();
    private QueryGoodsPromByPromTypeReq mReq;

    /**
     * Sum of price times quantity over ticked rows, kept with BigDecimal arithmetic in addMoney;
     * it changes only through the two listeners below, and loading or adding rows leaves it
     * untouched.
     */
    private double mAllAmount;

    private  String mType;

    private String mShopId;

    private String mShopType;

    private boolean mIsInputFinish; //是否输入完成，软键盘关闭

    private KeyboardStateHelper.SoftKeyboardStateListener mKeyboardListener;

    private KeyboardStateHelper mKeyboardStateHelper;

    /**
     * Row and quantity recorded when an edit finishes with stock 0, then written back by the
     * keyboard-closed handler.
     */
    private int mLastChangePostion;

    private int mLastChangeNum;

    /**
     * list must be non-null, since it is iterated directly. Each bean's string flag becomes the
     * boolean used for ticking: "Y" gives true, and anything else, null included, gives false. The
     * beans themselves are added, so later changes on screen act on the caller's objects.
     */
    public static void setGoodsList(List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> list) {
        if (mList.size() > 0) {
            mList.clear();
        }
        for (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean : list
                ) {
            boolean selected = "Y".equals(goodsBean.getSelected()) ? true : false;
            goodsBean.setSeleced(selected);
        }
        mList.addAll(list);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_goods_act);
        mPresenter = new PromotionGoodsPresenter(this);
    }

    @Override
    public void initUI() {
        super.initUI();
        Bundle bundle = getIntent().getExtras();
        // Without extras mType stays null and the switch below takes no branch, so creatReq never
        // receives a null bundle.
        if (bundle != null) {
            mType = bundle.getString(PROMOTION_TYPE, "");
            mShopId = bundle.getString(SHOP_ID);
            mShopType = bundle.getString(SHOP_TYPE);
        }
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The first flag is true only for type "9", the second only for type "10".
        mPromotionGoodsAdapater = new PromotionGoodsAdapater(mCarModalList, "9".equals(mType)?true:false, "10".equals(mType)?true:false);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off above, so setData on one row redraws it without a
        // cross-fade.
        mPromotionGoodsAdapater.setHasStableIds(true);
        mRecyclerView.setAdapter(mPromotionGoodsAdapater);
        switch (mType == null ? "" : mType) {
            case "7":
            case "8":
            case "15":{
                mAmountContainer.setVisibility(View.VISIBLE);
                setTvTitleText(R.string.goods_list);
                // creatReq must run before loadData, which sends mReq.
                creatReq(bundle);
                loadData();
                break;
            }
            case "9":{
                setTvTitleText(R.string.gift);
                mSpace.setVisibility(View.GONE);
                // Types "9" and "10" show the rows from setGoodsList without contacting the
                // presenter.
                mPromotionGoodsAdapater.addData(mList);
                break;
            }
            case "10":{
                setTvTitleText(R.string.addbuy_goods);
                mConfirm.setVisibility(View.VISIBLE);
                mPromotionGoodsAdapater.addData(mList);
                break;
            }

        }
        setOnItemChildClickListener();
        setNumberChangeListener();
        addKeyboardListener();
    }

    private void setNumberChangeListener() {
        mPromotionGoodsAdapater.setNumberChangedListener(new ShoppingCarListAdapter.NumberChangedListener() {
            @Override
            public void onNumberChangedListener(int number, int position, int stock, boolean isInputFinish) {

                // A zero quantity, or a row no longer in the list, is ignored, and the quantity and
                // total stay unchanged.
                if (number == 0 || position < 0) {
                    return;
                }
                ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mCarModalList.get(position);
                // Quantity before this change, kept so that only the difference is added to the
                // total.
                int lastNumber = Utils.parseInt(goodsBean.getNum());
                int num;
                // When input finishes, the new number goes into the bean without refreshing the
                // row, and mIsInputFinish is set only when stock is 0. In that case the position
                // and number are saved so the keyboard-closed handler can write them back and
                // refresh the row. While the user is still typing, the row is refreshed at once.
                if (isInputFinish) {
                    mIsInputFinish =
                            stock == 0 ? true : false;
                    mLastChangePostion = position;
                    mLastChangeNum = number;
                    goodsBean.setNum("" + number);
                } else {
                    mIsInputFinish = false;
                    goodsBean.setNum("" + number);
                    mPromotionGoodsAdapater.setData(position, goodsBean);
                }
                num = Utils.parseInt(goodsBean.getNum());
                if (goodsBean.isSeleced()) {
                    // Only ticked rows count, and only by the change: going from 2 to 5 at price
                    // 3.5 adds 3 × 3.5 = 10.5.
                    mAllAmount = addMoney(mAllAmount, num - lastNumber, Utils.parseDouble(goodsBean.getPrice()));
                }
                mAmount.setText("¥ " + StringUtil.roundOfDecimal(String.valueOf(mAllAmount), 2));
            }
        });
    }

    private void setOnItemChildClickListener() {
        mPromotionGoodsAdapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = (GoodsBean) mCarModalList.get(position);
                switch (view.getId()) {
                    // Tapping the row body opens the goods detail URL.
                    case R.id.container:
                        UrlParseUtil.openUrl(PromotionGoodsActivity.this, goodsBean.getDetailUrl());
                        break;
                    case R.id.radio_isSelected:
                        // The checkbox has already toggled, so its checked state is the new
                        // selection.
                        boolean selected = ((CheckBox) view).isChecked();
                        goodsBean.setSeleced(selected);
                        mPromotionGoodsAdapater.setData(position, goodsBean);
                        if (selected) {
                            // Ticking adds quantity × price, and unticking subtracts it and clamps
                            // at zero: a total of 10 with 3 × 4 removed gives -2, which is stored
                            // as 0.
                            mAllAmount = addMoney(mAllAmount, Utils.parseInt(goodsBean.getNum()), Utils.parseDouble(goodsBean.getPrice()));
                        } else {
                            mAllAmount = addMoney(mAllAmount, -Utils.parseInt(goodsBean.getNum()), Utils.parseDouble(goodsBean.getPrice()));
                            if (mAllAmount < 0)
                                mAllAmount = 0.0;
                        }
                        mAmount.setText("¥ " + StringUtil.roundOfDecimal(String.valueOf(mAllAmount), 2));
                        break;
                }
            }
        });
    }

    private void addKeyboardListener() {
        // register the SoftKeyboardStateHelper
        mKeyboardStateHelper = new KeyboardStateHelper(mRoot);
        mKeyboardListener = new KeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Applies the number saved when the last edit finished with stock 0, refreshes
                // that row and clears the flag; both branches clear focus so the edited field
                // loses its cursor.
                if (mIsInputFinish) {
                    mRoot.clearFocus();
                    GoodsBean goodsBean = (GoodsBean) mCarModalList.get(mLastChangePostion);
                    goodsBean.setNum("" + mLastChangeNum);
                    mPromotionGoodsAdapater.setData(mLastChangePostion, goodsBean);
                    mIsInputFinish = false;
                } else {
                    mRoot.clearFocus();
                }
            }
        };
        mKeyboardStateHelper.addSoftKeyboardStateListener(mKeyboardListener);
    }

    @OnClick({R.id.confirm, R.id.confirm2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
            case R.id.confirm2:{
                // Type "10" sends the list with shop id and shop type through updateAddBuyGoods;
                // every other type uses addCartItemList with the list alone.
                if ("10".equals(mType)) {
                    mPresenter.updateAddBuyGoods(mCarModalList, mShopId, mShopType);
                } else {
                    mPresenter.addCartItemList(mCarModalList);
                }
                break;
            }
        }
    }

    /**
     * Sku number and promotion number are set only when present and non-empty; store number, store
     * type and promotion type are always set, even when null.
     */
    private void creatReq(Bundle bundle) {
        mReq = new QueryGoodsPromByPromTypeReq();
        String skuNo = bundle.getString(SKUNO);
        if (!TextUtils.isEmpty(skuNo))
            mReq.setSkuNo(skuNo);
        String promotionId = bundle.getString(PROMOTION_RULE);
        if (!TextUtils.isEmpty(promotionId))
            mReq.setPromNo(promotionId);
        mReq.setStoreNo(mShopId);
        mReq.setStoreType(mShopType);
        mReq.setPromType(mType);
    }

    private void loadData() {
        mPresenter.loadData(mReq);
    }

    /**
     * BigDecimal.valueOf goes through the decimal string form of each double, so 0.1 + 2 × 0.1
     * gives 0.3 with no binary rounding error; a negative count subtracts.
     */
    private static double addMoney(double total, int count, double price) {
        return BigDecimal.valueOf(total)
                .add(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)))
                .doubleValue();
    }


    @Override
    public void loadDataFinish(List<MultiItemEntity> list) {
        // Appends to the rows already shown rather than replacing them.
        mPromotionGoodsAdapater.addData(list);
    }

    @Override
    public void updateFinish() {
        finish();
    }

    @Override
    public void loadDataError(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both the state listener and the layout listener so the helper, tied to mRoot,
        // stops calling into this activity.
        if (mKeyboardStateHelper != null) {
            mKeyboardStateHelper.removeSoftKeyboardStateListener(mKeyboardListener);
            mKeyboardStateHelper.removeGlobalLayoutListener();
        }
        mCarModalList.clear();
    }

    /**
     * Style name handed to the base activity for the status bar.
     */
    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
}
