// Ad stand-in: no ad network is reached. It keeps the flags it was last given.
package ads;

public class AdView {
	private boolean first, second;

	public void update(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}
}
