/*
 * Stand-in for the host program's class com.galdenix.bee.ui.myswing.JCboItemType (the host is not
 * rebuilt): a combo of the item types in use, with an empty entry for none.
 */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;

import javax.swing.JComboBox;

public class JCboItemType extends JComboBox<String> {

    public JCboItemType() {
        this("itemtype");
    }

    /** A combo of the values of the item column. */
    protected JCboItemType(String column) {
        addItem("");
        QueryDataSet qds = new QueryDataSet();
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "SELECT DISTINCT " + column + " AS value FROM item WHERE " + column + " IS NOT NULL ORDER BY 1"));
        qds.open();
        for (int i = 0; i < qds.rowCount(); i++) {
            qds.goToRow(i);
            addItem(qds.getString("value"));
        }
    }

    /** The chosen value, or null. */
    public String getKeyValue() {
        String value = (String) getSelectedItem();
        return value == null || value.isEmpty() ? null : value;
    }

    public void setKeyValue(String value) {
        setSelectedItem(value == null ? "" : value);
    }
}
