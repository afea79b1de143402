package com.galdenix.komisiworkorder.Subject;

import com.galdenix.bee.komisi.base.BKomisiSubject;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

/**
 * The sales rep a commission is made for. The getters read the row of the dataset opened by
 * getList that the caller moves to.
 */
public class KomisiSubject implements BKomisiSubject {

    private final QueryDataSet qds = new QueryDataSet();

    /**
     * Opens the active sales reps, ordered by srepid.
     */
    public DataSet getList() {
        StringBuffer sql = new StringBuffer("SELECT s.srepid, s.srepname FROM srep s ");
        StringBuffer filter = new StringBuffer();
        JBSQL.ANDFilter(filter, "s.active=TRUE");
        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "s.srepid");

        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }

    @Override
    public String getSubjectValue() {
        return qds.getString("srepid");
    }

    /**
     * The sales rep column of saled and saledwo.
     */
    @Override
    public String getSubjectColumn() {
        return "srepid";
    }

    /**
     * The rule column of itemkomisirule.
     */
    @Override
    public String getJoinColumn() {
        return "komisiruleid";
    }

}
