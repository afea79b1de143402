/*
 * Builds negative commission detail rows for returned work-order lines from active SALEDWO rules
 * in komisirule. getList loads the rules into the shared qds field. getExpression,
 * getImplementation and getRuleNo all read the row qds currently points at, so the caller must
 * load and position the rule before calcValue. calcValue appends one detail row tagged SALEDWO and
 * reports whether it counts as generated. insertProcessD then records that outcome as a
 * process-detail row.
 */
package com.galdenix.komisiworkorder.Rule;

import com.galdenix.bee.bl.Crc;
import com.galdenix.bee.komisi.base.BKomisiObject;
import com.galdenix.bee.komisi.base.BKomisiRule;
import com.galdenix.bee.komisi.base.BKomisiSubject;
import com.galdenix.bee.komisi.base.bl.KomisiProcessTrans;
import com.galdenix.bee.komisi.base.bl.KomisiTrans;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KomisiRuleReturWO implements BKomisiRule {

    private final static Logger logger = LoggerFactory.getLogger(BKomisiRule.class);
    /**
     * Shared between getList and every rule accessor; reloading closes it and replaces its query,
     * so any earlier cursor position is lost.
     */
    private final QueryDataSet qds = new QueryDataSet();

    /**
     * Selects active SALEDWO rules ordered by ruleid and returns the live qds, not a separate
     * copy.
     */
    public DataSet getList(BKomisiSubject komisiSubject, List<BKomisiFilter> filters) {
        StringBuffer sql = new StringBuffer(
                "SELECT r.ruleid, r.ruleexp, r.ruletype, r.rulereq "
                + " FROM komisirule r ");
        StringBuffer filter = new StringBuffer();
        JBSQL.ANDFilter(filter, "r.active=TRUE");
        JBSQL.ANDFilter(filter, " r.ruletype='SALEDWO'");
        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "r.ruleid");

        // Closes a previous result before setting the new query and reopening.
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }

    @Override
    public String getJoinTable() {
        return "itemkomisirule";
    }

    @Override
    public String getJoinColumn() {
        return "itemid";
    }

    @Override
    public String getRuleType() {
        return "WORKRETUR";
    }

    public String getExpression() {
        return qds.getString("ruleexp");
    }

    @Override
    public Long getRuleNo() {
        return qds.getLong("ruleid");
    }

    @Override
    public String getRuleName() {
        return "KomisiReturWorkOrder-1.0";
    }

    /**
     * Inserts the detail row before computing amounts, so a null base still yields a zero row and
     * a false result. With rulereq ITEM, price 4000, qty 3 and EvalDiscExp returning 200,
     * komisibaseamt is 12000 and komisiamt is 200 × 3 × -1 = -600. Otherwise the base amount is
     * taken as a whole, and only its evaluated commission is negated.
     */
    public boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject) {
        boolean generated = true;
        DataSet dataSet = komisiTrans.getDataSetDetail();
        dataSet.insertRow(false);

        dataSet.setString("komisino", komisiTrans.getDataSetMaster().getString("komisino"));

        // The new row is already counted, so numbering starts at 1 and follows insertion order.
        dataSet.setShort("komisidno", (short) (dataSet.getRowCount()));
        dataSet.setString("reftype", "SALEDWO");
        dataSet.setString("refno", komisiObject.getRefNo());
        dataSet.setString("komisiexp", getExpression());
        dataSet.setString("unit", komisiObject.getUnit());
        dataSet.setBigDecimal("qty", komisiObject.getQty());
        dataSet.setString("komisiimp", getImplementation());
        dataSet.setString("reftrans", komisiObject.getReffProcess());
        dataSet.setString("komisidesc", "Retur " + komisiObject.getKomisiDesc());
        BigDecimal baseAmount;
        // rulereq decides the path: ITEM in any case scales by qty, and any other value, including
        // null, uses the object's base amount.
        if ("ITEM".equalsIgnoreCase(getImplementation())) {
            baseAmount = komisiObject.getItemPrice();
            if (baseAmount == null) {
                dataSet.setBigDecimal("komisibaseamt", BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt", BigDecimal.ZERO);
            }else{
                dataSet.setBigDecimal("komisibaseamt", baseAmount.multiply(komisiObject.getQty()));
                dataSet.setBigDecimal("komisiamt",
                        BHelp.EvalDiscExp(baseAmount, getExpression()).multiply(komisiObject.getQty()).multiply(new BigDecimal(-1)));
            }
        } else {
            baseAmount = komisiObject.getBaseAmount();
            
            if (baseAmount == null) {
                dataSet.setBigDecimal("komisibaseamt", BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt", BigDecimal.ZERO);
            } else {
                dataSet.setBigDecimal("komisibaseamt", baseAmount);
                dataSet.setBigDecimal("komisiamt",
                        BHelp.EvalDiscExp(baseAmount, getExpression()).multiply(new BigDecimal(-1)));
            }
        }
        dataSet.setLong("ruleid", getRuleNo());

        // Not generated when the master komisino is empty or no base amount was available.
        if (dataSet.getString("komisino").isEmpty() || dataSet.getString("komisino").length() <= 0 || baseAmount == null) {
            generated = false;
        }

        return generated;
    }

    /**
     * Adds one process-detail row, always flagged processed and numbered like the commission
     * detail. isGenerated must be non-null, since it is unboxed.
     */
    public void insertProcessD(KomisiProcessTrans komisiProcessTrans, BKomisiObject komisiObject, Boolean isGenerated) {
        DataSet processDetail = komisiProcessTrans.getDataSetDetail();
        processDetail.insertRow(false);
        processDetail.setString("procsid", komisiProcessTrans.getDataSetMaster().getString("procsid"));
        processDetail.setShort("procsidno", (short) (processDetail.getRowCount()));
        processDetail.setString("reftype", komisiObject.getReffProcess());
        processDetail.setShort("refno", komisiObject.getReffNoProcess());
        processDetail.setBoolean("isprocessed", true);
        processDetail.setBoolean("isgenerated", isGenerated);
        // The explanatory note is written only for objects that produced no commission.
        if (!isGenerated) {
            processDetail.setString("dnote", "Belum Lunas/Prosentase Pengerjaan 0%");
        }
    }

    public String getImplementation() {
        return qds.getString("rulereq");
    }

    @Override
    public String getCrc() {
        return Crc.getInstance().getCrcID_Default();
    }

}
