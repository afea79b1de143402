/*
 * Stand-in for the maker's library class com.galdenix.lib.dbswing.BdbState (not served by any
 * registry): the state of a form (0 browse, 1 new, 2 edit) as a bound property "state".
 */
package com.galdenix.lib.dbswing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class BdbState {

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        int old = this.state;
        this.state = state;
        support.firePropertyChange("state", old, state);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }
}
