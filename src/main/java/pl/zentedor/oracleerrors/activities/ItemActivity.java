/*
 * Detail screen for one error. It reads the code and the search text from its launching intent,
 * looks the code up on a worker thread, and lets a handler fill in the four sections when the rows
 * arrive.
 */
package pl.zentedor.oracleerrors.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.List;

import pl.zentedor.oracleerrors.R;
import pl.zentedor.oracleerrors.model.ErrorItem;

/*
 * Activity displaying a given Oracle Error's details.
 */

public class ItemActivity extends Activity {
	
	List<ErrorItem> items;
	LinearLayout errorCodeLayout;
	LinearLayout errorMessageLayout;
	LinearLayout errorCauseLayout;
	LinearLayout errorActionLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error_info);
		
		Intent activityIntent = getIntent();	
		String errorCode = activityIntent.getStringExtra("errorcode");
		String searchText = activityIntent.getStringExtra("searchtext");
		errorCodeLayout = (LinearLayout)findViewById(R.id.errorcodeLinearLayout);
		errorMessageLayout = (LinearLayout)findViewById(R.id.errormessageLinearLayout);
		errorCauseLayout = (LinearLayout)findViewById(R.id.errorcauseLinearLayout);
		errorActionLayout = (LinearLayout)findViewById(R.id.erroractionLinearLayout);
		// Built here on the UI thread, so the message from the worker is handled on that thread
		// and the view updates in ItemDetailsHandler stay on the main thread.
		ItemDetailsHandler initialLoadHandler = new ItemDetailsHandler(this, searchText);	    	
			
		// Run the error info retrieving in a separate thread			
		new Thread(new ErrorDetailsLoader(this, errorCode, initialLoadHandler), "ErrorDetailsThread").start();			
	}
}
