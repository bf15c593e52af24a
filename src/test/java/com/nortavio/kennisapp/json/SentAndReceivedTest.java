/*
 * Builds model objects from JSON with Gson, the way service answers are read, and checks that they
 * keep their data when they cross an intent, a Parcel or a second Gson round trip. The last check
 * needs signIn to run first, because the organisation name given there is the value the rebuilt
 * setting is expected to show.
 */
package com.nortavio.kennisapp.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.nortavio.kennisapp.KennisTestBase;
import com.nortavio.kennisapp.R;
import com.nortavio.kennisapp.SettingsScreen;
import com.nortavio.kennisapp.json.recieve.*;
import com.nortavio.kennisapp.json.send.Authentication;
import com.nortavio.kennisapp.json.send.ProfielKennisDetail;
import com.nortavio.kennisapp.json.send.SendAuthenticationEntityWithIds;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/** The classes that the screens hand on in intents and that go to and from the service. */
public class SentAndReceivedTest extends KennisTestBase {

	/** A phone refuses an intent whose extras claim file descriptors. */
	@Test
	public void parcelablesClaimNoFileDescriptors() {
		Class<?>[] types = { Benchmark.class, Businescard.class, Card.class, Gebied.class, Groep.class,
				Kennis.class, Niveau.class, NiveauSet.class, OrganisatieParameters.class, Permissie.class,
				Profiel.class, ProfielGroep.class, ProfielGroepOnderdeel.class, ProfielKennis.class,
				TextSearchMatch.class, ProfielKennisDetail.class };
		for (Class<?> type : types) {
			ArrayList<Parcelable> many = new ArrayList<Parcelable>();
			for (int i = 0; i < 32; i++) {
				// Gson fills no fields from "{}", so each instance holds only the values its
				// fields start with.
				many.add((Parcelable) new Gson().fromJson("{}", type));
			}
			assertFalse(type.getSimpleName(), new Intent().putParcelableArrayListExtra("x", many)
					.hasFileDescriptors());
		}
	}

	@Test
	public void aGroupKeepsItsPreselectionThroughAParcel() {
		ProfielGroepOnderdeel groep = new Gson().fromJson("{\"grId\": 32, \"isSelectedFromStart\": true}",
				ProfielGroepOnderdeel.class);
		Parcel parcel = Parcel.obtain();
		groep.writeToParcel(parcel, 0);
		// The write left the position at the end of the data; without rewinding to 0,
		// createFromParcel would read nothing that was written.
		parcel.setDataPosition(0);
		ProfielGroepOnderdeel copy = ProfielGroepOnderdeel.CREATOR.createFromParcel(parcel);
		// The parcel goes back to Android's pool only after the copy has been read from it.
		parcel.recycle();

		assertEquals(32, copy.grId);
		assertTrue(copy.isSelectedFromStart);
	}

	@Test
	public void idsAddedAfterAnEmptyListAreSent() {
		SendAuthenticationEntityWithIds request = new SendAuthenticationEntityWithIds(
				new Authentication("demo", "demo-sleutel"));
		// The empty list comes first, so the check only passes if that call leaves nothing behind
		// that hides or replaces the 101 added next.
		request.addSelectedIds(new ArrayList<Integer>());
		request.addSelectedIds(new ArrayList<Integer>(Arrays.asList(101)));

		assertTrue(new Gson().toJson(request).contains("\"selectedIds\":[101]"));
	}

	@Test
	public void aSettingGoesThroughGson() {
		signIn("Nortavio Demo", "demo", "demo-sleutel", null, null, null);
		Instelling organisatie = new Instelling(Robolectric.buildActivity(SettingsScreen.class).get(),
				"org_cc", "org_name", R.string.setting_organisation, R.bool.setting_organisation_subtitle);

		Gson gson = new Gson();
		// The setting is turned into JSON and back before the value is read.
		assertEquals("Nortavio Demo", gson.fromJson(gson.toJson(organisatie), Instelling.class).getFancyValue());
	}
}
