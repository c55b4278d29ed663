/*
 * Keeps one static, process-wide map of store values, shared by all callers and keyed by the three
 * constants.
 */
package com.brilevel.bnmall.model.hybrid;

import java.util.HashMap;
import java.util.Map;

public class InitStoreModel {

    public final static String KEY_AD_CODE = "adcode";

    public final static String KEY_STREET = "street";

    public final static String KEY_CART_NUM = "cartNum";

    public static Map<String, Object> paramMap = new HashMap<>();

}
