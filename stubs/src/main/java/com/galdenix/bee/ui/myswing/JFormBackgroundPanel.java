/*
 * Stand-in for the host program's class com.galdenix.bee.ui.myswing.JFormBackgroundPanel (the host
 * is not rebuilt): the background panel of a form.
 */
package com.galdenix.bee.ui.myswing;

import java.awt.Color;

import javax.swing.JPanel;

public class JFormBackgroundPanel extends JPanel {

    public JFormBackgroundPanel() {
        setBackground(new Color(230, 235, 240));
    }
}
