// Engine stand-in: the asset manager.
package c.a.a.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads queued files one a call. A file queued twice, or queued once loaded, counts once.
 */
public class e {
	private final List<String> queue = new ArrayList<String>();
	private final Map<String, Class<?>> types = new HashMap<String, Class<?>>();
	private final Map<String, Object> loaded = new HashMap<String, Object>();

	/** queues a file */
	public void b(String file, Class<?> type) {
		if (!types.containsKey(file)) {
			types.put(file, type);
			queue.add(file);
		}
	}

	/** Loads the next queued file, if any, and answers whether all are loaded. */
	public boolean x() {
		if (!queue.isEmpty()) {
			String file = queue.remove(0);
			loaded.put(file, load(file, types.get(file)));
		}
		return queue.isEmpty();
	}

	/** Loads all that is queued now. */
	public void u() {
		while (!x()) {
		}
	}

	/** progress from 0 to 1: loaded over queued */
	public float w() {
		return types.isEmpty() ? 1 : loaded.size() / (float) types.size();
	}

	/** the loaded object */
	public <T> T a(String file, Class<T> type) {
		Object object = loaded.get(file);
		if (object == null)
			throw new IllegalStateException("asset not loaded: " + file);
		return type.cast(object);
	}

	/** An asset type is built from a handle on its file. */
	private static Object load(String file, Class<?> type) {
		try {
			return type.getConstructor(c.a.a.FileHandle.class).newInstance(c.a.a.i.e.b(file));
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("cannot load " + file, ex.getCause() != null ? ex.getCause() : ex);
		}
	}
}
