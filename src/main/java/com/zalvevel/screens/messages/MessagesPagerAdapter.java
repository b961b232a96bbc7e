/*
 * Supplies the two tabs of the messages screen: position 0 is the inbox fragment and position 1
 * the sent fragment. getItem creates a new fragment for each request, and page titles come from
 * the array passed in, indexed by position.
 */
package com.zalvevel.screens.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalvevel.screens.messages.inbox.MessagesInboxFragment;
import com.zalvevel.screens.messages.sent.MessagesSentFragment;

class MessagesPagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGES_COUNT = 2;
    private final String[] titles;

    public MessagesPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MessagesInboxFragment.newInstance();
            case 1:
                return MessagesSentFragment.newInstance();
            default:
                // getCount is fixed at 2, so no other position is expected.
                throw new IllegalArgumentException("Wrong fragment index");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards against a null or short array: with one title, position 1 gets an empty title.
        if (titles != null && titles.length > position)
            return titles[position];
        return "";
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }
}
