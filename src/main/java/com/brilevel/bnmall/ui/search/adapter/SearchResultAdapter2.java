/*
 * Binds each search result goods item into the newer row layout: a corner-badged image, a
 * struck-through original price, a stock or delivery label and an add button. Each call to convert
 * resets every part it touches. It hides the original price, cancels and clears the corner image,
 * and clears the label when they don't apply, so recycled rows do not show values from a previous
 * item. Add button taps go to the adapter's item child click listener.
 */
package com.brilevel.bnmall.ui.search.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.search.SearchGoodsInfo;
import com.brilevel.bnmall.widget.GoodsImageCornerView;
import com.brilevel.bnmall.widget.PriceTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 自定义搜索结果列表，最新样式
 */
public class SearchResultAdapter2 extends BaseQuickAdapter<SearchGoodsInfo, BaseViewHolder> {
    public SearchResultAdapter2(int layoutResId, @Nullable List<SearchGoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGoodsInfo item) {
        GoodsImageCornerView imageCornerView = holder.getView(R.id.image);
        ImageButton addButton = holder.getView(R.id.add);

        {
            //设置图片
            Picasso.with(mContext)
                    .load(item.listImgUrl)
                    .placeholder(R.drawable.loading_white)
                    .error(R.drawable.loading_white)
                    .into(imageCornerView.getGoodsImageView());

            //设置加号按钮事件
            holder.addOnClickListener(R.id.add);

            //设置商品角标
            SearchGoodsInfo.ActivityItem activityItem = item.activity;//获取当前活动
            PriceTextView oriPriceTv = holder.getView(R.id.oriPrice);//设置并划除原价
            // The original price appears only with an activity, a non-empty non-member price and a
            // different sales price. The test is string equality, e.g. noMemberPrice "12.00" with
            // salesPrice "9.90" shows 12.00 struck through, and "9.9" against "9.90" would also
            // show.
            if (activityItem != null && !TextUtils.isEmpty(item.noMemberPrice) && !TextUtils.equals(item.noMemberPrice, item.salesPrice)) {
                //有活动，有原价，原价和现价不相等
                oriPriceTv.setVisibility(View.VISIBLE);
                // ORing the strike flag into the current paint flags keeps the view's other paint
                // flags.
                oriPriceTv.setPaintFlags(oriPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oriPriceTv.setPriceText(item.noMemberPrice);
            } else {
                // INVISIBLE rather than GONE keeps the price's space, so the row layout stays the
                // same whether or not an original price is shown.
                oriPriceTv.setVisibility(View.INVISIBLE);
            }
            if (activityItem != null && !TextUtils.isEmpty(activityItem.cornerImgurl)) {
                Picasso.with(mContext).load(activityItem.cornerImgurl).into(imageCornerView.getCornerImageView());
            } else {
                // Cancelling the pending load before clearing the drawable stops a late corner
                // image from an earlier item appearing on this row.
                Picasso.with(mContext).cancelRequest(imageCornerView.getCornerImageView());
                imageCornerView.setCornerImageViewDrawable(null);
            }

            //设置库存
            if (item.stock <= 0) {
                // Stock is checked first, so stock 0 shows sold out even when dispatchType is "1"
                // or "2". The add button below is enabled only for stock above 0 and dispatchType
                // other than "2", e.g. stock 5 with type "1" stays enabled.
                imageCornerView.setDescription(R.string.shelf_goods_sale_out, R.color.goods_description_bg_black);
            } else if(TextUtils.equals("1", item.dispatchType)) {
                //次日达
                imageCornerView.setDescription(R.string.next_day_reach, R.color.goods_description_bg_orange);
            } else if(TextUtils.equals("2", item.dispatchType)) {
                //预售
                imageCornerView.setDescription(R.string.shelf_goods_presale, R.color.goods_description_bg_orange);
            } else {
                //正常
                imageCornerView.setDescription(null, 0);
            }

            //设置购物车按钮状态
            addButton.setEnabled(item.stock > 0 && !TextUtils.equals(item.dispatchType, "2"));
        }

        {
            //设置价格
            holder.setText(R.id.name, item.spuName);
            // The main price shows salesPrice; noMemberPrice appears only as the struck-through
            // original above.
            holder.setText(R.id.price, item.salesPrice);
        }
    }
}
