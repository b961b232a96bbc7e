package com.zalvevel.screens.kids_list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.textview.ClickableTextView;
import com.zalvevel.databinding.ListItemAllRoomStatusBinding;
import com.zalvevel.network.models.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per section. The total row shows the localized all-rooms label in bold instead of its
 * own name.
 */
public class AllRoomStatusAdapter extends RecyclerView.Adapter<AllRoomStatusAdapter.ViewHolder> {
    private final OnItemClickListener clickListener;
    private List<Section> sections;

    /**
     * Provide a reference to the type of listener to proxy the click
     * events back to the host.
     */
    interface OnItemClickListener {
        /**
         * A room name tap reports ROOM_NAME. Kids and staff count taps both report PERSON_COUNT,
         * so the host cannot tell which count was tapped.
         */
        void onItemClick(final Section section, final ClickedSectionType clickedSectionType);
    }

    public enum ClickedSectionType {
        ROOM_NAME, PERSON_COUNT
    }

    /**
     * Provide a reference to the views for each data item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemAllRoomStatusBinding binding;

        public ViewHolder(ListItemAllRoomStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * @param clickListener to be called when an item is clicked in the adapter
     */
    public AllRoomStatusAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ListItemAllRoomStatusBinding binding = ListItemAllRoomStatusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        Section section = sections.get(position);

        String roomName;
        if(section.isTotalRow()){
            // The total row's own name is never shown; the localized label replaces it.
            roomName = holder.binding.getRoot().getContext().getString(R.string.screen_all_live_room_all_rooms);
        } else {
            roomName = section.getName();
        }

        setupTextView(holder.binding.roomNameTv, roomName, section, ClickedSectionType.ROOM_NAME);
        setupTextView(holder.binding.kidsTv, section.getAttendance().getKids(), section, ClickedSectionType.PERSON_COUNT);
        setupTextView(holder.binding.staffTv, section.getAttendance().getTeachers(), section, ClickedSectionType.PERSON_COUNT);

    }

    private void setupTextView(ClickableTextView textView, String text, Section section, ClickedSectionType clickedSectionType) {

        // Only the total row is bold; other rows pass a null style. Each tap reports the section
        // captured at bind time, not an adapter position.
        textView.setup(text, section.isTotalRow()? ClickableTextView.TextStyle.BOLD: null,
                v -> clickListener.onItemClick(section, clickedSectionType));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Holds the given list by reference and redraws every row, since no diff is computed.
     */
    public void setSections(ArrayList<Section> list) {
        sections = list;
        notifyDataSetChanged();
    }
}
