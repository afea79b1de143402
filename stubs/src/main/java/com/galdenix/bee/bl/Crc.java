/*
 * Stand-in for the host program's class com.galdenix.bee.bl.Crc (the host is not rebuilt): the
 * currencies, of which one is the default.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public final class Crc {

    private static final Crc INSTANCE = new Crc();

    private Crc() {
    }

    public static Crc getInstance() {
        return INSTANCE;
    }

    public String getCrcID_Default() {
        return (String) BDM.getDefault().lookup("SELECT crcid FROM crc WHERE isdefault=TRUE ORDER BY crcid");
    }
}
