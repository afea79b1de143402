/*
 * Stand-in for Borland DataExpress RowFilterResponse (not served by any registry): the answer of a
 * row filter for one row.
 */
package com.borland.dx.dataset;

public class RowFilterResponse {

    boolean added = true;

    public void add() {
        added = true;
    }

    public void ignore() {
        added = false;
    }
}
