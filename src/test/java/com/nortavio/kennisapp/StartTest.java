/*
 * Covers the home grid from first launch onward. With no organisation stored, the grid asks the
 * selection screen for one and loads its tiles once the result comes back. The tiles follow the
 * organisation's permissions, show a pressed image while touched and open their screen on release.
 * The settings screen can switch the organisation, which logs the member out and reloads home. The
 * share tile starts a chooser, and the messages tile only shows a toast.
 */
package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nortavio.kennisapp.data.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home grid: first start, tiles, settings, share and messages. */
public class StartTest extends KennisTestBase {

	@Test
	public void firstStartPicksAnOrganisationAndLoadsItsTiles() {
		GridScreen grid = start(GridScreen.class, new Intent());
		IntentForResult asked = shadowOf(grid).peekNextStartedActivityForResult();
		assertEquals(SelectionScreen.class.getName(), asked.intent.getComponent().getClassName());
		// The firstScreen extra marks the selection as the first-start choice.
		assertTrue(asked.intent.getBooleanExtra("firstScreen", false));

		SelectionScreen selection = (SelectionScreen) next(grid);
		assertEquals(2, topList(selection).getAdapter().getCount());
		assertEquals(Arrays.asList("Nortavio Demo", "Gesloten Stichting"), titles(selection, false));
		assertEquals(View.GONE, row(selection, 0).findViewById(R.id.list_item_lock).getVisibility());
		// The lock icon shows only on the second organisation's row.
		assertEquals(View.VISIBLE, row(selection, 1).findViewById(R.id.list_item_lock).getVisibility());

		clickRow(selection, 0);
		assertTrue(selection.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
		// The chosen organisation's code is saved in the stored preferences.
		assertEquals("demo", PrefsStore.getString(selection, "org_cc"));

		// The result intent is null, so the grid must take the organisation from the stored
		// preferences, not from the result.
		shadowOf(grid).receiveResult(asked.intent, Activity.RESULT_OK, null);
		settle();
		assertEquals(8, tiles(grid).getAdapter().getCount());
		assertEquals("Nortavio Demo", grid.getSupportActionBar().getTitle());
		// On load the app sends a Device call first and then a Permissies call for the chosen
		// organisation.
		assertTrue(service.calls().get(0).startsWith("Device "));
		assertTrue(service.calls().get(1).startsWith("Permissies {\"cc\":\"demo\""));
	}

	/** Rotated while loading, then once loaded: one list of organisations. */
	@Test
	public void aRotatedChoiceShowsOneList() {
		GridScreen grid = start(GridScreen.class, new Intent());
		ActivityController<SelectionScreen> selection = Robolectric.buildActivity(SelectionScreen.class,
				shadowOf(grid).getNextStartedActivity()).setup();
		selection.recreate();
		settle();
		selection.recreate();
		settle();
		// Recreating the screen both while it loads and after it loads must leave one list in the
		// area, not a second one added on top.
		assertEquals(1, ((ViewGroup) selection.get().findViewById(R.id.list_area)).getChildCount());
		assertEquals(Arrays.asList("Nortavio Demo", "Gesloten Stichting"), titles(selection.get(), false));
	}

	@Test
	public void cancelledFirstChoiceClosesHome() {
		GridScreen grid = start(GridScreen.class, new Intent());
		IntentForResult asked = shadowOf(grid).peekNextStartedActivityForResult();
		shadowOf(grid).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		settle();
		// With no organisation chosen, home cannot load, so it closes.
		assertTrue(grid.isFinishing());
	}

	@Test
	public void oneTilePerPermissionPressedImageWhileHeld() {
		signIn("Gesloten Stichting", "gesloten", "", "femke.mulder@gesloten.nl", "slot4321",
				"lid-femke-c2d9");
		GridScreen grid = start(GridScreen.class, new Intent());
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tiles(grid).getChildCount(); i++) {
			names.add(text(tiles(grid).getChildAt(i), R.id.grid_item_text));
		}
		// This organisation gets six tiles, in this order, against the demo organisation's eight.
		assertEquals(Arrays.asList("Zoeken", "Tekst zoeken", "Mijn kennis", "Mijn profiel",
				"Instellingen", "Delen"), names);

		View tile = tile(grid, "Zoeken");
		View image = tile.findViewById(R.id.grid_item_image);
		assertEquals(R.drawable.grid_image_search, shadowOf(image.getBackground()).getCreatedFromResId());
		touch(tile, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.grid_image_search_pressed,
				shadowOf(image.getBackground()).getCreatedFromResId());
		// A press alone opens nothing; the screen starts only on release.
		assertNull(shadowOf(grid).peekNextStartedActivity());
		touch(tile, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.grid_image_search, shadowOf(image.getBackground()).getCreatedFromResId());
		Intent opened = shadowOf(grid).getNextStartedActivity();
		assertEquals(ListScreen.class.getName(), opened.getComponent().getClassName());
		assertEquals("Zoeken", opened.getStringExtra("title"));
	}

