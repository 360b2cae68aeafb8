/*
 * List adapter over error code strings; each item's id is its list position, looked up by the
 * string.
 */
package pl.zentedor.oracleerrors.fragments;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

class ResultsAdapter extends ArrayAdapter<String> {

	final SearchTabFragment fragment;
	/**
	 * Built once from the list. A repeated string keeps the index of its last occurrence, so both
	 * copies share that id.
	 */
	HashMap<String, Integer> positions = new HashMap<>();
	
	public ResultsAdapter(SearchTabFragment fragment, Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		this.fragment = fragment;
		for(int i=0; i<objects.size(); i++) {
			positions.put(objects.get(i), i);
		}
	}

	@Override
	public long getItemId(int position) {
		return positions.get(getItem(position));
	}		
	
	@Override 
	public boolean hasStableIds() {
		return true;
	}
}
