/*
 * Stand-in for Borland DataExpress DataSetView (not served by any registry): its own cursor and
 * row filter over the rows of a storage data set.
 */
package com.borland.dx.dataset;

public class DataSetView extends DataSet {

    private StorageDataSet storage;

    public void setStorageDataSet(StorageDataSet storage) {
        this.storage = storage;
    }

    @Override
    public StorageDataSet getStorageDataSet() {
        return storage;
    }
}
