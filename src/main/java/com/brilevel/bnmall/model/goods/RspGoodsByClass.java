/*
 * Carries one page of goods for a category query: the page number, the total count, an optional
 * activity and the list of items.
 */
package com.brilevel.bnmall.model.goods;

import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.ui.shelf.utils.ShelfListItem;

import java.util.List;

public class RspGoodsByClass extends RespBaseModel {
    // 当前页码
    public int currentPage = -1;
    // 总数量
    public int totalCount;
    // 活动信息
    public ShelfListItem.ActivityItem activity;
    // 商品列表信息
    public List<ShelfListItem> itemList;
}
