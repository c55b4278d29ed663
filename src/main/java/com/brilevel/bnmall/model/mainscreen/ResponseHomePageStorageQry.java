/*
 * Holds the home-page reply for one store: the store and storage numbers, a 0/1 flag isSmgStore,
 * and a list of page modules. Each module (DatasBean) carries its own text, image size, banner
 * list, a list of spu numbers with their rule values, and a list of full goods entries. A goods
 * entry nests its promotion (ActivityBean) and its per-sku price and state rows
 * (SkuStoreAttrListBean). Scalar values are strings except stock, which is a double. Every list
 * stays null until it is set, so readers must check for null before iterating.
 */
package com.brilevel.bnmall.model.mainscreen;

import com.brilevel.bnmall.model.RespBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Feature: 查询主页商品列表结果
 * ----
 * {
 * "errCode": null,
 * "success": true,
 * "storeNo": "485",
 * "storageNo": "485",
 * "datas": [
 * {
 * "moduleName": null,
 * "moduleType": "5",
 * "imgHeight": null,
 * "imgWidth": null,
 * "moreUrl": null,
 * "showIndex": "0",
 * "subTitle": "颐舍优选 好吃有机 的确很不错",
 * "title": "新鲜品",
 * "banners": [],
 * "spuNoList": [
 * {
 * "spuNo": "1000304",
 * "indexValue": "1"
 * },
 * {
 * "spuNo": "1000100",
 * "indexValue": "2"
 * },
 * {
 * "spuNo": "1000100",
 * "indexValue": "3"
 * },
 * {
 * "spuNo": "1000100",
 * "indexValue": "4"
 * }
 * ],
 * "goodsList": [
 * {
 * "spuNo": "1000304",
 * "spuName": "进口橙",
 * "noMemberPrice": "40.00",
 * "salesPrice": "20.00",
 * "showUnit": "1",
 * "indexValue": "0",
 * "dispatchType": "",
 * "stock": "219",
 * "state": "2",
 * "introduction": "进口橙",
 * "activity": {
 * "promType": "10",
 * "endDate": "2017-11-15 00:00:00.0",
 * "promTypeName": "自建",
 * "skuNo": "610304",
 * "startDate": "2017-11-08 00:00:00.0",
 * "salesAmount": "8800.0",
 * "promDesc": "测试2人活动"
 * },
 * "skuStoreAttrList": [
 * {
 * "noMemberPrice": "10",
 * "salesPrice": "10",
 * "skuNo": "610304",
 * "state": "1",
 * "barCode": "bar2222",
 * "skuName": "进中口橙子",
 * "stockWarnLine": "10"
 * },
 * {
 * "noMemberPrice": "20",
 * "salesPrice": "20",
 * "skuNo": "610305",
 * "state": "1",
 * "barCode": "bar00",
 * "skuName": "进子",
 * "stockWarnLine": "10"
 * },
 * {
 * "noMemberPrice": "30",
 * "salesPrice": "30",
 * "skuNo": "610306",
 * "state": "1",
 * "barCode": "bxxx",
 * "skuName": "橙子",
 * "stockWarnLine": "10"
 * },
 * {
 * "noMemberPrice": "40",
 * "salesPrice": "40",
 * "skuNo": "610307",
 * "state": "1",
 * "barCode": "34545",
 * "skuName": "矿子",
 * "stockWarnLine": "10"
 * }
 * ]
 * },
 * {
 * "spuNo": "1000100",
 * "spuName": "菠萝",
 * "noMemberPrice": "59.00",
 * "salesPrice": "30.00",
 * "showUnit": "1",
 * "indexValue": "1",
 * "dispatchType": "",
 * "stock": "565",
 * "state": "2",
 * "introduction": "菠萝现割新鲜品",
 * "skuStoreAttrList": [
 * {
 * "noMemberPrice": "59",
 * "salesPrice": "30",
 * "skuNo": "610100",
 * "state": "1",
 * "barCode": "",
 * "skuName": "菠萝",
 * "stockWarnLine": "100"
 * },
 * {
 * "noMemberPrice": "0",
 * "salesPrice": "0",
 * "skuNo": "610101",
 * "state": "1",
 * "barCode": "",
 * "skuName": "菠萝",
 * "stockWarnLine": "100"
 * }
 * ]
 * },
 * {
 * "spuNo": "1000100",
 * "spuName": "菠萝",
 * "noMemberPrice": "59.00",
 * "salesPrice": "30.00",
 * "showUnit": "1",
 * "indexValue": "2",
 * "dispatchType": "",
 * "stock": "565",
 * "state": "2",
 * "introduction": "菠萝现割新鲜品",
 * "skuStoreAttrList": [
 * {
 * "noMemberPrice": "59",
 * "salesPrice": "30",
 * "skuNo": "610100",
 * "state": "1",
 * "barCode": "",
 * "skuName": "菠萝",
 * "stockWarnLine": "100"
 * },
 * {
 * "noMemberPrice": "0",
 * "salesPrice": "0",
 * "skuNo": "610101",
 * "state": "1",
 * "barCode": "",
 * "skuName": "菠萝",
 * "stockWarnLine": "100"
 * }
 * ]
 * }
 * ]
 * },
 * {
 * "moduleName": null,
 * "moduleType": "1",
 * "imgHeight": "375",
 * "imgWidth": "1242",
 * "moreUrl": null,
 * "showIndex": "0",
 * "subTitle": "221",
 * "title": "首页轮播",
 * "banners": [
 * {
 * "orderValue": "4",
 * "adName": "222",
 * "detailUrl": "www.baidu.com"
 * },
 * {
 * "orderValue": "3",
 * "adName": "gzb",
 * "detailUrl": "www.baidu.com"
 * }
 * ],
 * "spuNoList": [],
 * "goodsList": []
 * }
 * ],
 * "errMsg": null
 * }
 */
