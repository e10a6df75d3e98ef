// Stand-in for the Paper API: a player with a name and an operator flag. Permissions default to
// operators, so hasPermission is true for an operator.
package org.bukkit.entity;

public class Player extends HumanEntity {

    private boolean op;

    public Player(String name) {
        super(name);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        // Every permission follows the op flag here; Paper also honours each permission's own
        // default.
        return op;
    }
}
