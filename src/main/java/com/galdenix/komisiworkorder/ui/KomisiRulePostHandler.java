package com.galdenix.komisiworkorder.ui;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.provider.BPostHandler;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

/**
 * Checks each KomisiRule row before it is written. A row with no rule code or no expression is
 * refused, which stops the whole save; a new row gets the next ruleid.
 */
public class KomisiRulePostHandler implements BPostHandler {

    @Override
    public void beforePost(DataRow row, boolean isNew) throws Exception {
        if (isEmpty(row.getString("rulecode"))) {
            throw new IllegalArgumentException("Kode Aturan (rulecode) harus diisi");
        }
        if (isEmpty(row.getString("ruleexp"))) {
            throw new IllegalArgumentException("Expression (ruleexp) harus diisi");
        }
        if (isNew) {
            row.setLong("ruleid", nextRuleID());
        }
    }

    private boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Runs in the save's transaction, so rows written earlier in the same save are counted.
     */
    private long nextRuleID() {
        QueryDataSet qds = new QueryDataSet();
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "SELECT COALESCE(MAX(ruleid), 0) + 1 AS ruleid FROM komisirule"));
        qds.open();
        return qds.getLong("ruleid");
    }
}
