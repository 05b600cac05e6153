// Stand-in for Minecraft 1.21.11's MutableText (net.minecraft.text.MutableText): a translation key and its arguments,
// resolved through every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> english;
    private final String key;
    private final Object[] args;

    class_5250(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /** An unknown key reads as itself, as in the game. */
    @Override
    public String getString() {
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(english().getOrDefault(key, key), values);
    }

    private static synchronized Map<String, String> english() {
        if (english == null) {
            english = new HashMap<>();
            StandInResources.load("assets", "lang").forEach((id, json) -> {
                if (id.path().equals("en_us")) {
                    json.entrySet().forEach(entry -> english.put(entry.getKey(), entry.getValue().getAsString()));
                }
            });
        }
        return english;
    }

    @Override
    public String toString() {
        return getString();
    }
}
