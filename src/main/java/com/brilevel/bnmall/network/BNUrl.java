/*
 * Central table of backend addresses. Most are relative endpoint names made by joining a service
 * prefix with an operation name; for example, SHOPPING_CAR_HEADER + "addCartItem" gives
 * "intf-cart.addCartItem". The rest are absolute page URLs built from the base URLs in Config.env.
 * Interface fields are implicitly public static final, so the values derived from Config.env are
 * computed once, when the interface is first initialized, and do not follow a later change to
 * Config.env. Many entries spell a prefix out literally instead of using its constant, so changing
 * a prefix constant leaves those entries untouched.
 */
package com.brilevel.bnmall.network;

import com.brilevel.bnmall.common.Config;

public interface BNUrl {

    //登录相关URL
    String AUTHENTICATION_HEADER = "intf-login.";

    //商品相关URL
    String GOODS_HEADER = "intf-goods.";

    /**
     * Coupon queries use this prefix too: QUREY_COUPON resolves to "intf-mkt-sales.queryCoupons".
     */
    String PROMITION_HEADER = "intf-mkt-sales.";

    // 购物车相关URL
    String SHOPPING_CAR_HEADER = "intf-cart.";
    // 二维码请求URL
    String QRPURCHASE_HEADER = "intf-cart-smg.";

    // 个人信息相关URL
    String USERINFO_HEADER = "intf-logged.";

    // 购物卡相关URL
    String SHOPPING_CARD = "intf-card.";

    /**
     * Resolves to "intf-logged.umCode".
     */
    String UM_CODE = USERINFO_HEADER + "umCode";
    String QUREY_USERINFO = USERINFO_HEADER + "queryPerInfo";
    String QUREY_COUPON = PROMITION_HEADER + "queryCoupons";
    /**
     * Here the path brings its own leading slash, whereas MEMBER_URL and IMG_GRAPHIC_TOKEN append
     * text with no slash. Each base URL's trailing-slash form therefore decides whether these
     * addresses come out well formed.
     */
    String COUPON_URL = Config.env.baseDetailUrl + "/mycoupon";

    String SEARCH_GOODS = GOODS_HEADER + "ecGoodsCommoditySearch";

    /**
     * The cart prefix "intf-cart." is distinct from the scan-to-buy prefix "intf-cart-smg.", so
     * operations with the same name reach different services. MODIFY_CART_ITEM gives
     * "intf-cart.modifyCartItem", while MODIFY_GOODS gives "intf-cart-smg.modifyCartItem".
     */
    String GET_CART_LIST = SHOPPING_CAR_HEADER + "getAppCartList";
    // 添加商品到采购单
    String ADD_CART_ITEM = SHOPPING_CAR_HEADER + "addCartItem";
    // 批量添加商品到购物车
    String ADD_CART_ITEM_LIST = SHOPPING_CAR_HEADER + "addCartItemList";
    // 删除购物车商品
    String DEL_CART_ITEM = SHOPPING_CAR_HEADER + "delAPPBuy";

    // 扫码购-清空采购单
    String CLEAR_CART = QRPURCHASE_HEADER + "emptyCart";

    // 扫码购-获取采购单内商品
    String QRY_CART = QRPURCHASE_HEADER + "getCartList";
    // 扫码购-预下单
    String SCAN_PRE_ORDER = "intf-order.preSmgOrder";
    // 扫码购-修改商品数量
    String MODIFY_GOODS = QRPURCHASE_HEADER + "modifyCartItem";
    // 扫码购-删除商品
    String DEL_GOODS_ITEM = QRPURCHASE_HEADER + "delCartItem";
    //扫码购-扫码切换门店接口
    String SCAN_SWITCH_STORE = "intf-login.switchSmgStore";

    // 购物车
    String ALTER_CART_ITEM = SHOPPING_CAR_HEADER + "alterCartItem";
    // 购物车-修改后商品列表合并
    String MERGE_CART = SHOPPING_CAR_HEADER + "mergeAppCart";

    /**
     * SCAN_PRE_ORDER, declared above, writes "intf-order." literally, so editing this prefix does
     * not change it.
     */
    String ORDER_HEADER = "intf-order.";
    //购物车预下单
    String CART_PREORDER = ORDER_HEADER + "preOrder";
    String ORDER_PAY = ORDER_HEADER + "orderPay";
    /**
     * Resolves to "intf-order.orderCountByStatus".
     */
    String ORDER_STATUS = ORDER_HEADER + "orderCountByStatus";
    String QUERY_PAY_ORDER_RESULT = ORDER_HEADER + "queryPayOrderResult";

    //是否可支付
    String CAN_PAY = ORDER_HEADER + "canPay";

    /**
     * Resolves to "intf-card.cardAmount".
     */
    String GET_CARD_AMOUNT = SHOPPING_CARD + "cardAmount";

    //注册
    String REGISTER_USER = AUTHENTICATION_HEADER + "registUser";

    /**
     * All order-list pages share the "/waitingdelivery" path and differ only in the currentPage
     * and deliveryBySearch query values. currentPage may list several statuses separated by
     * commas, as in WAIT_PICK.
     */
    String ALL_ORDER = Config.env.baseDetailUrl + "/waitingdelivery";
    String WAIT_PAY = Config.env.baseDetailUrl + "/waitingdelivery?currentPage=WAIT_PAY";
    //待收货 整单待收货
    String WAIT_RECEIVE = Config.env.baseDetailUrl + "/waitingdelivery?currentPage=WAIT_RECEIPT&deliveryBySearch=DELIVERY";
    /**
     * Like the other baseDetailUrl pages, this is a full address and not an endpoint name, so it
     * should not be passed where a relative name is expected.
     */
    String ADDRESS_MNG = Config.env.baseDetailUrl + "/address/mng";
    //获取图形验证码
    String GET_IMAGE = "intf-login.graphicTokenImg";

