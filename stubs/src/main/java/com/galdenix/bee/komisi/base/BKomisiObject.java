/*
 * Stand-in for the host program's interface com.galdenix.bee.komisi.base.BKomisiObject (the host
 * is not rebuilt): what a commission is counted on. The getters read the current row of getList.
 */
package com.galdenix.bee.komisi.base;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;

import java.math.BigDecimal;
import java.util.List;

public interface BKomisiObject {

    /** Opens the objects of the subject under the rule's current row, or null when the rule does not apply. */
    DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters);

    BigDecimal getBaseAmount();

    String getRefNo();

    String getReffProcess();

    short getReffNoProcess();

    BigDecimal getItemPrice();

    BigDecimal getQty();

    String getKomisiDesc();

    String getUnit();
}
