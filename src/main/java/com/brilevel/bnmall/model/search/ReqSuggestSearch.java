package com.brilevel.bnmall.model.search;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * @描述: 搜索联想请求
 */
public class ReqSuggestSearch extends ReqBaseModel {

    /**
     * 输入的搜索前缀
     */
    public String prefix;
}
