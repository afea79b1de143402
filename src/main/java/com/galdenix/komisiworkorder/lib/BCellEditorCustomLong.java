package com.galdenix.komisiworkorder.lib;

import com.galdenix.komisiworkorder.swing.JcboKomisiRule;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * Edits a Long ruleid cell through the rule combo: the combo opens on the cell's rule and the
 * value is the ruleid of the rule chosen.
 */
public class BCellEditorCustomLong extends DefaultCellEditor {

    private final JcboKomisiRule combo;

    public BCellEditorCustomLong(JcboKomisiRule combo) {
        super(combo);
        this.combo = combo;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        combo.setRuleID(value == null ? null : ((Number) value).longValue());
        return combo;
    }

    @Override
    public Object getCellEditorValue() {
        return combo.getRuleID();
    }
}
