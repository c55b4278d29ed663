/*
 * Response holding search suggestions as a public string list, which is null until assigned.
 */
package com.brilevel.bnmall.model.search;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * @描述: 搜索联想结果
 */
public class RespSuggestSearch extends RespBaseModel {

    public List<String> suggests;

}
