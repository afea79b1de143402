/*
 * Stand-in for the maker's library class com.galdenix.lib.dx.JBSQL (not served by any registry):
 * builds WHERE and ORDER BY clauses.
 */
package com.galdenix.lib.dx;

import com.galdenix.lib.BHelp;

import javax.swing.JComboBox;

public final class JBSQL {

    private JBSQL() {
    }

    /** Joins the condition to the filter with AND; an empty condition adds nothing. */
    public static void ANDFilter(StringBuffer filter, String condition) {
        if (condition == null || condition.trim().isEmpty()) {
            return;
        }
        if (filter.length() > 0) {
            filter.append(" AND ");
        }
        filter.append('(').append(condition).append(')');
    }

    /** Adds column = the combo's chosen value, when one is chosen. */
    public static void ANDFilterCombo(StringBuffer filter, String column, JComboBox<?> combo) {
        Object value = combo.getSelectedItem();
        if (value != null && value.toString().length() > 0) {
            ANDFilter(filter, column + "=" + BHelp.QuoteSingle(value.toString()));
        }
    }

    public static void setWHERE(StringBuffer sql, StringBuffer filter) {
        if (filter.length() > 0) {
            sql.append(" WHERE ").append(filter);
        }
    }

    public static void setORDERBY(StringBuffer sql, String order) {
        sql.append(" ORDER BY ").append(order);
    }
}
