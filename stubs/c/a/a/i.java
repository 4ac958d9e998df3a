// Engine stand-in: the static services of the engine. The host stand-in (Host) fills every field.
package c.a.a;

/**
 * The engine's services. In this class the field c hides the package c, so the types are imported.
 */
public class i {
	/** application: k() ends the program */
	public static Host a;
	/** graphics: window size and frame time */
	public static Host b;
	/** audio: makes music and sounds from asset files */
	public static Host c;
	/** input: who gets touches and keys */
	public static Host d;
	/** files: handles on internal asset paths */
	public static Host e;
	/** net: opens an address in the browser */
	public static Host f;
	/** GL: clear colour and the start of a frame */
	public static Host g;
}
