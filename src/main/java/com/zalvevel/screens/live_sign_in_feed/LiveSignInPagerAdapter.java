/*
 * Supplies the two tabs of the live sign-in feed to a ViewPager: position 0 gets a signed-in page
 * and position 1 a signed-out page. FragmentPagerAdapter creates and tags the fragments itself.
 * instantiateItem therefore records each page fragment's tag by position, and getFragment later
 * uses that map with the FragmentManager to return the live instance.
 */
package com.zalvevel.screens.live_sign_in_feed;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class LiveSignInPagerAdapter extends FragmentPagerAdapter {
    static final int PAGE_SIGNED_IN = 0;
    static final int PAGE_SIGNED_OUT = 1;
    private static final int PAGES_COUNT = 2;
    private final String[] titles;

    // Using childFragmentTags below to get a fragment by tag
    private FragmentManager fragmentManager;
    private Map<Integer, String> childFragmentTags;

    public LiveSignInPagerAdapter(FragmentManager supportFragmentManager, String[] titles) {
        super(supportFragmentManager);
        this.titles = titles;
        this.fragmentManager = supportFragmentManager;
        this.childFragmentTags = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position. Any
        // position other than the two pages yields null.
        switch (position) {
            case PAGE_SIGNED_IN:
                return LiveSignInPageFragment.newInstance(true);
            case PAGE_SIGNED_OUT:
                return LiveSignInPageFragment.newInstance(false);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.length > position) {
            return titles[position];
        }
        return "";
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }

    // Used to extract fragment instances from ViewPager
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            childFragmentTags.put(position, tag);
        }
        return obj;
    }

    /**
     * Returns null for a position whose page has not been instantiated yet, because its tag is
     * then absent from the map.
     */
    Fragment getFragment(int position) {
        String tag = childFragmentTags.get(position);
        if (!TextUtils.isEmpty(tag)) {
            return fragmentManager.findFragmentByTag(tag);
        }
        return null;
    }
}
