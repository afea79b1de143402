/*
 * Lists sale work-order rows that qualify for a commission rule of type WORKORDER and exposes the
 * current row through the BKomisiObject getters. getList joins saledwo to its sale and sale line,
 * then adds the rule's join table and komisirule. It filters by subject, date, rule number,
 * currency and draft state, and opens the result into the single qds dataset. The getters read
 * that dataset's current row, so they depend on getList having opened it, and calling getList
 * again reruns the query in place.
 */
package com.galdenix.komisiworkorder.Object;

import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.komisi.base.BKomisiObject;
import com.galdenix.bee.komisi.base.BKomisiRule;
import com.galdenix.bee.komisi.base.BKomisiSubject;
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

public class KomisiObjectWorkOrder implements BKomisiObject{
    private static final Logger logger = LoggerFactory.getLogger(KomisiObjectWorkOrder.class);
    private final QueryDataSet qds = new QueryDataSet();

    public DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters) {
        if (null == komisiSubject
                || null == komisiRule
                || !isRuleAccepted(komisiRule)) {
            // A null subject or rule, or a rule whose type is not WORKORDER, yields null, and
            // filters is not read.
            return null;
        }
        StringBuffer filter = new StringBuffer();
        // qty comes from the matching sale line (sd.qty * sd.conv), while the amounts come from
        // the work-order row. For example, woitemtotal 90 with qty 3 and conv 2 gives qty 6 and
        // listprice 15.000. Both amounts are NULL until m.total equals m.paidamt.
        StringBuffer sql = new StringBuffer("SELECT m.saleno, w.saledno, w.itemid, fitemdesc(w.itemid) as itemdesc, "
                + "(sd.qty * sd.conv) as qty, CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN w.woitemtotal ELSE NULL END) AS NUMERIC(19,4)) AS subtotal, "
                + "CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN Round(w.woitemtotal/(sd.qty * sd.conv),3) ELSE NULL END) AS NUMERIC(19,4)) AS listprice "
                + "FROM saledwo w JOIN sale m ON w.saleno=m.saleno "
                + "JOIN saled sd ON m.saleno=sd.saleno AND sd.saledno=w.saledno ");

        // Only the work-order row is linked to the rule table here; the sale line is already bound
        // through saleno and saledno.
        sql.append("JOIN ").append(komisiRule.getJoinTable())
                .append(" i ON w.").append(komisiRule.getJoinColumn())
                .append("=i.").append(komisiRule.getJoinColumn());
        // komisirule is reached through the column on i named by the subject's join column.
        sql.append(" JOIN komisirule r ON r.ruleid=i.").append(komisiSubject.getJoinColumn());

        // The subject's column is formatted onto alias w, so it must name a saledwo column.
        JBSQL.ANDFilter(filter, String.format("w.%s=%s",
                komisiSubject.getSubjectColumn(),
                BHelp.QuoteSingle(komisiSubject.getSubjectValue())));
        // Only the first filter is asked for a date condition, on m.saledate; an empty list makes
        // get(0) throw.
        JBSQL.ANDFilter(filter, filters.get(0).getFilter("m.saledate"));
        // The joined komisirule row must have ruletype SALEDWO, while isRuleAccepted separately
        // requires WORKORDER on the rule object.
        JBSQL.ANDFilter(filter, "(m.isdraft=false) AND r.ruletype = 'SALEDWO'");
        JBSQL.ANDFilter(filter, " i.komisiruleid="+komisiRule.getRuleNo());
        JBSQL.ANDFilter(filter, "m.crcid = "+BHelp.QuoteSingle(komisiRule.getCrc()));
        // Excludes sales whose number is among the values of the getExceptionGenerated subquery.
        JBSQL.ANDFilter(filter,  " m.saleno NOT IN " + getExceptionGenerated(komisiRule.getRuleName(), komisiSubject.getSubjectValue()));

        JBSQL.setWHERE(sql, filter);

        JBSQL.setORDERBY(sql, "w.itemid");

        System.out.println("ObjectWO : " + sql);
        // The same qds is closed if open and re-queried, replacing the rows of any DataSet
        // returned before.
        if (qds.isOpen()) {
            qds.close();
        }

        qds.setQuery(new QueryDescriptor(
                BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }

    /**
     * Returns the NOT IN subquery of distinct d.reftype values from isgenerated process records
     * for this rule name, subject value and reference type SREP.
     */
    private String getExceptionGenerated(String RuleName, String SubjectValue){
        StringBuilder sb = new StringBuilder("(Select distinct d.reftype from komisiprocess p JOIN komisiprocessd d ON  p.procsid = d.procsid JOIN komisi k ON k.procsid = p.procsid  where isgenerated=true and k.komisiitype=");
        sb.append(BHelp.QuoteSingle(RuleName)).append(" AND k.refno=").append(BHelp.QuoteSingle(SubjectValue)); 
        sb.append(" AND k.reftype=").append(BHelp.QuoteSingle("SREP")).append(")");
        return sb.toString();
    }
    
    
    /**
     * Exact, case-sensitive match; a null rule type gives false.
     */
    public boolean isRuleAccepted(BKomisiRule komisiRule) {
        return "WORKORDER".equals(komisiRule.getRuleType());
    }

    @Override
    public BigDecimal getBaseAmount() {
        // Null while the sale has an unpaid balance.
        if (!qds.isNull("subtotal")) {
            return qds.getBigDecimal("subtotal");
        } else {
            return null;
        }
    }

    @Override
    public String getRefNo() {
        return qds.getString("itemid");
    }

    @Override
    public String getReffProcess() {
        return qds.getString("saleno");
    }

    @Override
    public short getReffNoProcess() {
        // The work-order row's saledno, read as a short.
        return qds.getShort("saledno");
    }

    @Override
    public BigDecimal getItemPrice() {
        // Null under the same unpaid-balance condition as getBaseAmount.
        if (!qds.isNull("listprice")) {
            return qds.getBigDecimal("listprice");
        } else {
            return null;
        }
    }

    @Override
    public BigDecimal getQty() {
        // Sale-line quantity times conversion factor, as computed in the query.
        return qds.getBigDecimal("qty");
    }

    @Override
    public String getKomisiDesc() {
        return qds.getString("itemdesc");
    }

    @Override
    public String getUnit() {
        // Looked up through the ItemList singleton from the current row's item id on each call.
        return ItemList.getInstance().getUnit1(qds.getString("itemid"));
    }

    public String getNote() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
