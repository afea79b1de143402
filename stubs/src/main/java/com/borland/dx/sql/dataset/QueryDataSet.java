/*
 * Stand-in for Borland DataExpress QueryDataSet (not served by any registry): runs its query over
 * JDBC when opened and holds the columns and rows it returns.
 */
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.StorageDataSet;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class QueryDataSet extends StorageDataSet {

    private QueryDescriptor query;

    public void setQuery(QueryDescriptor query) {
        this.query = query;
    }

    @Override
    public void open() {
        List<String> names = new ArrayList<String>();
        List<Class<?>> types = new ArrayList<Class<?>>();
        List<Object[]> loaded = new ArrayList<Object[]>();
        try (Statement statement = query.getDatabase().getJdbcConnection().createStatement();
                ResultSet result = statement.executeQuery(query.getQueryString())) {
            ResultSetMetaData meta = result.getMetaData();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                names.add(meta.getColumnLabel(i));
                types.add(Class.forName(meta.getColumnClassName(i)));
            }
            while (result.next()) {
                Object[] values = new Object[names.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = result.getObject(i + 1);
                }
                loaded.add(values);
            }
        } catch (SQLException | ClassNotFoundException ex) {
            throw new IllegalStateException(ex.getMessage() + " in: " + query.getQueryString(), ex);
        }
        load(names, types, loaded);
    }
}
