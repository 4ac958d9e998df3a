// Engine stand-in: the list behind an actor's children (L()) and actions (m()).
package c.a.a.y.a;

import java.util.Collection;

/**
 * A copy of a list as it stood when it was asked for.
 */
public class Items<T> {
	/** how many */
	public final int b;
	private final Object[] items;

	public Items(Collection<T> items) {
		this.items = items.toArray();
		b = this.items.length;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		return (T) items[index];
	}
}
