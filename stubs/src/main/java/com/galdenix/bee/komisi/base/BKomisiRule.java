/*
 * Stand-in for the host program's interface com.galdenix.bee.komisi.base.BKomisiRule (the host is
 * not rebuilt): how a commission is counted. The getters read the current row of getList.
 */
package com.galdenix.bee.komisi.base;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.komisi.base.bl.KomisiProcessTrans;
import com.galdenix.bee.komisi.base.bl.KomisiTrans;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;

import java.util.List;

public interface BKomisiRule {

    /** Opens the rules that apply to the subject. */
    DataSet getList(BKomisiSubject komisiSubject, List<BKomisiFilter> filters);

    String getJoinTable();

    String getJoinColumn();

    String getRuleType();

    /** Adds the commission row for the object's current row; false when nothing was generated. */
    boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject);

    Long getRuleNo();

    String getRuleName();

    /** Adds the process row for the object's current row. */
    void insertProcessD(KomisiProcessTrans komisiProcessTrans, BKomisiObject komisiObject, Boolean isGenerated);

    String getCrc();
}
