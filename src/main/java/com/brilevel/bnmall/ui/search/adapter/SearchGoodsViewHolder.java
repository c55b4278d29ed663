/*
 * Renders one goods row of the search results and turns taps on its add-to-cart icon into a local
 * broadcast. setData fills the name, non-member price and list image from the item, while addCart
 * reads the inherited item field and sends its first SKU number. The holder's item must therefore
 * be set before the icon is tapped.
 */
package com.brilevel.bnmall.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.search.SearchGoodsInfo;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchGoodsViewHolder extends BaseViewHolder<SearchGoodsInfo> {
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.iv_goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.iv_addcart_icon)
    ImageView mAddCartIcon;

    private Context mContext;

    public SearchGoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.search_result_item);
        this.mContext = context;
    }

    @Override
    public void setData(SearchGoodsInfo data) {
        super.setData(data);
        // A null item leaves the views untouched, so a recycled row keeps the previous goods' text
        // and image.
        if (data != null) {
            mGoodsNameTv.setText(data.spuName);
            mGoodsPriceTv.setText(data.noMemberPrice);
            Picasso.with(mContext).load(data.listImgUrl).into(mGoodsIcon);
        }
    }

    @OnClick(R.id.iv_addcart_icon)
    public void addCart() {
        Intent intent = new Intent("com.brilevel.bnmall.action.add_goods_to_cart");
        List<SearchGoodsInfo.SkuStoreAttr> skuStoreAttrList = item.skuStoreAttrList;
        // No broadcast is sent when the SKU list is null or empty; with several SKUs only index 0
        // is used, e.g. a list of three sends the first skuNo.
        if(skuStoreAttrList != null && !skuStoreAttrList.isEmpty()){
            //searchResult只有一个skuNo信息
            intent.putExtra("EXTRA_ADD_CART_GOODS_SKU_NO", skuStoreAttrList.get(0).skuNo);
            // LocalBroadcastManager delivers the intent only to receivers registered in this app
            // process for the add_goods_to_cart action.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }
}
