package com.galdenix.komisiworkorder.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdenix.lib.dbswing.JBdbTable;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Reaches a form's components through its component tree and uses them as a user would.
 */
final class Forms {

    private Forms() {
    }

    static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : root.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }

    /** Presses the button with the text; a disabled button does nothing, as on screen. */
    static void click(Container root, String text) {
        for (AbstractButton button : all(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                button.doClick(0);
                return;
            }
        }
        throw new AssertionError("No button " + text);
    }

    static Container tab(Container root, String title) {
        JTabbedPane tabs = all(root, JTabbedPane.class).get(0);
        return (Container) tabs.getComponentAt(tabs.indexOfTab(title));
    }

    /** The grid that has a column with the caption. */
    static JBdbTable table(Container root, String caption) {
        for (JBdbTable table : all(root, JBdbTable.class)) {
            if (column(table, caption) >= 0) {
                return table;
            }
        }
        throw new AssertionError("No grid with " + caption);
    }

    static int column(JTable table, String caption) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (caption.equals(table.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The cells of a column, joined by spaces. */
    static String cells(JTable table, String caption) {
        StringBuilder cells = new StringBuilder();
        for (int row = 0; row < table.getRowCount(); row++) {
            cells.append(row > 0 ? " " : "").append(table.getValueAt(row, column(table, caption)));
        }
        return cells.toString();
    }

    /** Edits a cell through its editor: types the text, or picks the combo entry that starts with it. */
    static void edit(JTable table, int row, String caption, String text) {
        assertTrue(table.editCellAt(row, column(table, caption)), caption + " cannot be edited");
        Component editor = table.getEditorComponent();
        if (editor instanceof JComboBox) {
            choose((JComboBox<?>) editor, text);
        } else {
            ((JTextComponent) editor).setText(text);
        }
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    static void choose(JComboBox<?> combo, String text) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).toString().startsWith(text)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError("No entry " + text);
    }

    /** Ticks or unticks a check box cell. */
    static void tick(JTable table, int row, String caption, boolean ticked) {
        assertTrue(table.isCellEditable(row, column(table, caption)), caption + " cannot be ticked");
        table.setValueAt(ticked, row, column(table, caption));
    }
}
