/*
 * Posted to the UI thread, it shows a wait dialog and hands the actual opening to a DatabaseOpener
 * thread, which dismisses that dialog when it finishes.
 */
package pl.zentedor.oracleerrors.activities;

import android.support.v7.app.AlertDialog;

import pl.zentedor.oracleerrors.R;

class OpenDatabaseRunnable implements Runnable {

	final MainActivity activity;
	
	OpenDatabaseRunnable(MainActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		final AlertDialog progressDialog = new AlertDialog.Builder(activity).setMessage(activity.getResources().getString(R.string.home_please_wait_details)).show();			 
	    try{						
            // Initialize the database in a separate thread
			new Thread(new DatabaseOpener(this, progressDialog), "OpenSQLThread").start();					
	    }
	    catch (Exception e) {		    	
	    }			
	}
}
