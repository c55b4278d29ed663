/*
 * Shows the shopping cart as one RecyclerView list with an address header, a bottom bar holding
 * the visible shop's totals, and an edit mode for selecting and deleting rows.
 * ShoppingCarPresenter loads and changes the cart and reports back through this view's callbacks:
 * loadDataFinish, setShopList, setContactInfo, setOutDeliveryPosition and loadDataActionType. Row
 * taps arrive through the adapter's child-click and number-change listeners. mCarModalList is the
 * adapter's own backing list, so every index exchanged with the presenter refers to it, and
 * adapter notifications add the header count. Rows are told apart only by item type numbers: type
 * 2 CartInfoBean rows open a shop section and type 1 rows, which carry the totals, close it.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.XApplication;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.mainscreen.LocationModel;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.MainActivity;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.mainscreen.homepage.LocationHelper;
import com.brilevel.bnmall.utils.DensityUtil;
import com.brilevel.bnmall.utils.NetworkUtils;
import com.brilevel.bnmall.utils.SpannableUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.utils.keyboard.KeyboardStateHelper;
import com.brilevel.bnmall.widget.SwipeMenuLayout;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCarFrag extends BaseFragment<ShoppingCarContract.Presenter> implements ShoppingCarContract.View {
    @BindView(R.id.shoppingcar_list)
    RecyclerView mShoppingCarRecyclerView;
    @BindView(R.id.edit)
    TextView mEdit;
    @BindView(R.id.choose_all)
    CheckBox mChooseAll;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.all_count)
    TextView mAllCount;
    @BindView(R.id.count_des)
    TextView mCountDes;
    @BindView(R.id.bottom_view)
    View mBottomView;
    @BindView(R.id.divide_bottom)
    View mDivideBottom;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.root)
    View mRoot;
    @BindView(R.id.countContainer)
    View mCountContainer;
    /**
     * Layout positions from mLayoutManager include the single address header view added in initUI,
     * so subtracting this gives an index into mCarModalList; e.g. layout position 5 is list index
     * 4.
     */
    private final static int HEADER_COUNT = 1;
    private LinearLayoutManager mLayoutManager;
    private ShoppingCarListAdapter mShoppingCarListAdapter;
    /**
     * Backing list of the adapter: loadDataFinish and loadDataErrorView clear it and refill it
     * through addData, so it must stay the same list object for the fragment's lifetime.
     */
    private List<MultiItemEntity> mCarModalList = new ArrayList();
    /**
     * Edit mode flag; being static, its value is shared by every instance of this fragment.
     * Showing the page again after it was hidden resets it to false in onHiddenChanged.
     */
    public static boolean mIsEditStatue = false;
    /**
     * Outputs of findStartHeaderPosition and findEndHeaderPosition, the section's type 2 and type
     * 1 row indexes. Callers reset them to 0 first, so 0 remains when no such row is found.
     */
    private int startHeaderPos, endHeaderPos;
    /**
     * Accumulator filled while scanning a section in edit mode: starts true in initParam and ends
     * false if any counted row is unselected.
     */
    private boolean isALlSelected;
    /**
     * Accumulator that ends true if any counted row is selected; it also drives the enabled state
     * and the red or gray colour of the delete button in edit mode.
     */
    private boolean isDelEnable;
    /**
     * Top checkbox state in normal mode, taken from the balance row's allSelected flag or set by
     * the presenter through allSelected.
     */
    private boolean isSelectedAll;
    /**
     * Number of rows changeSelectedFromStartToEnd visited, used as the range size of the following
     * notifyItemRangeChanged.
     */
    private int changeItemsNum;
    /**
     * Index whose totals the bar last showed; findNSetBalanceView rewrites the texts only when the
     * found index differs, so setting -1 forces a rewrite on the next scan.
     */
    private int lastBalancePosition = -1;
    /**
     * Index of the type 8 row, set by the scroll scan and by the presenter through
     * setOutDeliveryPosition. Rows after it get no bottom bar, and gift and promotion taps there
     * only show a toast.
     */
    private int mOutDeliveryPosition = -1;
    /**
     * Type 1 row whose totals are now in the bar; the bottom balance button orders the section
     * ending there.
     */
    private int mBalancePosition = -1;
    public final static int NOT_FOUND = -1;
    /**
     * Pending typed quantity: the number listener stores it while typing and onSoftKeyboardClosed
     * sends it.
     */
    private boolean mIsInputFinish;
    private int mLastChangeNum;
    private int mLastChangePostion;
    /**
     * Id of the current delivery contact from setContactInfo, passed to the address page when it
     * is not empty.
     */
    private String mContactId;
    /**
     * Index of the last single or section delete, read back in loadDataActionType to recompute
     * that shop's checkboxes after the list changed.
     */
    private int mDelPosition;
    private KeyboardStateHelper mKeyboardStateHelper;
    private KeyboardStateHelper.SoftKeyboardStateListener mKeyboardListener;
    private TextView mAdress;
    private View mHeaderBottomView;
    private TextView mNameTv;
    private String mAddressStr;
    /**
     * Scroll distance in pixels beyond which the title switches from the cart name to the address.
     */
    private int locationViewHeight;
    /**
     * True while this page is shown; onResume reloads only then.
     */
    private boolean isInFragment;
    /**
     * Becomes true once the first posted scan has run; until then scroll events do not touch the
     * bottom bar.
     */
    boolean isRecyclerViewInitFinish = false;
    /**
     * Runs the delayed reload and the delayed bar texts; onDetach removes all its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Edit-mode selection keyed by getShopIdSkuNo for shop rows and by getItemId for goods and
     * promotion rows; emptied when leaving edit mode and handed out live through
     * getEditSelectedMap.
     */
    private Map<String, Boolean> mEditSelectedMap = new HashMap<>();
    /**
     * Created on the first delete and reused afterwards; its confirm listener is replaced on every
     * creatDelDialog call.
     */
    private NormalDialog mDelTipDialog;
    /**
     * Row view whose swipe menu the cancel button closes; kept in a field because the cancel
     * listener is set only once and must see the latest row.
     */
    private View mDelView;
    private View mTopView;
    /**
     * Shop beans from the presenter via setShopList; checkDelEnable iterates it, so it needs to be
     * set before edit-mode checkbox taps.
     */
    private List<ShoppingCarModalResponse.CartInfoBean> mShopList;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;
    /**
     * Taps on the pinned header copy of radio_all and fare_des are replayed with performClick on
     * the given view so the row's own click handling runs, then invalidateItemDecorations redraws
     * the pinned copy in its new state.
     */
    OnHeaderClickListener clickAdapter = new OnHeaderClickListener() {
        @Override
        public void onHeaderClick(View view, int id, int position) {
            switch (id) {
                case R.id.radio_all:
                    view.performClick();
                    mShoppingCarRecyclerView.invalidateItemDecorations();
                    break;
                case R.id.fare_des:
                    view.performClick();
                    mShoppingCarRecyclerView.invalidateItemDecorations();
                    break;
            }
        }

        @Override
        public void onHeaderDoubleClick(View view, int id, int position) {

        }

        @Override
        public void onHeaderLongClick(View view, int id, int position) {

        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.layout_shoppingcarfrag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isInFragment starts true so that onResume can load once initUI has finished.
        mPresenter = new ShoppingCarPresenter(this);
        isInFragment = true;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // The bottom bar starts hidden until the first load and scan decide whether a shop's
        // totals should show.
        setBalanceViewVisiable(View.GONE);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The keyboard listener goes on first so that quantities typed into rows can be sent when
        // the keyboard closes.
        addKeyboardListener();

        // 50 dp in pixels, the threshold used by the scroll listener's title switch.
        locationViewHeight = DensityUtil.dip2px(mContext, 50);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mShoppingCarRecyclerView.setLayoutManager(mLayoutManager);

        // Pins rows of view type 2 at the top while scrolling and makes the fare_des and radio_all
        // ids clickable on the pinned copy, routed to clickAdapter.
        mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(2)
                .enableDivider(false)
                .setClickIds(R.id.fare_des, R.id.radio_all)
                .disableHeaderClick(false)
                .setHeaderClickListener(clickAdapter)
                .create();
        mShoppingCarRecyclerView.addItemDecoration(mHeaderItemDecoration);

        // The adapter is built on mCarModalList itself, which later loads refill in place.
        mShoppingCarListAdapter = new ShoppingCarListAdapter(mCarModalList);
        ((DefaultItemAnimator) mShoppingCarRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mShoppingCarListAdapter.setHasStableIds(true);
        mShoppingCarRecyclerView.setAdapter(mShoppingCarListAdapter);

        // Inflated against the RecyclerView without attaching, so the header gets its layout
        // params from the list.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcar_header, mShoppingCarRecyclerView, false);
        mAdress = (TextView) headerView.findViewById(R.id.address);
        mNameTv = (TextView) headerView.findViewById(R.id.name);
        mTopView = headerView.findViewById(R.id.topView);
        mHeaderBottomView = headerView.findViewById(R.id.bottomView);
        setHeaderViewClickListener(headerView);
        mShoppingCarListAdapter.addHeaderView(headerView);
        // Tells the decoration how many header views precede the data so its positions match
        // mCarModalList; it must come after addHeaderView, whose count it reads.
        mHeaderItemDecoration.setDataPositionOffset(mShoppingCarListAdapter.getHeaderLayoutCount());
        // Loading starts only after the adapter and header exist, since loadDataFinish fills the
        // adapter and setContactInfo writes the header views.
        loadData();
        setNumberChangerListener();
        addOnScrollListener();
        setOnItemChildClickListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Not yet initialised or now hidden: keyboard events are paused and the listener removed,
        // so closing the keyboard elsewhere sends no pending quantity from this page.
        if (!mInitFinished || hidden) {
            isInFragment = false;
            if (mKeyboardStateHelper != null) {
                mKeyboardStateHelper.setPauseListener(true);
                mKeyboardStateHelper.removeSoftKeyboardStateListener(mKeyboardListener);
            }
        } else {
            if (mKeyboardStateHelper != null) {
                mKeyboardStateHelper.addSoftKeyboardStateListener(mKeyboardListener);
                mKeyboardStateHelper.setPauseListener(false);
            }
            isInFragment = true;
            // Shown again: edit mode is always left and the cart reloaded, so no edit selection
            // outlives hiding the page.
            if (mIsEditStatue) {
                mIsEditStatue = false;
                setEditView();
                switchToNormolStatue();
            }
            loadData();
        }
    }

    private boolean mRefreshDelay;

    @Override
    public void onResume() {
        // Reloads on every resume while shown; after the header's address page was opened the
        // reload waits 300 ms.
        if (mInitFinished && isInFragment) {
            if (mRefreshDelay) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 300);
            } else {
                loadData();
            }
        }
        super.onResume();
    }

    @Override
    public void onDetach() {
        // Drops pending reloads and bar updates so none run after detach; mKeyboardStateHelper is
        // created in initUI, which this call relies on.
        handler.removeCallbacksAndMessages(null);
        mKeyboardStateHelper.removeGlobalLayoutListener();
        super.onDetach();
    }

    /**
     * Decides the bottom bar after a load. The first time the cart has content in normal mode, the
     * scan is posted so it runs after the RecyclerView lays out the new rows, since visible
     * positions are not valid before layout. Later loads and edit mode go straight to
     * setBalanceViewDifferentStatue; an empty cart hides the bar, disables select-all and resets
     * the texts to zero.
     */
    private void startToSetBalanceView() {
        if (isNotEmpty()) {
            if (!isRecyclerViewInitFinish && !mIsEditStatue) {
                mShoppingCarRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        isRecyclerViewInitFinish = true;
                        findLastVisiableItemPosition();
                    }
                });
            } else {
                setBalanceViewDifferentStatue();
            }
        } else {
            setBalanceViewVisiable(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mChooseAll.setChecked(false);
            mChooseAll.setEnabled(false);
            mAllCount.setText(getString(R.string.all_count));
            mCountDes.setText(getString(R.string.all_discount));
            mBalance.setText(getString(R.string.go_balance, "0"));
        }
    }

    /**
     * In edit mode the bar shows the select-all checkbox and delete button, unless the cart is
     * empty or mOutDeliveryPosition is 2. In normal mode select-all is enabled again and the
     * visible rows are scanned.
     */
    private void setBalanceViewDifferentStatue() {
        if (mIsEditStatue) {
            if (isNotEmpty() && mOutDeliveryPosition != 2) {
                setBalanceViewVisiable(View.VISIBLE);
            } else {
                setBalanceViewVisiable(View.GONE);
                mBottomView.setVisibility(View.GONE);
            }
        } else {
            mChooseAll.setEnabled(true);
            findLastVisiableItemPosition();
        }
    }

    /**
     * Picks what the bottom bar shows from the bottom of the screen. firstVisiablePosition holds
     * the last completely visible index and lastVisiablePosition the last partly visible one, both
     * minus the header; they are equal when the bottom row is fully shown. Example: layout
     * positions 6 (complete) and 7 (partial) give 5 and 6, and row 6's type decides.
     */
    private void findLastVisiableItemPosition() {
        int firstVisiablePosition = mLayoutManager.findLastCompletelyVisibleItemPosition() - HEADER_COUNT;
        int lastVisiablePosition = mLayoutManager.findLastVisibleItemPosition() - HEADER_COUNT;
        // Skipped when the last fully visible row is the header or nothing is laid out, and when
        // the list is shorter than the visible range.
        if (firstVisiablePosition > -1 && lastVisiablePosition < mCarModalList.size()) {
            switch (mCarModalList.get(lastVisiablePosition).getItemType()) {
                case 8:
                    //判断是否外配区
                    mOutDeliveryPosition = lastVisiablePosition;
                    setBalanceViewVisiable(View.GONE);
                    break;
                // A type 12 row at the bottom also hides the bar.
                case 12:
                    setBalanceViewVisiable(View.GONE);
                    break;
                // A type 1 row at the bottom hides the bar when fully visible; when cut off, the
                // search starts at that row, so the bar shows its own totals.
                case 1:
                    if (firstVisiablePosition == lastVisiablePosition) {
                        setBalanceViewVisiable(View.GONE);
                    } else {
                        findNSetBalanceView(lastVisiablePosition);
                    }
                    break;
                // A type 2 row at the bottom: only when it is fully visible does the bar show the
                // totals of the next type 1 row below it; when cut off the bar hides.
                case 2:
                    if (firstVisiablePosition == lastVisiablePosition) {
                        findNSetBalanceView(lastVisiablePosition);
                    } else {
                        setBalanceViewVisiable(View.GONE);
                    }
                    break;
                // Any other row: below the out-of-delivery row the bar hides; otherwise it shows
                // the first type 1 row at or below, the end of the section that row belongs to.
                default:
                    if (mOutDeliveryPosition != NOT_FOUND && lastVisiablePosition > mOutDeliveryPosition) {
                        setBalanceViewVisiable(View.GONE);
                    } else {
                        findNSetBalanceView(lastVisiablePosition);
                    }
                    break;
            }
        }
    }

    private void findNSetBalanceView(int lastVisiablePosition) {
        //找到结算信息位置， 并设置它的内容
        int balancePosition = findBalancePositionFromPositionToEnd(lastVisiablePosition);
        // When no type 1 row exists below, the bar keeps its current visibility and texts.
        if (balancePosition != NOT_FOUND) {
            setBalanceViewVisiable(View.VISIBLE);
            // Only a new index rewrites the texts, so scrolling within one shop does not rebuild
            // the spans on every scroll event.
            if (balancePosition != lastBalancePosition) {
                lastBalancePosition = balancePosition;
                setBalanceViewText(lastBalancePosition);
            }
        }
    }

    /**
     * Fills the bar from the row at balancePosition, which must be a CartInfoBean. The amount line
     * is the all_count label, a space, the ¥ sign and the amount, with the label part recoloured
     * and resized to 12; e.g. amount 58.00 gives label + " ¥58.00".
     */
    private void setBalanceViewText(int balancePosition) {
        mBalancePosition = balancePosition;
        final ShoppingCarModalResponse.CartInfoBean itemEntity = (ShoppingCarModalResponse.CartInfoBean) mCarModalList.get(balancePosition);
        isSelectedAll = "Y".equals(itemEntity.getAllSelected());
        String selectedTotalRealAmt = itemEntity.getSelectedTotalRealAmt();
        String allCountTxt = getString(R.string.all_count) + " \u00a5" + selectedTotalRealAmt;
        SpannableString spannableString = new SpannableString(allCountTxt);
        SpannableString ssRed = SpannableUtil.setStrColor(mContext.getString(R.string.all_count), spannableString
                , R.color.gray_666666);
        SpannableString ssRmb = SpannableUtil.setTargetTextSize(mContext.getString(R.string.all_count), ssRed, 12);
        mAllCount.setText(ssRmb);

        // Discount, fare and button text are set 50 ms later. A fare that parses to 0 shows
        // free_fare, otherwise fare_rmb plus the amount. The edit flag is read when the runnable
        // runs, so a switch to edit mode in between shows the delete label.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String countDes;
                String fare = itemEntity.getFare();
                if (Utils.parseDouble(fare) == 0) {
                    countDes = getString(R.string.free_fare);
                } else {
                    countDes = getString(R.string.fare_rmb) + fare;
                }
                mCountDes.setText(getString(R.string.all_discount) + itemEntity.getSelectedTotalDiscount() + countDes);
                if (mIsEditStatue) {
                    mBalance.setText(R.string.del);
                } else {
                    mChooseAll.setChecked(isSelectedAll);
                    mBalance.setEnabled(true);
                    mBalance.setText(getString(R.string.go_balance, itemEntity.getSelectedTotalNum()));
                }
            }
        }, 50);

    }

    /**
     * Divider, button and count container follow visibility in both modes; edit mode shows the
     * select-all checkbox and always hides the totals, normal mode always hides the checkbox and
     * lets the totals follow.
     */
    private void setBalanceViewVisiable(int visibility) {
        mDivideBottom.setVisibility(visibility);
        mBalance.setVisibility(visibility);
        mCountContainer.setVisibility(visibility);
        if (mIsEditStatue) {
            mChooseAll.setVisibility(visibility);
            mAllCount.setVisibility(View.GONE);
            mCountDes.setVisibility(View.GONE);
        } else {
            mChooseAll.setVisibility(View.GONE);
            mAllCount.setVisibility(visibility);
            mCountDes.setVisibility(visibility);
        }
    }

    /**
     * Linear scan from the given index toward the end for the first type 1 row; e.g. types [2, x,
     * x, 1] from index 1 return 3. A negative start, or a scan reaching the end, returns
     * NOT_FOUND.
     */
    private int findBalancePositionFromPositionToEnd(int lastVisiablePosition) {
        if (lastVisiablePosition <= NOT_FOUND) {
            return NOT_FOUND;
        }
        while (lastVisiablePosition < mCarModalList.size()) {
            final int itemType = mCarModalList.get(lastVisiablePosition).getItemType();
            if (itemType == 1) {
                return lastVisiablePosition;
            } else {
                lastVisiablePosition++;
            }
        }
        return NOT_FOUND;
    }

    @OnClick({R.id.edit, R.id.choose_all, R.id.balance})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                // Entering edit mode starts with the top box unchecked and the delete button
                // styled from isDelEnable. Leaving it unselects every row through
                // clickChoseAll(false); switchToNormolStatue then empties the map and restores the
                // balance style.
                mIsEditStatue = !mIsEditStatue;
                setEditView();
                if (mIsEditStatue) {
                    mChooseAll.setChecked(false);
                    mBalance.setBackgroundResource(R.drawable.balance_del_bg);
                    mBalance.setEnabled(isDelEnable);
                    if (isNotEmpty() && mOutDeliveryPosition != 2) {
                        mBottomView.setVisibility(View.VISIBLE);
                        setBalanceViewVisiable(View.VISIBLE);
                    } else {
                        mBottomView.setVisibility(View.GONE);
                    }
                    if (isDelEnable) {
                        mBalance.setTextColor(ActivityCompat.getColor(XApplication.getInstance(), R.color.red_ff5050));
                    } else {
                        mBalance.setTextColor(ActivityCompat.getColor(XApplication.getInstance(), R.color.gray_999999));
                    }
                    mBalance.setText(R.string.del);
                    mShoppingCarListAdapter.notifyDataSetChanged();
                } else {
                    isDelEnable = false;
                    mChooseAll.setChecked(false);
                    clickChoseAll(false);
                    switchToNormolStatue();
                }
                break;
            case R.id.choose_all:
                // A cart with one row or none ignores select-all.
                if (!isNotEmpty()) {
                    return;
                }
                // A CheckBox has already toggled when its click arrives, so isChecked is the
                // requested state.
                isSelectedAll = mChooseAll.isChecked();
                mChooseAll.setChecked(mChooseAll.isChecked());
                clickChoseAll(isSelectedAll);
                break;
            case R.id.balance:
                //取到各个店铺的数量
                if (mIsEditStatue) {
                    // In edit mode the button deletes the whole selection; index 0 is only read to
                    // choose the dialog message.
                    creatDelDialog(null, 0, true, false);

                } else {
                    if (UserLoginInfo.getInstance().isLogin()) {
                        int checkcount = 0;
                        // The count comes from the type 1 row shown in the bar; -1, 0 and indexes
                        // past the end count as nothing selected, which shows a toast.
                        if (mBalancePosition != -1 && mBalancePosition != 0 && mBalancePosition < mCarModalList.size()) {
                            ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) mCarModalList.get(mBalancePosition);
                            checkcount = Utils.parseInt(cartInfoBean.getSelectedTotalNum());
                        }
                        if (checkcount > 0) {
                            // The ordered range runs from the section's type 2 row, found by
                            // scanning back, to mBalancePosition; startHeaderPos stays 0 when none
                            // is found.
                            startHeaderPos = 0;
                            findStartHeaderPosition(mBalancePosition);
                            mPresenter.preOrder(startHeaderPos, mBalancePosition, mCarModalList);
                        } else {
                            ToastUtil.showShortToast(R.string.no_goods_to_balance);
                        }
                    } else {
                        toAuthenticationAct();
                    }
                }
                break;
        }
    }

    /**
     * Back to normal mode: forgets edit selections, forces the bar text to be rebuilt on the next
     * scan, hides the edit bottom view, restores the balance style and rebinds every row.
     */
    private void switchToNormolStatue() {
        mEditSelectedMap.clear();
        lastBalancePosition = -1;
        mBottomView.setVisibility(View.GONE);
        mBalance.setTextColor(ActivityCompat.getColor(XApplication.getInstance(), R.color.white));
        mBalance.setBackgroundResource(R.drawable.balance_bg);
        setBalanceViewDifferentStatue();
        mShoppingCarListAdapter.notifyDataSetChanged();
    }

    /**
     * Sets every selectable row in both its bean and mEditSelectedMap: type 2 shop rows, goods
     * rows of types 0, 5, 6, 14 to 17 and 19, and type 20 promotions that are hit and of promotion
     * type 16 or 99. The listed goods types break out of the switch to reach the GoodsBean update
     * below; all other types, type 1 rows included, continue unchanged.
     */
    private void clickChoseAll(boolean isSelected) {
        for (MultiItemEntity item : mCarModalList) {
            switch (item.getItemType()) {
                case 2:
                    if (item instanceof ShoppingCarModalResponse.CartInfoBean) {
                        final ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) item;
                        cartInfoBean.setSelected(isSelected);
                        mEditSelectedMap.put(cartInfoBean.getShopIdSkuNo(), isSelected);

                    }
                    continue;
                case 0:
                case 5:
                case 6:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19:
                    break;
                case 20:
                    if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
                        final ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) item;
                        if ("Y".equals(promotionBean.getPromotionHit())) {
                            if ("16".equals(promotionBean.getPromotionType()) ||
                                    "99".equals(promotionBean.getPromotionType())) {
                                promotionBean.setChecked(isSelected);
                                mEditSelectedMap.put(promotionBean.getItemId(), isSelected);
                            }
                        }
                    }
                    continue;
                default:
                    continue;
            }
            // Only the break cases arrive here, and of those only GoodsBean items are changed.
            if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                final ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                goodsBean.setSeleced(isSelected);
                mEditSelectedMap.put(goodsBean.getItemId(), isSelected);
            }
        }
        mShoppingCarListAdapter.notifyDataSetChanged();
        // The top checkbox and the delete button both follow the one requested state.
        setBalanceViewCheckedAndDelEnable(isSelected, isSelected, true);
    }

    /**
     * Header tap: a logged-in user gets the address management web page in edit mode, with the
     * contact id when known, and mRefreshDelay makes the reload on return wait 300 ms. Otherwise
     * the login screen opens.
     */
    private void setHeaderViewClickListener(View headerView) {
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserLoginInfo.getInstance().isLogin()) {
                    mRefreshDelay = true;
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", BNUrl.ADDRESS_MNG);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("addressMngEdit", "1");
                    if (!TextUtils.isEmpty(mContactId)) {
                        map.put("contactId", mContactId);
                    }
                    map.put("orderChooseAdress", "shopcart");
                    intent.putExtra("EXTRA_INIT_H5_STORE", map);
                    mBaseActivity.startActivity(intent);

                } else {
                    toAuthenticationAct();
                }
            }
        });
    }

    private void setNumberChangerListener() {
        mShoppingCarListAdapter.setNumberChangedListener(new ShoppingCarListAdapter.NumberChangedListener() {
            @Override
            public void onNumberChangedListener(int num, int positon, int itemNum, boolean change) {
                // change true means typing is still going on: the value is stored and sent when
                // the keyboard closes, and only if itemNum was 0. change false sends at once; a
                // count of 0 or less asks to delete the row instead. A row no longer in the list
                // (position below 0) changes nothing.
                if (positon < 0) return;
                if (change) {
                    mIsInputFinish = itemNum == 0;
                    mLastChangeNum = num;
                    mLastChangePostion = positon;
                } else {
                    if (num > 0) {
                        mPresenter.onNumberChangedListener(mCarModalList, num, positon);
                    } else {
                        creatDelDialog(null, positon, false, false);
                    }
                }
            }
        });
    }

    /**
     * Handles taps on row children; position indexes mCarModalList directly, and adapter
     * notifications add getHeaderLayoutCount().
     */
    private void setOnItemChildClickListener() {
        mShoppingCarListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A section's own balance button: same rules as the bottom one, but the count
                    // and range end come from the tapped type 1 row.
                    case R.id.balance:
                        if (mIsEditStatue) {
                            creatDelDialog(null, 0, true, false);

                        } else {
                            if (UserLoginInfo.getInstance().isLogin()) {
                                ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) mCarModalList.get(position);
                                if (Utils.parseInt(cartInfoBean.getSelectedTotalNum()) > 0) {
                                    startHeaderPos = 0;
                                    findStartHeaderPosition(position);
                                    mPresenter.preOrder(startHeaderPos, position, mCarModalList);
                                } else {
                                    ToastUtil.showShortToast(R.string.no_goods_to_balance);
                                }
                            } else {
                                toAuthenticationAct();
                            }
                        }

                        break;
                    case R.id.choose_all:
                        // Checkbox on a section's type 1 row: applied backward from that row to
                        // the section start.
                        boolean isChecked = ((CheckBox) view).isChecked();
                        clickEndHeaderCheckBox(position, isChecked);
                        break;
                    case R.id.container:
                        // Opens the product page outside edit mode; type 9 goods rows open
                        // nothing.
                        if (!mIsEditStatue) {
                            ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean =
                                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mCarModalList.get(position);
                            if (goodsBean.getItemType() != 9)
                                UrlParseUtil.openUrl(mBaseActivity,goodsBean.getDetailUrl());
                        }
                        break;
                    case R.id.delItem:
                        creatDelDialog(view, position, false, false);
                        break;
                    case R.id.fare_des:
                        // fare_des acts as a delete button only while its text is del_all;
                        // confirming then removes all rows through delAllCartItem.
                        if (getString(R.string.del_all).equals(((TextView) view).getText().toString())) {
                            creatDelDialog(view, position, false, true);
                        }
                        break;
                    case R.id.giftGoods:
                        // Gift lists open only for rows above the out-of-delivery row. The list
                        // comes from the nearest type 15 row at or above the tap, or the tapped
                        // row if none exists; either row must be a GoodsBean.
                        if (mOutDeliveryPosition == NOT_FOUND || position < mOutDeliveryPosition) {
                            final ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean =
                                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mCarModalList.get(position);
                            int giftTipPostion = position;
                            while (giftTipPostion >= 0) {
                                MultiItemEntity bean = mCarModalList.get(giftTipPostion);
                                if (bean.getItemType() == 15) {
                                    break;
                                }
                                giftTipPostion--;
                            }
                            // 未找到赠品提示项时使用当前项
                            if (giftTipPostion < 0) {
                                giftTipPostion = position;
                            }

                            // The goods list is handed over through a static setter on
                            // PromotionGoodsActivity rather than the Intent, so it is set before
                            // startActivity.
                            Intent intent = new Intent(mBaseActivity, PromotionGoodsActivity.class);
                            PromotionGoodsActivity.setGoodsList(((ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mCarModalList.get(giftTipPostion)).getGiftGoodsList());
                            intent.putExtra("PromotionType", "9");
                            intent.putExtra("shop_id", goodsBean.getShopId());
                            intent.putExtra("shop_type", goodsBean.getShopType());
                            mBaseActivity.startActivity(intent);
                        } else {
                            ToastUtil.showShortToast(R.string.out_delivery_tip);
                        }
                        break;
                    case R.id.go_shopping:
                        // The same button retries loading while it reads refresh_btn, otherwise it
                        // switches MainActivity to tab 0.
                        if (getString(R.string.refresh_btn).equals(((TextView) view).getText().toString())) {
                            loadData();
                        } else {
                            MainActivity.switchTab(mBaseActivity, 0);
                        }
                        break;
                    case R.id.guideTip:
                        // Promotion guides, above the out-of-delivery row only: promotion types 16
                        // and 99 open web pages with their parameters; all others open
                        // PromotionGoodsActivity, with a goods list only for type 10. Clearing
                        // mRefreshDelay lets the reload on return run at once.
                        if (mOutDeliveryPosition == NOT_FOUND || position < mOutDeliveryPosition) {
                            Intent intent;
                            ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean =
                                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean) mCarModalList.get(position);
                            intent = new Intent();
                            if ("16".equals(promotionBean.getPromotionType())) {
                                intent.setClass(mContext, WebViewActivity.class);
                                intent.putExtra("url", BNUrl.GROUP_ABC_URL);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("promType", promotionBean.getPromotionType());
                                map.put("skuNo", promotionBean.getFirstSkuNo());
                                map.put("storeNo", promotionBean.getShopId());
                                map.put("storeType", promotionBean.getShopType());
                                intent.putExtra("params", map);
                            } else if ("99".equals(promotionBean.getPromotionType())) {
                                intent.setClass(mContext, WebViewActivity.class);
                                intent.putExtra("url", BNUrl.GROUP_99_URL);

                                HashMap<String, String> map = new HashMap<>();
                                map.put("spuNo", promotionBean.getFirstSpuNo());
                                map.put("skuNo", promotionBean.getFirstSkuNo());
                                intent.putExtra("params", map);
                            } else {
                                intent.setClass(mBaseActivity, PromotionGoodsActivity.class);
                                if ("10".equals(promotionBean.getPromotionType())) {
                                    PromotionGoodsActivity.setGoodsList(promotionBean.getGoodsList());
                                }
                                intent.putExtra("PromotionRule", promotionBean.getPromotionRule());
                                intent.putExtra("PromotionType", promotionBean.getPromotionType());
                                intent.putExtra("shop_id", promotionBean.getShopId());
                                intent.putExtra("shop_type", promotionBean.getShopType());
                            }
                            mBaseActivity.startActivity(intent);
                            mRefreshDelay = false;
                        } else {
                            ToastUtil.showShortToast(R.string.out_delivery_tip);
                        }
                        break;
                    case R.id.radio_all:
                        boolean isChecked1 = ((CheckBox) view).isChecked();

                        if (mIsEditStatue) {
                            // Edit mode marks the section from this type 2 row through its type 1
                            // row and counts the rows for the notify range. Example: type 2 at
                            // index 3 and type 1 at 6 give changeItemsNum 4 and
                            // notifyItemRangeChanged(4, 4) with one header.
                            isDelEnable = isChecked1;
                            changeItemsNum = 0;
                            changeSelectedFromStartToEnd(position, isChecked1, true);
                            checkDelEnable();
                            setBalanceViewCheckedAndDelEnable(isChecked1, isDelEnable, false);
                            mShoppingCarListAdapter.notifyItemRangeChanged(position + mShoppingCarListAdapter.getHeaderLayoutCount(), changeItemsNum);
                        } else {
                            // Normal mode asks the presenter through selectedAll after
                            // findEndHeaderPosition; without network only a toast shows and the
                            // checkbox stays as tapped.
                            if (!NetworkUtils.isConnected()) {
                                ToastUtil.showShortToast(R.string.netword_not_available);
                                return;
                            }
                            endHeaderPos = 0;
                            findEndHeaderPosition(position);
                            mPresenter.selectedAll(isChecked1);
                        }
                        break;
                    case R.id.radio_isSelected:
                        // Single row checkbox. In edit mode the change stays local: promotions
                        // change only when hit and of type 16 or 99, goods rows always change.
                        boolean isSelected = ((CheckBox) view).isChecked();
                        if (mIsEditStatue) {
                            MultiItemEntity entity = mCarModalList.get(position);
                            if (entity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
                                final ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean =
                                        (ShoppingCarModalResponse.CartInfoBean.PromotionBean) entity;
                                if ("Y".equals(promotionBean.getPromotionHit())) {
                                    if ("16".equals(promotionBean.getPromotionType()) ||
                                            "99".equals(promotionBean.getPromotionType())) {
                                        mEditSelectedMap.put(promotionBean.getItemId(), isSelected);
                                        promotionBean.setChecked(isSelected);
                                    }
                                }
                            } else {
                                final ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean =
                                        (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mCarModalList.get(position);
                                goodsBean.setSeleced(isSelected);
                                mShoppingCarListAdapter.setData(position, mCarModalList.get(position));
                                mEditSelectedMap.put(goodsBean.getItemId(), isSelected);
                            }

                            // The section is then rescanned to recompute its shop checkboxes.
                            // Example: type 2 at 3, goods 4 selected, goods 5 unselected, type 1
                            // at 6, tap at 5: the forward scan sees 5 unselected (isALlSelected
                            // false) and stops at 6; the backward scan sees 4 selected
                            // (isDelEnable true) and stops at 3; rows 3 and 6 end unchecked but
                            // deletable.
                            initParam();
                            findEndHeaderPosition(position);
                            findStartHeaderPosition(position);
                            setListItemSelected(startHeaderPos, isALlSelected, isDelEnable);
                            setListItemSelected(endHeaderPos, isALlSelected, isDelEnable);
                            checkDelEnable();
                            setBalanceViewCheckedAndDelEnable(isALlSelected, isDelEnable, false);
                        } else {
                            // Normal mode sends the change for this row bean to the presenter.
                            mPresenter.selectOrNotItem(mCarModalList.get(position), isSelected);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Starting values for a section scan: everything counts as selected and nothing as deletable
     * until a row shows otherwise, and both header positions go back to 0.
     */
    private void initParam() {
        isDelEnable = false;
        isALlSelected = true;
        startHeaderPos = 0;
        endHeaderPos = 0;
    }

    private void addOnScrollListener() {
        mShoppingCarRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int allDy = 0;
            String mCurrentTitle = "";

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handlerTitle(dy);
                // Bar updates on scroll start only after the first posted scan, never in edit mode
                // and never for an empty cart.
                if (isRecyclerViewInitFinish && !mIsEditStatue && isNotEmpty()) {
                    findLastVisiableItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Idle with the first row fully visible means the list is at the top, so the
                    // sum restarts at 0 and the cart name returns.
                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        allDy = 0;
                        setTitle(getString(R.string.shoppingcar));
                    }
                }
            }

            private void setTitle(String title) {
                // setText is skipped when the title has not changed.
                if (!TextUtils.equals(title, mCurrentTitle)) {
                    mCurrentTitle = title;
                    mTitle.setText(title);
                }
            }

            // allDy sums vertical scroll and is clamped at 0. Under 400 the title is the address
            // once allDy passes locationViewHeight, else the cart name; at 400 or more the title
            // stays as last set. Example with locationViewHeight 150: 200 shows the address, 100
            // the cart name.
            private void handlerTitle(int dy) {
                allDy += dy;
                if (allDy < 0) allDy = 0;
                if (allDy < 400) {
                    if (allDy > locationViewHeight) {
                        setTitle(mAddressStr);
                    } else {
                        setTitle(getString(R.string.shoppingcar));
                    }
                }
            }
        });
    }

    /**
     * Sends a typed quantity when the keyboard closes, only when typing started with itemNum 0,
     * the row is still in range and the typed count differs from the row's current num. The row is
     * read as a PromotionBean if it is one, otherwise it must be a GoodsBean.
     */
    private void addKeyboardListener() {
        mKeyboardStateHelper = new KeyboardStateHelper(mRoot);
        mKeyboardListener = new KeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mIsInputFinish) {
                    mRoot.clearFocus();
                    if (mLastChangePostion < 0 || mLastChangePostion >= mCarModalList.size()) {
                        return;
                    }
                    MultiItemEntity entity = mCarModalList.get(mLastChangePostion);
                    int lastNum = entity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean ?
                            Utils.parseInt(((ShoppingCarModalResponse.CartInfoBean.PromotionBean) entity).getNum()) :
                            Utils.parseInt(((ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) entity).getNum());
                    if (lastNum != mLastChangeNum) {
                        mPresenter.onNumberChangedListener(mCarModalList, mLastChangeNum, mLastChangePostion);
                    }
                    mIsInputFinish = false;
                } else {
                    mRoot.clearFocus();
                }
            }
        };
        mKeyboardStateHelper.addSoftKeyboardStateListener(mKeyboardListener);
    }

    private void toAuthenticationAct() {
        Intent intent = new Intent(mBaseActivity, AuthenticationActivity.class);
        mBaseActivity.startActivity(intent);
    }

    /**
     * Turns delete on if any shop bean in mShopList is delete-enabled; a value already true is
     * left as is.
     */
    private void checkDelEnable() {
        if (!isDelEnable) {
            for (ShoppingCarModalResponse.CartInfoBean cartInfoBean : mShopList) {
                if (cartInfoBean.isDelEnable()) {
                    isDelEnable = true;
                    break;
                }
            }
        }
    }

    /**
     * Confirms a delete with one reusable dialog. isBalanceDelItems removes the edit-mode
     * selection, delOutDelivery removes everything through delAllCartItem, and otherwise the row
     * at position is removed. The group message is used for a GoodsBean of type 21 with a group
     * item id, or of type 16; delOutDelivery always uses the all-goods text. position must be a
     * valid index in every case.
     */
    private void creatDelDialog(final View delView, final int position, final boolean isBalanceDelItems, final boolean delOutDelivery) {
        mDelView = delView;
        if (mDelTipDialog == null) {
            mDelTipDialog = new NormalDialog(mContext);
            mDelTipDialog.show();
            // The cancel listener is set once and closes whichever swipe menu mDelView holds when
            // it fires.
            mDelTipDialog.setCancelColor(R.color.gray_666666).setConfirmText(R.string.del).setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelTipDialog != null && mDelTipDialog.isShowing()) {
                        mDelTipDialog.dismiss();
                    }
                    closeDelView(mDelView);
                }
            });
        }
        if (!mDelTipDialog.isShowing()) {
            mDelTipDialog.show();
        }
        String content = getString(R.string.confirm_to_del_goods);
        MultiItemEntity entity = mCarModalList.get(position);
        if (entity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) entity;
            if ((!TextUtils.isEmpty(goodsBean.getGroupItemId()) && goodsBean.getItemType() == 21) || goodsBean.getItemType() == 16) {
                content = getString(R.string.confirm_to_del_group_goods);
            }
        }
        if (delOutDelivery) {
            content = getString(R.string.confirm_to_del_all_goods);
        }
        mDelTipDialog.setContent(content);

        // Replaced on each call so it uses this call's arguments.
        mDelTipDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelTipDialog != null && mDelTipDialog.isShowing()) {
                    mDelTipDialog.dismiss();
                }
                closeDelView(delView);
                if (isBalanceDelItems) {
                    mPresenter.delItemsInEditStatue(mCarModalList);
                } else if (delOutDelivery) {
                    // Kept for loadDataActionType, which recomputes the section around this index
                    // after the reload.
                    mDelPosition = position;
                    mPresenter.delAllCartItem(position, mCarModalList);
                } else {
                    mDelPosition = position;
                    mPresenter.delCarItem(mCarModalList, position);
                }
            }
        });

    }

    /**
     * Closes the swipe menu that a row's delete button sits in; a null view, as for bar deletes,
     * does nothing.
     */
    private void closeDelView(View delView) {
        if (delView != null) {
            ViewParent parent = delView.getParent();
            if (parent instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) parent).quickClose();
            }
        }
    }

    /**
     * 从后向前查询判断全选
     *
     * @param position
     * @param isAllDelEnable
     */
    private void clickEndHeaderCheckBox(int position, boolean isAllDelEnable) {
        if (mIsEditStatue) {
            // Edit mode walks back from this type 1 row, setting each row, and stops after the
            // section's type 2 row.
            changeSelectedFromEndToStart(position, isAllDelEnable, false);
            // With isTopCheckBox false the top box is checked only if every shop bean in mShopList
            // is selected.
            setBalanceViewCheckedAndDelEnable(isAllDelEnable, isAllDelEnable, false);

            mShoppingCarListAdapter.notifyDataSetChanged();
        } else {
            // Normal mode finds the section start, then asks the presenter.
            startHeaderPos = 0;
            findStartHeaderPosition(position);
            mPresenter.selectedAll(isAllDelEnable);
        }
    }

    /**
     * Scans back from the row above position and stops at the first type 2 shop row, leaving it in
     * startHeaderPos; rows passed feed isDelEnable and isALlSelected, the tapped row itself not
     * counted.
     */
    private void findStartHeaderPosition(int position) {
        int start = position -1;
        while (start >= 0) {
            if (findHeadersPosition(start, false)) {
                break;
            }
            start--;
        }
    }

    /**
     * 从当前位置向后查询
     *
     * @param currentPosition
     */
    private void findEndHeaderPosition(int currentPosition) {
        // Scans forward from currentPosition inclusive and stops at the first type 1 row, leaving
        // it in endHeaderPos; a type 2 row on the way sets startHeaderPos without stopping.
        int end = currentPosition;
        while (end < mCarModalList.size()) {
            if (findHeadersPosition(end, true)) {
                break;
            }
            end++;
        }
    }

    /**
     * With isTopCheckBox the top checkbox copies isALlSelect; otherwise it is checked only when
     * isALlSelect holds, mShopList is not empty and every shop bean in it is selected. Either way
     * the delete button then follows isDelEnable.
     */
    private void setBalanceViewCheckedAndDelEnable(boolean isALlSelect, boolean isDelEnable, boolean isTopCheckBox) {
        if (isTopCheckBox) {
            mChooseAll.setChecked(isALlSelect);
        } else {
            boolean isAllCheckBoxChecked = false;
            if (isALlSelect && !isEmptyShop()) {
                isAllCheckBoxChecked = true;
                for (ShoppingCarModalResponse.CartInfoBean cartInfoBean : mShopList) {
                    if (!cartInfoBean.isSelected()) {
                        isAllCheckBoxChecked = false;
                        break;
                    }
                }
            }
            mChooseAll.setChecked(isAllCheckBoxChecked);
        }
        setBalanceDelAble(isDelEnable);

    }

    /**
     * Red and enabled when deleting is possible, gray and disabled otherwise.
     */
    private void setBalanceDelAble(boolean isDelEnable) {
        if (isDelEnable) {
            mBalance.setTextColor(ActivityCompat.getColor(XApplication.getInstance(), R.color.red_ff5050));
        } else {
            mBalance.setTextColor(ActivityCompat.getColor(XApplication.getInstance(), R.color.gray_999999));
        }
        mBalance.setEnabled(isDelEnable);
    }

    /**
     * Writes a section result onto a shop row (selected and delete flags) or a goods row (selected
     * only), records it in mEditSelectedMap and rebinds the row through setData.
     */
    private void setListItemSelected(int position, boolean isSelected, boolean isDelEnable) {
        MultiItemEntity multiItemEntity = mCarModalList.get(position);
        if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean) {
            final ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) multiItemEntity;
            cartInfoBean.setDelEnable(isDelEnable);
            cartInfoBean.setSelected(isSelected);
            mEditSelectedMap.put(cartInfoBean.getShopIdSkuNo(), isSelected);
        } else if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
            final ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean =
                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) multiItemEntity;
            goodsBean.setSeleced(isSelected);
            mEditSelectedMap.put(goodsBean.getItemId(), isSelected);
        }
        mShoppingCarListAdapter.setData(position, multiItemEntity);
    }

    /**
     * One step of a header scan. Returns true only at the row that ends the scan: type 2 for
     * backward scans (isAll false), type 1 for forward ones. GoodsBean rows other than types 7,
     * 16, 18 and 21, and hit type 20 promotions, update the two accumulators; every other row is
     * ignored.
     */
    private boolean findHeadersPosition(int position, boolean isAll) {
        MultiItemEntity multiItemEntity = mCarModalList.get(position);
        int currentType = multiItemEntity.getItemType();
        if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean) {
            if (currentType == 2) {
                startHeaderPos = position;
                if (!isAll) {
                    return true;
                }
            } else if (currentType == 1) {
                endHeaderPos = position;
                if (isAll) {
                    return true;
                }
            }
        } else if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
            if (currentType != 7
                    && currentType != 18
                    && currentType != 16
                    && currentType != 21) {
                if (((ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) multiItemEntity).isSeleced()) {
                    isDelEnable = true;
                } else {
                    isALlSelected = false;
                }
            }
        } else if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
            if (currentType == 20) {
                final ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean =
                        (ShoppingCarModalResponse.CartInfoBean.PromotionBean) multiItemEntity;
                if ("Y".equals(promotionBean.getPromotionHit())) {
                    if (promotionBean.isChecked()) {
                        isDelEnable = true;
                    } else {
                        isALlSelected = false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Forward walk for a type 2 shop checkbox: selectOrNot true makes setOneByOne stop at the type
     * 1 row, and each visited row, that one included, adds to changeItemsNum.
     */
    private void changeSelectedFromStartToEnd(int position, boolean isDelEnable, boolean selectOrNot) {
        int next = position;
        while (next < mCarModalList.size()) {
            changeItemsNum++;
            if (setOneByOne(isDelEnable, selectOrNot, next)) break;
            next++;
        }
    }

    /**
     * Backward walk for a type 1 checkbox: selectOrNot false makes setOneByOne stop at the type 2
     * row.
     */
    private void changeSelectedFromEndToStart(int position, boolean isDelEnable, boolean selectOrNot) {
        int next = position;
        while (next >= 0) {
            if (setOneByOne(isDelEnable, selectOrNot, next)) {
                break;
            }
            next--;
        }
    }

    /**
     * Sets the row at next to isDelEnable in its bean and in mEditSelectedMap. Shop rows of types
     * 2 and 1 also get the delete flag and tell the caller whether to stop: type 2 stops when
     * selectOrNot is false, type 1 when it is true. Goods rows and type 20 promotions are set
     * regardless of hit or promotion type; every other row returns false.
     */
    private boolean setOneByOne(boolean isDelEnable, boolean selectOrNot, int next) {
        MultiItemEntity multiItemEntity = mCarModalList.get(next);
        if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean) {
            if (multiItemEntity.getItemType() == 2) {
                final ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) multiItemEntity;
                cartInfoBean.setSelected(isDelEnable);
                cartInfoBean.setDelEnable(isDelEnable);
                mEditSelectedMap.put(cartInfoBean.getShopIdSkuNo(), isDelEnable);
                return !selectOrNot;
            } else if (multiItemEntity.getItemType() == 1) {
                final ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) multiItemEntity;
                cartInfoBean.setSelected(isDelEnable);
                cartInfoBean.setDelEnable(isDelEnable);
                mEditSelectedMap.put(cartInfoBean.getShopIdSkuNo(), isDelEnable);
                return selectOrNot;
            }
        } else if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean bean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) multiItemEntity;
            bean.setSeleced(isDelEnable);
            mEditSelectedMap.put(bean.getItemId(), isDelEnable);
        } else if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean &&
                20 == multiItemEntity.getItemType()) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean bean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) multiItemEntity;
            bean.setChecked(isDelEnable);
            mEditSelectedMap.put(bean.getItemId(), isDelEnable);
        }
        return false;
    }

    /**
     * Every reload goes through the presenter with true; results come back in loadDataFinish or
     * the error callbacks.
     */
    private void loadData() {
        mPresenter.loadData(true);
    }

    @Override
    public void loadDataFinish(List<MultiItemEntity> shoppingCar) {
        // Clearing and then addData refill the same list the adapter holds, so indexes stay shared
        // between fragment, adapter and presenter.
        mCarModalList.clear();
        mShoppingCarListAdapter.addData(shoppingCar);
        // Bar and edit button are decided only after the new rows are in the list.
        startToSetBalanceView();
        setEditView();
    }

    private void setEditView() {
        if (mIsEditStatue) {
            // In edit mode the button is always shown and reads done, even for an empty cart; in
            // normal mode it hides when the cart is empty.
            mEdit.setText(R.string.done);
            mEdit.setVisibility(View.VISIBLE);
        } else {
            if (isNotEmpty()) {
                mEdit.setText(R.string.edit);
                mEdit.setVisibility(View.VISIBLE);
            } else {
                mEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One row or none counts as an empty cart.
     */
    private boolean isNotEmpty() {
        return mCarModalList.size() > 1;
    }

    @Override
    public void allSelected(boolean isSelected) {
        // Only stores the flag; setBalanceViewText later sets the top checkbox from its own row
        // data.
        isSelectedAll = isSelected;
    }

    @Override
    public void loadDataError(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtil.showShortToast(message);
    }

    @Override
    public void setShopList(ArrayList<ShoppingCarModalResponse.CartInfoBean> shopList) {
        // Kept by reference; checkDelEnable and setBalanceViewCheckedAndDelEnable read it.
        mShopList = shopList;
    }

    /**
     * Without an address the name line and header borders hide, and the title text uses the
     * located street when a location exists, else keeps the previous mAddressStr. With an address
     * the name line shows name and phone. Both paths then sync the shared location.
     */
    @Override
    public void setContactInfo(String addressStr, String name, String phone, String contactId, String latitude, String longitude, String adcode) {
        mContactId = contactId;
        if (TextUtils.isEmpty(addressStr)) {
            mHeaderBottomView.setVisibility(View.GONE);
            mTopView.setVisibility(View.GONE);
            if (LocationHelper.locationModel != null) {
                mAddressStr = getString(R.string.delivery_to) + LocationHelper.locationModel.street;
            }
            mNameTv.setVisibility(View.GONE);
            mAdress.setText(mAddressStr);
        } else {
            mHeaderBottomView.setVisibility(View.VISIBLE);
            mTopView.setVisibility(View.VISIBLE);

            mAddressStr = getString(R.string.delivery_to) + addressStr;
            mNameTv.setVisibility(View.VISIBLE);
            String shopName = name + " " + phone;
            mNameTv.setText(shopName);
            mAdress.setText(addressStr);
        }

        notifyChangeLocation(addressStr, latitude, longitude, contactId, adcode);
    }

    /**
     * Does nothing without a latitude or when latitude and longitude both match the stored
     * location. Otherwise it replaces the shared LocationHelper model, marks it successful and
     * sends a local broadcast that the location changed.
     */
    private void notifyChangeLocation(String addressStr, String latitude, String longitude, String contactId, String adcode) {
        if (TextUtils.isEmpty(latitude) || (LocationHelper.locationModel != null &&
                latitude.equals(LocationHelper.locationModel.latitude)
                && longitude.equals(LocationHelper.locationModel.longitude))) {
            return;
        }
        LocationHelper.locationModel = new LocationModel();
        LocationHelper.locationModel.adcode = adcode;
        LocationHelper.locationModel.latitude = latitude;
        LocationHelper.locationModel.longitude = longitude;
        LocationHelper.locationModel.street = addressStr;
        LocationHelper.locationModel.contactId = contactId;
        LocationHelper.locationState = LocationHelper.LOCATION_STATE_SUCCESS;
        LocalBroadcastManager.getInstance(XApplication.getInstance().getApplicationContext())
                .sendBroadcast(new Intent("com.brilevel.bnmall.action.location_status_changed"));
    }

    @Override
    public void setOutDeliveryPosition(int outDeliveryPosition) {
        // Resetting lastBalancePosition makes the next scan rebuild the bar text.
        mOutDeliveryPosition = outDeliveryPosition;
        lastBalancePosition = -1;
    }

    @Override
    public void modifyCartItemError(int position) {
        // Out-of-range positions are ignored; otherwise the row is rebound from its bean, with the
        // header offset added.
        if (position < 0 || position >= mCarModalList.size()) return;

        mShoppingCarListAdapter.notifyItemChanged(position + mShoppingCarListAdapter.getHeaderLayoutCount());
    }

    @Override
    public Map<String, Boolean> getEditSelectedMap() {
        // The live map is returned, not a copy, so changes made by the caller show up here.
        return mEditSelectedMap;
    }

    @Override
    public void loadDataActionType(int actionType) {
        // Only edit mode reacts. A multiple delete disables delete; a single delete recomputes the
        // shop around the last deleted row, as a checkbox tap does.
        if (!mIsEditStatue) return;
        switch (actionType) {
            case ShoppingCarPresenter.EDIT_MUTI_DEL_ACTIONTYPE:
                isDelEnable = false;
                setBalanceDelAble(isDelEnable);
                break;
            case ShoppingCarPresenter.NORMAL_DEL_ACTIONTYPE:
                initParam();
                // The section scans run only when the deleted index still lies inside the shorter
                // list; otherwise both header positions stay 0.
                if (mCarModalList.size() > mDelPosition) {
                    findEndHeaderPosition(mDelPosition);
                    findStartHeaderPosition(mDelPosition);
                }
                if (mCarModalList.size() > startHeaderPos) {
                    setListItemSelected(startHeaderPos, isALlSelected, isDelEnable);
                }
                if (mCarModalList.size() > startHeaderPos) {
                    setListItemSelected(endHeaderPos, isALlSelected, isDelEnable);
                }
                checkDelEnable();
                setBalanceViewCheckedAndDelEnable(isALlSelected, isDelEnable, false);
                break;
        }
    }

    @Override
    public boolean isShowNetworkErrorView() {
        // An empty list, or a single row of type 23 or 24, counts as nothing to show.
        int size = mCarModalList.size();
        if (mCarModalList.size() == 1) {
            MultiItemEntity entity = mCarModalList.get(0);
            if (entity != null) {
                int itemType = entity.getItemType();
                if (itemType == 23 || itemType == 24) {
                    size = 0;
                }
            }
        }
        return size == 0;
    }

    @Override
    public void loadDataErrorView(List<MultiItemEntity> list) {
        // Replaces the list content with the rows the presenter built for the error state; unlike
        // loadDataFinish it does not update the bar or the edit button.
        mCarModalList.clear();
        mShoppingCarListAdapter.addData(list);
    }

    private boolean isEmptyShop() {
        // True when no shop list has arrived yet or it holds no shops.
        return mShopList == null || mShopList.size() == 0;
    }


}
