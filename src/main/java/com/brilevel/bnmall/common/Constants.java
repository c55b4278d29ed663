package com.brilevel.bnmall.common;

/**
 * App-wide constants and the store chosen for scan purchase.
 */
public class Constants {

    /**
     * Store of the current scan purchase; set by HomePageFragment when a store is chosen.
     */
    public static String STORENO;
    public static String STORETYPE;

    /**
     * Store of the in-shop scan; set by HomePageFragment from the located store.
     */
    public static String SHOPSCANSTORENO;
    public static String SHOPSCANSTORETYPE;

    public static class DirName {
        /**
         * Put between getFilesDir().getAbsolutePath() and a file name.
         */
        public static String PDF_CACHE = "/pdf/";
    }

    /**
     * Third-party account types, as the server codes them.
     */
    public enum ThirdType {
        Wechat("02");

        private final String type;

        ThirdType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