	@Test
	public void settingsChangeTheOrganisationAndReloadHome() {
		signIn("Gesloten Stichting", "gesloten", "", "femke.mulder@gesloten.nl", "slot4321",
				"lid-femke-c2d9");
		GridScreen grid = start(GridScreen.class, new Intent());
		SettingsScreen settings = (SettingsScreen) tapTile(grid, "Instellingen");
		IntentForResult toSettings = shadowOf(grid).getNextStartedActivityForResult();
		settings = recreate(settings);
		settle();
		assertEquals(1, ((ViewGroup) settings.findViewById(R.id.list_area)).getChildCount());
		View orgRow = row(settings, 0);
		assertEquals("Organisatie", text(orgRow, R.id.list_item_title));
		assertEquals("Gesloten Stichting", text(orgRow, R.id.list_item_subtitle));

		clickRow(settings, 0);
		IntentForResult toSelection = shadowOf(settings).peekNextStartedActivityForResult();
		// Opened from settings, the selection is not marked as the first-start choice.
		assertFalse(toSelection.intent.getBooleanExtra("firstScreen", true));
		SelectionScreen selection = (SelectionScreen) next(settings);
		clickRow(selection, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());

		shadowOf(settings).receiveResult(toSelection.intent, Activity.RESULT_OK, null);
		settle();
		// Settings closes with RESULT_OK once the new organisation is chosen, which tells home to
		// reload.
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

		shadowOf(grid).receiveResult(toSettings.intent, Activity.RESULT_OK, null);
		settle();
		assertEquals(8, tiles(grid).getAdapter().getCount());
		assertEquals("Nortavio Demo", grid.getSupportActionBar().getTitle());
		// Changing organisation logs the member out, so the Permissies call uses the demo
		// organisation key.
		assertTrue(PrefsStore.isLoggedOut(grid));
		assertTrue(lastCall().startsWith("Permissies {\"cc\":\"demo\",\"k\":\"demo-sleutel\""));
	}

	@Test
	public void shareTileStartsAChooser() {
		GridScreen grid = demoHome();
		View tile = tile(grid, "Delen");
		touch(tile, MotionEvent.ACTION_DOWN);
		touch(tile, MotionEvent.ACTION_UP);
		Intent chooser = shadowOf(grid).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a plain send intent carrying the share text and store link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Vind collega's op hun kennis met de KennisApp.\n"
				+ "market://details?id=com.nortavio.kennisapp", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void messagesTileShowsItsToast() {
		GridScreen grid = demoHome();
		// This tile opens no screen, so tapTile yields null, and shows a toast instead.
		assertNull(tapTile(grid, "Berichten"));
		assertNotNull(ShadowToast.getLatestToast());
		assertEquals("TODO:\nBerichten", toastText());
	}
}
