package com.galdenix.komisiworkorder.swing;

/**
 * Picks one of the active rules by its code.
 */
public class pikKomisiRule extends JcboKomisiRule {

    /**
     * The code of the rule picked, or null.
     */
    public String getKeyValue() {
        return getSelectedIndex() < 0 ? null : ruleCodes.get(getSelectedIndex());
    }

    /**
     * Picks the rule with the code; null or an unknown code clears the pick.
     */
    public void setKeyValue(String ruleCode) {
        setSelectedIndex(Math.max(0, ruleCodes.indexOf(ruleCode)));
    }
}