public class ResponseHomePageStorageQry extends RespBaseModel {

    /**
     * 是否是省内多购.0否1是
     */
    private String isSmgStore;
    /**
     * 门店编号
     */
    private String storeNo;
    /**
     * 库存编号
     */
    private String storageNo;
    /**
     * 首页模块集合
     */
    private List<DatasBean> datas;

    /**
     * Returns the raw flag text, which per the field comment is "1" for yes and "0" for no. It is
     * null when never set, so comparing with "1".equals(...) covers null without any parse step.
     */
    public String getIsSmgStore() {
        return isSmgStore;
    }

    /**
     * Stores the text as given; nothing limits it to "0" or "1".
     */
    public void setIsSmgStore(String isSmgStore) {
        this.isSmgStore = isSmgStore;
    }

    /**
     * The sample reply uses "485" for both storeNo and storageNo, but they are separate fields and
     * no code here ties them together.
     */
    public String getStoreNo() {
        return storeNo;
    }

    /**
     * Plain assignment, with no validation or trimming.
     */
    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    /**
     * Returns the storage number, which is kept apart from storeNo.
     */
    public String getStorageNo() {
        return storageNo;
    }

    public void setStorageNo(String storageNo) {
        this.storageNo = storageNo;
    }

    /**
     * Returns the live module list, not a copy, so edits through it change this reply. It is null
     * when no datas were set.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getDatas.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One home-page module. In the sample, the module with moduleType "5" fills spuNoList and
     * goodsList and leaves banners empty. The module with moduleType "1" fills banners and leaves
     * both goods lists empty. Readers must therefore handle empty lists, not just null ones.
     */
    public static class DatasBean {
        /**
         * moduleName : null
         * moduleType : 5
         * imgHeight : null
         * imgWidth : null
         * moreUrl : null
         * showIndex : 0
         * subTitle : 颐舍优选 好吃有机 的确很不错
         * title : 新鲜品
         * banners : []
         * spuNoList : [{"spuNo":"1000304","indexValue":"1"},{"spuNo":"1000100","indexValue":"2"},{"spuNo":"1000100","indexValue":"3"},{"spuNo":"1000100","indexValue":"4"}]
         * goodsList : [{"spuNo":"1000304","spuName":"进口橙","noMemberPrice":"40.00","salesPrice":"20.00","showUnit":"1","indexValue":"0","dispatchType":"","stock":"219","state":"2","introduction":"进口橙","activity":{"promType":"10","endDate":"2017-11-15 00:00:00.0","promTypeName":"自建","skuNo":"610304","startDate":"2017-11-08 00:00:00.0","salesAmount":"8800.0","promDesc":"测试2人活动"},"skuStoreAttrList":[{"noMemberPrice":"10","salesPrice":"10","skuNo":"610304","state":"1","barCode":"bar2222","skuName":"进中口橙子","stockWarnLine":"10"},{"noMemberPrice":"20","salesPrice":"20","skuNo":"610305","state":"1","barCode":"bar00","skuName":"进子","stockWarnLine":"10"},{"noMemberPrice":"30","salesPrice":"30","skuNo":"610306","state":"1","barCode":"bxxx","skuName":"橙子","stockWarnLine":"10"},{"noMemberPrice":"40","salesPrice":"40","skuNo":"610307","state":"1","barCode":"34545","skuName":"矿子","stockWarnLine":"10"}]},{"spuNo":"1000100","spuName":"菠萝","noMemberPrice":"59.00","salesPrice":"30.00","showUnit":"1","indexValue":"1","dispatchType":"","stock":"565","state":"2","introduction":"菠萝现割新鲜品","skuStoreAttrList":[{"noMemberPrice":"59","salesPrice":"30","skuNo":"610100","state":"1","barCode":"","skuName":"菠萝","stockWarnLine":"100"},{"noMemberPrice":"0","salesPrice":"0","skuNo":"610101","state":"1","barCode":"","skuName":"菠萝","stockWarnLine":"100"}]},{"spuNo":"1000100","spuName":"菠萝","noMemberPrice":"59.00","salesPrice":"30.00","showUnit":"1","indexValue":"2","dispatchType":"","stock":"565","state":"2","introduction":"菠萝现割新鲜品","skuStoreAttrList":[{"noMemberPrice":"59","salesPrice":"30","skuNo":"610100","state":"1","barCode":"","skuName":"菠萝","stockWarnLine":"100"},{"noMemberPrice":"0","salesPrice":"0","skuNo":"610101","state":"1","barCode":"","skuName":"菠萝","stockWarnLine":"100"}]}]
         */

