/*
 * Lays a module's banners out as equal-width images in one horizontal row whose height is the
 * module's imgHeight scaled to screen width. Each image shows a grey placeholder background while
 * Glide loads the banner, drops that background once loaded, and opens the banner's detail URL
 * through UrlParseUtil when tapped.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.DensityUtil;
import com.brilevel.bnmall.utils.ScreenUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class AdvertFlexViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    @BindView(R.id.llParent)
    LinearLayout llParent;

    public AdvertFlexViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_advert_flex);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean data) {
        super.setData(data);

        final List<ResponseHomePageStorageQry.DatasBean.BannersBean> banners = data.getBanners();
        // Old images are removed first so a rebind doesn't add to the previous row; with the
        // weight sum equal to the banner count and each child weighted 1, three banners take a
        // third of the width each, less margins.
        llParent.removeAllViews();
        llParent.setWeightSum(banners.size());

        LinearLayout.LayoutParams layoutParamsFuulWidth =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A height of 0 means imgHeight could not be used, so the row keeps WRAP_CONTENT.
        int imageHeight = getImageHeight(data.getImgHeight());
        if (imageHeight > 0)
            layoutParamsFuulWidth.height = imageHeight;
        llParent.setLayoutParams(layoutParamsFuulWidth);

        for (int i = 0; i < banners.size(); i++) {
            final ResponseHomePageStorageQry.DatasBean.BannersBean bannersBean = banners.get(i);
            final ImageView imageView = new ImageView(mContext);//配置广告背景图
            imageView.setBackgroundResource(R.drawable.loading_gary);
            imageView.setPadding(0, 0, 0, 0);

            // Width 0 with weight 1 lets the weight alone set each image's width.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // The 5dp left margin goes on every image but the first, giving gaps only between
            // neighbours.
            if (i > 0)
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 5);

            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(mContext).load(bannersBean.getAdImageName()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves Glide's default handling in place; on failure the
                    // grey background stays.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    //加载完毕就去掉背景
                    imageView.setBackgroundColor(
                            mContext.getResources().getColor(R.color.transparent));

                    return false;
                }
            }).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bannersBean is a fresh final per iteration, so each image opens its own
                    // banner's URL.
                    UrlParseUtil.openUrl(mContext, bannersBean.getDetailUrl());
                }
            });
            llParent.addView(imageView);
        }
    }

    /**
     * Scales height by screen width over 750 in int arithmetic, e.g. width 1080 and "300" give
     * 1080 * 300 / 750 = 432; a null or non-numeric string makes parseInt throw, which is caught
     * and yields 0.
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
