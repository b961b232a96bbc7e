package com.zalvevel.screens.conversations;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvevel.R;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class ConversationsPagerAdapter extends FragmentPagerAdapter {

    public static final int PAGE_DROP_OFF_NOTES = 0;
    public static final int PAGE_CONVERSATIONS = 1;

    private final int STAFF_PAGES_COUNT = 2;

    private final boolean isSingleTabMode;
    private boolean hasUnreadDropOffNotes;

    public ConversationsPagerAdapter(FragmentManager fm, boolean isSingleTabMode) {
        super(fm);
        this.isSingleTabMode = isSingleTabMode;
    }

    @Override
    public Fragment getItem(int index) {
        if (isSingleTabMode) return ConversationsFragment.newInstance();
        switch (index) {
            case PAGE_DROP_OFF_NOTES:
                return DropOffNotesFragment.newInstance();
            case PAGE_CONVERSATIONS:
                return ConversationsFragment.newInstance();
            default:
                throw new IllegalArgumentException("Wrong fragment index");
        }
    }

    @Override
    public int getCount() {
        return isSingleTabMode ? 1 : STAFF_PAGES_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Context context = App.getAppContext();
        switch (position) {
            case PAGE_DROP_OFF_NOTES:
                return getSpan(context, context.getString(R.string.screen_drop_off_notes_label), hasUnreadDropOffNotes);
            case PAGE_CONVERSATIONS:
                return getSpan(context, context.getString(R.string.screen_conversation_messages_label), hasUnreadMessages());
            default:
                throw new IllegalArgumentException("Wrong fragment index");
        }
    }

    public void setHasUnreadDropOffNotes(boolean hasUnreadDropOffNotes) {
        this.hasUnreadDropOffNotes = hasUnreadDropOffNotes;
    }

    private static Spannable getSpan(Context context, String tabLabel, boolean condition) {
        if (condition) {
            tabLabel += context.getString(R.string.screen_conversations_unread_dot);
        }
        final Spannable spannable = Spannable.Factory.getInstance()
                .newSpannable(tabLabel);
        if (condition) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.accent_magenta)), 0, tabLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static boolean hasUnreadMessages() {
        User user = UserDataStorage.getUser();

        return  user != null && user.getTeacher() != null
                && user.getTeacher().getUnread_messages() != null && user.getTeacher().getUnread_messages()
                && !UserDataStorage.hasNoPermission(Permissions.Name.PARENTS_MESSAGING);
    }
}
