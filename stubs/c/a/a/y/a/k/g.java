// Engine stand-in: a label, which draws its text over its bounds.
package c.a.a.y.a.k;

public class g extends c.a.a.y.a.b_2 {
	/** label style */
	public static class a_2 {
		public final com.badlogic.gdx.graphics.g2d.b_2 font;
		public final c.a.a.w.b_2 color;

		public a_2(com.badlogic.gdx.graphics.g2d.b_2 font, c.a.a.w.b_2 color) {
			this.font = font;
			this.color = color;
		}
	}

	private CharSequence text;

	/** The style's font and colour draw nothing here. */
	public g(CharSequence text, a_2 style) {
		this.text = text;
	}

	/** text */
	public void a(CharSequence text) {
		this.text = text;
	}

	/** wrap: the recorded bounds are the label's own either way */
	public void c(boolean wrap) {
	}

	/** alignment: the recorded bounds are the label's own either way */
	public void c(int align) {
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
		batch.draw(text.toString(), A(), B(), getOriginX(), getOriginY(), z(), p(), v(), w());
	}
}
