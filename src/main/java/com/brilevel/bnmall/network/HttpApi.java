package com.brilevel.bnmall.network;

import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.address.ReqQueryStore;
import com.brilevel.bnmall.model.authentication.ReqPayPwdModel;
import com.brilevel.bnmall.model.authentication.ReqSetPwd;
import com.brilevel.bnmall.model.authentication.ReqThirdBindModel;
import com.brilevel.bnmall.model.authentication.ReqUnbindModel;
import com.brilevel.bnmall.model.authentication.ReqValidateModel;
import com.brilevel.bnmall.model.authentication.RequestIsNeedImgToken;
import com.brilevel.bnmall.model.authentication.RequestLogin;
import com.brilevel.bnmall.model.authentication.RequestRegister;
import com.brilevel.bnmall.model.authentication.RequestResetPwd;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.authentication.RequestUnionLogin;
import com.brilevel.bnmall.model.authentication.RespUserInfoModel;
import com.brilevel.bnmall.model.authentication.ResponseIsNeedImgToken;
import com.brilevel.bnmall.model.authentication.ResponseLogin;
import com.brilevel.bnmall.model.authentication.ResponseRegister;
import com.brilevel.bnmall.model.authentication.ResponseSendOTP;
import com.brilevel.bnmall.model.authentication.ResponseUpdateSession;
import com.brilevel.bnmall.model.goods.ReqGoodsByClass;
import com.brilevel.bnmall.model.goods.RspGoodsByClass;
import com.brilevel.bnmall.model.goods.RspGoodsClass;
import com.brilevel.bnmall.model.mainscreen.RequestHomePageStorageQry;
import com.brilevel.bnmall.model.mainscreen.RequestQueryStoreAndSwitch;
import com.brilevel.bnmall.model.mainscreen.RequestSwitchStore;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.model.mainscreen.ResponseSwitchStore;
import com.brilevel.bnmall.model.member.ReqUserinfoModel;
import com.brilevel.bnmall.model.member.RespUmORCode;
import com.brilevel.bnmall.model.order.ReqCanPay;
import com.brilevel.bnmall.model.order.ReqOrderPay;
import com.brilevel.bnmall.model.order.ReqPreOrderModel;
import com.brilevel.bnmall.model.order.ReqQueryPayOrderResult;
import com.brilevel.bnmall.model.order.RespCanPay;
import com.brilevel.bnmall.model.order.RespOrderCountModel;
import com.brilevel.bnmall.model.order.RespOrderPay;
import com.brilevel.bnmall.model.order.RespPreOrder;
import com.brilevel.bnmall.model.order.RespQueryPayOrderResult;
import com.brilevel.bnmall.model.search.ReqGoodsSearch;
import com.brilevel.bnmall.model.search.ReqSuggestSearch;
import com.brilevel.bnmall.model.search.RespGoodsSearch;
import com.brilevel.bnmall.model.search.RespSuggestSearch;
import com.brilevel.bnmall.model.shoppingcar.AddCartItemListReq;
import com.brilevel.bnmall.model.shoppingcar.AddCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.AddPackageModel;
import com.brilevel.bnmall.model.shoppingcar.AlterCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.CartPreOrderReq;
import com.brilevel.bnmall.model.shoppingcar.CartPreOrderResp;
import com.brilevel.bnmall.model.shoppingcar.DelAddBuyReq;
import com.brilevel.bnmall.model.shoppingcar.DelCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.DelScanerCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.MergeCartResp;
import com.brilevel.bnmall.model.shoppingcar.ModifyCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.QueryGoodsPromByPromTypeReq;
import com.brilevel.bnmall.model.shoppingcar.ReqCouponModel;
import com.brilevel.bnmall.model.shoppingcar.ReqModifyGoodsModel;
import com.brilevel.bnmall.model.shoppingcar.ReqQrCartModel;
import com.brilevel.bnmall.model.shoppingcar.ReqQrModel;
import com.brilevel.bnmall.model.shoppingcar.RespAddCartByBarCode;
import com.brilevel.bnmall.model.shoppingcar.RespCouponInfo;
import com.brilevel.bnmall.model.shoppingcar.RespPackInfoModel;
import com.brilevel.bnmall.model.shoppingcar.RespQrCartModel;
import com.brilevel.bnmall.model.shoppingcar.RespQrModel;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.model.shoppingcar.UpdateAddBuyListReq;
import com.brilevel.bnmall.model.shoppingcard.BuyCardResp;
import com.brilevel.bnmall.model.shoppingcard.ReqBindCardModel;
import com.brilevel.bnmall.model.shoppingcard.ReqBuyCard;
import com.brilevel.bnmall.model.shoppingcard.ReqGetCardInfo;
import com.brilevel.bnmall.model.shoppingcard.ReqGetCardListModel;
import com.brilevel.bnmall.model.shoppingcard.ReqGetMyCardList;
import com.brilevel.bnmall.model.shoppingcard.RespGetAllCardAmount;
import com.brilevel.bnmall.model.shoppingcard.RespGetCardListModel;
import com.brilevel.bnmall.model.shoppingcard.RespGetMyCardList;
import com.brilevel.bnmall.model.shoppingcard.ShoppingCardInfo;
import com.brilevel.bnmall.model.update.RequestUpdateVersion;
import com.brilevel.bnmall.model.update.ResponseUpdateVersion;
import com.brilevel.bnmall.model.update.UpdateSettingRequest;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Holds no state, so the methods are independent request descriptions with no call order enforced
 * on the client. No method carries a header annotation, so whether a call needs a login or token
 * is recorded only in the per-method comments. A non-success HTTP status reaches subscribers
 * through onError, while whatever the server reports inside a successful body is left in XResponse
 * for the caller to inspect.
 */
