/*
 * Builds negative commission detail rows for sales returns from active rules stored in komisirule.
 * getList runs the rule query into the shared qds field. getExpression, getImplementation and
 * getRuleNo read whichever rule row qds is currently on, so getList must run and the cursor must
 * be on the intended rule before calcValue is called. calcValue appends one detail row to the
 * commission transaction and returns whether it counts as generated. The caller can pass that flag
 * to insertProcessD, which appends a matching process-log row.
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

public class KomisiRuleReturSale implements BKomisiRule {

    private final static Logger logger = LoggerFactory.getLogger(BKomisiRule.class);
    /**
     * Holds the loaded rules, and each rule accessor reads its current row; getList closes and
     * reopens it, so any earlier cursor position is lost.
     */
    private final QueryDataSet qds = new QueryDataSet();

    /**
     * Selects active rules whose ruletype is ITEM, ordered by ruleid, and returns the qds field
     * itself, so moving through the result also moves the row the accessors read.
     */
    public DataSet getList(BKomisiSubject komisiSubject, List<BKomisiFilter> filters) {
        StringBuffer sql = new StringBuffer(
                "SELECT r.ruleid, r.ruleexp, r.ruletype, r.rulereq "
                + "FROM komisirule r ");
        StringBuffer filter = new StringBuffer();
        JBSQL.ANDFilter(filter, "r.active=TRUE");
        JBSQL.ANDFilter(filter, " r.ruletype=" + BHelp.QuoteSingle("ITEM"));
        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "r.ruleid");

        // Closes any earlier result before the query is replaced and reopened on the default
        // database.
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
        return "SALERETUR";
    }

    /**
     * Reads the current qds row, so the value depends on where the caller has positioned the
     * cursor.
     */
    public String getExpression() {
        return qds.getString("ruleexp");
    }

    @Override
    public Long getRuleNo() {
        return qds.getLong("ruleid");
    }

    @Override
    public String getRuleName() {
        return "KomisiSaleRetur-1.0";
    }

    /**
     * Appends the detail row before any checks, so a missing price still leaves a zero row in the
     * detail set. With implementation ITEM, price 10000, qty 2 and EvalDiscExp returning 500,
     * komisibaseamt is 20000 and komisiamt is 500 × 2 × -1 = -1000. On the other path the object's
     * base amount is used once, without qty.
     */
    public boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject) {
        boolean generated = true;
        DataSet dataSet = komisiTrans.getDataSetDetail();
        dataSet.insertRow(false);

        dataSet.setString("komisino", komisiTrans.getDataSetMaster().getString("komisino"));

        // getRowCount already includes the row just inserted, so the first detail row is numbered
        // 1, the next 2.
        dataSet.setShort("komisidno", (short) (dataSet.getRowCount()));
        dataSet.setString("reftype", "ITEM");
        dataSet.setString("refno", komisiObject.getRefNo());
        dataSet.setString("komisiexp", getExpression());
        dataSet.setString("unit", komisiObject.getUnit());
        dataSet.setBigDecimal("qty", komisiObject.getQty());
        dataSet.setString("komisiimp", getImplementation());
        dataSet.setString("reftrans", komisiObject.getReffProcess());
        dataSet.setString("komisidesc", "Retur " + komisiObject.getKomisiDesc());
        BigDecimal baseAmount;
        // The comparison ignores case, so a rulereq of item or Item also takes the per-unit price
        // path.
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

        // The result is false when the master row has no komisino or the chosen base amount was
        // null; the detail row stays in place either way.
        if (dataSet.getString("komisino").isEmpty() || dataSet.getString("komisino").length() <= 0 || baseAmount == null) {
            generated = false;
        }

        return generated;
    }

    /**
     * Appends one process-detail row for the handled object, always marked processed. isGenerated
     * must not be null, because it is unboxed for setBoolean and for the negation.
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
            processDetail.setString("dnote", "Belum Lunas/Subtotal 0");
    }

    public String getImplementation() {
        return qds.getString("rulereq");
    }

    @Override
    public String getCrc() {
        return Crc.getInstance().getCrcID_Default();
    }

}
