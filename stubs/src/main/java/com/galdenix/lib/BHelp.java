/*
 * Stand-in for the maker's library class com.galdenix.lib.BHelp (not served by any registry):
 * SQL quoting and the evaluation of discount and commission expressions.
 */
package com.galdenix.lib;

import java.math.BigDecimal;

public final class BHelp {

    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private BHelp() {
    }

    /** The value as an SQL string literal, single quotes doubled; NULL for null. */
    public static String QuoteSingle(String value) {
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Takes the terms of exp, joined by '+', off base in turn: "N%" takes N percent of what is left,
     * a plain number takes that amount. Returns the total taken; 10000 with "10%+5%" gives 1450.
     */
    public static BigDecimal EvalDiscExp(BigDecimal base, String exp) {
        BigDecimal left = base;
        BigDecimal taken = BigDecimal.ZERO;
        if (exp == null || exp.trim().isEmpty()) {
            return taken;
        }
        for (String term : exp.split("\\+")) {
            term = term.trim();
            BigDecimal take = term.endsWith("%")
                    ? left.multiply(new BigDecimal(term.substring(0, term.length() - 1).trim())).divide(HUNDRED)
                    : new BigDecimal(term);
            left = left.subtract(take);
            taken = taken.add(take);
        }
        return taken;
    }
}
