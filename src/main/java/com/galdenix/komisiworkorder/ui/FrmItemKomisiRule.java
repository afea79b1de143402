/*
 * Maintains which commission rules apply to which items, in an internal frame with two tabs. The
 * first tab pairs an item list with a grid of rule rows. Moving through the item list refilters
 * the rule rows so that only the current item's rules show. The second tab lists selectable items,
 * so that one picked rule can be added to, or removed from, all checked items at once. Both tabs
 * edit the same rule table, which is saved through the toolbar. A shared `notFilter` flag lets
 * save and group removal work on every rule row, and the `BdbState` value (0, or 1/2) enables or
 * disables the whole panel.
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
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.security.BAuthMgr;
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
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrmItemKomisiRule extends InternalFrameBrowse implements ItemkomisiRuleForm, PropertyChangeListener {

    /**
     * Item list behind the left grid of the first tab; `Refresh` rebuilds its query each time, and
     * the rule filter reads the current row of `dsv`.
     */
    QueryDataSet qds = new QueryDataSet();
    DataSetView dsv = new DataSetView();
    /**
     * Item list behind the second tab. Besides the item columns it carries the computed flags
     * `pilih` (checked by the user) and `use` (set by the group add/remove loops).
     */
    QueryDataSet qdsG = new QueryDataSet();
    DataSetView dsvG = new DataSetView();
    private static final Logger logger = LoggerFactory.getLogger(FrmItemKomisiRule.class);
    /**
     * Rule rows shared by the right grid of the first tab and by the group operations of the
     * second tab; `doSave` persists them.
     */
    ItemKomisiRule itemkomisiRule = (ItemKomisiRule) BTableProvider.createTable(ItemKomisiRule.class);
    Item item = (Item) BTableProvider.createTable(Item.class);
    /**
     * Read once per frame; when false, both item queries get the extra `_xt` condition.
     */
    private final boolean showHiddenItem = Reg.getInstance().getValueBooleanDefaultTrue("SHOW_HIDDENITEM");
    /**
     * While true, `ItemKomisiFilterListener` lets every rule row through. Each place that sets it
     * calls `refilter` before its work and resets it afterwards.
     */
    private boolean notFilter = false;
    /**
     * One-shot search terms. `f2Action`/`f1Action` set them for a single `Refresh`, and their
     * `finally` blocks clear them again.
     */
    private String itemid = null;
    private String itemdesc = null;
    /**
     * Form mode watched by `propertyChange`: 1 or 2 enable the panel and refresh, any other value
     * disables them.
     */
    private final BdbState state = new BdbState();
    private static final String OBJID = "92KMS2";

    /** Creates new form FrmItemKomisiRule */
    public FrmItemKomisiRule() {

        // Must run first, because every init method below uses components created here.
        // `initListener` comes after the tables are set up, and `initForm` puts the frame in state
        // 0 last.
        initComponents();
        
        initLang();
        initTableKomisiRule();
        initTableItem();
        initTableMultiItem();

        initForm();
        initListener();
    }

    private void initLang() {
        setTitle("Aturan Komisi Item | Komisi Work Order");
    }

    /**
     * inisialisasi awal dari status form toolbar dan event handlernya
     */
    private void initForm() {
        jBToolbar1.setState(state);
        // Registered before `setState(0)` so that later state changes reach `propertyChange`; the
        // explicit disable calls below set the same result directly.
        state.addPropertyChangeListener("state", this);
        state.setState(0);
        BUtil.setEnabledPanel(jFormBackgroundPanel1, false);
        // Refresh stays off until New moves the state to 1, so the item queries do not run on an
        // idle form.
        jBToolbar1.setEnableRefresh(false);
        jBToolbar1.setObjid(OBJID);
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
    
    }

    //<editor-fold defaultstate="collapsed" desc="table komisi rule">
    private void initTableKomisiRule() {
        // Columns are addressed by position, so the captions and editability assume this column
        // order in the rule table. Only column 1, the rule, is editable: it uses a combo editor
        // and a custom renderer, while name and expression are shown read-only.
        DataSet ds = this.itemkomisiRule.getDataSet();
        ds.getColumn(0).setCaption("Kode Item");
        ds.getColumn(0).setEditable(false);
        ds.getColumn(0).setWidth(12);
        ds.getColumn(1).setCaption("Kode Aturan");
        ds.getColumn(1).setEditable(true);
        ds.getColumn(1).setWidth(14);
        ds.getColumn(1).setItemEditor(
                new BCellEditorCustomLong(new JcboKomisiRule()));
        ds.getColumn(1).setItemPainter(new KomisiRuleRenderer());
        ds.getColumn(2).setCaption("Nama Aturan");
        ds.getColumn(2).setEditable(false);
        ds.getColumn(2).setWidth(22);
        ds.getColumn(3).setCaption("Expression");
        ds.getColumn(3).setEditable(false);
        ds.getColumn(3).setWidth(16);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="initTableItem">
    private void initTableItem() {
        // Rebinds `jBdbTable1` from `dsv`, which `initComponents` set, to the Item table.
        // `doRefresh` binds it back to `dsv` before loading.
        jBdbTable1.setDataSet(item.getDataSet());
        DataSet ds = this.item.getDataSet();
        // Every column is hidden and made read-only first, so that only `itemid` and `itemdesc`
        // become visible below, whatever else the Item table holds.
        for (int i = 0; i < ds.getColumnCount(); i++) {
            ds.getColumn(i).setVisible(0);
            ds.getColumn(i).setEditable(false);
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
        try {
            // Navigation on `dsv` triggers the refilter, and the filter listener decides row by
            // row. Both must be registered for the right grid to follow the selected item.
            this.dsv.addNavigationListener(new ItemNavigationListener());
            this.itemkomisiRule.getDataSet().addRowFilterListener(new ItemKomisiFilterListener());
        } catch (TooManyListenersException ex) {
            // `TooManyListenersException` is only printed, so the frame still opens, but its rules
            // grid will not follow the item selection.
            Exceptions.printStackTrace(ex);
        }
    }
    //</editor-fold>

    /**
     * table multi item
     */
    private void initTableMultiItem() {
        // Initial query for the second tab: it matches only items whose description is null, and
        // `Refresh` later replaces it with the filtered item list. The computed columns make every
        // row start checked (`pilih` true) and unprocessed (`use` false).
        StringBuilder queryGrup = new StringBuilder("SELECT itemid, itemdesc, ");
        queryGrup.append("false as use, ");
        queryGrup.append("true as pilih ");
        queryGrup.append("FROM item WHERE itemdesc IS null");
        // Closing first lets this method run again from `doNew` on an already open dataset.
        if (qdsG.isOpen()) {
            qdsG.close();
        }
        qdsG.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), queryGrup.toString()));
        qdsG.open();

        qdsG.getColumn("itemid").setCaption("Kode Item");
        qdsG.getColumn("itemid").setWidth(9);
        qdsG.getColumn("itemid").setEditable(false);
        qdsG.getColumn("itemdesc").setCaption("Nama Item");
        qdsG.getColumn("itemdesc").setWidth(24);
        qdsG.getColumn("itemdesc").setEditable(false);

        // Only `pilih` is user-editable. `use` is a result column written by
        // `doAddGrup`/`doRemoveGroup`.
        qdsG.getColumn("use").setCaption("Proses");
        qdsG.getColumn("use").setWidth(5);
        qdsG.getColumn("use").setEditable(false);
        qdsG.getColumn("pilih").setCaption("Pilih");
        qdsG.getColumn("pilih").setWidth(5);
        qdsG.getColumn("pilih").setEditable(true);

        if (dsvG.isOpen()) {
            dsvG.close();
        }
        // The view shares `qdsG`'s storage, so checks made in `jBdbTable3` are the values the
        // group loops read.
        dsvG.setStorageDataSet(qdsG.getStorageDataSet());
        dsvG.open();
    }

    private void initElementForm() {
        pikItGrp1.setKeyValue(null);
        pikKomisiRule1.setKeyValue(null);
        cboItemType.setKeyValue(null);
    }

    private void RefreshItem() {
        try {
            StringBuffer filter = new StringBuffer();
            if (!showHiddenItem) {
                JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1')) ");
            }
            if (pikItGrp1.getKeyValue() != null) {
                JBSQL.ANDFilter(filter, String.format("fitgrpin(itemid, %s)", BHelp.QuoteSingle(pikItGrp1.getKeyValue())));
            }
            JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);
            this.item.Load(filter.toString());
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Builds one WHERE filter and applies it to two queries: the plain item list (`qds`) and the
     * same items with `use`/`pilih` flags (`qdsG`). Both tabs therefore always show the same set
     * of items.
     */
    private void Refresh() {
        StringBuffer query = new StringBuffer("SELECT itemid, itemdesc FROM item");
        StringBuffer queryGrup = new StringBuffer("SELECT itemid, itemdesc, ");
        queryGrup.append("false as use, ");
        queryGrup.append("true as pilih ");
        queryGrup.append("FROM item");
        StringBuffer filter = new StringBuffer();
        // With a group chosen, only items for which `fitgrpin(itemid, group)` holds are kept.
        if (pikItGrp1.getKeyValue() != null) {
            JBSQL.ANDFilter(filter, String.format("fitgrpin(itemid, %s)", BHelp.QuoteSingle(pikItGrp1.getKeyValue())));
        }
        JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);
        // With hidden items off, a row is dropped only when `_xt` is true AND its `itemid` is '0'
        // or '-1'. For example, `itemid` '0' with `_xt` true is excluded, but '0' with `_xt` false
        // is kept.
        if (!showHiddenItem) {
            JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1'))");
        }
        // user input is embedded in a string literal, so single quotes are doubled
        if (itemid != null && itemid.length() > 0) {
            JBSQL.ANDFilter(filter, " UPPER(itemid) like UPPER('%" + itemid.replace("'", "''") + "%')");
        }
        if (itemdesc != null && itemdesc.length() > 0) {
            JBSQL.ANDFilter(filter, " UPPER(itemdesc) like UPPER('%" + itemdesc.replace("'", "''") + "%')");
        }
        // Inactive items are always excluded, regardless of the other criteria.
        JBSQL.ANDFilter(filter, "active=TRUE");
        JBSQL.setWHERE(query, filter);
        JBSQL.setWHERE(queryGrup, filter);
        // `qds` is closed, given the new query, reopened and only then attached to `dsv`, so the
        // view never points at a stale query.
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString()));
        qds.open();

        qds.getColumn("itemid").setCaption("Kode Item");
        qds.getColumn("itemid").setWidth(9);
        qds.getColumn("itemid").setEditable(false);
        qds.getColumn("itemdesc").setCaption("Nama Item");
        qds.getColumn("itemdesc").setWidth(25);
        qds.getColumn("itemdesc").setEditable(false);
        // The item list is for selection only; rule edits happen in the rule table.
        qds.setEditable(false);
        if (dsv.isOpen()) {
            dsv.close();
        }
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();

        // Same close, query, open and view-reattach sequence for the second tab. The column setup
        // is repeated after each open, with the same values as in `initTableMultiItem`.
        if (qdsG.isOpen()) {
            qdsG.close();
        }
        qdsG.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), queryGrup.toString()));
        qdsG.open();

        qdsG.getColumn("itemid").setCaption("Kode Item");
        qdsG.getColumn("itemid").setWidth(9);
        qdsG.getColumn("itemid").setEditable(false);
        qdsG.getColumn("itemdesc").setCaption("Nama Item");
        qdsG.getColumn("itemdesc").setWidth(24);
        qdsG.getColumn("itemdesc").setEditable(false);

        qdsG.getColumn("use").setCaption("Proses");
        qdsG.getColumn("use").setWidth(5);
        qdsG.getColumn("use").setEditable(false);
        qdsG.getColumn("pilih").setCaption("Pilih");
        qdsG.getColumn("pilih").setWidth(5);
        qdsG.getColumn("pilih").setEditable(true);
        if (dsvG.isOpen()) {
            dsvG.close();
        }
        dsvG.setStorageDataSet(qdsG.getStorageDataSet());
        dsvG.open();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        pikItGrp1 = new PikItGrp();
        cboItemType = new JCboItemType();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jScrollPane2 = new JScrollPane();
        jBdbTable2 = new JBdbTable();
        jButton3 = new JButton();
        jPanel6 = new JPanel();
        jPanel3 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jBdbTable3 = new JBdbTable();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        pikKomisiRule1 = new pikKomisiRule();
        jPanel5 = new JPanel();
        jButton2 = new JButton();
        jButton4 = new JButton();
        jLabel28 = new JLabel();
        jLabel29 = new JLabel();
        jFormLabel1 = new JFormLabel();
        jBToolbar1 = new JBToolbar();
        jBStatusbarDialog1 = new JBStatusbarDialog();
    
        // Lays out a filter panel (item group and item type) above a tabbed pane. Tab one holds
        // the item/rule split grids, and tab two holds the multi-item grid with the rule picker
        // and add/remove buttons. Toolbar and status bar frame the content pane.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jPanel1.border.title"))); // NOI18N
        jPanel1.setOpaque(false);

        jLabel1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel1.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel1.text")); // NOI18N

        jLabel4.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel4.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel4.text")); // NOI18N

        pikItGrp1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
        pikItGrp1.setOpaque(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel1, Alignment.TRAILING)
                        .addComponent(jLabel4, Alignment.TRAILING))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(cboItemType, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pikItGrp1, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(pikItGrp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(cboItemType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4))
                    .addGap(0, 12, Short.MAX_VALUE))
        );

        jPanel2.setBackground(new Color(204, 204, 204));

        jButton1.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Left side is the item list (`dsv`), right side is the rule rows of the current item.
        jSplitPane1.setDividerLocation(380);

        jBdbTable1.setDataSet(dsv);
        // Users cannot edit or append items here; rule rows are added only through `doAdd`.
        jBdbTable1.setEditable(false);
        jBdbTable1.setEnabledAppendRow(false);
        jScrollPane1.setViewportView(jBdbTable1);

        jSplitPane1.setLeftComponent(jScrollPane1);

        jBdbTable2.setDataSet(this.itemkomisiRule.getDataSet());
        // Appending from the grid is off, so new rule rows come only from `doAdd` or `doAddGrup`,
        // both of which set `itemid`.
        jBdbTable2.setEnabledAppendRow(false);
        jScrollPane2.setViewportView(jBdbTable2);

        jSplitPane1.setRightComponent(jScrollPane2);

        jButton3.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jButton3.text")); // NOI18N
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 289, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 14, Short.MAX_VALUE)
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 891, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(307, 307, 307)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(307, Short.MAX_VALUE))
                )
        );
        // Keeps the add and remove buttons the same width.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton1, jButton3});

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jButton1)
                        .addComponent(jButton3))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                    .addGap(11, 11, 11)
                )
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(126, 126, 126)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(140, Short.MAX_VALUE))
                )
        );

        jTabbedPane1.addTab(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        jPanel3.setBackground(new Color(204, 204, 204));

        // Grid for the second tab; its `pilih` column is the check box read by the group
        // operations.
        jBdbTable3.setDataSet(dsvG);
        jBdbTable3.setEnabledAppendRow(false);
        jScrollPane3.setViewportView(jBdbTable3);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setOpaque(false);

        jLabel2.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel2.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel2.text")); // NOI18N

        pikKomisiRule1.setOpaque(false);

        jPanel5.setOpaque(false);

        jButton2.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jButton2.text")); // NOI18N
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton4.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jButton4.text")); // NOI18N
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButton2)
                    .addComponent(jButton4))
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                            .addComponent(jLabel2)
                            .addPreferredGap(ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                            .addComponent(pikKomisiRule1, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap()
                        )
                        .addGroup(jPanel4Layout.createSequentialGroup()
                            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGap(29, 29, 29))
                    )
                )
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addComponent(pikKomisiRule1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel28.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 10));
        jLabel28.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel28.text")); // NOI18N
        // These two labels act as clickable links that check or uncheck every row of the second
        // tab.
        jLabel28.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel28checkAllItems(evt);
            }
        });

        jLabel29.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 10));
        jLabel29.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel29.text")); // NOI18N
        jLabel29.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel29uncheckAllItems(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 488, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, Short.MAX_VALUE))
                    )
                    .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 152, Short.MAX_VALUE))
                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap()
                )
        );

        jTabbedPane1.addTab(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jPanel3.TabConstraints.tabTitle"), jPanel3); // NOI18N

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jTabbedPane1))
                    .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jTabbedPane1)
                    .addContainerGap())
        );

        jFormLabel1.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jFormLabel1.text")); // NOI18N

        // Delete, help, open, print and void are disabled. The listener only forwards cancel, new,
        // refresh and save; open, void, edit, delete and print are empty.
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableHelp(false);
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableVoid(false);
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
            }
            public void toolbarCancelPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarCancelPerformed(evt);
            }
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarNewPerformed(evt);
            }
            public void toolbarVoidPerformed(JBToolbarEvent evt) {
            }
            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarRefreshPerformed(evt);
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
            }
            public void toolbarDeletePerformed(JBToolbarEvent evt) {
            }
            public void toolbarSavePerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarSavePerformed(evt);
            }
            public void toolbarPrintPerformed(JBToolbarEvent evt) {
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jBToolbar1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jBStatusbarDialog1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addGap(7, 7, 7)
                    .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(15, 15, 15)
                    .addComponent(jBStatusbarDialog1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * Adds a rule row for the item currently selected on the left.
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

    private void jButton2ActionPerformed(ActionEvent evt) {
        doAddGrup();
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        // Lifts the filter so that `doRemoveGroup` scans the rule rows of every item, not only the
        // current item's. It then restores the filter, so the right grid again shows just the
        // selected item.
        this.notFilter = true;
        this.itemkomisiRule.getDataSet().refilter();
        doRemoveGroup();
        this.notFilter = false;
        this.itemkomisiRule.getDataSet().refilter();
    }

    private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {
        doNew();
    }

    private void jBToolbar1ToolbarCancelPerformed(JBToolbarEvent evt) {
        doCancel();
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        doRemove();
    }

    /**
     * Uncheck-all label handler; all rows of the second tab get `pilih` false.
     */
    private void jLabel29uncheckAllItems(MouseEvent evt) {
      setAllState(false);
    }

    private void jLabel28checkAllItems(MouseEvent evt) {
       setAllState(true);
    }

    @Override
    public void doSave() {
        try {
            // Shows all rule rows before `saveChanges`, then restores the per-item filter; only a
            // successful save moves the state back to 0.
            this.notFilter = true;
            itemkomisiRule.getDataSet().refilter();
            itemkomisiRule.saveChanges();
            this.notFilter = false;
            itemkomisiRule.getDataSet().refilter();
            UIMgr.showMessageDialog("Saved, OK !", this);
            state.setState(0);
        } catch (Exception ex) {
            // On failure the filter is restored and the state is left unchanged, so the user keeps
            // the enabled form and the unsaved rows.
            this.notFilter = false;
            itemkomisiRule.getDataSet().refilter();
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    @Override
    public void doEdit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void doEdit(String itemid) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void doRefresh() {
        // Undoes the binding made in `initTableItem`, so the left grid shows the filtered item
        // list again.
        jBdbTable1.setDataSet(dsv);
        Refresh();
        try {
            // Loads rule rows without a filter; the row filter listener then narrows the visible
            // rows to the current item.
            itemkomisiRule.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Precondition: `dsv` is on an item row. The new row's `itemid` is copied from it, so the
     * filter keeps the row visible. The rule itself is then picked in the editable rule column.
     */
    private void doAdd() {
        DataSet ds = this.itemkomisiRule.getDataSet();
        DataRow dr = new DataRow(ds);
        dr.setString("itemid", dsv.getString("itemid"));
        ds.addRow(dr);
    }

    private void doRemove() {
        DataSet ds = this.itemkomisiRule.getDataSet();
        // Deletes the rule row currently selected in the right grid; the deletion reaches the
        // database only through `doSave`.
        ds.deleteRow();
    }

    /**
     * Adds one rule row per checked item of the second tab, all with the rule chosen in
     * `pikKomisiRule1`. For example, with three rows checked true/false/true and a rule code set,
     * two rows are added and `use` becomes true/false/true. With no rule code, nothing is added
     * and every `use` becomes false.
     */
    private void doAddGrup() {
        DataSet ds = this.itemkomisiRule.getDataSet();
        DataRow dr = new DataRow(ds);
        String ruleCode = pikKomisiRule1.getKeyValue();
        for (int i = 0; i < dsvG.rowCount(); i++) {
            dsvG.goToRow(i);
            if (dsvG.getBoolean("pilih") && ruleCode != null && ruleCode.length() > 0) {
                dr.setString("itemid", dsvG.getString("itemid"));
                // The picker yields a rule code; `KomisiRuleList` turns it into the numeric id
                // stored in `komisiruleid`.
                dr.setLong("komisiruleid", KomisiRuleList.getInstance().getRuleID(ruleCode));
                ds.addRow(dr);
                dsvG.setBoolean("use", true);
            } else {
                dsvG.setBoolean("use", false);
            }
        }
    }

    /**
     * For every checked item, deletes each rule row whose `itemid` matches (case-insensitive) and
     * whose `komisiruleid` equals the picked rule's id. It only sees all rows because
     * `jButton4ActionPerformed` disables the filter around it.
     */
    private void doRemoveGroup() {
        DataSet ds = this.itemkomisiRule.getDataSet();
        String ruleCode = pikKomisiRule1.getKeyValue();
        for (int i = 0; i < dsvG.rowCount(); i++) {
            dsvG.goToRow(i);
            if (dsvG.getBoolean("pilih") && ruleCode != null && ruleCode.length() > 0) {
                for (int j = 0; j < ds.rowCount(); j++) {
                    ds.goToRow(j);
                    if ((dsvG.getString("itemid").equalsIgnoreCase(ds.getString("itemid"))
                            && ds.getLong("komisiruleid") == KomisiRuleList.getInstance().getRuleID(ruleCode))) {
                        ds.deleteRow();
                        // After `deleteRow` the next row moves into position j, so j is stepped
                        // back to examine it. With rows A,B where A matches, A is deleted at j=0,
                        // j becomes -1, then 0, and B is checked.
                        j--;
                    }
                }
                // Marks the item as processed even if it had no matching rule row.
                dsvG.setBoolean("use", true);
            } else {
                dsvG.setBoolean("use", false);
            }
        }
    }

    protected void f5Action() {
        doRefresh();
    }

    /**
     * Prompts for part of an item description. Only a non-blank answer refreshes, and `finally`
     * clears the term so the next refresh is unfiltered again. A cancelled dialog yields null,
     * which skips the refresh.
     */
    protected void f1Action() {
        try {
            this.itemdesc = JOptionPane.showInputDialog(this, "Masukkan nama item");
            if (null != this.itemdesc && this.itemdesc.trim().length() > 0) {
                doRefresh();
            }
        } finally {
            this.itemdesc = null;
        }
    }

    /**
     * Same one-shot pattern as `f1Action`, matching on the item code instead.
     */
    protected void f2Action() {
        try {
            this.itemid = JOptionPane.showInputDialog(this, "Masukkan kode item");
            if (null != this.itemid && this.itemid.trim().length() > 0) {
                doRefresh();
            }
        } finally {
            this.itemid = null;
        }
    }

    @Override
    public JInternalFrame getFrame() {
        // Returns the frame itself so that callers of the form interface can show or place it.
        return this;
    }

    @Override
    public void doCancel() {
        // Back to state 0, which `propertyChange` turns into a disabled panel and a disabled
        // refresh button; the datasets are not touched here.
        state.setState(0);
    }

    @Override
    public void doNew() {
        // State 1 enables the panel first. The tables and the multi-item grid are then
        // re-initialised, and the group, rule and item-type pickers are cleared, so a new session
        // starts without filters.
        state.setState(1);
        initTableItem();
        initTableKomisiRule();
        initTableMultiItem();
        initElementForm();
    }

    // Group of variables
    private JCboItemType cboItemType;
    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JBdbTable jBdbTable3;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    private JTabbedPane jTabbedPane1;
    /**
     * Group picker; when set, both item queries are restricted through `fitgrpin`.
     */
    private PikItGrp pikItGrp1;
    /**
     * Rule picker read by `doAddGrup` and `doRemoveGroup`; an empty value makes both skip every
     * row.
     */
    private pikKomisiRule pikKomisiRule1;

    // End of variables declaration
    //<editor-fold defaultstate="collapsed" desc="ItemNmgt Navigationlistener">
    private class ItemNavigationListener implements NavigationListener {

        /**
         * Each move in the item list re-runs the rule filter so the right grid shows the newly
         * selected item's rules; errors are only printed.
         */
        @Override
        public void navigated(NavigationEvent ne) {
            try {
                itemkomisiRule.getDataSet().refilter();
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ItemKomisi FILTERLISTENER">
    private class ItemKomisiFilterListener implements RowFilterListener {

        @Override
        public void filterRow(ReadRow rr, RowFilterResponse rfr) {
            // The key comes from the current row of the item list, not from the row being
            // filtered, so every rule row is compared with the selected item.
            String itemid = dsv.getString("itemid");

            // With no current item (null id) or while `notFilter` is set, all rule rows pass;
            // otherwise only rows whose `itemid` equals the selected id, ignoring case, are kept.
            if (itemid == null || notFilter) {
                rfr.add();
            } else if (rr.getString("itemid").equalsIgnoreCase(itemid)) {
                rfr.add();
            } else {
                rfr.ignore();
            }
        }
    }
    //</editor-fold>

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only "state" changes matter: states 1 and 2 enable the panel and refresh, and every
        // other value, including the initial 0, disables both.
        if (evt.getPropertyName().equalsIgnoreCase("state")) {
            if (state.getState() != 2 && state.getState() != 1) {
                BUtil.setEnabledPanel(jFormBackgroundPanel1, false);
                jBToolbar1.setEnableRefresh(false);
            } else {
                BUtil.setEnabledPanel(jFormBackgroundPanel1, true);
                jBToolbar1.setEnableRefresh(true);
            }
        }
    }

    /**
     * Sets `pilih` on every row of the second tab. The current row is remembered and restored, so
     * the cursor stays where the user left it.
     */
    private void setAllState(boolean state) {
        int bookmark = dsvG.getRow();

        for (int i=0; i < dsvG.rowCount(); i++) {
            dsvG.goToRow(i);
            dsvG.setBoolean("pilih", state);
        }

        dsvG.goToRow(bookmark);
    }
}
