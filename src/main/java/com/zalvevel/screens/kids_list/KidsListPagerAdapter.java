/*
 * Supplies the two tabs of the kids-list screen, the kids list and the dashboard page. It also
 * remembers the tag the FragmentManager gave each page's fragment, so the host can reach that
 * fragment later through getFragment.
 */
package com.zalvevel.screens.kids_list;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class KidsListPagerAdapter extends FragmentPagerAdapter {
    public static final int PAGE_KIDS_LIST = 0;
    public static final int PAGE_DA_DASHBOARD = 1;

    private final String[] titles;
    private final FragmentManager fragmentManager;
    private final Map<Integer, String> childFragmentTags;

    KidsListPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
        this.childFragmentTags = new HashMap<>();
    }

    /**
     * Any position other than PAGE_DA_DASHBOARD, including PAGE_KIDS_LIST, yields a kids-list
     * page. The pager calls this only when the manager holds no fragment for the page yet.
     */
    @Override public Fragment getItem(int position) {
        if (position == PAGE_DA_DASHBOARD) {
            return PageDaDashboard.newInstance();

        } else {
            return PageKidsList.newInstance();
        }
    }

    @Override public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards against positions past the end of the titles array by returning an empty title.
        return titles != null && titles.length > position ? titles[position] : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The super call may return a fragment the FragmentManager restored rather than one made
        // by getItem. The tag is recorded here because both cases pass through this method.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            String tag = fragment.getTag();
            childFragmentTags.put(position, tag);
        }
        return object;

    }

    // Returns the fragment already instantiated for the given page, or null if there is none yet
    Fragment getFragment(int position) {
        String fragmentTag = childFragmentTags.get(position);
        if (!TextUtils.isEmpty(fragmentTag)) {
            return fragmentManager.findFragmentByTag(fragmentTag);
        } else
            return null;
    }
}
