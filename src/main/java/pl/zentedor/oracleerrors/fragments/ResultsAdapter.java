package pl.zentedor.oracleerrors.fragments;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Item ids come from each name's position. A duplicate name maps to its last position, so [A, B,
 * A] gives ids 2, 1, 2.
 */
class ResultsAdapter extends ArrayAdapter {

	final SearchTabFragment fragment;
	HashMap positions = new HashMap();
	
	public ResultsAdapter(SearchTabFragment fragment, Context context, int resource, List objects) {
		super(context, resource, objects);
		this.fragment = fragment;
		for(int i=0; i<objects.size(); i++) {
			positions.put(objects.get(i), i);
		}
	}

	@Override
	public long getItemId(int position) {
		return ((Integer)positions.get(this.getItem(position))).intValue();
	}		
	
	@Override 
	public boolean hasStableIds() {
		return true;
	}
}
