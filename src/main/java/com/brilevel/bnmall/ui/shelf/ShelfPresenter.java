/*
 * Loads the goods class list for the current store and sends it to ShelfView, and turns a chosen
 * first class into its sub-class list. start triggers the first load. With no current store, the
 * view shows the no-store notice and its progress state is ended instead of a request being sent.
 */
package com.brilevel.bnmall.ui.shelf;

import android.support.annotation.NonNull;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.goods.RspGoodsClass;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.Store;

import java.util.List;

class ShelfPresenter extends BasePresenterImpl<ShelfView> {

	ShelfPresenter(@NonNull ShelfView view) {
		super(view);
	}

	@Override
	public void start() {
		super.start();
		loadData(true);
	}

	@Override
	public void loadData(boolean reload) {
		if (Store.getCurrentStoreNo(null) == null) {
			getView().showNoStore(true);
			getView().progressTaskStateChanged(false, false, null, null);
			return;
		}
		getView().showNoStore(false);
		Network.api().goodsClassQry(new XRequest<>(new ReqBaseModel()))
				.compose(new ApiTransformer<RspGoodsClass>(getView()))
				.subscribe(new RespObserver<RspGoodsClass>(getView()) {
					@Override
					public void onResponse(RspGoodsClass data) {
						// Active classes go first. With active [A] and classList [B, C], the menu
						// gets [A, B, C], appended into the response's own active list. With no
						// active classes, classList is used as it is.
						List<RspGoodsClass.ShelfCLassItem> items = data.activeClassList;
						List<RspGoodsClass.ShelfCLassItem> goods=data.classList;
						if(items!=null && items.size()>0) {
							if (goods != null) {
								items.addAll(goods);
							}
							goods=items; //有活动的商品分类放在普通商品分类之前
						}
						// An empty result is passed as null, which the fragment shows as an empty
						// menu.
						if (goods == null || goods.size() == 0) {
							getView().showFirstClassList(null);
						} else {
							getView().showFirstClassList(goods);
						}
					}
				}.setTag(R.id.shelf_refresh_type_all));
	}

	void setFirstClass(RspGoodsClass.ShelfCLassItem currentFirstClass) {
		// A null first class leaves the group holding only the leading entry that the fragment
		// adds.
		if (currentFirstClass == null) {
			getView().showSecondClassList(null);
			return;
		}
		getView().showSecondClassList(currentFirstClass.subClasses);
	}
}
