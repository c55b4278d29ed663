package com.brilevel.bnmall.network.otherFile;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载其他文件的api，包括pdf 和 apk 什么的
 */

public interface OtherFileApi {

    /**
     * 下载一个文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
