/*
 * Stand-in for the maker's sign-in and rights service com.galdenix.lib.security.BAuthMgr: there
 * is no sign-in here, so every object is allowed.
 */
package com.galdenix.lib.security;

public final class BAuthMgr {

    private static final BAuthMgr DEFAULT = new BAuthMgr();

    private BAuthMgr() {
    }

    public static BAuthMgr getDefault() {
        return DEFAULT;
    }

    public boolean isAllowed(String objid) {
        return true;
    }
}
