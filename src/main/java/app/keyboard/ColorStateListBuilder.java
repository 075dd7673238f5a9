/*
 * Collects state sets and colors in two parallel lists that grow together, then copies them into
 * arrays for a ColorStateList, keeping insertion order, which matters because the list returns the
 * first matching entry.
 */
package app.keyboard;

import android.content.res.ColorStateList;

import java.util.ArrayList;

/** Helper class to create a color state list. */
public final class ColorStateListBuilder
{
	public static final int[] EMPTY = new int[]{};

	public final ArrayList<int[]> stateSets = new ArrayList<>();
	public final ArrayList<Integer> stateValues = new ArrayList<>();

	public final void addColor(int color)
	{
		stateValues.add(color);
		// An empty state set matches every state, so a color added here shadows every entry added
		// after it and belongs last.
		stateSets.add(EMPTY);
	}

	public final void addStateColor(int color, int... states)
	{
		stateValues.add(color);
		stateSets.add(states);
	}

	public final ColorStateList build()
	{
		int[][] states = new int[stateSets.size()][1];
		for (int i = 0; i < stateSets.size(); i++) {
			states[i] = (stateSets.get(i));
		}

		int[] colors = new int[stateValues.size()];
		for (int i = 0; i < stateValues.size(); i++) {
			colors[i] = (stateValues.get(i));
		}
		return new ColorStateList(states, colors);
	}
}
