/*
 * Runs each commission bundle against a fresh database holding one paid sale, its work order and a
 * one-bottle return, and compares the lines each bundle prints with fixed text. Every test starts
 * with fill, which truncates all tables through KomisiDatabase and inserts DATA, so no test sees
 * another's rows. run hands a bundle a one-month filter and captures what it prints; some tests
 * then query the commission tables or run a bundle again to see whether the same sale comes back.
 */
package com.galdenix.komisiworkorder.Bundle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.galdenix.komisiworkorder.KomisiDatabase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The four commission bundles run by the engine over January 2026, on one sale of two bottles of
 * oil with an oil change, and its return of one bottle.
 */
class KomisiBundleTest {

    /**
     * Item A carries rule K1 at 5% and W carries K2 at 10%, while N has no itemkomisirule row, so
     * a sale line for N finds no rule.
     */
    private static final String DATA = "INSERT INTO crc VALUES ('IDR', true), ('USD', false);"
            + "INSERT INTO srep VALUES ('SR1', 'Sales Satu', true);"
            + "INSERT INTO item (itemid, itemdesc, unit1) VALUES ('A', 'Oli Mesin', 'BTL'), ('W', 'Jasa Ganti Oli', 'JASA'),"
            + " ('N', 'Lap', 'PCS');"
            + "INSERT INTO komisirule VALUES (1, 'K1', 'Oli', '5%', 'ITEM', 'ITEM', true),"
            + " (2, 'K2', 'Jasa', '10%', 'SALEDWO', 'ITEM', true);"
            + "INSERT INTO itemkomisirule VALUES ('A', 1), ('W', 2);"
            + "INSERT INTO sale VALUES ('S-001', '2026-01-10', 'IDR', 20000, 20000, false);"
            + "INSERT INTO saled VALUES ('S-001', 1, 'A', 'Oli Mesin', 2, 1, 20000, 'SR1');"
            + "INSERT INTO saledwo VALUES ('S-001', 1, 'W', 'A', 6000, 100, 'SR1');"
            + "INSERT INTO sret VALUES ('R-001', '2026-01-15', 'IDR', false);"
            + "INSERT INTO sretd VALUES ('R-001', 1, 'S-001', 1, 'A', 1, 1, 10000);";
    /**
     * The expected amounts follow the rule rates: 5% of the 20000 sale line is 1000, 5% of the
     * 10000 returned is -500, 10% of the 6000 work amount is 600, and 10% of the 10000 returned on
     * the work order is -1000.
     */
    private static final String SALE = "Komisi Penjualan Item | SR1 | A | S-001 | qty 2 BTL | base 20000 | commission 1000 | Jual Oli Mesin";
    private static final String SALE_RETUR = "Komisi Retur Penjualan Item | SR1 | A | R-001 | qty 1 BTL | base 10000 | commission -500 | Retur Oli Mesin";
    private static final String WORK_ORDER = "Komisi Work Order | SR1 | W | S-001 | qty 2 JASA | base 6000 | commission 600 | Kerja Jasa Ganti Oli";
    private static final String RETUR_WO = "Komisi Retur Work Order | SR1 | W | R-001 | qty 1 JASA | base 10000 | commission -1000 | Retur Jasa Ganti Oli";

    @BeforeEach
    void fill() throws Exception {
        KomisiDatabase.reset();
        KomisiDatabase.execute(DATA);
    }

