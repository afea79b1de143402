/*
 * Stand-in for the host program's class com.galdenix.bee.ui.myswing.JFormLabel (the host is not
 * rebuilt): the title label of a form.
 */
package com.galdenix.bee.ui.myswing;

import java.awt.Font;

import javax.swing.JLabel;

public class JFormLabel extends JLabel {

    public JFormLabel() {
        setFont(getFont().deriveFont(Font.BOLD, 16f));
    }
}