public interface HttpApi {

//1.	注册用户 (无登录无TOKEN)
    @POST("intf-login.registUser")
    Observable<XResponse<ResponseRegister>> registerUser(@Body XRequest<RequestRegister> xrequest);

    //2.	用户登录 (无登录无TOKEN)
    @POST("intf-login.loginByVaildPwd")
    Observable<XResponse<ResponseLogin>> login(@Body XRequest<RequestLogin> xrequest);
    /**
     * Sends the same RequestLogin type as login and yields the same ResponseLogin, so on the
     * client only the endpoint path separates a password login from an OTP login; this interface
     * does not fix which RequestLogin fields each path reads.
     */
    @POST("intf-login.loginByVaildOTP")
    Observable<XResponse<ResponseLogin>> loginByOTP(@Body XRequest<RequestLogin> xrequest);
        //第三方登录
    @POST("intf-login.unionLogin")
    Observable<XResponse<ResponseLogin>> loginByUnion(@Body XRequest<RequestUnionLogin> xrequest);


//    3.	获取验证码-(无登录无TOKEN)

    @POST("intf-login.sendOTP")
    Observable<XResponse<ResponseSendOTP>> sendOTP(@Body XRequest<RequestSendOTP> xrequest);
//    4.	验证验证码--(无登录无TOKEN)-和OTP登录连用;

    @POST("intf-login.validOTPToSec")
    Observable<XResponse<RespBaseModel>> validateCode(@Body XRequest<ReqValidateModel> xrequest);

//    5.	退出登录--(需登录、需TOKEN)

    @POST("intf-login.logout")
    Observable<XResponse<RespBaseModel>> logout(@Body XRequest<ReqBaseModel> xrequest);
//    6.	获取图片校验码--(无登录无TOKEN)

    @POST("intf-login.graphicTokenImg")
    Observable<RespBaseModel> getImageToken(@Body XRequest<ReqBaseModel> xrequest);
//    7.	是否需图片验证码--(无登录无TOKEN)

    @POST("intf-login.isNeedImgToken")
    Observable<XResponse<ResponseIsNeedImgToken>> isNeedImgToken(@Body XRequest<RequestIsNeedImgToken> xrequest);
//    8.	设置交易密码

    @POST("intf-login.resetTransPwd")
    Observable<XResponse<RespBaseModel>> setPayPassword(@Body XRequest<ReqSetPwd> xrequest);
    //    9.	验证交易密码
    @POST("intf-login.validtranspwd")
    Observable<XResponse<RespBaseModel>> validPayPassword(@Body XRequest<ReqPayPwdModel> xrequest);
    //    10.	重置密码

    @POST("intf-login.resetLoginPwd")
    Observable<XResponse<RespBaseModel>> resetPassword(@Body XRequest<RequestResetPwd> xrequest);
    //    11.	修改登录密码

    @POST("intf-login.modifyLoginPwd")
    Observable<XResponse<RespBaseModel>> setPassword(@Body XRequest<ReqSetPwd> xrequest);
//    14.	编辑个人资料--(需登录、需TOKEN)
@POST("intf-logged.updateUserInfo")
Observable<XResponse<RespUserInfoModel>> updateUserInfo(@Body XRequest<ReqUserinfoModel> xrequest);
    //    15.	查询个人资料--(需登录、需TOKEN)
@POST("intf-logged.queryPerInfo")
Observable<XResponse<RespUserInfoModel>> queryUserInfo(@Body XRequest<ReqBaseModel> xrequest);

