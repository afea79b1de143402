/*
 * Stand-in for Borland DataExpress DataSet (not served by any registry): a cursor over the rows of
 * a storage data set that pass its row filter, with typed access to the current row, row insert,
 * add and delete, and listeners for cursor moves and changes.
 */
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TooManyListenersException;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class DataSet extends ReadRow {

    private final List<Object[]> visible = new ArrayList<Object[]>();
    int row = -1;
    boolean open;
    private boolean editable = true;
    private RowFilterListener rowFilter;
    private final List<NavigationListener> navigationListeners = new ArrayList<NavigationListener>();
    private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();

    /** The data set that holds the rows: this one, or the one a view shows. */
    public abstract StorageDataSet getStorageDataSet();

    @Override
    List<Column> columnList() {
        StorageDataSet storage = getStorageDataSet();
        return storage == null ? Collections.<Column>emptyList() : storage.columns;
    }

    @Override
    Object[] values() {
        return row >= 0 && row < visible.size() ? visible.get(row) : null;
    }

    @Override
    void set(String name, Object value) {
        Object[] values = values();
        if (values != null) {
            int index = index(name);
            getStorageDataSet().beforeUpdate(values);
            values[index] = value;
            getStorageDataSet().changed(false);
        }
    }

    public void open() {
        StorageDataSet storage = getStorageDataSet();
        if (!storage.views.contains(this)) {
            storage.views.add(this);
        }
        open = true;
        row = -1;
        refresh();
        fireChanged();
    }

    public void close() {
        StorageDataSet storage = getStorageDataSet();
        if (storage != null) {
            storage.views.remove(this);
        }
        open = false;
        refresh();
        fireChanged();
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        fireChanged();
    }

    public int rowCount() {
        return visible.size();
    }

    public int getRowCount() {
        return visible.size();
    }

    /** Index of the current row, -1 when there is none. */
    public int getRow() {
        return values() == null ? -1 : row;
    }

    public boolean goToRow(int index) {
        if (index < 0 || index >= visible.size()) {
            return false;
        }
        moveTo(index, values());
        return true;
    }

    /** Adds an empty row next to the current one and makes it current. */
    public void insertRow(boolean before) {
        StorageDataSet storage = getStorageDataSet();
        Object[] values = new Object[getColumnCount()];
        int at = storage.rows.indexOf(values());
        storage.insert(at < 0 ? storage.rows.size() : before ? at : at + 1, values);
        if (visible.contains(values)) {
            moveTo(visible.indexOf(values), values());
        }
    }

    /** Adds a copy of the row at the end; the cursor stays where it is. */
    public void addRow(DataRow dataRow) {
        StorageDataSet storage = getStorageDataSet();
        storage.insert(storage.rows.size(), dataRow.values.clone());
    }

    /** Deletes the current row; the row after it becomes current. */
    public void deleteRow() {
        Object[] values = values();
        if (values != null) {
            getStorageDataSet().remove(values);
        }
    }

    /** Applies the row filter again. */
    public void refilter() {
        refresh();
        fireChanged();
    }

    public void addRowFilterListener(RowFilterListener listener) throws TooManyListenersException {
        if (rowFilter != null) {
            throw new TooManyListenersException();
        }
        rowFilter = listener;
    }

    public void addNavigationListener(NavigationListener listener) {
        navigationListeners.add(listener);
    }

    public void removeNavigationListener(NavigationListener listener) {
        navigationListeners.remove(listener);
    }

    /** Told when rows, values or column settings change. */
    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** The value of a column in a row, without moving the cursor. */
    public Object getValueAt(int index, int column) {
        return visible.get(index)[column];
    }

    /** Moves to the row and writes the value into the column. */
    public void setValueAt(Object value, int index, int column) {
        goToRow(index);
        set(getColumn(column).getColumnName(), value);
    }

    /** Takes the rows of the storage again that pass the filter, keeping the current row if it stays. */
    void refresh() {
        Object[] current = values();
        int before = row;
        visible.clear();
        if (open) {
            for (Object[] values : getStorageDataSet().rows) {
                if (passes(values)) {
                    visible.add(values);
                }
            }
        }
        int at = visible.indexOf(current);
        if (at < 0) {
            at = visible.isEmpty() ? -1 : Math.max(0, Math.min(before, visible.size() - 1));
        }
        moveTo(at, current);
    }

    private boolean passes(Object[] values) {
        if (rowFilter == null) {
            return true;
        }
        RowFilterResponse response = new RowFilterResponse();
        rowFilter.filterRow(new DataRow(columnList(), values), response);
        return response.added;
    }

    private void moveTo(int index, Object[] previous) {
        row = index;
        if (values() != previous) {
            NavigationEvent event = new NavigationEvent(this);
            for (NavigationListener listener : new ArrayList<NavigationListener>(navigationListeners)) {
                listener.navigated(event);
            }
        }
    }

    void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : new ArrayList<ChangeListener>(changeListeners)) {
            listener.stateChanged(event);
        }
    }
}
