/*
 * Checks PrefsStore on two points: encryption of stored text, including its empty and malformed
 * cases, and which key the app sends. The member's key wins over the organisation key whenever a
 * member is signed in.
 */
package com.nortavio.kennisapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.nortavio.kennisapp.KennisTestBase;
import com.nortavio.kennisapp.SettingsScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Stored values: encrypted on this device, and which key the app sends. */
public class PrefsStoreTest extends KennisTestBase {

	@Test
	public void encryptedTextComesBackAndEmptyOrGarbageGivesEmpty() {
		// The activity is only built, not created, and is used just as a Context.
		SettingsScreen screen = Robolectric.buildActivity(SettingsScreen.class).get();
		String stored = PrefsStore.encrypt(screen, "Gesloten Stichting");
		// Stored text must differ from the plain text, yet decrypt must restore it exactly.
		assertNotEquals("Gesloten Stichting", stored);
		assertEquals("Gesloten Stichting", PrefsStore.decrypt(screen, stored));

		assertEquals("", PrefsStore.encrypt(screen, ""));
		// Empty and null input both encrypt to an empty string.
		assertEquals("", PrefsStore.encrypt(screen, null));
		assertEquals("", PrefsStore.decrypt(screen, ""));
		// Well-formed base64 that encrypt did not produce also decrypts to an empty string, as
		// does input that is not base64.
		assertEquals("", PrefsStore.decrypt(screen, "Z2VlbiBnZWhlaW0="));
		assertEquals("", PrefsStore.decrypt(screen, "geen base64 !"));
	}

	@Test
	public void userKeyWinsOverOrganisationKey() {
		SettingsScreen screen = Robolectric.buildActivity(SettingsScreen.class).get();
		signIn("Nortavio Demo", "demo", "demo-sleutel", null, null, null);
		assertTrue(PrefsStore.isLoggedOut(screen));
		// Without a member's login the app counts as logged out and sends the organisation key.
		assertEquals("demo-sleutel", PrefsStore.getActiveKey(screen));

		signIn("Nortavio Demo", "demo", "demo-sleutel", "anna.devries@nortavio.nl", "welkom01",
				"lid-anna-3f9c");
		assertFalse(PrefsStore.isLoggedOut(screen));
		assertEquals("lid-anna-3f9c", PrefsStore.getActiveKey(screen));

		PrefsStore.clearUser(screen);
		assertTrue(PrefsStore.isLoggedOut(screen));
		// clearUser drops the member's login, and the organisation key becomes the active key
		// again.
		assertEquals("demo-sleutel", PrefsStore.getActiveKey(screen));
	}
}
