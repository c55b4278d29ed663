/*
 * Paged request for the user's own cards, filtered by status. The constructor takes a page, a page
 * size and any number of CardStatus values, and stores the statuses as one comma-separated string
 * in the status field.
 */
package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.ui.shoppingcard.CardStatus;

public class ReqGetMyCardList extends ReqBaseModel {

    private int currentPage;
    private int queryNum;
    private String status;

    public ReqGetMyCardList(int currentPage, int queryNum, CardStatus... cardStatus){
        this.currentPage = currentPage;
        this.queryNum = queryNum;
        this.status = wrapStatus(cardStatus);
    }

    /**
     * Joins the string form of each status with commas and no spaces, so two values A and B give
     * "A,B". A null or zero-length varargs array returns an empty string.
     */
    private String wrapStatus(CardStatus... cardStatus){
        if (cardStatus == null || cardStatus.length == 0) return "";
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < cardStatus.length; i ++){
            if (i != 0)
                sb.append(",");
            sb.append(cardStatus[i]);
        }
        return sb.toString();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getQueryNum() {
        return queryNum;
    }

    public void setQueryNum(int queryNum) {
        this.queryNum = queryNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
