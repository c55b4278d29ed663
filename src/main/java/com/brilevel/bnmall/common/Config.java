package com.brilevel.bnmall.common;

/**
 * 环境配置
 */
public class Config {

    /**
     * 服务器环境. The address of the mall server comes from one setting, the system property
     * {@code bnmall.server} (default: port 8080 of this machine); each environment is a path on it.
     */
    public enum Environment {
        development("development", "dev/"),
        FVT("FVT", "fvt/"),
        UAT("UAT", "uat/");

        public final String name;
        public final String baseUrl;
        public final String baseHtmlUrl;
        public final String baseDetailUrl;

        Environment(String name, String path) {
            String server = System.getProperty("bnmall.server", "http://localhost:8080/");
            this.name = name;
            this.baseUrl = server + path;
            this.baseHtmlUrl = server + path + "html/";
            this.baseDetailUrl = server + path + "h5";
        }
    }

    public static Environment env = Environment.FVT;

    public static boolean NOT_PRODUCT = !"release".equals(com.brilevel.bnmall.BuildConfig.BUILD_TYPE);

    public static boolean enableHttpLog = NOT_PRODUCT;
}
