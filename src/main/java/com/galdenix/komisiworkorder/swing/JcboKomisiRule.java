package com.galdenix.komisiworkorder.swing;

import com.galdenix.bee.komisi.base.bl.KomisiRuleList;
import com.borland.dx.dataset.DataSet;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Combo of the active rules as "code - name", with an empty first entry. When given a data set
 * and a column it shows the rule of the current row and writes the rule chosen into it.
 */
public class JcboKomisiRule extends JComboBox<String> {

    private final List<Long> ruleIDs = new ArrayList<Long>();
    protected final List<String> ruleCodes = new ArrayList<String>();
    private DataSet dataSet;
    private String columnName;
    private boolean showing = false;

    public JcboKomisiRule() {
        addRule(null, null, "");
        DataSet rules = KomisiRuleList.getInstance().getList();
        for (int i = 0; i < rules.rowCount(); i++) {
            rules.goToRow(i);
            addRule(rules.getLong("ruleid"), rules.getString("rulecode"),
                    rules.getString("rulecode") + " - " + rules.getString("rulename"));
        }
        addActionListener(e -> storeValue());
    }

    private void addRule(Long ruleID, String ruleCode, String text) {
        ruleIDs.add(ruleID);
        ruleCodes.add(ruleCode);
        addItem(text);
    }

    /**
     * The ruleid of the rule chosen, or null.
     */
    public Long getRuleID() {
        return getSelectedIndex() < 0 ? null : ruleIDs.get(getSelectedIndex());
    }

    public void setRuleID(Long ruleID) {
        setSelectedIndex(Math.max(0, ruleIDs.indexOf(ruleID)));
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addNavigationListener(e -> showValue());
        dataSet.addChangeListener(e -> showValue());
        showValue();
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        showValue();
    }

    private void showValue() {
        if (dataSet != null && columnName != null) {
            showing = true;
            setRuleID(dataSet.isNull(columnName) ? null : dataSet.getLong(columnName));
            showing = false;
        }
    }

    private void storeValue() {
        if (!showing && dataSet != null && columnName != null && getRuleID() != null) {
            dataSet.setLong(columnName, getRuleID());
        }
    }
}
