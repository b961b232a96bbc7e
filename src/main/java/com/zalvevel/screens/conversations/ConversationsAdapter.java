/*
 * Shows conversation messages in a RecyclerView with endless scrolling. It keeps its own copy of
 * the message list and treats any message with a null sender as a loading row. When the last real
 * row is bound and more can be loaded, it posts the insertion of such a placeholder through a
 * Handler and asks LoadMoreListener for more; a later setConversations removes the placeholder and
 * replaces the whole list. Rows can also be marked read or removed by id, and clicks on real rows
 * are passed to OnItemClickListener.
 */
package com.zalvevel.screens.conversations;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemConversationBinding;
import com.zalvevel.databinding.ListItemDailyActivityProgressBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import java.util.ArrayList;
import java.util.List;

public class ConversationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on when creating holders.
     */
    private final int
        TYPE_COMMON = 1,
        TYPE_PROGRESS = 2;

    private OnItemClickListener onItemClickListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Used to defer inserting the placeholder until after the bind pass, since RecyclerView
     * rejects structural change notifications while it is laying out.
     */
    private final Handler handler;
    private List<ConversationMessage> conversations;

    /**
     * Whether reaching the last real row should start a load; it is replaced on each
     * setConversations call.
     */
    private boolean canLoadMore;

    ConversationsAdapter(List<ConversationMessage> conversations,
                         boolean canLoadMore,
                         LoadMoreListener loadMoreListener,
                         OnItemClickListener onItemClickListener,
                         Handler handler) {
        // Copied so the add and remove calls below change only the adapter's list, not the
        // caller's.
        this.conversations = new ArrayList<>(conversations);
        this.canLoadMore = canLoadMore;
        this.loadMoreListener = loadMoreListener;
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row is a placeholder message without a sender
        if(conversations.get(position).getSender() != null) {
            return TYPE_COMMON;
        } else {
            return TYPE_PROGRESS;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COMMON: {
                return new CommonViewHolder(ListItemConversationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            case TYPE_PROGRESS: {
                return new ProgressViewHolder(ListItemDailyActivityProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            default: {
                throw new IllegalArgumentException("Unknown item type");
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationMessage conversationMessage = conversations.get(position);

        // Example: with 20 messages and canLoadMore true, binding position 19 posts a placeholder
        // at index 20 and calls loadMore; binding that placeholder does not trigger again.
        if (shouldShowProgress(position)) {
            // Without a handler no placeholder row appears, but loadMore is still requested.
            if (handler != null) {
                handler.post(this::addProgressElement);
            }
            if(loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }

        switch (getItemViewType(position)) {
            // The loading row has no message data, so nothing is bound to it.
            case TYPE_PROGRESS: {
                break;
            }
            case TYPE_COMMON: {
                drawConversation((CommonViewHolder) holder, conversationMessage, position);
                break;
            }
        }
    }

    private boolean shouldShowProgress(int position) {
        boolean onLast = position == conversations.size() - 1;
        boolean notOnProgress = getItemViewType(position) != TYPE_PROGRESS;

        // The notOnProgress check stops the placeholder row itself from starting another load when
        // it is bound as the last item.
        return onLast && notOnProgress && canLoadMore;
    }

    private void addProgressElement() {
        ConversationMessage messageInProgress = new ConversationMessage();
        // Appended at the end and announced with notifyItemInserted, so existing rows keep their
        // positions; getItemViewType treats it as the loading row when its sender is null.
        conversations.add(messageInProgress);
        notifyItemInserted(conversations.size() - 1);
    }

    private void removeProgressElement() {
        // A no-op on an empty list or when the last item is a real message, so it can be called
        // before every list replacement.
        if (!CollectionsHelper.isEmpty(conversations)) {
            int lastItemIndex = conversations.size() - 1;
            if (getItemViewType(lastItemIndex) == TYPE_PROGRESS) {
                conversations.remove(lastItemIndex);
                notifyItemRemoved(lastItemIndex);
            }
        }
    }

    private void drawConversation(CommonViewHolder holder, ConversationMessage conversationMessage, int position) {
        // If any of these views is missing, nothing in the row is bound and no click listener is
        // set.
        if (holder.binding.avatarView != null
                && holder.binding.avatarView.getAvatarImg() != null
                && holder.binding.nameTv != null
                && holder.binding.dateTv != null
                && holder.binding.typeTv != null
                && holder.binding.messageTv != null
                && holder.binding.deletedMessageTv != null
                && holder.binding.unreadView != null
                && holder.binding.privateChatImg != null) {
            // From here the message must have a non-null kid, sender, sender type and text, since
            // each is dereferenced without a check.
            AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), conversationMessage.getKid());
            holder.binding.nameTv.setText(conversationMessage.getKid().getName());
            // The "Teacher" type is replaced with the localized staff label; other types are shown
            // as received, giving e.g. "<sender name> (Parent)".
            String senderTypeString = conversationMessage.getSender_type().equals("Teacher")
                    ? holder.binding.typeTv.getContext().getString(R.string.screen_conversation_sender_type_staff)
                    : conversationMessage.getSender_type();
            holder.binding.typeTv.setText(String.format("%s (%s)", conversationMessage.getSender().getName(), senderTypeString));
            // Archived messages show their text in the deleted-message view and hide the normal
            // one; the two views are always toggled opposite each other.
            holder.binding.messageTv.setVisibility(conversationMessage.isArchived() ? View.GONE : View.VISIBLE);
            holder.binding.deletedMessageTv.setVisibility(conversationMessage.isArchived() ? View.VISIBLE : View.GONE);
            if (conversationMessage.isArchived()) {
                holder.binding.deletedMessageTv.setText(conversationMessage.getText().trim());
            } else {
                holder.binding.messageTv.setText(conversationMessage.getText().trim());
            }
            holder.binding.unreadView.setVisibility(conversationMessage.getUnread() ? View.VISIBLE : View.GONE);

            // The relative time is computed on the first bind and stored on the message, so later
            // rebinds reuse it and it is not recalculated until the message object is replaced.
            if (TextUtils.isEmpty(conversationMessage.getFormattedTime())) {
                conversationMessage.setFormattedTime(DateFormatHelper.formatRelativeTimeStamp(conversationMessage.getPosted_at()));
            }

            holder.binding.dateTv.setText(conversationMessage.getFormattedTime());
            // The private-chat icon shows only when the kid's hide_messages collection is
            // non-empty.
            holder.binding.privateChatImg.setVisibility(CollectionsHelper.isEmpty(conversationMessage.getKid().getHide_messages())
                    ? View.GONE : View.VISIBLE);
            holder.binding.rootView.setOnClickListener((v) -> {
                if(onItemClickListener != null) {
                    // Looks up the message by the position captured at bind time, at the moment of
                    // the click.
                    onItemClickListener.onItemClick(conversations.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    void setConversations(ArrayList<ConversationMessage> conversations,
                          boolean canLoadMore) {
        // The placeholder is dropped before the list is replaced, then canLoadMore is updated so
        // the next bind of the last row uses the new value.
        removeProgressElement();

        this.canLoadMore = canLoadMore;
        this.conversations.clear();
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Updates only the first message whose id equals the given one and rebinds just that row;
     * messages with a null id are skipped and no match changes nothing.
     */
    void markConversationAsRead(String id) {
        int c = this.conversations.size();
        for (int i = 0; i < c; i++) {
            if (this.conversations.get(i).getId() != null && this.conversations.get(i).getId().equals(id)) {
                this.conversations.get(i).setUnread(false);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes only the first match; the full refresh rebinds every row, so the positions captured
     * by click listeners match the shortened list.
     */
    void deleteConversation(String id) {
        int c = this.conversations.size();

        for (int i = 0; i < c; i++) {
            if (this.conversations.get(i).getId() != null && this.conversations.get(i).getId().equals(id)) {
                this.conversations.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        ListItemConversationBinding binding;

        public CommonViewHolder(ListItemConversationBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ListItemDailyActivityProgressBinding binding;

        public ProgressViewHolder(ListItemDailyActivityProgressBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * Receives the message of a tapped real row.
     */
    public interface OnItemClickListener {
        void onItemClick(ConversationMessage conversationMessage);
    }

    /**
     * Called when the last real row is bound while more pages are available.
     */
    public interface LoadMoreListener {
       void loadMore();
    }
}
