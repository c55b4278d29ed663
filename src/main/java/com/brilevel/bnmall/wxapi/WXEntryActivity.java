package com.brilevel.bnmall.wxapi;

/**
 * 微信入口Activity
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
