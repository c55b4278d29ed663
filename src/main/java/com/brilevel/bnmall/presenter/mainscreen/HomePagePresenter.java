/*
 * Drives the home screen through three chained requests. Each request is wrapped in an XRequest
 * and passed through an ApiTransformer bound to the view. queryStoreAndSwitch fetches the delivery
 * store list and the server's selected index; when a store is selected it pushes that store to the
 * view and starts homePageStorageQry for it, otherwise it reports out-of-delivery. switchStore
 * changes the store on the server, then reloads the page content with homePageStorageQry.
 * homePageStorageQry loads the module list and, for scan-purchase stores, inserts a "scanner"
 * module; every onError here runs the base handler and then calls finishRefresh so the refresh
 * indicator stops.
 */
package com.brilevel.bnmall.presenter.mainscreen;

import android.support.annotation.NonNull;

import com.brilevel.bnmall.contract.mainscreen.HomePageContract;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.mainscreen.RequestHomePageStorageQry;
import com.brilevel.bnmall.model.mainscreen.RequestQueryStoreAndSwitch;
import com.brilevel.bnmall.model.mainscreen.RequestSwitchStore;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.model.mainscreen.ResponseSwitchStore;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.CartNumChangeNoticUtils;

import java.util.List;

public class HomePagePresenter extends BasePresenterImpl<HomePageContract.View>
        implements HomePageContract.Presenter {

    /**
     * 配送点类型【配送点】
     */
    public static final String STORAGE_NO = "001";


    public HomePagePresenter(@NonNull HomePageContract.View view) {
        super(view);
    }

    @Override
    public void queryStoreAndSwitch(final RequestQueryStoreAndSwitch requestQueryStoreAndSwitch) {
        Network.api().queryStoreAndSwitch(new XRequest<>(requestQueryStoreAndSwitch))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<ResponseQueryStoreAndSwitch>(mView) {
                    @Override
                    public void onResponse(ResponseQueryStoreAndSwitch response) {
                        // The cart badge count is refreshed from every successful response,
                        // whether or not a store was selected.
                        CartNumChangeNoticUtils.setTotalNum(response.getCartSize());

                        int index = response.getIndex();
                        // A negative index means no store is available; otherwise it picks a list
                        // entry, e.g. index 1 selects the second store.
                        if (index >= 0) {
                            //有配送点 返回当前选中的配送点的index值
                            ResponseQueryStoreAndSwitch.StoreBean selectStoreBean = response
                                    .getList().get(index);
                            // This branch never calls finishRefresh itself; it relies on the
                            // content query's own success or error handler to end the refresh.
                            homePageStorageQry(STORAGE_NO, selectStoreBean.getStoreNo(), selectStoreBean.getStoreType());
                            mView.setCurrentInDeliveryStore(selectStoreBean.getStoreName(),
                                    selectStoreBean.getStoreNo(),
                                    selectStoreBean.getStoreType());
                            // The selected flag is set before the list is handed to the view, so
                            // the list the view receives already marks the current store.
                            response.getList().get(index).setSelected(true);
                            mView.setInDeliveryStoreList(response.getList());
                            //更新Title的logo
                            mView.updateTitleLogo(response.getList().get(index));
                            mView.selectSwitchStoreSuccess();
                        } else {
                            //没有配送点
                            mView.setInDeliveryStoreList(null);
                            // No follow-up query is started in this branch, so the refresh must be
                            // ended here.
                            mView.outDelivery(response);
                            mView.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the refresh indicator is stopped so
                        // the screen does not stay stuck refreshing.
                        super.onError(e);
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void switchStore(String storeNo, final String storeType) {
        RequestSwitchStore requestSwitchStore = new RequestSwitchStore();
        requestSwitchStore.storeNo = storeNo;
        requestSwitchStore.storeType = storeType;
        Network.api().switchStore(new XRequest<>(requestSwitchStore))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<ResponseSwitchStore>(mView) {
                    @Override
                    public void onResponse(ResponseSwitchStore response) {
                        // The view hears about the successful switch before the new store's
                        // content loads; the reload reuses the same storeNo and storeType with
                        // STORAGE_NO.
                        mView.selectSwitchStoreSuccess();
                        homePageStorageQry(STORAGE_NO, storeNo, storeType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void homePageStorageQry(String storageNo, String storeNo, String storeType) {
        RequestHomePageStorageQry requestHomePageStorageQry = new RequestHomePageStorageQry();
        requestHomePageStorageQry.storageNo = storageNo;
        requestHomePageStorageQry.storeNo = storeNo;
        requestHomePageStorageQry.storeType = storeType;
        Network.api().homePageStorageQry(new XRequest<>(requestHomePageStorageQry))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<ResponseHomePageStorageQry>(mView) {
                    @Override
                    public void onResponse(ResponseHomePageStorageQry response) {
                        // The comparison ignores case, so "y" also counts; a null flag falls to
                        // the else branch.
                        if ("Y".equalsIgnoreCase(response.getIsSmgStore())) {
                            //如果是扫码购配送点
                            List<ResponseHomePageStorageQry.DatasBean> datasBeanList = response.getDatas();
                            ResponseHomePageStorageQry.DatasBean datasBean = new ResponseHomePageStorageQry.DatasBean();
                            datasBean.setModuleType("scanner");
                            // The scanner module is inserted only when the list has at least two
                            // entries and lands third, e.g. modules [A, B, C] become [A, B,
                            // scanner, C]. A null or shorter list is passed on unchanged.
                            if (datasBeanList != null && datasBeanList.size() >= 2) {
                                datasBeanList.add(2, datasBean);
                            }
                            mView.setDatas(datasBeanList);
                        } else {
                            //如果是非扫码购配送点
                            mView.setDatas(response.getDatas());
                        }
                        // Runs after setDatas in both branches, so the refresh ends once the view
                        // has the data.
                        mView.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.finishRefresh();
                    }
                });
    }
}
