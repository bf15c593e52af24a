/*
 * Drives the profile screen through loading, editing and saving the signed-in member's profile,
 * while a local service records each call it receives. Each test opens the screen from the home
 * grid, then acts on its views or on child screens started for a result. It then checks the
 * screen's state and the last recorded call. A save appears as a ProUpdate call whose JSON holds
 * an auth block, every field value and the chosen group ids. The group tests depend on the group
 * list's result coming back through handBack.
 */
package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.nortavio.kennisapp.standin.KennisService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** My profile and my groups. */
public class ProfielTest extends KennisTestBase {

	@Test
	public void profileAsksForTheLoginThenShowsAndSavesAnnasFields() {
		ProfielScreen profiel = (ProfielScreen) asAnna("Mijn profiel");

		// The three name parts are joined with single spaces, so this only matches when the
		// tussenvoegsel field holds exactly the middle part.
		assertEquals("Anna de Vries", text(profiel, R.id.profiel_voornaam_field) + " "
				+ text(profiel, R.id.profiel_tussenvoegsel_field) + " " + text(profiel, R.id.profiel_achternaam_field));
		assertEquals("anna.devries@nortavio.nl", text(profiel, R.id.profiel_email_field));
		assertTrue(profiel.findViewById(R.id.profiel_email_field).isEnabled());
		assertEquals("020-5550101", text(profiel, R.id.profiel_phone_field));
		// The header shows the member's current group count; the group tests below start from this
		// 2.
		assertEquals("Mijn groepen (2)", text(profiel, R.id.profiel_groepen_header));

		((TextView) profiel.findViewById(R.id.profiel_phone_field)).setText("020-5550199");
		((TextView) profiel.findViewById(R.id.profiel_achternaam_field)).setText("Vries-Łukasik");
		// The profile menu item is the save action: it sends the update and closes the screen.
		clickMenu(profiel, R.id.menu_item_profiel);

		assertTrue(profiel.isFinishing());
		String update = lastCall();
		// The auth block carries the organisation code with the member's own key, not the
		// organisation key.
		assertTrue(update, update.startsWith("ProUpdate {\"auth\":{\"cc\":\"demo\",\"k\":\"lid-anna-3f9c\"}"));
		assertTrue(update, update.contains("\"telefoon\":\"020-5550199\""));
		// An unedited field is sent as well, so a save resends the whole profile and not just the
		// changes.
		assertTrue(update, update.contains("\"voornaam\":\"Anna\""));
		assertTrue(update, update.contains("\"achternaam\":\"Vries-Łukasik\""));
		// Splitting the call log on ProRead gives one more piece than there are matches: a log
		// such as [ProRead x, ProUpdate y] splits into 2 pieces, which gives 1. The profile must
		// be read once and not again on save.
		assertEquals(1, service.calls().toString().split("ProRead").length - 1);
	}

	@Test
	public void aFailedLoadIsRetried() {
		signIn("Nortavio Demo", "demo", "demo-sleutel", "anna.devries@nortavio.nl", "welkom01",
				"lid-anna-3f9c");
		GridScreen home = start(GridScreen.class, new Intent());
		// Stopping the service before the tile is tapped makes the first profile load fail.
		service.stop();
		ProfielScreen profiel = (ProfielScreen) tapTile(home, "Mijn profiel");
		assertEquals(profiel.getString(R.string.retry_text), text(profiel, R.id.list_text));

		// A new service on the same port lets the retry reach it; the field is replaced so later
		// calls are recorded there.
		service = KennisService.start(KennisService.PORT);
		profiel.findViewById(R.id.list_text).performClick();
		settle();
		assertEquals("Anna", text(profiel, R.id.profiel_voornaam_field));
	}

	@Test
	public void cancellingTheLoginClosesTheProfile() {
		ProfielScreen profiel = (ProfielScreen) tapTile(demoHome(), "Mijn profiel");
		// Dismissing the login prompt leaves no member to show, so the screen finishes.
		cancelLogin(profiel);

		assertTrue(profiel.isFinishing());
	}

	/** Bram (234) may edit names, phones and photo, not his email or tussenvoegsel. */
	@Test
	public void fieldsFollowThePermissions() {
		ProfielScreen profiel = (ProfielScreen) tapTile(demoHome(), "Mijn profiel");
		logIn(profiel, "bram.jansen@nortavio.nl", "geheim22");

		// Value 234 lacks EMAIL and TUSSENVOEGSEL, and the two show differently: the email stays
		// visible but disabled, while the tussenvoegsel field is removed from the layout.
		assertEquals("bram.jansen@nortavio.nl", text(profiel, R.id.profiel_email_field));
		assertFalse(profiel.findViewById(R.id.profiel_email_field).isEnabled());
		assertEquals(View.GONE, profiel.findViewById(R.id.profiel_tussenvoegsel_field).getVisibility());
		assertTrue(profiel.findViewById(R.id.profiel_voornaam_field).isEnabled());
		assertTrue(profiel.findViewById(R.id.profiel_mobile_field).isEnabled());
		assertTrue(profiel.findViewById(R.id.profiel_foto_overlay).isClickable());
	}

