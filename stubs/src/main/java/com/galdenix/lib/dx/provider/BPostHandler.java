/*
 * Stand-in for the maker's library hook of com.galdenix.lib.dx.provider (not served by any
 * registry): what a table asks before it writes a row.
 */
package com.galdenix.lib.dx.provider;

import com.borland.dx.dataset.DataRow;

public interface BPostHandler {

    /**
     * Called for each inserted (isNew) or changed row before it is written; values set on the row
     * are written with it, and an exception refuses the whole save.
     */
    void beforePost(DataRow row, boolean isNew) throws Exception;
}
