/*
 * Stand-in for Borland DataExpress NavigationListener (not served by any registry): told when the
 * cursor of a data set moves to another row.
 */
package com.borland.dx.dataset;

import java.util.EventListener;

public interface NavigationListener extends EventListener {

    void navigated(NavigationEvent event);
}