        /**
         * 模块规则
         */
        private String showIndex;
        /**
         * 图片宽
         */
        private String imgWidth;
        /**
         * 模块类型
         */
        private String moduleType;
        /**
         * 图片高
         */
        private String imgHeight;
        /**
         * 查看更多地址
         */
        private String moreUrl;
        /**
         * 模块名称
         */
        private String moduleName;
        /**
         * 副标题
         */
        private String subTitle;
        /**
         * 标题
         */
        private String title;
        /**
         * 模块要显示的轮播集合  banner广告
         */
        private List<BannersBean> banners;
        /**
         * 模块spu集合
         */
        private List<SpuNoListBean> spuNoList;
        /**
         * 模块商品集合
         */
        private List<GoodsListBean> goodsList;

        /**
         * Returns the module rule text unparsed; both sample modules carry "0".
         */
        public String getShowIndex() {
            return showIndex;
        }

        public void setShowIndex(String showIndex) {
            this.showIndex = showIndex;
        }

        /**
         * Width is "1242" in the banner sample and null in the goods sample, so any numeric parse
         * must first handle null.
         */
        public String getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(String imgWidth) {
            this.imgWidth = imgWidth;
        }

        /**
         * The module type stays text; nothing here converts it to a number, so compare it as a
         * string.
         */
        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        /**
         * Height is "375" in the banner sample. With width "1242" that gives an aspect ratio of
         * 375/1242 ≈ 0.302, but only when both values are present.
         */
        public String getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }

        /**
         * Null in both sample modules, so callers must allow the link to be absent.
         */
        public String getMoreUrl() {
            return moreUrl;
        }

