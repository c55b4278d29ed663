/*
 * Shows one store in the store-selection popup list and reports a tap on it. setData loads the
 * store-type logo, writes the name and distance, and marks the selected store with a check icon
 * and highlighted text colors. Tapping the row sends a local broadcast that carries the bound
 * store to whatever receiver handles the switch.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.StringUtil;
import com.bumptech.glide.Glide;

public class PopStoreSelectItemViewHolder extends BaseViewHolder<ResponseQueryStoreAndSwitch.StoreBean> {

    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvDelivery)
    TextView tvDelivery;
    @BindView(R.id.ivSelected)
    ImageView ivSelected;

    public PopStoreSelectItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.pop_home_page_store_select_item);
    }

    @Override
    public void setData(ResponseQueryStoreAndSwitch.StoreBean item) {
        super.setData(item);

        // A null or empty type URL skips the Glide load entirely.
        if (!TextUtils.isEmpty(item.getStoreTypeUrL())) {
            Glide.with(mContext).load(item.getStoreTypeUrL()).into(ivLogo);
        }

        tvStoreName.setText(item.getStoreName());

        //1000m距离换算成千米
        if (item.getDistance() >= 1000.0) {
            //distanceYou为String类型
            String distanceYou = StringUtil.roundOfDecimal(item.getDistance() / 1000.0 + "", 1);
            // Example: a distance of 2345.0 becomes the string "2.345", which is passed to
            // roundOfDecimal with one decimal place and shown with the km string.
            tvDelivery.setText(mContext.getString(R.string.distance_you_km, distanceYou));
        } else {
            //distanceYou为String类型
            String distanceYou = StringUtil.roundOfDecimal(item.getDistance() + "", 1);
            // Below 1000 the raw value is used, e.g. 850.0 is passed as "850.0" with one decimal
            // place and shown with the meters string.
            tvDelivery.setText(mContext.getString(R.string.distance_you_m, distanceYou));
        }

        // Both branches set the icon visibility and both text colors, so a recycled row never
        // keeps the previous store's selected styling.
        if (item.isSelected()) {
            ivSelected.setVisibility(View.VISIBLE);

            int highLighted = mContext.getResources().getColor(R.color.text_highlighted);
            tvStoreName.setTextColor(highLighted);
            tvDelivery.setTextColor(highLighted);
        } else {
            ivSelected.setVisibility(View.GONE);

            tvStoreName.setTextColor(mContext.getResources().getColor(R.color.text_default));
            tvDelivery.setTextColor(mContext.getResources().getColor(R.color.text_secondary));
        }
    }

    @OnClick(R.id.rlParent)
    public void selectStore() {
        // The extra is the item last given to setData. StoreBean must be Parcelable or
        // Serializable for this putExtra overload. LocalBroadcastManager delivers only to
        // receivers registered in this process.
        Intent intent = new Intent("com.brilevel.bnmall.action.switch_one_store");
        intent.putExtra("EXTRA_STORE_INFO", item);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
