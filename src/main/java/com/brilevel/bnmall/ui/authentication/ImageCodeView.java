/*
 * Manages the optional picture-code row of a login form: it shows or hides the row and its divider
 * line, loads the code image from a fixed URL and returns the code the user typed. It is bound to
 * the host's view hierarchy separately from the host, so its view fields are usable only between
 * that binding and its unbinding. The host forwards its own contract calls to it.
 */
package com.brilevel.bnmall.ui.authentication;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.authentication.ImageCodeContract;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.ui.BaseView;
import com.brilevel.bnmall.ui.BaseViewImpl;
import com.brilevel.bnmall.utils.ImageLoaderUtils;

public class ImageCodeView extends BaseViewImpl<ImageCodeContract.Presenter> implements ImageCodeContract.View {
    @BindView(R.id.edt_imgCode)
    EditText mImgCodeEdt;
    @BindView(R.id.iv_imgCode)
    ImageView mCodeIV;
    @BindView(R.id.ll_imgCode)
    LinearLayout mImgCodeLayout;
    @BindView(R.id.v_imgCodeLine)
    View mImgCodeLine;

    public ImageCodeView(Context context, BaseView view) {
        super(context, view);
    }

    @Override
    public void setNeedImgCode(boolean needImgCode) {
        if (needImgCode) {
            mImgCodeLayout.setVisibility(View.VISIBLE);
            mImgCodeLine.setVisibility(View.VISIBLE);
            // The cached copy of the image URL is cleared before display, so the image is fetched
            // again instead of being served from the cache.
            ImageLoaderUtils.clear(mContext, BNUrl.IMG_GRAPHIC_TOKEN);
            ImageLoaderUtils.display(mContext, mCodeIV, BNUrl.IMG_GRAPHIC_TOKEN);
        } else {
            mImgCodeLayout.setVisibility(View.GONE);
            mImgCodeLine.setVisibility(View.GONE);
            // Hiding the row also empties the input, so a later getInputImageCode returns an empty
            // string rather than an old code.
            mImgCodeEdt.setText(null);
        }
    }

    @Override
    public String getInputImageCode() {
        // Returns an empty string when nothing has been typed.
        return mImgCodeEdt.getText().toString();
    }

    @OnClick(R.id.iv_imgCode)
    @Override
    public void refreshImageCode() {
        // isShown is true only if the image and all its ancestors are visible, so a refresh while
        // the row is gone does nothing.
        if (mCodeIV.isShown()) {
            ImageLoaderUtils.clear(mContext, BNUrl.IMG_GRAPHIC_TOKEN);
            ImageLoaderUtils.display(mContext, mCodeIV, BNUrl.IMG_GRAPHIC_TOKEN);
            // The previously typed code belongs to the old image, so it is cleared along with the
            // reload.
            mImgCodeEdt.setText(null);
        }
    }
}