    //    16.	查询umcode--(需登录、需TOKEN)
@POST("intf-logged.umCode")
Observable<XResponse<RespUmORCode>> umCode(@Body XRequest<ReqBaseModel> xrequest);
//    17.	个人资料页面实时搜索--(需登录、需TOKEN)
    @POST("intf-logged.suggest")
    Observable<XResponse<RespSuggestSearch>> searchSuggest(@Body XRequest<ReqSuggestSearch> xrequest);
//    18.	搜索--(需登录、需TOKEN)
    @POST("intf-goods.ecGoodsCommoditySearch")
    Observable<XResponse<RespGoodsSearch>> searchGoods(@Body XRequest<ReqGoodsSearch> xrequest);
    //19.	上传头像--(需登录、需TOKEN)
    @POST("intf-logged.saveHeadImg")
    Observable<XResponse<RespUserInfoModel>> uploadPortrait(@Body RequestBody body);


    //20.	商品二级分类查询
    @POST("intf-goods.ecGoodsClassQry")
    Observable<XResponse<RspGoodsClass>> goodsClassQry(@Body XRequest<ReqBaseModel> xrequest);

    //21、商品分页
    @POST("intf-goods.ecGoodsQryByClass")
    Observable<XResponse<RspGoodsByClass>> goodsQryByClass(@Body XRequest<ReqGoodsByClass> xrequest);
//24.	立即购买-(需登录、需TOKEN
    @POST("intf-order.preOrder")
    Observable<XResponse<CartPreOrderResp>> cartPreOrder(@Body XRequest<CartPreOrderReq> xrequest);


    //支付
    //26.	检查可支付状态--(需登录、需TOKEN)
    @POST("intf-order.canPay")
    Observable<XResponse<RespCanPay>> canPay(@Body XRequest<ReqCanPay> xrequest);

    /**
     * Submits payment with ReqOrderPay, a different type from the ReqCanPay used by canPay above;
     * nothing here links the two calls, so any data from the canPay reply has to be copied into
     * ReqOrderPay by the caller.
     */
    @POST("intf-order.orderPay")
    Observable<XResponse<RespOrderPay>>  orderPay(@Body XRequest<ReqOrderPay> xrequest);

    /**
     * Like every method here it yields one response per subscription, so polling for a final
     * payment status means subscribing again or issuing a new call.
     */
    @POST("intf-order.queryPayOrderResult")
    Observable<XResponse<RespQueryPayOrderResult>> queryPayOrderResult(@Body XRequest<ReqQueryPayOrderResult> xrequest);
    // 店铺接口

    //店铺列表查询

    @POST("intf-login.queryStore")
    Observable<XResponse<ResponseQueryStoreAndSwitch>> queryStore(@Body XRequest<ReqQueryStore> xrequet);

    //切换收货门店
    @POST("intf-login.switchStore")
    Observable<XResponse<ResponseSwitchStore>>switchStore(@Body XRequest<RequestSwitchStore> xrequest);

    /**
     * The Java name mentions order info, but the path is intf-order.orderCountByStatus and the
     * body is only the base model, so no filter is sent beyond what ReqBaseModel carries and the
     * reply is typed as RespOrderCountModel.
     */
    @POST("intf-order.orderCountByStatus")
    Observable<XResponse<RespOrderCountModel>> queryOrderInfo(@Body XRequest<ReqBaseModel> xrequest);

    //首页可购买门店个数查询---(需登录、需TOKEN)
    @POST("intf-goods.homePageStorageQry")
    Observable<XResponse<ResponseHomePageStorageQry>> homePageStorageQry(@Body XRequest<RequestHomePageStorageQry> xrequest);
//    37.	查询store及切换--

    @POST("intf-login.queryStoreAndSwitch")
    Observable<XResponse<ResponseQueryStoreAndSwitch>> queryStoreAndSwitch(@Body XRequest<RequestQueryStoreAndSwitch> xrequest);

    //    38.	同步userinfo接口
    @POST("intf-login.storeLatesInfo")
    Observable<XResponse<RespBaseModel>> updateClientInfo(@Body UpdateSettingRequest xrequest);

    //40.	app版本升级

    @POST("intf-login.findLatestAppInfo")
    Observable<XResponse<ResponseUpdateVersion>> checkLastVersion(@Body XRequest<RequestUpdateVersion> xrequest);


