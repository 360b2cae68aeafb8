/*
 * Provides the device's side of a start for the tests. It recreates the data folder, deletes the
 * old database copy, and starts the manifest's launcher activity. It then joins the app's named
 * worker threads and idles the main looper, so anything those threads posted has run before the
 * test looks at the screen.
 */
package pl.zentedor.oracleerrors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the device's part for the tests and the start: the app's data folder, the launcher's start,
 * and letting the app's worker threads end before the main looper runs what they posted.
 */
public final class Device {

	static final File DATA_FOLDER = new File("/data/data/pl.zentedor.oracleerrors");

	private Device() {
	}

	/** Starts the manifest's launcher activity once the database that it copies and opens is open. */
	public static Activity launch() throws Exception {
		DATA_FOLDER.mkdirs();
		// Deleting the copy makes every launch copy the database again, so no test sees another
		// test's copy.
		new File(DATA_FOLDER, "databases/OracleDB").delete();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class is read from the launch intent rather than named, so the start always
		// follows the manifest.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		finish("OpenSQLThread");
		return activity;
	}

	/** Waits for the app's threads of that name, then runs what they posted to the main looper. */
	public static void finish(String threadName) throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals(threadName)) {
				// Each match is joined for at most ten seconds, and one still running after that
				// is left alone. A thread that has already ended is not listed, so nothing is
				// joined for it.
				thread.join(10000);
			}
		}
		// The idle has to come after the joins. Only then are all results the threads posted
		// queued on the main looper and ready to run.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
