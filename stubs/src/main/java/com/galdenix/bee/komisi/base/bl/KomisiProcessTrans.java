/*
 * Stand-in for the host program's class com.galdenix.bee.komisi.base.bl.KomisiProcessTrans (the
 * host is not rebuilt): a run of the commission engine, master row in komisiprocess and a detail
 * row in komisiprocessd for each line it went over.
 */
package com.galdenix.bee.komisi.base.bl;

public class KomisiProcessTrans extends KomisiTrans {

    public KomisiProcessTrans() {
        super("komisiprocess", "procsid", "komisiprocessd", "procsid", "procsidno");
    }
}
