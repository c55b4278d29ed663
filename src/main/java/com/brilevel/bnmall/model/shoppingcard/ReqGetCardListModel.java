/*
 * Paged request for a card list. The constructor fixes the page number and page size on top of the
 * ReqBaseModel fields, and the setters let a caller reuse the object for another page.
 */
package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqGetCardListModel extends ReqBaseModel {

    private int currentPage;
    private int queryNum;

    public ReqGetCardListModel(int currentPage, int queryNum){
        this.currentPage = currentPage;
        this.queryNum = queryNum;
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
}
