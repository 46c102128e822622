// Stand-in for the Bukkit server API: a world with a spawn point, a build limit and the blocks set in it.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Location spawn = new Location(this, 0, 64, 0);
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn.clone();
    }

    public int getMaxHeight() {
        // 320 for every world here; Bukkit gives the Nether 256.
        return 320;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block());
    }
}
