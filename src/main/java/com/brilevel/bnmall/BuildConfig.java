package com.brilevel.bnmall;

/**
 * Build constants (what the Android Gradle plugin would generate).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.brilevel.bnmall";
    public static final String BUILD_TYPE = "debug";
}
