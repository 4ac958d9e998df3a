// Engine stand-in: the font. Labels keep it; no glyph is drawn.
package com.badlogic.gdx.graphics.g2d;

public class b_2 {
	public b_2() {
	}
}
