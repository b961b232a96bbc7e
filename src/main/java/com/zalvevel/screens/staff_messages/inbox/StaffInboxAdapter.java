package com.zalvevel.screens.staff_messages.inbox;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemStaffMessageInboxBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.DateFormatHelper;

import java.util.List;

/**
 * Inbox rows with paging. Binding the last row asks the listener for the next page while
 * canLoadMore is true.
 */
public class StaffInboxAdapter extends RecyclerView.Adapter<StaffInboxAdapter.ViewHolder> {

    private List<ConversationMessage> messages;
    private boolean canLoadMore;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    StaffInboxAdapter(List<ConversationMessage> messages, boolean canLoadMore) {
        this.messages = messages;
        this.canLoadMore = canLoadMore;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemStaffMessageInboxBinding binding;
        /**
         * Set on every bind, so a click on a recycled holder opens the message the holder shows
         * now, not the one it was created for.
         */
        int adapterPosition;

        public ViewHolder(ListItemStaffMessageInboxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemStaffMessageInboxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setAdapterPosition(position);
        ConversationMessage message = messages.get(position);
        holder.binding.rootView.setOnClickListener(view -> {
            if (listener != null)
                listener.onItemClicked(messages.get(holder.adapterPosition));
        });
        // Runs each time the last row binds while more can load. The view model advances its page
        // on every call.
        if (shouldLoadMore(position)) listener.loadMore();
        holder.binding.messageTv.setText(message.getText());
        holder.binding.unreadView.setVisibility(message.getUnread() ? View.VISIBLE : View.GONE);
        // The relative time is formatted once and cached on the message object. It stays the same
        // until the message objects are replaced.
        if (TextUtils.isEmpty(message.getFormattedTime()))
            message.setFormattedTime(DateFormatHelper.formatRelativeTimeStamp(message.getPosted_at()));
        holder.binding.dateTv.setText(message.getFormattedTime());
        // A message without a sender shows an empty name. AvatarsHelper receives the null sender
        // as it is.
        String senderName = null;
        if (message.getSender() != null) senderName = message.getSender().getName();
        holder.binding.senderNameTv.setText(senderName);
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), message.getSender());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getId().hashCode();
    }

    private boolean shouldLoadMore(int position) {
        return (position == messages.size() - 1 && canLoadMore && listener != null);
    }

    /**
     * Takes the new list by reference and redraws every row.
     */
    void updateList(List<ConversationMessage> messages, boolean canLoadMore) {
        this.messages = messages;
        this.canLoadMore = canLoadMore;
        notifyDataSetChanged();
    }

    /**
     * Clears unread on the first matching message and redraws only that row. An unknown id changes
     * nothing.
     */
    void markMessageAsRead(String messageId) {
        for (int i = 0, size = messages.size(); i < size; i++) {
            if (messages.get(i).getId().equals(messageId)) {
                messages.get(i).setUnread(false);
                notifyItemChanged(i);
                return;
            }
        }
    }

    interface Listener {
        void loadMore();

        void onItemClicked(ConversationMessage message);
    }
}
