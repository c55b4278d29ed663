/*
 * Activity base that wraps every page layout in a shared title bar. setContentView nests the page
 * inside activity_base's content frame, and setters then show, hide, recolour or fill the bar's
 * title, subtitle, action texts and icons. Clicks on the back icon, right icon and left and right
 * text actions go through the final titleClick to overridable hooks, and back defaults to
 * onBackPressed. setNavBarStyle switches the bar between hidden, blue and white themes together
 * with the status bar style, and loadFormAction places fragments into a container view.
 */
package com.brilevel.bnmall.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.utils.AndroidUtils;

/**
 * Title Base Activity
 */
public class BaseTitleActivity<T extends BasePresenter> extends BaseActivity<T> {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.contentView)
    FrameLayout contentView;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvLeftAction)
    TextView tvLeftAction;
    @BindView(R.id.tvRightAction)
    TextView tvRightAction;
    @BindView(R.id.rlTitle)
    protected RelativeLayout rlTitle;
    @BindView(R.id.vTranslucent)
    View vTranslucent;
    @BindView(R.id.vBottomLine)
    View vBottomLine;
    View content;

    public View getContent() {
        return content;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent because it becomes the window content itself.
        LinearLayout frameLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout contentView = (FrameLayout) frameLayout.findViewById(R.id.contentView);
        // With attachToRoot true, inflate returns contentView rather than the page's own root, so
        // content holds the FrameLayout with the page inside it.
        content = getLayoutInflater().inflate(layoutResID, contentView, true);
        // The wrapper becomes the window content, so the title-bar ids are found next to the
        // page's ids.
        super.setContentView(frameLayout);
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.tvLeftAction, R.id.tvRightAction})
    public final void titleClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                titleImgBackClick();
                break;
            case R.id.imgRight:
                titleImgRightClick();
                break;
            case R.id.tvLeftAction:
                titleTvLeftClick();
                break;
            case R.id.tvRightAction:
                titleTvRightClick();
                break;
            default:
                break;
        }
    }


    public void setTvTitleText(@StringRes int id) {
        // Always makes the title visible, whatever the string resource holds.
        tvTitle.setText(id);
        tvTitle.setVisibility(View.VISIBLE);
    }


    public void setTvTitleText(String text) {
        // Returns quietly when the title bar is not bound.
        if (rlTitle == null) {
            return;
        }
        // Null or empty text hides the title instead of showing a blank one.
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(text);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTvSubTitleText(@StringRes int id) {
        tvSubTitle.setText(id);
        tvSubTitle.setVisibility(View.VISIBLE);
    }

    public void setTvSubTitleText(String text) {
        // Empty text leaves the subtitle as it is rather than hiding it, so an earlier subtitle
        // stays visible.
        if (TextUtils.isEmpty(text)) {
            return;
        } else {
            tvSubTitle.setText(text);
            tvSubTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTvLeftText(@StringRes int id) {
        tvLeftAction.setText(id);
        tvLeftAction.setVisibility(View.VISIBLE);
    }

    public void setTvLeftText(String text) {
        if (TextUtils.isEmpty(text)) {
            tvLeftAction.setVisibility(View.GONE);
        } else {
            tvLeftAction.setText(text);
            tvLeftAction.setVisibility(View.VISIBLE);
        }
    }

    public void setTvRightText(@StringRes int id) {
        tvRightAction.setText(id);
        tvRightAction.setVisibility(View.VISIBLE);
    }

    public void setTvRightText(String text) {
        // Guards on this view itself, and setTvRightTextColor also comes through here.
        if (tvRightAction == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            tvRightAction.setVisibility(View.GONE);
        } else {
            tvRightAction.setText(text);
            tvRightAction.setVisibility(View.VISIBLE);
        }
    }

    public void setImgBackDrawable(Drawable drawable) {
        imgBack.setImageDrawable(drawable);
        imgBack.setVisibility(View.VISIBLE);
    }

    public void setImgBackDrawable(@DrawableRes int drawableRes) {
        imgBack.setImageResource(drawableRes);
        imgBack.setVisibility(View.VISIBLE);
    }

    public void setImgRightDrawable(Drawable drawable) {
        imgRight.setImageDrawable(drawable);
        imgRight.setVisibility(View.VISIBLE);
    }

    public void setImgRightDrawable(@DrawableRes int drawableRes) {
        imgRight.setImageResource(drawableRes);
        imgRight.setVisibility(View.VISIBLE);
    }

    public void setImgRightDrawable(String base64) {
        if (imgRight == null) {
            return;
        }
        // Empty input hides the icon. A string that fails to decode keeps the previous image but
        // still shows the view.
        if (TextUtils.isEmpty(base64)) {
            imgRight.setVisibility(View.GONE);
        } else {
            Bitmap bitmap = AndroidUtils.stringToBitmap(base64);
            if (null != bitmap) {
                imgRight.setImageBitmap(bitmap);
            }
            imgRight.setVisibility(View.VISIBLE);
        }

    }

    public void setTvRightTextColor(String text, int color) {
        setTvRightText(text);
        // The colour is applied even when empty text has just hidden the view, so it holds if text
        // is set later.
        tvRightAction.setTextColor(color);
    }

    public void titleImgBackClick() {
        // Default back action; override it to intercept.
        onBackPressed();
    }

    public void titleImgRightClick() {
    }

    public void titleTvLeftClick() {
    }

    public void titleTvRightClick() {
    }

    public void setTitleVisible(boolean isVisible) {
        if (rlTitle == null) {
            return;
        }
        if (isVisible) {
            rlTitle.setVisibility(View.VISIBLE);
        } else {
            rlTitle.setVisibility(View.GONE);
        }
    }

    public void setNavBarStyle(String style) {
        // Returns before any styling, status bar included, when the title bar is not bound.
        if (rlTitle == null) {
            return;
        }
        // "none" keeps a blue status bar but hides the bar; the other styles do not make it
        // visible again.
        if ("none".equals(style)) {
            setStatusBarStyle("STYLE_STATUS_BAR_BLUE");
            setTitleVisible(false);
        } else if ("blue".equals(style)) {
            setStatusBarStyle("STYLE_STATUS_BAR_BLUE");
            rlTitle.setBackgroundColor(getResources().getColor(R.color.main));
            tvLeftAction.setTextColor(getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            tvSubTitle.setTextColor(getResources().getColor(R.color.white));
            tvRightAction.setTextColor(getResources().getColor(R.color.white));
            vBottomLine.setVisibility(View.GONE);
            setImgBackDrawable(R.drawable.scan_back);
        } else {
            // Any other value, null included, selects the white bar with dark text, a highlighted
            // right action and a bottom divider.
            setStatusBarStyle("STYLE_STATUS_BAR_WHITE");
            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
            tvLeftAction.setTextColor(getResources().getColor(R.color.text_important));
            tvTitle.setTextColor(getResources().getColor(R.color.text_important));
            tvSubTitle.setTextColor(getResources().getColor(R.color.text_important));
            tvRightAction.setTextColor(getResources().getColor(R.color.text_highlighted));
            vBottomLine.setVisibility(View.VISIBLE);
            setImgBackDrawable(R.drawable.ic_back);
        }
    }

    protected void loadFormAction(Fragment fragment, boolean addToStack, boolean addFragment, boolean anim) {
        // A null fragment is ignored.
        if (null == fragment) {
            return;
        }
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        // The same grow and shrink pair is used for enter, exit, pop-enter and pop-exit.
        if (anim) {
            transaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_shrink_fade_out_from_bottom, R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_shrink_fade_out_from_bottom);
        }

        if (addFragment) {
            // Add stacks over whatever is in the container, while replace removes it first; the
            // subclass layout must hold R.id.container.
            transaction.add(R.id.container, fragment);
        } else {
            transaction.replace(R.id.container, fragment);
        }
        if (addToStack) {
            transaction.addToBackStack(null);
        }

        // Allowing state loss lets this commit after onSaveInstanceState without throwing, but the
        // change may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    public void setTitleTranslucent(boolean isTranslucent) {
        if (isTranslucent) {
            vTranslucent.setVisibility(View.VISIBLE);
        } else {
            vTranslucent.setVisibility(View.GONE);
        }
    }

    public void setvTransparent(boolean isTransparent) {
        // false sets white, not the colour setNavBarStyle("blue") applied.
        if (isTransparent) {
            rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
}
