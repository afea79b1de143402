/*
 * Stand-in for the maker's library table base of com.galdenix.lib.dx.provider (not served by any
 * registry): a data set over one table's query, with its columns from creation and no rows, that
 * Load fills and saveChanges writes back with parameters.
 */
package com.galdenix.lib.dx.provider;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BTable {

    private final QueryDataSet dataSet = new QueryDataSet();
    private final String table;
    private final String select;
    private final String[] keys;
    private final List<String> columns = new ArrayList<String>();
    private BPostHandler postHandler;

    /**
     * select gives the rows (it may join other tables); the columns of table that it returns are
     * the ones written back, found by the keys.
     */
    public BTable(String table, String select, String... keys) {
        this.table = table;
        this.select = select;
        this.keys = keys;
        QueryDataSet own = new QueryDataSet();
        own.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), "SELECT * FROM " + table + " WHERE 1=0"));
        own.open();
        Load("1=0");
        for (int i = 0; i < own.getColumnCount(); i++) {
            for (int j = 0; j < dataSet.getColumnCount(); j++) {
                if (dataSet.getColumn(j).getColumnName().equals(own.getColumn(i).getColumnName())) {
                    columns.add(own.getColumn(i).getColumnName());
                }
            }
        }
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    public void setPostHandler(BPostHandler postHandler) {
        this.postHandler = postHandler;
    }

    public void Load() {
        Load("");
    }

    /** Loads the rows that pass the SQL condition, ordered by the keys. */
    public void Load(String filter) {
        StringBuffer sql = new StringBuffer("SELECT * FROM (" + select + ") t");
        JBSQL.setWHERE(sql, new StringBuffer(filter));
        JBSQL.setORDERBY(sql, String.join(", ", keys));
        dataSet.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        dataSet.open();
    }

    /**
     * Writes the deleted, inserted and changed rows in one transaction, asking the post handler
     * about each inserted or changed row first; on any error nothing is written.
     */
    public void saveChanges() throws Exception {
        Connection connection = BDM.getDefault().getDatabase().getJdbcConnection();
        connection.setAutoCommit(false);
        try {
            String where = String.join("=? AND ", keys) + "=?";
            for (DataRow row : dataSet.getDeletedRows()) {
                execute(connection, "DELETE FROM " + table + " WHERE " + where, values(row, Arrays.asList(keys)));
            }
            for (DataRow row : dataSet.getChangedRows()) {
                DataRow original = dataSet.getOriginalRow(row);
                if (postHandler != null) {
                    postHandler.beforePost(row, original == null);
                }
                if (original == null) {
                    insert(connection, row);
                } else {
                    List<Object> values = values(row, columns);
                    values.addAll(values(original, Arrays.asList(keys)));
                    execute(connection, "UPDATE " + table + " SET " + String.join("=?, ", columns) + "=? WHERE " + where, values);
                }
            }
            connection.commit();
        } catch (Exception ex) {
            connection.rollback();
            throw ex;
        } finally {
            connection.setAutoCommit(true);
        }
        dataSet.resetPendingStatus();
    }

    /** Inserts the columns that have a value, so the others take their defaults. */
    private void insert(Connection connection, DataRow row) throws SQLException {
        List<String> names = new ArrayList<String>();
        List<String> marks = new ArrayList<String>();
        for (String column : columns) {
            if (!row.isNull(column)) {
                names.add(column);
                marks.add("?");
            }
        }
        execute(connection, "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES ("
                + String.join(", ", marks) + ")", values(row, names));
    }

    private static List<Object> values(DataRow row, List<String> names) {
        List<Object> values = new ArrayList<Object>();
        for (String name : names) {
            values.add(row.getObject(name));
        }
        return values;
    }

    private static void execute(Connection connection, String sql, List<Object> values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            statement.executeUpdate();
        }
    }
}
