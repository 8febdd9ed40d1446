package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;
import org.yaml.snakeyaml.representer.Representer;

/**
 * Stand-in for the Bukkit API: a plug-in's config.yml, read and set by dotted path. Values are kept
 * as they were set; saved items are tagged with their org.bukkit class so that they load again.
 */
public class FileConfiguration {
	private static final Yaml YAML = yaml();
	private final File file;
	private final Map<String, Object> root;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		try {
			this.root = read(file.exists() ? file.toURI().toURL() : null);
			this.defaults = read(defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Yaml yaml() {
		LoaderOptions loading = new LoaderOptions();
		loading.setTagInspector(tag -> tag.getClassName().startsWith("org.bukkit."));
		DumperOptions dumping = new DumperOptions();
		dumping.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Yaml yaml = new Yaml(new Constructor(loading), new Representer(dumping), dumping, loading);
		// Items are saved as tagged field dumps, unlike Bukkit, which saves an ItemStack as a map
		// keyed by ==.
		yaml.setBeanAccess(BeanAccess.FIELD);
		return yaml;
	}

	private static Map<String, Object> read(URL url) throws IOException {
		Map<String, Object> values = null;
		if (url != null) {
			try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				values = YAML.load(in);
			}
		}
		return values != null ? values : new LinkedHashMap<>();
	}

	public FileConfiguration options() {
		return this;
	}

	/** When set, save() also writes each default that the file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		node.put(keys[keys.length - 1], value);
	}

	public void save() {
		if (copyDefaults) {
			// Only top-level keys are copied, so a section the file already has gets no missing
			// nested defaults, unlike Bukkit, which fills those in too.
			defaults.forEach(root::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			YAML.dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
