/*
 * Shows one banner entry as an icon with its name text. Glide loads the image URL, and a tap on
 * the parent layout opens the entry's detail URL through UrlParseUtil.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.bumptech.glide.Glide;

public class IconBannerItemViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean.BannersBean> {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;

    public IconBannerItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_icon_banner_item);
    }

    public void setData(ResponseHomePageStorageQry.DatasBean.BannersBean bannersBean) {
        super.setData(bannersBean);
        Glide.with(mContext).load(bannersBean.getAdImageName()).into(imageView);
        textView.setText(bannersBean.getAdName());
    }

    @OnClick(R.id.llParentView)
    public void onClick() {
        // item is the base class's field, and it must refer to the bound entry for the tap to open
        // the right URL.
        UrlParseUtil.openUrl(mContext, item.getDetailUrl());
    }
}
