/*
 * Drives the mall home page: it reads the shared LocationHelper state, asks the home presenter for
 * stores near the location fix, and then shows either the module list of the current store or a
 * panel listing stores for the out-of-delivery case. The current store lives in currentStoreModel,
 * and every write goes through setCurrentStoreModel so the number saved by Store stays the same as
 * the field. Location and store-choice events arrive as local broadcasts, so the receiver is
 * registered in onAttach and removed in onDetach. A second presenter handles shelf QR scans, whose
 * result comes back through onActivityResult and then showResult.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Constants;
import com.brilevel.bnmall.contract.cart.BaseScanContract;
import com.brilevel.bnmall.contract.mainscreen.HomePageContract;
import com.brilevel.bnmall.model.mainscreen.LocationModel;
import com.brilevel.bnmall.model.mainscreen.RequestQueryStoreAndSwitch;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.presenter.cart.BaseScanPresenter;
import com.brilevel.bnmall.presenter.mainscreen.HomePagePresenter;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.recyclerview.MultiRecyclerAdapter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.QrCodeScannerActivity;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.AdvertFlexAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.AdvertGoodsAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.AdvertTwoRowAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.BannerAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.GoodsAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.IconBannerAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.OtherAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.PromGoodsAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.ScannerAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.ScrollableGoodsAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.SearchBarAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.delegate.SectionTitleAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.PopStoreSelectItemViewHolder;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.StoreSelectItemViewHolder;
import com.brilevel.bnmall.ui.scan.ScanCodeActivity;
import com.brilevel.bnmall.ui.search.SearchActivity;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.CommonExceptLayout;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.brilevel.zxing.integration.android.IntentIntegrator;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Acts as the view for two contracts: mPresenter serves the home-page flow, and mScanPresenter
 * serves shelf scanning.
 */
