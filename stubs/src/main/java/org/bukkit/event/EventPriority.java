// Stand-in for the Paper API: handlers run in this order, NORMAL before HIGH.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Paper has six levels, from LOWEST to MONITOR; only two exist here.
     */
    NORMAL, HIGH
}
