/*
 * Stand-in for the host program's class com.galdenix.bee.ui.UIMgr (the host is not rebuilt):
 * message and error dialogs, also logged; with no screen they are only logged.
 */
package com.galdenix.bee.ui;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UIMgr {

    private static final Logger logger = LoggerFactory.getLogger(UIMgr.class);

    private UIMgr() {
    }

    public static void showMessageDialog(String message, Component parent) {
        logger.info(message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(parent, message);
        }
    }

    public static void showErrorDialog(String message, Exception ex, Component parent, Logger log) {
        log.error(message, ex);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(parent, message + "\n" + ex.getMessage(), message, JOptionPane.ERROR_MESSAGE);
        }
    }
}
