// Stand-in for the Paper API: the base of a plug-in; the Server creates and initialises it.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private Server server;
    private Logger logger;
    private Map<String, PluginCommand> commands;

    /** Called by the Server before onEnable. */
    public final void init(Server server, Logger logger, Map<String, PluginCommand> commands) {
        this.server = server;
        this.logger = logger;
        this.commands = commands;
    }

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    /** The command of that name that plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) {
        // Lookup is case-sensitive in this stub, unlike Paper, which lowercases the name.
        return commands.get(name);
    }
}
