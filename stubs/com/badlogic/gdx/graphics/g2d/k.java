// Engine stand-in (renderer): the sprite batch.
package com.badlogic.gdx.graphics.g2d;

public class k extends a_2 {
	public k() {
	}
}
