/*
 * Stand-in for the maker's library class com.galdenix.lib.dx.BDM (not served by any registry): the
 * default database, from the system properties komisi.db.url, komisi.db.user and
 * komisi.db.password, which point at PostgreSQL on this machine when unset.
 */
package com.galdenix.lib.dx;

import com.borland.dx.sql.dataset.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class BDM {

    private static BDM instance;
    private final Database database = new Database(
            System.getProperty("komisi.db.url", "jdbc:postgresql://localhost:5432/komisi"),
            System.getProperty("komisi.db.user", "postgres"),
            System.getProperty("komisi.db.password", ""));

    private BDM() {
    }

    public static synchronized BDM getDefault() {
        if (instance == null) {
            instance = new BDM();
        }
        return instance;
    }

    public Database getDatabase() {
        return database;
    }

    /** The first column of the first row the query returns for the parameters, or null. */
    public Object lookup(String sql, Object... parameters) {
        try (PreparedStatement statement = database.getJdbcConnection().prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            try (ResultSet result = statement.executeQuery()) {
                return result.next() ? result.getObject(1) : null;
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
