package com.zalvevel.custom_widgets.emojis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

public class EmojiGridView extends GridView implements AdapterView.OnItemClickListener {
    private SelectionListener selectionListener;
    public void setSelectionListener(final SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private final ArrayList<String> emojisList;
    private final EmojiGridAdapter emojiAdapter;

    public EmojiGridView(Context context) {
        this(context, null);
    }

    public EmojiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
        // Opts out of saved instance state, so scroll position and selection are not restored
        // after recreation.
        setSaveEnabled(false);
        emojisList = new ArrayList<>();
        // The adapter keeps this exact list, so setEmojis must change it in place; assigning a new
        // list would leave the adapter showing the old one.
        emojiAdapter = new EmojiGridAdapter(context, emojisList);
        setAdapter(emojiAdapter);
    }

    /**
     * Use to set the emojis that will be displayed by this view.
     *
     * @param emojis The emoji list to display by this view.
     */
    public void setEmojis(ArrayList<String> emojis) {
        emojisList.clear();
        emojisList.addAll(emojis);
        // Required because the list was changed directly rather than through the adapter's own
        // add/clear methods.
        emojiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored until a listener is set.
        if (selectionListener != null) {
            // Reads the item through the adapter, so it is the string at that position in the
            // current list.
            selectionListener.onClick((String) parent.getItemAtPosition(position));
        }
    }

    /**
     * Interface to broadcast the selected emoji to any Object that implements it.
     */
    public interface SelectionListener {

        /**
         * Called when the user selects an emoji from the emoji grid.
         *
         * @param emoji the selected emoji taken from the grid item.
         */
        void onClick(String emoji);
    }

}
