/*
 * Stand-in for the host program's table class com.galdenix.bee.bl.Item (the host is not rebuilt):
 * the item master.
 */
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.provider.BTable;

public class Item extends BTable {

    public Item() {
        super("item", "SELECT * FROM item", "itemid");
    }
}
