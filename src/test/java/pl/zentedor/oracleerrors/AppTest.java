/*
 * Robolectric tests of the whole app that drive MainActivity. Each test gets a fresh start from
 * Device.launch, which deletes the database copy and waits for OpenSQLThread. The tests then check
 * the tab headers and the pager, the database state, the exit button, the about buttons, and
 * recovery from a start cut off mid-copy. For that last test, the KilledAssetStream shadow
 * replaces the asset stream's reads so that the copying thread dies after a set number of reads.
 */
package pl.zentedor.oracleerrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetInputStream;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import pl.zentedor.oracleerrors.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private Activity activity;
	private TabLayout tabs;

	@Before
	public void launch() throws Exception {
		// Launching first guarantees the database copy has finished and the tab layout exists
		// before any assertion runs.
		activity = Device.launch();
		tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
	}

	@Test
	public void startsWithThreeTabsOpensTheDatabaseAndPagesWithTheTabs() {
		assertTrue(activity instanceof MainActivity);
		int[] headers = { R.string.first_tab_header, R.string.second_tab_header, R.string.third_tab_header };
		assertEquals(headers.length, tabs.getTabCount());
		for (int i = 0; i < headers.length; i++) {
			assertEquals(activity.getString(headers[i]), tabs.getTabAt(i).getText());
		}
		assertTrue(MainActivity.getDatabase().database.isOpen());
		// A dialog must have been shown during the start, since otherwise getLatestDialog is null
		// and this line throws. It must also be dismissed once the open has ended.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		tabs.getTabAt(2).select();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void exitClosesTheDatabaseAndFinishesWithResultOne() {
		activity.findViewById(R.id.exitButton).performClick();
		assertFalse(MainActivity.getDatabase().database.isOpen());
		assertTrue(activity.isFinishing());
		// The exit handler must set result code 1 before finishing.
		assertEquals(1, shadowOf(activity).getResultCode());
	}

	@Test
	public void aboutButtonsOpenTheirUrls() {
		tabs.getTabAt(2).select();
		// Running the looper lets the pager build the about page, so the buttons can be found
		// below.
		shadowOf(Looper.getMainLooper()).idle();
		int[][] buttons = { { R.id.blogButton, R.string.about_blog_url }, { R.id.githubButton, R.string.about_github_url },
				{ R.id.linkedinButton, R.string.about_linkedin_url }, { R.id.oracleDocsButton, R.string.about_oracle_docs_url } };
		for (int[] button : buttons) {
			activity.findViewById(button[0]).performClick();
			// getNextStartedActivity takes the started intents in order, so each click is matched
			// with its own intent.
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(Uri.parse(activity.getString(button[1])), opened.getData());
		}
	}

	@Test
	@Config(shadows = KilledAssetStream.class)
	public void aStartKilledMidwayThroughTheCopyLeavesTheNextStartAWholeDatabase() throws Exception {
		// With 4, reads one to four pass as the counter goes 4→3→2→1→0. The fifth read sees 0 and
		// throws.
		KilledAssetStream.readsBeforeKill = 4;
		// This first start's copy thread dies partway through. launch still returns because join
		// ends when the thread does.
		Device.launch();
		// A second start must detect the partial copy and produce a whole database. The next line
		// waits for its open thread.
		Robolectric.buildActivity(MainActivity.class).setup();
		Device.finish("OpenSQLThread");
		assertEquals(1, MainActivity.getDatabase().findByCode("ORA-00942").size());
	}

	/** The asset's reads, ending the thread that copies it after a set number, as a killed app would. */
	@Implements(className = "android.content.res.AssetManager$AssetInputStream")
	public static class KilledAssetStream extends ShadowArscAssetInputStream {

		/**
		 * At -1 the check never meets 0, because the post-decrement only moves the counter further
		 * below zero.
		 */
		static int readsBeforeKill = -1;

		@RealObject
		private InputStream stream;

		@Implementation
		protected int read(byte[] buffer) throws IOException {
			// ThreadDeath is an Error, not an Exception, so a catch of IOException or Exception
			// will not stop it, and the thread simply ends.
			if (readsBeforeKill-- == 0) {
				throw new ThreadDeath();
			}
			// A @Direct reflector calls the real read, which bypasses this shadow and avoids
			// calling itself again.
			return reflector(StreamReflector.class, stream).read(buffer);
		}

		@ForType(className = "android.content.res.AssetManager$AssetInputStream")
		interface StreamReflector {
			@Direct
			int read(byte[] buffer);
		}
	}
}
