// The README's example, a stand-in for the host: it starts the Fabric Loader stand-in and the integrated server
// stand-in, puts a player in the world and plays the player's part once through every job of the mod, printing what
// each gives back. It is not part of the mod's jar.
package example;

import com.jalnenor.JalneNor;
import com.jalnenor.magic.ModEnchantments;
import com.jalnenor.mixin.DisplayEntityAccessor;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.loader.standin.TransformingClassLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_5321;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7924;
import net.minecraft.class_8113;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

public final class Example {
    /**
     * Built with no arguments in this stub, unlike Minecraft's MinecraftServer, which is abstract
     * and has no constructor without arguments.
     */
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final class_3218 WORLD = SERVER.method_30002();
    private static final class_3222 PLAYER = new class_3222(WORLD);
    private static int messagesShown;

    private Example() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        TransformingClassLoader.launch();
        SERVER.start();
        WORLD.method_8649(PLAYER);
        // This stub's client is built around the player entity, unlike Minecraft's
        // MinecraftClient, whose constructor takes the game's run arguments.
        class_310 client = new class_310(new class_746(PLAYER));
        System.out.println("Mixins applied: " + (new class_8113.class_8115(class_1299.field_42460, WORLD) instanceof DisplayEntityAccessor));

        System.out.println("\n== Crafting ==");
        class_1799 xp = new class_1799(class_1802.field_8287);
        System.out.println("Wand grid: " + craft(List.of(new class_1799(class_1802.field_8183), new class_1799(class_1802.field_8657),
                new class_1799(class_1802.field_49098), new class_1799(class_1802.field_8894), new class_1799(class_1802.field_27063),
                new class_1799(class_1802.field_49821), class_1799.field_8037, new class_1799(class_1802.field_8600), class_1799.field_8037)));
        System.out.println("Book grid: " + craft(List.of(new class_1799(class_1802.field_8183), xp, new class_1799(class_1802.field_8543), xp,
                new class_1799(class_1802.field_8657), xp, new class_1799(class_1802.field_49098), xp, new class_1799(class_1802.field_8449))));
        System.out.println("Tools tab: " + FabricItemGroupEntries.build(class_7706.field_41060).getDisplayStacks());

        System.out.println("\n== Laser Grid II ==");
        class_1642 zombie = zombieAt(0.0D, 6.0D);
        class_1799 wand = hold(JalneNor.WAND, ModEnchantments.LASER_GRID, 2);
        PLAYER.useItem(class_1268.field_5808);
        tick(31);
        report(zombie);
        System.out.println("Cooldown " + PLAYER.method_7357().getRemaining(wand) + " ticks, wand wear " + wand.method_7919() + " of " + wand.method_7936());
        zombie.method_31472();
        tick(30);

        System.out.println("\n== Concentration III, then the attack key ==");
        hold(JalneNor.WAND, ModEnchantments.CONCENTRATION, 3);
        PLAYER.method_31548().setStack(1, new class_1799(class_1802.field_27063, 10));
        PLAYER.useItem(class_1268.field_5808);
        tick(101);
        report(null);
        System.out.println("Shards: " + count(class_8113.class_8122.class) + ", amethyst left: " + PLAYER.method_31548().method_5438(1).method_7947());
        zombie = zombieAt(0.0D, 30.0D);
        client.pressAttackKey();
        tick(30);
        report(zombie);
        System.out.println("Shards: " + count(class_8113.class_8122.class) + ", zombie knocked back at " + zombie.getVelocity());
        zombie.method_31472();

        System.out.println("\n== Domain Expansion I ==");
        zombie = zombieAt(0.0D, 3.0D);
        hold(JalneNor.WAND, ModEnchantments.DOMAIN_EXPANSION, 1);
        PLAYER.useItem(class_1268.field_5808);
        tick(201);
        PLAYER.useItem(class_1268.field_5808);
        tick(120);
        report(zombie);
        System.out.println("Beams of the final burst: " + count(class_8113.class_8115.class));
        tick(20);

        System.out.println("\n== Rain of Blades III on a crowd of zombies 1 block apart ==");
        List<class_1642> crowd = new ArrayList<>();
        for (int x = -5; x <= 5; x++) {
            for (int z = 3; z <= 13; z++) {
                // placeBlock exists only in this stub world; Minecraft's ServerWorld sets blocks
                // through setBlockState with a block position and a block state.
                WORLD.placeBlock(x, -1, z);
                crowd.add(zombieAt(x, z));
            }
        }
        class_1799 sword = hold(class_1802.field_8802, ModEnchantments.RAIN_OF_BLADES, 3);
        PLAYER.lookAt(new class_243(0.0D, 0.0D, 8.0D));
        PLAYER.useItem(class_1268.field_5808);
        tick(101);
        PLAYER.method_6075();
        System.out.println("Blades falling: " + count(class_8113.class_8122.class));
        tick(30);
        report(null);
        System.out.println("Damage to the crowd: " + crowd.stream().mapToDouble(each -> 20.0F - each.getHealth()).sum());
        System.out.println("Cooldown " + PLAYER.method_7357().getRemaining(sword) + " ticks, sword wear " + sword.method_7919());
        crowd.forEach(class_1642::method_31472);

        hold(class_1802.field_8802, ModEnchantments.RAIN_OF_BLADES, 5);
        System.out.println("\n== Passive blade of Rain of Blades V: a fresh zombie a hit until a blade falls ==");
        for (int hit = 1; count(class_8113.class_8122.class) == 0; hit++) {
            zombie = zombieAt(hit * 3.0D, -3.0D);
            PLAYER.attack(zombie);
            System.out.println("Hit " + hit + ": zombie at " + zombie.getHealth());
        }
        tick(10);
        report(zombie);

        SERVER.stop();
        System.out.println("\nParticles: " + WORLD.getParticles() + "\nSounds: " + WORLD.getSounds());
    }

    private static class_1799 craft(List<class_1799> grid) {
        class_9694 input = class_9694.method_59986(3, 3, grid);
        return SERVER.method_3772().method_8132(class_3956.field_17545, input, WORLD)
                .map(entry -> entry.comp_1933().method_8116(input, SERVER.method_30611())).orElse(class_1799.field_8037);
    }

    private static class_1642 zombieAt(double x, double z) {
        class_1642 zombie = new class_1642(WORLD);
        zombie.method_5814(x, 0.0D, z);
        WORLD.method_8649(zombie);
        PLAYER.lookAt(new class_243(x, zombie.method_23323(0.5D), z));
        return zombie;
    }

    private static class_1799 hold(class_1792 item, class_5321<class_1887> key, int level) {
        class_1799 stack = new class_1799(item);
        stack.method_7978(SERVER.method_30611().method_46762(class_7924.field_41265).method_46747(key), level);
        PLAYER.setStackInHand(class_1268.field_5808, stack);
        return stack;
    }

    private static void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            SERVER.tick();
        }
    }

    private static long count(Class<?> type) {
        return WORLD.getEntities().stream().filter(entity -> type.isInstance(entity) && !entity.method_31481()).count();
    }

    /** The messages the player got since the last report, and the target's health. */
    private static void report(class_1642 target) {
        PLAYER.getMessages().stream().skip(messagesShown).forEach(message -> System.out.println("  > " + message.getString()));
        messagesShown = PLAYER.getMessages().size();
        if (target != null) {
            System.out.println("Zombie health: " + target.getHealth() + " of 20");
        }
    }
}
