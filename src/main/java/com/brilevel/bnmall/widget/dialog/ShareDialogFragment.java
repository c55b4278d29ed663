/*
 * Bottom share sheet for WeChat. show() packs a ShareInfoModel into the fragment's arguments,
 * onCreate reads it back, and the ButterKnife-bound items build a web-page share entity from it. A
 * store number is appended to the link when needStoreNo is empty and a current store exists. A
 * valid picture URL is downloaded with Picasso before sharing; otherwise a bundled icon is used.
 * Every share path, the mask and the cancel control all end by dismissing the fragment.
 */
package com.brilevel.bnmall.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.ShareInfoModel;
import com.brilevel.bnmall.utils.SocialUtil;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import net.arvin.socialhelper.callback.SocialShareCallback;
import net.arvin.socialhelper.entities.ShareEntity;
import net.arvin.socialhelper.entities.WXShareEntity;

/**
 * 分享逻辑弹窗
 */
public class ShareDialogFragment extends DialogFragment
{
    /**
     * 唯一tag
     */
    private static final String FRAGMENT_TAG = "ShareDialogFragment";

    /**
     * 需要分享内容的key
     */
    private static final String KEY_SHARE = "shareInfo";


    /**
     * Read from the arguments in onCreate. onClickItem uses it without a null check, so the
     * fragment must be opened with a non-null model.
     */
    private ShareInfoModel mShareInfo;

    private Unbinder mUnbinder;

    /**
     * 持有图片加载的Target，避免被回收
     */
    private Target mShareTarget;

    /**
     * 显示ShareDialogFragment
     * @param fragmentManager FragmentManager
     * @param shareInfo 需要分享的内容
     */
    public static void show(FragmentManager fragmentManager, ShareInfoModel shareInfo) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();

        Bundle args = new Bundle();
        // Storing the model in the arguments lets the framework hand it back when it recreates the
        // fragment.
        args.putParcelable(KEY_SHARE, shareInfo);
        shareDialogFragment.setArguments(args);

        shareDialogFragment.show(fragmentManager, FRAGMENT_TAG);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mShareInfo = args.getParcelable(KEY_SHARE);
        }
        // No frame and a translucent theme let the layout, mask view included, draw over the whole
        // window.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_popup, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding removes the click listeners set by the binding, so no click reaches the
        // fragment after its view is destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mask)
    void onMask() {
        dismiss();
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        dismiss();
    }

    @OnClick({R.id.wechat, R.id.timeline})
    void onClickItem(View view) {
        // Both share targets use this handler; only the clicked view's id decides between a
        // timeline post and a chat share.
        final boolean isTimeLineFlag = view.getId() == R.id.timeline;

        String currentStoreNo = Store.getCurrentStoreNo(getContext());
        final String shareUrl;
        // E.g. a url ending in p?id=1 with current store 7 becomes p?id=1&storeNo=7. If
        // needStoreNo has text, or no store is selected, the url is used as it is.
        if(TextUtils.isEmpty(mShareInfo.needStoreNo)&&!TextUtils.isEmpty(currentStoreNo))
        {
            Uri uri=Uri.parse(mShareInfo.url);
            shareUrl = uri.buildUpon().appendQueryParameter("storeNo",currentStoreNo).build().toString();
        } else {
            shareUrl = mShareInfo.url;
        }

        if (!TextUtils.isEmpty(mShareInfo.picture) && URLUtil.isValidUrl(mShareInfo.picture)) {
            //如果分享见面链接有图片-且是有效的地址，做图片下载处理
            mShareTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    ShareEntity shareEntity = WXShareEntity.createWebPageInfo(isTimeLineFlag, shareUrl, bitmap, mShareInfo.title, mShareInfo.content);
                    share(shareEntity);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    ToastUtil.showShortToast(getString(R.string.social_share_error));
                    dismiss();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Picasso keeps targets only weakly, which is why mShareTarget is a field; a local
            // target could be collected before the download finishes.
            Picasso.with(getContext()).load(mShareInfo.picture).into(mShareTarget);
        } else {
            //使用默认的图片
            ShareEntity shareEntity = WXShareEntity.createWebPageInfo(isTimeLineFlag, shareUrl, R.drawable.ic_share, mShareInfo.title, mShareInfo.content);
            // The default-icon path shares at once, with no download step.
            share(shareEntity);
        }
    }

    private void share(ShareEntity shareEntity) {
        SocialUtil.getInstance()
            .socialHelper()
            .shareWX(getActivity(), shareEntity, new SocialShareCallback() {
                @Override
                public void shareSuccess() {
                    ToastUtil.showShortToast(R.string.share_success);
                }

                @Override
                public void socialError(String msg) {
                    ToastUtil.showShortToast(msg);
                }
            });
        // dismiss runs right after the entity is handed to the social helper, so the sheet closes
        // without waiting for the callbacks, which only show toasts.
        dismiss();
    }

}
