/*
 * Stand-in for Borland DataExpress ReadRow (not served by any registry): typed reads and writes of
 * one row by column name. Written for this project from the calls its code makes.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.util.List;

public abstract class ReadRow {

    /** The columns the row is read by. */
    abstract List<Column> columnList();

    /** The values of the row, or null when there is no row to read. */
    abstract Object[] values();

    public int getColumnCount() {
        return columnList().size();
    }

    public Column getColumn(int index) {
        return columnList().get(index);
    }

    public Column getColumn(String name) {
        return columnList().get(index(name));
    }

    int index(String name) {
        List<Column> columns = columnList();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No column " + name);
    }

    /** The value of the column as read from the database or last set; null when there is no row. */
    public Object getObject(String name) {
        Object[] values = values();
        return values == null ? null : values[index(name)];
    }

    /** Writes one value; a data set without a current row takes nothing. */
    void set(String name, Object value) {
        Object[] values = values();
        if (values != null) {
            values[index(name)] = value;
        }
    }

    public boolean isNull(String name) {
        return getObject(name) == null;
    }

    public String getString(String name) {
        Object value = getObject(name);
        return value == null ? null : value.toString();
    }

    public short getShort(String name) {
        Object value = getObject(name);
        return value == null ? 0 : ((Number) value).shortValue();
    }

    public long getLong(String name) {
        Object value = getObject(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(getObject(name));
    }

    public BigDecimal getBigDecimal(String name) {
        Object value = getObject(name);
        return value == null || value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    public void setString(String name, String value) {
        set(name, value);
    }

    public void setShort(String name, short value) {
        set(name, value);
    }

    public void setLong(String name, long value) {
        set(name, value);
    }

    public void setBoolean(String name, boolean value) {
        set(name, value);
    }

    public void setBigDecimal(String name, BigDecimal value) {
        set(name, value);
    }
}
