// Engine stand-in: a colour.
package c.a.a.w;

public class b_2 {
	/** white: pieces, board lines, labels */
	public static final b_2 e = new b_2(1, 1, 1, 1);
	/** the move arrows */
	public static final b_2 l = new b_2(1, 0.84f, 0, 1);

	public final float r, g, b, a;

	public b_2(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