    //41.	三方信息绑定--(无登录无TOKEN)
    @POST("intf-login.otpLogin")
    Observable<XResponse<ResponseLogin>> thirdBind(@Body XRequest<ReqThirdBindModel> xrequest);

//    42.	解除三方绑定--(无登录无TOKEN)

    @POST("intf-login.unUunionLogin")
    Observable<XResponse<RespBaseModel>> unbind(@Body XRequest<ReqUnbindModel> xrequest);


    /**
     * Starts the group of intf-cart-smg calls, a cart kept apart from the intf-cart app cart
     * further down; this one reads its contents with only the base request and returns
     * RespQrCartModel.
     */
    @POST("intf-cart-smg.getCartList")
    Observable<XResponse<RespQrCartModel>> queryScanCart(@Body XRequest<ReqBaseModel> xrequest);

    /**
     * Posts intf-cart-smg.modifyCartItem; intf-cart.modifyCartItem further down shares the last
     * path segment but has a different prefix and request type, so calling the wrong method
     * targets the other cart.
     */
    @POST("intf-cart-smg.modifyCartItem")
    Observable<XResponse<RespBaseModel>> modifyGoodsCount(@Body XRequest<ReqModifyGoodsModel> xrequest);

    /**
     * Removes items from the intf-cart-smg cart using DelScanerCartItemReq, not the DelCartItemReq
     * used by the app cart.
     */
    @POST("intf-cart-smg.delCartItem")
    Observable<XResponse<RespBaseModel>> delGoodsFromScanCart(@Body XRequest<DelScanerCartItemReq> xrequest);

    /**
     * Empties the intf-cart-smg cart with just the base request; emptyCart further down does the
     * same for the app cart through intf-cart.emptyAppCart.
     */
    @POST("intf-cart-smg.emptyCart")
    Observable<XResponse<RespBaseModel>> clearScanCart(@Body XRequest<ReqBaseModel> xrequest);

    /**
     * Switches store through intf-login.switchSmgStore, a different path from switchStore above,
     * and returns RespQrModel rather than ResponseSwitchStore.
     */
    @POST("intf-login.switchSmgStore")
    Observable<XResponse<RespQrModel>> changeQrStore(@Body XRequest<ReqQrModel> xrequest);
//    46.	预订单（立即购买购物车支付）--(需登录、需TOKEN)

    @POST("intf-order.preSmgOrder")
    Observable<XResponse<RespPreOrder>> preOrder(@Body XRequest<ReqPreOrderModel> xrequest);
    //闪电购

    @POST("intf-mkt-sales.queryCoupons")
    Observable<XResponse<RespCouponInfo>> queryCouponInfo(@Body XRequest<ReqCouponModel> xrequest);


    /**
     * Returns RspGoodsByClass, the same response type as goodsQryByClass, so promotion listings
     * are read through the same model as class listings.
     */
    @POST("intf-goods.queryGoodsPromByPromType")
    Observable<XResponse<RspGoodsByClass>> queryGoodsPromByPromType(@Body XRequest<QueryGoodsPromByPromTypeReq> xrequest);

    /**
     * Adds a single item to the intf-cart app cart; the typed reply is only the base model, so a
     * fresh view of the cart comes from getCarList.
     */
    @POST("intf-cart.addCartItem")
    Observable<XResponse<RespBaseModel>> addCartItem(@Body XRequest<AddCartItemReq> xrequest);

    /**
     * App-cart counterpart of modifyGoodsCount, sending ModifyCartItemReq to the intf-cart prefix
     * instead of intf-cart-smg.
     */
    @POST("intf-cart.modifyCartItem")
    Observable<XResponse<RespBaseModel>> modifyCartItem(@Body XRequest<ModifyCartItemReq> xrequest);

    /**
     * Kept apart from modifyCartItem by both path and request type, so each call needs the fields
     * of its own model.
     */
    @POST("intf-cart.alterCartItem")
    Observable<XResponse<RespBaseModel>> alterCartItem(@Body XRequest<AlterCartItemReq> xrequest);


    /**
     * The Java name delCartItem maps to the path intf-cart.delAPPBuy, while the path
     * intf-cart.delCartItem belongs to delAllCartItem below; match server logs by path, not by
     * method name.
     */
    @POST("intf-cart.delAPPBuy")
    Observable<XResponse<RespBaseModel>> delCartItem(@Body XRequest<DelCartItemReq> xrequest);

