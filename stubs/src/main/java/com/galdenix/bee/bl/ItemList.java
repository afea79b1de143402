/*
 * Stand-in for the host program's class com.galdenix.bee.bl.ItemList (the host is not rebuilt):
 * looks up items.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public final class ItemList {

    private static final ItemList INSTANCE = new ItemList();

    private ItemList() {
    }

    public static ItemList getInstance() {
        return INSTANCE;
    }

    /** The first unit of the item, or null. */
    public String getUnit1(String itemid) {
        return (String) BDM.getDefault().lookup("SELECT unit1 FROM item WHERE itemid=?", itemid);
    }
}
