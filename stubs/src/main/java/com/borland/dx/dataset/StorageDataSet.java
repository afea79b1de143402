/*
 * Stand-in for Borland DataExpress StorageDataSet (not served by any registry): holds the columns
 * and rows in memory, keeps what was inserted, changed and deleted until it is saved, and keeps
 * the views that show its rows up to date.
 */
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StorageDataSet extends DataSet {

    final List<Column> columns = new ArrayList<Column>();
    final List<Object[]> rows = new ArrayList<Object[]>();
    final List<DataSet> views = new ArrayList<DataSet>();
    private final Set<Object[]> inserted = new HashSet<Object[]>();
    private final Map<Object[], Object[]> updated = new HashMap<Object[], Object[]>();
    private final List<Object[]> deleted = new ArrayList<Object[]>();

    @Override
    public StorageDataSet getStorageDataSet() {
        return this;
    }

    /**
     * Takes newly read columns and rows and opens the data set on them; a column that was there
     * before under the same name keeps its settings.
     */
    protected void load(List<String> names, List<Class<?>> types, List<Object[]> loaded) {
        List<Column> kept = new ArrayList<Column>();
        for (int i = 0; i < names.size(); i++) {
            Column column = null;
            for (Column old : columns) {
                if (old.getColumnName().equalsIgnoreCase(names.get(i))) {
                    column = old;
                    column.setType(types.get(i));
                }
            }
            kept.add(column != null ? column : new Column(this, names.get(i), types.get(i)));
        }
        columns.clear();
        columns.addAll(kept);
        rows.clear();
        rows.addAll(loaded);
        resetPendingStatus();
        if (!views.contains(this)) {
            views.add(this);
        }
        open = true;
        row = -1;
        changed(true);
    }

    @Override
    public void close() {
        rows.clear();
        resetPendingStatus();
        super.close();
        changed(true);
    }

    /** Rows deleted since the data set was loaded or saved, with the values they were loaded with. */
    public List<DataRow> getDeletedRows() {
        List<DataRow> list = new ArrayList<DataRow>();
        for (Object[] values : deleted) {
            list.add(new DataRow(columns, values));
        }
        return list;
    }

    /** Rows inserted or changed since then, in row order; what is written into one goes into the data set. */
    public List<DataRow> getChangedRows() {
        List<DataRow> list = new ArrayList<DataRow>();
        for (Object[] values : rows) {
            if (inserted.contains(values) || updated.containsKey(values)) {
                list.add(new DataRow(columns, values));
            }
        }
        return list;
    }

    /** The values a changed row was loaded with; null for an inserted row. */
    public DataRow getOriginalRow(DataRow changed) {
        Object[] original = updated.get(changed.values);
        return original == null ? null : new DataRow(columns, original);
    }

    /** Forgets what was inserted, changed and deleted, as after a save. */
    public void resetPendingStatus() {
        inserted.clear();
        updated.clear();
        deleted.clear();
        changed(false);
    }

    void insert(int at, Object[] values) {
        rows.add(at, values);
        inserted.add(values);
        changed(true);
    }

    void remove(Object[] values) {
        rows.remove(values);
        if (!inserted.remove(values)) {
            Object[] original = updated.remove(values);
            deleted.add(original != null ? original : values);
        }
        changed(true);
    }

    void beforeUpdate(Object[] values) {
        if (!inserted.contains(values) && !updated.containsKey(values)) {
            updated.put(values, values.clone());
        }
    }

    /** Tells every open view, this one included, that rows or values changed. */
    void changed(boolean rowsChanged) {
        for (DataSet view : new ArrayList<DataSet>(views)) {
            if (rowsChanged) {
                view.refresh();
            }
            view.fireChanged();
        }
    }
}
