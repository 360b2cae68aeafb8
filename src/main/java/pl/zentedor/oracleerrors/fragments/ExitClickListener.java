/*
 * Exit button handler: it closes the shared database, sets RESULT_FIRST_USER as the activity
 * result and finishes the hosting activity.
 */
package pl.zentedor.oracleerrors.fragments;

import android.app.Activity;
import android.view.View;

import pl.zentedor.oracleerrors.activities.MainActivity;

class ExitClickListener implements View.OnClickListener {

	final ExitTabFragment fragment;
	
	ExitClickListener(ExitTabFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// Close the database
		MainActivity.closeDatabase();
								
		fragment.getActivity().setResult(Activity.RESULT_FIRST_USER);
		fragment.getActivity().finish();
	}
}
