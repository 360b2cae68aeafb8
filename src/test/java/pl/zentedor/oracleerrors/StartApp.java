/*
 * Starts the app in a test as a device would, for viewing rather than checking. After
 * Device.launch it prints each tab header and then walks the view tree depth-first, printing the
 * text views that are on screen. Finally it draws the decor view into a bitmap the size of the
 * window and writes it as a PNG.
 */
package pl.zentedor.oracleerrors;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would: mvn -B test -Dtest=StartApp. Prints the tab headers and the
 * texts on screen, and saves the drawn window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Device.launch();
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
		}
		View window = activity.getWindow().getDecorView();
		printTexts(window);
		// The bitmap takes the decor view's laid-out size. The NATIVE graphics mode makes draw
		// produce real pixels.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}

	private static void printTexts(View view) {
		// Only text views that are shown and have some visible area are printed, so hidden pages
		// and off-screen views stay out.
		if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
			System.out.println("Text: " + ((TextView) view).getText());
		}
		// Children are visited in order, so texts print top-down in the view tree's order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
