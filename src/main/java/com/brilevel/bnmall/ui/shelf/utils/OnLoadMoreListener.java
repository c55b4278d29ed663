/*
 * Callback the list footer calls when the user asks for more rows.
 */
package com.brilevel.bnmall.ui.shelf.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
