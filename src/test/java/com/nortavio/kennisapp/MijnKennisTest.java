/*
 * Tests the personal knowledge list after a login, the entry detail screen's save, delete and
 * unsaved-change prompts, and the screen for adding areas. Most tests go through the base class's
 * login helper, which taps the tile and fills the login the list asks for with request 2. A row
 * opens the detail with request 6 and the add menu opens the area list with request 5, and each
 * result reaches the list through handBack. Some tests stop the service to make a request fail,
 * then start a new one on the same port and retry.
 */
package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nortavio.kennisapp.standin.KennisService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** My knowledge, editing an entry, adding areas. */
public class MijnKennisTest extends KennisTestBase {

	@Test
	public void myKnowledgeAsksForTheLoginThenListsAnnasEntries() {
		ListScreen list = (ListScreen) asAnna("Mijn kennis");

		assertEquals(Arrays.asList("Java-ontwikkeling 4/5", "Databases 2/5", "Engels"), rows(list));
		// The list request carries the organisation's cc and the user key that the login stored.
		assertTrue(lastCall().startsWith("pgList {\"cc\":\"demo\",\"k\":\"lid-anna-3f9c\"}"));
	}

	@Test
	public void cancellingTheLoginClosesMyKnowledge() {
		// Backing out of the login finishes the list before any pgList call is made.
		ListScreen list = (ListScreen) tapTile(demoHome(), "Mijn kennis");
		cancelLogin(list);

		assertTrue(list.isFinishing());
		assertFalse(service.calls().toString().contains("pgList"));
	}

	@Test
	public void editingAnEntrySavesLevelAndTextAndUpdatesItsRow() {
		ListScreen list = (ListScreen) asAnna("Mijn kennis");
		KennisDetailScreen detail = open(list, 0);
		RatingBar stars = (RatingBar) detail.findViewById(R.id.kennis_rating);
		TextView toelichting = (TextView) detail.findViewById(R.id.kennis_toelichting);
		assertEquals("Java-ontwikkeling", text(detail, R.id.kennis_title));
		assertEquals("Programmeren in Java, van servlets tot Spring Boot.", text(detail, R.id.kennis_omschrijving));
		assertEquals("4.0 of 5", stars.getRating() + " of " + stars.getNumStars());
		assertFalse(((ToggleButton) detail.findViewById(R.id.kennis_ambitie)).isChecked());
		assertEquals("Tien jaar ervaring met Java en Spring Boot.", toelichting.getText().toString());

		// The level button has no id and is found by its text; its dialog is the fragment tagged
		// NiveauNiveauDialog.
		button(detail, R.string.kennis_niveau_kiezen).performClick();
		settle();
		ListView levels = (ListView) ((DialogFragment) detail.getSupportFragmentManager()
				.findFragmentByTag("NiveauNiveauDialog")).getView().findViewById(R.id.list);
		assertEquals(5, levels.getAdapter().getCount());
		assertEquals("Kennismaking", text(levels.getChildAt(0), R.id.list_item_title));
		// Picking row 4, the fifth level, sets the stars to 5 on the detail screen before anything
		// is saved.
		clickRow(levels, 4);
		assertEquals(5f, stars.getRating(), 0);

		toelichting.setText("Java 21 en Quarkus.");
		clickMenu(detail, R.id.menu_item_kennis_save);

		// The update sends entry id 5001, the chosen level's id 65, the person's id, ambitie 0 for
		// the unchecked toggle and the new text.
		assertTrue(service.calls().contains("pgUpdate {\"auth\":{\"cc\":\"demo\",\"k\":\"lid-anna-3f9c\"},"
				+ "\"pgUpdate\":{\"id\":5001,\"idniveau\":65,\"idpersoon\":1001,\"ambitie\":0,"
				+ "\"toelichting\":\"Java 21 en Quarkus.\"}}"));
		assertTrue(detail.isFinishing());
		Intent result = shadowOf(detail).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// The result carries the area id 101 and the new star count, after which the list's row
		// shows 5/5.
		assertEquals(101, result.getIntExtra("gebiedId", 0));
		assertEquals(5, result.getIntExtra("nivA", 0));
		handBack(list, detail);
		assertEquals(Arrays.asList("Java-ontwikkeling 5/5", "Databases 2/5", "Engels"), rows(list));
	}

