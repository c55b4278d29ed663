// Stand-in for PinnedSectionItemDecoration (com.oushangfeng): taps on the pinned header copy.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    /** id: the id of the tapped click view, or -1 for the header as a whole. */
    void onHeaderClick(View view, int id, int position);

    void onHeaderDoubleClick(View view, int id, int position);

    void onHeaderLongClick(View view, int id, int position);
}
