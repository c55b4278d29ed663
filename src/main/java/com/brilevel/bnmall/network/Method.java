/*
 * Single-method interface whose call yields an Observable of an XResponse wrapping T.
 */
package com.brilevel.bnmall.network;

import com.brilevel.bnmall.model.XResponse;

import io.reactivex.Observable;

public interface Method<T> {
    Observable<XResponse<T>> call();
}
