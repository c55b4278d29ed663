/*
 * Binds a goods tile for any layout that provides ivGoods, tvSpuName, tvSalesPrice,
 * tvNoMemberPrice, btnBuy and rlParent; subclasses pass only the layout id. setData overwrites
 * each view from the goods entry and resets the optional price and corner badge before deciding
 * whether to show them, so recycled holders carry nothing over. A tap on the tile opens the detail
 * URL, and the buy button broadcasts the first SKU number locally. Both handlers read the item
 * held by the base class.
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

public class BaseGoodsItemViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean.GoodsListBean> {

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


    /**
     * resId is the layout to inflate, and it must contain every id the binding class requires.
     */
    public BaseGoodsItemViewHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);

    }

    public void setData(ResponseHomePageStorageQry.DatasBean.GoodsListBean data) {
        super.setData(data);
        // The placeholder fills the goods image view until the list image arrives.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.loading_white);
        Glide.with(mContext).load(data.getListImgUrl()).apply(requestOptions).into(ivGoods.getGoodsImageView());
        tvSpuName.setText(data.getSpuName());
        tvSalesPrice.setPriceText(data.getSalesPrice());
        // Starts hidden. It becomes visible only when the goods has an activity and a non-empty
        // non-member price that differs from the sales price as a string. For example, activity
        // goods at "15" with a non-member price of "18" show "18" struck through.
        tvNoMemberPrice.setVisibility(View.GONE);

        if (data.getActivity() != null) {
            if (!TextUtils.isEmpty(data.getNoMemberPrice()) && !data.getNoMemberPrice().equals(data.getSalesPrice())) {
                tvNoMemberPrice.setVisibility(View.VISIBLE);
                tvNoMemberPrice.setPaintFlags(tvNoMemberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvNoMemberPrice.setPriceText(data.getNoMemberPrice());
            }
        }
        // Clears the old corner load and drawable before the optional new load, so a reused tile
        // shows no stale badge when the activity or its corner URL is missing.
        Glide.with(mContext).clear(ivGoods.getCornerImageView());
        ivGoods.setCornerImageViewDrawable(null);
        ResponseHomePageStorageQry.DatasBean.GoodsListBean.ActivityBean activityBean = data.getActivity();
        if (activityBean != null && !TextUtils.isEmpty(activityBean.getCornerImgurl())) {
            Glide.with(mContext).load(activityBean.getCornerImgurl()).into(ivGoods.getCornerImageView());
        }
        // Zero or negative stock turns the sold-out overlay on.
        if (data.getStock() > 0) {
            ivGoods.setSaleOutView(false);
        } else {
            ivGoods.setSaleOutView(true);
        }
        //库存大于0且配送方式不为2，则可以进行购买,否则，不可以点击
        if (data.getStock() > 0 && !"2".equals(data.getDispatchType())) {
            // Reached, for example, for stock 3 with dispatch type "1" or null, since "2".equals
            // tolerates null. Stock 3 with type "2", or stock 0, goes to the else branch.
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
        // LocalBroadcastManager keeps the intent inside this app's process. The extra carries the
        // number of the first SKU entry.
        intent.putExtra("EXTRA_ADD_CART_GOODS_SKU_NO", item.getSkuStoreAttrList().get(0).getSkuNo());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
