/*
 * Builds positive commission detail rows for work-order lines from active SALEDWO rules in
 * komisirule. getList loads the rules into the shared qds field. getExpression, getImplementation
 * and getRuleNo read the current qds row, so the caller loads and positions the rule before
 * calcValue. calcValue appends one detail row tagged SALEDWO, fills its amounts, and returns
 * whether it counts as generated. insertProcessD records that flag as a process-detail row.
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

public class KomisiRuleWorkOrder implements BKomisiRule {

    private final static Logger logger = LoggerFactory.getLogger(BKomisiRule.class);
    /**
     * Shared cursor over the loaded rules; reloading via getList closes it and replaces its query,
     * so any earlier position is lost.
     */
    private final QueryDataSet qds = new QueryDataSet();

    /**
     * Loads active SALEDWO rules ordered by ruleid and returns the same qds the accessors read.
     */
    public DataSet getList(BKomisiSubject komisiSubject, List<BKomisiFilter> filters) {
        StringBuffer sql = new StringBuffer(
                "SELECT r.ruleid, r.ruleexp, r.ruletype, r.rulereq "
                + "FROM komisirule r ");
        StringBuffer filter = new StringBuffer();
        JBSQL.ANDFilter(filter, "r.active=TRUE");
        JBSQL.ANDFilter(filter, " r.ruletype='SALEDWO'");
        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "r.ruleid");

        // Closes an earlier result before the new query is set and opened.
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
        return "WORKORDER";
    }

    public String getExpression() {
        return qds.getString("ruleexp");
    }

    /**
     * Appends the detail row up front, so a null base still leaves a zero row. For rulereq ITEM,
     * price 8000, qty 1.5 and EvalDiscExp returning 400, komisibaseamt is 12000 and komisiamt is
     * 400 × 1.5 = 600. Other rulereq values use the object's base amount without qty.
     */
    public boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject) {
        boolean generated = true;
        DataSet dataSet = komisiTrans.getDataSetDetail();
        dataSet.insertRow(false);

        dataSet.setString("komisino", komisiTrans.getDataSetMaster().getString("komisino"));

        // The inserted row is already counted, so the first detail row gets number 1.
        dataSet.setShort("komisidno", (short) (dataSet.getRowCount()));
        dataSet.setString("reftype", "SALEDWO");
        dataSet.setString("refno", komisiObject.getRefNo());
        dataSet.setString("komisiexp", getExpression());
        dataSet.setString("unit", komisiObject.getUnit());
        dataSet.setBigDecimal("qty", komisiObject.getQty());
        dataSet.setString("komisiimp", getImplementation());
        dataSet.setString("reftrans", komisiObject.getReffProcess());
        dataSet.setString("komisidesc", "Kerja " + komisiObject.getKomisiDesc());
        BigDecimal baseAmount;
        // Any casing of ITEM selects the per-unit path; every other value, including null, falls
        // to the base-amount path.
        if ("ITEM".equalsIgnoreCase(getImplementation())) {
            baseAmount = komisiObject.getItemPrice();
            if (baseAmount == null) {
                dataSet.setBigDecimal("komisibaseamt", BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt", BigDecimal.ZERO);
            }else{
                dataSet.setBigDecimal("komisibaseamt", baseAmount.multiply(komisiObject.getQty()));
                dataSet.setBigDecimal("komisiamt",
                        BHelp.EvalDiscExp(baseAmount, getExpression()).multiply(komisiObject.getQty()));
            }
        } else {
            baseAmount = komisiObject.getBaseAmount();
            
            if (baseAmount == null) {
                dataSet.setBigDecimal("komisibaseamt", BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt", BigDecimal.ZERO);
            } else {
                dataSet.setBigDecimal("komisibaseamt", baseAmount);
                dataSet.setBigDecimal("komisiamt",
                        BHelp.EvalDiscExp(baseAmount, getExpression()));
            }
        }
        dataSet.setLong("ruleid", getRuleNo());

        // Not generated when the master komisino is empty or the chosen base amount is null.
        if (dataSet.getString("komisino").isEmpty() || dataSet.getString("komisino").length() <= 0 || baseAmount == null) {
            generated = false;
        }

        return generated;
    }

    @Override
    public Long getRuleNo() {
        return qds.getLong("ruleid");
    }

    @Override
    public String getRuleName() {
        return "KomisiWorkOrder-1.0";
    }

    /**
     * Appends one process-detail row, always marked processed, in the same 1-based numbering.
     * isGenerated must not be null, since it is unboxed.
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
        // Only objects that produced no commission get this note.
        if(!isGenerated)
            processDetail.setString("dnote", "Belum Lunas/Prosentase pengerjaan 0%");
    }

    public String getImplementation() {
        return qds.getString("rulereq");
    }

    @Override
    public String getCrc() {
        return Crc.getInstance().getCrcID_Default();
    }

}