    //会员页面
    String MEMBER_URL = Config.env.baseHtmlUrl + "activity/pages/H003/vip/";

    //搜索联想
    String SEARCH_SUGGEST = "intf-logged.suggest";

    /**
     * Absolute form of GET_IMAGE: the same endpoint name appended directly to Config.env.baseUrl,
     * giving a complete URL instead of the relative name.
     */
    String IMG_GRAPHIC_TOKEN = Config.env.baseUrl + "intf-login.graphicTokenImg";
    // 更新客户端信息
    String UPDATING_CLIENT_INFO = "intf-login.storeLatesInfo";
    //退出登录
    String LOGOUT = "intf-login.logout";
    //发送otp
    String SEND_OTP = "intf-login.sendOTP";
    //校验otp
    String VALIDATE_OTP = "intf-login.validOTPToSec";
    //注册后自动登录
    String LOGIN_AFTER_REGISTER = "intf-login.loginAfterRegister";
    //三方登录
    String LOGIN_BY_UNION = "intf-login.unionLogin";
    //三方登录，绑定手机号
    String THIRD_BIND_MOBILE = "intf-login.otpLogin";
    //三方登录，解绑
    String THIRD_UNBUNDING = "intf-login.unUunionLogin";
    //密码登录
    String LOGIN = "intf-login.loginByVaildPwd";
    //验证码登录
    String LOGIN_BY_OTP = "intf-login.loginByVaildOTP";
    //更新用户头像
    String UPDATE_USER_HEADIMG = "intf-logged.saveHeadImg";
    //新增购物车商品
    String ADD_PACKAGE = "intf-goods.addCartByBarCode";
    //新增购物车商品
    String ADD_CART_BY_CODE = "intf-goods.addCartByBarCode";
    //套餐列表查询
    String QUERY_PACKAGE_INFO = "intf-goods.queryPackinBags";
    //同步服务端配置
    String SYNC_SERVER_CONFIG = "intf-login.synServerConfig";
    //更新用户信息
    String UPDATE_USERINFO = "intf-logged.updateUserInfo";
    //切换当前门店
    String SWITCH_STORE = "intf-login.switchStore";
    //查询并切换门店
    String QUERY_STORE_AND_SWITCH = "intf-login.queryStoreAndSwitch";
    //查询门店
    String QUERY_STORE = "intf-login.queryStore";
    //按促销类型获取商品列表
    String QUERY_GOODSPROM_BY_PROMTYPE = "intf-goods.queryGoodsPromByPromType";
    //获取收货距离
    String GET_RECEIVE_DISTANCE = "intf-login.getReceiveDistance";
    //重置密码
    String RESET_PASSWORD = "intf-login.resetLoginPwd";
    //修改登录密码
    String SET_PASSWORD = "intf-login.modifyLoginPwd";
    //订单支付密码校验
    String VALID_TRANSPWD = "intf-login.validtranspwd";
    //重置支付密码
    String RESET_PAY_PASSWORD = "intf-login.resetTransPwd";
    //检测是否需要图形验证码
    String IS_NEED_IMG_TOKEN = "intf-login.isNeedImgToken";

    //删除加购信息
    String DEL_ADDBUY = "intf-cart.delAddBuy";
    //删除所有商品
    String DEL_ALL_CART_ITEM = "intf-cart.delCartItem";
    //清空购物车
    String EMPTY_CART = "intf-cart.emptyAppCart";
    // 修改购物车商品数量
    String MODIFY_CART_ITEM = SHOPPING_CAR_HEADER + "modifyCartItem";
    // 更新加购商品列表
    String UPDATE_ADDBUY_LIST = SHOPPING_CAR_HEADER + "updateAddBuyList";
    //检测更新
    String CHECK_LAST_VERSION = "intf-login.findLatestAppInfo";
    //首页数据查询
    String HOME_PAGE_STORAGE_QRY = "intf-goods.homePageStorageQry";
    //订单结算页
    String ORDER_SETTLE = Config.env.baseDetailUrl + "/order/ordersettle";
    //扫码购订单结算页
    String SCAN_ORDER_SETTLE = Config.env.baseDetailUrl + "/smgordersettle";
    //已支付待提货
    String WAIT_PICK = Config.env.baseDetailUrl + "/waitingdelivery?currentPage=WAIT_SELF_RECEIPT,PAYED,WAIT_PICK&deliveryBySearch=PICK_MYSELF";
    //整单待发货
    String WAITING_DELIVERY = Config.env.baseDetailUrl + "/waitingdelivery?currentPage=WAIT_DELIVERED,PAYED,WAIT_PICK&deliveryBySearch=DELIVERY";
    //绑定购物卡
    String BIND_SHOPPING_CARD = SHOPPING_CARD + "bindCard";
    // 卡信息
    String GET_CARD_INFO = SHOPPING_CARD + "cardInfo";
    // 可购买卡列表
    String GET_CARD_LIST = SHOPPING_CARD + "canBuyCardList";
    // 我的卡列表
    String GET_MY_CARD_LIST = SHOPPING_CARD + "cardList";
    // 购买卡
    String BUY_CARD = SHOPPING_CARD + "buyCard";
    // 组合列表界面
    String GROUP_ABC_URL = Config.env.baseDetailUrl + "/grouplist";
    // 跳转套餐界面
    String GROUP_99_URL = Config.env.baseDetailUrl + "/package/select";
    //跳转收货地址界面
    String URL_ADDRESS_SELECT = Config.env.baseDetailUrl + "/address/select";
}
