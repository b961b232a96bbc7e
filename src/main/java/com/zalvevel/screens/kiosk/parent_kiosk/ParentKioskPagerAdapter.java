/*
 * Supplies the two kiosk tabs to a view pager. Position 1 builds a signed-in page and every other
 * position builds a signed-out page, matching PAGE_SIGNED_IN and PAGE_SIGNED_OUT.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ParentKioskPagerAdapter extends FragmentPagerAdapter {

    static final int PAGE_SIGNED_OUT = 0;
    static final int PAGE_SIGNED_IN = 1;
    private static final int PAGES_COUNT = 2;
    private final String[] titles;

    ParentKioskPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return ParentKioskPageFragment.newInstance(ParentKioskPageFragment.LaunchMode.SIGNED_IN);
        } else {
            return ParentKioskPageFragment.newInstance(ParentKioskPageFragment.LaunchMode.SIGNED_OUT);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to an empty title when titles is null or has no entry for the position.
        return titles != null && titles.length > position ? titles[position] : "";
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }
}
