/*
 * Stand-in for the host program's class com.galdenix.bee.komisi.base.filter.BKomisiFilter (the
 * host is not rebuilt): the period a commission run covers.
 */
package com.galdenix.bee.komisi.base.filter;

import java.time.LocalDate;

public class BKomisiFilter {

    private final LocalDate from;
    private final LocalDate to;

    public BKomisiFilter(LocalDate from, LocalDate to) {
        this.from = from;
        this.to = to;
    }

    /** The period as an SQL condition on the date column, both ends included. */
    public String getFilter(String column) {
        return column + " BETWEEN DATE '" + from + "' AND DATE '" + to + "'";
    }
}
