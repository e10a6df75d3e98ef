// Stand-in for the Paper API: a declared command and the executor that the plug-in sets for it.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        // Null until set here; Paper defaults it to the owning plugin.
        return executor;
    }
}
