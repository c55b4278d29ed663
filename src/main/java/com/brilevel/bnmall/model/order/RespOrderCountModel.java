/*
 * Holds the per-status order counts as a list of status and count pairs.
 */
package com.brilevel.bnmall.model.order;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * Number of orders per status (intf-order.orderCountByStatus).
 */
public class RespOrderCountModel extends RespBaseModel {

    /**
     * Null when never set; a status absent from the list has no entry at all.
     */
    private List<OrderItem> list;

    public List<OrderItem> getList() {
        return list;
    }

    public void setList(List<OrderItem> list) {
        this.list = list;
    }

    /**
     * orderStatus WAIT_PAY, WAIT_RECEIPT, WAIT_DELIVERED or WAIT_SELF_RECEIPT; count is an integer
     * string.
     */
    public static class OrderItem {

        private String orderStatus;
        /**
         * Text, so parse it, e.g. Integer.parseInt("3") gives 3; parseInt throws on null or
         * non-numeric text.
         */
        private String count;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
