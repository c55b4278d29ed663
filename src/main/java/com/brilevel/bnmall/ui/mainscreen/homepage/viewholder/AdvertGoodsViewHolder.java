/*
 * Shows a module's first goods entry as a card with image, name, sales price, a background image
 * over a default card drawable, and a struck-through non-member price when it differs from the
 * sales price. Tapping llParent opens that entry's detail URL.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.widget.PriceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class AdvertGoodsViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    @BindView(R.id.rlBgLayout)
    RelativeLayout rlBgLayout;

    @BindView(R.id.tvSpuName)
    TextView tvSpuName;

    @BindView(R.id.ivGoods)
    ImageView ivGoods;

    @BindView(R.id.tvSalesPrice)
    PriceTextView tvSalesPrice;

    @BindView(R.id.tvNoMemberPrice)
    PriceTextView tvNoMemberPrice;

    public AdvertGoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_advert_goods);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean data) {
        super.setData(data);

        // Only the first goods entry is read; an empty list makes get(0) throw.
        ResponseHomePageStorageQry.DatasBean.GoodsListBean goodsBean = data.getGoodsList().get(0);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_white);
        Glide.with(mContext)
                .load(goodsBean.getListImgUrl())
                .apply(options)
                .into(ivGoods);

        tvSpuName.setText(goodsBean.getSpuName());
        tvSalesPrice.setPriceText(goodsBean.getSalesPrice());

        // Clearing cancels any earlier background load on rlBgLayout, so a late result for
        // previous data can't replace the default drawable set next.
        Glide.with(mContext).clear(rlBgLayout);
        rlBgLayout.setBackgroundResource(R.drawable.advert_card_bg);
        if (!TextUtils.isEmpty(goodsBean.getBackgroundUrl())) {
            // The load is tied to the layout through a view target, which applies the result as the
            // layout background, and an empty URL skips the load.
            Glide.with(mContext)
                    .load(goodsBean.getBackgroundUrl())
                    .into(new ViewTarget<RelativeLayout, Drawable>(rlBgLayout) {
                        @Override
                        public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // view is the target's wrapped rlBgLayout; the loaded image replaces
                            // the default card drawable.
                            view.setBackground(resource);
                        }
                    });
        }

        // Hidden on every bind and shown only when activity is set, noMemberPrice is non-empty and
        // its string differs from salesPrice, e.g. "69.00" against "59.00" shows it, while "59.00"
        // against "59.00" hides it.
        tvNoMemberPrice.setVisibility(View.GONE);
        if (goodsBean.getActivity() != null
                && !TextUtils.isEmpty(goodsBean.getNoMemberPrice())
                && !goodsBean.getNoMemberPrice().equals(goodsBean.getSalesPrice())) {//会员价和销售价不⼀致
            tvNoMemberPrice.setVisibility(View.VISIBLE);
            // OR-ing keeps the existing paint flags and adds the strike-through.
            tvNoMemberPrice.setPaintFlags(tvNoMemberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvNoMemberPrice.setPriceText(goodsBean.getNoMemberPrice());
        }
    }

    @OnClick(R.id.llParent)
    public void onClick() {
        // Re-reads the first goods entry from item at click time instead of keeping one from
        // setData.
        UrlParseUtil.openUrl(mContext, item.getGoodsList().get(0).getDetailUrl());
    }
}
