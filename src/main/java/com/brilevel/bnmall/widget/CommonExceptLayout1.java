/*
 * Wraps an existing view so it can be swapped for a status panel, like CommonExceptLayout but with
 * two sub-layouts. An error layout with a refresh button serves network failures and data errors,
 * and an empty-data layout has its own button. on(View) hands the view to Builder, which moves it
 * into a new CommonExceptLayout1 beside a hidden inflated exception_layout frame and puts the
 * wrapper in the view's old slot. Each show method calls enableContentView to swap content and
 * panel, then shows one sub-layout and hides the other. Button clicks reach OnRefreshListener or
 * OnEmptyBtnListener through handlers installed once, which read the listener fields at click
 * time.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.RippleUtil;

public class CommonExceptLayout1 extends FrameLayout {

    /**
     * Outer panel toggled against the child by enableContentView; the error and empty sub-layouts
     * inside it are toggled by the show methods.
     */
    private FrameLayout mExceptionLayout;

    private ImageView mEmptyImageView;
    private TextView mEmptyDescView;
    private TextView mEmptyBtn;

    private ImageView mErrorImageView;
    private TextView mErrorDescView;

    private View mChildView;
    /**
     * Read inside the click handlers on every click, so replacing or clearing a listener takes
     * effect immediately without rebinding anything.
     */
    private OnRefreshListener mOnRefreshListener;
    private OnEmptyBtnListener mOnEmptyBtnListener;

    private RelativeLayout mEmptyLayout;


    private LinearLayout mErrorLayout;

    private View mRefreshBtn;

    /**
     * Called once by Builder after inflation; the error views are looked up inside mErrorLayout,
     * so that id must exist in the inflated layout. Both button handlers are attached here rather
     * than in the setters.
     */
    private void setExceptionLayout(FrameLayout mExceptionLayout) {
        this.mExceptionLayout = mExceptionLayout;
        if (this.mExceptionLayout != null) {
            this.mEmptyLayout = mExceptionLayout.findViewById(R.id.rl_empty_content);
            this.mEmptyImageView = mExceptionLayout.findViewById(R.id.iv_empty_img);
            this.mEmptyDescView = mExceptionLayout.findViewById(R.id.tv_empty_desc);
            this.mErrorLayout = mExceptionLayout.findViewById(R.id.ll_error_layout);
            this.mErrorImageView = this.mErrorLayout.findViewById(R.id.iv_error_image);
            this.mErrorDescView = this.mErrorLayout.findViewById(R.id.tv_error_msg);
            this.mRefreshBtn = this.mErrorLayout.findViewById(R.id.refresh_btn);
            RippleUtil.rippleEffect(mRefreshBtn);
            this.mRefreshBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener turns the click into a no-op; setOnRefreshListener also
                    // hides the button in that case.
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                }
            });

            this.mEmptyBtn = mEmptyLayout.findViewById(R.id.empty_btn);
            this.mEmptyBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEmptyBtnListener != null) {
                        mOnEmptyBtnListener.onEmptyBtnClick();
                    }
                }
            });
        }
    }

    private void setChildView(View mChildView) {
        this.mChildView = mChildView;
    }

    public CommonExceptLayout1(Context context) {
        super(context);
    }

    public CommonExceptLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonExceptLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示网络加载失败的异常视图
     */
    public void showNetworkLoadFailedView() {
        // Fills the error sub-layout with the fixed network image and text; this path accepts no
        // custom image or message.
        enableContentView(false);
        if (this.mErrorLayout != null) {
            this.mErrorImageView.setImageResource(R.drawable.empty_img_wifi);
            this.mErrorDescView.setText(R.string.network_load_failed);
            if (mErrorLayout.getVisibility() != View.VISIBLE) {
                this.mErrorLayout.setVisibility(View.VISIBLE);
            }
        }

        // Hides the empty sub-layout so only one of the two shows at a time; e.g. showEmptyView
        // followed by this call leaves only the error layout visible.
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() != GONE) {
            this.mEmptyLayout.setVisibility(View.GONE);
        }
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
        // -1 is negative, which the two-argument version treats as a request for empty_img_error.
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
        if (this.mErrorLayout != null) {
            if (this.mErrorImageView != null) {
                // Negative ids select the default image; 0 and above go to setImageResource
                // unchanged.
                if (drawableId < 0) {
                    this.mErrorImageView.setImageResource(R.drawable.empty_img_error);
                } else {
                    this.mErrorImageView.setImageResource(drawableId);
                }
            }
            if (this.mErrorDescView != null) {
                // Only null falls back to common_error; an empty string clears the message.
                if (errorMsg == null) {
                    this.mErrorDescView.setText(R.string.common_error);
                } else {
                    this.mErrorDescView.setText(errorMsg);
                }
            }

            // The error layout is shown here and the empty one hidden below; the refresh button's
            // own visibility is left to setOnRefreshListener.
            if (mErrorLayout.getVisibility() != View.VISIBLE) {
                this.mErrorLayout.setVisibility(View.VISIBLE);
            }
        }

        if (mEmptyLayout != null && mEmptyLayout.getVisibility() != GONE) {
            this.mEmptyLayout.setVisibility(View.GONE);
        }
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

        // The error layout is hidden before the empty one is filled, so no stale error panel
        // remains even when mEmptyLayout is null.
        if (mErrorLayout != null && mErrorLayout.getVisibility() != GONE) {
            this.mErrorLayout.setVisibility(View.GONE);
        }
        if (this.mEmptyLayout != null) {

            if (this.mEmptyImageView != null) {
                // Same defaults as the error path: -1 from the shorter overloads picks
                // empty_img_empty, and a null message picks common_empty.
                if (drawableId < 0) {
                    this.mEmptyImageView.setImageResource(R.drawable.empty_img_empty);
                } else {
                    this.mEmptyImageView.setImageResource(drawableId);
                }
            }
            if (this.mEmptyDescView != null) {
                if (emptyMsg == null) {
                    this.mEmptyDescView.setText(R.string.common_empty);
                } else {
                    this.mEmptyDescView.setText(emptyMsg);
                }
            }

            if (this.mEmptyLayout.getVisibility() != View.VISIBLE) {
                this.mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 标记是否启用正常布局
     *
     * @param enable true:显示子视图,此时的内嵌视图失效 false:与true反之
     */
    private void enableContentView(boolean enable) {
        // Child and outer panel always end in opposite states; setVisibility runs only when a
        // state changes, and null views are skipped when the wrapper was built without on().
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

        CommonExceptLayout1 createCommonView() {
            CommonExceptLayout1 commonLayout = new CommonExceptLayout1(context);
            // Captured before addView below gives the child MATCH_PARENT params; the wrapper
            // reuses these in the parent so it takes the space the child had.
            ViewGroup.LayoutParams origLp = this.child.getLayoutParams();
            ViewGroup parent = (ViewGroup) this.child.getParent();
            if (parent == null) {
                throw new IllegalStateException("CommonExceptLayout could not be created: parent of the view is not exist，the view must have it's parent view ");
            }
            // Prevents wrapping a view a second time, which would nest wrappers.
            if (parent instanceof CommonExceptLayout1) {
                throw new IllegalStateException("CommonExceptLayout could not be created: parent of the view already is a CommonExceptLayout");
            }
            // Slot recorded before removal so the wrapper keeps the child's place among its
            // siblings.
            int index = parent.indexOfChild(this.child);
            parent.removeView(this.child);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            commonLayout.addView(this.child, lp);
            commonLayout.setChildView(this.child);

            // Inflated without a root, so the explicit MATCH_PARENT params size it; the cast needs
            // a FrameLayout root, and it starts hidden so the content view shows first.
            FrameLayout exceptionLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.exception_layout, null);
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
     * 其中一种异常界面，有 空界面 有 网络加载数据失败界面
     */
    public interface OnRefreshListener {
        /**
         * 重试回调
         */
        void onRefresh();
    }

    /**
     * 即使数据为空，可能点击一个按钮
     */
    public interface OnEmptyBtnListener {
        void onEmptyBtnClick();
    }


    /**
     * Throws IllegalStateException when the view has no parent or its parent is already a
     * CommonExceptLayout1.
     */
    public static CommonExceptLayout1 on(View child) {
        return new CommonExceptLayout1.Builder(child).createCommonView();
    }

    /**
     * The refresh button's visibility follows the listener: non-null shows it, null hides it. The
     * click handler from setExceptionLayout picks up the new listener on the next click.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
        if (this.mOnRefreshListener != null) {
            if (mRefreshBtn != null && mRefreshBtn.getVisibility() != VISIBLE) {
                mRefreshBtn.setVisibility(VISIBLE);
            }
        } else {
            if (mRefreshBtn != null && mRefreshBtn.getVisibility() != GONE) {
                mRefreshBtn.setVisibility(GONE);
            }
        }
    }

    /**
     * Same visibility rule for the empty-state button, and the button text is then replaced with
     * text whether or not the listener is null, so null text clears the label.
     */
    public void setOnEmptyBtnListener(OnEmptyBtnListener listener, String text) {
        this.mOnEmptyBtnListener = listener;
        if (this.mOnEmptyBtnListener != null) {
            if (mEmptyBtn != null && mEmptyBtn.getVisibility() != VISIBLE) {
                mEmptyBtn.setVisibility(VISIBLE);
            }
        } else {
            if (mEmptyBtn != null && mEmptyBtn.getVisibility() != GONE) {
                mEmptyBtn.setVisibility(GONE);
            }
        }

        mEmptyBtn.setText(text);
    }
}
