package pl.zentedor.oracleerrors.activities;

import android.support.design.widget.bw;
import android.support.design.widget.cb;

/**
 * Moves the pager when a tab is picked. The other two callbacks are left empty.
 */
class TabSelectedListener implements bw {

	final MainActivity mainActivity;
	
	TabSelectedListener(MainActivity activity) {
		this.mainActivity = activity;
	}
	
	@Override
	public void a(cb tab) {
		mainActivity.pager.setCurrentItem(tab.c());
	}

	@Override
	public void b(cb tab) {
	}

	@Override
	public void c(cb tab) {
	}
}
