// Engine stand-in: a math helper that the play screen builds and drops.
package com.badlogic.gdx.math;

public class m {
	public m() {
	}
}
