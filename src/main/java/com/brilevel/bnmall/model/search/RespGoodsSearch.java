/*
 * One page of goods search results: the page counters as ints plus the matching SearchGoodsInfo
 * items.
 */
package com.brilevel.bnmall.model.search;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * @描述: 商品搜索结果(分页)
 */
public class RespGoodsSearch extends RespBaseModel {

    public int currentPage;
    public int pageNum;
    public int totalPage;

    public List<SearchGoodsInfo> itemList;
}
