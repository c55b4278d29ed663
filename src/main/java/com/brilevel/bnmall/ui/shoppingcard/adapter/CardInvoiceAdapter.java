/*
 * Lists shopping card invoices through the multi-item quick adapter library, with every entry
 * using one row type and the layout passed into the constructor. convert fills the card number,
 * amount and status, and registers the "查看发票" button for child click events, which the library
 * passes to the child click listener set on the adapter.
 */
package com.brilevel.bnmall.ui.shoppingcard.adapter;

import android.support.annotation.Nullable;

import com.brilevel.bnmall.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 发票 Adapter
 */
public class CardInvoiceAdapter extends BaseMultiItemQuickAdapter<CardInvoiceAdapter.CardInvoiceInfo, BaseViewHolder> {
    /**
     * This is the only registered item type, and every CardInvoiceInfo reports it from
     * getItemType.
     */
    private static final int NORMAL_ITEM_TYPE = 0;

    public CardInvoiceAdapter(int layoutResId, @Nullable List<CardInvoiceInfo> data) {
        super(data);
        // The caller's layout resource is bound to the single item type, so this adapter needs no
        // layout of its own.
        addItemType(NORMAL_ITEM_TYPE, layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, CardInvoiceInfo item) {
        // Any other item type would bind nothing; with the entity below that branch is never
        // reached.
        switch (item.getItemType()) {
            case NORMAL_ITEM_TYPE:
                helper.setText(R.id.card_invoice_list_card_no_text, item.getCardNo());
                helper.setText(R.id.card_invoice_list_invoice_amount, item.getAmount());
                helper.setText(R.id.card_invoice_list_invoice_status, item.getInvoiceStatus());
                // addOnClickListener makes the button's taps go to the adapter's child click
                // listener instead of the whole-row click.
                helper.setText(R.id.card_invoice_list_button, "查看发票")
                        .addOnClickListener(R.id.card_invoice_list_button);
                break;
            default:
                break;
        }
    }

    /**
     * Invoice row data; all three values are shown as given, and getItemType is fixed to the
     * normal type.
     */
    public static class CardInvoiceInfo implements MultiItemEntity {
        /**
         * 购物卡卡号
         */
        private String cardNo;

        /**
         * 发票金额
         */
        private String amount;

        /**
         * 发票状态
         */
        private String invoiceStatus;

        public CardInvoiceInfo(String cardNo, String amount, String status) {
            this.cardNo = cardNo;
            this.amount = amount;
            this.invoiceStatus = status;
        }

        @Override
        public int getItemType() {
            return NORMAL_ITEM_TYPE;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }
    }
}
