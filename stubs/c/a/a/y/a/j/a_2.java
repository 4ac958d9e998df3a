// Engine stand-in: the factory of actions.
package c.a.a.y.a.j;

import c.a.a.y.a.Action;
import java.util.Arrays;
import java.util.List;

public class a_2 {
	/** wait s seconds */
	public static b_2 a(float seconds) {
		return new b_2(seconds);
	}

	/** a step of s seconds */
	public static b_2 b(float seconds) {
		return new b_2(seconds);
	}

	/** a step of s seconds */
	public static b_2 c(float seconds) {
		return new b_2(seconds);
	}

	/** runs it once */
	public static Action a(final Runnable runnable) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				runnable.run();
				return true;
			}
		};
	}

	/** move to (x, y) over s seconds */
	public static Action a(float x, float y, float seconds) {
		return a(x, y, seconds, null);
	}

	/** move to (x, y) over s seconds along the curve */
	public static Action a(final float x, final float y, float seconds, com.badlogic.gdx.math.e curve) {
		return new Timed(seconds, curve) {
			private float startX, startY;

			@Override
			void begin() {
				startX = actor.A();
				startY = actor.B();
			}

			@Override
			void update(float percent) {
				actor.b(startX + (x - startX) * percent, startY + (y - startY) * percent);
			}
		};
	}

	/** scale to over s seconds */
	public static i b(float scaleX, float scaleY, float seconds) {
		return new i(scaleX, scaleY, seconds, null);
	}

	/** scale to over s seconds along the curve */
	public static i b(float scaleX, float scaleY, float seconds, com.badlogic.gdx.math.e curve) {
		return new i(scaleX, scaleY, seconds, curve);
	}

	/** repeats for ever, starting again at most once a frame */
	public static Action a(final Action action) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				if (action.act(delta))
					action.restart();
				return false;
			}

			@Override
			public void setActor(c.a.a.y.a.b_2 actor) {
				super.setActor(actor);
				action.setActor(actor);
			}
		};
	}

	/** one after the other */
	public static Action b(Action action) {
		return new Sequence(action);
	}

	/** one after the other */
	public static Action b(Action first, Action second) {
		return new Sequence(first, second);
	}

	/** one after the other */
	public static Action a(Action first, Action second, Action third) {
		return new Sequence(first, second, third);
	}

	/** both at once */
	public static Action a(Action first, Action second) {
		return new Group(first, second) {
			@Override
			public boolean act(float delta) {
				boolean done = true;
				for (int n = 0; n < actions.size(); n++) {
					if (!finished[n])
						finished[n] = actions.get(n).act(delta);
					done &= finished[n];
				}
				return done;
			}
		};
	}

	/** Actions on one actor that act as one. */
	private abstract static class Group extends Action {
		final List<Action> actions;
		final boolean[] finished;

		Group(Action... actions) {
			this.actions = Arrays.asList(actions);
			finished = new boolean[actions.length];
		}

		@Override
		public void setActor(c.a.a.y.a.b_2 actor) {
			super.setActor(actor);
			for (Action action : actions)
				action.setActor(actor);
		}

		@Override
		public void restart() {
			Arrays.fill(finished, false);
			for (Action action : actions)
				action.restart();
		}
	}

	/** Each action in turn; the next starts on the frame after one ends. */
	private static class Sequence extends Group {
		private int index;

		Sequence(Action... actions) {
			super(actions);
		}

		@Override
		public boolean act(float delta) {
			if (index < actions.size() && actions.get(index).act(delta))
				index++;
			return index >= actions.size();
		}

		@Override
		public void restart() {
			super.restart();
			index = 0;
		}
	}
}
