/*
 * Supplies a pager with exactly one page and an empty title. Each page request builds a fresh
 * dashboard fragment through AllRoomStatusDashboard.newInstance and hands it the click listener
 * given to the constructor.
 */
package com.zalvevel.screens.kids_list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Adapter for {@link AllRoomStatusDashboard}
 */
public class AllRoomsPagerAdapter extends FragmentPagerAdapter {

    private AllRoomStatusDashboard.AllRoomsClickListener allRoomsClickListener;

    AllRoomsPagerAdapter(FragmentManager fm, AllRoomStatusDashboard.AllRoomsClickListener allRoomsClickListener) {
        super(fm);
        this.allRoomsClickListener = allRoomsClickListener;
    }

    @Override
    public Fragment getItem(int position) {
        return AllRoomStatusDashboard.newInstance(allRoomsClickListener);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        // Only position 0 exists, so getItem can ignore its position.
        return 1;
    }
}
