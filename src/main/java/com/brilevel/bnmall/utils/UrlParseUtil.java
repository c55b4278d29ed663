/*
 * Routes a link string to a screen. http and https links open WebViewActivity directly. Any other
 * string is parsed as a URI and dispatched on its host, either to a detail page in WebViewActivity
 * or to MainActivity's classification tab. Unknown hosts get a short toast, and null or empty
 * input does nothing.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.ui.MainActivity;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.orhanobut.logger.Logger;

public class UrlParseUtil {

    private static final String HOST_WEB = "web";
    private static final String HOST_CLASSIFY = "classify";

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Logger.d("url:" + url);
        // The whole link goes to WebViewActivity unchanged under the "url" extra.
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {//http://、https://
            Logger.e("打开链接:" + url);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse(url);
            if (HOST_WEB.equals(uri.getHost())) {//跳转至详情页
                Logger.d("打开详情页:" + uri.getHost());
                Intent intent = new Intent(context, WebViewActivity.class);
                String param = uri.getQueryParameter("url");
                // The detail address is Config.env.baseDetailUrl with the raw "url" query value
                // appended: a link with host web and query url=abc yields baseDetailUrl + "abc".
                intent.putExtra("url", Config.env.baseDetailUrl + param);
                context.startActivity(intent);
            } else if (HOST_CLASSIFY.equals(uri.getHost())) {//跳转至对应商品分类
                String classifyNo = uri.getQueryParameter("classNo");
                Intent intent = new Intent();
                intent.setClass(context, MainActivity.class);
                // Tab index 1 and the classNo query value are passed as extras; classNo is null
                // when the query lacks it.
                intent.putExtra("EXTRA_SELECT_TAB_INDEX", 1);
                intent.putExtra("EXTRA_CLASSIFY_CLASS_NO", classifyNo);
                context.startActivity(intent);
                Logger.d("打开native页面:" + uri.getHost() + ",参数classNo:" + classifyNo);
            } else {
                ToastUtil.showShortToast(context.getString(R.string.page_can_not_open));
            }
        }
    }
}
