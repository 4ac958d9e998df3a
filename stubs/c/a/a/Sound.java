// Engine stand-in (speaker): a sound made from an asset file. Nothing is played; each play prints a
// line.
package c.a.a;

public class Sound {
	private final String path;

	public Sound(FileHandle file) {
		file.readBytes();
		path = file.path();
	}

	/** play */
	public void f() {
		System.out.println("sound " + path);
	}
}
