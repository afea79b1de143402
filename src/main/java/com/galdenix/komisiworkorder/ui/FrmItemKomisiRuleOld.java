/*
 * Shows a list of items on the left and the commission rules for the selected item on the right,
 * and lets the user add and save rule rows. Refresh queries item rows into qds, which the view dsv
 * exposes to the left grid. Each move in dsv refilters the rule dataset so only rows with the same
 * itemid are shown. The add button puts the selected itemid on a new rule row. Save lifts the
 * filter through the shared notFilter flag so all rule rows are saved together. The constructor
 * must run initComponents before the table and listener setup, because that setup uses the grids
 * it creates.
 */
package com.galdenix.komisiworkorder.ui;

import com.galdenix.bee.bl.Item;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.komisi.base.bl.ItemKomisiRule;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.JCboItemType;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikItGrp;
import com.galdenix.komisiworkorder.lib.BCellEditorCustomLong;
import com.galdenix.komisiworkorder.swing.JcboKomisiRule;
import com.galdenix.komisiworkorder.ui.abstraction.ItemkomisiRuleForm;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.dataset.NavigationEvent;
import com.borland.dx.dataset.NavigationListener;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.RowFilterListener;
import com.borland.dx.dataset.RowFilterResponse;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrmItemKomisiRuleOld extends JInternalFrame implements ItemkomisiRuleForm{
    /**
     * Holds the item query built by Refresh; it is closed and reopened with a new query on each
     * refresh.
     */
    QueryDataSet qds = new QueryDataSet();
    /**
     * View over qds's storage that the left grid shows; its current row is the selected item that
     * both the rule filter and doAdd read.
     */
    DataSetView dsv = new DataSetView();

    private static final Logger logger = LoggerFactory.
            getLogger(FrmItemKomisiRuleOld.class);
    /**
     * Commission-rule table whose dataset backs the right grid, filtered by
     * ItemKomisiFilterListener and loaded in doRefresh. Field initialisers run before the
     * constructor body, so it already exists when initComponents binds it to the grid.
     */
    ItemKomisiRule itemkomisiRule = (ItemKomisiRule) BTableProvider.
            createTable(ItemKomisiRule.class);                                                 
    /**
     * Item table that initTableItem binds to the left grid and that RefreshItem loads with a
     * filter string.
     */
    Item item = (Item) BTableProvider.
            createTable(Item.class);
    /**
     * Read from the registry when the form is built, defaulting to true; when false, both item
     * loaders add a clause on _xt and itemid.
     */
    private final boolean showHiddenItem = Reg.getInstance().getValueBooleanDefaultTrue("SHOW_HIDDENITEM");
    /**
     * When true the rule filter keeps every row; doSave sets it around saveChanges and clears it
     * on both success and failure.
     */
    private boolean notFilter = false;
    
    /**
     * Order matters: components first, then column setup on datasets the grids already reference,
     * then listeners on dsv and the rule dataset. No rows are loaded here; data appears after
     * doRefresh.
     */
    public FrmItemKomisiRuleOld() {
        initComponents();

        initLang();
        initTableKomisiRule();
        initTableItem();
        initListener();
    }
    
    private void initLang() {
        setTitle("Aturan Komisi Item | Master Komisi");
    }
    
    private void initTableKomisiRule(){        
        DataSet ds = itemkomisiRule.getDataSet();
        
        // Columns are addressed by position: 0 is the item code, 1 the rule value, 2 the rule
        // name, so the rule dataset's column order must match this.
        ds.getColumn(0).setCaption("Kode Item");
        ds.getColumn(0).setEditable(false);
        ds.getColumn(0).setWidth(12);
        
        ds.getColumn(1).setCaption("Aturan");
        ds.getColumn(1).setEditable(true);
        ds.getColumn(1).setWidth(14);
        // Rule cells are edited through a rule combo wrapped in a long-valued cell editor, and the
        // chosen value lands in column 1.
        ds.getColumn(1).setItemEditor(new BCellEditorCustomLong(new JcboKomisiRule()));
        
        ds.getColumn(2).setCaption("Nama Aturan");
        ds.getColumn(2).setEditable(false);
        ds.getColumn(2).setWidth(22);
    }
    private void initTableItem(){
        // Binds the left grid to the item dataset; doRefresh later rebinds it to dsv before
        // running the item query.
        jBdbTable1.setDataSet(item.getDataSet());        
        
        DataSet ds = item.getDataSet();
        // Hides every column, then shows only itemid and itemdesc, so other item columns stay out
        // of view whatever the table defines.
        for (int i = 0; i < ds.getColumnCount(); i++) {
            ds.getColumn(i).setVisible(0);
        }

        ds.getColumn("itemid").setVisible(1);
        ds.getColumn("itemdesc").setVisible(1);
        
        ds.getColumn("itemid").setCaption("Kode Item");
        ds.getColumn("itemid").setWidth(9);
        ds.getColumn("itemid").setEditable(false);
        
        ds.getColumn("itemdesc").setCaption("Nama Item");
        ds.getColumn("itemdesc").setWidth(25);
        ds.getColumn("itemdesc").setEditable(false);
        
    }
    private void initListener() {
        // Either registration can throw TooManyListenersException; it is printed and construction
        // continues without the listener that failed.
        try {
            dsv.addNavigationListener(new ItemNavigationListener());
            itemkomisiRule.getDataSet().addRowFilterListener(new ItemKomisiFilterListener());
        } catch (TooManyListenersException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Loads the item table rather than the query view, building its filter the same way Refresh
     * does; any error is printed, not thrown.
     */
    private void RefreshItem() {
        try{
            StringBuffer filter = new StringBuffer();
            if(!showHiddenItem){
                // Keeps rows whose _xt is not true or whose itemid is neither '0' nor '-1'.
                JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1')) ");
            }
            // A null group key means no group restriction; otherwise fitgrpin limits the rows to
            // items in the quoted group.
            if (pikItGrp1.getKeyValue() != null) {
                JBSQL.ANDFilter(filter, String.format("fitgrpin(itemid, %s)",
                        BHelp.QuoteSingle(pikItGrp1.getKeyValue())));
            }
            // Adds an itemtype condition taken from cboItemType.
            JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);

            item.Load(filter.toString());            
        }catch(Exception ex){
            Exceptions.printStackTrace(ex);
        }
        
    }
    /**
     * Builds SELECT itemid, itemdesc FROM item with a WHERE part from the group picker, the
     * item-type combo and, when hidden items are not shown, the _xt clause. It then reopens qds
     * and points dsv at its storage.
     */
    private void Refresh() {
        StringBuffer query = new StringBuffer(
                "SELECT itemid, itemdesc FROM item");
        StringBuffer filter = new StringBuffer();
        if (pikItGrp1.getKeyValue() != null) {
            JBSQL.ANDFilter(filter, String.format("fitgrpin(itemid, %s)",
                    BHelp.QuoteSingle(pikItGrp1.getKeyValue())));
        }
        JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);
        if(!showHiddenItem){
            JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1'))");
        }
        // Merges the AND-joined conditions into the query text as its WHERE part.
        JBSQL.setWHERE(query, filter);

        // qds must be closed before its query is replaced; opening it again runs the new SQL.
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                query.toString()));
        qds.open();
        
        // Indexes 0 and 1 follow the SELECT list order, itemid then itemdesc; captions and widths
        // are set again after every open.
        qds.getColumn(0).setCaption("Kode Item");
        qds.getColumn(0).setWidth(9);
        qds.getColumn(0).setEditable(false);
        
        qds.getColumn(1).setCaption("Nama Item");
        qds.getColumn(1).setWidth(25);
        qds.getColumn(1).setEditable(false);

        // The item list is read-only; rules are edited only in the right grid.
        qds.setEditable(false);

        // dsv is closed and reattached to the fresh storage so the left grid and the navigation
        // listener see the new rows.
        if (dsv.isOpen()) {
            dsv.close();
        }
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();
    }
    
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        pikItGrp1 = new PikItGrp();
        cboItemType = new JCboItemType();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jScrollPane2 = new JScrollPane();
        jBdbTable2 = new JBdbTable();
        jButton1 = new JButton();
        jFormLabel1 = new JFormLabel();
        jBToolbar1 = new JBToolbar();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(FrmItemKomisiRuleOld.class, "FrmItemKomisiRuleOld.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.BLACK)); // NOI18N
        jPanel1.setOpaque(false);

        jLabel1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel1.setText(NbBundle.getMessage(FrmItemKomisiRuleOld.class, "FrmItemKomisiRuleOld.jLabel1.text")); // NOI18N

        jLabel4.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel4.setText(NbBundle.getMessage(FrmItemKomisiRuleOld.class, "FrmItemKomisiRuleOld.jLabel4.text")); // NOI18N

        pikItGrp1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        pikItGrp1.setOpaque(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cboItemType, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pikItGrp1, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(500, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pikItGrp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cboItemType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addGap(0, 12, Short.MAX_VALUE))
        );

        jSplitPane1.setDividerLocation(335);

        // The left grid starts on dsv, but initTableItem later binds it to the item dataset until
        // doRefresh sets dsv again.
        jBdbTable1.setDataSet(dsv);
        jBdbTable1.setEditable(false);
        jScrollPane1.setViewportView(jBdbTable1);

        jSplitPane1.setLeftComponent(jScrollPane1);

        jBdbTable2.setDataSet(itemkomisiRule.getDataSet());
        // Appending from the grid is off, so new rule rows come only from doAdd, which fills in
        // the selected itemid.
        jBdbTable2.setEnabledAppendRow(false);
        jScrollPane2.setViewportView(jBdbTable2);

        jSplitPane1.setRightComponent(jScrollPane2);

        jButton1.setText(NbBundle.getMessage(FrmItemKomisiRuleOld.class, "FrmItemKomisiRuleOld.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSplitPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton1)))
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                .addComponent(jSplitPane1, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jFormLabel1.setText(NbBundle.getMessage(FrmItemKomisiRuleOld.class, "FrmItemKomisiRuleOld.jFormLabel1.text")); // NOI18N

        // New, open, cancel, delete, print and void are switched off and edit on; the listener
        // below routes only save and refresh to this form.
        jBToolbar1.setEnableCancel(false);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableEdit(true);
        jBToolbar1.setEnableNew(false);
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableVoid(false);
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
            }
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
            }
            public void toolbarSavePerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarSavePerformed(evt);
            }
            public void toolbarCancelPerformed(JBToolbarEvent evt) {
            }
            public void toolbarDeletePerformed(JBToolbarEvent evt) {
            }
            public void toolbarVoidPerformed(JBToolbarEvent evt) {
            }
            public void toolbarPrintPerformed(JBToolbarEvent evt) {
            }
            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarRefreshPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addComponent(jBToolbar1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>                        

    /**
     * Add button: appends a rule row for the item selected on the left.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        doAdd();
    }

    private void jBToolbar1ToolbarRefreshPerformed(JBToolbarEvent evt) {
        doRefresh();
    }

    private void jBToolbar1ToolbarSavePerformed(JBToolbarEvent evt) {
        doSave();
    }

    /**
     * Filtering is lifted so saveChanges runs with every rule row visible, then the per-item
     * filter is put back. If saveChanges throws, the filter is put back before the error dialog.
     */
    public void doSave() {      
        try{
            notFilter = true;
            itemkomisiRule.getDataSet().refilter();
            
            itemkomisiRule.saveChanges();     
            
            notFilter = false;
            itemkomisiRule.getDataSet().refilter();
            
            UIMgr.showMessageDialog("Saved, OK !",this);
        }catch(Exception ex){
            notFilter = false;
            itemkomisiRule.getDataSet().refilter();
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }        
    }

    public void doEdit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void doEdit(String itemid) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Rebinds the left grid to dsv, requeries items, then reloads all rules. A rule-load failure
     * is printed and leaves the item list refreshed, while an exception from Refresh propagates to
     * the caller.
     */
    public void doRefresh() {
        jBdbTable1.setDataSet(dsv);
        Refresh();
        
        try{
            itemkomisiRule.Load();
        }catch(Exception ex){
            Exceptions.printStackTrace(ex);
        }
        
    }

    /**
     * The itemid comes from dsv's current row, so the new row matches the active filter and stays
     * visible. For example, with item A01 selected, a row with itemid A01 and the other columns
     * empty is added. Its rule is then picked in column 1 and stored by doSave.
     */
    private void doAdd(){
        DataSet ds = itemkomisiRule.getDataSet();        
        DataRow dr = new DataRow(ds);
        dr.setString("itemid", dsv.getString("itemid") );
        ds.addRow(dr);        
    }
    
    public void doCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void doNew() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns this frame itself for callers that hold the form through ItemkomisiRuleForm.
     */
    public JInternalFrame getFrame() {
        return this;
    }
    // <editor-fold defaultstate="collapsed" desc="Listener">  
    private class ItemNavigationListener implements NavigationListener {

        /**
         * Each move of the current item row reapplies the rule filter, so the right grid follows
         * the left selection.
         */
        public void navigated(NavigationEvent ne) {
            try {
                itemkomisiRule.getDataSet().refilter();
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    private class ItemKomisiFilterListener implements RowFilterListener {

        /**
         * Keeps a rule row only when its itemid equals the selected item's, ignoring case. For
         * example, with A01 selected, rows a01 and A01 are kept and B02 is hidden; the filter
         * reads dsv at the moment it runs.
         */
        public void filterRow(ReadRow rr, RowFilterResponse rfr) {           
            final String itemid = dsv.getString("itemid");                              
            
            if (itemid != null && !notFilter ){
                if (rr.getString("itemid").equalsIgnoreCase(itemid)) {
                    rfr.add();
                } else {
                    rfr.ignore();
                }            
            } else {
                // no selected item or filtering suspended: keep every row
                rfr.add();
            }
        }
    }
    // </editor-fold>  
    
    // <editor-fold defaultstate="collapsed" desc="Variables">
    private JCboItemType cboItemType;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JButton jButton1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    /**
     * This picker and the item-type combo supply the filters that Refresh and RefreshItem read;
     * their values are read only when the item list is reloaded.
     */
    private PikItGrp pikItGrp1;
    // </editor-fold>
    // End of variables declaration                   

}
