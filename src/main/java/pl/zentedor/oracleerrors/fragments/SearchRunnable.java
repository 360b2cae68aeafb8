/*
 * Worker-thread search: it reads the typed text and the spinner's selected label, runs
 * findByField, stores the result on the fragment, then dismisses the dialog and signals the
 * handler.
 */
package pl.zentedor.oracleerrors.fragments;

import android.app.ProgressDialog;
import android.os.Handler;

import pl.zentedor.oracleerrors.activities.MainActivity;

class SearchRunnable implements Runnable {

	final SearchClickListener searchClickListener;
	final ProgressDialog dialog;
	final Handler handler;
	
	SearchRunnable(SearchClickListener searchClickListener, ProgressDialog dialog, Handler handler) {
		this.searchClickListener = searchClickListener;
		this.dialog = dialog;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// findByField takes the criteria first and the field label second.
		searchClickListener.fragment.searchResults = MainActivity.getDatabase().findByField(searchClickListener.fragment.searchInput.getText().toString(), searchClickListener.fragment.fieldSpinner.getSelectedItem().toString());							
    	dialog.dismiss();
    	handler.sendEmptyMessage(0);
	}
}
