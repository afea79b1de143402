/*
 * Stand-in for the maker's library class com.galdenix.lib.dbswing.JBToolbar (not served by any
 * registry): the form toolbar. A button is enabled when the form allows it, the state it follows
 * allows it and the auth manager allows the object.
 */
package com.galdenix.lib.dbswing;

import com.galdenix.lib.security.BAuthMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class JBToolbar extends JToolBar {

    private static final String[] NAMES = {"New", "Open", "Edit", "Save", "Cancel", "Delete", "Void", "Print", "Refresh", "Help"};
    private static final List<String> WHILE_EDITING = Arrays.asList("New", "Save", "Cancel", "Delete", "Refresh", "Help");
    private final Map<String, JButton> buttons = new LinkedHashMap<String, JButton>();
    private final Map<String, Boolean> allowed = new LinkedHashMap<String, Boolean>();
    private final List<JBToolbarListener> listeners = new ArrayList<JBToolbarListener>();
    private BdbState state;
    private String objid;
    private BAuthMgr authMgr;

    public JBToolbar() {
        setFloatable(false);
        for (final String name : NAMES) {
            JButton button = new JButton(name);
            button.setName(name);
            button.addActionListener(e -> fire(name));
            buttons.put(name, button);
            allowed.put(name, true);
            add(button);
        }
    }

    public void addJBToolbarListener(JBToolbarListener listener) {
        listeners.add(listener);
    }

    /** Follows the state: in 0 (browse) Save and Cancel are off, in 1 and 2 (new, edit) Open, Edit, Void and Print are. */
    public void setState(BdbState state) {
        this.state = state;
        state.addPropertyChangeListener("state", e -> update());
        update();
    }

    public void setObjid(String objid) {
        this.objid = objid;
        update();
    }

    public void setAuthMgr(BAuthMgr authMgr) {
        this.authMgr = authMgr;
        update();
    }

    public void setEnableNew(boolean enable) {
        setEnable("New", enable);
    }

    public void setEnableOpen(boolean enable) {
        setEnable("Open", enable);
    }

    public void setEnableEdit(boolean enable) {
        setEnable("Edit", enable);
    }

    public void setEnableCancel(boolean enable) {
        setEnable("Cancel", enable);
    }

    public void setEnableDelete(boolean enable) {
        setEnable("Delete", enable);
    }

    public void setEnableVoid(boolean enable) {
        setEnable("Void", enable);
    }

    public void setEnablePrint(boolean enable) {
        setEnable("Print", enable);
    }

    public void setEnableRefresh(boolean enable) {
        setEnable("Refresh", enable);
    }

    public void setEnableHelp(boolean enable) {
        setEnable("Help", enable);
    }

    private void setEnable(String name, boolean enable) {
        allowed.put(name, enable);
        update();
    }

    private void update() {
        boolean editing = state != null && state.getState() != 0;
        boolean rights = authMgr == null || authMgr.isAllowed(objid);
        for (String name : NAMES) {
            boolean byState = state == null
                    || (editing ? WHILE_EDITING.contains(name) : !"Save".equals(name) && !"Cancel".equals(name));
            buttons.get(name).setEnabled(allowed.get(name) && byState && rights);
        }
    }

    private void fire(String name) {
        JBToolbarEvent evt = new JBToolbarEvent(this);
        for (JBToolbarListener listener : new ArrayList<JBToolbarListener>(listeners)) {
            switch (name) {
                case "New": listener.toolbarNewPerformed(evt); break;
                case "Open": listener.toolbarOpenPerformed(evt); break;
                case "Edit": listener.toolbarEditPerformed(evt); break;
                case "Save": listener.toolbarSavePerformed(evt); break;
                case "Cancel": listener.toolbarCancelPerformed(evt); break;
                case "Delete": listener.toolbarDeletePerformed(evt); break;
                case "Void": listener.toolbarVoidPerformed(evt); break;
                case "Print": listener.toolbarPrintPerformed(evt); break;
                case "Refresh": listener.toolbarRefreshPerformed(evt); break;
                default: break;
            }
        }
    }
}
