/*
 * Wraps an existing view so it can be swapped for a status panel showing an image, a message and
 * an optional button, for network failure, data error or empty data. on(View) hands the view to
 * Builder, which moves it out of its parent into a new CommonExceptLayout. The wrapper holds the
 * view plus a hidden inflated exception layout and takes the view's old position. Each show method
 * calls enableContentView to swap the two children, fills the panel, then copies the matching
 * listener and label into mOnClickListener and mBtnText for visibleBtn to apply. Listeners passed
 * to setOnRefreshListener or setOnEmptyBtnListener reach the button only on the next show call.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.RippleUtil;

/**
 * 公共异常情况显示 - 网络加载失败...
 */

public class CommonExceptLayout extends FrameLayout {

    /**
     * Set only by setExceptionLayout, so this and the three views below stay null when the class
     * is built by a constructor alone; methods that touch the button or image expect the instance
     * to come from on().
     */
    private LinearLayout mExceptionLayout;
    private ImageView mImageView;
    private TextView mDescView;
    private TextView mBtn;
    private View mChildView;
    /**
     * Label and listener for the state shown last; each show method overwrites both before
     * visibleBtn reads them.
     */
    private String mBtnText;
    /**
     * Refresh text falls back to the refresh_btn string when the setter gets null or empty text;
     * the empty-state text below is stored exactly as given, even null.
     */
    private String mRefreshBtnText;
    private String mEmptyBtnText;


    /**
     * Kept here until the next show call, which is where the button's click listener is replaced;
     * the setters alone never rebind it.
     */
    private View.OnClickListener mOnRefreshListener;
    private View.OnClickListener mOnEmptyBtnListener;
    private View.OnClickListener mOnClickListener;


    /**
     * Called once by Builder after the inflated panel is added; it resolves the three panel views
     * by id so every show method can reuse them.
     */
    private void setExceptionLayout(LinearLayout mExceptionLayout) {
        this.mExceptionLayout = mExceptionLayout;
        if (this.mExceptionLayout != null) {
            mImageView = mExceptionLayout.findViewById(R.id.iv_exception_image);
            mDescView = mExceptionLayout.findViewById(R.id.tv_exception_desc);
            mBtn = mExceptionLayout.findViewById(R.id.exception_btn);
            RippleUtil.rippleEffect(mBtn);
        }
    }

    private void setChildView(View mChildView) {
        this.mChildView = mChildView;
    }

    public CommonExceptLayout(Context context) {
        super(context);
    }

    public CommonExceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonExceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示网络加载失败的异常视图
     */
    public void showNetworkLoadFailedView() {
        // Always uses the wifi image and network_load_failed text; only the refresh listener
        // decides whether the button appears.
        enableContentView(false);
        mImageView.setImageResource(R.drawable.empty_img_wifi);
        mDescView.setText(R.string.network_load_failed);
        // Both fields must be set before visibleBtn, which reads them and uses its argument only
        // to choose visibility.
        mOnClickListener = mOnRefreshListener;
        mBtnText = mRefreshBtnText;
        visibleBtn(mOnRefreshListener);
    }

    /**
     * @param drawableId 展示图片资源文件id
     *                   显示数据错误的异常视图(确保至少有childView和exceptLayout)
     */
    public void showDataErrorView(int drawableId) {
        showDataErrorView(drawableId, null);
    }

    /**
     * @param errorMsg 视图说明信息
     *                 显示数据错误的异常视图(确保至少有childView和exceptLayout)
     */
    public void showDataErrorView(String errorMsg) {
        // -1 is below zero, which the two-argument overload treats as a request for the default
        // error image.
        showDataErrorView(-1, errorMsg);
    }

    /**
     * 显示数据错误的异常视图(确保至少有childView和exceptLayout)
     */
    public void showDataErrorView() {
        showDataErrorView(-1, null);
    }


    /**
     * @param drawableId 展示图片资源文件id
     * @param errorMsg   视图说明信息
     *                   显示数据错误的异常视图(确保至少有childView和exceptLayout)
     */
    public void showDataErrorView(int drawableId, String errorMsg) {
        enableContentView(false);
        if (this.mImageView != null) {
            // Any negative id selects the built-in image, and 0 or above goes to setImageResource
            // unchanged; e.g. showDataErrorView("timeout") arrives as (-1, "timeout") and shows
            // empty_img_error with the text timeout.
            if (drawableId < 0) {
                this.mImageView.setImageResource(R.drawable.empty_img_error);
            } else {
                this.mImageView.setImageResource(drawableId);
            }
        }
        if (this.mDescView != null) {
            // Only null selects the common_error string; an empty string is shown as an empty
            // message.
            if (errorMsg == null) {
                this.mDescView.setText(R.string.common_error);
            } else {
                this.mDescView.setText(errorMsg);
            }
        }

        // Same refresh pairing as the network case, so a retry button also appears on data errors
        // whenever a refresh listener exists.
        mOnClickListener = mOnRefreshListener;
        mBtnText = mRefreshBtnText;
        visibleBtn(mOnRefreshListener);
    }

    /**
     * 显示正常视图
     */
    public void showContentView() {
        enableContentView(true);
    }

    /**
     * 显示空数据的异常视图
     */
    public void showEmptyView() {
        showEmptyView(-1, null);
    }

    /**
     * @param drawableId 展示图片资源文件id
     *                   显示空数据的异常视图
     */
    public void showEmptyView(int drawableId) {
        showEmptyView(drawableId, null);
    }

