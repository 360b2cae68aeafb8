package pl.zentedor.oracleerrors.activities;

import android.support.v7.app.AlertDialog;

import pl.zentedor.oracleerrors.database.ErrorDatabase;

/**
 * Creates the ErrorDatabase, which copies the file from assets if it is missing. It then opens the
 * file and closes the wait dialog.
 */
class DatabaseOpener implements Runnable {
	
	final OpenDatabaseRunnable parentRunnable;
	final AlertDialog dialog;
	
	DatabaseOpener(OpenDatabaseRunnable parentRunnable, AlertDialog dialog) {
		this.parentRunnable = parentRunnable;
		this.dialog = dialog;		
	}
	
	@Override
	public void run() {	    
		// A screen created again, as on rotation, first closes the handle that it opened before.
		MainActivity.closeDatabase();
		// The shared field is set before openDatabase returns. Until then its queries return null.
		MainActivity.database = new ErrorDatabase(parentRunnable.activity.getApplicationContext());
	    MainActivity.database.openDatabase();
	    dialog.dismiss();
	}
}