    /**
     * The stream flushes each line and writes UTF-8 to match the decode below; the text is trimmed
     * and split on any line break, and empty output gives an empty list because splitting an empty
     * string would give one empty element.
     */
    private static List<String> run(BKomisiBundle bundle) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bundle.proses(Collections.singletonList(new BKomisiFilter(LocalDate.of(2026, 1, 1), LocalDate.of(2026, 1, 31))),
                new PrintStream(out, true, "UTF-8"));
        String printed = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return printed.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(printed.split("\\R"));
    }

    /**
     * Runs the bundles in the order ServiceLoader finds them, so the expected list in
     * registeredBundlesRunOnceOverAPeriod follows that registration order.
     */
    private static List<String> runRegistered() throws Exception {
        List<String> rows = new ArrayList<String>();
        for (BKomisiBundle bundle : ServiceLoader.load(BKomisiBundle.class)) {
            rows.addAll(run(bundle));
        }
        return rows;
    }

    @Test
    void saleGivesCommissionOnEachPaidLine() throws Exception {
        assertEquals(Arrays.asList(SALE), run(new KomisiBundleSale()));
        assertEquals("KomisiSale-1.0 SREP SR1 S-001 1 true",
                KomisiDatabase.value("SELECT k.komisiitype || ' ' || k.reftype || ' ' || k.refno || ' ' || d.reftype || ' '"
                        + " || d.refno || ' ' || d.isgenerated FROM komisi k JOIN komisiprocessd d ON d.procsid = k.procsid"));
    }

    @Test
    void saleReturnGivesNegativeCommission() throws Exception {
        assertEquals(Arrays.asList(SALE_RETUR), run(new KomisiBundleSaleRetur()));
    }

    @Test
    void workOrderGivesCommissionOnTheWork() throws Exception {
        assertEquals(Arrays.asList(WORK_ORDER), run(new KomisiBundleWorkOrder()));
    }

    @Test
    void workOrderReturnGivesNegativeCommission() throws Exception {
        assertEquals(Arrays.asList(RETUR_WO), run(new KomisiBundleReturWO()));
    }

    @Test
    void registeredBundlesRunOnceOverAPeriod() throws Exception {
        assertEquals(Arrays.asList(SALE, SALE_RETUR, WORK_ORDER, RETUR_WO), runRegistered());
        // A second run over the same period is expected to print nothing, since the first run
        // recorded these documents.
        assertEquals(Collections.emptyList(), runRegistered());
    }

    @Test
    void unpaidSaleIsNotGeneratedAndComesBack() throws Exception {
        // Paying 5000 of 20000 leaves the sale unpaid: the line prints with base and commission 0,
        // its detail is stored with isgenerated false and a note, and the rerun below shows it is
        // offered again.
        KomisiDatabase.execute("UPDATE sale SET paidamt = 5000");
        String unpaid = "Komisi Penjualan Item | SR1 | A | S-001 | qty 2 BTL | base 0 | commission 0 | Jual Oli Mesin";
        assertEquals(Arrays.asList(unpaid), run(new KomisiBundleSale()));
        assertEquals("false Belum Lunas/Subtotal 0",
                KomisiDatabase.value("SELECT isgenerated || ' ' || dnote FROM komisiprocessd"));
        assertEquals(Arrays.asList(unpaid), run(new KomisiBundleSale()));
    }

    @Test
    void linesOutsideTheRulesGiveNothing() throws Exception {
        String[] cases = {
            "UPDATE sale SET isdraft = true",
            "UPDATE sale SET crcid = 'USD'",
            "UPDATE sale SET saledate = '2026-02-01'",
            "UPDATE saled SET itemid = 'N'",
            "UPDATE komisirule SET active = false"};
        for (String change : cases) {
            // fill restores the data before each case so every change is tried alone; the change
            // is the failure message, naming the case that printed something.
            fill();
            KomisiDatabase.execute(change);
            assertEquals(Collections.emptyList(), run(new KomisiBundleSale()), change);
        }
    }

    @Test
    void ruleCountsOnSubtotalOrOnUnitPrice() throws Exception {
        // With rulereq SUBTOTAL a flat 250 counts once on the line, giving 250; left at ITEM, the
        // same 250 counts for each of the 2 units, giving 500.
        KomisiDatabase.execute("UPDATE komisirule SET rulereq = 'SUBTOTAL', ruleexp = '250' WHERE ruleid = 1");
        assertEquals(Arrays.asList("Komisi Penjualan Item | SR1 | A | S-001 | qty 2 BTL | base 20000 | commission 250 | Jual Oli Mesin"),
                run(new KomisiBundleSale()));
        fill();
        KomisiDatabase.execute("UPDATE komisirule SET ruleexp = '250' WHERE ruleid = 1");
        assertEquals(Arrays.asList("Komisi Penjualan Item | SR1 | A | S-001 | qty 2 BTL | base 20000 | commission 500 | Jual Oli Mesin"),
                run(new KomisiBundleSale()));
    }
}
