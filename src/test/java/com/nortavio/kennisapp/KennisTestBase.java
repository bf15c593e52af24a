package com.nortavio.kennisapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * Runs each test against a fresh stand-in web service, with a device id as a phone has one and
 * AsyncTasks that run when the test lets them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KennisTestBase {
	protected KennisService service;
	protected PausedExecutorService executor;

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
			if (ran == 0 && executor.hasQueuedTasks() == false) {
				shadowOf(Looper.getMainLooper()).idle();
				if (!executor.hasQueuedTasks()) {
					return;
				}
			}
		}
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller.get();
	}

	/** Starts the activity that this one asked for, as the phone would. */
	protected Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(classOf(intent), intent);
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

	/** The home grid of the open demo organisation, logged out. */
	protected GridScreen demoHome() {
		signIn("Nortavio Demo", "demo", "demo-sleutel", null, null, null);
		return start(GridScreen.class, new Intent());
	}

	/** Presses and releases the tile with this name, and starts what it opens. */
	protected Activity tapTile(GridScreen grid, String name) {
		GridView tiles = (GridView) grid.findViewById(R.id.grid);
		for (int i = 0; i < tiles.getChildCount(); i++) {
			View tile = tiles.getChildAt(i);
			TextView text = (TextView) tile.findViewById(R.id.grid_item_text);
			if (text.getText().toString().equals(name)) {
				tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
				tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
				settle();
				return shadowOf(grid).peekNextStartedActivity() == null ? null : next(grid);
			}
		}
		throw new AssertionError("no tile " + name + " of " + tiles.getChildCount() + "/" + (tiles.getAdapter() == null ? -1 : tiles.getAdapter().getCount()));
	}

	/** Clicks an item of the activity's options menu, once the action bar has built it. */
	protected void clickMenu(Activity activity, int itemId) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(activity).clickMenuItem(itemId);
		settle();
	}

	/** Clicks row `position` of the list shown in the screen's topmost list fragment. */
	protected void clickRow(Activity activity, int position) {
		ListView list = topList(activity);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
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
}
