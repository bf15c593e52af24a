package com.nortavio.kennisapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class SmokeTest extends KennisTestBase {
	@Test
	public void firstStartShowsOrganisations() {
		GridScreen grid = start(GridScreen.class, new Intent());
		Activity selection = next(grid);
		assertTrue(selection instanceof SelectionScreen);
		ListView list = (ListView) selection.findViewById(R.id.list);
		assertNotNull(list);
		assertTrue(list.getAdapter().getCount() > 0);
	}
}
