/*
 * Shows the user's shopping cards in a RecyclerView, followed by one footer row that reflects the
 * loading state. Card rows show number, status text, balance, validity and face value, and the
 * bind and present buttons appear only for unbound cards. The footer state lives in
 * mBottomRefreshing: changeFooterState maps a contract state into it and redraws just the footer,
 * and addItems resets it to empty when the list ends up empty. Button and footer taps are
 * forwarded to the OnItemClickListener set through setOnItemClickListener, using the adapter
 * position.
 */
package com.brilevel.bnmall.ui.shoppingcard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.shoppingcard.ShoppingCardInfo;
import com.brilevel.bnmall.ui.shoppingcard.CardStatus;
import com.brilevel.bnmall.ui.shoppingcard.MyCardListBottomViewHolder;
import com.brilevel.bnmall.ui.shoppingcard.MyShoppingCardContract;

import java.util.List;

/**
 * 购物卡列表 Adapter
 */
public class MyShoppingCardAdapter extends RecyclerView.Adapter<MyShoppingCardAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference; addItems clears and fills this same object.
     */
    private List<ShoppingCardInfo> cardInfoList;
    private Context context;
    private LayoutInflater layoutInflater;
    // footer state passed to MyCardListBottomViewHolder.setState
    private int mBottomRefreshing = MyCardListBottomViewHolder.STATE_EMPTY;
    /**
     * Nullable; every click handler checks it before calling, so a tap with no listener set does
     * nothing.
     */
    private OnItemClickListener onItemClickListener;


    public MyShoppingCardAdapter(List<ShoppingCardInfo> list, Context context, View.OnClickListener listener) {
        this.cardInfoList = list;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The footer is always counted as one extra row. For example, 3 cards give 4 rows:
        // positions 0 to 2 are cards and 3 is the footer. A null list gives just the footer.
        return cardInfoList == null ? 1 : cardInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            // A resource id serves as the footer view type, so it cannot collide with 0, the card
            // row type.
            return R.id.card_list_type_bottom_item;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.id.card_list_type_bottom_item) {
            // The footer view comes from MyCardListBottomViewHolder and is wrapped so it fits this
            // adapter's ViewHolder type.
            MyCardListBottomViewHolder holder = new MyCardListBottomViewHolder(parent);
            return new BottomRefreshViewHolder(holder);
        }
        View view = layoutInflater.inflate(R.layout.item_my_shopping_card, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The footer always takes the last position, so any ItemViewHolder position is a valid
            // list index.
            ShoppingCardInfo info = cardInfoList.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            CardStatus status = CardStatus.getCardStatus(info.getStatus());
            itemHolder.cardNumText.setText(info.getCardNo());
            itemHolder.stateText.setText(getStatusText(status));
            if (status == CardStatus.BINDED_BY_FRIEND) {
                // A card bound by a friend shows a dash instead of its balance.
                itemHolder.balanceText.setText("-");
            } else {
                itemHolder.balanceText.setText("¥" + info.getBalance());
            }
            // Unbound, bound and friend-bound cards get the highlighted balance color; all other
            // statuses, such as expired or used up, get the secondary color.
            if (status == CardStatus.NO_BIND || status == CardStatus.HAS_BINDED || status == CardStatus.BINDED_BY_FRIEND) {
                itemHolder.balanceText.setTextColor(context.getResources().getColor(R.color.text_highlighted));
            } else {
                itemHolder.balanceText.setTextColor(context.getResources().getColor(R.color.text_secondary));
            }
            itemHolder.validDateText.setText("有效期 " + info.getEffectTimeStart() + " 至 " + info.getEffectTimeEnd());
            itemHolder.denominationText.setText("面值 " + info.getFaceAmount() + " 元");
            if (status == CardStatus.NO_BIND) {
                // Holders are recycled, so visibility must be set in both branches, or a reused
                // row could keep buttons from a different card.
                itemHolder.btnLayout.setVisibility(View.VISIBLE);
                itemHolder.bindBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            // The position is captured when the row is bound, and the full refresh
                            // in addItems rebinds rows, so it matches the list after such a
                            // refresh.
                            onItemClickListener.onClickBindBtn(position);
                        }
                    }
                });
                itemHolder.presentBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClickPresentBtn(position);
                        }
                    }
                });
            } else {
                itemHolder.btnLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof BottomRefreshViewHolder) {
            MyCardListBottomViewHolder bottomHolder = ((BottomRefreshViewHolder) holder).bottomHolder;
            // The holder's state is set from mBottomRefreshing on every bind and then read back to
            // decide whether the footer is clickable.
            bottomHolder.setState(mBottomRefreshing);
            // The footer is clickable only in the invalid-card state. changeFooterState sets that
            // for any state other than loading, load_more and no_more.
            if (bottomHolder.getState() == MyCardListBottomViewHolder.STATE_INVALID_CARD) {
                bottomHolder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClickFooter();
                        }
                    }
                });
            } else {
                // The listener is cleared so a recycled footer no longer reacts to taps after
                // leaving the invalid-card state.
                bottomHolder.getView().setOnClickListener(null);
            }

        }

    }

    /**
     * 刷新Footer的状态
     */
    public void changeFooterState(MyShoppingCardContract.FooterState state) {
        // Maps the contract state to the footer's state; anything other than loading, load_more
        // and no_more becomes the invalid-card state.
        if (state == MyShoppingCardContract.FooterState.loading) {
            mBottomRefreshing = MyCardListBottomViewHolder.STATE_LOADING;
        } else if (state == MyShoppingCardContract.FooterState.load_more) {
            mBottomRefreshing = MyCardListBottomViewHolder.STATE_PREPARE;
        } else if (state == MyShoppingCardContract.FooterState.no_more) {
            mBottomRefreshing = MyCardListBottomViewHolder.STATE_NO_MORE;
        } else {
            mBottomRefreshing = MyCardListBottomViewHolder.STATE_INVALID_CARD;
        }
        // Only the last row, the footer, is rebound; card rows are left alone.
        notifyItemChanged(getItemCount() - 1);
    }

    private String getStatusText(CardStatus status) {
        // Statuses without a case here show an empty status text.
        switch (status) {
            case NO_BIND: {
                return context.getResources().getText(R.string.has_no_bind).toString();
            }
            case HAS_BINDED: {
                return context.getResources().getText(R.string.has_binded).toString();
            }
            case BINDED_BY_FRIEND: {
                return context.getResources().getText(R.string.has_be_binded_friend).toString();
            }
            case HAS_PAST_DUE: {
                return context.getResources().getText(R.string.has_overdue).toString();
            }
            case HAS_USE_UP: {
                return context.getResources().getText(R.string.has_use_up).toString();
            }
            default:
                break;
        }
        return "";
    }

    /**
     * 追加从接口拉取的卡片列表
     */
    public void addItems(boolean isClear, List<ShoppingCardInfo> list) {
        if (list == null) {
            // A null page does nothing at all, even when isClear is true, so the old cards stay.
            return;
        }
        if (isClear) {
            // isClear swaps the contents for a fresh first page; otherwise the page is appended.
            cardInfoList.clear();
        }
        cardInfoList.addAll(list);
        // When the list ends up empty, the footer returns to its initial empty state.
        if (cardInfoList.size() == 0) {
            // The footer falls back to empty only when no cards remain; a non-empty list keeps
            // whatever state changeFooterState last set.
            mBottomRefreshing = MyCardListBottomViewHolder.STATE_EMPTY;
        }
        // A full refresh rebinds every row, so the click closures pick up the new positions.
        notifyDataSetChanged();
    }


    public ShoppingCardInfo getItem(int position) {
        // Positions outside the card list return null, including the footer. With 3 cards,
        // getItem(3) is the footer and returns null.
        if (position < 0 || cardInfoList == null || position >= cardInfoList.size()) {
            return null;
        }
        return cardInfoList.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ListHeaderHolder extends ViewHolder {

        ListHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class BottomRefreshViewHolder extends ViewHolder {

        /**
         * Keeps the wrapped holder so onBindViewHolder can update its state and click listener.
         */
        MyCardListBottomViewHolder bottomHolder;

        BottomRefreshViewHolder(MyCardListBottomViewHolder holder) {
            super(holder.getView());
            bottomHolder = holder;
        }
    }

    class ItemViewHolder extends ViewHolder {
        /**
         * 卡号
         */
        TextView cardNumText;
        /**
         * 卡片状态
         */
        TextView stateText;
        /**
         * 卡余额
         */
        TextView balanceText;
        /**
         * 绑定按钮
         */
        TextView bindBtn;
        /**
         * 赠送按钮
         */
        TextView presentBtn;
        /**
         * 按钮区域
         */
        RelativeLayout btnLayout;
        /**
         * 卡面额
         */
        TextView denominationText;
        /**
         * 有效期
         */
        TextView validDateText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The eight views are looked up once per holder and reused on each bind.
            cardNumText = itemView.findViewById(R.id.item_my_shopping_card_num_text);
            stateText = itemView.findViewById(R.id.item_my_shopping_card_state);
            balanceText = itemView.findViewById(R.id.item_my_shopping_card_balance_text);
            bindBtn = itemView.findViewById(R.id.item_my_shopping_card_bind);
            presentBtn = itemView.findViewById(R.id.item_my_shopping_card_present);
            btnLayout = itemView.findViewById(R.id.item_my_shopping_card_btn_layout);
            denominationText = itemView.findViewById(R.id.item_my_shopping_card_denomination);
            validDateText = itemView.findViewById(R.id.item_my_shopping_card_valid_date);
        }
    }


    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        /**
         * All three callbacks are invoked only from click handlers set in onBindViewHolder; the
         * positions passed to the first two can be resolved with getItem.
         */
        void onClickBindBtn(int position);

        void onClickPresentBtn(int position);

        void onClickFooter();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
