/*
 * Search button handler. With non-empty input it shows a blocking wait dialog and starts a
 * SearchRunnable thread, whose result reaches a SearchResultsHandler; empty input only shows an
 * error on the field.
 */
package pl.zentedor.oracleerrors.fragments;

import android.app.ProgressDialog;
import android.view.View;

import pl.zentedor.oracleerrors.R;

class SearchClickListener implements View.OnClickListener {

	final SearchTabFragment fragment;
	
	SearchClickListener(SearchTabFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Validate the search text
        if((fragment.searchInput.getText()!=null) && (fragment.searchInput.getText().toString().length()>0)) {            	  	
         	// Open the 'please wait' dialog
         	ProgressDialog progressDialog = ProgressDialog.show(v.getContext(), null, fragment.getResources().getString(R.string.second_please_wait_details), true, false);            	  		
         	// The handler that will be invoked when the search results are retrieved
         	SearchResultsHandler searchHandler = new SearchResultsHandler(this, v);            	         	         	
         	// The handler was created just above on the UI thread, so the results are processed
         	// there; the dialog arguments make it indeterminate and not cancelable.
         	new Thread(new SearchRunnable(this, progressDialog, searchHandler), "ErrorSearchThread").start();
        }
        else {
        	fragment.searchInput.setError(fragment.getResources().getString(R.string.second_provide_error));
        }
	}
}
