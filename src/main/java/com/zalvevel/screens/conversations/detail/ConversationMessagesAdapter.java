/*
 * Binds a conversation's rows in a RecyclerView: date-label rows and message bubbles, with each
 * bubble placed on the incoming or outgoing side by comparing its sender type with the kind of app
 * running. The adapter keeps its own list of rows, which the screen replaces, prepends to or
 * patches through the package-private update methods. Binding the top row, or the row at the
 * threshold, asks the load-more listener for more history. Long-pressing a bubble opens a copy
 * menu, or a copy-and-delete menu when the user may delete it. Tapping the offline icon offers a
 * resend, and both menus report back through the Listener.
 */
package com.zalvevel.screens.conversations.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemMessageDateBinding;
import com.zalvevel.databinding.ListItemMessageIncomingBinding;
import com.zalvevel.databinding.ListItemMessageOutgoingBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

public class ConversationMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row index that triggers load-more when the list holds more than this many rows; row 0 also
     * triggers it.
     */
    private static final int LOAD_MORE_THRESHOLD = 10;

    /**
     * View type ids, returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. A new type must be added to all three.
     */
    private final int TYPE_INCOMING = 1;
    private final int TYPE_OUTGOING = 2;
    private final int TYPE_DATE_IDENTIFIER = 3;

    private LoadMoreListener loadMoreListener;
    /**
     * The adapter's own list, copied in the constructor and changed only through the update
     * methods, so changes to the caller's list are not seen.
     */
    private List<ConversationMessage> conversations;
    private Listener listener;
    /**
     * Whether the server has older messages. Each update method sets it, and it gates
     * shouldLoadMore.
     */
    private boolean canLoadMore;

    public interface LoadMoreListener {

        void loadMore();
    }

    public interface Listener {

        void onCopyMessage(ConversationMessage message);

        void onDeleteMessage(ConversationMessage message);

        void sendMessageAgain(ConversationMessage message);
    }

    /**
     * Package-private, so it is built from this screen's package. loadMoreListener and listener
     * may be null; a null listener turns off the long-press and offline menus.
     */
    ConversationMessagesAdapter(List<ConversationMessage> conversationMessages, boolean canLoadMore, LoadMoreListener loadMoreListener, Listener listener) {
        this.conversations = new ArrayList<>(conversationMessages);
        this.canLoadMore = canLoadMore;
        this.loadMoreListener = loadMoreListener;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Side depends on who is reading: in the parent app a "Teacher" message is incoming, and
        // in the teacher app it is outgoing. Any other sender type takes the opposite side.
        boolean isParentApp = UserDataStorage.isParentApp();
        // Date rows are checked first because they are synthetic and carry no sender type.
        if (conversations.get(position).isDateIdentifier()) {
            return TYPE_DATE_IDENTIFIER;
        }
        if (conversations.get(position).getSender_type().equals("Teacher")) {
            return isParentApp ? TYPE_INCOMING : TYPE_OUTGOING;
        } else {
            return isParentApp ? TYPE_OUTGOING : TYPE_INCOMING;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_INCOMING:
                return new MessageViewHolder(ListItemMessageIncomingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_OUTGOING:
                return new MessageViewHolder(ListItemMessageOutgoingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_DATE_IDENTIFIER:
                return new DateViewHolder(ListItemMessageDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationMessage conversation = conversations.get(position);
        // Load-more fires as a side effect of binding, so scrolling to the top or to the threshold
        // row requests older messages. It can fire again on rebinding until canLoadMore is turned
        // off by an update.
        if (shouldLoadMore(position)) {
            loadMoreListener.loadMore();
        }
        // The type is recomputed rather than read from the holder, and it matches the type used at
        // creation, so each cast below fits its holder.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_DATE_IDENTIFIER:
                drawDateIdentifier((DateViewHolder) holder, conversation);
                break;
            case TYPE_OUTGOING:
            case TYPE_INCOMING:
                drawCommonMessage((MessageViewHolder) holder, conversation);
                break;
            default:
                return;
        }
    }

    /**
     * Parents may delete only their own messages sent as "Carer". In the teacher app, a teacher
     * admin may delete any message, and other teachers only their own sent as "Teacher". A missing
     * user, user id or sender type denies deletion.
     */
    private boolean isMessageCanBeDeleted(ConversationMessage message) {
        User user = UserDataStorage.getUser();
        if (user == null || TextUtils.isEmpty(message.getUser_id()) || TextUtils.isEmpty(message.getSender_type())) {
            return false;
        }
        if (UserDataStorage.isParentApp()) {
            return message.getUser_id().equals(user.getId()) && message.getSender_type().equals("Carer");
        } else {
            return UserDataStorage.isTeacherAdmin() || (message.getUser_id().equals(user.getId()) && message.getSender_type().equals("Teacher"));
        }
    }

    /**
     * A date row shows its own text as the label.
     */
    private void drawDateIdentifier(DateViewHolder holder, ConversationMessage conversation) {
        if (holder.binding.dateLabelTv != null) {
            holder.binding.dateLabelTv.setText(conversation.getText());
        }
    }

    private void drawCommonMessage(MessageViewHolder holder, ConversationMessage conversation) {
        // Any missing view in the bound layout makes the method skip the whole row.
        if (holder.messageTv == null || holder.deletedMessageTv == null || holder.dateTv == null || holder.progressBar == null
                || holder.avatarImg == null || holder.senderNameTv == null || holder.arrowView == null || holder.offlineImg == null) {
            return;
        }

        // An archived message shows only its replacement text in the deleted-message view. A live
        // one goes through EntityHelper, which adds clickable links and keeps the long-press menu
        // working on the text.
        holder.messageTv.setVisibility(conversation.isArchived() ? View.GONE : View.VISIBLE);
        holder.deletedMessageTv.setVisibility(conversation.isArchived() ? View.VISIBLE : View.GONE);

        if (conversation.isArchived()) {
            holder.deletedMessageTv.setText(conversation.getText());
        } else {
            EntityHelper.getInstance().processText(conversation, holder.messageTv, holder::onMessageLongClick);
        }
        if (conversation.getPosted_at() == null) {
            holder.dateTv.setText("");
        } else {
            // The formatted time is cached on the message, so each message's time is formatted
            // only once however often its row is bound.
            if (TextUtils.isEmpty(conversation.getFormattedTime())) {
                conversation.setFormattedTime(DateFormatHelper.hoursMinutes(conversation.getPosted_at()));
            }
            holder.dateTv.setText(conversation.getFormattedTime());
        }

        // A spinner shows while the message is pending. A network failure replaces it with the
        // offline icon, which can be tapped to resend.
        holder.progressBar.setVisibility(conversation.isPending() && !conversation.hasNetworkFailure() ? View.VISIBLE : View.GONE);
        holder.offlineImg.setVisibility(conversation.hasNetworkFailure() ? View.VISIBLE : View.GONE);
        // shouldShowArrow is set by ConversationMessagesFormatter.formatArrows for the first
        // message of a sender run, and null counts as false. It controls the sender name, the
        // avatar and the arrow; the name also needs a non-null sender.
        if (conversation.getShouldShowArrow() != null && conversation.getShouldShowArrow() && conversation.getSender() != null) {
            holder.senderNameTv.setVisibility(View.VISIBLE);
            holder.senderNameTv.setText(conversation.getSender().shortenName());
        } else {
            holder.senderNameTv.setVisibility(View.GONE);
            holder.senderNameTv.setText("");
        }

        if (conversation.getShouldShowArrow() != null && conversation.getShouldShowArrow()) {
            holder.avatarImg.setVisibility(View.VISIBLE);
            AvatarsHelper.load(holder.avatarImg, conversation.getSender());
        } else {
            holder.avatarImg.setVisibility(View.GONE);
        }

        if (conversation.getShouldShowArrow() != null && conversation.getShouldShowArrow()) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Both bubble layouts are read through the same view fields, so drawCommonMessage works the
     * same on either side. Only the binding for the layout it was created from is set.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;
        TextView messageTv;
        TextView deletedMessageTv;
        TextView senderNameTv;
        View arrowView;
        TextView dateTv;
        View progressBar;
        View offlineImg;

        ListItemMessageIncomingBinding incomingBinding;
        ListItemMessageOutgoingBinding outgoingBinding;

        /**
         * Archived messages get no menu. This returns false in every path, so the long press is
         * never reported as consumed.
         */
        boolean onMessageLongClick(View view) {
            if (listener == null) return false;
            // The message is read at press time from the holder's current adapter position, so the
            // menu acts on the row now shown there.
            ConversationMessage message = conversations.get(getAdapterPosition());
            if (message.isNotArchived()) {
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                if (isMessageCanBeDeleted(message)) {
                    popupMenu.inflate(R.menu.popup_conversation_message);
                } else {
                    popupMenu.inflate(R.menu.popup_copy_message);
                }
                popupMenu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.popup_delete_message) {
                        listener.onDeleteMessage(message);
                        return true;
                    } else if (item.getItemId() == R.id.popup_copy_message) {
                        listener.onCopyMessage(message);
                        return true;
                    } else {
                        return false;
                    }
                });
                popupMenu.show();
            }
            return false;
        }

        /**
         * Offers a single "send again" item. The message is captured when the icon is tapped.
         */
        void offlineClick(View v) {
            if (listener == null) return;
            ConversationMessage message = conversations.get(getAdapterPosition());
            PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
            popupMenu.inflate(R.menu.popup_send_msg_again);
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.popup_send_msg_again) {
                    listener.sendMessageAgain(message);
                    return true;
                } else {
                    return false;
                }
            });
            popupMenu.show();
        }

        public MessageViewHolder(ListItemMessageIncomingBinding incomingBinding) {
            super(incomingBinding.getRoot());

            this.incomingBinding = incomingBinding;


            this.arrowView = incomingBinding.arrowView;
            this.senderNameTv = incomingBinding.senderNameTv;
            this.messageTv = incomingBinding.messageTv;
            this.deletedMessageTv = incomingBinding.deletedMessageTv;
            this.dateTv = incomingBinding.dateTv;
            this.progressBar = incomingBinding.progressBar;
            this.offlineImg = incomingBinding.offlineImg;
            this.avatarImg = incomingBinding.avatarImg;

            // Listeners are set once, at creation, and act on whichever message the holder shows
            // at the time.
            this.incomingBinding.contentContainer.setOnLongClickListener(this::onMessageLongClick);
            this.incomingBinding.offlineImg.setOnClickListener(this::offlineClick);
        }

        public MessageViewHolder(ListItemMessageOutgoingBinding outgoingBinding) {
            super(outgoingBinding.getRoot());

            this.outgoingBinding = outgoingBinding;

            this.arrowView = outgoingBinding.arrowView;
            this.senderNameTv = outgoingBinding.senderNameTv;
            this.messageTv = outgoingBinding.messageTv;
            this.deletedMessageTv = outgoingBinding.deletedMessageTv;
            this.dateTv = outgoingBinding.dateTv;
            this.progressBar = outgoingBinding.progressBar;
            this.offlineImg = outgoingBinding.offlineImg;
            this.avatarImg = outgoingBinding.avatarImg;

            this.outgoingBinding.contentContainer.setOnLongClickListener(this::onMessageLongClick);
            this.outgoingBinding.offlineImg.setOnClickListener(this::offlineClick);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        ListItemMessageDateBinding binding;

        public DateViewHolder(ListItemMessageDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private boolean shouldLoadMore(int position) {
        // True at row 0, or at row 10 once the list holds more than 10 rows, and only while
        // canLoadMore holds and a listener exists. For example, with 25 rows, binding row 10 or
        // row 0 asks for more; with 8 rows, only row 0 does.
        return ((conversations.size() > LOAD_MORE_THRESHOLD && position == LOAD_MORE_THRESHOLD) || position == 0) && canLoadMore && loadMoreListener != null;
    }

    /**
     * Replaces every row and redraws the whole list.
     */
    void setConversations(@NonNull List<ConversationMessage> conversations, boolean canCanLoadMore) {
        this.canLoadMore = canCanLoadMore;
        this.conversations.clear();
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Puts older rows at the top, keeping the current rows after them, and notifies only the
     * inserted range so the visible rows are not rebound.
     */
    void addNextConversations(@NonNull List<ConversationMessage> conversations, boolean canCanLoadMore) {
        this.canLoadMore = canCanLoadMore;
        this.conversations.addAll(0, conversations);
        notifyItemRangeInserted(0, conversations.size());
    }

    /**
     * Matches by id and updates only the first match. Nothing happens when no row matches. Rows
     * without an id, such as failed or pending messages, are skipped.
     */
    void markMessageAsDeleted(@NonNull ConversationMessage message) {
        for (int i = 0, length = conversations.size(); i < length; i++) {
            if (conversations.get(i).getId() != null && conversations.get(i).getId().equals(message.getId())) {
                conversations.get(i).setArchived(message.getArchived());
                conversations.get(i).setText(message.getText());
                notifyItemChanged(i);
                break;
            }
        }
    }
}
