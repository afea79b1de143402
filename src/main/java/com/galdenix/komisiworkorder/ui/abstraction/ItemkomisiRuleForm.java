package com.galdenix.komisiworkorder.ui.abstraction;

import javax.swing.JInternalFrame;

/**
 * The actions of the forms that give items their commission rules.
 */
public interface ItemkomisiRuleForm {

    void doSave();

    void doEdit();

    void doEdit(String itemid);

    void doRefresh();

    void doCancel();

    void doNew();

    JInternalFrame getFrame();
}
