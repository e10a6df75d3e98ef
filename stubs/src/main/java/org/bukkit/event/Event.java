// Stand-in for the Paper API: what PluginManager.callEvent hands to the listeners.
package org.bukkit.event;

public abstract class Event {
}
