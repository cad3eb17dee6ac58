package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's data. Each name is a JSON object read from <data dir>/<name>.json, which
 * a tester edits; what the app posts is kept in the loaded copy (never written back), so a run
 * starts from the files every time. A name without a file starts as an empty object.
 */
public class DataStore {

	private final File dir;
	private final Map<String, JsonObject> loaded = new HashMap<String, JsonObject>();

	DataStore(File dir) {
		this.dir = dir;
	}

	public synchronized JsonObject get(String name) {
		JsonObject o = loaded.get(name);
		if (o == null) {
			File f = new File(dir, name + ".json");
			try {
				o = f.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
						: new JsonObject();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + f, e);
			}
			loaded.put(name, o);
		}
		return o;
	}

	/** The array under key in the named object, made when absent. */
	public synchronized JsonArray list(String name, String key) {
		JsonObject o = get(name);
		JsonElement e = o.get(key);
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			o.add(key, e);
		}
		return e.getAsJsonArray();
	}

	/** The first record of list(name, key) whose field equals value, or null. */
	public synchronized JsonObject find(String name, String key, String field, String value) {
		if (value == null) {
			return null;
		}
		for (JsonElement e : list(name, key)) {
			JsonObject r = e.getAsJsonObject();
			JsonElement v = r.get(field);
			if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
				return r;
			}
		}
		return null;
	}

	/** The file at relative under the data folder (e.g. "files/books/a.zip"), or null when there is none. */
	public File file(String relative) {
		try {
			File f = new File(dir, relative).getCanonicalFile();
			return f.isFile() && f.getPath().startsWith(dir.getCanonicalPath() + File.separator) ? f : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** Keeps a posted record at the end of list(name, key). */
	public synchronized void add(String name, String key, JsonObject record) {
		list(name, key).add(record);
	}
}
