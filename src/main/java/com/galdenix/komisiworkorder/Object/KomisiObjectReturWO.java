/*
 * Lists work-order rows on returned sales that qualify for a commission rule of type WORKRETUR,
 * and serves the current row's values through the BKomisiObject getters. getList builds one SQL
 * statement joining saledwo, the sale, the return lines and the rule tables. It opens that
 * statement into the single qds dataset that every getter reads. Calls must come in that order:
 * getList first, then cursor moves and getters, and each new getList reruns the query on the
 * dataset it returned before.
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

public class KomisiObjectReturWO implements BKomisiObject {

    private static final Logger logger = LoggerFactory.getLogger(KomisiObjectReturWO.class);
    private final QueryDataSet qds = new QueryDataSet();

    public DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters) {
        if (null == komisiSubject
                || null == komisiRule
                || !isRuleAccepted(komisiRule)) {
            // Returned for a null subject or rule or a rule of another type; the caller must check
            // for null before iterating.
            return null;
        }
        StringBuffer filter = new StringBuffer();
        // subtotal is the work-order total w.woitemtotal, and listprice scales the return line's
        // unit price by w.woitemprc as a percentage; both are NULL unless m.total equals
        // m.paidamt. Example: d.subtotal 200, qty 2, conv 1 and woitemprc 25 give 200 / 2 * 0.25 =
        // 25.000. sretd is joined to the sale by saleno alone.
        StringBuffer sql = new StringBuffer("SELECT r.sretno, d.sretdno, w.itemid, fitemdesc(w.itemid) as itemdesc,(d.qty * d.conv) as qty, CAST((CASE WHEN (m.total-m.paidamt)=0 THEN w.woitemtotal ELSE NULL END)AS NUMERIC(19,4)) AS subtotal, CAST((CASE WHEN (m.total-m.paidamt)=0 THEN Round(d.subtotal/(d.qty * d.conv)* (w.woitemprc*0.01),3) ELSE NULL END) AS NUMERIC(19,4)) AS listprice FROM saledwo w JOIN sale m ON w.saleno=m.saleno "
                + "JOIN sretd d ON d.saleno=m.saleno JOIN sret r ON r.sretno=d.sretno ");

        // The rule table i joins on the work-order row's join column, and the return line is tied
        // to a particular work-order row through w.itemreffid matching the return detail's join
        // column.
        sql.append("JOIN ").append(komisiRule.getJoinTable())
                .append(" i ON w.").append(komisiRule.getJoinColumn())
                .append("=i.").append(komisiRule.getJoinColumn())
                .append(" AND w.").append("itemreffid")
                .append("=d.").append(komisiRule.getJoinColumn());
        sql.append(" JOIN komisirule kr ON kr.ruleid=i.").append(komisiSubject.getJoinColumn());

        // The subject's column is formatted into the SQL on the saledwo alias w, so it must name a
        // saledwo column.
        JBSQL.ANDFilter(filter, String.format("w.%s=%s",
                komisiSubject.getSubjectColumn(),
                BHelp.QuoteSingle(komisiSubject.getSubjectValue())));
        // Only the first filter is consulted, for a condition on r.sretdate; filters must be
        // non-null and non-empty or get(0) throws.
        JBSQL.ANDFilter(filter, filters.get(0).getFilter("r.sretdate"));
        // The joined komisirule row is restricted to ruletype SALEDWO, a separate value from the
        // WORKRETUR type checked in isRuleAccepted.
        JBSQL.ANDFilter(filter, "(m.isdraft=false) AND kr.ruletype = 'SALEDWO'");

        // The rule number is appended without quoting, unlike the currency on the next condition.
        JBSQL.ANDFilter(filter, " i.komisiruleid=" + komisiRule.getRuleNo());
        JBSQL.ANDFilter(filter, "r.crcid = " + BHelp.QuoteSingle(komisiRule.getCrc()));
        // Leaves out returns whose number appears among the values of the getExceptionGenerated
        // subquery for this rule name and subject value.
        JBSQL.ANDFilter(filter,  " r.sretno NOT IN " + getExceptionGenerated(komisiRule.getRuleName(), komisiSubject.getSubjectValue()));
        JBSQL.ANDFilter(filter, "r.isdraft=false");

        JBSQL.setWHERE(sql, filter);

        JBSQL.setORDERBY(sql, "w.itemid");

        // The same qds is closed if open and re-queried, so any DataSet returned earlier now holds
        // the new rows.
        if (qds.isOpen()) {
            qds.close();
        }

        qds.setQuery(new QueryDescriptor(
                BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }

    /**
     * Produces the parenthesised subquery of distinct d.reftype values from isgenerated process
     * records for this rule name, subject value and reference type SREP.
     */
    private String getExceptionGenerated(String RuleName, String SubjectValue){
        StringBuilder sb = new StringBuilder("(Select distinct d.reftype from komisiprocess p JOIN komisiprocessd d ON  p.procsid = d.procsid JOIN komisi k ON k.procsid = p.procsid  where isgenerated=true and k.komisiitype=");
        sb.append(BHelp.QuoteSingle(RuleName)).append(" AND k.refno=").append(BHelp.QuoteSingle(SubjectValue)); 
        sb.append(" AND k.reftype=").append(BHelp.QuoteSingle("SREP")).append(")");
        return sb.toString();
    }
    
    /**
     * Exact, case-sensitive match; a null rule type yields false.
     */
    public boolean isRuleAccepted(BKomisiRule komisiRule) {
        return "WORKRETUR".equals(komisiRule.getRuleType());
    }

    @Override
    public BigDecimal getBaseAmount() {
        // Null while the sale has an unpaid balance, because the query leaves subtotal NULL then.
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
        return qds.getString("sretno");
    }

    @Override
    public short getReffNoProcess() {
        // The return detail number of the current row, read as a short.
        return qds.getShort("sretdno");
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
        // Return quantity times conversion factor, as computed in the query.
        return qds.getBigDecimal("qty");
    }

    public String getNote() {
        return null;
    }

    @Override
    public String getKomisiDesc() {
        return qds.getString("itemdesc");
    }

    @Override
    public String getUnit() {
        // Looked up through the ItemList singleton from the current row's item id on every call.
        return ItemList.getInstance().getUnit1(qds.getString("itemid"));
    }

}