        public void setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
        }

        /**
         * Null in both samples, while title and subTitle carry text.
         */
        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        /**
         * Returns the title as sent, for example "新鲜品" for the sample goods module.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returned by reference. It is empty rather than null in the goods-module sample, but
         * nothing here guarantees either form.
         */
        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        /**
         * The sample repeats spuNo "1000100" at indexValue 2, 3 and 4, so spuNo is not unique
         * within a module; indexValue is what tells the entries apart.
         */
        public List<SpuNoListBean> getSpuNoList() {
            return spuNoList;
        }

        public void setSpuNoList(List<SpuNoListBean> spuNoList) {
            this.spuNoList = spuNoList;
        }

        /**
         * Not paired with spuNoList by position. The sample has four spuNoList rows (indexValue 1
         * to 4) but only three goods entries (indexValue 0 to 2).
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One banner ad. adImageName is absent from the sample reply, so it stays null unless the
         * server sends it. orderValue arrives as text ("4", then "3"), so sorting banners needs a
         * numeric parse: as strings, "10" sorts before "4".
         */
        public static class BannersBean {
            /**
             * orderValue : 4
             * adName : 222
             * detailUrl : www.baidu.com
             */

            // 规则
            private String orderValue;
            // 图片地址
            private String adImageName;
            // 图片名称
            private String adName;
            // 跳转地址
            private String detailUrl;

            /**
             * Null whenever the reply omits the image field, as the sample does.
             */
            public String getAdImageName() {
                return adImageName;
            }

            public void setAdImageName(String adImageName) {
                this.adImageName = adImageName;
            }

            /**
             * The sample value carries no scheme prefix, only a bare host.
             */
            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            /**
             * Text such as "4"; parse it before using it as an order key.
             */
            public String getOrderValue() {
                return orderValue;
            }

            public void setOrderValue(String orderValue) {
                this.orderValue = orderValue;
            }

            /**
             * Banner name text, for example "gzb" or "222" in the sample.
             */
            public String getAdName() {
                return adName;
            }

            public void setAdName(String adName) {
                this.adName = adName;
            }
        }

        /**
         * Pairs an spu number with its rule value, both as strings, for example spuNo "1000304"
         * with indexValue "1".
         */
        public static class SpuNoListBean {
            /**
             * spuNo : 1000304
             * indexValue : 1
             */

            // spu编号
            private String spuNo;
            // 规则
            private String indexValue;

            /**
             * Text such as "1"; parse it before any numeric ordering.
             */
            public String getIndexValue() {
                return indexValue;
            }

            public void setIndexValue(String indexValue) {
                this.indexValue = indexValue;
            }

            public String getSpuNo() {
                return spuNo;
            }

            public void setSpuNo(String spuNo) {
                this.spuNo = spuNo;
            }
        }

        /**
         * One goods entry in a module. It implements Serializable, as do the nested ActivityBean
         * and SkuStoreAttrListBean, so a whole entry can be written with Java serialization. Any
         * field added here must itself be Serializable or transient, or writing the entry throws
         * NotSerializableException.
         */
        public static class GoodsListBean implements Serializable {
            /**
             * spuNo : 1000304
             * spuName : 进口橙
             * noMemberPrice : 40.00
             * salesPrice : 20.00
             * showUnit : 1
             * indexValue : 0
             * dispatchType :
             * stock : 219
             * state : 2
             * introduction : 进口橙
             * activity : {"promType":"10","endDate":"2017-11-15 00:00:00.0","promTypeName":"自建","skuNo":"610304","startDate":"2017-11-08 00:00:00.0","salesAmount":"8800.0","promDesc":"测试2人活动"}
             * skuStoreAttrList : [{"noMemberPrice":"10","salesPrice":"10","skuNo":"610304","state":"1","barCode":"bar2222","skuName":"进中口橙子","stockWarnLine":"10"},{"noMemberPrice":"20","salesPrice":"20","skuNo":"610305","state":"1","barCode":"bar00","skuName":"进子","stockWarnLine":"10"},{"noMemberPrice":"30","salesPrice":"30","skuNo":"610306","state":"1","barCode":"bxxx","skuName":"橙子","stockWarnLine":"10"},{"noMemberPrice":"40","salesPrice":"40","skuNo":"610307","state":"1","barCode":"34545","skuName":"矿子","stockWarnLine":"10"}]
             */

            // spu编码
            private String spuNo;
            // spu名称
            private String spuName;
            // 首页商品列表图片地址
            private String listImgUrl;
            // 视觉原价——
            private String noMemberPrice;
            // 价格
            private String salesPrice;
            // 单位
            private String showUnit;
            // 首页商品显示规则
            private String indexValue;
            // 可配送类型(空:所有类型；1:自提；2:物流;3:自营同城配送；4:第三方同城配送; 多个以逗号分割)
            private String dispatchType;
            // 库存
            private double stock;
            // 状态 1上架 2下架
            private String state;
            /**
             * Free description text; in the sample it equals spuName for spuNo "1000304" and
             * extends it for "1000100".
             */
            private String introduction;
            // 促销
            private ActivityBean activity;
            /**
             * Absent from the sample reply, so it is null unless the server sends it.
             */
            private String detailUrl;
            /**
             * Background image link, also absent from the sample and null when omitted.
             */
            private String backgroundUrl;
            /**
             * For spuNo "1000304" the sample lists four sku rows, and the first (610304) matches
             * activity.skuNo.
             */
            private List<SkuStoreAttrListBean> skuStoreAttrList;

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            /**
             * Price as text, for example "20.00" beside noMemberPrice "40.00". Parse it with a
             * decimal type before comparing: as strings, "9.00" sorts after "10.00".
             */
            public String getSalesPrice() {
                return salesPrice;
            }

            public void setSalesPrice(String salesPrice) {
                this.salesPrice = salesPrice;
            }

            /**
             * Original display price, kept as text like salesPrice.
             */
            public String getNoMemberPrice() {
                return noMemberPrice;
            }

            public void setNoMemberPrice(String noMemberPrice) {
                this.noMemberPrice = noMemberPrice;
            }

            /**
             * List image link; absent from the sample, so null unless sent.
             */
            public String getListImgUrl() {
                return listImgUrl;
            }

            public void setListImgUrl(String listImgUrl) {
                this.listImgUrl = listImgUrl;
            }

            /**
             * Per the field comment, "1" means listed and "2" delisted. All sample entries carry
             * "2" even with stock above zero.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Entry rule text; the sample entries carry "0", "1" and "2".
             */
            public String getIndexValue() {
                return indexValue;
            }

            public void setIndexValue(String indexValue) {
                this.indexValue = indexValue;
            }

            /**
             * Per the field comment, empty text means every type and several types are
             * comma-separated. Split only when the text is non-empty: "1,3".split(",") gives
             * ["1","3"], but "".split(",") gives one empty element.
             */
            public String getDispatchType() {
                return dispatchType;
            }

            public void setDispatchType(String dispatchType) {
                this.dispatchType = dispatchType;
            }

            /**
             * Stock is a double, so fractional amounts fit. When a reply carries no stock, the
             * value stays 0.0, which cannot be told apart from a real zero.
             */
            public double getStock() {
                return stock;
            }

            public void setStock(double stock) {
                this.stock = stock;
            }

            /**
             * Not unique across entries: the sample repeats "1000100" in two entries with
             * different indexValue.
             */
            public String getSpuNo() {
                return spuNo;
            }

            public void setSpuNo(String spuNo) {
                this.spuNo = spuNo;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            /**
             * Unit as text, "1" in every sample entry.
             */
            public String getShowUnit() {
                return showUnit;
            }

            public void setShowUnit(String showUnit) {
                this.showUnit = showUnit;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            /**
             * Null when the entry has no promotion, as with both sample entries for spuNo
             * "1000100".
             */
            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            /**
             * Returned by reference; null when the reply has no sku rows.
             */
            public List<SkuStoreAttrListBean> getSkuStoreAttrList() {
                return skuStoreAttrList;
            }

            public void setSkuStoreAttrList(List<SkuStoreAttrListBean> skuStoreAttrList) {
                this.skuStoreAttrList = skuStoreAttrList;
            }

            /**
             * Null unless the server sends a background link.
             */
            public String getBackgroundUrl() {
                return backgroundUrl;
            }

            public void setBackgroundUrl(String backgroundUrl) {
                this.backgroundUrl = backgroundUrl;
            }

            /**
             * Per-sku price and state row. Its prices have no fixed number of decimals ("10" here
             * against "20.00" on the parent entry), so compare them numerically. spCode is absent
             * from the sample and stays null when omitted.
             */
            public static class SkuStoreAttrListBean implements Serializable {
                /**
                 * noMemberPrice : 10
                 * salesPrice : 10
                 * skuNo : 610304
                 * state : 1
                 * barCode : bar2222
                 * skuName : 进中口橙子
                 * stockWarnLine : 10
                 */

                private String spCode;
                /**
                 * Sku price text. Sample sku 610101 has "0" for both prices, so zero is a value to
                 * expect.
                 */
                private String salesPrice;
                private String noMemberPrice;
                /**
                 * In the sample, skuNo "610304" here matches the activity's skuNo on the same
                 * entry.
                 */
                private String skuNo;
                /**
                 * Sku state text, "1" for every sample row.
                 */
                private String state;
                /**
                 * Can be empty text, as in the rows for spuNo "1000100", so check for empty as
                 * well as null.
                 */
                private String barCode;
                private String skuName;
                /**
                 * Threshold as text ("10" or "100" in the sample). Compare it with the parent's
                 * double stock only after parsing: stock 219.0 against a parsed 10 is above the
                 * line.
                 */
                private String stockWarnLine;

                /**
                 * Null when the reply omits spCode, as the sample does.
                 */
                public String getSpCode() {
                    return spCode;
                }

                public void setSpCode(String spCode) {
                    this.spCode = spCode;
                }

                public String getSalesPrice() {
                    return salesPrice;
                }

                public void setSalesPrice(String salesPrice) {
                    this.salesPrice = salesPrice;
                }

                public String getNoMemberPrice() {
                    return noMemberPrice;
                }

                public void setNoMemberPrice(String noMemberPrice) {
                    this.noMemberPrice = noMemberPrice;
                }

                public String getSkuNo() {
                    return skuNo;
                }

                public void setSkuNo(String skuNo) {
                    this.skuNo = skuNo;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getBarCode() {
                    return barCode;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }

                public String getSkuName() {
                    return skuName;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                /**
                 * Returns the raw threshold text; no code here parses it.
                 */
                public String getStockWarnLine() {
                    return stockWarnLine;
                }

                public void setStockWarnLine(String stockWarnLine) {
                    this.stockWarnLine = stockWarnLine;
                }
            }

            /**
             * Promotion attached to one goods entry. Start and end times stay as text exactly as
             * received, so they must be parsed before any comparison with the current time. times
             * and weeks are null unless the reply sends them.
             */
            public static class ActivityBean implements Serializable {
                /**
                 * promType : 10
                 * endDate : 2017-11-15 00:00:00.0
                 * promTypeName : 自建
                 * skuNo : 610304
                 * startDate : 2017-11-08 00:00:00.0
                 * salesAmount : 8800.0
                 * promDesc : 测试2人活动
                 */

                // 促销id
                private String promType;
                // 促销结束时间
                private String endDate;
                // 促销名称
                private String promTypeName;
                // sku编码
                private String skuNo;
                // 促销开始时间
                private String startDate;
                // 价格
                private String salesAmount;
                // 促销文案
                private String promDesc;
                // 角标
                private String cornerImgurl;
                // 判断是按时间段秒杀还是周天时间秒杀的 空表示正常秒杀
                private List<String> times;
                /**
                 * The only integer list here. Together with times, an empty value marks a normal
                 * timed sale per the comment above times, so test for both null and empty.
                 */
                private List<Integer> weeks;

                /**
                 * Raw text; nothing in this class parses it.
                 */
                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getSkuNo() {
                    return skuNo;
                }

                public void setSkuNo(String skuNo) {
                    this.skuNo = skuNo;
                }

                /**
                 * Promotion text shown as sent, for example "测试2人活动" in the sample.
                 */
                public String getPromDesc() {
                    return promDesc;
                }

                public void setPromDesc(String promDesc) {
                    this.promDesc = promDesc;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getPromTypeName() {
                    return promTypeName;
                }

                public void setPromTypeName(String promTypeName) {
                    this.promTypeName = promTypeName;
                }

                /**
                 * Text such as "10"; compare it as a string, since nothing here converts it.
                 */
                public String getPromType() {
                    return promType;
                }

                public void setPromType(String promType) {
                    this.promType = promType;
                }

                /**
                 * Promotion price text. The sample "8800.0" keeps one decimal where goods prices
                 * keep two, so format it before display.
                 */
                public String getSalesAmount() {
                    return salesAmount;
                }

                public void setSalesAmount(String salesAmount) {
                    this.salesAmount = salesAmount;
                }

                /**
                 * Badge image link; absent from the sample, so null unless sent.
                 */
                public String getCornerImgurl() {
                    return cornerImgurl;
                }

                public void setCornerImgurl(String cornerImgurl) {
                    this.cornerImgurl = cornerImgurl;
                }

                /**
                 * Returned by reference; null or empty marks a normal sale per the field comment.
                 */
                public List<String> getTimes() {
                    return times;
                }

                public void setTimes(List<String> times) {
                    this.times = times;
                }

                /**
                 * Returned by reference and null when omitted; check it together with getTimes.
                 */
                public List<Integer> getWeeks() {
                    return weeks;
                }

                public void setWeeks(List<Integer> weeks) {
                    this.weeks = weeks;
                }
            }
        }
    }
}
