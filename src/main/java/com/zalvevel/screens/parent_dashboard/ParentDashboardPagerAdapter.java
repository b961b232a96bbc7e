/*
 * A pager adapter that provides three fixed dashboard pages and their titles. It records the
 * fragment tag of each instantiated position so that getFragment can later look up the live
 * fragment through the FragmentManager.
 */
package com.zalvevel.screens.parent_dashboard;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class ParentDashboardPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private FragmentManager fragmentManager;
    private Map<Integer, String> childFragmentTags;

    ParentDashboardPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragmentManager = fm;
        childFragmentTags = new HashMap<>();
    }

    public static final int PAGE_DAILY_ACTIVITIES = 0;
    public static final int PAGE_DOCUMENTS = 1;
    public static final int PAGE_KID_PROFILE = 2;
    private static final int PAGES_COUNT = 3;

    @Override
    public Fragment getItem(int position) {
        // getCount is fixed at three, so only positions 0 to 2 are requested. Any other position
        // returns null.
        switch (position) {
            case PAGE_DAILY_ACTIVITIES:
                return PageDailyActivities.newInstance();
            case PAGE_DOCUMENTS:
                return PageDocuments.newInstance();
            case PAGE_KID_PROFILE:
                return PageKidProfile.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title yields an empty string. For example, a two-element titles array at
        // position 2 gives "".
        return titles != null && titles.length > position ? titles[position] : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment the manager already holds instead of calling
        // getItem. Recording the tag on every call covers both cases.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            childFragmentTags.put(position, tag);
        }
        return obj;
    }

    Fragment getFragment(int position) {
        String tag = childFragmentTags.get(position);
        // The tag is null until that position has been instantiated, and findFragmentByTag can
        // still return null.
        if (!TextUtils.isEmpty(tag)) {
            return fragmentManager.findFragmentByTag(tag);
        }
        return null;
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }
}
