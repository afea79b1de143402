/*
 * Assembles the work-order commission bundle from a new KomisiSubject, KomisiObjectWorkOrder and
 * KomisiRuleWorkOrder passed to the BKomisiBundle constructor; getBundleName returns its fixed
 * label, leading space included.
 */
package com.galdenix.komisiworkorder.Bundle;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.komisiworkorder.Object.KomisiObjectWorkOrder;
import com.galdenix.komisiworkorder.Rule.KomisiRuleWorkOrder;
import com.galdenix.komisiworkorder.Subject.KomisiSubject;

public class KomisiBundleWorkOrder extends BKomisiBundle{

    public KomisiBundleWorkOrder() {
        super(new KomisiSubject(), 
                new KomisiObjectWorkOrder(), 
                new KomisiRuleWorkOrder());
    }   

    public String getBundleName() {
        return " Komisi Work Order";
    }

}
