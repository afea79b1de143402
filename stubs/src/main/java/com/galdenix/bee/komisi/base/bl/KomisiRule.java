/*
 * Stand-in for the host program's table class com.galdenix.bee.komisi.base.bl.KomisiRule (the host
 * is not rebuilt): the commission rules.
 */
package com.galdenix.bee.komisi.base.bl;

import com.galdenix.lib.dx.provider.BTable;

public class KomisiRule extends BTable {

    public KomisiRule() {
        super("komisirule", "SELECT ruleid, rulecode, rulename, ruleexp, ruletype, rulereq, active FROM komisirule", "ruleid");
    }
}
