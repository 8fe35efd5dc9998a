// Stand-in for Fabric Loader: a system class loader that weaves the mixins of fabric.mod.json into the
// net.minecraft classes with Mixin, and starts its client entrypoints.
package net.fabricmc.loader.stub;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class ModClassLoader extends ClassLoader {
	public ModClassLoader(ClassLoader parent) {
		super(parent);
	}

	static JsonObject mod() {
		return new JsonParser().parse(new InputStreamReader(getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
	}

	// By reflection, as the mod's classes are the loader's own.
	public static void start() throws Exception {
		for (JsonElement name : mod().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			Object entrypoint = getSystemClassLoader().loadClass(name.getAsString()).getConstructor().newInstance();
			entrypoint.getClass().getMethod("onInitializeClient").invoke(entrypoint);
		}
	}

	// Defines the classes of class-path folders itself; libraries and this package go to the parent.
	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Class<?> loaded = findLoadedClass(name);
		if (loaded != null) return loaded;
		URL url = getResource(name.replace('.', '/') + ".class");
		if (url == null || !url.getProtocol().equals("file") || name.startsWith(getClass().getPackageName())) return super.loadClass(name, resolve);
		try (InputStream in = url.openStream()) {
			byte[] bytes = in.readAllBytes();
			if (name.startsWith("net.minecraft.")) bytes = Service.transform(name, bytes);
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	// Mixin's service; ServiceLoader makes one per role, so the properties are static.
	public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
		static final Map<IPropertyKey, Object> properties = new HashMap<>();
		static IMixinTransformer transformer;

		// Boots Mixin when the first net.minecraft class loads.
		static synchronized byte[] transform(String name, byte[] bytes) {
			if (transformer == null) {
				MixinBootstrap.init();
				MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
				for (JsonElement config : mod().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
				transformer = ((Service) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
			}
			return transformer.transformClassBytes(name, name, bytes);
		}

		// Starts in the DEFAULT phase, to which the added configs belong.
		public Phase getInitialPhase() { return Phase.DEFAULT; }
		public String getName() { return "ModClassLoader"; }
		public boolean isValid() { return true; }
		// The configs name no plugin, so no class is asked of it.
		public IClassProvider getClassProvider() { return null; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }
		public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
		public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
			ClassNode node = new ClassNode();
			new ClassReader(name).accept(node, readerFlags);
			return node;
		}

		public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; }
		public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
		public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
		public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
		public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.getOrDefault(key, defaultValue), null); }
	}
}
