/*
 * Drives the item-rule form and its two variants through their buttons, grids and combos with the
 * Forms helpers, then checks the itemkomisirule table. Each test starts with items A, B and C and
 * rules 1 and 2; the main form and the unused variant are opened with New then Refresh, the older
 * one with Refresh alone. STORED turns the table into one sorted string so each expectation is a
 * single comparison.
 */
package com.galdenix.komisiworkorder.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.komisiworkorder.KomisiDatabase;
import com.galdenix.komisiworkorder.swing.JcboKomisiRule;
import com.galdenix.komisiworkorder.swing.pikKomisiRule;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dbswing.JBdbTextField;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Commission rules given to items, one at a time or to a group, in the form and its two older
 * variants. Items A and B are active, C is not (only the unused variant lists it); rules K1 (1) and
 * K2 (2).
 */
class FrmItemKomisiRuleTest {

    /**
     * Sorting by item then rule gives, for example, "A 1, B 2" whatever the insert order; an empty
     * table gives null.
     */
    private static final String STORED = "SELECT string_agg(itemid || ' ' || komisiruleid, ', ' ORDER BY itemid, komisiruleid)"
            + " FROM itemkomisirule";

    @BeforeEach
    void fill() throws Exception {
        KomisiDatabase.reset();
        KomisiDatabase.execute("INSERT INTO item (itemid, itemdesc, active) VALUES ('A', 'Oli', true), ('B', 'Busi', true),"
                + " ('C', 'Lama', false);"
                + "INSERT INTO komisirule VALUES (1, 'K1', 'Oli', '5%', 'ITEM', 'ITEM', true),"
                + " (2, 'K2', 'Jasa', '10%', 'SALEDWO', 'ITEM', true)");
    }

    private static FrmItemKomisiRule opened() {
        FrmItemKomisiRule form = new FrmItemKomisiRule();
        Forms.click(form, "New");
        Forms.click(form, "Refresh");
        return form;
    }