	@Test
	public void aCameraPhotoIsSentOnSave() {
		ProfielScreen profiel = (ProfielScreen) asAnna("Mijn profiel");
		profiel.findViewById(R.id.profiel_foto_overlay).performClick();
		// Item 0 of the photo-source dialog is the camera choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(profiel).peekNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(4, camera.requestCode);
		// The result carries a 400 by 300 bitmap in the data extra. This is how a capture intent
		// returns its image when no output location is given.
		shadowOf(profiel).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
		settle();

		clickMenu(profiel, R.id.menu_item_profiel);
		String update = lastCall();
		assertTrue(update, update.startsWith("ProUpdate "));
		// Together with the next check, this proves photoBase64 is present and not empty.
		assertFalse(update, update.contains("\"photoBase64\":\"\""));
		assertTrue(update, update.contains("\"photoBase64\":\""));
	}

	/** Back with an edit asks; Annuleer stays, Ja saves and closes. */
	@Test
	public void leavingWithUnsavedChangesAsks() {
		ProfielScreen profiel = (ProfielScreen) asAnna("Mijn profiel");
		((TextView) profiel.findViewById(R.id.profiel_mobile_field)).setText("06-99999999");

		// The neutral button, Annuleer, must leave the screen open with the edit still pending, so
		// a second Back prompts again.
		backPrompt(profiel).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertFalse(profiel.isFinishing());
		backPrompt(profiel).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();

		assertTrue(profiel.isFinishing());
		assertTrue(lastCall().contains("\"mobiel\":\"06-99999999\""));
	}

	@Test
	public void choosingGroupsUpdatesTheHeaderAndIsSaved() {
		ProfielScreen profiel = (ProfielScreen) asAnna("Mijn profiel");
		profiel.findViewById(R.id.profiel_groepen_header).performClick();
		// The group list uses request code 8, which differs from the camera's 4.
		assertEquals(8, shadowOf(profiel).peekNextStartedActivityForResult().requestCode);
		ListScreen groepen = (ListScreen) next(profiel);
		assertEquals(Arrays.asList("Sector", "Afdeling"), rows(groepen));

		clickRow(groepen, 0);
		// Zorg starts ticked because it is one of the member's two groups.
		assertEquals(Arrays.asList("Zorg [x]", "Onderwijs [ ]", "Overheid [ ]"), rows(groepen));
		clickRow(groepen, 0);
		clickRow(groepen, 1);
		clickRow(groepen, 2);
		// Unticking one group and ticking two leaves 2 - 1 + 2 = 3 groups, which the header must
		// show after the hand-back.
		assertEquals(Arrays.asList("Zorg [ ]", "Onderwijs [x]", "Overheid [x]"), rows(groepen));
		clickMenu(groepen, R.id.menu_item_groepen_add_these);

		handBack(profiel, groepen);
		assertEquals("Mijn groepen (3)", text(profiel, R.id.profiel_groepen_header));
		clickMenu(profiel, R.id.menu_item_profiel);
		String update = lastCall();
		assertTrue(update, update.startsWith("ProUpdate "));
		assertEquals(Arrays.asList(32, 33, 41), selectedIds(update));
	}

	/** Groups chosen before a rotation are still shown, and still asked about on Back. */
	@Test
	public void chosenGroupsOutlastARotation() {
		ProfielScreen profiel = (ProfielScreen) asAnna("Mijn profiel");
		profiel.findViewById(R.id.profiel_groepen_header).performClick();
		ListScreen groepen = (ListScreen) next(profiel);
		// Row 1 opens the second category and row 2 ticks a group there, which brings the member's
		// two groups to three.
		clickRow(groepen, 1);
		clickRow(groepen, 2);
		clickMenu(groepen, R.id.menu_item_groepen_add_these);
		handBack(profiel, groepen);

		// After the rebuild the header must still read 3; a fresh load would show only the
		// original two.
		profiel = recreate(profiel);
		settle();
		assertEquals("Mijn groepen (3)", text(profiel, R.id.profiel_groepen_header));
		// The prompt appearing at all shows that the pending change survived the rebuild.
		backPrompt(profiel).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Arrays.asList(31, 41, 43), selectedIds(lastCall()));
	}

	/** The list's home button hands the groups back with goToHome: the profile saves and closes. */
	@Test
	public void homeFromTheGroupsSavesAndClosesTheProfile() {
		ProfielScreen profiel = (ProfielScreen) asAnna("Mijn profiel");
		profiel.findViewById(R.id.profiel_groepen_header).performClick();
		ListScreen groepen = (ListScreen) next(profiel);
		clickRow(groepen, 1);
		clickRow(groepen, 2);
		// The add menu is never pressed, yet the ticks are still handed back.
		groepen.findViewById(R.id.custom_home_button).performClick();
		settle();

		handBack(profiel, groepen);
		assertTrue(profiel.isFinishing());
		assertEquals(Arrays.asList(31, 41, 43), selectedIds(lastCall()));
	}

	/** The group ids a ProUpdate sent, sorted. */
	private static List<Integer> selectedIds(String update) {
		// Captures the contents of the selectedIds array, for example 41,32,33.
		Matcher m = Pattern.compile("\"selectedIds\":\\[([0-9,]*)\\]").matcher(update);
		assertTrue(update, m.find());
		List<Integer> ids = new ArrayList<Integer>();
		// An empty array would leave one empty piece, and Integer.valueOf would throw on it.
		for (String id : m.group(1).split(",")) {
			ids.add(Integer.valueOf(id));
		}
		// Sorting makes the check independent of the order the app wrote the ids, so [41,32,33]
		// becomes [32,33,41].
		Collections.sort(ids);
		return ids;
	}
}
