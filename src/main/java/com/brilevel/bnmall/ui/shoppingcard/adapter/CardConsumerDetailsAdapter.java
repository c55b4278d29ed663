/*
 * Shows shopping card consumption records in a RecyclerView, one inflated row per ConsumerDetails,
 * with the info, time and amount strings placed in three TextViews. The adapter keeps the caller's
 * list and appends further pages to it through addItems.
 */
package com.brilevel.bnmall.ui.shoppingcard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevel.bnmall.R;

import java.util.List;

/**
 * 消费详情
 */
public class CardConsumerDetailsAdapter extends RecyclerView.Adapter<CardConsumerDetailsAdapter.ViewHolder> {

    /**
     * The caller's list is stored as is; addItems appends to this same object, so the caller sees
     * the added rows too.
     */
    private List<ConsumerDetails> consumerDetailsList;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public CardConsumerDetailsAdapter(Context context, List<ConsumerDetails> list) {
        this.mContext = context;
        this.consumerDetailsList = list;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_card_consumer_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row's three strings are set verbatim, with no formatting of the amount or the time.
        ConsumerDetails details = consumerDetailsList.get(position);
        holder.moneyText.setText(details.getMoney());
        holder.timeText.setText(details.getTime());
        holder.consumerfInfoText.setText(details.getConsumerInfo());
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        if (consumerDetailsList == null) {
            return 0;
        }
        return consumerDetailsList.size();
    }

    /**
     * 追加消费详情列表
     */
    public void addItems(List<ConsumerDetails> list) {
        // A null page is ignored; a non-null page needs the constructor's list to be non-null and
        // to support addAll.
        if (list != null) {
            consumerDetailsList.addAll(list);
            // The whole list is redrawn rather than only the appended range.
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView consumerfInfoText;
        TextView timeText;
        TextView moneyText;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three TextViews are looked up once per holder and reused each time the holder is
            // bound.
            consumerfInfoText = itemView.findViewById(R.id.item_card_consumer_details_info);
            timeText = itemView.findViewById(R.id.item_card_consumer_details_time);
            moneyText = itemView.findViewById(R.id.item_card_consumer_details_money);

        }
    }

    /**
     * A plain record of display strings; nothing here parses or checks the time or amount.
     */
    public static class ConsumerDetails {
        /**
         * 购物卡消费信息
         */
        private String consumerInfo;
        /**
         * 消费时间
         */
        private String time;
        /**
         * 消费金额
         */
        private String money;

        public String getConsumerInfo() {
            return consumerInfo;
        }

        public void setConsumerInfo(String consumerInfo) {
            this.consumerInfo = consumerInfo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
