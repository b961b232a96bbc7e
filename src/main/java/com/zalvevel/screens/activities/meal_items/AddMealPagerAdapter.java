/*
 * Provides the two pages of the meal screen. Position 0 is the items page and any other position
 * is the plans page. Titles come from the array the activity passes in.
 */
package com.zalvevel.screens.activities.meal_items;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of the meal screen, in the order of screen_add_meal_tab_titles: items, then plans.
 */
public class AddMealPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_ITEMS = 0;

    private final String[] titles;

    AddMealPagerAdapter(FragmentManager fm, String[] titles) {
        // Only the visible page is moved to resumed; the other stays started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == PAGE_ITEMS ? new MealItemsPageFragment() : new MealPlansPageFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short titles array gives an empty tab title, not an exception.
        return titles != null && titles.length > position ? titles[position] : "";
    }
}
