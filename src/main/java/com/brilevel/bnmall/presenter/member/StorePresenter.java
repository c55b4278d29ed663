/*
 * Fetches the list of stores for the store picker and passes the whole response to the view. When
 * LocationHelper holds a last known location, its latitude and longitude are sent so the server
 * can use them. loadData ignores its flag and simply runs the store query.
 */
package com.brilevel.bnmall.presenter.member;

import android.support.annotation.NonNull;

import com.brilevel.bnmall.contract.member.StoreContract;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.address.ReqQueryStore;
import com.brilevel.bnmall.model.mainscreen.LocationModel;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.ui.mainscreen.homepage.LocationHelper;

public class StorePresenter extends BasePresenterImpl<StoreContract.View> implements StoreContract.Presenter {

    public StorePresenter(@NonNull StoreContract.View view) {
        super(view);
    }

    @Override
    public void loadData(boolean showLoadingIndicator) {
        queryStoreList();
    }

    @Override
    public void queryStoreList() {
        ReqQueryStore requestQueryStoreAndSwitch = new ReqQueryStore();

        // LocationHelper.locationModel is shared static state; when it is null, the request goes
        // out without coordinates.
        LocationModel locationModel = LocationHelper.locationModel;
        if (locationModel != null) {
            requestQueryStoreAndSwitch.latitude = locationModel.latitude;
            requestQueryStoreAndSwitch.longitude = locationModel.longitude;
        }

        // onError is not overridden, so failures are left to RespObserver's handling and
        // showResult is not called.
        Network.api().queryStore(new XRequest<>(requestQueryStoreAndSwitch))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<ResponseQueryStoreAndSwitch>(mView) {
                    @Override
                    public void onResponse(ResponseQueryStoreAndSwitch response) {
                        mView.showResult(response);
                    }
                });
    }
}
