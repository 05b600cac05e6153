// The README's example, a stand-in for the host: it starts the Fabric Loader stand-in and the integrated server
// stand-in, puts a player in the world, and plays the player's part once through every job of the mod, printing
// what each gives back. It is not part of the mod's jar.
package example;

import com.jalnenor.JalneNor;
import com.jalnenor.magic.ModEnchantments;
import com.jalnenor.mixin.DisplayEntityAccessor;
import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.loader.standin.TransformingClassLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_243;
import net.minecraft.class_2561;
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
    private static MinecraftServer server;
    private static class_3218 world;
    private static class_3222 player;
    private static int messagesShown;

    private Example() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        TransformingClassLoader.launch();
        server = new MinecraftServer();
        server.start();
        world = server.method_30002();
        player = new class_3222(world);
        world.method_8649(player);
        class_310 client = new class_310(new class_746(player));
        System.out.println("Mixins applied: display entities are DisplayEntityAccessor = "
                + (new class_8113.class_8115(class_1299.field_42460, world) instanceof DisplayEntityAccessor));

        System.out.println("\n== Crafting ==");
        class_1799 wand = craft(List.of(new class_1799(class_1802.field_8183), new class_1799(class_1802.field_8657), new class_1799(class_1802.field_49098),
                new class_1799(class_1802.field_8894), new class_1799(class_1802.field_27063), new class_1799(class_1802.field_49821),
                class_1799.field_8037, new class_1799(class_1802.field_8600), class_1799.field_8037));
        System.out.println("Wand grid crafts: " + wand);
        class_1799 xp = new class_1799(class_1802.field_8287);
        System.out.println("Book grid crafts: " + craft(List.of(new class_1799(class_1802.field_8183), xp, new class_1799(class_1802.field_8543),
                xp, new class_1799(class_1802.field_8657), xp, new class_1799(class_1802.field_49098), xp, new class_1799(class_1802.field_8449))));
        System.out.println("Tools tab holds: " + FabricItemGroupEntries.build(class_7706.field_41060).getDisplayStacks());

        System.out.println("\n== Laser Grid II ==");
        class_1642 zombie = spawnZombie(6);
        holdWand(ModEnchantments.LASER_GRID, 2);
        player.useItem(class_1268.field_5808);
        tick(31);
        report(zombie);
        System.out.println("Cooldown " + player.method_7357().getRemaining(player.method_6047()) + " ticks, wand damage " + player.method_6047().method_7919());
        zombie.method_31472();
        tick(30);

        System.out.println("\n== Concentration III ==");
        holdWand(ModEnchantments.CONCENTRATION, 3);
        player.method_31548().setStack(1, new class_1799(class_1802.field_27063, 10));
        player.useItem(class_1268.field_5808);
        tick(101);
        report(null);
        System.out.println("Shards orbiting: " + count(class_8113.class_8122.class) + ", amethyst left: " + player.method_31548().method_5438(1).method_7947());

        System.out.println("\n== Shooting a shard with the attack key ==");
        zombie = spawnZombie(5);
        client.pressAttackKey();
        tick(8);
        report(zombie);
        System.out.println("Shards orbiting: " + count(class_8113.class_8122.class));
        zombie.method_31472();

        System.out.println("\n== Domain Expansion I ==");
        zombie = spawnZombie(3);
        holdWand(ModEnchantments.DOMAIN_EXPANSION, 1);
        player.useItem(class_1268.field_5808);
        tick(201);
        player.useItem(class_1268.field_5808);
        tick(120);
        report(zombie);
        System.out.println("Wand damage " + player.method_6047().method_7919() + ", beams of the final burst: " + count(class_8113.class_8115.class));
        tick(20);

        System.out.println("\n== Rain of Blades V ==");
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 18; z++) {
                world.placeBlock(x, -1, z);
            }
        }
        class_1642 target = spawnZombie(8);
        class_1799 sword = new class_1799(class_1802.field_8802);
        sword.method_7978(enchantment(ModEnchantments.RAIN_OF_BLADES), 5);
        player.setStackInHand(class_1268.field_5808, sword);
        player.lookAt(new class_243(0.0D, 0.0D, 8.0D));
        player.useItem(class_1268.field_5808);
        tick(101);
        player.method_6075();
        System.out.println("Blades falling: " + count(class_8113.class_8122.class));
        tick(30);
        report(target);
        System.out.println("Cooldown " + player.method_7357().getRemaining(sword) + " ticks, sword damage " + sword.method_7919());

        System.out.println("\n== Passive blade on a hit with Rain of Blades V ==");
        target = spawnZombie(1.5D);
        int hits = 0;
        while (count(class_8113.class_8122.class) == 0) {
            target.field_6008 = 0;
            player.attack(target);
            hits++;
        }
        float afterHits = target.getHealth();
        tick(10);
        System.out.println("A blade fell after " + hits + " hit(s); it took the zombie from " + afterHits + " to " + target.getHealth() + " health");

        server.stop();
        System.out.println("\nParticles: " + world.getParticles());
        System.out.println("Sounds: " + world.getSounds());
    }

    private static class_1799 craft(List<class_1799> grid) {
        class_9694 input = class_9694.method_59986(3, 3, grid);
        return server.method_3772().method_8132(class_3956.field_17545, input, world)
                .map(entry -> entry.comp_1933().method_8116(input, server.method_30611())).orElse(class_1799.field_8037);
    }

    private static class_1642 spawnZombie(double distance) {
        class_1642 zombie = new class_1642(world);
        zombie.method_5814(0.0D, 0.0D, distance);
        world.method_8649(zombie);
        player.lookAt(zombie.method_33571());
        return zombie;
    }

    private static net.minecraft.class_6880<class_1887> enchantment(class_5321<class_1887> key) {
        return server.method_30611().method_46762(class_7924.field_41265).method_46747(key);
    }

    private static void holdWand(class_5321<class_1887> key, int level) {
        class_1799 wand = new class_1799(JalneNor.WAND);
        wand.method_7978(enchantment(key), level);
        player.setStackInHand(class_1268.field_5808, wand);
    }

    private static void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
        }
    }

    private static long count(Class<?> type) {
        return world.getEntities().stream().filter(type::isInstance).count();
    }

    /** Prints the messages the player got since the last report, and the target's health. */
    private static void report(class_1642 target) {
        List<class_2561> messages = player.getMessages();
        for (class_2561 message : messages.subList(messagesShown, messages.size())) {
            System.out.println("  > " + message.getString());
        }
        messagesShown = messages.size();
        if (target != null) {
            System.out.println("Zombie health: " + target.getHealth() + " of 20");
        }
    }
}
