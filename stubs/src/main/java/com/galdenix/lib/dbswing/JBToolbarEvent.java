/*
 * Stand-in for the maker's library class com.galdenix.lib.dbswing.JBToolbarEvent (not served by
 * any registry): a toolbar button was pressed.
 */
package com.galdenix.lib.dbswing;

import java.util.EventObject;

public class JBToolbarEvent extends EventObject {

    public JBToolbarEvent(JBToolbar source) {
        super(source);
    }
}
