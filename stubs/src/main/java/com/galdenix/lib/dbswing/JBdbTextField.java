/*
 * Stand-in for the maker's library class com.galdenix.lib.dbswing.JBdbTextField (not served by any
 * registry): a text field that shows a column of the current row of a data set and, when editable,
 * writes what is typed back on Enter.
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JTextField;

public class JBdbTextField extends JTextField {

    private DataSet dataSet;
    private String columnName;

    public JBdbTextField() {
        addActionListener(e -> {
            if (dataSet != null && columnName != null && isEditable()) {
                dataSet.setString(columnName, getText());
            }
        });
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        showValue();
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addNavigationListener(e -> showValue());
        dataSet.addChangeListener(e -> showValue());
        showValue();
    }

    private void showValue() {
        if (dataSet != null && columnName != null) {
            String value = dataSet.getString(columnName);
            setText(value == null ? "" : value);
        }
    }
}