	@Test
	public void starsSetByHandAreSavedAsTheirLevel() {
		ListScreen list = (ListScreen) asAnna("Mijn kennis");
		KennisDetailScreen detail = open(list, 1);
		((RatingBar) detail.findViewById(R.id.kennis_rating)).setRating(3);
		// Stars set by hand, without the dialog, are saved as a level too: three stars on entry
		// 5002 are sent as level 63.
		clickMenu(detail, R.id.menu_item_kennis_save);

		assertTrue(lastCall().contains("\"pgUpdate\":{\"id\":5002,\"idniveau\":63,"));
		handBack(list, detail);
		assertEquals(Arrays.asList("Java-ontwikkeling 4/5", "Databases 3/5", "Engels"), rows(list));
	}

	@Test
	public void deletingAnEntryRemovesItOnTheServerAndFromTheList() {
		ListScreen list = (ListScreen) asAnna("Mijn kennis");
		KennisDetailScreen detail = open(list, 1);
		// Delete asks for confirmation first; the positive button sends pgDelete with the area id
		// 102, not the entry id 5002.
		button(detail, R.string.kennis_verwijderen_button_tekst).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();

		assertTrue(service.calls().contains("pgDelete {\"auth\":{\"cc\":\"demo\",\"k\":\"lid-anna-3f9c\"},\"gebiedenIds\":[102]}"));
		assertTrue(detail.isFinishing());
		handBack(list, detail);
		assertEquals(Arrays.asList("Java-ontwikkeling 4/5", "Engels"), rows(list));
	}

	/** Text, stars and ambitie each count as a change; Annuleren stays, Nee closes unsaved. */
	@Test
	public void backAsksWhenTextStarsOrAmbitieChanged() {
		ListScreen list = (ListScreen) asAnna("Mijn kennis");
		KennisDetailScreen detail = open(list, 0);
		TextView toelichting = (TextView) detail.findViewById(R.id.kennis_toelichting);
		RatingBar stars = (RatingBar) detail.findViewById(R.id.kennis_rating);

		// Each change is undone before the next one, so each prompt comes from that one change
		// alone.
		toelichting.setText("Ook Kotlin.");
		// The neutral button (Annuleren) closes the prompt and leaves the screen open with the
		// change in place.
		backPrompt(detail).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertFalse(detail.isFinishing());
		toelichting.setText("Tien jaar ervaring met Java en Spring Boot.");

		stars.setRating(3);
		backPrompt(detail).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		stars.setRating(4);

		detail.findViewById(R.id.kennis_ambitie).performClick();
		// The negative button (Nee) closes the screen unsaved: no pgUpdate reaches the service and
		// the row keeps 4/5.
		backPrompt(detail).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();

		assertTrue(detail.isFinishing());
		assertFalse(service.calls().toString().contains("pgUpdate"));
		handBack(list, detail);
		assertEquals("Java-ontwikkeling 4/5", rows(list).get(0));
	}

	@Test
	public void addingAnAreaSendsItAndMyKnowledgeReloadsWithIt() {
		ListScreen mine = (ListScreen) asAnna("Mijn kennis");
		clickMenu(mine, R.id.menu_item_kennis_add);
		assertEquals(5, shadowOf(mine).peekNextStartedActivityForResult().requestCode);
		ListScreen add = (ListScreen) next(mine);
		assertEquals(Arrays.asList("ICT", "Financiën", "Communicatie"), rows(add));

		// An area row opens its sub-areas in the same list, and a leaf row toggles its check box;
		// under ICT only Netwerkbeheer is offered.
		clickRow(add, 0);
		assertEquals(Arrays.asList("Netwerkbeheer [ ]"), rows(add));
		clickRow(add, 0);
		assertEquals(Arrays.asList("Netwerkbeheer [x]"), rows(add));
		clickMenu(add, R.id.menu_item_kennis_add_these);

		// The add request sends the checked area ids, here only 103.
		assertTrue(service.calls().contains("pgCreate {\"auth\":{\"cc\":\"demo\",\"k\":\"lid-anna-3f9c\"},\"gebiedenIds\":[103]}"));
		// ICT now holds only my areas, so it leaves the list with its last leaf.
		assertEquals(Arrays.asList("Financiën", "Communicatie"), rows(add));
		// Back finishes the add screen; after handBack the list shows the new area, without stars,
		// among the others.
		add.onBackPressed();
		handBack(mine, add);
		assertEquals(Arrays.asList("Java-ontwikkeling 4/5", "Databases 2/5", "Netwerkbeheer", "Engels"),
				rows(mine));
	}

