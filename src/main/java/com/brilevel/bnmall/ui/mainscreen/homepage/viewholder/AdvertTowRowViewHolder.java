/*
 * Fills three fixed image views from a module's first three banners inside a row whose height is
 * the module's imgHeight scaled to screen width. A tap maps the tapped view's id to banner index
 * 0, 1 or 2 and opens that banner's detail URL.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.ScreenUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdvertTowRowViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    @BindView(R.id.llParent)
    LinearLayout llParent;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.ivRightAbove)
    ImageView ivRightAbove;

    @BindView(R.id.ivRightBelow)
    ImageView ivRightBelow;

    public AdvertTowRowViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_advert_two_row);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean data) {
        super.setData(data);

        ViewGroup.LayoutParams layoutParamsFuulWidth =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A result of 0 keeps WRAP_CONTENT as the row height.
        int imageHeight = getImageHeight(data.getImgHeight());
        if (imageHeight > 0)
            layoutParamsFuulWidth.height = imageHeight;
        llParent.setLayoutParams(layoutParamsFuulWidth);

        // At least three banners are required or get throws; any beyond the third are not shown.
        List<ResponseHomePageStorageQry.DatasBean.BannersBean> banners = data.getBanners();
        Glide.with(mContext).load(banners.get(0).getAdImageName()).into(ivLeft);
        Glide.with(mContext).load(banners.get(1).getAdImageName()).into(ivRightAbove);
        Glide.with(mContext).load(banners.get(2).getAdImageName()).into(ivRightBelow);
    }

    @OnClick({R.id.ivLeft, R.id.ivRightAbove, R.id.ivRightBelow})
    public void onClick(View view) {
        // Banners are read from item at click time, so the index refers to the data bound last.
        List<ResponseHomePageStorageQry.DatasBean.BannersBean> banners = item.getBanners();
        // position starts at 0, so an id outside the three cases would open the first banner.
        int position = 0;
        switch (view.getId()) {
            case R.id.ivLeft:
                position = 0;
                break;
            case R.id.ivRightAbove:
                position = 1;
                break;
            case R.id.ivRightBelow:
                position = 2;
                break;
        }
        UrlParseUtil.openUrl(mContext, banners.get(position).getDetailUrl());
    }

    /**
     * Same scaling as the flex advert row, e.g. width 720 and "240" give 720 * 240 / 750 = 172800
     * / 750, truncated to 230; an unparsable or null height returns 0.
     */
    private int getImageHeight(String height) {
        int imageHeight = 0;
        try {
            int screenWidth = ScreenUtil.getScreenWidth(mContext);
            int imgHeight = Integer.parseInt(height);
            imageHeight = screenWidth * imgHeight / 750;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageHeight;
    }
}
