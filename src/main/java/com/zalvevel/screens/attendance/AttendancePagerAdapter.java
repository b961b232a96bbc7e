/*
 * Supplies two fixed attendance pages: position 0 lists signed-out kids and position 1 lists
 * signed-in kids, each as an AttendancePageFragment built with the matching flag. The fragment
 * manager can hand back an existing fragment instead of calling getItem again. For that reason
 * instantiateItem records each page fragment's tag, and getFragment looks the live fragment up by
 * that tag.
 */
package com.zalvevel.screens.attendance;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class AttendancePagerAdapter extends FragmentPagerAdapter {

    private static final int PAGES_COUNT = 2;
    static final int PAGE_SIGNED_OUT = 0;
    static final int PAGE_SIGNED_IN = 1;

    /**
     * Indexed by page position; a missing entry yields an empty title.
     */
    private final String[] titles;
    private final FragmentManager fragmentManager;
    /**
     * Maps a page position to the tag of its fragment; tags are stored instead of fragment
     * references so that lookups always go through the fragment manager.
     */
    private final Map<Integer, String> childFragmentTags;


    AttendancePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
        childFragmentTags = new HashMap<>();
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case PAGE_SIGNED_IN:
                return AttendancePageFragment.newInstance(true);
            case PAGE_SIGNED_OUT:
                return AttendancePageFragment.newInstance(false);
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With titles of length 1, position 1 returns "" instead of throwing.
        if (titles == null || titles.length <= position) {
            return "";
        }
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The parent call may return a fragment restored by the fragment manager instead of a
        // fresh one from getItem, so the tag is taken from the fragment actually returned.
        Object res = super.instantiateItem(container, position);
        if (res instanceof Fragment) {
            childFragmentTags.put(position, ((Fragment) res).getTag());
        }
        return res;
    }


    /**
     * Returns null until the page at this position has been instantiated, or when the fragment
     * manager no longer holds a fragment with the stored tag.
     */
    Fragment getFragment(int position) {
        Fragment frag = null;
        String tag = childFragmentTags.get(position);
        if (!TextUtils.isEmpty(tag)) {
            frag = fragmentManager.findFragmentByTag(tag);
        }
        return frag;
    }


    @Override
    public int getCount() {
        return PAGES_COUNT;
    }
}
