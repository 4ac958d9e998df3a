// Engine stand-in: a texture. It reads its image file's size; nothing is uploaded to a GPU.
package c.a.a.w;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class m {
	/** texture filter */
	public enum b_2 {
		Linear
	}

	private final String path;
	private final int width, height;
	private boolean disposed;

	public m(c.a.a.FileHandle file) {
		path = file.path();
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.readBytes()));
			if (image == null)
				throw new IllegalStateException("not an image: " + path);
			width = image.getWidth();
			height = image.getHeight();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read image: " + path, e);
		}
	}

	/** the asset path it was read from, which the batch draws; a disposed texture is not drawn */
	public String path() {
		if (disposed)
			throw new IllegalStateException("texture used after dispose: " + path);
		return path;
	}

	/** releases the texture: nothing was uploaded, but it may not be drawn again */
	public void dispose() {
		disposed = true;
	}

	/** width in pixels */
	public int C() {
		return width;
	}

	/** height in pixels */
	public int A() {
		return height;
	}

	/** sets the filters: nothing is sampled for real */
	public void a(b_2 minFilter, b_2 magFilter) {
	}
}
