package com.jalnenor;

import java.util.List;

import net.fabricmc.loader.standin.TransformingClassLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once per JVM as the loader stand-in does, then gives each test a fresh server
 * with a player standing at the origin, facing +z.
 */
abstract class ModTestBase {
    private static boolean launched;
    protected MinecraftServer server;
    protected class_3218 world;
    protected class_3222 player;

    @BeforeEach
    void startServer() throws ReflectiveOperationException {
        if (!launched) {
            TransformingClassLoader.launch();
            launched = true;
        }
        server = new MinecraftServer();
        server.start();
        world = server.method_30002();
        player = new class_3222(world);
        world.method_8649(player);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    protected void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
        }
    }

    /** A zombie standing at (x, 0, z), with the player aiming at its body. */
    protected class_1642 zombieAt(double x, double z) {
        class_1642 zombie = new class_1642(world);
        zombie.method_5814(x, 0.0D, z);
        world.method_8649(zombie);
        player.lookAt(new net.minecraft.class_243(x, zombie.method_23323(0.5D), z));
        return zombie;
    }

    /** Puts a stack of item enchanted at level in the player's main hand. */
    protected class_1799 hold(class_1792 item, class_5321<class_1887> key, int level) {
        class_1799 stack = new class_1799(item);
        stack.method_7978(server.method_30611().method_46762(class_7924.field_41265).method_46747(key), level);
        player.setStackInHand(class_1268.field_5808, stack);
        return stack;
    }

    /** Entities of that type still in the world. */
    protected long count(Class<?> type) {
        return world.getEntities().stream().filter(entity -> type.isInstance(entity) && !entity.method_31481()).count();
    }

    protected List<String> messages() {
        return player.getMessages().stream().map(class_2561::getString).toList();
    }
}
