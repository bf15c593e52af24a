/*
 * Drives the benchmark list from the home grid's Benchmark tile and checks its rows, bar widths
 * and sector lists against the service's data. The last test skips the service's list and hands
 * the screen hand-built rows, then calls its lookup methods directly. Rows read as "title number"
 * through the base class's rows helper.
 */
package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.nortavio.kennisapp.json.recieve.Benchmark;
import com.nortavio.kennisapp.types.ListType;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/** Benchmarks per area, and per sector for the area shown. */
public class BenchmarkTest extends KennisTestBase {

	@Test
	public void benchmarkListShowsNumbersAndBarsPerArea() {
		// tapTile starts whatever the tile asked for, so this cast holds only while the tile opens
		// a ListScreen.
		ListScreen benchmarks = (ListScreen) tapTile(demoHome(), "Benchmark");
		assertEquals(ListType.BENCHMARKS, benchmarks.listType);
		assertEquals(Arrays.asList("ICT 2", "Financiën 1", "Communicatie 3"), rows(benchmarks));
		// The widths are read from fresh row views, so the check needs no layout pass; only their
		// order is asserted, following the counts 1 < 2 < 3, and the smallest bar must still be
		// wider than zero.
		int ict = barWidth(benchmarks, 0);
		int financien = barWidth(benchmarks, 1);
		assertTrue(financien + " < " + ict + " < " + barWidth(benchmarks, 2),
				0 < financien && financien < ict && ict < barWidth(benchmarks, 2));
		assertNumbersInTheirRows(benchmarks);

		// Clicking an area replaces the list with its sub-areas on the same screen, so the same
		// screen is read again.
		clickRow(benchmarks, 0);
		assertEquals(Arrays.asList("Java-ontwikkeling 2", "Databases 1", "Netwerkbeheer 1"), rows(benchmarks));
	}

	@Test
	public void sectorsShowTheNumbersOfTheAreaShown() {
		ListScreen benchmarks = (ListScreen) tapTile(demoHome(), "Benchmark");
		clickRow(benchmarks, 0);
		// The sectors item starts a new ListScreen; next starts it from a parceled copy of the
		// intent, so the area and title must survive parceling.
		clickMenu(benchmarks, R.id.custom_sectoren_button);
		ListScreen sectors = (ListScreen) next(benchmarks);
		assertEquals(ListType.SECTOREN, sectors.listType);
		assertEquals("ICT", sectors.actionBar.getTitle().toString());
		assertEquals(Arrays.asList("Zorg 1", "Onderwijs 0", "Overheid 1"), rows(sectors));
		// The newest call that reached the service is a Groepen call, so the sector numbers come
		// from that request.
		assertTrue(lastCall().startsWith("Groepen "));

		// Back shows all areas again, with the list's title: the sectors are those of the root.
		assertEquals("ICT", benchmarks.actionBar.getTitle().toString());
		// Back on a sub-list returns to the root list on the same screen and restores its title;
		// the sectors opened next then get the root's numbers.
		benchmarks.onBackPressed();
		settle();
		assertEquals("Benchmark", benchmarks.actionBar.getTitle().toString());
		clickMenu(benchmarks, R.id.custom_sectoren_button);
		sectors = (ListScreen) next(benchmarks);
		assertEquals("Alle kennisgebieden", sectors.actionBar.getTitle().toString());
		assertEquals(Arrays.asList("Zorg 2", "Onderwijs 1", "Overheid 1"), rows(sectors));
		assertNumbersInTheirRows(sectors);
	}

	@Test
	public void lookupsTakeTheAreaRowOrTheGroupRowAndClampMissingOnes() {
		// Each row is (g, r, a): area 10 has one row with r -1 and a 2 and one with r 41 and a 7,
		// and area 20 has only a row with r 31.
		ArrayList<Benchmark> rows = new ArrayList<Benchmark>(Arrays.asList(
				row(10, 41, 7), row(10, -1, 2), row(20, 31, 5)));
		signIn("Nortavio Demo", "demo", "demo-sleutel", null, null, null);
		Screen parent = Robolectric.buildActivity(SettingsScreen.class).get();
		Intent intent = ListScreen.createIntent(parent, "ICT", 10, ListType.SECTOREN, null, rows,
				null, null, false);
		ListScreen screen = start(ListScreen.class, intent);

		// The asserts expect the a of the area's row whose r is -1. Area 20 has no such row and
		// gives -1, which getGebiedIndex turns into 0, and the unknown area 99 also gives -1.
		assertEquals(2, screen.getGebiedBenchmark(10));
		assertEquals(-1, screen.getGebiedBenchmark(20));
		assertEquals(0, screen.getGebiedIndex(20));
		assertEquals(-1, screen.getGebiedBenchmark(99));
		assertEquals(2, screen.getGebiedIndex(10));

		// Group lookups match on r: 41 gives its a, 7; 33 matches no row and gives -1, clamped to
		// 0 by getGroepIndex; 31 gives 5.
		assertEquals(7, screen.getGroepBenchmark(rows, 41));
		assertEquals(-1, screen.getGroepBenchmark(rows, 33));
		assertEquals(0, screen.getGroepIndex(rows, 33));
		assertEquals(5, screen.getGroepIndex(rows, 31));
	}

	private static Benchmark row(int g, int r, int a) {
		Benchmark b = new Benchmark();
		b.g = g;
		b.r = r;
		b.a = a;
		return b;
	}

	/** The largest bar leaves room for its number: each row shows its number whole. */
	private void assertNumbersInTheirRows(Activity screen) {
		// getGlobalVisibleRect is false for a fully clipped view, and a shown rect narrower than
		// the view means the bar pushed the number partly out of its row.
		ListView list = topList(screen);
		for (int i = 0; i < list.getChildCount(); i++) {
			View number = list.getChildAt(i).findViewById(R.id.list_item_benchmark_text);
			Rect shown = new Rect();
			assertTrue(text(list.getChildAt(i), R.id.list_item_title) + " shows " + shown,
					number.getGlobalVisibleRect(shown) && number.getWidth() > 0
							&& shown.width() == number.getWidth());
		}
	}

	private int barWidth(Activity screen, int position) {
		// Takes the width the adapter set on a freshly made row, not the one on screen.
		return row(screen, position).findViewById(R.id.list_item_benchmark_bar_middle).getLayoutParams().width;
	}
}
