package pl.zentedor.oracleerrors.fragments;

import android.app.ProgressDialog;
import android.os.Handler;

import pl.zentedor.oracleerrors.activities.MainActivity;

/**
 * Reads the search text and field label on the worker thread and stores the rows in the fragment.
 * The message it sends carries no data.
 */
class SearchRunnable implements Runnable {

	final SearchClickListener owner;
	final ProgressDialog dialog;
	final Handler handler;
	
	SearchRunnable(SearchClickListener owner, ProgressDialog dialog, Handler handler) {
		this.owner = owner;
		this.dialog = dialog;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		owner.fragment.searchResults = MainActivity.getDatabase().findByField(owner.fragment.searchInput.getText().toString(), owner.fragment.fieldSpinner.getSelectedItem().toString());							
    	dialog.dismiss();
    	handler.sendEmptyMessage(0);
	}
}