public class HomePageFragment extends BaseFragment<HomePageContract.Presenter> implements HomePageContract.View, BaseScanContract.View {
    @BindView(R.id.llHomePageContent)
    LinearLayout llHomePageContent;
    @BindView(R.id.vsOutDelivery)
    ViewStub vsOutDelivery;
    @BindView(R.id.llTitleParent)
    RelativeLayout llTitleParent;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivTriangle)
    ImageView ivTriangle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //搜索布局
    @BindView(R.id.searchTitleLayout)
    View searchTitleLayout;
    /**
     * Key the receiver uses to read a Serializable StoreBean from the select and switch
     * broadcasts.
     */
    public static final String EXTRA_STORE_INFO = "EXTRA_STORE_INFO";
    /**
     * Set only when location fails; onResume uses it to retry location after the prompt has
     * closed.
     */
    private NormalDialog permissionDialog;
    /**
     * Stays null until outDelivery inflates the stub, which lets setDatas tell whether the
     * out-of-delivery panel exists and must be hidden.
     */
    private LinearLayout llOutDelivery;
    /**
     * Stores from the presenter; the triangle, the popup (two or more stores) and the selection
     * flags in the switch broadcast all read it.
     */
    private List<ResponseQueryStoreAndSwitch.StoreBean> inDeliveryStoreList;
    private ResponseQueryStoreAndSwitch.StoreBean currentStoreModel; //当前店铺
    private PopupWindow popupWindow;
    /**
     * Module list last passed to setDatas; it is scanned for the search bar module.
     */
    private List<ResponseHomePageStorageQry.DatasBean> homePageDataList;
    private final int NO_SEARCH_LAYOUT_POSITION = -1;
    /**
     * Index of the last "searchbar" module in homePageDataList, or -1 when there is none, which
     * turns the floating search title logic off.
     */
    private int searchLayoutPosition = NO_SEARCH_LAYOUT_POSITION; //搜索框位置
    private BaseScanPresenter mScanPresenter;
    private String storeNo;
    private String storeType;
    /**
     * Static, so the name written by setCurrentInDeliveryStore can be read without an instance of
     * this fragment.
     */
    public static String mStoreName = "";

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Both the logo and the triangle open the store popup, which does nothing unless at least two
     * stores are listed.
     */
    @OnClick({R.id.ivLogo, R.id.ivTriangle})
    public void logoClick() {
        showPopupWindow();
    }

    /**
     * Opens a web page for address selection, passing BNUrl.URL_ADDRESS_SELECT under the "url"
     * extra.
     */
    @OnClick(R.id.llLocation)
    public void llLocationClick() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", BNUrl.URL_ADDRESS_SELECT);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.qrCode)
    public void qrCodeClick() { //跳转到相机
        // The request code here must match the case handled in onActivityResult, or the scan
        // result falls through to the superclass.
        startActivityStateForResult(new Intent(mContext, QrCodeScannerActivity.class)
                .putExtra("title", "扫描货架二维码")
                .putExtra("content", getString(R.string.shelf_content)), 49374);
    }

    @OnClick(R.id.searchlayout)
    public void searchLayoutClick() {
        mContext.startActivity(new Intent(mContext, SearchActivity.class));
    }

    @Override
    protected void initUI() {
        super.initUI();

        // With no current store, pull-to-refresh re-runs location handling. With a store, it only
        // reloads modules and does not switch the store again.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (currentStoreModel == null) {
                        handleLocationResult();
                    } else {
                        // The first argument is passed unchanged as "001" alongside the current
                        // store's number and type.
                        mPresenter.homePageStorageQry("001", currentStoreModel.getStoreNo(), currentStoreModel.getStoreType());
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both presenters are created before handleLocationResult runs at the end of this method,
        // which may call mPresenter straight away.
        mPresenter = new HomePagePresenter(this);
        mScanPresenter = new BaseScanPresenter(this);

        // The exception layout wraps llHomePageContent and switches it between content,
        // network-failure and error views.
        mExceptLayout = CommonExceptLayout.on(llHomePageContent);
        mExceptLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没网的状态
                if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_NO_NET) {
                    // The no-network case retries location. Any other error
                    // re-switches the current store rather than only reloading the modules.
                    reLocation();
                }
                //错误界面
                else {
                    if (currentStoreModel == null) {
                        handleLocationResult();
                    } else {
                        mPresenter.switchStore(currentStoreModel.getStoreNo(), currentStoreModel.getStoreType());
                    }
                }
            }
        });

        // Horizontal scrolling is turned off. This must stay a LinearLayoutManager because
        // onScrolled and setSwipeRefreshEnabled cast to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The floating search title shows only once the search bar module has scrolled
                // past the top, that is, when the first visible index is greater than
                // searchLayoutPosition. Example: with the search bar at 2, a first visible index
                // of 2 hides it and 3 shows it.
                if (recyclerView != null && recyclerView.getChildCount() > searchLayoutPosition && searchLayoutPosition != NO_SEARCH_LAYOUT_POSITION) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition != searchLayoutPosition && (firstVisibleItemPosition > searchLayoutPosition - 1)) {
                        searchTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchTitleLayout.setVisibility(View.GONE);
                    }
                }

                // Re-checks after each scroll so pull-to-refresh stays enabled only while the list
                // sits at its very top; a refresh already running is left alone.
                if (!mSwipeRefresh.isRefreshing()) {
                    setSwipeRefreshEnabled();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // First location handling, done once the list and the presenters are ready.
        handleLocationResult();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These action strings must match the cases in mReceiver's switch.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brilevel.bnmall.action.location_status_changed");
        //同一店铺选择有配送门店
        intentFilter.addAction("com.brilevel.bnmall.action.select_one_store");
        //不同一店铺切换有配送门店
        intentFilter.addAction("com.brilevel.bnmall.action.switch_one_store");
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the store on detach also clears the store number saved by Store.
        setCurrentStoreModel(null);
        LocalBroadcastManager.getInstance(mBaseActivity).unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries location only when there is no store yet and a permission prompt was shown
        // earlier and has since closed.
        if (currentStoreModel == null && permissionDialog != null && !permissionDialog.isShowing()) {
            reLocation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it retries location (this does something only in
        // the failed or no-network states) and re-evaluates pull-to-refresh.
        if (!hidden) {
            reLocation();
            setSwipeRefreshEnabled();
        }
    }

    /**
     * 首页滑动到顶部之后才让滑动view滑动刷新
     */
    private void setSwipeRefreshEnabled() {
        // Example: first position 0 with a top of 0 enables refresh; position 0 with a top of -20
        // (partly scrolled) disables it and stops any spinner.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //可见的第一条item
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        //获取第一条item离父布局顶部的距离
        int firstVisibleItemTop = recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0;
        if (firstVisibleItemPosition == 0 && firstVisibleItemTop >= 0) {
            mSwipeRefresh.setEnabled(true);
        } else {
            mSwipeRefresh.setRefreshing(false);
            mSwipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showLoadingProgressBar(boolean isShow, Object hintMessage) {
        // While the list is showing and no exception view covers it, the swipe spinner is used.
        // Otherwise the activity loader is used. The other indicator is always turned off, so only
        // one shows.
        if (recyclerView.getVisibility() == View.VISIBLE
                && mExceptLayout.getExceptionLayout().getVisibility() == View.GONE) {
            showLoadingByActivity(false, hintMessage);
            mSwipeRefresh.setRefreshing(isShow);
        } else {
            mSwipeRefresh.setRefreshing(false);
            showLoadingByActivity(isShow, hintMessage);
        }
    }

    private void reLocation() {
        // 2: 定位没有权限或失败, 4: 没联网
        if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_FAILED || LocationHelper.locationState == LocationHelper.LOCATION_STATE_NO_NET) {
            LocationHelper.getInstance().startLocation(getActivity());
            Logger.d("定位中");
            setTitleAddress(getString(R.string.location_processing));
            showLoadingProgressBar(true, null);
        }
    }

    /**
     * Branches on LocationHelper.locationState: success queries stores near the fix, processing
     * waits with a loader, failed shows the permission prompt, and no-net shows the network error.
     * Any other value only refreshes the title. contactId is sent only when it is non-empty.
     */
    private void handleLocationResult() {
        // The title is refreshed from the current state before any branch runs.
        setTitleAddress();
        if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_SUCCESS) {
            RequestQueryStoreAndSwitch rqsas = new RequestQueryStoreAndSwitch();
            LocationModel locationModel = LocationHelper.locationModel;
            Logger.d("定位成功,经度：" + locationModel.longitude + "，纬度：" + locationModel.latitude);
            if (!TextUtils.isEmpty(locationModel.contactId)) {
                rqsas.contactId = locationModel.contactId;
            }
            rqsas.longitude = locationModel.longitude;
            rqsas.latitude = locationModel.latitude;
            mPresenter.queryStoreAndSwitch(rqsas);
        } else if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_PROCESSING) {
            Logger.d("定位中");
            showLoadingProgressBar(true, null);
        } else if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_FAILED) {
            Logger.d("定位没有权限或失败");
            // The dialog is kept so onResume can retry location after it has closed.
            permissionDialog = AndroidUtils.notifySettingPermission(mBaseActivity, getString(R.string.open_location_service));
        } else if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_NO_NET) {
            Logger.d("没联网");
            mExceptLayout.showNetworkLoadFailedView();
        }
    }

    @Override
    public void setDatas(List<ResponseHomePageStorageQry.DatasBean> datas) {
        // If the out-of-delivery panel was inflated before, it is hidden and the main list is
        // brought back.
        if (llOutDelivery != null) {
            llOutDelivery.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        mExceptLayout.showContentView();

        // A fresh adapter with all delegates is built on every call, so a refresh replaces the
        // previous items entirely.
        MultiRecyclerAdapter multiRecyclerAdapter = new MultiRecyclerAdapter(mBaseActivity, false);
        multiRecyclerAdapter.addDelegate(new BannerAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new SearchBarAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new ScannerAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new IconBannerAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new ScrollableGoodsAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new AdvertFlexAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new AdvertTwoRowAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new SectionTitleAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new GoodsAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new PromGoodsAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new AdvertGoodsAdapterDelegate(mBaseActivity));
        multiRecyclerAdapter.addDelegate(new OtherAdapterDelegate(mBaseActivity));

        recyclerView.setAdapter(multiRecyclerAdapter);

        homePageDataList = datas;
        // Reset before scanning so an index from earlier data cannot remain. The loop keeps the
        // last match, so modules [banner, searchbar, goods] give 1.
        searchLayoutPosition = NO_SEARCH_LAYOUT_POSITION;
        for (int i = 0; i < homePageDataList.size(); i++) {
            if ("searchbar".equals(homePageDataList.get(i).getModuleType())) {
                searchLayoutPosition = i;
            }
        }
        multiRecyclerAdapter.setItems(homePageDataList);
    }

    /**
     * 离店
     */
    @Override
    public void outDelivery(ResponseQueryStoreAndSwitch models) {
        // Passing null clears the current store, resets the logo, hides the triangle and clears
        // the saved store number.
        updateTitleLogo(null);

        // A ViewStub can be inflated only once, so the non-null llOutDelivery check guards against
        // a second inflate on later calls.
        if (llOutDelivery == null) {
            vsOutDelivery.inflate();
        }
        mExceptLayout.showContentView();
        recyclerView.setVisibility(View.GONE);
        View view = getView();
        if (view == null) {
            return;
        }
        RecyclerView recyclerViewList = view.findViewById(R.id.recyclerView);
        llOutDelivery = view.findViewById(R.id.llOutDelivery);
        // Fills the panel's list with the response's stores, one StoreSelectItemViewHolder row
        // each.
        llOutDelivery.setVisibility(View.VISIBLE);
        //设置数据
        CommonRecyclerAdapter<ResponseQueryStoreAndSwitch.StoreBean, StoreSelectItemViewHolder> adapter
                = new CommonRecyclerAdapter(mContext, StoreSelectItemViewHolder.class, false);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.appendData(models.getList(), 0);
        recyclerViewList.setAdapter(adapter);
    }

    /**
     * Re-applies the current store, which also re-saves its number through setCurrentStoreModel.
     */
    private void updateTitleLogo() {
        updateTitleLogo(currentStoreModel);
    }

    @Override
    public void updateTitleLogo(ResponseQueryStoreAndSwitch.StoreBean storeModel) {
        // The store is set before the null check, so a null argument also clears the saved store
        // number.
        setCurrentStoreModel(storeModel);
        if (currentStoreModel == null) {
            ivLogo.setImageResource(R.drawable.pic_home_logo);
            ivTriangle.setVisibility(View.GONE);
        } else {
            // The logo is replaced only when the store has a non-empty image URL; otherwise the
            // previous image stays.
            if (!TextUtils.isEmpty(storeModel.getStoreTypeUrL())) {
                Picasso.with(mContext).load(storeModel.getStoreTypeUrL()).into(ivLogo);
            }

            // The triangle shows only with more than one store, the same limit that
            // showPopupWindow checks.
            if (inDeliveryStoreList != null && inDeliveryStoreList.size() > 1) {
                ivTriangle.setVisibility(View.VISIBLE);
                ivTriangle.setImageResource(R.drawable.icon_index_down);
            } else {
                ivTriangle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPopupWindow() {
        if (inDeliveryStoreList == null || inDeliveryStoreList.size() < 2) return;

        // The arrow points up while the popup is open; the dismiss listener turns it back down on
        // every dismissal path.
        ivTriangle.setImageResource(R.drawable.icon_index_up);
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.pop_home_page_store_select, null);
        popupWindow = new PopupWindow(mContext);
        RecyclerView recyclerViewList = view.findViewById(R.id.recyclerView);
        TextView tvDileveryNumber = view.findViewById(R.id.tvDeliveryNum);
        tvDileveryNumber.setText(getString(R.string.delivery_no, inDeliveryStoreList.size()));
        recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext));

        LinearLayout llPopupContent = view.findViewById(R.id.llPopupContent);
        llPopupContent.setClickable(true);//点击这些位置不让popwindow消失
        // Tapping outside the content dismisses the popup and drops the reference, and the
        // receiver checks for null before dismissing.
        view.findViewById(R.id.vOutPopupContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivTriangle.setImageResource(R.drawable.icon_index_down);
            }
        });

        //设置Adapter数据
        CommonRecyclerAdapter<ResponseQueryStoreAndSwitch.StoreBean, PopStoreSelectItemViewHolder> adapter
                = new CommonRecyclerAdapter(mContext, PopStoreSelectItemViewHolder.class, false);
        adapter.appendData(inDeliveryStoreList, 0);
        recyclerViewList.setAdapter(adapter);

        popupWindow.setContentView(view);
        // The popup fills the screen and is shown anchored below the title bar through
        // AndroidUtils.showAsDropDown.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //解决popupWindow内容设置clickable(true)后不能自动消失的问题
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        AndroidUtils.showAsDropDown(popupWindow, llTitleParent, 0, 0);
    }

    private void setTitleAddress() {
        setTitleAddress(null);
    }

    /**
     * A non-empty address wins. Otherwise success shows the fix's street, processing shows the
     * processing text, and every other state shows the failure text.
     */
    private void setTitleAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
            return;
        }

        if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_SUCCESS) {
            tvAddress.setText(LocationHelper.locationModel.street);
        } else if (LocationHelper.locationState == LocationHelper.LOCATION_STATE_PROCESSING) {
            tvAddress.setText(R.string.location_processing);
        } else {
            tvAddress.setText(R.string.location_fail);
        }
    }

    @Override
    public void setInDeliveryStoreList(List<ResponseQueryStoreAndSwitch.StoreBean> inDeliveryStoreList) {
        // Only stores the reference and does not redraw. updateTitleLogo and showPopupWindow read
        // it later, so it must be set before the logo is updated for the triangle to be correct.
        this.inDeliveryStoreList = inDeliveryStoreList;
    }

    @Override
    public void selectSwitchStoreSuccess() {
        Logger.d("选择或者切换门店成功后发送广播");
        // Announces a successful store select or switch to local listeners.
        Intent intent = new Intent("com.brilevel.bnmall.action.select_switch_store_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void setCurrentInDeliveryStore(String storeName, String storeNo, String storeType) {
        // Written to static fields, so the values are shared outside this fragment.
        mStoreName = storeName;
        Constants.SHOPSCANSTORENO = storeNo;
        Constants.SHOPSCANSTORETYPE = storeType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 49374:
                // Empty or missing contents are ignored silently. A non-URL shows a toast. For a
                // URL whose query is "storeNo=A1&storeType=2&storageNo=S3", the values A1, 2 and
                // S3 are extracted; an absent parameter yields null.
                String scanStr = IntentIntegrator.parseActivityResult(resultCode, data).getContents();
                if (!TextUtils.isEmpty(scanStr)) {
                    if (URLUtil.isNetworkUrl(scanStr)) {
                        Uri scanUri = Uri.parse(scanStr);
                        storeNo = scanUri.getQueryParameter("storeNo");
                        storeType = scanUri.getQueryParameter("storeType");
                        String storageNo = scanUri.getQueryParameter("storageNo");
                        // The scanned store is written to Constants before the scan presenter is
                        // called.
                        Constants.STORENO = storeNo;
                        Constants.STORETYPE = storeType;
                        mScanPresenter.scanStore(storeNo, storeType, storageNo);
                    } else {
                        ToastUtil.showShortToast("请先扫货架二维码");
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void showResult(String result) {
        // The literal "failed" means the lookup failed. Any other value is taken as the store name
        // and passed to ScanCodeActivity.
        if (TextUtils.equals(result, "failed")) {
            ToastUtil.showShortToast("获取店铺信息失败");
        } else {
            startActivity(new Intent(mContext, ScanCodeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("storeName", result));
        }
    }

    /**
     * The single setter that keeps the field and the number saved by Store in step; null clears
     * both.
     */
    private void setCurrentStoreModel(ResponseQueryStoreAndSwitch.StoreBean currentStoreModel) {
        this.currentStoreModel = currentStoreModel;
        if (currentStoreModel == null) {
            Store.setCurrentStoreNo(mContext, null);
        } else {
            Store.setCurrentStoreNo(mContext, currentStoreModel.getStoreNo());
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // A null action maps to "" because a switch on a null String throws
            // NullPointerException.
            switch (action == null ? "" : action) {
                case "com.brilevel.bnmall.action.location_status_changed":
                    // Hides the loader started by reLocation or the processing state before the
                    // new state is handled.
                    showLoadingProgressBar(false, null);
                    handleLocationResult();
                    break;
                case "com.brilevel.bnmall.action.select_one_store":
                    // The chosen store becomes current, is switched on the server, and then the
                    // logo is refreshed.
                    ResponseQueryStoreAndSwitch.StoreBean storeModel = (ResponseQueryStoreAndSwitch.StoreBean) intent.getSerializableExtra(EXTRA_STORE_INFO);
                    setCurrentStoreModel(storeModel);
                    mPresenter.switchStore(currentStoreModel.getStoreNo(), currentStoreModel.getStoreType());
                    updateTitleLogo();
                    break;
                case "com.brilevel.bnmall.action.switch_one_store":
                    // Closes the popup if the switch came from a row in it.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    storeModel = (ResponseQueryStoreAndSwitch.StoreBean) intent.getSerializableExtra(EXTRA_STORE_INFO);
                    setCurrentStoreModel(storeModel);
                    String currentStoreNo = currentStoreModel.getStoreNo();
                    // Marks only the store with the matching number as selected, so the list
                    // reflects the choice the next time the popup opens.
                    for (int i = 0; i < inDeliveryStoreList.size(); i++) {
                        ResponseQueryStoreAndSwitch.StoreBean tempStoreModel = inDeliveryStoreList.get(i);
                        if (currentStoreNo.equals(tempStoreModel.getStoreNo())) {
                            tempStoreModel.setSelected(true);
                        } else {
                            tempStoreModel.setSelected(false);
                        }
                    }

                    // The store is switched on the server first, and then the title logo and
                    // triangle are refreshed from the new current store.
                    mPresenter.switchStore(currentStoreNo, currentStoreModel.getStoreType());
                    updateTitleLogo();
                    break;
            }
        }
    };
}
