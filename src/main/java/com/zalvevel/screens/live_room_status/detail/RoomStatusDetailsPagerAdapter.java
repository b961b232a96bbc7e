/*
 * Supplies the two pages of the details ViewPager for one section. Page 0 lists kids and page 1
 * lists staff, each as a RoomStatusDetailsPageFragment, with tab titles that format the section's
 * kid and teacher counts into string resources. Only the kids page receives the click listener.
 * The staff page gets null.
 */
package com.zalvevel.screens.live_room_status.detail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalvevel.R;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.live_room_status.detail.list.RoomStatusDetailsKidsAdapter;
import com.zalvevel.screens.live_room_status.detail.list.RoomStatusDetailsPageFragment;

class RoomStatusDetailsPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * getPageTitle and getItem handle only positions 0 and 1, so raising this count also needs new
	 * cases in both.
	 */
	private static final int PAGES_COUNT = 2;

	private Context context;
	private Section section;
	/**
	 * This may be null, in which case the kids page is built without a listener and its rows
	 * ignore taps.
	 */
	public RoomStatusDetailsKidsAdapter.OnItemClickListener clickListener;

	public RoomStatusDetailsPagerAdapter(Context ctx,
			@NonNull FragmentManager fm,
			final Section section,
			final RoomStatusDetailsKidsAdapter.OnItemClickListener l) {
		super(fm);
		context = ctx;
		this.section = section;
		clickListener = l;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case 0:
				return context.getString(R.string.screen_live_room_status_details_kids, section
						.getAttendance().getKids());
			case 1:
				return context.getString(R.string.screen_live_room_status_details_staff, section
						.getAttendance().getTeachers());
		}

		// Reached only for positions other than 0 and 1, which the pager never requests while
		// getCount returns 2.
		throw new IllegalArgumentException("Wrong fragment index");
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return RoomStatusDetailsPageFragment.newInstance(section, true, clickListener);
			case 1:
				return RoomStatusDetailsPageFragment.newInstance(section, false, null);
		}

		throw new IllegalArgumentException("Wrong fragment index");
	}

	@Override
	public int getCount() {
		return PAGES_COUNT;
	}
}
