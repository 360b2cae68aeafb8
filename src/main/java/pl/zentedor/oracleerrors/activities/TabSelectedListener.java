/*
 * Moves the pager to the tapped tab's position and ignores unselect and reselect events, so tab
 * index and page index must match.
 */
package pl.zentedor.oracleerrors.activities;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

class TabSelectedListener implements OnTabSelectedListener {

	final MainActivity mainActivity;
	
	TabSelectedListener(MainActivity activity) {
		this.mainActivity = activity;
	}
	
	@Override
	public void onTabSelected(Tab tab) {
		mainActivity.pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab tab) {
	}

	@Override
	public void onTabReselected(Tab tab) {
	}
}
