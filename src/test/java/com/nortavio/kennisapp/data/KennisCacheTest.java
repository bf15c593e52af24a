/*
 * Checks the permissions cache in KennisCache: when an entry counts as expired, when a fresh entry
 * is reused, and when a service answer is kept at all. The service-backed tests count the
 * Permissies calls in the service's log to see whether a fetch really happened.
 */
package com.nortavio.kennisapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nortavio.kennisapp.KennisTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** When the cache asks the service again, and what it keeps. */
public class KennisCacheTest extends KennisTestBase {
	/**
	 * 8 × 60 × 60 × 1000 = 28,800,000 ms.
	 */
	private static final long EIGHT_HOURS = 8 * 60 * 60 * 1000L;

	private final KennisCache cache = new KennisCache();
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void expiresAfterEightHoursAndNeverFetchedIsExpired() {
		// A fetch time of 0 stands for never fetched, which counts as expired.
		assertTrue(cache.isExpired(0));
		assertFalse(cache.isExpired(new Date().getTime() - EIGHT_HOURS + 1000));
		assertTrue(cache.isExpired(new Date().getTime() - EIGHT_HOURS - 1000));
		// Exactly eight hours old is still fresh: checked on a call that ran within one millisecond.
		while (true) {
			long now = new Date().getTime();
			boolean expired = cache.isExpired(now - EIGHT_HOURS);
			if (new Date().getTime() == now) {
				assertFalse(expired);
				return;
			}
		}
	}

	@Test
	public void freshEntryIsReusedUntilCleared() {
		signIn("Nortavio Demo", "demo", "demo-sleutel", null, null, null);
		assertEquals(8, cache.getPermissies(context).size());
		assertEquals(8, cache.getPermissies(context).size());
		assertEquals(1, permissieCalls());

		// Clearing the cache forces the next get to ask the service again.
		cache.clearCache();
		assertNotNull(cache.getPermissies(context));
		assertEquals(2, permissieCalls());
	}

	@Test
	public void errorAnswerGivesNullAndIsNotCached() {
		signIn("Nortavio Demo", "demo", "verkeerde-sleutel", null, null, null);
		assertNull(cache.getPermissies(context));
		assertNull(cache.getPermissies(context));
		// An error answer yields null and is not stored, so each of the two gets calls the
		// service.
		assertEquals(2, permissieCalls());
		// An answer with a null d field and a body that is not JSON both parse to null.
		assertNull(cache.parseResult(context, "{\"d\":null}"));
		assertNull(cache.parseResult(context, "geen json"));
	}

	private long permissieCalls() {
		return service.calls().stream().filter(c -> c.startsWith("Permissies ")).count();
	}
}
