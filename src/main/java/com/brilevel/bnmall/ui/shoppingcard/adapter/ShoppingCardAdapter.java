/*
 * Shows the buyable shopping card face values as selectable tiles, with one tile selected at a
 * time. The selected card is held as an object, not a position, and is matched back to rows with
 * indexOf on each bind. A tap notifies the listener, stores the tapped card from the view tag, and
 * redraws every tile so the old selection loses its styling. getSelectCard then gives the caller
 * the card to buy.
 */
package com.brilevel.bnmall.ui.shoppingcard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.shoppingcard.BuyableCardInfo;

import java.util.List;

/**
 * 购物卡面值 Adapter
 */
public class ShoppingCardAdapter extends RecyclerView.Adapter<ShoppingCardAdapter.ViewHolder> {

    private List<BuyableCardInfo> cardInfoList;
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Null while the list is empty; otherwise it is one of the list's elements.
     */
    private BuyableCardInfo selectCard;

    public ShoppingCardAdapter(Context context, List<BuyableCardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        if (cardInfoList != null && cardInfoList.size() > 0) {
            // The first card is selected by default, so the purchase screen always has a choice
            // when the list is not empty.
            selectCard = cardInfoList.get(0);
        }
    }

    @Override
    public ShoppingCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_shopping_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShoppingCardAdapter.ViewHolder holder, final int position) {
        final BuyableCardInfo info = cardInfoList.get(position);
        // indexOf compares with equals; a null or missing selection gives -1, and then no row
        // looks selected.
        int selectPosition = cardInfoList.indexOf(selectCard);
        holder.faceAmountText.setText("￥" + info.getFaceAmount());
        if (selectPosition == position) {
            // The selected state goes on both the layout and the text so their state-based
            // drawables and colors agree, and the bold typeface marks the choice as well.
            holder.faceAmountLayout.setSelected(true);
            holder.faceAmountText.setSelected(true);
            holder.faceAmountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.faceAmountLayout.setSelected(false);
            holder.faceAmountText.setSelected(false);
            holder.faceAmountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The card is stored on the view so the click handler reads the card this row is showing.
        holder.faceAmountLayout.setTag(info);
        holder.faceAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The listener runs before selectCard changes, so calling getSelectCard inside
                    // the callback still returns the previous choice.
                    onItemClickListener.onItemClickListener(position);
                }
                selectCard = (BuyableCardInfo) view.getTag();
                // All rows are redrawn because both the old and the new selected tiles change
                // their look.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero tiles.
        return cardInfoList == null ? 0 : cardInfoList.size();
    }

    /**
     * 追加从接口拉取的卡片列表
     */
    public void addItems(List<BuyableCardInfo> list) {
        if (list != null) {
            // Appending requires the list passed to the constructor to be non-null.
            cardInfoList.addAll(list);
        }
        if (cardInfoList != null && cardInfoList.size() > 0) {
            // After every add, the selection goes back to the first card; a card the user picked
            // earlier is dropped. For example, with C selected from [A, B, C], adding D selects A.
            selectCard = cardInfoList.get(0);
        }
        notifyDataSetChanged();
    }

    /**
     * 用户选中的购物卡
     */
    public BuyableCardInfo getSelectCard() {
        // May be null when no cards have been loaded.
        return selectCard;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 购物卡面额
         */
        private TextView faceAmountText;

        /**
         * 购物卡额度布局(点击事件)
         */
        private LinearLayout faceAmountLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            faceAmountText = itemView.findViewById(R.id.item_shopping_card_face_amount_text);
            faceAmountLayout = itemView.findViewById(R.id.item_shopping_card_face_amount_layout);
        }
    }


    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A card record whose fields can be set only through the constructor; this class has no
     * getters.
     */
    public static class CardInfo {
        /**
         * 购物卡图片
         */
        private String cardImageUrl;
        /**
         * 购物卡类型
         */
        private String cardType;
        /**
         * 购物卡面值/可用额度
         */
        private String faceAmount;
        /**
         * 购物卡支付所需金额
         */
        private String payAmount;
        /**
         * 可分期购物卡 可分期配置信息
         */
        private String info;

        public CardInfo(String cardImageUrl, String cardType, String faceAmount, String payAmount, String info) {
            this.cardImageUrl = cardImageUrl;
            this.cardType = cardType;
            this.faceAmount = faceAmount;
            this.payAmount = payAmount;
            this.info = info;
        }
    }
}
