/*
 * Stand-in for the host program's class com.galdenix.bee.komisi.base.ui.util.KomisiRuleRenderer
 * (the host is not rebuilt): shows a ruleid in a grid as its rule code.
 */
package com.galdenix.bee.komisi.base.ui.util;

import com.galdenix.bee.komisi.base.bl.KomisiRuleList;

import javax.swing.table.DefaultTableCellRenderer;

public class KomisiRuleRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        super.setValue(value == null ? null : KomisiRuleList.getInstance().getRuleCode(((Number) value).longValue()));
    }
}
