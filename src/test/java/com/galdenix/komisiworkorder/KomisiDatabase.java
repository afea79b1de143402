/*
 * Builds the test database once per JVM and afterwards only empties it: the first reset drops and
 * recreates komisi_test through the server's postgres database, sets the komisi.db.url property to
 * it and runs schema.sql, and every reset then truncates all the program's tables.
 */
package com.galdenix.komisiworkorder;

import com.galdenix.lib.dx.BDM;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Scanner;

/**
 * Makes the database komisi_test on this machine's PostgreSQL with the shipped schema, points the
 * program at it, and empties it before each test.
 */
public final class KomisiDatabase {

    private static final String SERVER = "jdbc:postgresql://localhost:5432/";
    private static boolean made = false;

    private KomisiDatabase() {
    }

    public static synchronized void reset() throws Exception {
        // made is static and only read or set inside this synchronized method, so the drop, create
        // and schema run happen once even when test classes share the JVM.
        if (!made) {
            try (Connection connection = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                    Statement statement = connection.createStatement()) {
                statement.execute("DROP DATABASE IF EXISTS komisi_test WITH (FORCE)");
                statement.execute("CREATE DATABASE komisi_test");
            }
            System.setProperty("komisi.db.url", SERVER + "komisi_test");
            try (InputStream schema = KomisiDatabase.class.getResourceAsStream("/schema.sql");
                    Scanner scanner = new Scanner(schema, StandardCharsets.UTF_8.name())) {
                // The \A delimiter makes the whole file a single token, so the schema goes to the
                // database as one multi-statement execute.
                execute(scanner.useDelimiter("\\A").next());
            }
            made = true;
        }
        execute("TRUNCATE item, srep, crc, sale, saled, saledwo, sret, sretd, komisirule, itemkomisirule, "
                + "komisi, komisid, komisiprocess, komisiprocessd");
    }

    public static void execute(String sql) throws Exception {
        try (Statement statement = BDM.getDefault().getDatabase().getJdbcConnection().createStatement()) {
            statement.execute(sql);
        }
    }

    public static Object value(String sql) {
        return BDM.getDefault().lookup(sql);
    }
}
