/*
 * Holds a list footer with a load-more row, an empty view and an invalid-card section, and shows
 * them by a state code. The constructor inflates the layout and binds it, which also fills the
 * color and string fields. setState uses those fields, so it works only after construction.
 * setState switches visibility and text, and the click handler reads the same state, calling the
 * load-more listener only in the prepare state.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.graphics.PorterDuff;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.shelf.utils.OnLoadMoreListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyCardListBottomViewHolder {
    /**
     * These five codes are the only values the State annotation allows at compile time. Any other
     * int passed to setState is stored but changes no view.
     */
    public static final int STATE_PREPARE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;
    public static final int STATE_INVALID_CARD = 4;
    public static final int STATE_EMPTY = 5;
    /**
     * SOURCE retention means the annotation serves only compile-time checks and is absent at
     * runtime.
     */
    @IntDef({STATE_PREPARE, STATE_LOADING, STATE_NO_MORE, STATE_INVALID_CARD,STATE_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State { }

    @BindView(R.id.my_card_bottom_load_layout)
    LinearLayout loadLayout;
    @BindView(R.id.my_card_bottom_text)
    TextView textView;
    @BindView(R.id.my_card_bottom_progress)
    ProgressBar progressBar;
    @BindView(R.id.my_card_bottom_empty)
    View emptyView;
    @BindView(R.id.my_card_bottom_invalid_card_layout)
    LinearLayout invalidCardLayout;

    private View mView;
    private OnLoadMoreListener mOnLoadMoreListener;

    @BindColor(R.color.progress) int progressColor;
    @BindString(R.string.load_more) String str_load_more;
    @BindString(R.string.loading_more) String str_loading_more;
    @BindString(R.string.no_more) String str_no_more;

    /**
     * Starts as STATE_PREPARE, but the constructor never calls setState, so the views show the
     * layout's defaults until the first setState.
     */
    @State
    private int mState = STATE_PREPARE;

    public MyCardListBottomViewHolder(ViewGroup parent) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_my_card_bottom,parent, false);
        ButterKnife.bind(this, mView);
        // Needs progressColor, which ButterKnife.bind on the line above has already filled; the
        // spinner's drawable is tinted with it.
        progressBar.getIndeterminateDrawable().setColorFilter(
                progressColor, PorterDuff.Mode.MULTIPLY);
    }

    public View getView() {
        return mView;
    }

    public void setState(@State int state) {
        mState = state;
        switch (mState) {
            case STATE_PREPARE:
                loadLayout.setVisibility(View.VISIBLE);
                textView.setText(str_load_more);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                invalidCardLayout.setVisibility(View.GONE);
                break;

            case STATE_LOADING:
                loadLayout.setVisibility(View.VISIBLE);
                textView.setText(str_loading_more);
                progressBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                invalidCardLayout.setVisibility(View.GONE);
                break;

            case STATE_NO_MORE:
                loadLayout.setVisibility(View.VISIBLE);
                textView.setText(str_no_more);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                invalidCardLayout.setVisibility(View.GONE);
                break;

            // In the invalid-card and empty states the whole load row is hidden, so its text and
            // spinner keep whatever they showed before.
            case STATE_INVALID_CARD:
                loadLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                invalidCardLayout.setVisibility(View.VISIBLE);
                break;

            case STATE_EMPTY:
                loadLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                invalidCardLayout.setVisibility(View.GONE);

        }
    }

    @State
    public int getState() {
        return mState;
    }

    public void setOnLoadMore(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @OnClick(R.id.my_card_bottom)
    void onClick() {

        // Clicks do nothing in the no-more and invalid-card states. Loading and empty also do
        // nothing, since only prepare reaches the listener, and a null listener is skipped.
        if (mState == STATE_NO_MORE) {
            return;
        }
        if (mState == STATE_INVALID_CARD){
            return;
        }

        if (mState == STATE_PREPARE && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }


}
