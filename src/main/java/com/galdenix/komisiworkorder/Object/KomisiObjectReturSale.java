/*
 * Lists sale-return lines that qualify for a commission rule and exposes the current row's values
 * through the BKomisiObject getters. getList runs its query only when the rule's type is
 * SALERETUR. It builds one SQL statement from the subject, the rule and the first filter, and
 * opens it into the single qds dataset. The getters then read whatever row that dataset is
 * positioned on, so they are valid only after getList has opened it. A later getList call closes
 * and replaces the rows behind any DataSet it returned earlier.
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

public class KomisiObjectReturSale implements BKomisiObject {

    private static final Logger logger = LoggerFactory.getLogger(KomisiObjectReturSale.class);
    /**
     * Shared by getList and every getter; it is the very object getList returns, so moving its
     * cursor changes what the getters report.
     */
    private final QueryDataSet qds = new QueryDataSet();

    public DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters) {
        // A null subject or rule, or a rule of another type, yields null rather than an empty
        // dataset, and filters is not touched in that case.
        if (null == komisiSubject
                || null == komisiRule
                || !isRuleAccepted(komisiRule)) {
            return null;
        }
        StringBuffer filter = new StringBuffer();
        // Amounts are withheld until the sale is fully paid: with m.total 500 and m.paidamt 500,
        // subtotal is the line's d.subtotal, but with paidamt 300 both subtotal and listprice come
        // back NULL. qty is in base units, e.g. 3 at conv 12 gives 36, and listprice is subtotal
        // per base unit rounded to three places, e.g. 100 / 3 = 33.333.
        StringBuffer sql = new StringBuffer("SELECT r.sretno, d.sretdno, sd.itemid, sd.itemdesc, (d.qty * d.conv) as qty,CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN d.subtotal ELSE NULL END) AS NUMERIC(19,4)) as subtotal, CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN Round(d.subtotal/(d.qty * d.conv),3) ELSE NULL END) AS NUMERIC(19,4)) AS listprice FROM saled sd JOIN sale m ON sd.saleno=m.saleno "
                + "JOIN sretd d ON d.saleno=sd.saleno AND d.saledno=sd.saledno JOIN sret r ON r.sretno=d.sretno "); 
        
        // The rule's join table, aliased i, must contain the rule's join column, which here ties
        // the sale line, the rule table and the return line to the same value.
        sql.append("JOIN ").append(komisiRule.getJoinTable())
                .append(" i ON sd.").append(komisiRule.getJoinColumn())
                .append("=i.").append(komisiRule.getJoinColumn())
                .append(" AND sd.").append(komisiRule.getJoinColumn())
                .append("=d.").append(komisiRule.getJoinColumn());
        
        // komisirule is reached through the column on i named by the subject's join column. In the
        // conditions below, filters must be non-null and hold at least one element, since get(0)
        // is called on it.
        sql.append(" JOIN komisirule kr ON kr.ruleid=i.").append(komisiSubject.getJoinColumn());
        // subjectFilter
        JBSQL.ANDFilter(filter, String.format("sd.%s=%s",
                komisiSubject.getSubjectColumn(),
                BHelp.QuoteSingle(komisiSubject.getSubjectValue())));
        //date filter
        JBSQL.ANDFilter(filter, filters.get(0).getFilter("r.sretdate"));
        // rule Type
        JBSQL.ANDFilter(filter, " (m.isdraft=false) AND kr.ruletype =" + BHelp.QuoteSingle("ITEM")); 
        //rule no
        JBSQL.ANDFilter(filter, " i.komisiruleid=" + komisiRule.getRuleNo());
        // currency
        JBSQL.ANDFilter(filter, "r.crcid = " + BHelp.QuoteSingle(komisiRule.getCrc()));
        //not generated
        JBSQL.ANDFilter(filter,  " r.sretno NOT IN " + getExceptionGenerated(komisiRule.getRuleName(), komisiSubject.getSubjectValue()));
        
        // Both the sale (m.isdraft) and the return itself must be non-draft before any line is
        // listed.
        JBSQL.ANDFilter(filter, "r.isdraft=false");

        // The collected conditions become the WHERE clause only here, after every ANDFilter call,
        // and the ordering by item id follows it.
        JBSQL.setWHERE(sql, filter);

        JBSQL.setORDERBY(sql, "sd.itemid");

        // qds is reused across calls, so an open query is closed before its descriptor is
        // replaced; the same instance is returned each time.
        if (qds.isOpen()) {
            qds.close();
        }

        qds.setQuery(new QueryDescriptor(
                BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }

    /**
     * Builds the parenthesised subquery used by the NOT IN condition: distinct d.reftype values
     * from process records flagged isgenerated for this rule name, this subject value and
     * reference type SREP.
     */
    private String getExceptionGenerated(String RuleName, String SubjectValue){
        StringBuilder sb = new StringBuilder("(Select distinct d.reftype from komisiprocess p JOIN komisiprocessd d ON  p.procsid = d.procsid JOIN komisi k ON k.procsid = p.procsid  where isgenerated=true and k.komisiitype=");
        sb.append(BHelp.QuoteSingle(RuleName)).append(" AND k.refno=").append(BHelp.QuoteSingle(SubjectValue)); 
        sb.append(" AND k.reftype=").append(BHelp.QuoteSingle("SREP")).append(")");
        return sb.toString();
    }

    public boolean isRuleAccepted(BKomisiRule komisiRule) {
        // Matching is exact and case-sensitive; a null rule type gives false because the literal
        // is the receiver.
        return "SALERETUR".equals(komisiRule.getRuleType());
    }

    @Override
    public BigDecimal getBaseAmount() {
        // Null while the sale still has an unpaid balance, since the query fills subtotal only for
        // fully paid sales.
        if (!qds.isNull("subtotal")) {
            return qds.getBigDecimal("subtotal");
        } else {
            return null;
        }
    }

    @Override
    public String getRefNo() {
        // The reference number is the item id, while sretno and sretdno identify the return
        // document line.
        return qds.getString("itemid");
    }

    @Override
    public String getReffProcess() {
        return qds.getString("sretno");
    }

    @Override
    public short getReffNoProcess() {
        return qds.getShort("sretdno");
    }

    @Override
    public BigDecimal getItemPrice() {
        // Null under the same unpaid-balance rule as getBaseAmount.
        if (!qds.isNull("listprice")) {
            return qds.getBigDecimal("listprice");
        } else {
            return null;
        }
    }

    @Override
    public BigDecimal getQty() {
        // Already multiplied by the conversion factor in the query, so it is in base units.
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
        // Resolved per call through the ItemList singleton from the current row's item id, not
        // from a query column.
        return ItemList.getInstance().getUnit1(qds.getString("itemid"));
    }

}
