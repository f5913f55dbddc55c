/*
 * Callbacks for reporting a page change and for binding a further page.
 */
package com.bralanor.quranwtow.miscallenious;

public interface ChangePage {
    void onPageChange(int page);

    void onNextPage(int pageToBind);
}
