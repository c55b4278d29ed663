/*
 * Holds three update flags, all false by default; one constructor sets only needUpdate.
 */
package com.brilevel.bnmall.ui.member;

public class NotifyUserInfo {
    public boolean needUpdate=false;
    public boolean updateOrder=false;
    public boolean updateCoupon=false;

    public NotifyUserInfo() {

    }
    public NotifyUserInfo(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
