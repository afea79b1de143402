/*
 * Opens the commission-rule master form: the shared master-form base gets a KomisiRule table with
 * a KomisiRulePostHandler, a title and a form code, and the frame is made maximizable at 880 by
 * 500.
 */
package com.galdenix.komisiworkorder.ui;

import com.galdenix.bee.komisi.base.bl.KomisiRule;
import com.galdenix.bee.ui.FrmMasterAbstract;
import com.galdenix.lib.dx.provider.BTableProvider;

import java.awt.Dimension;

public class FrmKomisiRule extends FrmMasterAbstract {

    public FrmKomisiRule() {
        super(BTableProvider.createTable(KomisiRule.class,
                new KomisiRulePostHandler()),
                "Aturan Komisi",
                "92KMS1");
        setMaximizable(true);
        setSize(new Dimension(880, 500));
    } 
}
