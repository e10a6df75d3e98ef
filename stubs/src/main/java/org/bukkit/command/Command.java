// Stand-in for the Paper API: a command that plugin.yml declares; the plug-in reads none of its
// members.
package org.bukkit.command;

public class Command {
}
