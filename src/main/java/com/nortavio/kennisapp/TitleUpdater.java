/*
 * Returns a ListScreen to its list state: it clears the whole fragment back stack, reselects the
 * previous item and sets the title for the current list type. As a Runnable it can be posted to
 * run later.
 */
package com.nortavio.kennisapp;

import android.support.v4.app.FragmentManager;

class TitleUpdater implements Runnable {
	final ListScreen screen;

	TitleUpdater(ListScreen screen) {
		this.screen = screen;
	}

	public void run() {
		// Go back to list screen
		screen.getSupportFragmentManager().popBackStack(null,
				FragmentManager.POP_BACK_STACK_INCLUSIVE);

		if (screen.selectedItem != null) {
			screen.selectItem(screen.selectedItem.id);
		}

		// Change titles here
		String title = "";
		// A list type outside these four cases leaves the title empty.
		switch (screen.listType) {
		case SEARCHES:
			title = screen.getString(R.string.title_zoeken);
			break;
		case BENCHMARKS:
			title = screen.getString(R.string.title_benchmarks);
			break;
		case MIJNKENNIS:
			title = screen.getString(R.string.title_kennis);
			break;
		case ALLEKENNIS:
			title = screen.getString(R.string.title_mijn_kennis_zoeken);
			break;
		}
		screen.updateTitle(title);
	}
}
