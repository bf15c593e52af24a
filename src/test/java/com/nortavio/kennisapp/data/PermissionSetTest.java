/*
 * Checks which profile fields PermissionSet allows for a given numeric value by asking it about
 * every ProfielPermissies value.
 */
package com.nortavio.kennisapp.data;

import static org.junit.Assert.assertEquals;

import com.nortavio.kennisapp.KennisTestBase;
import com.nortavio.kennisapp.types.ProfielPermissies;

import org.junit.Test;

import java.util.EnumSet;
import java.util.Set;

/** Which profile fields a permission value allows. */
public class PermissionSetTest extends KennisTestBase {

	@Test
	public void oneAllowsAllOtherValuesGoByBit() {
		// The value 1 allows every field when it stands alone; 5 = 4 + 1 yields a single field.
		assertEquals(EnumSet.allOf(ProfielPermissies.class), allowed(1));
		// 234 = 128 + 64 + 32 + 8 + 2 and 26 = 16 + 8 + 2. Both contain 8 and 2 and both allow the
		// two name fields, while 26's 16 adds EMAIL.
		assertEquals(EnumSet.of(ProfielPermissies.VOORNAAM, ProfielPermissies.ACHTERNAAM,
				ProfielPermissies.TELEFOON, ProfielPermissies.MOBIEL, ProfielPermissies.FOTO), allowed(234));
		assertEquals(EnumSet.of(ProfielPermissies.VOORNAAM, ProfielPermissies.ACHTERNAAM,
				ProfielPermissies.EMAIL), allowed(26));
		assertEquals(EnumSet.of(ProfielPermissies.TUSSENVOEGSEL), allowed(5));
		assertEquals(EnumSet.noneOf(ProfielPermissies.class), allowed(0));
	}

	private static Set<ProfielPermissies> allowed(long value) {
		PermissionSet set = new PermissionSet(value);
		// Collects every field the set reports as allowed, so the result can be compared with an
		// expected EnumSet.
		Set<ProfielPermissies> allowed = EnumSet.noneOf(ProfielPermissies.class);
		for (ProfielPermissies p : ProfielPermissies.values()) {
			if (set.hasPermission(p)) {
				allowed.add(p);
			}
		}
		return allowed;
	}
}
