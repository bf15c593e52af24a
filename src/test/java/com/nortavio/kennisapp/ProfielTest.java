package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 14 and 15: my profile and my groups. */
public class ProfielTest extends KennisTestBase {

	@Test
	public void profileAsksForTheLoginThenShowsAndSavesAnnasFields() {
		ProfielScreen profiel = (ProfielScreen) tapTile(demoHome(), "Mijn profiel");
		logIn(profiel, "anna.devries@nortavio.nl", "welkom01");

		assertEquals("Anna de Vries", text(profiel, R.id.profiel_voornaam_field) + " "
				+ text(profiel, R.id.profiel_tussenvoegsel_field) + " " + text(profiel, R.id.profiel_achternaam_field));
		assertEquals("anna.devries@nortavio.nl", text(profiel, R.id.profiel_email_field));
		assertTrue(profiel.findViewById(R.id.profiel_email_field).isEnabled());
		assertEquals("020-5550101", text(profiel, R.id.profiel_phone_field));
		assertEquals("Mijn groepen (2)", text(profiel, R.id.profiel_groepen_header));

		((TextView) profiel.findViewById(R.id.profiel_phone_field)).setText("020-5550199");
		clickMenu(profiel, R.id.menu_item_profiel);

		assertTrue(profiel.isFinishing());
		String update = lastCall();
		assertTrue(update, update.startsWith("ProUpdate {\"auth\":{\"cc\":\"demo\",\"k\":\"lid-anna-3f9c\"}"));
		assertTrue(update, update.contains("\"telefoon\":\"020-5550199\""));
		assertTrue(update, update.contains("\"voornaam\":\"Anna\""));
	}

	@Test
	public void cancellingTheLoginClosesTheProfile() {
		ProfielScreen profiel = (ProfielScreen) tapTile(demoHome(), "Mijn profiel");
		Activity login = next(profiel);
		login.onBackPressed();
		handBack(profiel, login);

		assertTrue(profiel.isFinishing());
	}

	/** Bram (234) may edit names, phones and photo, not his email or tussenvoegsel. */
	@Test
	public void fieldsFollowThePermissions() {
		ProfielScreen profiel = (ProfielScreen) tapTile(demoHome(), "Mijn profiel");
		logIn(profiel, "bram.jansen@nortavio.nl", "geheim22");

		assertEquals("bram.jansen@nortavio.nl", text(profiel, R.id.profiel_email_field));
		assertFalse(profiel.findViewById(R.id.profiel_email_field).isEnabled());
		assertEquals(View.GONE, profiel.findViewById(R.id.profiel_tussenvoegsel_field).getVisibility());
		assertTrue(profiel.findViewById(R.id.profiel_voornaam_field).isEnabled());
		assertTrue(profiel.findViewById(R.id.profiel_mobile_field).isEnabled());
		assertTrue(profiel.findViewById(R.id.profiel_foto_overlay).isClickable());
	}

	@Test
	public void aCameraPhotoIsSentOnSave() {
		ProfielScreen profiel = anna();
		profiel.findViewById(R.id.profiel_foto_overlay).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(profiel).peekNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(4, camera.requestCode);
		shadowOf(profiel).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
		settle();

		clickMenu(profiel, R.id.menu_item_profiel);
		String update = lastCall();
		assertTrue(update, update.startsWith("ProUpdate "));
		assertFalse(update, update.contains("\"photoBase64\":\"\""));
		assertTrue(update, update.contains("\"photoBase64\":\""));
	}

	/** Back with an edit asks; Annuleer stays, Ja saves and closes. */
	@Test
	public void leavingWithUnsavedChangesAsks() {
		ProfielScreen profiel = anna();
		((TextView) profiel.findViewById(R.id.profiel_mobile_field)).setText("06-99999999");

		backPrompt(profiel).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertFalse(profiel.isFinishing());
		backPrompt(profiel).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();

		assertTrue(profiel.isFinishing());
		assertTrue(lastCall().contains("\"mobiel\":\"06-99999999\""));
	}

