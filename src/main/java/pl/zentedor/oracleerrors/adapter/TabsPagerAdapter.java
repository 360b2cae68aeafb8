/*
 * Supplies the three fragments behind the tab pager, one fresh fragment per position, for
 * MainActivity's tab headers.
 */
package pl.zentedor.oracleerrors.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pl.zentedor.oracleerrors.fragments.ExitTabFragment;
import pl.zentedor.oracleerrors.fragments.SearchTabFragment;
import pl.zentedor.oracleerrors.fragments.ThirdTabFragment;

/**
 * The pages behind the tabs, in the order of MainActivity's tab headers.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {
		// Position 0 is the exit page and 1 the search page. Every other index, including one past
		// the count, falls through to the third page.
		switch (index) {
		case 0:
			return new ExitTabFragment();
		case 1:
			return new SearchTabFragment();
		default:
			return new ThirdTabFragment();
		}
	}

	@Override
	public int getCount() {
		// This count must match the three pages in the switch. AppTest checks that selecting tab 2
		// moves the pager to item 2.
		return 3;
	}
}
