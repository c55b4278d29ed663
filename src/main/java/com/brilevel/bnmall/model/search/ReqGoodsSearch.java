/*
 * Goods search request with public fields for the keyword, paging, category and sorting. The
 * constants supply the values for orderField (sales or noMemberPrice) and order (asc or desc), but
 * the fields accept any string. Category values can be set directly and also inside InfoMap.
 */
package com.brilevel.bnmall.model.search;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * @描述: 搜索请求
 */
public class ReqGoodsSearch extends ReqBaseModel {

    /**
     * 关键词搜索排序字段值: 按销量(field:sales)
     */
    public static final String ORDER_FILED_BY_SALE = "sales";
    /**
     * 关键词搜索排序字段值: 按价格(field:noMemberPrice)
     */
    public static final String ORDER_FILED_BY_PRICE = "noMemberPrice";
    /**
     * 关键词搜索排序值: 顺序(ORDER_ASC)
     */
    public static final String ORDER_ASC = "asc";
    /**
     * 关键词搜索排序值: 倒序(ORDER_DESC)
     */
    public static final String ORDER_DESC = "desc";

    public String query;
    public String order;
    /**
     * An int, so it is 0 when left unset, whereas queryNum is a string.
     */
    public int currentPage;
    public String queryNum;
    public String classNo;
    public String classLevel;
    public String orderField;
    public String isCurStore;

    /**
     * 搜索附加参数:<p>
     * 分类搜索时分类信息组合
     */
    public InfoMap infoMap;

    public static class InfoMap {
        public String classNo;
        public String classLevel;
    }
}
