/*
 * Guide screen: onCreate fills a ConvenientBanner with two drawable pages, each drawn by a
 * GuideHolder, and adds centred dot indicators built from the two point drawables.
 */
package com.brilevel.bnmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.Arrays;
import java.util.List;

/**
 * Shows the guide pages in a banner; the next button goes on to MainActivity.
 */
public class AppGuideActivity extends BaseActivity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner mBanner;

    @BindView(R.id.btn_next)
    Button mNextBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);

        // The list holds drawable resource ids; each id reaches GuideHolder.UpdateUI as its data
        // and is set as that page's image.
        List<Integer> pages = Arrays.asList(R.drawable.pic_home_logo, R.drawable.loading_gary);
        mBanner.setPages(new CBViewHolderCreator<GuideHolder>() {

            @Override
            public GuideHolder createHolder() {
                return new GuideHolder();
            }
        }, pages)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.shape_circle_point, R.drawable.shape_circle_point_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @OnClick(R.id.btn_next)
    void enterNextStep() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() takes the guide off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    /**
     * A holder's two calls depend on each other: createView makes the ImageView and keeps it in
     * the field, and UpdateUI later draws that page's resource into it. UpdateUI therefore needs
     * createView to have run first on the same holder.
     */
    static class GuideHolder implements Holder<Integer> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the view, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            imageView.setImageResource(data);
        }
    }
}
