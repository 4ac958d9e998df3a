// Engine stand-in: a handle on an internal asset file, read from the classpath folder assets/.
package c.a.a;

import java.io.IOException;
import java.io.InputStream;

/**
 * An internal asset path such as "loading/background.jpg".
 */
public class FileHandle {
	private final String path;

	public FileHandle(String path) {
		this.path = path;
	}

	public String path() {
		return path;
	}

	/** Opens the file; fails when the program ships no such asset. */
	public InputStream read() {
		InputStream in = FileHandle.class.getResourceAsStream("/assets/" + path);
		if (in == null)
			throw new IllegalStateException("no asset file: " + path);
		return in;
	}

	/** The whole file. */
	public byte[] readBytes() {
		try (InputStream in = read()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read asset file: " + path, e);
		}
	}
}
