/*
 * Row holder that inflates image_item and uses Picasso to load the image at the given address into
 * its ImageView.
 */
package com.brilevel.bnmall.ui.goods;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class ImageViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.image_view)
    ImageView mImageView;
    private Context mContext;

    public ImageViewHolder(Context context, ViewGroup container) {
        super(context, container, R.layout.image_item);
        mContext = context;
    }

    @Override
    public void setData(String url) {
        super.setData(url);

        // Picasso loads the image off the main thread, so it appears after setData returns.
        Picasso.with(mContext).load(url).into(mImageView);
    }
}
