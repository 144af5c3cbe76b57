// Stand-in for the Bukkit API, not the real one: what the plug-in manager passes to handlers.
package org.bukkit.event;

public abstract class Event {
}
