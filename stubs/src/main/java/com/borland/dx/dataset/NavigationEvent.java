/*
 * Stand-in for Borland DataExpress NavigationEvent (not served by any registry): the cursor of a
 * data set moved.
 */
package com.borland.dx.dataset;

import java.util.EventObject;

public class NavigationEvent extends EventObject {

    public NavigationEvent(DataSet source) {
        super(source);
    }
}
