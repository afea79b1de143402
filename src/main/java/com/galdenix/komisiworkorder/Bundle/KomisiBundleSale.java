/*
 * Assembles the sale commission bundle by handing a new KomisiSubject, KomisiObjectSale and
 * KomisiRuleSale to the BKomisiBundle constructor; getBundleName returns its fixed label, leading
 * space included.
 */
package com.galdenix.komisiworkorder.Bundle;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.komisiworkorder.Object.KomisiObjectSale;
import com.galdenix.komisiworkorder.Rule.KomisiRuleSale;
import com.galdenix.komisiworkorder.Subject.KomisiSubject;

public class KomisiBundleSale extends BKomisiBundle {

    public KomisiBundleSale() {
        super(new KomisiSubject(),
                new KomisiObjectSale(),
                new KomisiRuleSale());
    }

    public String getBundleName() {
        return " Komisi Penjualan Item";
    }

}
