/*
 * Stand-in for the host program's interface com.galdenix.bee.komisi.base.BKomisiSubject (the host
 * is not rebuilt): whom commissions are made for.
 */
package com.galdenix.bee.komisi.base;

import com.borland.dx.dataset.DataSet;

public interface BKomisiSubject {

    /** Opens the subjects; the row the data set is on is the current subject. */
    DataSet getList();

    /** The current subject's key. */
    String getSubjectValue();

    /** The column of the objects' tables that holds the subject's key. */
    String getSubjectColumn();

    /** The column of the rule's join table that holds the ruleid. */
    String getJoinColumn();
}
