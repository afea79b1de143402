/*
 * Stand-in for the host program's class com.galdenix.bee.komisi.base.bl.KomisiRuleList (the host
 * is not rebuilt): the commission rules, read from the database on each call so saved rules show
 * at once.
 */
package com.galdenix.bee.komisi.base.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;

public final class KomisiRuleList {

    private static final KomisiRuleList INSTANCE = new KomisiRuleList();

    private KomisiRuleList() {
    }

    public static KomisiRuleList getInstance() {
        return INSTANCE;
    }

    /** The active rules: ruleid, rulecode, rulename. */
    public DataSet getList() {
        QueryDataSet qds = new QueryDataSet();
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "SELECT ruleid, rulecode, rulename FROM komisirule WHERE active=TRUE ORDER BY rulecode"));
        qds.open();
        return qds;
    }

    /** The ruleid of the rule code, or null. */
    public Long getRuleID(String ruleCode) {
        Object ruleid = BDM.getDefault().lookup("SELECT ruleid FROM komisirule WHERE rulecode=?", ruleCode);
        return ruleid == null ? null : ((Number) ruleid).longValue();
    }

    /** The rule code of the ruleid, or null. */
    public String getRuleCode(long ruleid) {
        return (String) BDM.getDefault().lookup("SELECT rulecode FROM komisirule WHERE ruleid=?", ruleid);
    }
}
