/*
 * Binds inbox messages to rows showing the text, a date, two sender fields and an avatar. A date
 * from today shows the time, and older dates show a short date. When a message has kids, the
 * fields and avatar depend on the app type: the parent app shows the sender over the kids' names
 * with the sender's picture, and the other app shows the kids' names over the sender with the
 * first kid's avatar. Messages without kids hide the avatar and blank both fields. updateList
 * replaces the list and redraws every row.
 */
package com.zalvevel.screens.messages.inbox;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemMessageInboxBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Message;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MessagesInboxListAdapter extends RecyclerView.Adapter<MessagesInboxListAdapter.ViewHolder> {

    private List<Message> messages;
    private OnItemClickListener clickListener;

    MessagesInboxListAdapter(List<Message> messages) {
        this.messages = messages;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them from the message id.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemMessageInboxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setAdapterPosition(position);

        Message item = messages.get(position);

        // The click listener is looked up at click time, so a listener set after binding is still
        // used, and a null listener ignores clicks.
        holder.binding.rootView.setOnClickListener(v -> {if (clickListener != null) clickListener.onItemClicked(messages.get(position));});

        holder.binding.messageTv.setText(item.getMessage());

        // Date
        if (DateUtils.isToday(item.getPostedAt().getTime()))
            holder.binding.dateTv.setText(DateFormatHelper.hoursMinutes(item.getPostedAt()));
        else
            holder.binding.dateTv.setText(DateFormatHelper.monthDayYearShort(item.getPostedAt()));

        // Sender
        if (!CollectionsHelper.isEmpty(item.getKids())){
            holder.binding.avatarView.setVisibility(View.VISIBLE);

            // The app type comes from UserDataStorage.isParentApp, not from the teacher-role check
            // the view models use.
            boolean isParent = UserDataStorage.isParentApp();

            // Kid names are joined in list order, so kids named A and B give "A, B"; the stream
            // runs synchronously over the list in memory.
            String names = Observable.fromIterable(item.getKids())
                    .map(Kid::getName)
                    .toList()
                    .map(list -> TextUtils.join(", ", list))
                    .blockingGet();

            // Both values stay null when the message has no sender, which gives a blank name, and
            // in the parent branch the default picture.
            String senderName = null;
            String senderImage = null;
            if (item.getSender() != null){
                senderName = item.getSender().getName();
                senderImage = item.getSender().getProfilePicUrl();
            }

            // In the parent app the sender's name goes first, the kids' names second, and the
            // sender's picture, or the default picture when there is none, fills the avatar.
            if (isParent) {
                if (!TextUtils.isEmpty(senderName))
                    holder.binding.senderFirstField.setText(senderName);
                else
                    holder.binding.senderFirstField.setText("");

                holder.binding.senderSecondField.setText(names);

                if (TextUtils.isEmpty(senderImage)){
                    AvatarsHelper.loadDefaultProfilePic(holder.binding.avatarView.getAvatarImg());
                } else
                    AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), senderImage);

            } else {
                // In the other app the kids' names go first and the sender's name second.
                holder.binding.senderFirstField.setText(names);

                if (!TextUtils.isEmpty(senderName)) {
                    holder.binding.senderSecondField.setText(senderName);
                } else {
                    holder.binding.senderSecondField.setText("");
                }

                // Index 0 exists because the enclosing check found the kid list non-empty.
                AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), item.getKids().get(0));
            }
        } else {
            // Rows are recycled, so both fields are blanked here to clear text left from a
            // previous message.
            holder.binding.senderFirstField.setText("");
            holder.binding.senderSecondField.setText("");
            holder.binding.avatarView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the message id string, so distinct ids that hash alike share one
        // stable id.
        return messages.get(position).getId().hashCode();
    }

    /**
     * The given list becomes the backing list, and every row is redrawn with no diffing.
     */
    void updateList(ArrayList<Message> messages){
        this.messages = messages;
        notifyDataSetChanged();
    }

    void setClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set again on each bind through setAdapterPosition.
         */
        int adapterPosition;
        ListItemMessageInboxBinding binding;

        public ViewHolder(ListItemMessageInboxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setAdapterPosition(final int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }
    }

    interface OnItemClickListener{
        void onItemClicked(Message message);
    }
}
