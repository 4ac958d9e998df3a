// Engine stand-in: whether an actor takes touches. A disabled group hides its children from hits.
package c.a.a.y.a;

public enum i {
	enabled, disabled
}
