// Engine stand-in: an image actor, which draws its texture over its bounds.
package c.a.a.y.a.k;

public class d extends c.a.a.y.a.b_2 {
	private c.a.a.w.m texture;

	public d(c.a.a.w.m texture) {
		this.texture = texture;
	}

	/** swaps its picture */
	public void a(c.a.a.y.a.l.h drawable) {
		texture = drawable.getTexture();
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
		batch.a(texture, A(), B(), getOriginX(), getOriginY(), z(), p(), v(), w(), u(), 0, 0, texture.C(),
				texture.A(), false, false);
	}
}
