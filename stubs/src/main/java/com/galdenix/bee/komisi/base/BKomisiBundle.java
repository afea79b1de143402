/*
 * Stand-in for the host program's class com.galdenix.bee.komisi.base.BKomisiBundle (the host is
 * not rebuilt): a subject, object and rule run together by the commission engine, proses.
 */
package com.galdenix.bee.komisi.base;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.komisi.base.bl.KomisiProcessTrans;
import com.galdenix.bee.komisi.base.bl.KomisiTrans;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BKomisiBundle {

    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    private static final AtomicInteger NUMBER = new AtomicInteger();
    private final BKomisiSubject subject;
    private final BKomisiObject object;
    private final BKomisiRule rule;

    protected BKomisiBundle(BKomisiSubject subject, BKomisiObject object, BKomisiRule rule) {
        this.subject = subject;
        this.object = object;
        this.rule = rule;
    }

    public abstract String getBundleName();

    /**
     * Makes the commissions of the period in filters: for each subject, a process and a commission
     * with a row for each object of each rule. Saves those that have rows, prints the rows and
     * returns how many were made.
     */
    public int proses(List<BKomisiFilter> filters, PrintStream out) throws Exception {
        int made = 0;
        DataSet subjects = subject.getList();
        for (int s = 0; s < subjects.rowCount(); s++) {
            subjects.goToRow(s);
            String number = RUN + "-" + NUMBER.incrementAndGet();
            KomisiProcessTrans process = new KomisiProcessTrans();
            process.getDataSetMaster().insertRow(false);
            process.getDataSetMaster().setString("procsid", "P" + number);
            KomisiTrans komisi = new KomisiTrans();
            DataSet master = komisi.getDataSetMaster();
            master.insertRow(false);
            master.setString("komisino", "K" + number);
            master.setString("procsid", "P" + number);
            master.setString("komisiitype", rule.getRuleName());
            master.setString("reftype", "SREP");
            master.setString("refno", subject.getSubjectValue());
            DataSet rules = rule.getList(subject, filters);
            for (int r = 0; r < rules.rowCount(); r++) {
                rules.goToRow(r);
                DataSet objects = object.getList(subject, rule, filters);
                for (int o = 0; objects != null && o < objects.rowCount(); o++) {
                    objects.goToRow(o);
                    rule.insertProcessD(process, object, rule.calcValue(komisi, object));
                }
            }
            DataSet rows = komisi.getDataSetDetail();
            if (rows.rowCount() > 0) {
                process.saveChanges();
                komisi.saveChanges();
                for (int d = 0; d < rows.rowCount(); d++) {
                    rows.goToRow(d);
                    out.printf("%s | %s | %s | %s | qty %s %s | base %s | commission %s | %s%n", getBundleName().trim(),
                            subject.getSubjectValue(), rows.getString("refno"), rows.getString("reftrans"),
                            plain(rows.getBigDecimal("qty")), rows.getString("unit"), plain(rows.getBigDecimal("komisibaseamt")),
                            plain(rows.getBigDecimal("komisiamt")), rows.getString("komisidesc"));
                }
                made += rows.rowCount();
            }
        }
        return made;
    }

    private static String plain(BigDecimal value) {
        return value == null ? "" : value.compareTo(BigDecimal.ZERO) == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
