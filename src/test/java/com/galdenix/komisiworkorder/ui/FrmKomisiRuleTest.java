/*
 * Exercises the rule master in two ways: through the form's buttons and grid, checking komisirule
 * with the RULES query after each save, and through a BTable built with KomisiRulePostHandler
 * alone, to show that one bad row stops every row of a save.
 */
package com.galdenix.komisiworkorder.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.bee.komisi.base.bl.KomisiRule;
import com.galdenix.komisiworkorder.KomisiDatabase;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.provider.BTable;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.borland.dx.dataset.DataSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The commission rule master: rules added, changed and deleted through the form.
 */
class FrmKomisiRuleTest {

    private static final String RULES = "SELECT string_agg(ruleid || ' ' || rulecode || ' ' || ruleexp || ' ' || ruletype"
            + " || ' ' || rulereq || ' ' || active, ', ' ORDER BY ruleid) FROM komisirule";

    @BeforeEach
    void empty() throws Exception {
        KomisiDatabase.reset();
    }

    /**
     * Clicking New leaves a new row selected; the five values go into its cells in caption order,
     * the captions being the column names.
     */
    private static void newRule(FrmKomisiRule form, JBdbTable grid, String... values) {
        Forms.click(form, "New");
        String[] captions = {"rulecode", "rulename", "ruleexp", "ruletype", "rulereq"};
        for (int i = 0; i < captions.length; i++) {
            Forms.edit(grid, grid.getSelectedRow(), captions[i], values[i]);
        }
    }

    @Test
    void rulesAreAddedChangedAndDeleted() {
        FrmKomisiRule form = new FrmKomisiRule();
        JBdbTable grid = Forms.all(form, JBdbTable.class).get(0);
        newRule(form, grid, "K1", "Oli", "5%", "ITEM", "ITEM");
        newRule(form, grid, "K2", "Jasa", "10%", "SALEDWO", "ITEM");
        Forms.click(form, "Save");
        // Ids 1 and 2 come from the post handler's next id, the second counting the first row of
        // the same save; active comes back true though no value was entered.
        assertEquals("1 K1 5% ITEM ITEM true, 2 K2 10% SALEDWO ITEM true", KomisiDatabase.value(RULES));

        Forms.click(form, "Edit");
        Forms.edit(grid, 1, "ruleexp", "12%");
        Forms.click(form, "Save");
        assertEquals("1 K1 5% ITEM ITEM true, 2 K2 12% SALEDWO ITEM true", KomisiDatabase.value(RULES));

        // Deleting row 0 removes K1, and K2 keeps id 2.
        grid.setRowSelectionInterval(0, 0);
        Forms.click(form, "Delete");
        Forms.click(form, "Save");
        assertEquals("2 K2 12% SALEDWO ITEM true", KomisiDatabase.value(RULES));
    }

    @Test
    void ruleWithoutCodeOrExpressionRefusesTheWholeSave() {
        BTable table = BTableProvider.createTable(KomisiRule.class, new KomisiRulePostHandler());
        DataSet rules = table.getDataSet();
        rules.insertRow(false);
        rules.setString("rulecode", "K1");
        rules.setString("ruleexp", "5%");
        // insertRow makes the new row current, so the next setString fills K2, whose missing
        // expression is refused.
        rules.insertRow(false);
        rules.setString("rulecode", "K2");
        Exception refused = assertThrows(IllegalArgumentException.class, table::saveChanges);
        assertTrue(refused.getMessage().contains("Expression"), refused.getMessage());

        // Fixing the expression but blanking the code now trips the trimmed-empty check on
        // rulecode.
        rules.setString("rulecode", " ");
        rules.setString("ruleexp", "10%");
        refused = assertThrows(IllegalArgumentException.class, table::saveChanges);
        assertTrue(refused.getMessage().contains("Kode Aturan"), refused.getMessage());
        // Null means the table has no rows, so the valid K1 row was not written either.
        assertEquals(null, KomisiDatabase.value(RULES));
    }
}
