package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Answer of intf-card.canBuyCardList; the app reads nothing from it (it shows its own list).
 */
public class RespGetCardListModel extends RespBaseModel {

}
