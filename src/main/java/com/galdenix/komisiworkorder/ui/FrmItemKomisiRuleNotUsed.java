/*
 * Lets a user list items and attach komisi rules to them, keeping the rule rows in the
 * itemkomisiRule table and writing them to the database in one batch on save. Two item lists are
 * built from the same WHERE clause. qds/dsv feed the single-item tab, where a row filter shows
 * only the rule rows of the item selected in dsv. qdsG/dsvG feed the multi-item tab, where rows
 * ticked in the pilih column get a rule assigned or removed together. The notFilter flag lifts
 * that row filter during bulk changes and saving, and each change to it calls refilter. A BdbState
 * value enables editing in states 1 and 2 and disables it otherwise; doNew enters state 1,
 * doRefresh reruns the queries and reloads the rules, and a successful doSave returns to state 0.
 */
package com.galdenix.komisiworkorder.ui;

import com.galdenix.bee.bl.Item;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.komisi.base.bl.ItemKomisiRule;
import com.galdenix.bee.komisi.base.bl.KomisiRuleList;
import com.galdenix.bee.komisi.base.ui.util.KomisiRuleRenderer;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JCboItemType;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikItGrp;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.komisiworkorder.lib.BCellEditorCustomLong;
import com.galdenix.komisiworkorder.swing.JcboKomisiRule;
import com.galdenix.komisiworkorder.swing.pikKomisiRule;
import com.galdenix.komisiworkorder.ui.abstraction.ItemkomisiRuleForm;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.BUtil;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBStatusbarDialog;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dbswing.JBdbTextField;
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
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements ItemkomisiRuleForm for the toolbar actions and listens to its own BdbState as a
 * PropertyChangeListener.
 */
