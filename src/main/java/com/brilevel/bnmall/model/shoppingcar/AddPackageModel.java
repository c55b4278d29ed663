/*
 * Request model that adds a single barcode field to the fields inherited from ReqBaseModel.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

public class AddPackageModel extends ReqBaseModel {

    /**
     * barCode : 商品条码
     */
    public String barCode;


}
