/*
 * Stand-in for Borland DataExpress QueryDescriptor (not served by any registry): the database and
 * SQL text a query data set runs.
 */
package com.borland.dx.sql.dataset;

public class QueryDescriptor {

    private final Database database;
    private final String queryString;

    public QueryDescriptor(Database database, String queryString) {
        this.database = database;
        this.queryString = queryString;
    }

    public Database getDatabase() {
        return database;
    }

    public String getQueryString() {
        return queryString;
    }
}
