/*
 * Assembles the sale-return commission bundle from a new KomisiSubject, KomisiObjectReturSale and
 * KomisiRuleReturSale passed to the BKomisiBundle constructor; getBundleName returns its fixed
 * label, leading space included.
 */
package com.galdenix.komisiworkorder.Bundle;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.komisiworkorder.Object.KomisiObjectReturSale;
import com.galdenix.komisiworkorder.Rule.KomisiRuleReturSale;
import com.galdenix.komisiworkorder.Subject.KomisiSubject;

public class KomisiBundleSaleRetur extends BKomisiBundle {

    public KomisiBundleSaleRetur() {
        super(new KomisiSubject(),
                new KomisiObjectReturSale(),
                new KomisiRuleReturSale());
    }

    public String getBundleName() {
        return " Komisi Retur Penjualan Item";
    }

}