public class FrmItemKomisiRuleNotUsed extends InternalFrameBrowse 
        implements ItemkomisiRuleForm, PropertyChangeListener {

    /**
     * Single-item list: qds runs the item query and dsv is a view over its storage that is bound
     * to jBdbTable1. The rule row filter reads the current itemid from dsv, so the row selected in
     * this view decides which rule rows are visible.
     */
    QueryDataSet qds = new QueryDataSet();
    DataSetView dsv = new DataSetView();
    /**
     * Multi-item list with two extra boolean columns, use and pilih. dsvG is bound to jBdbTable3,
     * and doAddGrup and doRemoveGroup walk it row by row.
     */
    QueryDataSet qdsG = new QueryDataSet();
    DataSetView dsvG = new DataSetView();
    /**
     * Used only when reporting a failed save.
     */
    private static final Logger logger = 
            LoggerFactory.getLogger(FrmItemKomisiRuleNotUsed.class);
    /**
     * Holds the rule rows being edited. Its data set is shared by the detail widgets, the row
     * filter, the bulk add and remove loops and saveChanges.
     */
    ItemKomisiRule itemkomisiRule = (ItemKomisiRule)BTableProvider.createTable(ItemKomisiRule.class);
    /**
     * Loaded only by RefreshItem with its own filter; the two grids read qds and qdsG, not this
     * table.
     */
    Item item = (Item)BTableProvider.createTable(Item.class);
    /**
     * Read once when the frame is built. When the registry value is false, both item queries get a
     * clause that drops a row only when its _xt is true and its itemid is '0' or '-1'.
     */
    private final boolean showHiddenItem = Reg.getInstance().getValueBooleanDefaultTrue("SHOW_HIDDENITEM");
    /**
     * When true, the row filter lets every rule row through. It is changed only through
     * setNotFilter, so the view is refiltered on every change.
     */
    private boolean notFilter = false;
    /**
     * Search terms set by the f2 and f1 prompts. Each is non-null only while its one refresh runs
     * and is cleared in a finally block afterward.
     */
    private String itemid = null;
    private String itemdesc = null;
    /**
     * Form mode watched by the toolbar and by propertyChange: 0 disables the editing panels, and 1
     * or 2 enables them.
     */
    private final BdbState state = new BdbState();

    /**
     * initComponents must run first because every later step configures or binds the widgets it
     * creates. The item tables are opened before initListener attaches the navigation listener to
     * dsv and the row filter to the rule data set.
     */
    public FrmItemKomisiRuleNotUsed() {
        initComponents();
        initForm();
        initLang();
        initTableKomisiRule();
        initTableItem();
        initTableMultiItem();
        initListener();
    }

    /**
     * The toolbar and this frame both observe state. The listener is registered before the first
     * setState so the mode change can reach propertyChange. The explicit disabling that follows
     * leaves the form disabled even if setting state fires no event.
     */
    private void initForm() {
        jButton3.setSize(98, 25);
        jButton4.setSize(98, 25);
        jBToolbar1.setState(state);  
        state.addPropertyChangeListener("state", this);
        state.setState(0);      
        pikItem1.setVisibleClear(false);  
        jBdbTable1.setEnabled(false);
        setEnabledPanel(false);
    }
    
    private void initLang(){
        setTitle("Aturan Komisi Item | Komisi Standart");
    }

    /**
     * Columns are configured by position, so the itemkomisiRule data set must keep its item code,
     * rule and rule name columns at positions 0, 1 and 2. Only column 1 is editable, through a
     * BCellEditorCustomLong that wraps a JcboKomisiRule, and it is painted by KomisiRuleRenderer.
     */
    private void initTableKomisiRule() {
        DataSet ds = itemkomisiRule.getDataSet();
        
        ds.getColumn(0).setCaption("Kode Item");
        ds.getColumn(0).setEditable(false);
        ds.getColumn(0).setWidth(12); 
        ds.getColumn(1).setCaption("Aturan");
        ds.getColumn(1).setEditable(true);
        ds.getColumn(1).setWidth(14);
        ds.getColumn(1).setItemEditor(new BCellEditorCustomLong(new JcboKomisiRule()));
        ds.getColumn(1).setItemPainter(new KomisiRuleRenderer());
        ds.getColumn(2).setCaption("Nama Aturan");
        ds.getColumn(2).setEditable(false);
        ds.getColumn(2).setWidth(22);
    }

    /**
     * Opens qds with a query that selects only rows whose itemid is null, so dsv gets its itemid
     * and itemdesc columns and captions before any search. Refresh later replaces this query with
     * the filtered one.
     */
    private void initTableItem() {
        StringBuilder queryGrup = new StringBuilder("SELECT itemid, itemdesc FROM item WHERE itemid IS null");

        // Every open data set is closed before its query is replaced and reopened afterward. The
        // same pattern is used in initTableMultiItem and Refresh.
        if (qds.isOpen()) {
            qds.close();
        }

        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), queryGrup.toString()));
        qds.open();

        qds.getColumn("itemid").setVisible(1);
        qds.getColumn("itemdesc").setVisible(1);        
        qds.getColumn("itemid").setCaption("Kode Item");
        qds.getColumn("itemid").setWidth(9);
        qds.getColumn("itemid").setEditable(false);
        qds.getColumn("itemdesc").setCaption("Nama Item");
        qds.getColumn("itemdesc").setWidth(25);
        qds.getColumn("itemdesc").setEditable(false);

        if (dsv.isOpen()) {
            dsv.close();
        }
        
        // dsv is reattached to the new storage each time qds is reopened, so jBdbTable1 and the
        // row filter read the current result.
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();
    }

    /**
     * Both registrations declare TooManyListenersException. It is printed rather than rethrown,
     * and any listener not yet added at that point stays missing, so the detail view would then
     * show all rule rows.
     */
    private void initListener() {
        try{
            dsv.addNavigationListener(new ItemNavigationListener());          
            itemkomisiRule.getDataSet().addRowFilterListener(new ItemKomisiFilterListener());
            } catch (TooManyListenersException ex) {
                Exceptions.printStackTrace(ex);
            }            
    }
    
    /**
     * Opens qdsG with four columns, itemid, itemdesc, use and pilih. use starts false and pilih
     * starts true for every row. Under standard SQL null comparison, the itemdesc=null condition
     * matches no rows.
     */
    private void initTableMultiItem() {
        StringBuilder queryGrup = new StringBuilder("SELECT itemid, itemdesc, false as use, true as pilih FROM item WHERE itemdesc=null");

        if (qdsG.isOpen()) {
            qdsG.close();
        }

        qdsG.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), queryGrup.toString()));
        qdsG.open();
        // Captions and editability are set by position, so the select list order must stay itemid,
        // itemdesc, use, pilih. Only pilih can be ticked by the user; use is written by the bulk
        // loops.
        qdsG.getColumn(0).setCaption("Kode Item");
        qdsG.getColumn(0).setWidth(9);
        qdsG.getColumn(0).setEditable(false);      
        qdsG.getColumn(1).setCaption("Nama Item");
        qdsG.getColumn(1).setWidth(24);
        qdsG.getColumn(1).setEditable(false);
        qdsG.getColumn(2).setCaption("Proses");
        qdsG.getColumn(2).setWidth(5);
        qdsG.getColumn(2).setEditable(false);
        qdsG.getColumn(3).setCaption("Pilih");
        qdsG.getColumn(3).setWidth(5);
        qdsG.getColumn(3).setEditable(true);
        
        if (dsvG.isOpen()) {
            dsvG.close();
        }
        
        dsvG.setStorageDataSet(qdsG.getStorageDataSet());
        dsvG.open();
    }

    /**
     * Clears the group and item-type pickers and the multi-tab rule picker. It then writes
     * komisiruleid 0 and a null itemid into whichever rule row is current.
     */
    private void initElementForm() {
        pikItGrp1.setKeyValue(null);
        cboItemType.setKeyValue(null);
        itemkomisiRule.getDataSet().setLong("komisiruleid", 0L);
        itemkomisiRule.getDataSet().setString("itemid", null);
        pikKomisiRule1.setKeyValue(null);
    }
    
    /**
     * Enables or disables the two detail panels, the multi-item tab and its grid together.
     * jBdbTable1 is toggled separately in propertyChange.
     */
    private void setEnabledPanel(boolean b){        
        BUtil.setEnabledPanel(jFormBackgroundPanel1, b);
        BUtil.setEnabledPanel(jFormBackgroundPanel2, b);
        BUtil.setEnabledPanel(jPanel3, b);
        jBdbTable3.setEnabled(b);
    }

    /**
     * Builds a filter from the hidden-item rule, the item group picker and the item-type combo,
     * then loads item with it. Exceptions from building the filter or loading are printed, not
     * rethrown.
     */
    private void RefreshItem() {
        try {
            StringBuffer filter = new StringBuffer();
            if (!showHiddenItem) {
                JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1')) ");
            }
            // The group test runs in SQL through fitgrpin, with the group key single-quoted by
            // BHelp.QuoteSingle.
            if (pikItGrp1.getKeyValue() != null) {
                JBSQL.ANDFilter(filter, String.format("fitgrpin(itemid, %s)",
                        BHelp.QuoteSingle(pikItGrp1.getKeyValue())));
            }
            JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);
            item.Load(filter.toString());

        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Builds one WHERE clause and applies it to both the single-item query and the multi-item
     * query, so the two tabs list the same items. Conditions are added in this order and joined
     * with AND: item group, item type, the hidden-item rule, then the itemid and itemdesc search
     * terms.
     */
    private void Refresh() {
        StringBuffer query = new StringBuffer("SELECT itemid, itemdesc FROM item");
        StringBuffer queryGrup = new StringBuffer("SELECT itemid, itemdesc, false as use, true as pilih FROM item");
        StringBuffer filter = new StringBuffer();

        if (pikItGrp1.getKeyValue() != null) {
            JBSQL.ANDFilter(filter, String.format("fitgrpin(itemid, %s)",
                    BHelp.QuoteSingle(pikItGrp1.getKeyValue())));
        }
        JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);

        if (!showHiddenItem) {
            JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1'))");
        }

        // quotes in the search text are doubled so they stay inside the SQL literal
        if (itemid != null && itemid.length() > 0) {
            // Example: itemid A-1 gives UPPER(itemid) like UPPER('%A-1%'), a case-insensitive
            // substring match. A null or empty term adds nothing.
            JBSQL.ANDFilter(filter, " UPPER(itemid) like UPPER('%" + itemid.replace("'", "''") + "%')");
        }
        if (itemdesc != null && itemdesc.length() > 0) {
            // Example: itemdesc O'Neil becomes like UPPER('%O''Neil%') once its quote is doubled.
            JBSQL.ANDFilter(filter, " UPPER(itemdesc) like UPPER('%" + itemdesc.replace("'", "''") + "%')");
        }

        // Both queries take the same filter text. An empty filter leaves them listing every item.
        JBSQL.setWHERE(query, filter);
        JBSQL.setWHERE(queryGrup, filter);

        if (qds.isOpen()) {
            qds.close();
        }

        // Captions and widths are set again after each reopen, matching initTableItem. The whole
        // data set is then made read-only so the item grid cannot change item rows.
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString()));
        qds.open();     
        qds.getColumn(0).setCaption("Kode Item");
        qds.getColumn(0).setWidth(9);
        qds.getColumn(0).setEditable(false);      
        qds.getColumn(1).setCaption("Nama Item");
        qds.getColumn(1).setWidth(25);
        qds.getColumn(1).setEditable(false);
        qds.setEditable(false);

        if (dsv.isOpen()) {
            dsv.close();
        }

        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();
        
        if (qdsG.isOpen()) {
            qdsG.close();
        }

        // qdsG is reopened the same way. Every row comes back with use false and pilih true, so
        // earlier ticks and bulk results are replaced on each refresh, and a bulk action applies
        // to every listed item unless the user unticks it.
        qdsG.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), queryGrup.toString()));
        qdsG.open();
        qdsG.getColumn(0).setCaption("Kode Item");
        qdsG.getColumn(0).setWidth(9);
        qdsG.getColumn(0).setEditable(false);      
        qdsG.getColumn(1).setCaption("Nama Item");
        qdsG.getColumn(1).setWidth(24);
        qdsG.getColumn(1).setEditable(false);
        qdsG.getColumn(2).setCaption("Proses");
        qdsG.getColumn(2).setWidth(5);
        qdsG.getColumn(2).setEditable(false);
        qdsG.getColumn(3).setCaption("Pilih");
        qdsG.getColumn(3).setWidth(5);
        qdsG.getColumn(3).setEditable(true);
        
        if (dsvG.isOpen()) {
            dsvG.close();
        }
        dsvG.setStorageDataSet(qdsG.getStorageDataSet());
        dsvG.open();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        pikItGrp1 = new PikItGrp();
        cboItemType = new JCboItemType();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jFormBackgroundPanel2 = new JFormBackgroundPanel();
        jButton1 = new JButton();
        jFormBackgroundPanel3 = new JFormBackgroundPanel();
        jLabel5 = new JLabel();
        pikItem1 = new PikItem();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        jBdbTextField1 = new JBdbTextField();
        jcboKomisiRule1 = new JcboKomisiRule();
        jPanel3 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jBdbTable3 = new JBdbTable();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jPanel5 = new JPanel();
        jButton3 = new JButton();
        jButton4 = new JButton();
        pikKomisiRule1 = new pikKomisiRule();
        jFormLabel1 = new JFormLabel();
        jBToolbar1 = new JBToolbar();
        jBStatusbarDialog1 = new JBStatusbarDialog();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.BLACK)); // NOI18N
        jPanel1.setOpaque(false);

        jLabel1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel1.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jLabel1.text")); // NOI18N

        jLabel4.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel4.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jLabel4.text")); // NOI18N

        pikItGrp1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        pikItGrp1.setOpaque(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cboItemType, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pikItGrp1, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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

        jPanel2.setBackground(new Color(204, 204, 204));

        jSplitPane1.setDividerLocation(380);

        // The item grid reads dsv and cannot be edited or appended to. Moving its selection moves
        // dsv, which fires the navigation listener that refilters the rule rows.
        jBdbTable1.setDataSet(dsv);
        jBdbTable1.setEditable(false);
        jBdbTable1.setEnabledAppendRow(false);
        jScrollPane1.setViewportView(jBdbTable1);

        jSplitPane1.setLeftComponent(jScrollPane1);

        jButton1.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel5.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel5.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jLabel5.text")); // NOI18N

        pikItem1.setColumnName(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.pikItem1.columnName")); // NOI18N
        // pikItem1, jBdbTextField1 and jcboKomisiRule1 are all bound to the rule data set, so they
        // show and edit whichever rule row is current after filtering.
        pikItem1.setDataSet(itemkomisiRule.getDataSet());
        pikItem1.setEditable(false);
        pikItem1.setOpaque(false);
        pikItem1.setVisibleClear(false);

        jLabel3.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel3.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jLabel3.text")); // NOI18N

        jLabel6.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel6.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jLabel6.text")); // NOI18N

        jBdbTextField1.setEditable(false);
        jBdbTextField1.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jBdbTextField1.text")); // NOI18N
        jBdbTextField1.setColumnName(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jBdbTextField1.columnName")); // NOI18N
        jBdbTextField1.setDataSet(itemkomisiRule.getDataSet());

        jcboKomisiRule1.setColumnName(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jcboKomisiRule1.columnName_1")); // NOI18N
        jcboKomisiRule1.setDataSet(itemkomisiRule.getDataSet());

        GroupLayout jFormBackgroundPanel3Layout = new GroupLayout(jFormBackgroundPanel3);
        jFormBackgroundPanel3.setLayout(jFormBackgroundPanel3Layout);
        jFormBackgroundPanel3Layout.setHorizontalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5, GroupLayout.Alignment.TRAILING))
                .addGap(2, 2, 2)
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBdbTextField1, GroupLayout.PREFERRED_SIZE, 313, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcboKomisiRule1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jFormBackgroundPanel3Layout.setVerticalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcboKomisiRule1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(jBdbTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        GroupLayout jFormBackgroundPanel2Layout = new GroupLayout(jFormBackgroundPanel2);
        jFormBackgroundPanel2.setLayout(jFormBackgroundPanel2Layout);
        jFormBackgroundPanel2Layout.setHorizontalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jFormBackgroundPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jFormBackgroundPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jFormBackgroundPanel2Layout.createSequentialGroup()
                        .addGap(0, 466, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jFormBackgroundPanel2Layout.setVerticalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jFormBackgroundPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(101, Short.MAX_VALUE))
        );

        jSplitPane1.setRightComponent(jFormBackgroundPanel2);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 981, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                .addGap(11, 11, 11))
        );

        jTabbedPane1.addTab(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jPanel2.TabConstraints.tabTitle_1"), jPanel2); // NOI18N

        jPanel3.setBackground(new Color(204, 204, 204));

        // The multi-item grid reads dsvG with row appending off. Per the column settings, only the
        // pilih column is editable.
        jBdbTable3.setDataSet(dsvG);
        jBdbTable3.setEnabledAppendRow(false);
        jScrollPane3.setViewportView(jBdbTable3);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setOpaque(false);

        jLabel2.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel2.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jLabel2.text")); // NOI18N

        jPanel5.setOpaque(false);

        jButton3.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jButton3.text")); // NOI18N
        jButton3.setPreferredSize(new Dimension(98, 25));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jButton4.text")); // NOI18N
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addGap(0, 236, Short.MAX_VALUE)
                .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButton4))
        );

        pikKomisiRule1.setOpaque(false);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(pikKomisiRule1, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE))))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pikKomisiRule1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 174, Short.MAX_VALUE)))
                .addContainerGap())
        );

        jTabbedPane1.addTab(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jPanel3.TabConstraints.tabTitle_1"), jPanel3); // NOI18N

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE))
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );

        jTabbedPane1.getAccessibleContext().setAccessibleName(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRule.jPanel2.TabConstraints.tabTitle")); // NOI18N

        jFormLabel1.setText(NbBundle.getMessage(FrmItemKomisiRuleNotUsed.class, "FrmItemKomisiRuleNotUsed.jFormLabel1.text")); // NOI18N

        // Delete, open, print and void are turned off. The listener below forwards only new, save,
        // cancel and refresh, and leaves the other callbacks empty.
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableVoid(false);
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarNewPerformed(evt);
            }
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
            }
            public void toolbarSavePerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarSavePerformed(evt);
            }
            public void toolbarCancelPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarCancelPerformed(evt);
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
            .addComponent(jBStatusbarDialog1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(15, 15, 15)
                .addComponent(jBStatusbarDialog1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        doAdd();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jBToolbar1ToolbarRefreshPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarRefreshPerformed
       doRefresh();
    }//GEN-LAST:event_jBToolbar1ToolbarRefreshPerformed

    private void jBToolbar1ToolbarSavePerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarSavePerformed
       doSave();
    }//GEN-LAST:event_jBToolbar1ToolbarSavePerformed

    /**
     * Replaces the rules of every ticked item. The filter is lifted so doRemoveGroup can reach all
     * rule rows, the existing rows of ticked items are deleted, and then one new row with the
     * picked rule is added per ticked grid row. The filter is restored at the end.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        setNotFilter(true);
        doRemoveGroup();
        doAddGrup();
        setNotFilter(false);        
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Deletes all rule rows of the ticked items without adding new ones. As in doRemoveGroup, use
     * is set true on each ticked row.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        setNotFilter(true);
        doRemoveGroup();
        setNotFilter(false);
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarNewPerformed
        doNew();
    }//GEN-LAST:event_jBToolbar1ToolbarNewPerformed

    private void jBToolbar1ToolbarCancelPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarCancelPerformed
        doCancel();
    }//GEN-LAST:event_jBToolbar1ToolbarCancelPerformed

    /**
     * The filter is lifted for the save and restored on both the success path and the error path.
     * The frame returns to state 0 only after saveChanges succeeds, so a failed save leaves the
     * current mode unchanged.
     */
    @Override
    public void doSave() {
         try {
            setNotFilter(true);
            itemkomisiRule.saveChanges();
            setNotFilter(false);
            UIMgr.showMessageDialog("Saved, OK !", this);
            state.setState(0);
        } catch (Exception ex) {
            setNotFilter(false);
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    /**
     * Editing is not offered by this form; both doEdit variants throw
     * UnsupportedOperationException.
     */
    @Override
    public void doEdit() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public void doEdit(String itemid) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Reruns both item queries, then reloads the rule rows. A load failure is printed, and the
     * item lists stay refreshed.
     */
    @Override
    public void doRefresh() {
        Refresh();
        
         try{
            itemkomisiRule.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        
    }

    /**
     * Adds one rule row holding the itemid selected in dsv, but only when the rule data set
     * reports no rows. While notFilter is false that data set is filtered to the selected item, so
     * an item that already shows a rule row gets no second one.
     */
    private void doAdd() {
        DataSet ds = itemkomisiRule.getDataSet();
        if (ds.getRowCount() == 0) {
            // The new row carries only the itemid. The rule is then chosen through jcboKomisiRule1
            // or the grid editor in the detail panel.
            DataRow dr = new DataRow(ds);
            dr.setString("itemid", dsv.getString("itemid"));
            ds.addRow(dr);
        }        
    }
    
    /**
     * Reads the rule picked in pikKomisiRule1 once, then visits every dsvG row. A ticked row with
     * a non-empty code gets a new rule row and has use set true; any other row has use set false.
     * Example: rows ticked true, false, true with a code picked give two new rows and use values
     * true, false, true. With no code picked, nothing is added and every use becomes false.
     */
    private void doAddGrup() {
        DataSet ds = itemkomisiRule.getDataSet();
        String ruleCode = pikKomisiRule1.getKeyValue();
        for (int i = 0; i < dsvG.rowCount(); i++) {
            // goToRow moves the view cursor, so the get and set calls below act on row i.
            dsvG.goToRow(i);           
                if (dsvG.getBoolean("pilih") && ruleCode != null && ruleCode.length() > 0) {
                    DataRow dr = new DataRow(ds);
                    dr.setString("itemid", dsvG.getString("itemid"));                
                    // The stored rule id is the one KomisiRuleList returns for the picked code,
                    // not the code text itself.
                    dr.setLong("komisiruleid", KomisiRuleList.getInstance().getRuleID(ruleCode));                
                    ds.addRow(dr);
                    dsvG.setBoolean("use", true);
                }else{                   
                    dsvG.setBoolean("use", false); 
                }           
        }        
    }
    
    /**
     * For each ticked dsvG row, scans the whole rule data set and deletes every row whose itemid
     * matches, ignoring case. Callers lift the row filter first so that rows of items other than
     * the one selected in dsv can be reached.
     */
    private void doRemoveGroup() {
        DataSet ds = itemkomisiRule.getDataSet();
        for (int i = 0; i < dsvG.rowCount(); i++) {
            dsvG.goToRow(i); 
            if (dsvG.getBoolean("pilih")) {
                for (int j = 0; j < ds.rowCount(); j++) {
                    ds.goToRow(j);
                    if (dsvG.getString("itemid").equalsIgnoreCase(ds.getString("itemid"))) {                                                   
                        ds.deleteRow();                    
                        // After deleteRow the next row moves into index j, so j is stepped back to
                        // examine it. Example: rows A, A, B with A ticked: j=0 deletes the first
                        // A, j goes back and becomes 0 again and deletes the second A, then B at
                        // index 0 stays, and the loop ends with one row.
                        j--;
                    }
                }
                    // use is set true for every ticked row, whether or not any rule row was found
                    // for it.
                    dsvG.setBoolean("use", true);                
            }else{
               dsvG.setBoolean("use", false); 
            }
        }  
    }
    
    /**
     * Counts the non-null komisiruleid values stored in itemkomisirule for the given itemid and
     * returns true when there is at least one. It queries the database directly, so unsaved rows
     * in the rule data set are not counted.
     */
    private boolean RuleExist(String itemid) {
        QueryDataSet qdsX = new QueryDataSet();
        StringBuilder query = new StringBuilder("Select count(komisiruleid) as jum from itemkomisirule where itemid= "+BHelp.QuoteSingle(itemid));
        if (qdsX.isOpen()) {
            qdsX.close();
        }
        
        qdsX.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString()));
        qdsX.open();   
        if (qdsX.getLong("jum")>=1) {
            return true;
        }
        return false;
    }
    
    /**
     * refilter runs the row filter again at once, so the new flag value takes effect before the
     * caller's next step.
     */
    private void setNotFilter(boolean b) {
        notFilter = b;
        itemkomisiRule.getDataSet().refilter();
    }

    /**
     * Same action as the toolbar refresh, but reachable even while the toolbar refresh button is
     * disabled.
     */
    protected void f5Action() {
        doRefresh();
    }

    /**
     * Asks for an item-name search term and refreshes only when the term is non-blank. The finally
     * block clears the term, so it narrows that one refresh and later refreshes list items without
     * it. A cancelled prompt returns null and refreshes nothing. The blank test trims, but the
     * untrimmed text goes into the LIKE pattern.
     */
    protected void f1Action() {
         try {
            itemdesc = JOptionPane.showInputDialog(this, "Masukkan nama item");
            if (null != itemdesc && itemdesc.trim().length() > 0) {                
                doRefresh();
            }
        } finally {
            itemdesc = null;
        }
    }

    /**
     * Same flow as f1Action, for the itemid term. For example, entering 10 lists, for that one
     * refresh, items whose code contains 10.
     */
    protected void f2Action() {
         try {
            itemid = JOptionPane.showInputDialog(this, "Masukkan kode item");
            if (null != itemid && itemid.trim().length() > 0) {                
                 doRefresh();
            }
        } finally {
            itemid = null;
        }
    }

    @Override
    public JInternalFrame getFrame() {
         return this;
    }

    /**
     * Only switches the mode back to 0, which disables the editing panels. It does not reload or
     * change the rule data set.
     */
    @Override
    public void doCancel() {
        state.setState(0);
    }

    /**
     * Enters state 1 first, which enables the panels. It then replaces both item lists with their
     * initial queries and resets the pickers and the current rule row. The rule data set itself is
     * not reloaded.
     */
    @Override
    public void doNew() {        
        state.setState(1);
        initTableMultiItem();
        initTableItem();
        initElementForm();
    }
    
    /**
     * Handles only the state property. States 1 and 2 enable the detail panels, the multi-item
     * grid, the toolbar refresh and the item grid. Any other value, including 0, disables all of
     * them, so the toolbar refresh is available only while editing.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equalsIgnoreCase("state")) {
            if (state.getState() == 2 || state.getState() == 1) {
                setEnabledPanel(true);
                jBToolbar1.setEnableRefresh(true);
                jBdbTable1.setEnabled(true);
            } else {
                setEnabledPanel(false); 
                jBToolbar1.setEnableRefresh(false);
                jBdbTable1.setEnabled(false);
            }
        }        
    }
    
    
    /**
     * Runs on each move of the dsv cursor and reapplies the rule filter, so the detail widgets
     * follow the item selected in jBdbTable1. Errors are printed rather than thrown.
     */
    private class ItemNavigationListener implements NavigationListener {
        @Override
        public void navigated(NavigationEvent ne) {
            try {
                itemkomisiRule.getDataSet().refilter();
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    } 
    
    /**
     * Decides for each rule row whether it is visible. With notFilter true, or with no current
     * itemid in dsv, every row is added; otherwise only rows whose itemid equals the selected one,
     * ignoring case. Example: with A01 selected, rows a01 and A01 stay and B02 is hidden.
     */
    private class ItemKomisiFilterListener implements RowFilterListener{
        @Override
        public void filterRow(ReadRow readRow, RowFilterResponse response) {
            // The selected itemid is read from dsv on every call rather than cached, which is why
            // each navigation has to trigger a refilter.
            String itemid = dsv.getString("itemid");
            if (itemid != null && !notFilter) {
                if (readRow.getString("itemid").equalsIgnoreCase(itemid)) {
                    response.add();
                } else {
                    response.ignore();
                }
            } else {
                response.add();
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCboItemType cboItemType;
    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable3;
    private JBdbTextField jBdbTextField1;
    private JButton jButton1;
    private JButton jButton3;
    private JButton jButton4;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormBackgroundPanel jFormBackgroundPanel2;
    private JFormBackgroundPanel jFormBackgroundPanel3;
    private JFormLabel jFormLabel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    private JTabbedPane jTabbedPane1;
    private JcboKomisiRule jcboKomisiRule1;
    private PikItGrp pikItGrp1;
    private PikItem pikItem1;
    private pikKomisiRule pikKomisiRule1;
    // End of variables declaration//GEN-END:variables

}
