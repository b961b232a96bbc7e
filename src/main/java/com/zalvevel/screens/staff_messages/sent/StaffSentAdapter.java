/*
 * Binds sent conversation messages into list rows that show the message text, a relative timestamp
 * and the comma-joined names of the message's teachers. The owning screen builds it with a first
 * list and a load-more flag and swaps both later through updateList. Row taps go out through the
 * Listener. The relative time is computed on first bind and stored on the message object, so later
 * binds of the same message reuse it.
 */
package com.zalvevel.screens.staff_messages.sent;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemMessageSentBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import io.reactivex.Observable;

import java.util.List;

public class StaffSentAdapter extends RecyclerView.Adapter<StaffSentAdapter.ViewHolder> {

    private Listener listener;
    private boolean canLoadMore;
    private List<ConversationMessage> messages;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that same list show up after a notify.
     */
    StaffSentAdapter(List<ConversationMessage> messages, boolean canLoadMore) {
        this.messages = messages;
        this.canLoadMore = canLoadMore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemMessageSentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setAdapterPosition(position);
        ConversationMessage conversation = messages.get(position);

        // The lambda keeps the bind-time position and reads the item from the current list when
        // tapped. With no listener set, a tap does nothing.
        holder.binding.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(messages.get(position));
            }
        });
        holder.binding.messageTv.setText(conversation.getText());
        // Formatting happens only when the cached value is null or empty, so each message is
        // formatted once and its label keeps the value from that first bind.
        if (TextUtils.isEmpty(conversation.getFormattedTime())) {
            conversation.setFormattedTime(DateFormatHelper.formatRelativeTimeStamp(conversation.getPosted_at()));
        }
        holder.binding.dateTv.setText(conversation.getFormattedTime());
        if (!CollectionsHelper.isEmpty(conversation.getTeachers())) {
            // fromIterable is synchronous, so blockingGet returns at once with the joined string;
            // teachers named A and B give "A, B".
            String names = Observable.fromIterable(conversation.getTeachers())
                    .map(Teacher::getName)
                    .toList()
                    .map(strings -> TextUtils.join(", ", strings))
                    .blockingGet();
            holder.binding.kidNameTv.setText(names);
        } else {
            // Holders are recycled, so the field must be cleared here or a previous row's names
            // would stay visible.
            holder.binding.kidNameTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the hash of the message id, so two ids with equal hashes give the same
        // item id.
        return messages.get(position).getId().hashCode();
    }

    private boolean shouldLoadMore(int position) {
        return position == messages.size() - 1 && canLoadMore && listener != null;
    }

    /**
     * Replaces the list reference and flag, then rebinds every row, since no finer change
     * notification is made.
     */
    void updateList(List<ConversationMessage> messages, boolean canLoadMore) {
        this.messages = messages;
        this.canLoadMore = canLoadMore;
        notifyDataSetChanged();
    }

    /*** Adapter interface */

    interface Listener {
        void loadMore();

        void onItemClicked(ConversationMessage message);
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views without lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemMessageSentBinding binding;

        int adapterPosition;

        public ViewHolder(final ListItemMessageSentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setAdapterPosition(final int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }
    }
}