	@Test
	public void addingWaitsUntilMyKnowledgeHasLoaded() {
		// A stored user key lets the list load without asking for a login.
		signIn("Nortavio Demo", "demo", "demo-sleutel", "anna.devries@nortavio.nl", "welkom01",
				"lid-anna-3f9c");
		GridScreen home = start(GridScreen.class, new Intent());
		// With the service stopped the load fails and shows the retry text, and the add menu then
		// starts nothing.
		service.stop();
		ListScreen mine = (ListScreen) tapTile(home, "Mijn kennis");
		assertEquals(mine.getString(R.string.retry_text), text(mine, R.id.list_text));
		clickMenu(mine, R.id.menu_item_kennis_add);
		assertNull(shadowOf(mine).peekNextStartedActivity());

		// A new service on the same port; tapping the retry text loads the list again, and only
		// then does add open request 5.
		service = KennisService.start(KennisService.PORT);
		mine.findViewById(R.id.list_text).performClick();
		settle();
		clickMenu(mine, R.id.menu_item_kennis_add);
		assertEquals(5, shadowOf(mine).peekNextStartedActivityForResult().requestCode);
	}

	/** Home's "Ja" saves first, and goes home only once the save has gone through. */
	@Test
	public void homeWithChangesSavesBeforeLeaving() {
		ListScreen list = (ListScreen) asAnna("Mijn kennis");
		KennisDetailScreen detail = open(list, 0);
		((TextView) detail.findViewById(R.id.kennis_toelichting)).setText("Ook Kotlin.");
		// With the service stopped, Ja tries to save; the failed save neither starts home nor
		// finishes the screen.
		service.stop();
		homePrompt(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertNull(shadowOf(detail).peekNextStartedActivity());
		assertFalse(detail.isFinishing());

		service = KennisService.start(KennisService.PORT);
		homePrompt(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// Once the save goes through, the screen starts GridScreen.
		assertTrue(lastCall().contains("\"toelichting\":\"Ook Kotlin.\""));
		assertEquals(GridScreen.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** A rotation keeps the entry to load, and the level list with its title. */
	@Test
	public void aRotatedEntryAndLevelListLoadWhatTheyShowed() {
		ListScreen list = (ListScreen) asAnna("Mijn kennis");
		service.stop();
		// The entry load fails and leaves the retry text; the rebuilt screen then loads the entry
		// from its saved state.
		KennisDetailScreen detail = open(list, 0);
		assertEquals(detail.getString(R.string.retry_text), text(detail, R.id.list_text));
		service = KennisService.start(KennisService.PORT);
		detail = recreate(detail);
		settle();
		assertEquals("Java-ontwikkeling", text(detail, R.id.kennis_title));

		// idle runs only the main looper, so the dialog is added while its background load stays
		// queued.
		button(detail, R.string.kennis_niveau_kiezen).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The first pass recreates before the levels have loaded and the second after, and the
		// title is checked both times.
		for (int loaded = 0; loaded < 2; loaded++) {
			detail = recreate(detail);
			settle();
			View levels = ((DialogFragment) detail.getSupportFragmentManager()
					.findFragmentByTag("NiveauNiveauDialog")).getView();
			assertEquals("Niveaus van Vakniveaus", text(levels, R.id.dialog_niveau_title));
			assertEquals(View.GONE, levels.findViewById(R.id.dialog_progress_bar).getVisibility());
		}
	}

	/**
	 * The home button with unsaved text shows a prompt, read as the latest alert dialog.
	 */
	private AlertDialog homePrompt(KennisDetailScreen detail) {
		detail.findViewById(R.id.custom_home_button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Checks that the detail was asked for with request 6 before starting it.
	 */
	private KennisDetailScreen open(ListScreen list, int row) {
		clickRow(list, row);
		assertEquals(6, shadowOf(list).peekNextStartedActivityForResult().requestCode);
		return (KennisDetailScreen) next(list);
	}

	/** The button with this text, as the layout gives those no id. */
	private static Button button(Activity activity, int text) {
		// Searches the activity's decor view for the localised string.
		return find(activity.getWindow().getDecorView(), activity.getString(text));
	}

	/**
	 * Depth first: a view is checked before its children, and the children in order.
	 */
	private static Button find(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		// null when neither this view nor any view below it is a Button with this text.
		return null;
	}
}