    /**
     * @param emptyMsg 视图说明信息
     *                 显示空数据的异常视图
     */
    public void showEmptyView(String emptyMsg) {
        showEmptyView(-1, emptyMsg);
    }


    /**
     * @param drawableId 展示图片资源文件id
     * @param emptyMsg   视图说明信息
     *                   显示空数据的异常视图
     */
    public void showEmptyView(int drawableId, String emptyMsg) {
        enableContentView(false);
        if (this.mImageView != null) {
            if (drawableId < 0) {
                this.mImageView.setImageResource(R.drawable.empty_img_empty);
            } else {
                this.mImageView.setImageResource(drawableId);
            }
        }
        if (this.mDescView != null) {
            if (emptyMsg == null) {
                this.mDescView.setText(R.string.common_empty);
            } else {
                this.mDescView.setText(emptyMsg);
            }
        }

        // The empty state has its own listener and label; with no empty listener the button is
        // hidden even if a refresh listener is set.
        mOnClickListener = mOnEmptyBtnListener;
        mBtnText = mEmptyBtnText;
        visibleBtn(mOnEmptyBtnListener);
    }


    /**
     * @param onClickListener 如果监听实现了，就可见
     */
    private void visibleBtn(View.OnClickListener onClickListener) {
        // The argument only decides visibility; the listener attached and the text shown come from
        // the fields the caller has just set.
        if (onClickListener != null) {
            mBtn.setOnClickListener(mOnClickListener);
            mBtn.setVisibility(VISIBLE);
            mBtn.setText(mBtnText);
        } else {
            mBtn.setVisibility(GONE);
        }
    }

    /**
     * 标记是否启用正常布局
     *
     * @param enable true:显示子视图,此时的内嵌视图失效 false:与true反之
     */
    private void enableContentView(boolean enable) {
        // Child and panel always end in opposite visibilities; each setVisibility call is skipped
        // when the view is already in the wanted state, and null views are left alone.
        if (enable) {
            if (this.mChildView != null && this.mChildView.getVisibility() != VISIBLE) {
                this.mChildView.setVisibility(VISIBLE);
            }
            if (this.mExceptionLayout != null && this.mExceptionLayout.getVisibility() != GONE) {
                this.mExceptionLayout.setVisibility(GONE);
            }
        } else {
            if (this.mChildView != null && this.mChildView.getVisibility() != GONE) {
                this.mChildView.setVisibility(GONE);
            }
            if (this.mExceptionLayout != null && this.mExceptionLayout.getVisibility() != VISIBLE) {
                this.mExceptionLayout.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * Builds the wrapper around a view that must already be attached to a parent.
     */
    public static class Builder {
        private final View child;
        private final Context context;

        public Builder(View child) {
            this.child = child;
            this.context = child.getContext();
        }

        CommonExceptLayout createCommonView() {
            CommonExceptLayout commonLayout = new CommonExceptLayout(context);
            // Read before the child is re-added, because addView below gives the child new
            // MATCH_PARENT params; the wrapper then takes over these original params in the
            // parent.
            ViewGroup.LayoutParams origLp = child.getLayoutParams();
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent == null) {
                throw new IllegalStateException("CommonExceptLayout could not be created: parent of the view is not exist，the view must have it's parent view ");
            }
            // Rejects wrapping the same view twice, which would nest one wrapper inside another.
            if (parent instanceof CommonExceptLayout) {
                throw new IllegalStateException("CommonExceptLayout could not be created: parent of the view already is a CommonExceptLayout");
            }
            // Taken before removal so the wrapper lands in the same slot and sibling order is
            // kept; e.g. a child at index 2 leaves the wrapper at index 2.
            int index = parent.indexOfChild(child);
            parent.removeView(child);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            commonLayout.addView(child, lp);
            commonLayout.setChildView(child);

            // Inflated with no root, so the layout's own root params are dropped and the
            // MATCH_PARENT params below size it; the cast requires a LinearLayout root, and it
            // starts hidden so the content shows first.
            LinearLayout exceptionLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.empty_error_layout, null);
            exceptionLayout.setVisibility(GONE);
            ViewGroup.LayoutParams elLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            commonLayout.addView(exceptionLayout, elLp);
            commonLayout.setExceptionLayout(exceptionLayout);
            parent.addView(commonLayout, index, origLp);
            return commonLayout;

        }

    }

    /**
     * Throws IllegalStateException when the view has no parent or its parent is already a
     * CommonExceptLayout.
     */
    public static CommonExceptLayout on(View child) {
        return new CommonExceptLayout.Builder(child).createCommonView();
    }

    public void setOnRefreshListener(View.OnClickListener listener) {
        setOnRefreshListener(listener, null);
    }

    /**
     * @param listener 网络加载失败，刷新按钮监听器，以及按钮文案
     */
    public void setOnRefreshListener(View.OnClickListener listener, String btnText) {

        this.mOnRefreshListener = listener;
        // Shows the button at once even if the panel is hidden; the label and listener are applied
        // by the next show call.
        mBtn.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(btnText)) {
            mRefreshBtnText = getResources().getString(R.string.refresh_btn);
        } else {
            mRefreshBtnText = btnText;
        }
    }

    public void setOnEmptyBtnListener(View.OnClickListener listener, String btnText) {
        this.mOnEmptyBtnListener = listener;
        mBtn.setVisibility(VISIBLE);
        mEmptyBtnText = btnText;
    }

    public LinearLayout getExceptionLayout() {
        return mExceptionLayout;
    }
}
