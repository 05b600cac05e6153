// Stand-in for Fabric Loader: the JVM's system class loader (-Djava.system.class.loader=this class). It reads every
// fabric.mod.json on the class path, boots the real Mixin engine with each mod's mixin configs, and defines the game
// and mod classes itself, passing their bytes through Mixin's transformer. launch() then runs the "main" entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class TransformingClassLoader extends ClassLoader {
    /** Shared with the class path: the JDK, the loader itself and the libraries it and the mods use. */
    private static final List<String> SHARED_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "net.fabricmc.api.",
            "net.fabricmc.loader.", "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "org.joml.", "org.junit.",
            "org.opentest4j.", "org.apiguardian.", "org.apache.maven.");

    static {
        registerAsParallelCapable();
    }

    private List<JsonObject> mods;
    private IMixinTransformer transformer;

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** Creates each mod's "main" entrypoints through this loader and initializes them, as Fabric Loader does at start. */
    public static void launch() throws ReflectiveOperationException {
        if (!(ClassLoader.getSystemClassLoader() instanceof TransformingClassLoader loader)) {
            throw new IllegalStateException("Start the JVM with -Djava.system.class.loader=" + TransformingClassLoader.class.getName());
        }
        for (JsonObject mod : loader.mods()) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                Class<?> type = Class.forName(entrypoint.getAsString(), true, loader);
                ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (SHARED_PACKAGES.stream().anyMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = readClass(name);
                if (bytes == null) {
                    return super.loadClass(name, resolve);
                }
                bytes = transformer().transformClassBytes(name, name, bytes);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    private byte[] readClass(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private synchronized List<JsonObject> mods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                for (URL url : Collections.list(getParent().getResources("fabric.mod.json"))) {
                    try (InputStream in = url.openStream()) {
                        mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return mods;
    }

    /**
     * Boots Mixin on the first class this loader defines: the run is a client with its integrated server, so client
     * mixins apply too. Mixin enters its DEFAULT phase before any game class is transformed.
     */
    private synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonObject mod : mods()) {
                if (mod.has("mixins")) {
                    mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
                }
            }
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Mixin did not enter its DEFAULT phase", exception);
            }
            transformer = MixinServiceStandIn.createTransformer();
        }
        return transformer;
    }
}
