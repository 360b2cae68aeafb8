/*
 * Search tab: it holds the input, field spinner and result list that the click listeners, search
 * worker and results handler read and write. The worker sets searchResults and the handler sets
 * resultNames. After each search, setupResultsAdapter swaps in a fresh adapter over resultNames.
 */
package pl.zentedor.oracleerrors.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import pl.zentedor.oracleerrors.R;
import pl.zentedor.oracleerrors.model.ErrorItem;

public class SearchTabFragment extends Fragment implements AdapterView.OnItemSelectedListener {

	Spinner fieldSpinner;
	EditText searchInput;	
	ListView resultsList;	
	List<ErrorItem> searchResults;	
	ArrayList<String> resultNames;
	private Button searchButton;
	
	private ResultsAdapter resultsAdapter;
	
	/**
	 * A change of selection needs no action, because the spinner's current item is read when a
	 * search runs.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {		
	}		
	
	/**
	 * Called with resultNames already filled; a new adapter replaces the old one, so ids come from
	 * the latest list.
	 */
	void setupResultsAdapter(View view) {		
	    resultsAdapter = new ResultsAdapter(this, view.getContext(), android.R.layout.simple_list_item_1, resultNames);		
	    resultsList.setAdapter(resultsAdapter);            
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		View rootView = inflater.inflate(R.layout.second_tab_fragment, container, false);
		fieldSpinner =  (Spinner)rootView.findViewById(R.id.fieldSpinner);
        fieldSpinner.setOnItemSelectedListener(this);        
        searchInput = (EditText)rootView.findViewById(R.id.inputEditText);
	    resultsList = (ListView)rootView.findViewById(R.id.searchresultsView);
	    resultsList.setClickable(true);
	    resultsList.setOnItemClickListener(new SearchResultClickListener(this));
        searchButton = (Button)rootView.findViewById(R.id.searchButton);
	    searchButton.setOnClickListener(new SearchClickListener(this));	    
		return rootView;
	}
}
