/*
 * Stand-in for Borland DataExpress DataRow (not served by any registry): a row with the columns of
 * a data set, either standing alone or reading a row that a data set holds.
 */
package com.borland.dx.dataset;

import java.util.List;

public class DataRow extends ReadRow {

    private final List<Column> columns;
    final Object[] values;

    /** An empty row with the data set's columns, to be handed to addRow. */
    public DataRow(DataSet dataSet) {
        this(dataSet.columnList(), new Object[dataSet.getColumnCount()]);
    }

    DataRow(List<Column> columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }

    @Override
    List<Column> columnList() {
        return columns;
    }

    @Override
    Object[] values() {
        return values;
    }
}
