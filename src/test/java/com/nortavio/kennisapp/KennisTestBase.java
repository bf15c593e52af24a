package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortavio.kennisapp.data.PrefsStore;
import com.nortavio.kennisapp.standin.KennisService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs each test against a fresh stand-in web service, with a device id as a phone has one and
 * AsyncTasks that run when the test lets them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KennisTestBase {
	protected KennisService service;
	protected PausedExecutorService executor;
	private final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	@Before
	public void startService() {
		service = KennisService.start(KennisService.PORT);
		// An 8-character id: the JVM's PBEWithMD5AndDES, unlike the phone's, takes only 8-byte salts.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5f3a9c21");
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	@After
	public void stopService() {
		service.stop();
		executor.shutdownNow();
	}

	/** Runs background work and the main thread until both are quiet. */
	protected void settle() {
		for (int i = 0; i < 20; i++) {
			int ran = executor.runAll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (ran == 0 && !executor.hasQueuedTasks()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (!executor.hasQueuedTasks()) {
					return;
				}
			}
		}
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** Rebuilds the screen from its saved state, as a rotation does, and returns the new one. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T recreate(T activity) {
		ActivityController<?> controller = controllers.get(activity).recreate();
		controllers.put(controller.get(), controller);
		return (T) controller.get();
	}

	/** Starts what this activity asked for as the phone would, with a parceled copy of the intent. */
	protected Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return start(classOf(intent), copy);
	}

	/** Gives `caller` the result that `done` finished with. */
	protected void handBack(Activity caller, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
				shadowOf(done).getResultIntent());
		settle();
	}

	@SuppressWarnings("unchecked")
	protected static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Stores the organisation, and with a key the user, as the selection and login screens do. */
	protected void signIn(String name, String cc, String k, String email, String password,
			String userKey) {
		Screen screen = Robolectric.buildActivity(SettingsScreen.class).get();
		PrefsStore.saveOrganisatie(screen, name, cc, k);
		if (userKey != null) {
			PrefsStore.saveUser(screen, email, password, userKey);
		}
	}

	/** Fills in the login that the screen asks for (request 2), presses it and hands it back. */
	protected void logIn(Activity screen, String email, String password) {
		assertEquals(2, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
		Activity login = next(screen);
		((TextView) login.findViewById(R.id.login_email)).setText(email);
		((TextView) login.findViewById(R.id.login_wachtwoord)).setText(password);
		login.findViewById(R.id.login).performClick();
		settle();
		handBack(screen, login);
	}

	/** Leaves the login that the screen asks for with Back, and hands it back. */
	protected void cancelLogin(Activity screen) {
		Activity login = next(screen);
		login.onBackPressed();
		handBack(screen, login);
	}

	/** The screen behind this tile of the demo home, after Anna's login it asks for. */
	protected Activity asAnna(String tile) {
		Activity screen = tapTile(demoHome(), tile);
		logIn(screen, "anna.devries@nortavio.nl", "welkom01");
		return screen;
	}

	/** The home grid of the open demo organisation, logged out. */
	protected GridScreen demoHome() {
		signIn("Nortavio Demo", "demo", "demo-sleutel", null, null, null);
		return start(GridScreen.class, new Intent());
	}

	/** Presses and releases the tile with this name, and starts what it opens. */
	protected Activity tapTile(GridScreen grid, String name) {
		View tile = tile(grid, name);
		touch(tile, MotionEvent.ACTION_DOWN);
		touch(tile, MotionEvent.ACTION_UP);
		return shadowOf(grid).peekNextStartedActivity() == null ? null : next(grid);
	}

	/** The home grid's tiles. */
	protected static GridView tiles(GridScreen grid) {
		return (GridView) grid.findViewById(R.id.grid);
	}

	/** The shown tile with this name. */
	protected static View tile(GridScreen grid, String name) {
		GridView tiles = tiles(grid);
		for (int i = 0; i < tiles.getChildCount(); i++) {
			View tile = tiles.getChildAt(i);
			if (text(tile, R.id.grid_item_text).equals(name)) {
				return tile;
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** Sends a touch of this action (down, up) to the tile. */
	protected void touch(View tile, int action) {
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
		settle();
	}

	/** Clicks an item of the activity's options menu, once the action bar has built it. */
	protected void clickMenu(Activity activity, int itemId) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(activity).clickMenuItem(itemId);
		settle();
	}

	/** Clicks row `position` of the list shown in the screen's topmost list fragment. */
	protected void clickRow(Activity activity, int position) {
		clickRow(topList(activity), position);
	}

	/** Clicks the row the list shows (as a check box needs), or a fresh one when not laid out. */
	protected void clickRow(ListView list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (row == null) {
			row = list.getAdapter().getView(position, null, list);
		}
		list.performItemClick(row, position, position);
		settle();
	}

	/** The list of the topmost list fragment, the last one added to the screen's container. */
	protected ListView topList(Activity activity) {
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.list_screen);
		if (container == null) {
			container = (ViewGroup) activity.findViewById(R.id.list_area);
		}
		return (ListView) container.getChildAt(container.getChildCount() - 1).findViewById(R.id.list);
	}

	/** The view the top list's adapter makes for row `position` (a fresh one, not the shown one). */
	protected View row(Activity screen, int position) {
		ListView list = topList(screen);
		return list.getAdapter().getView(position, null, list);
	}

	/** The shown rows: title, the benchmark, stars, and [x] or [ ] for a check box, when shown. */
	protected List<String> rows(Activity screen) {
		ListView list = topList(screen);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			String shown = text(row, R.id.list_item_title);
			if (row.findViewById(R.id.list_item_benchmark).getVisibility() == View.VISIBLE) {
				shown += " " + text(row, R.id.list_item_benchmark_text);
			}
			RatingBar stars = (RatingBar) row.findViewById(R.id.list_item_star_bar);
			if (stars.getVisibility() == View.VISIBLE) {
				shown += " " + (int) stars.getRating() + "/" + stars.getNumStars();
			}
			CheckBox box = (CheckBox) row.findViewById(R.id.list_item_checkbox);
			if (box.getVisibility() == View.VISIBLE) {
				shown += box.isChecked() ? " [x]" : " [ ]";
			}
			rows.add(shown);
		}
		return rows;
	}

	/** The titles of all the top list's rows as its adapter makes them, with " | subtitle" if asked. */
	protected List<String> titles(Activity screen, boolean subtitles) {
		List<String> out = new ArrayList<String>();
		int count = topList(screen).getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View row = row(screen, i);
			String title = text(row, R.id.list_item_title);
			out.add(subtitles ? title + " | " + text(row, R.id.list_item_subtitle) : title);
		}
		return out;
	}

	/** Presses back and returns the prompt it shows; the screen stays open. */
	protected AlertDialog backPrompt(Activity screen) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.onBackPressed();
		settle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, prompt);
		assertTrue(prompt.isShowing());
		assertFalse(screen.isFinishing());
		return prompt;
	}

	/** The text of the latest toast. */
	protected static String toastText() {
		return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
	}

	/** The last call that reached the service. */
	protected String lastCall() {
		List<String> calls = service.calls();
		return calls.get(calls.size() - 1);
	}

	/** The text of the activity's TextView with this id. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id inside the view. */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
