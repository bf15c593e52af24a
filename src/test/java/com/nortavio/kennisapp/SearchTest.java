/*
 * Exercises the list screen in its area-search and people modes against a local service. Area
 * search descends into an area, ticks leaf areas, and sends their ids in a Search call. The result
 * list can then be filtered by group through a dialog or through setBlacklist. Other tests check
 * that the level, the ticks and the filter survive activity recreation and that reused row views
 * reset their look. A text search sends a SearchText call only for a non-blank query.
 */
package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortavio.kennisapp.filter.FilterDialogFragment;
import com.nortavio.kennisapp.json.recieve.Gebied;
import com.nortavio.kennisapp.types.ListType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search colleagues by area, filter them by group, search by text. */
public class SearchTest extends KennisTestBase {

	@Test
	public void searchByTickedAreasShowsTheFoundColleagues() {
		ListScreen areas = (ListScreen) tapTile(demoHome(), "Zoeken");
		assertEquals(ListType.SEARCHES, areas.listType);
		// The top level of the list shows the three root areas.
		assertEquals(Arrays.asList("ICT", "Financiën", "Communicatie"), titles(areas, false));

		clickMenu(areas, R.id.menu_item_search);
		// Searching with nothing ticked only shows a toast and starts no screen.
		assertEquals(areas.getString(R.string.no_selection_text), toastText());
		assertNull(shadowOf(areas).peekNextStartedActivity());

		// Tapping an area that has sub-areas opens it instead of ticking it.
		clickRow(areas, 0);
		assertEquals(Arrays.asList("Java-ontwikkeling", "Databases", "Netwerkbeheer"), titles(areas, false));
		clickRow(areas, 0);
		clickRow(areas, 1);
		clickRow(areas, 2);
		// Tapping row 2 twice ticks it and then unticks it, which leaves ids 101 and 102.
		clickRow(areas, 2);
		assertEquals(Arrays.asList(101, 102), areas.getSelectedIds());
		assertTrue(((CheckBox) row(areas, 1).findViewById(R.id.list_item_checkbox)).isChecked());
		assertFalse(((CheckBox) row(areas, 2).findViewById(R.id.list_item_checkbox)).isChecked());

		clickMenu(areas, R.id.menu_item_search);
		ListScreen found = (ListScreen) next(areas);
		assertEquals(ListType.PERSONEN, found.listType);
		assertEquals(Arrays.asList("Anna de Vries | 100% overeenkomst", "Daan Bakker | 50% overeenkomst"),
				titles(found, true));
		// The Search call carries the ticked ids as a JSON array.
		assertTrue(lastCall().startsWith("Search ") && lastCall().contains("[101,102]"));
	}

	@Test
	public void untickingAGroupLeavesTheCardsWithAnotherGroup() {
		ListScreen found = searchIct();
		clickMenu(found, R.id.custom_filter_button);
		FilterDialogFragment filter = (FilterDialogFragment) found.getSupportFragmentManager()
				.findFragmentByTag("filter");
		// The dialog lists the groups found across the result cards.
		ListView groups = (ListView) filter.getDialog().findViewById(R.id.list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < groups.getAdapter().getCount(); i++) {
			names.add((String) groups.getAdapter().getItem(i));
		}
		assertEquals(Arrays.asList("Ontwikkeling", "Overheid", "Zorg"), names);

		// Anna has only these two; Daan keeps Overheid beside Ontwikkeling.
		clickRow(groups, names.indexOf("Ontwikkeling"));
		clickRow(groups, names.indexOf("Zorg"));
		((AlertDialog) filter.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// A card stays when it has a group outside the blacklist. Anna has only the two unticked
		// groups, so she goes, while Daan also has Overheid and stays.
		assertEquals(Arrays.asList("Daan Bakker"), titles(found, false));
	}

	@Test
	public void recreatedListKeepsItsLevelTicksAndFilter() {
		ActivityController<ListScreen> controller = Robolectric.buildActivity(ListScreen.class,
				ListScreen.createIntent(demoHome(), "Zoeken", -1, ListType.SEARCHES, null, null, null,
						null, false)).setup();
		// This first recreation runs before any interaction, covering a rebuild with no saved
		// level or ticks.
		controller.recreate();
		settle();
		clickRow(controller.get(), 0);
		clickRow(controller.get(), 1);
		controller.recreate();
		settle();
		assertEquals(Arrays.asList("Java-ontwikkeling [ ]", "Databases [x]", "Netwerkbeheer [ ]"),
				rows(controller.get()));
		// After recreation the list is still inside the ICT level.
		assertEquals("ICT", controller.get().selectedItem.naam);

		ListScreen found = searchIct();
		controller = Robolectric.buildActivity(ListScreen.class, found.getIntent()).setup();
		settle();
		controller.recreate();
		// The blacklist is applied after the rebuild and must still filter the reloaded cards.
		controller.get().setBlacklist(new ArrayList<String>(Arrays.asList("Ontwikkeling", "Zorg")));
		settle();
		assertEquals(Arrays.asList("Daan Bakker"), rows(controller.get()));
	}

	/** A row drawn in a view that showed a parent, or a red area, shows its own box and colour. */
	@Test
	public void aReusedRowShowsItsOwnCheckBoxAndColour() {
		ListScreen areas = (ListScreen) tapTile(demoHome(), "Zoeken");
		// Area 10 is flagged as fully blacklisted and area 20 loses its sub-areas.
		areas.rootGebied.findById(10).AllItemsAreBlacklisted = true;
		areas.rootGebied.findById(20).gebieden.clear();
		ListView list = topList(areas);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.list_item_checkbox).getVisibility());

