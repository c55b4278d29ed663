package com.brilevel.bnmall.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.brilevel.bnmall.XApplication;

/**
 * Global cart count. Changes are sent to the CartPointView badges as the local broadcast
 * "cart_num_change_action" with the int[] extra "cart_num_arr": index 0 is the operation
 * (1 plus, 3 set) and the number sits at the index equal to the operation.
 */
public class CartNumChangeNoticUtils {

    private static final String ACTION_CART_NUM_CHANGE = "cart_num_change_action";
    private static final String EXTRA_CART_NUM_ARR = "cart_num_arr";
    private static final int OPERATION_PLUS = 1;
    private static final int OPERATION_SET = 3;

    private static int sTotalNum;

    private CartNumChangeNoticUtils() {
    }

    public static int getTotalNum() {
        return sTotalNum;
    }

    /**
     * Stores the count without notifying the badges.
     */
    public static void storeTotalNum(int totalNum) {
        sTotalNum = Math.max(totalNum, 0);
    }

    /**
     * Stores the count and updates every badge.
     */
    public static void setTotalNum(int totalNum) {
        storeTotalNum(totalNum);
        send(new int[]{OPERATION_SET, 0, 0, sTotalNum});
    }

    /**
     * Adds num to the count and to every badge.
     */
    public static void plus(int num) {
        storeTotalNum(sTotalNum + num);
        send(new int[]{OPERATION_PLUS, num});
    }

    private static void send(int[] carNumArr) {
        XApplication app = XApplication.getInstance();
        if (app == null) {
            return;
        }
        Intent intent = new Intent(ACTION_CART_NUM_CHANGE);
        intent.putExtra(EXTRA_CART_NUM_ARR, carNumArr);
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
    }
}
