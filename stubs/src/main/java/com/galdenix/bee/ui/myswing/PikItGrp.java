/*
 * Stand-in for the host program's item group picker com.galdenix.bee.ui.myswing.PikItGrp (the host
 * is not rebuilt): a combo of the item groups in use, with an empty entry for none.
 */
package com.galdenix.bee.ui.myswing;

public class PikItGrp extends JCboItemType {

    public PikItGrp() {
        super("itgrpid");
    }
}
