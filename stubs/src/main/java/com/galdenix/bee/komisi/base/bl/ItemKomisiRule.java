/*
 * Stand-in for the host program's table class com.galdenix.bee.komisi.base.bl.ItemKomisiRule (the
 * host is not rebuilt): the rules of each item, with the rule's name and expression.
 */
package com.galdenix.bee.komisi.base.bl;

import com.galdenix.lib.dx.provider.BTable;

public class ItemKomisiRule extends BTable {

    public ItemKomisiRule() {
        super("itemkomisirule", "SELECT i.itemid, i.komisiruleid, r.rulename, r.ruleexp FROM itemkomisirule i "
                + "LEFT JOIN komisirule r ON r.ruleid=i.komisiruleid", "itemid", "komisiruleid");
    }
}
