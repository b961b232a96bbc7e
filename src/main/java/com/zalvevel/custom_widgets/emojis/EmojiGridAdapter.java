package com.zalvevel.custom_widgets.emojis;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.emoji2.widget.EmojiTextView;

import com.zalvevel.R;

import java.util.List;

/**
 * <p>
 * An array adapter for the {@link GridView} holding the list of emojis.
 */
class EmojiGridAdapter extends ArrayAdapter<String> {

    /**
     * Instantiates an EmojiGridAdapter.
     *
     * @param context   The application's {@link Context}.
     * @param emojiList The list of emojis that should be displayed by the {@link GridView}s holding this adapter.
     */
    public EmojiGridAdapter(Context context, List<String> emojiList) {
        // The layout id goes to the superclass, but getView below is overridden, so the
        // superclass's own inflation and text binding are not used.
        super(context, R.layout.grid_list_item_emoji, emojiList);
    }

    /**
     * Instantiates an EmojiGridAdapter.
     *
     * @param context   The application's {@link Context}.
     * @param emojiList The list of emojis that should be displayed by the {@link GridView}s holding this adapter.
     */
    @SuppressWarnings("SameParameterValue")
    public EmojiGridAdapter(Context context, String[] emojiList) {
        super(context, R.layout.grid_list_item_emoji, emojiList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No recycled view to reuse: inflate one and attach a holder, so later bindings of this
        // view skip the findViewById lookup.
        if (convertView == null) {
            // Inflated without a parent; the grid attaches the returned view itself.
            convertView = View.inflate(getContext(), R.layout.grid_list_item_emoji, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.textView = (EmojiTextView) convertView.findViewById(R.id.emoji_tv);
            convertView.setTag(viewHolder);
        }

        String emoji = getItem(position);
        // A recycled view was inflated in the branch above, so its tag is always a ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.textView.setText(emoji);
        return convertView;
    }

    /**
     * Keeps references to inflated views.
     */
    static class ViewHolder {
        /**
         * A {@link EmojiTextView} displaying one emoji character.
         *
         * @see EmojiTextView#setText(CharSequence)
         */
        EmojiTextView textView;
    }
}
