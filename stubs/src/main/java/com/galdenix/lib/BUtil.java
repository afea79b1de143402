/*
 * Stand-in for the maker's library class com.galdenix.lib.BUtil (not served by any registry):
 * Swing helpers.
 */
package com.galdenix.lib;

import java.awt.Component;
import java.awt.Container;

public final class BUtil {

    private BUtil() {
    }

    /** Enables or disables the panel and every component inside it. */
    public static void setEnabledPanel(Container panel, boolean enabled) {
        panel.setEnabled(enabled);
        for (Component component : panel.getComponents()) {
            if (component instanceof Container) {
                setEnabledPanel((Container) component, enabled);
            } else {
                component.setEnabled(enabled);
            }
        }
    }
}
