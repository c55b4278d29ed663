package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * 描述:修改购物车商品请求体
 */
//{salesType=S, dispatchType=S, itemId=64897719, num=0, storeNo=803, selected=Y, storeType=5}

public class ModifyCartItemReq extends ReqBaseModel {

    public String salesType;//销售类型
    public String itemId;//商品编码
    /**
     * num is a primitive int, so an unset value is sent as 0 rather than left out.
     */
    public int num;//商品数量
    public String storeNo;//门店编码	没有传空
    public String storeType;//门店类型	5、6、8、9
    public String selected;//勾选itme选项

}
