/*
 * Base for response models, carrying the raw JSON text and a caller value in transient fields.
 */
package com.brilevel.bnmall.model;

public class RespBaseModel {

    public transient String jsonStr;

    public transient Object arg;
}
