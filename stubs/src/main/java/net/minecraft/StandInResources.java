// Part of the Minecraft 1.21.11 stand-in: finds JSON resources on the class path as the game's resource manager does.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

final class StandInResources {
    private StandInResources() {
    }

    /**
     * Every &lt;type&gt;/&lt;namespace&gt;/&lt;folder&gt;/&lt;name&gt;.json in the class path's directories, by
     * namespace:name; for example data/arcane_arsenal/recipe/wand.json is arcane_arsenal:wand.
     */
    static Map<class_2960, JsonObject> load(String type, String folder) {
        Map<class_2960, JsonObject> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try {
            for (URL url : Collections.list(StandInResources.class.getClassLoader().getResources(type))) {
                // Only directories on the class path are read here, and resources inside jars are
                // skipped; the game also loads data packed inside mod jars.
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path root = namespace.resolve(folder);
                        if (!Files.isDirectory(root)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(root)) {
                            for (Path file : files.filter(path -> path.toString().endsWith(".json")).toList()) {
                                String name = root.relativize(file).toString().replace('\\', '/');
                                found.put(class_2960.method_60655(namespace.getFileName().toString(), name.substring(0, name.length() - 5)),
                                        JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                            }
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return found;
    }
}
