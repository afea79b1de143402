/*
 * Stand-in for Borland DataExpress Column (not served by any registry): name and type from the
 * query, and the caption, width, visibility, editability, editor and painter a grid shows it with.
 */
package com.borland.dx.dataset;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class Column {

    private final StorageDataSet owner;
    private final String columnName;
    private Class<?> type;
    private String caption;
    private int width = 10;
    private int visible = 1;
    private boolean editable = true;
    private TableCellEditor itemEditor;
    private TableCellRenderer itemPainter;

    Column(StorageDataSet owner, String columnName, Class<?> type) {
        this.owner = owner;
        this.columnName = columnName;
        this.type = type;
    }

    public String getColumnName() {
        return columnName;
    }

    public Class<?> getType() {
        return type;
    }

    /** A reloaded query may give the column another type; the grid settings stay. */
    void setType(Class<?> type) {
        this.type = type;
    }

    public String getCaption() {
        return caption == null ? columnName : caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        owner.changed(false);
    }

    /** Width in characters. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        owner.changed(false);
    }

    /** 0 hides the column in a grid. */
    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
        owner.changed(false);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        owner.changed(false);
    }

    public TableCellEditor getItemEditor() {
        return itemEditor;
    }

    public void setItemEditor(TableCellEditor itemEditor) {
        this.itemEditor = itemEditor;
        owner.changed(false);
    }

    public TableCellRenderer getItemPainter() {
        return itemPainter;
    }

    public void setItemPainter(TableCellRenderer itemPainter) {
        this.itemPainter = itemPainter;
        owner.changed(false);
    }
}
