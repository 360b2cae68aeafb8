/*
 * Fills the detail screen once the worker thread reports that the lookup is done. It reads the
 * rows the loader stored on the activity and shows only the first one. Every exact, case-sensitive
 * occurrence of the search text in the message, cause and action is wrapped in red font tags, and
 * the text is then rendered as HTML. A null list, which findByCode returns while no database is
 * open, leaves the screen empty.
 */
package pl.zentedor.oracleerrors.activities;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.zentedor.oracleerrors.R;

class ItemDetailsHandler extends Handler {

	final ItemActivity activity;
	final String searchText;
	
	ItemDetailsHandler(ItemActivity activity, String searchText) {
		this.activity = activity;
		this.searchText = searchText;
	}	
	
	@Override
	public void handleMessage(Message message) {
		// Got the error details
		if(activity.items!=null) {
			// Highlight the search text literally, not as a regular expression
			String searchPattern = Pattern.quote(searchText);
			// Keeps any $ or \ in the search text literal rather than letting it act as a group
			// reference. For the search text table, "table or view" becomes "<font
			// color='red'>table</font> or view".
			String highlight = Matcher.quoteReplacement("<font color='red'>" + searchText + "</font>");
			TextView errorInfoTextView = (TextView)activity.errorCodeLayout.findViewById(R.id.errorinfoTextView);			    		          
			// The code line is shown without highlighting, and rows after index 0 are never
			// displayed.
			errorInfoTextView.setText(activity.items.get(0).getCode());
			errorInfoTextView.setMovementMethod(new ScrollingMovementMethod());
			TextView errorMessageTextView = (TextView)activity.errorMessageLayout.findViewById(R.id.errormessageTextView);				    		
			errorMessageTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.second_error_item_message) + " " + activity.items.get(0).getMessage().replaceAll(searchPattern, highlight)));
			errorMessageTextView.setMovementMethod(new ScrollingMovementMethod());
			TextView errorCauseTextView = (TextView)activity.errorCauseLayout.findViewById(R.id.errorcauseTextView);				    		
			errorCauseTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.second_error_item_cause) + " " + activity.items.get(0).getCause().replaceAll(searchPattern, highlight)));
			errorCauseTextView.setMovementMethod(new ScrollingMovementMethod());
			TextView errorActionTextView = (TextView)activity.errorActionLayout.findViewById(R.id.erroractionTextView);
			errorActionTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.second_error_item_action) + " " + activity.items.get(0).getAction().replaceAll(searchPattern, highlight)));
			errorActionTextView.setMovementMethod(new ScrollingMovementMethod());
		}
	}
}
