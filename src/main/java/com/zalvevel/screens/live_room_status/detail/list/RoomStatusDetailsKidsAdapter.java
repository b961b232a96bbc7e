/*
 * Renders Kid rows showing a name, an avatar, a status and a name color chosen by sign-in state,
 * and forwards taps to an optional listener. setItems, add and remove change the list without
 * notifying the RecyclerView. The page fragment therefore sets the items before attaching a new
 * adapter.
 */
package com.zalvevel.screens.live_room_status.detail.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

public class RoomStatusDetailsKidsAdapter extends  RecyclerView.Adapter<RoomStatusDetailsKidsAdapter.ViewHolder> {

	/**
	 * The list starts empty, so getItemCount is 0 before setItems runs.
	 */
	private List<Kid> itemsList = new ArrayList<>();
	public OnItemClickListener clickListener;

	void setClickListener(final OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	RoomStatusDetailsKidsAdapter() {}

	@Override
	public RoomStatusDetailsKidsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(ListItemKidBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RoomStatusDetailsKidsAdapter.ViewHolder viewHolder, int i) {
		final Kid item = itemsList.get(i);
		viewHolder.binding.nameTv.setText(item.getName());
		viewHolder.itemPosition = i;

		AvatarsHelper.load(viewHolder.binding.avatarView.getAvatarImg(), item);

		viewHolder.binding.avatarView.setStatus(item, false, false);

		// Only Boolean.TRUE selects the primary color; both null and false give the secondary one.
		// Checking for null first avoids unboxing a null.
		int textColor = item.getIs_signed_in() != null && item.getIs_signed_in() ?
				R.color.t_dark_primary : R.color.t_dark_secondary;

		viewHolder.binding.nameTv.setTextColor(viewHolder.binding.nameTv.getContext().getResources().getColor(textColor));

		viewHolder.binding.rootView.setOnClickListener(view -> {
			// When the activity passed no listener, the listener is null and taps do nothing. The
			// position reported is the index at bind time.
			if (clickListener != null) clickListener.onKidClick(item, i);
		});
	}

	void add(Kid kid) {
		itemsList.add(kid);
	}

	void remove(Kid kid) {
		// Removal matches through Kid.equals and takes only the first match.
		itemsList.remove(kid);
	}

	void setItems(List<Kid> kids) {
		// This keeps the caller's list reference rather than copying it, and does not refresh rows
		// already shown.
		itemsList = kids;
	}

	@Override
	public int getItemCount() {
		return itemsList.size();
	}

	public interface OnItemClickListener {
		void onKidClick(Kid kid, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		int itemPosition;
		ListItemKidBinding binding;

		public ViewHolder(ListItemKidBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
