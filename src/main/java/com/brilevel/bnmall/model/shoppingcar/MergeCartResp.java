/*
 * Response for a cart merge that adds two counts, selectedTotalNum and totalNum, to RespBaseModel.
 * Both are strings and read back null if never set.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * 描述: 购物车合并返回数据
 */

public class MergeCartResp extends RespBaseModel {
    private String selectedTotalNum;
    private String totalNum;

    public String getSelectedTotalNum() {
        return selectedTotalNum;
    }

    public void setSelectedTotalNum(String selectedTotalNum) {
        this.selectedTotalNum = selectedTotalNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

}