	@Test
	public void choosingGroupsUpdatesTheHeaderAndIsSaved() {
		ProfielScreen profiel = anna();
		profiel.findViewById(R.id.profiel_groepen_header).performClick();
		assertEquals(8, shadowOf(profiel).peekNextStartedActivityForResult().requestCode);
		ListScreen groepen = (ListScreen) nextCopied(profiel);
		assertEquals(Arrays.asList("Sector", "Afdeling"), rows(groepen));

		clickRow(groepen, 0);
		assertEquals(Arrays.asList("Zorg [x]", "Onderwijs [ ]", "Overheid [ ]"), rows(groepen));
		tick(groepen, 0);
		tick(groepen, 1);
		tick(groepen, 2);
		assertEquals(Arrays.asList("Zorg [ ]", "Onderwijs [x]", "Overheid [x]"), rows(groepen));
		clickMenu(groepen, R.id.menu_item_groepen_add_these);

		handBack(profiel, groepen);
		assertEquals("Mijn groepen (3)", text(profiel, R.id.profiel_groepen_header));
		clickMenu(profiel, R.id.menu_item_profiel);
		String update = lastCall();
		assertTrue(update, update.startsWith("ProUpdate "));
		assertEquals(Arrays.asList(32, 33, 41), selectedIds(update));
	}

	/** The list's home button hands the groups back with goToHome: the profile saves and closes. */
	@Test
	public void homeFromTheGroupsSavesAndClosesTheProfile() {
		ProfielScreen profiel = anna();
		profiel.findViewById(R.id.profiel_groepen_header).performClick();
		ListScreen groepen = (ListScreen) nextCopied(profiel);
		clickRow(groepen, 1);
		tick(groepen, 2);
		groepen.findViewById(R.id.custom_home_button).performClick();
		settle();

		handBack(profiel, groepen);
		assertTrue(profiel.isFinishing());
		assertEquals(Arrays.asList(31, 41, 43), selectedIds(lastCall()));
	}

	private ProfielScreen anna() {
		ProfielScreen profiel = (ProfielScreen) tapTile(demoHome(), "Mijn profiel");
		logIn(profiel, "anna.devries@nortavio.nl", "welkom01");
		return profiel;
	}

	private void logIn(Activity screen, String email, String password) {
		assertEquals(2, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
		Activity login = next(screen);
		((TextView) login.findViewById(R.id.login_email)).setText(email);
		((TextView) login.findViewById(R.id.login_wachtwoord)).setText(password);
		login.findViewById(R.id.login).performClick();
		settle();
		handBack(screen, login);
	}

	/**
	 * Starts what `from` asked for with a parceled copy of the intent, as the phone hands it over:
	 * next() gives the new screen the very list objects of the caller's extras.
	 */
	private Activity nextCopied(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return start(classOf(intent), copy);
	}

	/** Gives `caller` the result that `done` finished with. */
	private void handBack(Activity caller, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
				shadowOf(done).getResultIntent());
		settle();
	}

	/** Presses back and returns the prompt it shows; the screen stays open. */
	private AlertDialog backPrompt(Activity screen) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.onBackPressed();
		settle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, prompt);
		assertTrue(prompt.isShowing());
		assertFalse(screen.isFinishing());
		return prompt;
	}

	/** Clicks the shown row itself (clickRow hands the list a fresh view), as a check box needs. */
	private void tick(Activity screen, int position) {
		ListView list = topList(screen);
		list.performItemClick(list.getChildAt(position), position, position);
		settle();
	}

	/** The shown rows: title, and [x] or [ ] when a check box is shown. */
	private List<String> rows(Activity screen) {
		ListView list = topList(screen);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			CheckBox box = (CheckBox) row.findViewById(R.id.list_item_checkbox);
			rows.add(((TextView) row.findViewById(R.id.list_item_title)).getText()
					+ (box.getVisibility() != View.VISIBLE ? "" : box.isChecked() ? " [x]" : " [ ]"));
		}
		return rows;
	}

	/** The group ids a ProUpdate sent, sorted. */
	private static List<Integer> selectedIds(String update) {
		Matcher m = Pattern.compile("\"selectedIds\":\\[([0-9,]*)\\]").matcher(update);
		assertTrue(update, m.find());
		List<Integer> ids = new ArrayList<Integer>();
		for (String id : m.group(1).split(",")) {
			ids.add(Integer.valueOf(id));
		}
		Collections.sort(ids);
		return ids;
	}

	private String lastCall() {
		List<String> calls = service.calls();
		return calls.get(calls.size() - 1);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
