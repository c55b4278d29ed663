/*
 * Request that adds no fields to what ReqBaseModel defines.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ShoppingCarReq extends ReqBaseModel
{
}
