/*
 * Displays one store in a store-selection list and handles its two taps. setData loads the image
 * with Glide and fills in the name, distance and address from a StoreBean. Tapping the row
 * broadcasts the bound store, and tapping the phone icon opens the dialer. Both click handlers
 * read the inherited item field rather than the argument of setData.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.StringUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.bumptech.glide.Glide;

public class StoreSelectItemViewHolder extends BaseViewHolder<ResponseQueryStoreAndSwitch.StoreBean> {
    @BindView(R.id.rlParent)
    LinearLayout rlParent;
    @BindView(R.id.ivStore)
    ImageView ivStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    public StoreSelectItemViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.item_home_page_store_select_item);
    }

    @Override
    public void setData(ResponseQueryStoreAndSwitch.StoreBean storeBean) {
        super.setData(storeBean);
        Glide.with(mContext)
                .load(storeBean.getStoreImageUrl())
                .into(ivStore);
        tvStoreName.setText(storeBean.getStoreName());
        // The distance is divided by 1000 and turned into a decimal string before
        // StringUtil.roundOfDecimal is asked for one decimal place; a distance of 2350 becomes
        // "2.35" at that point.
        String kilometerString = StringUtil.roundOfDecimal(storeBean.getDistance() / 1000d + "", 1) ;
        tvDistance.setText(mContext.getString(R.string.distance_km, kilometerString));
        tvAddress.setText(storeBean.getAddress());
    }

    @OnClick(R.id.rlParent)
    public void selectStore() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app for this
        // action see the store, under the EXTRA_STORE_INFO key.
        Intent intent = new Intent("com.brilevel.bnmall.action.select_one_store");
        intent.putExtra("EXTRA_STORE_INFO", item);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    @OnClick(R.id.ivPhoneNum)
    public void call() {
        // A null or empty number shows a toast and stops. ACTION_DIAL only fills in the dialer and
        // does not place the call.
        if (TextUtils.isEmpty(item.getTelephone())){
            ToastUtil.showShortToast(R.string.no_phone);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + item.getTelephone()));
        mContext.startActivity(intent);
    }
}
