/*
 * Stand-in for the maker's library class com.galdenix.lib.dbswing.JBdbTable (not served by any
 * registry): a grid over a data set. It shows the visible columns with their captions, widths,
 * editors and painters (booleans as check boxes), edits where the table, the data set and the
 * column allow it, moves the cursor with the selection and follows the data set's changes.
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.NavigationListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class JBdbTable extends JTable {

    private final Model model = new Model();
    private final ChangeListener changeFollower = e -> follow();
    private final NavigationListener cursorFollower = e -> selectCursor();
    private DataSet dataSet;
    private List<Column> shown = new ArrayList<Column>();
    private String layout = "";
    private boolean editable = true;
    private boolean selecting;

    public JBdbTable() {
        setModel(model);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        getSelectionModel().addListSelectionListener(e -> {
            if (!selecting && dataSet != null && getSelectedRow() >= 0) {
                dataSet.goToRow(getSelectedRow());
            }
        });
    }

    public void setDataSet(DataSet dataSet) {
        if (this.dataSet != null) {
            this.dataSet.removeChangeListener(changeFollower);
            this.dataSet.removeNavigationListener(cursorFollower);
        }
        this.dataSet = dataSet;
        dataSet.addChangeListener(changeFollower);
        dataSet.addNavigationListener(cursorFollower);
        layout = null;
        follow();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** The grid never appends a row by itself, so there is nothing to switch off. */
    public void setEnabledAppendRow(boolean enabled) {
    }

    private void follow() {
        if (isEditing()) {
            removeEditor();
        }
        List<Column> columns = new ArrayList<Column>();
        StringBuilder now = new StringBuilder();
        for (int i = 0; i < dataSet.getColumnCount(); i++) {
            Column column = dataSet.getColumn(i);
            if (column.getVisible() != 0) {
                columns.add(column);
                now.append(System.identityHashCode(column)).append(column.getCaption()).append(column.getWidth())
                        .append(System.identityHashCode(column.getItemEditor()))
                        .append(System.identityHashCode(column.getItemPainter())).append('|');
            }
        }
        shown = columns;
        if (now.toString().equals(layout)) {
            model.fireTableDataChanged();
        } else {
            layout = now.toString();
            model.fireTableStructureChanged();
            for (int i = 0; i < shown.size(); i++) {
                TableColumn tableColumn = getColumnModel().getColumn(i);
                tableColumn.setPreferredWidth(shown.get(i).getWidth() * 8);
                tableColumn.setCellEditor(shown.get(i).getItemEditor());
                tableColumn.setCellRenderer(shown.get(i).getItemPainter());
            }
        }
        selectCursor();
    }

    private void selectCursor() {
        selecting = true;
        int row = dataSet.getRow();
        if (row >= 0 && row < getRowCount()) {
            setRowSelectionInterval(row, row);
        } else {
            clearSelection();
        }
        selecting = false;
    }

    private class Model extends AbstractTableModel {

        @Override
        public int getRowCount() {
            return dataSet == null ? 0 : dataSet.rowCount();
        }

        @Override
        public int getColumnCount() {
            return shown.size();
        }

        @Override
        public String getColumnName(int column) {
            return shown.get(column).getCaption();
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return shown.get(column).getType();
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return editable && isEnabled() && dataSet.isEditable() && shown.get(column).isEditable();
        }

        @Override
        public Object getValueAt(int row, int column) {
            return dataSet.getValueAt(row, index(column));
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            dataSet.setValueAt(value, row, index(column));
        }

        private int index(int column) {
            for (int i = 0; i < dataSet.getColumnCount(); i++) {
                if (dataSet.getColumn(i) == shown.get(column)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
