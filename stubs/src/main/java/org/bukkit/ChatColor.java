// Stand-in for Bukkit's ChatColor: only the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), RED('c'), GREEN('a'), DARK_RED('4'), WHITE('f');

    private final char code;

    private ChatColor(final char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
