/*
 * Lists sale lines that qualify for an item commission rule of type SALE and reads the current row
 * back through the BKomisiObject getters. getList assembles SQL from the subject's column and
 * value, the rule's join table, number and currency, and the first filter's date condition. It
 * then opens the statement into the single qds dataset. All getters read that dataset's current
 * row, so getList must run first, and each later call reruns the query on the same object it
 * returned before.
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

public class KomisiObjectSale implements BKomisiObject {

    private static final Logger logger = LoggerFactory.getLogger(KomisiObjectSale.class);
    private final QueryDataSet qds = new QueryDataSet();

    public KomisiObjectSale() {
    }

    public DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters) {
        if (null == komisiSubject
                || null == komisiRule
                || !isRuleAccepted(komisiRule)) {
            // A null subject or rule, or a rule whose type is not SALE, gives null instead of a
            // dataset.
            return null;
        }
        StringBuffer filter = new StringBuffer();
        // subtotal and listprice stay NULL while m.total differs from m.paidamt. For a paid sale
        // with d.subtotal 120, qty 4 and conv 2, qty becomes 8 and listprice 120 / 8 = 15.000.
        StringBuffer sql = new StringBuffer("SELECT m.saleno, d.saledno, d.itemid,d.itemdesc,"
                + "(d.qty * conv) as qty, "
                + "CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN d.subtotal ELSE NULL END) AS NUMERIC(19,4)) AS subtotal, "
                + "CAST((CASE WHEN (m.total-m.paidamt)=0 THEN Round(d.subtotal/(d.qty * conv),3) ELSE NULL END)AS NUMERIC(19,4)) AS listprice "
                + "FROM saled d JOIN sale m ON d.saleno=m.saleno ");

        // Only the sale line and the rule table are linked here, through the rule's join column.
        sql.append("JOIN ").append(komisiRule.getJoinTable())
                .append(" i ON d.").append(komisiRule.getJoinColumn())
                .append("=i.").append(komisiRule.getJoinColumn());
        sql.append(" JOIN komisirule r ON r.ruleid=i.").append(komisiSubject.getJoinColumn());

        // The subject's column is formatted into the SQL on the sale-line alias d, so it must name
        // a saled column.
        JBSQL.ANDFilter(filter, String.format("d.%s=%s",
                komisiSubject.getSubjectColumn(),
                BHelp.QuoteSingle(komisiSubject.getSubjectValue())));
        // Dates are filtered on m.saledate using the first element of filters, which must exist.
        JBSQL.ANDFilter(filter, filters.get(0).getFilter("m.saledate"));
        // Only non-draft sales and komisirule rows of ruletype ITEM qualify.
        JBSQL.ANDFilter(filter, "(m.isdraft=false) AND r.ruletype =" + BHelp.QuoteSingle("ITEM"));

        JBSQL.ANDFilter(filter, " i.komisiruleid=" + komisiRule.getRuleNo());
        JBSQL.ANDFilter(filter, "m.crcid = " + BHelp.QuoteSingle(komisiRule.getCrc()));
        // Sales whose number is among the values of the getExceptionGenerated subquery are left
        // out.
        JBSQL.ANDFilter(filter,  " m.saleno NOT IN " + getExceptionGenerated(komisiRule.getRuleName(), komisiSubject.getSubjectValue()));

        JBSQL.setWHERE(sql, filter);

        JBSQL.setORDERBY(sql, "d.itemid");

        // qds is reused, so an open query is closed before its descriptor is replaced.
        if (qds.isOpen()) {
            qds.close();
        }

        qds.setQuery(new QueryDescriptor(
                BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }
    
    /**
     * Builds the NOT IN subquery: distinct d.reftype values from isgenerated process records for
     * this rule name, subject value and reference type SREP.
     */
    private String getExceptionGenerated(String RuleName, String SubjectValue){
        StringBuilder sb = new StringBuilder("(Select distinct d.reftype from komisiprocess p JOIN komisiprocessd d ON  p.procsid = d.procsid JOIN komisi k ON k.procsid = p.procsid  where isgenerated=true and k.komisiitype=");
        sb.append(BHelp.QuoteSingle(RuleName)).append(" AND k.refno=").append(BHelp.QuoteSingle(SubjectValue)); 
        sb.append(" AND k.reftype=").append(BHelp.QuoteSingle("SREP")).append(")");
        return sb.toString();
    }

    
    /**
     * Exact, case-sensitive comparison; a null rule type yields false.
     */
    public boolean isRuleAccepted(BKomisiRule komisiRule) {
        return "SALE".equals(komisiRule.getRuleType());
    }

    @Override
    public BigDecimal getBaseAmount() {
        // Null for sales with an unpaid balance, since the query then leaves subtotal NULL.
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
        // The sale detail number of the current row, read as a short.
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
        // Already in base units, because the query multiplies qty by conv.
        return qds.getBigDecimal("qty");
    }

    @Override
    public String getKomisiDesc() {
        return qds.getString("itemdesc");
    }

    @Override
    public String getUnit() {
        // Resolved per call through the ItemList singleton from the current row's item id.
        return ItemList.getInstance().getUnit1(qds.getString("itemid"));
    }

    public String getNote() {
        return null;
    }

}
