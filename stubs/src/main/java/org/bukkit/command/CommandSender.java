// Stand-in for the Paper API: whoever runs commands; the console is a plain CommandSender. It keeps
// the chat lines it receives, where the console and the tests read them.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

public class CommandSender {

    private final String name;
    private final List<Component> messages = new ArrayList<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(Component message) {
        messages.add(message);
    }

    /** The chat lines received so far, oldest first. */
    public List<Component> getMessages() {
        return messages;
    }
}
