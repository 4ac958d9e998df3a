// Engine stand-in (speaker): music made from an asset file. Nothing is played; starting and
// pausing print a line.
package c.a.a;

public class Music {
	private final String path;
	private boolean playing;

	public Music(FileHandle file) {
		file.readBytes();
		path = file.path();
	}

	/** is it playing */
	public boolean p() {
		return playing;
	}

	/** play */
	public void f() {
		if (!playing)
			System.out.println("music play " + path);
		playing = true;
	}

	/** pause */
	public void d() {
		if (playing)
			System.out.println("music pause " + path);
		playing = false;
	}
}
