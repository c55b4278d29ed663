/*
 * Shows a home-page module's banner list as an auto-scrolling image carousel. setData hands the
 * banners to the ConvenientBanner together with a creator that makes one BannerHolder per page.
 * The banner calls createView to build each page's ImageView, then UpdateUI to load that page's
 * image with Glide. A tap on a page opens the detail URL of the banner at the same index, so page
 * positions and list indexes must stay aligned.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

public class BannerViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {
    /**
     * Filled in by BannerViewHolder_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    public BannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_banner);
    }

    public void setData(final ResponseHomePageStorageQry.DatasBean data) {
        super.setData(data);
        // Kept final so the click listener below reads the same list the pages were built from.
        final List<ResponseHomePageStorageQry.DatasBean.BannersBean> banners = data.getBanners();
        // Each setData call rebuilds the page setup, the indicator, the click listener and the
        // 4000 ms auto-turn for the new module's banners.
        convenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {

            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, banners)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.shape_circle_point, R.drawable.shape_circle_point_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is the page index within banners, so tapping the third page
                        // opens the detail URL of banners.get(2).
                        UrlParseUtil.openUrl(mContext, banners.get(position).getDetailUrl());
                    }
                })
                .startTurning(4000);

    }

    /**
     * Inner class, so UpdateUI can use the outer holder's mContext instead of its own context
     * argument. imageView is assigned in createView and reused by UpdateUI, so createView must run
     * first on each instance.
     */
    class BannerHolder implements Holder<ResponseHomePageStorageQry.DatasBean.BannersBean> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // The gray loading background stays behind the image until Glide fills it, and FIT_XY
            // stretches the loaded image across the whole page.
            imageView.setBackgroundResource(R.drawable.loading_gary);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(0, 0, 0, 0);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ResponseHomePageStorageQry.DatasBean.BannersBean data) {
            Glide.with(mContext).load(data.getAdImageName()).into(imageView);
        }
    }
}
