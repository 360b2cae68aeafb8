/*
 * Opens the detail screen for a tapped result, passing the error code under errorcode and the
 * current search text under searchtext for highlighting.
 */
package pl.zentedor.oracleerrors.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pl.zentedor.oracleerrors.activities.ItemActivity;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchTabFragment fragment;	
	
	SearchResultClickListener(SearchTabFragment fragment) {
	    this.fragment = fragment;             
    }
	
	@Override				
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Get the selected item from the list			            	            		      
		String selectedItem = (String)fragment.resultsList.getItemAtPosition(position);
		// Open the screen displaying the error information
		Intent errorInfoIntent = new Intent(view.getContext(), ItemActivity.class);
		errorInfoIntent.putExtra("errorcode", selectedItem);
		errorInfoIntent.putExtra("searchtext", fragment.searchInput.getText().toString());
		// CLEAR_TOP reuses an ItemActivity already in the task by closing the screens above it;
		// NO_ANIMATION skips the transition.
		errorInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);        		
		fragment.startActivity(errorInfoIntent);		
	}
}
