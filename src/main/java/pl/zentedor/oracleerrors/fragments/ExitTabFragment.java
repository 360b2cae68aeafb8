/*
 * First tab: it inflates its layout and attaches an ExitClickListener to the exit button, whose
 * click closes the database and finishes the activity.
 */
package pl.zentedor.oracleerrors.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pl.zentedor.oracleerrors.R;

public class ExitTabFragment extends Fragment {

	private Button exitButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		View rootView = inflater.inflate(R.layout.first_tab_fragment, container, false);
		exitButton = (Button)rootView.findViewById(R.id.exitButton);
		// Exit the application
		exitButton.setOnClickListener(new ExitClickListener(this));
		return rootView;
	}	
}
