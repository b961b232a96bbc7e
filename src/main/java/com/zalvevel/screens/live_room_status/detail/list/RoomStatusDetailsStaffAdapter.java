/*
 * Renders Teacher rows using the kid list item layout, showing a name, an avatar and a name color
 * chosen by sign-in state. setItems, add and remove change the list without notifying the
 * RecyclerView. The page fragment sets the items before attaching a new adapter, so the rows draw
 * from the full list.
 */
package com.zalvevel.screens.live_room_status.detail.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

public class RoomStatusDetailsStaffAdapter extends RecyclerView.Adapter<RoomStatusDetailsStaffAdapter.ViewHolder> {

	/**
	 * The list starts empty and is replaced by setItems with the caller's list reference, not a
	 * copy.
	 */
	private List<Teacher> sortedList = new ArrayList<>();
	private OnItemClickListener clickListener;

	public void setClickListener(final OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	RoomStatusDetailsStaffAdapter() {}

	@Override
	public RoomStatusDetailsStaffAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(ListItemKidBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RoomStatusDetailsStaffAdapter.ViewHolder viewHolder, int i) {
		final Teacher item = sortedList.get(i);
		viewHolder.binding.nameTv.setText(item.getName());
		viewHolder.itemPosition = i;

		AvatarsHelper.load(viewHolder.binding.avatarView.getAvatarImg(), item);

		// Only Boolean.TRUE selects the primary color; null and false give the secondary one. The
		// null check avoids unboxing a null.
		int textColor = item.getIs_signed_in() != null && item.getIs_signed_in() ?
				R.color.t_dark_primary : R.color.t_dark_secondary;

		viewHolder.binding.nameTv.setTextColor(viewHolder.binding.nameTv.getContext().getResources().getColor(textColor));
	}

	void add(Teacher kid) {
		sortedList.add(kid);
	}

	void remove(Teacher kid) {
		// Removal matches through Teacher.equals and takes only the first match.
		sortedList.remove(kid);
	}

	void setItems(List<Teacher> kids) {
		// No rows refresh here. The caller must attach the adapter afterward, or notify it itself.
		sortedList = kids;
	}

	@Override
	public int getItemCount() {
		return sortedList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		int itemPosition;
		ListItemKidBinding binding;

		public ViewHolder(ListItemKidBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	interface OnItemClickListener {
		void onParentViewClick(Kid kid, int position);
	}
}