    /**
     * Sends a click to every label with the text, not only the first; on the group tab these
     * labels tick and untick all items.
     */
    private static void clickLabel(Container root, String text) {
        for (JLabel label : Forms.all(root, JLabel.class)) {
            if (text.equals(label.getText())) {
                label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        }
    }

    @Test
    void ruleIsGivenToTheSelectedItem() {
        FrmItemKomisiRule form = opened();
        JBdbTable items = Forms.table(form, "Nama Item");
        // C is inactive, so only A and B are listed; row 0 is A, which gets K1.
        assertEquals("A B", Forms.cells(items, "Kode Item"));
        items.setRowSelectionInterval(0, 0);
        Forms.click(Forms.tab(form, "Per Item"), "Tambah");
        Forms.edit(Forms.table(form, "Nama Aturan"), 0, "Kode Aturan", "K1");
        Forms.click(form, "Save");
        assertEquals("A 1", KomisiDatabase.value(STORED));
    }

    @Test
    void ruleRowsFollowTheSelectedItem() throws Exception {
        KomisiDatabase.execute("INSERT INTO itemkomisirule VALUES ('A', 1), ('A', 2), ('B', 2)");
        FrmItemKomisiRule form = opened();
        JBdbTable items = Forms.table(form, "Nama Item");
        JBdbTable rules = Forms.table(form, "Nama Aturan");
        // Item A is selected first, so both its rule rows show; once B is selected only B's row
        // remains, and Hapus deletes it.
        assertEquals("A A", Forms.cells(rules, "Kode Item"));
        items.setRowSelectionInterval(1, 1);
        assertEquals("B", Forms.cells(rules, "Kode Item"));
        Forms.click(Forms.tab(form, "Per Item"), "Hapus");
        Forms.click(form, "Save");
        assertEquals("A 1, A 2", KomisiDatabase.value(STORED));
    }

    @Test
    void groupAddsAndRemovesThePickedRuleOnTickedItems() {
        FrmItemKomisiRule form = opened();
        Container group = Forms.tab(form, "Grup Item");
        JBdbTable ticked = Forms.table(group, "Pilih");
        // Items start ticked, so all are unticked and only B (row 1) ticked; the first Tambah,
        // with no rule picked, marks nothing as processed.
        clickLabel(group, "Batal Pilih Semua");
        Forms.tick(ticked, 1, "Pilih", true);
        Forms.click(group, "Tambah");
        assertEquals("false false", Forms.cells(ticked, "Proses"));
        Forms.all(group, pikKomisiRule.class).get(0).setKeyValue("K2");
        Forms.click(group, "Tambah");
        assertEquals("false true", Forms.cells(ticked, "Proses"));
        // Added twice, B's two K2 rows sit side by side; Hapus takes both, and Tambah puts one back.
        Forms.click(group, "Tambah");
        Forms.click(group, "Hapus");
        Forms.click(group, "Tambah");
        // Pilih Semua ticks A and B again, so K1 goes to both, next to B's K2.
        clickLabel(group, "Pilih Semua");
        Forms.all(group, pikKomisiRule.class).get(0).setKeyValue("K1");
        Forms.click(group, "Tambah");
        Forms.click(form, "Save");
        assertEquals("A 1, B 1, B 2", KomisiDatabase.value(STORED));

        form = opened();
        group = Forms.tab(form, "Grup Item");
        // The new form has every item ticked, so Hapus with K1 removes it from A and B and leaves
        // B 2.
        Forms.all(group, pikKomisiRule.class).get(0).setKeyValue("K1");
        Forms.click(group, "Hapus");
        Forms.click(form, "Save");
        assertEquals("B 2", KomisiDatabase.value(STORED));
    }

    @Test
    void olderFormAddsARuleToTheSelectedItem() {
        FrmItemKomisiRuleOld form = new FrmItemKomisiRuleOld();
        Forms.click(form, "Refresh");
        // Row 1 is B; its new rule row is row 0 of the rule grid.
        Forms.table(form, "Nama Item").setRowSelectionInterval(1, 1);
        Forms.click(form, "Tambah");
        Forms.edit(Forms.table(form, "Nama Aturan"), 0, "Aturan", "K2");
        Forms.click(form, "Save");
        assertEquals("B 2", KomisiDatabase.value(STORED));
    }

    @Test
    void unusedFormSetsOneRuleAnItemAndReplacesThoseOfAGroup() throws Exception {
        KomisiDatabase.execute("INSERT INTO itemkomisirule VALUES ('A', 1), ('A', 2)");
        FrmItemKomisiRuleNotUsed form = new FrmItemKomisiRuleNotUsed();
        Forms.click(form, "New");
        Forms.click(form, "Refresh");
        Forms.table(form, "Nama Item").setRowSelectionInterval(1, 1);
        Forms.click(form, "Tambah");
        // Every rule combo on the Per Item tab is set to K2; the item picker is then checked to
        // show B, the item the new row belongs to.
        for (JcboKomisiRule rule : Forms.all(Forms.tab(form, "Per Item"), JcboKomisiRule.class)) {
            Forms.choose(rule, "K2");
        }
        assertEquals("B", Forms.all(Forms.all(form, PikItem.class).get(0), JBdbTextField.class).get(0).getText());
        Forms.click(form, "Save");
        assertEquals("A 1, A 2, B 2", KomisiDatabase.value(STORED));

        Forms.click(form, "New");
        Forms.click(form, "Refresh");
        Container group = Forms.tab(form, "Grup Item");
        Forms.all(group, pikKomisiRule.class).get(0).setKeyValue("K1");
        // Ganti replaces the rules of all the group's items with K1: A and B lose rule 2, and C,
        // listed only in this variant, gains rule 1.
        Forms.click(group, "Ganti");
        Forms.click(form, "Save");
        assertEquals("A 1, B 1, C 1", KomisiDatabase.value(STORED));
    }
}
