/*
 * Stand-in for the host program's settings registry com.galdenix.bee.bl.Reg (the host is not
 * rebuilt): a setting is the system property of the same name.
 */
package com.galdenix.bee.bl;

public final class Reg {

    private static final Reg INSTANCE = new Reg();

    private Reg() {
    }

    public static Reg getInstance() {
        return INSTANCE;
    }

    /** True when the setting is unset, else whether it says true. */
    public boolean getValueBooleanDefaultTrue(String key) {
        String value = System.getProperty(key);
        return value == null || Boolean.parseBoolean(value);
    }
}
