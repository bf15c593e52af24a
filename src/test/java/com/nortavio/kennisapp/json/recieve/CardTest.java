/*
 * Checks Card.hasUnblacklistedGroup on cards parsed with Gson: a card without a resultgroup fails
 * even with no blacklist, and a card naming two groups passes unless the blacklist holds both of
 * them.
 */
package com.nortavio.kennisapp.json.recieve;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.nortavio.kennisapp.KennisTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The rule behind the group filter of the found colleagues. */
public class CardTest extends KennisTestBase {

	@Test
	public void cardPassesWhenOneOfItsGroupsIsOutsideTheBlacklist() {
		Card noGroup = new Gson().fromJson("{\"id\": 1}", Card.class);
		assertFalse(noGroup.hasUnblacklistedGroup(null));

		// Spaces around the comma must be trimmed, or "Zorg" and "Ontwikkeling" would not match
		// the blacklist entries below.
		Card card = new Gson().fromJson("{\"resultgroup\": \"Zorg ,  Ontwikkeling\"}", Card.class);
		assertTrue(card.hasUnblacklistedGroup(null));
		assertTrue(card.hasUnblacklistedGroup(list()));
		assertTrue(card.hasUnblacklistedGroup(list("Zorg")));
		// The extra "Overheid" changes nothing; the card fails because both of its groups are
		// listed.
		assertFalse(card.hasUnblacklistedGroup(list("Ontwikkeling", "Overheid", "Zorg")));
	}

	private static ArrayList<String> list(String... groups) {
		return new ArrayList<String>(Arrays.asList(groups));
	}
}
