/*
 * Stand-in for Borland DataExpress Database (not served by any registry): one JDBC connection,
 * opened when first asked for.
 */
package com.borland.dx.sql.dataset;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Database {

    private final String url;
    private final String user;
    private final String password;
    private Connection connection;

    public Database(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public synchronized Connection getJdbcConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = DriverManager.getConnection(url, user, password);
            }
            return connection;
        } catch (SQLException ex) {
            throw new IllegalStateException("Cannot connect to " + url + ": " + ex.getMessage(), ex);
        }
    }
}
