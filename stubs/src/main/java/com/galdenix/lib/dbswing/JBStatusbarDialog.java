/*
 * Stand-in for the maker's library class com.galdenix.lib.dbswing.JBStatusbarDialog (not served by
 * any registry): the status bar at the foot of a form.
 */
package com.galdenix.lib.dbswing;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JBStatusbarDialog extends JPanel {

    public JBStatusbarDialog() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 1));
        setBorder(BorderFactory.createEtchedBorder());
        add(new JLabel(" "));
    }
}
