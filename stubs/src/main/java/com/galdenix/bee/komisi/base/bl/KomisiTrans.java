/*
 * Stand-in for the host program's class com.galdenix.bee.komisi.base.bl.KomisiTrans (the host is
 * not rebuilt): a commission being made, master row in komisi and detail rows in komisid.
 */
package com.galdenix.bee.komisi.base.bl;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.provider.BTable;

public class KomisiTrans {

    private final BTable master;
    private final BTable detail;

    public KomisiTrans() {
        this("komisi", "komisino", "komisid", "komisino", "komisidno");
    }

    protected KomisiTrans(String masterTable, String masterKey, String detailTable, String... detailKeys) {
        master = new BTable(masterTable, "SELECT * FROM " + masterTable, masterKey);
        detail = new BTable(detailTable, "SELECT * FROM " + detailTable, detailKeys);
    }

    public DataSet getDataSetMaster() {
        return master.getDataSet();
    }

    public DataSet getDataSetDetail() {
        return detail.getDataSet();
    }

    public void saveChanges() throws Exception {
        master.saveChanges();
        detail.saveChanges();
    }
}
