/*
 * Supplies the two pages of the staff messages pager: inbox at position 0 and sent at position 1.
 * Tab titles come from the string array passed in. getCount fixes the count at two, so getItem is
 * asked only for 0 or 1.
 */
package com.zalvevel.screens.staff_messages;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalvevel.screens.staff_messages.inbox.StaffInboxFragment;
import com.zalvevel.screens.staff_messages.sent.StaffSentFragment;

class StaffMessagesPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Must match the cases in getItem; a larger value would reach the default branch and throw.
	 */
	private final static int PAGES_COUNT = 2;

	private final String[] titles;

	StaffMessagesPagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return StaffInboxFragment.newInstance();
			case 1:
				return StaffSentFragment.newInstance();
			default:
				throw new IllegalArgumentException("Wrong fragment index");
		}
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		// A null or too-short titles array gives an empty title instead of failing; with one
		// title, position 1 shows "".
		if (titles != null && titles.length > position)
			return titles[position];

		return "";
	}

	@Override
	public int getCount() {
		return PAGES_COUNT;
	}
}
