/*
 * Stand-in for the host program's class com.galdenix.bee.ui.myswing.InternalFrameBrowse (the host
 * is not rebuilt): an internal frame whose keys F1, F2 and F5 call f1Action, f2Action and f5Action.
 */
package com.galdenix.bee.ui.myswing;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class InternalFrameBrowse extends JInternalFrame {

    public InternalFrameBrowse() {
        bind(KeyEvent.VK_F1, "f1Action", this::f1Action);
        bind(KeyEvent.VK_F2, "f2Action", this::f2Action);
        bind(KeyEvent.VK_F5, "f5Action", this::f5Action);
    }

    private void bind(int key, String name, final Runnable action) {
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(key, 0), name);
        getRootPane().getActionMap().put(name, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
    }

    protected void f1Action() {
    }

    protected void f2Action() {
    }

    protected void f5Action() {
    }
}
