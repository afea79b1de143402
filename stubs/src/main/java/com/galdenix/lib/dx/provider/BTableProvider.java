/*
 * Stand-in for the maker's library class com.galdenix.lib.dx.provider.BTableProvider (not served
 * by any registry): creates a host table class, with a post handler when one is given.
 */
package com.galdenix.lib.dx.provider;

import java.lang.reflect.InvocationTargetException;

public final class BTableProvider {

    private BTableProvider() {
    }

    public static BTable createTable(Class<? extends BTable> type) {
        return createTable(type, null);
    }

    public static BTable createTable(Class<? extends BTable> type, BPostHandler postHandler) {
        try {
            BTable table = type.getDeclaredConstructor().newInstance();
            table.setPostHandler(postHandler);
            return table;
        } catch (InvocationTargetException ex) {
            throw new IllegalStateException(ex.getCause().getMessage(), ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
