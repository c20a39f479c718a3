// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    public final List<ItemStack> items = new ArrayList<>();

    /** Tops up stacks of its type to 64 (a bow to 1), then starts new ones. */
    public void addItem(ItemStack... stacks) {
        // Unlike Bukkit, which has a fixed number of slots and returns what did not fit, this list
        // grows without limit and returns nothing.
        for (ItemStack stack : stacks) {
            int left = stack.amount();
            int max = stack.type() == Material.BOW ? 1 : 64;
            for (int i = 0; i < items.size() && left > 0; i++) {
                ItemStack held = items.get(i);
                if (held.type() == stack.type()) {
                    int moved = Math.min(left, max - held.amount());
                    items.set(i, new ItemStack(held.type(), held.amount() + moved));
                    left -= moved;
                }
            }
            for (; left > 0; left -= max) {
                items.add(new ItemStack(stack.type(), Math.min(left, max)));
            }
        }
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(Material type) {
        return items.stream().anyMatch(held -> held.type() == type);
    }

    public boolean contains(ItemStack stack) {
        return items.contains(stack);
    }

    public void remove(ItemStack stack) {
        items.removeIf(stack::equals);
    }
}
