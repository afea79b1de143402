/*
 * Stand-in for the host program's item picker com.galdenix.bee.ui.myswing.PikItem (the host is not
 * rebuilt): shows the item of a data set column, with a button that clears it.
 */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dbswing.JBdbTextField;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PikItem extends JPanel {

    private final JBdbTextField field = new JBdbTextField();
    private final JButton clear = new JButton("x");
    private DataSet dataSet;
    private String columnName;

    public PikItem() {
        super(new BorderLayout());
        add(field, BorderLayout.CENTER);
        add(clear, BorderLayout.EAST);
        clear.addActionListener(e -> {
            if (dataSet != null && columnName != null) {
                dataSet.setString(columnName, null);
            }
        });
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        field.setColumnName(columnName);
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        field.setDataSet(dataSet);
    }

    public void setEditable(boolean editable) {
        field.setEditable(editable);
        clear.setEnabled(editable);
    }

    public void setVisibleClear(boolean visible) {
        clear.setVisible(visible);
    }
}
