/*
 * Callbacks for asking for more list items and for item clicks by position.
 */
package com.bralanor.quranwtow.miscallenious;

public interface OnLoadMoreListener {
    void onLoadMore();

    void onItemClick(int pos);
}
