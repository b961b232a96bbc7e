/*
 * Shows a paged calendar list in a RecyclerView, where each Event row is a real event, a date
 * label or a separator, chosen by its type string. getItemViewType maps the type to one of three
 * view types, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills real
 * events and date labels. Binding the last row while canLoadMore is set asks LoadMoreListener for
 * the next page, and setEvents then replaces the whole list and the flag together. Edit, delete
 * and add-to-device-calendar taps go to ClickListener, and the added state is read from
 * UserDataStorage on every bind.
 */
package com.zalvevel.screens.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemCalendarEventBinding;
import com.zalvevel.databinding.ListItemCalendarEventDateBinding;
import com.zalvevel.databinding.ListItemDailyActivitySeparatorBinding;
import com.zalvevel.network.models.Event;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Draws a list of events using separate layouts for date labels, events and separators.
 * {@link #drawDateIdentifier(CalendarEventsAdapter.DateViewHolder, Event)} - for list item for calendar date
 * {@link #drawCommonEvent(CalendarEventsAdapter.CommonViewHolder, Event)} - for list item that represent calendar event
 */

public class CalendarEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; any three distinct ints work, as they are only compared with each other in
     * getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private final int TYPE_COMMON_EVENT = 1111;
    private final int TYPE_DATE_IDENTIFIER = 1112;
    private final int TYPE_SEPARATOR = 1113;

    /**
     * Adapter-owned copy of the rows; setEvents refills this list in place rather than holding the
     * caller's list.
     */
    private List<Event> events;
    private LoadMoreListener loadMoreListener;
    /**
     * When true, binding the last row triggers loadMore; it changes only through setEvents.
     */
    private boolean canLoadMore;
    private ClickListener clickListener;
    /**
     * Fixed at construction; decides whether the edit/delete menu button is shown on event rows.
     */
    private final boolean canEdit;

    CalendarEventsAdapter(List<Event> events, LoadMoreListener loadMoreListener,
            boolean canLoadMore, ClickListener clickListener, boolean canEdit) {
        // Copies the incoming list, so later changes to the caller's list do not reach the adapter
        // until setEvents is called.
        this.events = new ArrayList<>(events);
        this.loadMoreListener = loadMoreListener;
        this.canLoadMore = canLoadMore;
        this.clickListener = clickListener;
        this.canEdit = canEdit;
    }


    @Override
    public int getItemViewType(int position) {
        Event event = events.get(position);
        // An empty or null type marks a real event, while the formatter gives date labels and
        // separators the types "date" and "separator". Any other type throws, so a new row kind
        // needs a case here and in onCreateViewHolder.
        if (TextUtils.isEmpty(event.getType())) {
            return TYPE_COMMON_EVENT;
        } else if (event.getType().equals("date")) {
            return TYPE_DATE_IDENTIFIER;
        } else if (event.getType().equals("separator")) {
            return TYPE_SEPARATOR;
        } else {
            throw new IllegalArgumentException("Unknown event type: " + event.getType());
        }

    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COMMON_EVENT:
                return new CommonViewHolder(
                        ListItemCalendarEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_DATE_IDENTIFIER:
                return new DateViewHolder(
                        ListItemCalendarEventDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_SEPARATOR:
                return new SeparatorViewHolder(
                        ListItemDailyActivitySeparatorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // Reached only for a viewType that getItemViewType never returns.
        throw new IllegalArgumentException("Unknown item type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Event event = events.get(position);

        // Runs before drawing, on every bind of the last position while canLoadMore is true, so
        // scrolling back to the bottom can call loadMore again until setEvents clears the flag.
        if (shouldLoadMore(position) && loadMoreListener != null) {
            loadMoreListener.loadMore();
        }

        switch (getItemViewType(position)) {
            case TYPE_COMMON_EVENT:
                drawCommonEvent((CommonViewHolder) holder, event);
                break;
            case TYPE_DATE_IDENTIFIER:
                drawDateIdentifier((DateViewHolder) holder, event);
                break;
            // Separator rows carry no data; the inflated layout is shown as it is.
            case TYPE_SEPARATOR:

                break;
            default:
                break;

        }

    }

    private boolean shouldLoadMore(int position) {
        // Example: with 20 rows only position 19 qualifies, and only while canLoadMore is true; an
        // empty list binds nothing, so it never triggers loading.
        return position == events.size() - 1 && canLoadMore;
    }

    private void drawCommonEvent(final CommonViewHolder holder, final Event event) {
        // Returns without drawing if any of the views used below is missing from the binding.
        if (holder.binding.titleTv == null) return;
        if (holder.binding.timeTv == null) return;
        if (holder.binding.roomsPanel == null) return;
        if (holder.binding.roomsTv == null) return;
        if (holder.binding.descriptionTv == null) return;
        if (holder.binding.staffIcon == null) return;
        if (holder.binding.menuBtn == null) return;
        if (holder.binding.addToCalendarBtn == null) return;

        holder.binding.menuBtn.setVisibility(canEdit ? View.VISIBLE : View.GONE);

        holder.binding.titleTv.setText(event.getTitle());

        if (!TextUtils.isEmpty(event.getDescription())) {
            holder.binding.descriptionTv.setVisibility(View.VISIBLE);
            holder.binding.descriptionTv.setText(event.getDescription());
        } else {
            holder.binding.descriptionTv.setVisibility(View.GONE);
        }

        // The time is shown as the hours and minutes of starts_at; it is hidden when starts_at is
        // empty or does not parse.
        if (!TextUtils.isEmpty(event.getStarts_at())) {
            Date eventDate = DateFormatHelper.parseRegularApiDate(event.getStarts_at());
            if (eventDate == null) {
                holder.binding.timeTv.setVisibility(View.GONE);
            } else {
                final Context context = holder.binding.timeTv.getContext();
                holder.binding.timeTv.setVisibility(View.VISIBLE);
                holder.binding.timeTv.setText(context.getString(R.string.screen_calendar_list_item_at_time,
                        DateFormatHelper.hoursMinutes(eventDate)));
            }
        } else {
            holder.binding.timeTv.setVisibility(View.GONE);
        }

        // The sections string is filled by CalendarEventsFormatter.fillSectionsString; an empty
        // one hides the whole rooms panel.
        if (!TextUtils.isEmpty(event.getSectionsString())) {
            holder.binding.roomsPanel.setVisibility(View.VISIBLE);
            holder.binding.roomsTv.setText(event.getSectionsString());
        } else {
            holder.binding.roomsPanel.setVisibility(View.GONE);
        }

        holder.binding.staffIcon.setVisibility(event.getStaff_only() ? View.VISIBLE : View.GONE);

        // Icon and label both reflect whether UserDataStorage already records this event id as
        // added; notifyEventAddedToNativeCalendar rebinds the rows to refresh them.
        holder.binding.addToCalendarBtn
                .setCompoundDrawablesWithIntrinsicBounds(
                        UserDataStorage.isAddedCalendarEvent(event.getId()) ?
                                R.drawable.ic_added_to_calendar_green_18dp
                                : R.drawable.ic_add_to_calendar_18dp,
                        0, 0, 0);

        holder.binding.addToCalendarBtn
                .setText(UserDataStorage.isAddedCalendarEvent(event.getId()) ?
                R.string.screen_calendar_added_to_device_calendar
                : R.string.screen_calendar_add_to_device_calendar);

        holder.binding.addToCalendarBtn.setOnClickListener(btn -> {
            if (clickListener != null) {

                // The added state is checked again at tap time instead of reusing the bind-time
                // value, so an event added since the last bind goes to onEventAddRepeatedly.
                if (UserDataStorage.isAddedCalendarEvent(event.getId())) {
                    clickListener.onEventAddRepeatedly(event);
                } else {
                    clickListener.onEventAdd(event);
                }
            }
        });

        holder.binding.menuBtn.setOnClickListener(v -> {

            PopupMenu menu = new PopupMenu(v.getContext(), v);
            menu.inflate(R.menu.popup_edit_delete);
            // Returns true only when a listener handled the item; with no listener the click falls
            // through to false.
            menu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.popup_edit:
                        if (clickListener != null) {
                            clickListener.onItemEdit(event);
                            return true;
                        }
                        break;
                    case R.id.popup_delete:
                        if (clickListener != null) {
                            clickListener.onItemDelete(event);
                            return true;
                        }
                        break;
                }
                return false;
            });
            menu.show();
        });


    }

    private void drawDateIdentifier(final DateViewHolder holder, final Event event) {
        // Date label rows carry the already formatted date in their title, set by the formatter.
        if (holder.binding.titleTv == null) return;

        holder.binding.titleTv.setText(event.getTitle());
    }

    /**
     * Replaces the rows and the load-more flag together and redraws everything; pass canLoadMore
     * as false after the last page so loadMore stops firing.
     */
    void setEvents(ArrayList<Event> events, boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        this.events.clear();
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * Full redraw so every add-to-calendar button re-reads its state from UserDataStorage.
     */
    void notifyEventAddedToNativeCalendar() {
        notifyDataSetChanged();
    }


    /**
     * Holds the binding for a real event row; drawCommonEvent reads all its views from here.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        ListItemCalendarEventBinding binding;

        public CommonViewHolder(ListItemCalendarEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        ListItemCalendarEventDateBinding binding;

        public DateViewHolder(ListItemCalendarEventDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SeparatorViewHolder extends RecyclerView.ViewHolder {
        ListItemDailyActivitySeparatorBinding binding;

        public SeparatorViewHolder(ListItemDailyActivitySeparatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called when the last item of {@link #events} is bound
     * and more items can be loaded.
     */
    public interface LoadMoreListener {
        void loadMore();
    }

    /**
     * Receives row actions; each method gets the real event of the tapped row, as the buttons
     * exist only on common event rows.
     */
    public interface ClickListener {
        void onItemEdit(Event event);

        void onItemDelete(Event event);

        void onEventAdd(Event event);

        void onEventAddRepeatedly(Event event);
    }
}