    /**
     * Sends UpdateAddBuyListReq to intf-cart.updateAddBuyList and, like the other app-cart writes
     * here, gets back only RespBaseModel.
     */
    @POST("intf-cart.updateAddBuyList")
    Observable<XResponse<RespBaseModel>> updateAddBuyList(@Body XRequest<UpdateAddBuyListReq> xrequest);

    /**
     * Sends AddCartItemListReq in one request to its own addCartItemList path, separate from the
     * single-item addCartItem above.
     */
    @POST("intf-cart.addCartItemList")
    Observable<XResponse<RespBaseModel>> addCartItemList(@Body XRequest<AddCartItemListReq> xrequest);

    /**
     * Uses DelAddBuyReq, the same request type as delAddBuyGoods below, so one model shape serves
     * both deletions and only the path decides which endpoint runs.
     */
    @POST("intf-cart.delCartItem")
    Observable<XResponse<RespBaseModel>> delAllCartItem(@Body XRequest<DelAddBuyReq> xrequest);

    /**
     * Posts intf-cart.delAddBuy with the DelAddBuyReq type shared with delAllCartItem.
     */
    @POST("intf-cart.delAddBuy")
    Observable<XResponse<RespBaseModel>> delAddBuyGoods(@Body XRequest<DelAddBuyReq> xrequest);


    /**
     * Reads the intf-cart app cart through getAppCartList into ShoppingCarModalResponse, sending
     * only the base request, so which cart comes back rests on what ReqBaseModel and the envelope
     * carry.
     */
    @POST("intf-cart.getAppCartList")
    Observable<XResponse<ShoppingCarModalResponse>> getCarList(@Body XRequest<ReqBaseModel> xrequest);

    // 闪电购商品
    @POST("intf-goods.addCartByBarCode")
    Observable<XResponse<RespAddCartByBarCode>> addGoodsToScanCart(@Body XRequest<ReqQrCartModel> xrequest);

    //查询包装规格
    @POST("intf-goods.queryPackinBags")
    Observable<XResponse<RespPackInfoModel>> queryPackageInfo(@Body XRequest<ReqBaseModel> xrequest);


    //d.	加包购
    @POST("intf-goods.addCartByBarCode")
    Observable<XResponse<RespBaseModel>> addPackageToCart(@Body XRequest<AddPackageModel> xrequest);
    //d.	查询当前最新服务器配置、客户端配置）
    @POST("intf-login.synServerConfig")
    Observable<XResponse<ResponseUpdateSession>> updateSession(@Body XRequest<ReqBaseModel> xrequest);

    //合并购物车

    @POST("intf-cart.mergeAppCart")
    Observable<XResponse<MergeCartResp>> mergeCart(@Body XRequest<ReqBaseModel> xrequest);

    ///清空appcart -- （需 发起方 appuid）
    @POST("intf-cart.emptyAppCart")
    Observable<XResponse<RespBaseModel>> emptyCart(@Body XRequest<ReqBaseModel> xrequest);
    //购买礼品卡
    @POST("intf-card.buyCard")
    Observable<XResponse<BuyCardResp>> buyCard(@Body XRequest<ReqBuyCard> xrequest);
    //查询礼品卡列表／可购卡
    @POST("intf-card.canBuyCardList")
    Observable<XResponse<RespGetCardListModel>> getShoppingCardList(@Body XRequest<ReqGetCardListModel> xrequest);

    /**
     * Sends ReqBindCardModel to intf-card.bindCard; only the base model comes back, so the
     * resulting card list is read separately with getMyCardList.
     */
    @POST("intf-card.bindCard")
    Observable<XResponse<RespBaseModel>> bindShoppingCard(@Body XRequest<ReqBindCardModel> xrequest);


    /**
     * Lists cards through intf-card.cardList, a different path and request model from
     * getShoppingCardList, which posts intf-card.canBuyCardList.
     */
    @POST("intf-card.cardList")
    Observable<XResponse<RespGetMyCardList>> getMyCardList(@Body XRequest<ReqGetMyCardList> xrequest);

    //查询礼品卡详情
    @POST("intf-card.cardInfo")
    Observable<XResponse<ShoppingCardInfo>> getShoppingCardInfo(@Body XRequest<ReqGetCardInfo> xrequest);

    /**
     * Fetches RespGetAllCardAmount from intf-card.cardAmount with only the base request.
     */
    @POST("intf-card.cardAmount")
    Observable<XResponse<RespGetAllCardAmount>> getAllCardAmount(@Body XRequest<ReqBaseModel> xrequest);

    @POST
    Observable<XResponse<RespBaseModel>> query(@Url String url,@Body XRequest<ObjectNode> xrequest);

}
