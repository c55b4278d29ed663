/*
 * Binds search result goods into rows through the quick-adapter base. For each item, convert fills
 * the name, non-member price and image. It also registers the add-cart icon as a child click
 * target, so the tap goes to the adapter's item child click listener.
 */
package com.brilevel.bnmall.ui.search.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.search.SearchGoodsInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchGoodsInfo, BaseViewHolder> {

	public SearchResultAdapter(int layoutResId, @Nullable List<SearchGoodsInfo> data) {
		super(layoutResId, data);
	}
	@Override
	protected void convert(BaseViewHolder helper, SearchGoodsInfo item) {
		helper.setText(R.id.tv_goods_name, item.spuName);
		helper.setText(R.id.tv_goods_price, item.noMemberPrice);
		Picasso.with(mContext)
				.load(item.listImgUrl)
				.placeholder(R.drawable.loading_white)
				.error(R.drawable.loading_white)
				.into((ImageView) helper.getView(R.id.iv_goods_icon));

		// Only the view id is registered here; reacting to the tap depends on whoever sets the
		// adapter's item child click listener.
		helper.addOnClickListener(R.id.iv_addcart_icon);
	}
}
