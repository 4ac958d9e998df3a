// Engine stand-in: the input event handed to touch listeners.
package c.a.a.y.a;

public class f {
}
