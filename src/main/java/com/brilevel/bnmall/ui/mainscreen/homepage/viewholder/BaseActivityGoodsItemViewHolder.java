/*
 * Binds one goods entry into a promotional tile: the list image, name, sale price, an optional
 * struck-through non-member price, an activity corner badge, a sold-out overlay and a buy button.
 * setData sets every view on each call and resets the optional ones first, so a reused holder
 * keeps nothing from its previous goods. A tap on the tile opens the goods detail URL. The buy
 * button sends an in-app local broadcast carrying a SKU number. Both handlers read the item the
 * base class holds.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.widget.GoodsImageCornerView;
import com.brilevel.bnmall.widget.PriceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BaseActivityGoodsItemViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean.GoodsListBean> {

    @BindView(R.id.ivGoods)
    GoodsImageCornerView ivGoods;
    @BindView(R.id.tvSpuName)
    TextView tvSpuName;
    @BindView(R.id.tvSalesPrice)
    PriceTextView tvSalesPrice;
    @BindView(R.id.tvNoMemberPrice)
    PriceTextView tvNoMemberPrice;
    @BindView(R.id.btnBuy)
    ImageView btnBuy;
    @BindView(R.id.vDivideLine)
    View vDivideLine;


    public BaseActivityGoodsItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_prom_goods_item);
    }

    public void setData(ResponseHomePageStorageQry.DatasBean.GoodsListBean data) {
        super.setData(data);
        // The white placeholder shows while the list image is loading.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.loading_white);
        Glide.with(mContext).load(data.getListImgUrl()).apply(requestOptions).into(ivGoods.getGoodsImageView());
        tvSpuName.setText(data.getSpuName());
        tvSalesPrice.setPriceText(data.getSalesPrice());
        // Hidden by default. It is shown below only for activity goods whose non-member price is
        // non-empty and differs from the sales price. For example, a sales price of "9.90" with a
        // non-member price of "12.00" shows "12.00" struck through, while equal strings keep it
        // hidden.
        tvNoMemberPrice.setVisibility(View.GONE);
        if (data.getActivity() != null) {
            if (!TextUtils.isEmpty(data.getNoMemberPrice()) && !data.getNoMemberPrice().equals(data.getSalesPrice())) {
                tvNoMemberPrice.setVisibility(View.VISIBLE);
                tvNoMemberPrice.setPaintFlags(tvNoMemberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvNoMemberPrice.setPriceText(data.getNoMemberPrice());
            }

        }
        // Clears any pending or earlier corner load and its drawable first, so a badge from
        // another goods entry cannot stay on this tile when no new badge is loaded.
        Glide.with(mContext).clear(ivGoods.getCornerImageView());
        ivGoods.setCornerImageViewDrawable(null);
        ResponseHomePageStorageQry.DatasBean.GoodsListBean.ActivityBean activityBean = data.getActivity();
        if (activityBean != null && !TextUtils.isEmpty(activityBean.getCornerImgurl())) {
            Glide.with(mContext).load(activityBean.getCornerImgurl()).into(ivGoods.getCornerImageView());
        }
        // Stock of 0 or below shows the sold-out overlay.
        if (data.getStock() > 0) {
            ivGoods.setSaleOutView(false);
        } else {
            ivGoods.setSaleOutView(true);
        }
        // Enabled only with stock above zero and a dispatch type other than "2". A null dispatch
        // type counts as not "2", so stock 5 with a null type enables the button, while stock 0
        // disables it whatever the type.
        if (data.getStock() > 0 && !"2".equals(data.getDispatchType())) {
            btnBuy.setEnabled(true);
        } else {
            btnBuy.setEnabled(false);
        }
    }


    @OnClick(R.id.rlParent)
    public void onClick() {
        UrlParseUtil.openUrl(mContext, item.getDetailUrl());
    }


    @OnClick(R.id.btnBuy)
    public void addCart() {
        Intent intent = new Intent("com.brilevel.bnmall.action.add_goods_to_cart");
        // The SKU number comes from the first entry of the SKU list. LocalBroadcastManager
        // delivers the intent only to receivers registered in this app's process.
        intent.putExtra("EXTRA_ADD_CART_GOODS_SKU_NO", item.getSkuStoreAttrList().get(0).getSkuNo());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
