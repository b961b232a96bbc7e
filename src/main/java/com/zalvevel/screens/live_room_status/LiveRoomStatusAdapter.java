/*
 * Binds each Section to a row showing its name, kid count and teacher count, and passes row taps
 * to an optional listener. The activity supplies both the list and the listener. setSections swaps
 * in the list and redraws every row.
 */
package com.zalvevel.screens.live_room_status;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemLiveRoomStatusBinding;
import com.zalvevel.network.models.Section;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomStatusAdapter extends RecyclerView.Adapter<LiveRoomStatusAdapter.ViewHolder> {

	/**
	 * This holds the caller's list itself, not a copy, and stays null until setSections is called.
	 */
	private List<Section> sections;
	private OnItemClickListener onItemClickListener;

	@NonNull
	@Override
	public LiveRoomStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return new LiveRoomStatusAdapter.ViewHolder(
				ListItemLiveRoomStatusBinding.inflate(
						LayoutInflater.from(viewGroup.getContext()),
						viewGroup,
						false
				)
		);
	}

	@Override
	public void onBindViewHolder(@NonNull LiveRoomStatusAdapter.ViewHolder viewHolder, int i) {
		Section section = sections.get(i);

		viewHolder.binding.roomNameTv.setText(section.getName());
		viewHolder.binding.kidsTv.setText(section.getAttendance().getKids());
		viewHolder.binding.staffTv.setText(section.getAttendance().getTeachers());

		// The listener is read at tap time, so one set after binding still receives clicks. The
		// lambda uses the section captured at bind time.
		viewHolder.binding.rootView.setOnClickListener(view -> {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(section);
			}
		});
	}

	@Override
	public int getItemCount() {
		return sections.size();
	}

	void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	void setSections(ArrayList<Section> sections) {
		this.sections = sections;
		// The whole list may have changed, so every row is invalidated instead of notifying
		// individual positions.
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ListItemLiveRoomStatusBinding binding;

		public ViewHolder(ListItemLiveRoomStatusBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	interface OnItemClickListener {
		void onItemClick(Section section);
	}
}
