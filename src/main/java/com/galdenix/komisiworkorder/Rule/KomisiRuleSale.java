/*
 * Builds positive commission detail rows for sales from active rules stored in komisirule. getList
 * fills the shared qds field with the rules. getExpression, getImplementation and getRuleNo read
 * the current qds row, so a rule must be loaded and selected before calcValue runs. calcValue
 * appends one detail row to the commission transaction, computes its base and commission amounts,
 * and returns whether it counts as generated. insertProcessD logs that result in the process
 * transaction.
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

public class KomisiRuleSale implements BKomisiRule {

    private final static Logger logger = LoggerFactory.getLogger(BKomisiRule.class);
    /**
     * Holds the loaded rules; all rule accessors read its current row, and getList closes and
     * requeries it, so any earlier cursor position is lost.
     */
    private final QueryDataSet qds = new QueryDataSet();

    /**
     * Returns active rules with ruletype ITEM ordered by ruleid, and hands back qds itself, so
     * callers share its cursor with the accessors.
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

        // A previously opened result is closed before the query is swapped and reopened.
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
        return "SALE";
    }

    public String getExpression() {
        return qds.getString("ruleexp");
    }

    /**
     * The detail row is appended first, so a missing price leaves a zero row and returns false.
     * With rulereq ITEM, price 2500, qty 4 and EvalDiscExp returning 100, komisibaseamt is 10000
     * and komisiamt is 100 × 4 = 400. Otherwise komisibaseamt is the base amount and komisiamt is
     * its evaluated value, with no qty factor.
     */
    public boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject) {
        boolean generated = true;
        DataSet dataSet = komisiTrans.getDataSetDetail();
        dataSet.insertRow(false);

        dataSet.setString("komisino", komisiTrans.getDataSetMaster().getString("komisino"));

        // The count includes the new row, giving 1-based sequence numbers in insertion order.
        dataSet.setShort("komisidno", (short) (dataSet.getRowCount()));
        dataSet.setString("reftype", "ITEM");
        dataSet.setString("refno", komisiObject.getRefNo());
        dataSet.setString("komisiexp", getExpression());
        dataSet.setString("unit", komisiObject.getUnit());
        dataSet.setBigDecimal("qty", komisiObject.getQty());
        dataSet.setString("komisiimp", getImplementation());
        dataSet.setString("reftrans", komisiObject.getReffProcess());
        dataSet.setString("komisidesc", "Jual " + komisiObject.getKomisiDesc());
        BigDecimal baseAmount;
        // The check ignores case, so item or ITEM both select the per-unit price multiplied by
        // qty.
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

        // A row is not generated when the master komisino is empty or the base amount was null.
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
        return "KomisiSale-1.0";
    }

    /**
     * Logs one process-detail row for the object, always marked processed. isGenerated must be
     * non-null, because it is unboxed for setBoolean and the negation.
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
