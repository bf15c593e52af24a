package com.nortavio.kennisapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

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
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "0123456789abcdef");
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

	/** Stores an organisation as the selection screen does. */
	protected void chooseOrganisation(Screen screen, String name, String cc, String k) {
		PrefsStore.saveOrganisatie(screen, name, cc, k);
	}
}
