/*
 * Footer for a paged list that shows one of four states: a prompt to load more, a spinner with
 * loading text, a no-more text, or an empty view. The owner places getView() in its list, calls
 * setState as loading moves on, and sets an OnLoadMoreListener. A tap on the footer calls that
 * listener only in STATE_PREPARE, and the holder never changes its own state.
 */
package com.brilevel.bnmall.ui.shelf.utils;

import android.graphics.PorterDuff;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilevel.bnmall.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ListBottomViewHolder {

    @IntDef({STATE_PREPARE, STATE_LOADING, STATE_NO_MORE, STATE_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public static final int STATE_PREPARE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;
    public static final int STATE_EMPTY = 4;

    /**
     * Unlike the other strings this is not bound, and STATE_NO_MORE puts whatever it holds into
     * the text view.
     */
    String str_no_more = null;

    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindString(R.string.load_more)
    String str_load_more;
    @BindString(R.string.loading_more)
    String str_loading_more;
    @BindColor(R.color.progress)
    int progressColor;

    private View mView;
    private int mState = STATE_PREPARE;

    private OnLoadMoreListener mOnLoadMoreListener;

    public ListBottomViewHolder(ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // returned view itself.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_bottom, parent, false);
        // Binding must come before the next line, which reads progressBar and progressColor set by
        // it.
        ButterKnife.bind(this, mView);
        progressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
    }

    public View getView() {
        return mView;
    }

    /**
     * Every call starts from defaults, with text visible and both spinner and empty view hidden,
     * then overrides only what the state needs, so nothing carries over from the previous state; a
     * value outside the four constants keeps the defaults with null text.
     */
    public void setState(@State int state) {
        String text = null;
        int textViewVisibility = View.VISIBLE;
        int progressVisibility = View.GONE;
        int emptyVisibility = View.GONE;
        switch (state) {
            case STATE_PREPARE:
                text = str_load_more;
                break;
            case STATE_EMPTY:
                emptyVisibility = View.VISIBLE;
                textViewVisibility = View.GONE;
                break;
            case STATE_LOADING:
                text = str_loading_more;
                progressVisibility = View.VISIBLE;
                break;
            case STATE_NO_MORE:
                text = str_no_more;
                break;
        }
        mState = state;
        textView.setVisibility(textViewVisibility);
        textView.setText(text);
        progressBar.setVisibility(progressVisibility);
        emptyView.setVisibility(emptyVisibility);
    }

    public @State
    int getState() {
        return mState;
    }

    public void setOnLoadMore(OnLoadMoreListener l) {
        mOnLoadMoreListener = l;
    }

    @OnClick(R.id.listBottom)
    void onClick() {
        // Only STATE_PREPARE starts a load; taps in STATE_LOADING or STATE_EMPTY do nothing, so
        // tapping during a load cannot start a second one.
        if (mState == STATE_NO_MORE) {
            // 已经到底
        } else if (mState == STATE_PREPARE) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }
}
