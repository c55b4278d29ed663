package com.brilevel.bnmall.model.goods;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Request for one page of goods in a class, with page number in currentPage and page size in
 * queryNum.
 */
public class ReqGoodsByClass extends ReqBaseModel {
    // 分页查询-页号
    public int currentPage;
    // 分页查询-单页数量
    public int queryNum;
    // 排序字段   默认sort,  1:sort 2:price 3:salesAmount 4:onSaleTime
    // [和排序类型成组出现，升序降序汇总使用一个字段； -1 代表降序，传 1 代表升序  例如：按照价格降序，2代表按价格，-1代表降序：2_-1]
    public String orderProperty;
    public String orderType;
    // 购物车编码
    public String activeClassCode;
    // 主营类目编码
    public String firstClassCode;
    // 子类目编码
    public String secondClassCode;
}
