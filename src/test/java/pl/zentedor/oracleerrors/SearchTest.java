/*
 * Robolectric tests of the search tab and the database's query helpers. Each test launches the
 * app, switches to the search tab, and calls search, which sets the spinner and the text, clicks
 * the search button, and waits for ErrorSearchThread. The list adapter's items are then read back
 * as codes. Other tests follow a picked result into ItemActivity, or call ErrorDatabase's clause
 * builders and finders directly on the database the launch opened.
 */
package pl.zentedor.oracleerrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.zentedor.oracleerrors.activities.ItemActivity;
import pl.zentedor.oracleerrors.activities.MainActivity;
import pl.zentedor.oracleerrors.database.ErrorDatabase;
import pl.zentedor.oracleerrors.model.ErrorItem;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * This is the spinner position after the four column labels. The clause test shows that a
	 * label matching no column searches all four, and searching here lists five codes for "table"
	 * where the message field lists two.
	 */
	private static final int ALL_FIELDS = 4;

	private Activity activity;
	private ListView results;
	private EditText input;

	@Before
	public void openSearchTab() throws Exception {
		activity = Device.launch();
		((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
		// Idling builds the search page's views, so the lookups below find them.
		shadowOf(Looper.getMainLooper()).idle();
		results = (ListView) activity.findViewById(R.id.searchresultsView);
		input = (EditText) activity.findViewById(R.id.inputEditText);
	}

	private void search(int field, String text) throws InterruptedException {
		((Spinner) activity.findViewById(R.id.fieldSpinner)).setSelection(field);
		input.setText(text);
		activity.findViewById(R.id.searchButton).performClick();
		// Waiting for the search thread and idling lets the adapter and the notice update before
		// the caller asserts.
		Device.finish("ErrorSearchThread");
	}

	private List<Object> listed() {
		List<Object> codes = new ArrayList<>();
		ListAdapter adapter = results.getAdapter();
		// Before any search the adapter is null, and the list then comes back empty instead of
		// throwing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			codes.add(adapter.getItem(i));
		}
		return codes;
	}

	private int notice() {
		return activity.findViewById(R.id.noresultsTextView).getVisibility();
	}

	@Test
	public void searchListsTheMatchingCodesOfThePickedField() throws Exception {
		search(1, "table");
		// Position 1 maps to ERRORMSG. Only these two messages contain "table".
		assertEquals(Arrays.asList("ORA-00942", "ORA-01653"), listed());
		search(ALL_FIELDS, "table");
		assertEquals(Arrays.asList("ORA-00001", "ORA-00054", "ORA-00904", "ORA-00942", "ORA-01653"), listed());
		assertEquals(View.INVISIBLE, notice());
	}

	@Test
	public void emptyInputShowsTheErrorAndStartsNoSearch() throws Exception {
		search(ALL_FIELDS, "");
		assertEquals(activity.getString(R.string.second_provide_error), input.getError().toString());
		// A null adapter shows that no search ran, not that a search found nothing.
		assertNull(results.getAdapter());
	}

	@Test
	public void noMatchShowsTheNoticeUntilASearchMatches() throws Exception {
		search(ALL_FIELDS, "no such words");
		assertEquals(View.VISIBLE, notice());
		assertTrue(listed().isEmpty());
		search(ALL_FIELDS, "privilege");
		// The notice must hide again once a later search matches.
		assertEquals(View.INVISIBLE, notice());
	}

	@Test
	public void pickedCodeOpensItsDetailsWithTheSearchTextInRed() throws Exception {
		search(ALL_FIELDS, "table");
		// The position is looked up in the listed order, so the click lands on that code wherever
		// it sorts.
		int position = listed().indexOf("ORA-00942");
		shadowOf(results).performItemClick(position);
		Intent details = shadowOf(activity).getNextStartedActivity();
		// The details activity is built from the captured intent, as the system would start it.
		// Its fields are filled only after ErrorDetailsThread ends.
		Activity item = Robolectric.buildActivity(ItemActivity.class, details).setup().get();
		Device.finish("ErrorDetailsThread");

		assertEquals("ORA-00942", text(item, R.id.errorinfoTextView).toString());
		assertEquals("Message: table or view does not exist", text(item, R.id.errormessageTextView).toString());
		assertEquals("Cause: The named object is missing, or the user has no privilege on it.",
				text(item, R.id.errorcauseTextView).toString());
		Spanned action = (Spanned) text(item, R.id.erroractionTextView);
		assertEquals("Action: Check the spelling and the schema, or ask for a grant on the table.", action.toString());
		ForegroundColorSpan[] red = action.getSpans(0, action.length(), ForegroundColorSpan.class);
		// Only one span is expected, on the single "table" in the action text, and it must be red.
		assertEquals(1, red.length);
		assertEquals(Color.RED, red[0].getForegroundColor());
		assertEquals("table", action.subSequence(action.getSpanStart(red[0]), action.getSpanEnd(red[0])).toString());
	}

	private static CharSequence text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}

	@Test
	public void clausesMapLabelsToColumnsEscapeQuotesAndMatchCodesWhole() {
		ErrorDatabase database = MainActivity.getDatabase();
		String[] labels = activity.getResources().getStringArray(R.array.second_spinner_fields);
		String[] columns = { "ERRORCODE", "ERRORMSG", "CAUSE", "ACTION" };
		for (int i = 0; i < columns.length; i++) {
			// Label i must map to column i. For example, the first label with "x" gives ERRORCODE
			// LIKE '%x%'.
			assertEquals(columns[i] + " LIKE '%x%'", database.buildFieldClause(labels[i], "x"));
		}
		// A label that matches no column ORs the same LIKE over all four columns.
		assertEquals("ERRORCODE LIKE '%x%' OR ERRORMSG LIKE '%x%' OR CAUSE LIKE '%x%' OR ACTION LIKE '%x%'",
				database.buildFieldClause("unknown", "x"));

		// The single quote is doubled, so "user's" stays one SQL string literal. This helper
		// returns only the LIKE part, without a column.
		assertEquals(" LIKE '%user''s%'", database.buildContainsClause("user's"));
		List<ErrorItem> found = database.findByField("user's", labels[2]);
		assertEquals(1, found.size());
		assertEquals("ORA-01031", found.get(0).getCode());

		assertEquals(1, database.findByCode("ORA-00942").size());
		// Codes must match whole. The prefix ORA-0094 finds nothing, while the full code finds one
		// row.
		assertTrue(database.findByCode("ORA-0094").isEmpty());
	}
}
