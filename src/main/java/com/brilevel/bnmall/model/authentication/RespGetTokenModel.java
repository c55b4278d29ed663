/*
 * Declares no fields of its own, so only the inherited raw JSON text and caller value are
 * available.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;

public class RespGetTokenModel extends RespBaseModel {
    /**
     * S006:接口参数校验异常
     * S007:用户未进行实名信息认证
     * S010:交易密码不可为空
     * S011:交易密码错误
     * S012:账户被冻结(账户冻结次数大于3次)
     */
}
