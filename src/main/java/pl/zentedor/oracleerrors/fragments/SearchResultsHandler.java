/*
 * Runs on the UI thread after a search finishes and updates the results tab from the fragment's
 * searchResults. A null result, which findByField returns when no database is open, shows the
 * no-results text and leaves the list as it was. An empty list shows that text and sets an empty
 * adapter. Otherwise the text is hidden and the list shows each result's code in query order.
 */
package pl.zentedor.oracleerrors.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import pl.zentedor.oracleerrors.R;

class SearchResultsHandler extends Handler {

	final SearchClickListener searchClickListener;
	final View view;
	
	SearchResultsHandler(SearchClickListener searchClickListener, View view) {
		this.searchClickListener = searchClickListener;
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(searchClickListener.fragment.searchResults==null) {  
        	// The button's parent is the layout that holds the no-results text; a detached button
        	// skips the text update.
        	View layoutView = (View)view.getParent();
    		if(layoutView!=null) {
    			TextView noResultsTextView =(TextView)layoutView.findViewById(R.id.noresultsTextView);
    			noResultsTextView.setVisibility(View.VISIBLE);
    		}        	
        }
        else{
        	View layoutView = (View)view.getParent();        	
        	searchClickListener.fragment.resultNames = new ArrayList<>();					
        	if(searchClickListener.fragment.searchResults.isEmpty()) {
        		if(layoutView!=null) {
        			TextView noResultsTextView =(TextView)layoutView.findViewById(R.id.noresultsTextView);
        			noResultsTextView.setVisibility(View.VISIBLE);
        		}
        		searchClickListener.fragment.setupResultsAdapter(view);        	
        	}
        	else {
        		if(layoutView!=null) {
        			TextView noResultsTextView =(TextView)layoutView.findViewById(R.id.noresultsTextView);
        			noResultsTextView.setVisibility(View.INVISIBLE);
        		}
        		for(int i=0;i<searchClickListener.fragment.searchResults.size();i++) {
            		searchClickListener.fragment.resultNames.add(searchClickListener.fragment.searchResults.get(i).getCode());
            	}
        		searchClickListener.fragment.setupResultsAdapter(view);        				              
        	}                 	
        }
	}
}
