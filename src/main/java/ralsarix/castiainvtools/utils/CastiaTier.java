/*
 * Holds one tier setting: its key string, the item color used for it, and whether it is enabled.
 */
package ralsarix.castiainvtools.utils;

import ralsarix.castiainvtools.gui.CastiaItemColor;

public class CastiaTier {
    public String key;
    public boolean enabled;
    public CastiaItemColor color;

    public CastiaTier(String key, CastiaItemColor cic, boolean enabled) {
        this.key = key;
        this.color = cic;
        this.enabled = enabled;
    }
}
