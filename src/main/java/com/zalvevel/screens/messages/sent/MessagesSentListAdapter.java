/*
 * Binds sent messages to list rows that show the recipients' kid names, the message text and a
 * date, and reports row taps to a listener. It holds the list passed in, or the one given to
 * updateList, so changes made to that list elsewhere appear on the next rebind. Staff-only
 * messages take their date from the creation time and show a marker, while others take it from the
 * posting time.
 */
package com.zalvevel.screens.messages.sent;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemMessageSentBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Message;
import com.zalvevel.utils.DateFormatHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MessagesSentListAdapter extends RecyclerView.Adapter<MessagesSentListAdapter.ViewHolder> {
	
	private List<Message> messages;
	private OnItemClickListener clickListener;
	
	MessagesSentListAdapter(List<Message> messages) {
		this.messages = messages;
		// Stable ids come from getItemId, which hashes each message's id.
		setHasStableIds(true);
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(ListItemMessageSentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}
	
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final Message message = messages.get(position);
		// The listener is read at tap time, so a listener set after binding still receives clicks.
		// The message passed is the one bound to this row.
		holder.binding.rootView.setOnClickListener(view -> {
			if (clickListener != null) {
				clickListener.onItemClicked(message);
			}
		});
	
		if (message.getKids() != null && message.getKids().size() > 0) {
			// Joins the names in list order, so kids named Ann and Bo give "Ann, Bo". blockingGet
			// returns at once because the source is an in-memory list.
			String kidsNames = Observable.fromIterable(message.getKids())
					.map(Kid::getName)
					.toList()
					.map(strings -> TextUtils.join(", ", strings))
					.blockingGet();
			holder.binding.kidNameTv.setText(kidsNames);
		} else {
			// Rows are recycled, so each branch sets the text and the staff marker's visibility
			// explicitly to clear values left from an earlier message.
			holder.binding.kidNameTv.setText("");
		}
		
		
		holder.binding.messageTv.setText(message.getMessage());
		
		if (message.getStaff_only() != null && message.getStaff_only()) {
			if (message.getCreated_at() != null) {
				// Messages from today show only the time of day, and older ones show the date.
				if (DateUtils.isToday(message.getCreated_at().getTime())) {
					holder.binding.dateTv.setText(DateFormatHelper.hoursMinutes(message.getCreated_at()));
				} else {
					holder.binding.dateTv.setText(DateFormatHelper.monthDayYearShort(message.getCreated_at()));
				}
			} else {
				holder.binding.dateTv.setText("");
			}
			
			holder.binding.staffOnlyView.setVisibility(View.VISIBLE);
		} else {
			if (DateUtils.isToday(message.getPostedAt().getTime())) {
				holder.binding.dateTv.setText(DateFormatHelper.hoursMinutes(message.getPostedAt()));
			} else {
				holder.binding.dateTv.setText(DateFormatHelper.monthDayYearShort(message.getPostedAt()));
			}
			
			holder.binding.staffOnlyView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public int getItemCount() {
		return messages.size();
	}
	
	@Override
	public long getItemId(final int position) {
		return messages.get(position).getId().hashCode();
	}
	
	void updateList(ArrayList<Message> newMessages) {
		messages = newMessages;
		// With a whole new list there is no per-item change to report, so every row is rebound.
		notifyDataSetChanged();
	}
	
	void setOnItemClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		
		ListItemMessageSentBinding binding;
		
		public ViewHolder(ListItemMessageSentBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
	
	interface OnItemClickListener {
		void onItemClicked(Message message);
	}
}
