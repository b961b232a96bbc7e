package com.zalvevel.screens.conversations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemMessageChannelTypeBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.screens.conversations.channels.ConversationChannelsAdapter;

import java.util.ArrayList;

import lombok.Data;

/**
 * One row per messaging channel (classroom chat, front-office chat, drop-off notes). A row expands
 * to its conversations or notes, shown by a nested adapter.
 */
public class MessagingChannelsAdapter extends RecyclerView.Adapter<MessagingChannelsAdapter.ViewHolder> {

    public enum ChannelType {CLASSROOM, FRONT_OFFICE, DROP_OFF_NOTES}

    private ArrayList<ListItem> channelTypes;
    private final Listener listener;

    public MessagingChannelsAdapter(ArrayList<ListItem> channelTypes, Listener listener) {
        this.channelTypes = channelTypes;
        this.listener = listener;
    }

    public void setChannelTypes(ArrayList<ListItem> channelTypes) {
        this.channelTypes = channelTypes;
        notifyDataSetChanged();
    }

    public void setHasUnreadConversations(Boolean hasUnread) {
        setHasUnread(ChannelType.CLASSROOM, hasUnread);
    }

    public void setHasUnreadAdminConversations(Boolean hasUnread) {
        setHasUnread(ChannelType.FRONT_OFFICE, hasUnread);
    }

    public void setHasUnreadDoNotes(Boolean hasUnread) {
        setHasUnread(ChannelType.DROP_OFF_NOTES, hasUnread);
    }

    /**
     * Redraws the classroom row; the view model has already flagged the read conversation.
     */
    public void markConversationAsRead() {
        refresh(ChannelType.CLASSROOM);
    }

    public void markAdminMessageAsRead() {
        refresh(ChannelType.FRONT_OFFICE);
    }

    private void setHasUnread(ChannelType type, Boolean hasUnread) {
        int position = positionOf(type);
        if (position < 0) return;
        channelTypes.get(position).setHasUnread(hasUnread);
        notifyItemChanged(position);
    }

    private void refresh(ChannelType type) {
        int position = positionOf(type);
        if (position >= 0) notifyItemChanged(position);
    }

    private int positionOf(ChannelType type) {
        for (int i = 0; i < channelTypes.size(); i++) {
            if (channelTypes.get(i).getType() == type) return i;
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemMessageChannelTypeBinding binding = ListItemMessageChannelTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setIndexBarVisibility(false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListItem item = channelTypes.get(position);
        ListItemMessageChannelTypeBinding binding = holder.binding;
        boolean isDoNotes = item.getType() == ChannelType.DROP_OFF_NOTES;
        boolean isOfficeChat = item.getType() == ChannelType.FRONT_OFFICE;

        binding.titleTv.setText(isDoNotes ? R.string.screen_drop_off_notes_label : isOfficeChat
                ? R.string.screen_messaging_channels_front_office_chat_label : R.string.screen_messaging_channels_classroom_chat_label);
        binding.subTitleTv.setText(isDoNotes ? R.string.screen_messaging_channels_drop_off_notes_subtitle : isOfficeChat
                ? R.string.screen_messaging_channels_front_office_chat_subtitle : R.string.screen_messaging_channels_classroom_chat_subtitle);
        binding.unreadIndicator.setVisibility(Boolean.TRUE.equals(item.getHasUnread()) ? View.VISIBLE : View.INVISIBLE);
        binding.dropdownBtn.setImageResource(item.isExpanded() ? R.drawable.ic_arrow_down_violet_24dp : R.drawable.ic_arrow_right_violet_24dp);
        binding.titleLayout.setOnClickListener(v -> toggle(item));
        binding.titleTv.setOnClickListener(v -> toggle(item));
        binding.dropdownBtn.setOnClickListener(v -> toggle(item));

        binding.recyclerViewLayout.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        binding.emptyViewDoNotes.setVisibility(View.GONE);
        binding.emptyViewMessages.setVisibility(View.GONE);
        if (!item.isExpanded()) {
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (isDoNotes) {
            bindDropOffNotes(binding, item);
        } else {
            bindConversations(binding, item, isOfficeChat);
        }
    }

    private void bindDropOffNotes(ListItemMessageChannelTypeBinding binding, ListItem item) {
        if (item.getDropOffNotes() == null) {
            binding.recyclerView.setAdapter(null);
            return;
        }
        binding.emptyViewDoNotes.setImage(R.drawable.img_empty_screen_tucker);
        binding.emptyViewDoNotes.setBottomMessage(R.string.screen_messaging_channels_no_drop_off_notes);
        binding.recyclerView.setEmptyView(binding.emptyViewDoNotes);
        DropOffNotesAdapter adapter = new DropOffNotesAdapter(item.getDropOffNotes());
        adapter.setListener(new DropOffNotesAdapter.Listener() {
            @Override
            public void onExpandUnread(DropOffNotesAdapter.ListItem listItem) {
                if (listener != null) listener.onExpandUnreadDoNote(listItem);
            }

            @Override
            public void onExpandOrCollapse() {
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void bindConversations(ListItemMessageChannelTypeBinding binding, ListItem item, boolean isOfficeChat) {
        ConversationMessage.MultipleHolder holder = item.getConversations();
        if (holder == null) {
            binding.recyclerView.setAdapter(null);
            return;
        }
        binding.emptyViewMessages.setText(R.string.screen_messaging_channels_no_conversations);
        binding.recyclerView.setEmptyView(binding.emptyViewMessages);
        binding.recyclerView.setAdapter(new ConversationChannelsAdapter(holder.getMessages(), false, false, isOfficeChat,
                new ConversationChannelsAdapter.Listener() {
                    @Override
                    public void onItemClick(ConversationMessage conversation) {
                        if (listener != null) listener.onConversationClick(conversation, isOfficeChat);
                    }

                    @Override
                    public void loadMore() {
                        if (listener != null) listener.loadMoreConversations(isOfficeChat);
                    }

                    @Override
                    public void close() {
                        toggle(item);
                    }
                }));
    }

    private void toggle(ListItem item) {
        item.setExpanded(!item.isExpanded());
        int position = channelTypes.indexOf(item);
        if (position >= 0) notifyItemChanged(position);
        if (listener != null) listener.onChannelClick(item.getType(), item.isExpanded());
    }

    @Override
    public int getItemCount() {
        return channelTypes == null ? 0 : channelTypes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemMessageChannelTypeBinding binding;

        ViewHolder(ListItemMessageChannelTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A channel row: chats carry their first page of conversations, drop-off notes their notes.
     * Null data means not loaded yet.
     */
    @Data
    public static class ListItem {
        final ChannelType type;
        boolean expanded;
        Boolean hasUnread = false;
        ConversationMessage.MultipleHolder conversations;
        ArrayList<DropOffNotesAdapter.ListItem> dropOffNotes;
    }

    public interface Listener {
        void onExpandUnreadDoNote(DropOffNotesAdapter.ListItem doNote);

        void onConversationClick(ConversationMessage conversation, Boolean isOfficeChat);

        void loadMoreConversations(Boolean isOfficeChat);

        void onChannelClick(ChannelType channelType, Boolean isExpanded);
    }
}
