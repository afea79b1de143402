/*
 * Assembles the work-order-return commission bundle by passing a new KomisiSubject,
 * KomisiObjectReturWO and KomisiRuleReturWO to the BKomisiBundle constructor; getBundleName
 * returns its fixed label with the leading space included.
 */
package com.galdenix.komisiworkorder.Bundle;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.komisiworkorder.Object.KomisiObjectReturWO;
import com.galdenix.komisiworkorder.Rule.KomisiRuleReturWO;
import com.galdenix.komisiworkorder.Subject.KomisiSubject;

public class KomisiBundleReturWO extends BKomisiBundle {

    public KomisiBundleReturWO() {
        super(new KomisiSubject(),
                new KomisiObjectReturWO(),
                new KomisiRuleReturWO());
    }

    public String getBundleName() {
        return " Komisi Retur Work Order";
    }

}