		// Position 1 is drawn into the view that position 0 already used. It must show a visible
		// box and a black title, so getView has to reset both and not keep what position 0 set.
		row = list.getAdapter().getView(1, row, list);
		assertEquals("Financiën", text(row, R.id.list_item_title));
		assertEquals(View.VISIBLE, row.findViewById(R.id.list_item_checkbox).getVisibility());
		assertEquals(areas.getResources().getColor(R.color.black),
				((TextView) row.findViewById(R.id.list_item_title)).getCurrentTextColor());
	}

	@Test
	public void selectionKeepsEachAreaOnce() {
		ListScreen areas = (ListScreen) tapTile(demoHome(), "Zoeken");
		Gebied two = new Gebied(2, "Twee", null);
		Gebied java = new Gebied(101, "Java-ontwikkeling", null);
		areas.selectGebied(two);
		areas.selectGebied(java);
		// Selecting an area that is already selected adds nothing, and the order of the first
		// selections is kept.
		areas.selectGebied(two);
		assertEquals(Arrays.asList(2, 101), areas.getSelectedIds());
		areas.deselectGebied(two);
		// Deselecting an area that is not selected changes nothing and does not fail.
		areas.deselectGebied(two);
		assertEquals(Arrays.asList(101), areas.getSelectedIds());
	}

	@Test
	public void blacklistKeepsTheCardsWithAGroupOutsideIt() {
		ListScreen found = searchIct();
		found.setBlacklist(new ArrayList<String>(Arrays.asList("Ontwikkeling", "Overheid", "Zorg")));
		// Every group is blacklisted, so no card has a group outside the blacklist.
		assertEquals(0, topList(found).getAdapter().getCount());
		found.setBlacklist(new ArrayList<String>(Arrays.asList("Ontwikkeling")));
		assertEquals(Arrays.asList("Anna de Vries", "Daan Bakker"), titles(found, false));
		found.setBlacklist(null);
		// A null blacklist removes the filter; cards holds the two found colleagues throughout.
		assertEquals(2, found.cards.size());
	}

	@Test
	public void textSearchShowsHitsAndSendsNothingForAnEmptyField() {
		ListScreen found = (ListScreen) tapTile(demoHome(), "Tekst zoeken");
		assertEquals(ListType.PERSONEN, found.listType);
		EditText query = (EditText) found.findViewById(R.id.edit_query);
		assertEquals(View.VISIBLE, found.findViewById(R.id.list_searchview_area).getVisibility());
		// Before any search, the filter has no groups to offer.
		clickMenu(found, R.id.custom_filter_button);
		FilterDialogFragment filter = (FilterDialogFragment) found.getSupportFragmentManager()
				.findFragmentByTag("filter");
		// Before any search there are no cards, so the filter offers no groups.
		assertEquals(0, ((ListView) filter.getDialog().findViewById(R.id.list)).getAdapter().getCount());
		filter.dismiss();
		settle();
		int before = service.calls().size();

		query.setText("  ");
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		// A whitespace-only query sends no call.
		assertEquals(before, service.calls().size());

		query.setText("java");
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertTrue(lastCall().startsWith("SearchText ") && lastCall().contains("java"));
		// The hit counts use the singular treffer for one hit.
		assertEquals(Arrays.asList("Anna de Vries | 3 treffers", "Daan Bakker | 2 treffers",
				"Eva Smit | 1 treffer"), titles(found, true));

		query.setText("kantoorplanten");
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertEquals(0, found.cards.size());
		// An empty result shows the no-cards message in the list's text view.
		assertEquals(found.getString(R.string.textsearch_no_cards), text(found, R.id.list_text));
	}

	/** The found colleagues of a search for Java-ontwikkeling and Databases: Anna and Daan. */
	private ListScreen searchIct() {
		ListScreen areas = (ListScreen) tapTile(demoHome(), "Zoeken");
		// The first tap opens ICT and the second ticks its first sub-area; row 1 then ticks the
		// second.
		clickRow(areas, 0);
		clickRow(areas, 0);
		clickRow(areas, 1);
		clickMenu(areas, R.id.menu_item_search);
		return (ListScreen) next(areas);
	}
}
