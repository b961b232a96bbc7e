/*
 * Shows conversation messages in a RecyclerView, and the data of each entry decides its row type:
 * an entry with a sender is a conversation row, an entry with id "ShowAll" or "CloseAll" is an
 * action row, and any other entry is a loading spinner. The adapter keeps its own copy of the
 * list, and setConversations, markConversationAsRead and deleteConversation change that copy and
 * send the matching notify call. With pagination on and canLoadMore true, binding the last row
 * appends a blank placeholder entry and asks the Listener for more. The next setConversations
 * strips that placeholder before it replaces the data.
 */
package com.zalvevel.screens.conversations.channels;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemConversationBinding;
import com.zalvevel.databinding.ListItemConversationsCloseAllBinding;
import com.zalvevel.databinding.ListItemConversationsViewAllBinding;
import com.zalvevel.databinding.ListItemDailyActivityProgressBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import java.util.ArrayList;
import java.util.List;

public class ConversationChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type ids returned by getItemViewType; TYPE_PROGRESS is the fallback for any entry
     * that matches none of the other checks.
     */
    private final int TYPE_COMMON = 1;
    private final int TYPE_VIEW_ALL = 2;
    private final int TYPE_CLOSE_ALL = 3;
    private final int TYPE_PROGRESS = 4;
    /**
     * Besides real conversations, this list can hold the synthetic placeholder appended by
     * addProgressElement, so its size can be one more than the data passed in.
     */
    private final List<ConversationMessage> conversations;
    private final boolean isPaginated;
    /**
     * Not final because setConversations refreshes it with each new page; shouldShowProgress reads
     * it to decide whether to ask for more.
     */
    private boolean canLoadMore;
    private final boolean isOfficeChat;
    private final Listener listener;
    /**
     * Used to defer the placeholder insertion out of onBindViewHolder, because changing adapter
     * contents while RecyclerView is binding or laying out can throw.
     */
    private final Handler handler;

    public ConversationChannelsAdapter(List<ConversationMessage> converations, boolean canLoadMore, boolean isPaginated, boolean isOfficeChat, Listener onItemClickListener) {
        // Copied so that appending the placeholder or removing rows never changes the caller's
        // list.
        this.conversations = new ArrayList<>(converations);
        this.canLoadMore = canLoadMore;
        this.isPaginated = isPaginated;
        this.isOfficeChat = isOfficeChat;
        this.listener = onItemClickListener;
        this.handler = new Handler();
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters: a sender wins over the special ids, so an entry with a
        // sender and id "ShowAll" is still a conversation row, and an entry with no sender and any
        // other id, such as the placeholder, becomes a progress row.
        if (conversations.get(position).getSender() != null) {
            return TYPE_COMMON;
        } else if ("ShowAll".equals(conversations.get(position).getId())) {
            return TYPE_VIEW_ALL;
        } else if ("CloseAll".equals(conversations.get(position).getId())) {
            return TYPE_CLOSE_ALL;
        }
        return TYPE_PROGRESS;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        switch (viewType) {
            case TYPE_COMMON:
                return new CommonViewHolder(ListItemConversationBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            case TYPE_VIEW_ALL:
                return new ViewAllViewHolder(ListItemConversationsViewAllBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            case TYPE_CLOSE_ALL:
                return new CloseAllViewHolder(ListItemConversationsCloseAllBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            case TYPE_PROGRESS:
                return new ProgressViewHolder(ListItemDailyActivityProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            default:
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        ConversationMessage conversation = conversations.get(position);

        // Worked case: paginated, canLoadMore true, 20 entries, position 19 is a conversation row,
        // so a placeholder is posted (it becomes position 20) and loadMore fires. Binding position
        // 20 does not fire again, because it is a progress row.
        if (shouldShowProgress(position)) {
            handler.post(this::addProgressElement);
            if (listener != null) {
                listener.loadMore();
            }
        }

        // Progress rows need no binding; their layout is static.
        if (getItemViewType(position) == TYPE_COMMON) {
            CommonViewHolder commonViewHolder = ((CommonViewHolder) viewHolder);
            drawConversation(commonViewHolder, conversation, position);
        } else if (getItemViewType(position) == TYPE_VIEW_ALL) {
            ViewAllViewHolder viewAllViewHolder = (ViewAllViewHolder) viewHolder;
            drawViewAll(viewAllViewHolder);
        } else if (getItemViewType(position) == TYPE_CLOSE_ALL) {
            CloseAllViewHolder closeAllViewHolder = (CloseAllViewHolder) viewHolder;
            drawCloseAll(closeAllViewHolder);
        }
    }

    private void drawConversation(CommonViewHolder commonViewHolder, ConversationMessage conversation, int position) {

        // If the avatar view has no image view, the row is left as the recycled holder last drew
        // it.
        if (commonViewHolder.binding.avatarView.getAvatarImg() == null) return;

        AvatarsHelper.load(commonViewHolder.binding.avatarView.getAvatarImg(), conversation.getKid());

        // The title is the kid's name; the sender's name and role go into typeTv via senderString.
        commonViewHolder.binding.nameTv.setText(conversation.getKid().getName());
        commonViewHolder.binding.typeTv.setText(senderString(commonViewHolder.binding.getRoot().getContext(), conversation));

        // Both visibilities are set on every bind so that a recycled row never keeps the previous
        // conversation's archived state.
        commonViewHolder.binding.messageTv.setVisibility(conversation.isArchived() ? View.GONE : View.VISIBLE);
        commonViewHolder.binding.deletedMessageTv.setVisibility(conversation.isArchived() ? View.VISIBLE : View.GONE);
        if (conversation.isArchived())
            commonViewHolder.binding.deletedMessageTv.setText(conversation.getText().trim());
        else
            commonViewHolder.binding.messageTv.setText(conversation.getText().trim());
        commonViewHolder.binding.unreadView.setVisibility(conversation.getUnread() ? View.VISIBLE : View.GONE);
        // The relative time is computed once and cached on the model, so later binds reuse the
        // stored string.
        if (TextUtils.isEmpty(conversation.getFormattedTime())) {
            conversation.setFormattedTime(DateFormatHelper.formatRelativeTimeStamp(conversation.getPosted_at()));
        }
        commonViewHolder.binding.dateTv.setText(conversation.getFormattedTime());
        // The private-chat icon appears when the kid's hide_messages collection has any entries.
        commonViewHolder.binding.privateChatImg.setVisibility(CollectionsHelper.isEmpty(conversation.getKid().getHide_messages()) ? View.GONE : View.VISIBLE);

        // The lambda captures this bind's conversation, so a recycled row reports the entry it
        // currently shows.
        commonViewHolder.binding.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(conversation);
            }
        });
    }

    /**
     * Builds "Name (role)". Outside office chat, "Teacher" becomes the staff string and other
     * sender types are shown as they are. In office chat, "Teacher" becomes the admin string and
     * any other type becomes the family string. Only one of the two computed labels is used.
     */
    private String senderString(Context context, ConversationMessage message) {

        String type = !isOfficeChat ? message.getSender_type() : message.getSender_type().equals("Teacher") ? context.getString(R.string.screen_conversation_sender_type_admin) : context.getString(R.string.screen_conversation_sender_type_family);
        String staffType = message.getSender_type().equals("Teacher") ? context.getString(R.string.screen_conversation_sender_type_staff) : message.getSender_type();

        return String.format("%s (%s)", message.getSender().getName(), !isOfficeChat ? staffType : type);
    }

    private void drawViewAll(ViewAllViewHolder viewAllViewHolder) {
        Context context = viewAllViewHolder.binding.getRoot().getContext();
        // The count leaves out this row itself: with 11 entries the text shows "10+".
        viewAllViewHolder.binding.text.setText(context.getString(R.string.screen_conversation_view_all_n, (getItemCount() - 1) + "+"));

        // Tapping "view all" uses the same loadMore callback as automatic pagination.
        viewAllViewHolder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.loadMore();
            }
        });
    }

    private void drawCloseAll(CloseAllViewHolder closeAllViewHolder) {
        // The label depends on whether the list is the office or the classroom chat.
        closeAllViewHolder.binding.text.setText(isOfficeChat ? R.string.screen_messaging_channels_close_office_chat : R.string.screen_messaging_channels_close_classroom_chat);
        closeAllViewHolder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.close();
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * The placeholder is removed with its own notify before the list is cleared, and then
     * notifyDataSetChanged redraws everything from the new data.
     */
    public void setConversations(ArrayList<ConversationMessage> conversations, boolean canLoadMore) {
        removeProgressElement();
        this.canLoadMore = canLoadMore;
        this.conversations.clear();
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Only the first entry with a matching non-null id is updated; entries with null ids, such as
     * the placeholder, are skipped, and if nothing matches, nothing happens.
     */
    public void markConversationAsRead(String conversationId) {
        int size = conversations.size();
        for (int i = 0; i < size; i++) {
            if (conversations.get(i).getId() != null && conversations.get(i).getId().equals(conversationId)) {
                conversations.get(i).setUnread(false);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Removes only the first match and reports that position, so the list can animate the removal.
     */
    public void deleteConversation(String conversationId) {
        int size = conversations.size();
        for (int i = 0; i < size; i++) {
            if (conversations.get(i).getId() != null && conversations.get(i).getId().equals(conversationId)) {
                conversations.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * All four conditions must hold; the TYPE_PROGRESS check keeps the placeholder itself from
     * triggering another load.
     */
    private boolean shouldShowProgress(int position) {
        return isPaginated && position == (conversations.size() - 1) && getItemViewType(position) != TYPE_PROGRESS && canLoadMore;
    }

    /**
     * The new blank message has no sender and neither action id, so getItemViewType classifies it
     * as a progress row.
     */
    private void addProgressElement() {
        ConversationMessage message = new ConversationMessage();
        conversations.add(message);
        notifyItemInserted(conversations.size() - 1);
    }

    /**
     * Does nothing on an empty list or when the last entry is a real row.
     */
    private void removeProgressElement() {
        if (!CollectionsHelper.isEmpty(conversations)) {
            int lastIndex = conversations.size() - 1;
            if (getItemViewType(lastIndex) == TYPE_PROGRESS) {
                conversations.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }
    }

    /**
     * Each holder keeps the generated binding, so the draw methods reach views without lookups.
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        ListItemConversationBinding binding;

        public CommonViewHolder(ListItemConversationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ViewAllViewHolder extends RecyclerView.ViewHolder {
        ListItemConversationsViewAllBinding binding;

        public ViewAllViewHolder(ListItemConversationsViewAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class CloseAllViewHolder extends RecyclerView.ViewHolder {
        ListItemConversationsCloseAllBinding binding;

        public CloseAllViewHolder(ListItemConversationsCloseAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ListItemDailyActivityProgressBinding binding;

        public ProgressViewHolder(ListItemDailyActivityProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks for row taps, for loading the next page (from pagination and from the view-all
     * row) and for the close row.
     */
    public interface Listener {
        void onItemClick(ConversationMessage conversation);

        void loadMore();

        void close();
    }
}
