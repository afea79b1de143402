/*
 * Stand-in for the host program's class com.galdenix.bee.ui.FrmMasterAbstract (the host is not
 * rebuilt): a master form, a toolbar over a grid of one table. New adds a row, Edit opens the grid
 * for editing, Delete removes the current row, Save writes the changes, Cancel drops them and
 * Refresh reloads.
 */
package com.galdenix.bee.ui;

import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.provider.BTable;
import com.galdenix.lib.security.BAuthMgr;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FrmMasterAbstract extends JInternalFrame implements JBToolbarListener {

    private static final Logger logger = LoggerFactory.getLogger(FrmMasterAbstract.class);
    private final BTable table;
    private final BdbState state = new BdbState();
    private final JBdbTable grid = new JBdbTable();

    protected FrmMasterAbstract(BTable table, String title, String objid) {
        super(title, true, true, false, true);
        this.table = table;
        JBToolbar toolbar = new JBToolbar();
        toolbar.setEnableOpen(false);
        toolbar.setEnableVoid(false);
        toolbar.setEnablePrint(false);
        toolbar.setEnableHelp(false);
        toolbar.setState(state);
        toolbar.setObjid(objid);
        toolbar.setAuthMgr(BAuthMgr.getDefault());
        toolbar.addJBToolbarListener(this);
        state.addPropertyChangeListener("state", e -> grid.setEditable(state.getState() != 0));
        grid.setEditable(false);
        grid.setDataSet(table.getDataSet());
        getContentPane().add(toolbar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(grid), BorderLayout.CENTER);
        table.Load();
    }

    public void toolbarNewPerformed(JBToolbarEvent evt) {
        table.getDataSet().insertRow(false);
        state.setState(1);
    }

    public void toolbarOpenPerformed(JBToolbarEvent evt) {
    }

    public void toolbarEditPerformed(JBToolbarEvent evt) {
        state.setState(2);
    }

    public void toolbarSavePerformed(JBToolbarEvent evt) {
        try {
            table.saveChanges();
            table.Load();
            state.setState(0);
            UIMgr.showMessageDialog("Saved", this);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    public void toolbarCancelPerformed(JBToolbarEvent evt) {
        table.Load();
        state.setState(0);
    }

    public void toolbarDeletePerformed(JBToolbarEvent evt) {
        table.getDataSet().deleteRow();
        state.setState(2);
    }

    public void toolbarVoidPerformed(JBToolbarEvent evt) {
    }

    public void toolbarPrintPerformed(JBToolbarEvent evt) {
    }

    public void toolbarRefreshPerformed(JBToolbarEvent evt) {
        table.Load();
    }
}
