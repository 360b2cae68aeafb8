/*
 * Third tab: it only inflates a fixed layout, with no views wired and no state kept.
 */
package pl.zentedor.oracleerrors.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.zentedor.oracleerrors.R;

public class ThirdTabFragment extends Fragment {			
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		View rootView = inflater.inflate(R.layout.third_tab_fragment, container, false);		
	    return rootView;
	}	
}
