package com.zalvevel.screens.camera.kl_cloud;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the two tabs of the picker: a page fragment for sent photos at position 0 and one for
 * unsent photos at position 1, titled from the given array. instantiateItem records the tag of
 * each fragment it returns per position. getFragment later uses that tag to look up the live
 * fragment through the fragment manager, and returns null for a position not yet instantiated.
 */
public class ZalvevelCloudPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page order must match the order of screen_zalvevel_cloud_tab_titles: sent first, unsent
     * second.
     */
    private static final int PAGE_SENT = 0;
    private static final int PAGE_UNSENT = 1;
    private static final int PAGES_COUNT = 2;

    private final String[] titles;
    private FragmentManager fragmentManager;
    private Map<Integer, String> childFragmentTags;

    ZalvevelCloudPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
        childFragmentTags = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case PAGE_SENT:
                return ZalvevelCloudPageFragment.newInstance(true);
            case PAGE_UNSENT:
                return ZalvevelCloudPageFragment.newInstance(false);
            default:
                // getCount is 2, so only positions 0 and 1 are ever requested.
                return null;
        }
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A short array yields an empty title: with one title, position 1 is labelled "".
        if (titles != null && titles.length > position) {
            return titles[position];
        }

        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the manager already holds instead of calling
        // getItem, so the tag is read from whatever it returns.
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
        if (!TextUtils.isEmpty(tag)) {
            return fragmentManager.findFragmentByTag(tag);
        }
        return null;
    }
}
