/*
 * Stand-in for Borland DataExpress RowFilterListener (not served by any registry): decides for
 * each row whether the data set shows it.
 */
package com.borland.dx.dataset;

import java.util.EventListener;

public interface RowFilterListener extends EventListener {

    void filterRow(ReadRow row, RowFilterResponse response);
}
