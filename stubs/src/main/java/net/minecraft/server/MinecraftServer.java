// Stand-in for Minecraft 1.21.11's MinecraftServer (net.minecraft.server.MinecraftServer): one overworld, a tick
// counter, and the data (enchantments, recipes) it loads from the class path at start.
package net.minecraft.server;

import java.util.Map;
import java.util.Objects;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.StandInBootstrap;
import net.minecraft.StandInRegistry;
import net.minecraft.class_1863;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

/**
 * Holds one overworld; the registry manager has only enchantments, so other keys throw
 * NullPointerException, unlike the game.
 */
public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this, class_1937.OVERWORLD);
    private final class_1863 recipeManager = new class_1863();
    private final StandInRegistry<class_1887> enchantments = new StandInRegistry<>(class_7924.field_41265);
    private final Map<class_5321<?>, class_2378<?>> dynamicRegistries = Map.of(class_7924.field_41265, enchantments);
    private final class_5455.class_6890 registryManager = new class_5455.class_6890() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef) {
            return (class_7225.class_7226<T>) Objects.requireNonNull(dynamicRegistries.get(registryRef), "Missing registry " + registryRef);
        }
    };
    private int ticks;

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return overworld.method_27983().equals(key) ? overworld : null;
    }

    public class_5455.class_6890 method_30611() {
        return registryManager;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public int method_3780() {
        return ticks;
    }

    /** Loads every data/<namespace>/enchantment/*.json and recipe, then tells the mods the server started. */
    public void start() {
        StandInBootstrap.loadData(enchantments, recipeManager);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void tick() {
        ticks++;
        overworld.tick();
        // Fabric's START_SERVER_TICK, which the game fires before each tick, never fires here.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        // SERVER_STOPPED never fires, unlike in the game.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
}
