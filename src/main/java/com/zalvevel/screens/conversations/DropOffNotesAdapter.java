package com.zalvevel.screens.conversations;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.databinding.ListItemStaffDropOffNoteBinding;
import com.zalvevel.network.models.AvatarModel;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.IKid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.List;

import lombok.Data;

public class DropOffNotesAdapter extends RecyclerView.Adapter<DropOffNotesAdapter.ViewHolder> {
    private Listener listener;
    SingleLiveEvent<String> clickOnUnread = new SingleLiveEvent<>();
    private List<DropOffNotesAdapter.ListItem> dropOffNotes;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onExpandUnread(ListItem listItem);
        void onExpandOrCollapse();
    }

    DropOffNotesAdapter(List<DropOffNotesAdapter.ListItem> dropOffNotes) {
        this.dropOffNotes = dropOffNotes;
    }

    public SingleLiveEvent<String> getClickOnUnread() {
        return clickOnUnread;
    }

    @Override
    public DropOffNotesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemStaffDropOffNoteBinding binding =
                ListItemStaffDropOffNoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ListItem item = dropOffNotes.get(position);
        holder.binding.nameTv.setText(item.getName());
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), item);
        holder.binding.unreadIndicator.setVisibility(item.getRead() ? View.GONE : View.VISIBLE);
        holder.binding.dropdownBtn.setImageResource(item.isExpanded ? R.drawable.ic_arrow_down_violet_24dp : R.drawable.ic_arrow_right_violet_24dp);

        holder.binding.rootView.setOnClickListener(v -> {
            item.setIsExpanded(!item.getIsExpanded());
            if (item.getIsExpanded() && !item.getRead()) {
                clickOnUnread.setValue(item.getId());
                if (listener != null) listener.onExpandUnread(item);
                item.setRead(true);
            }
            if (listener != null) listener.onExpandOrCollapse();
            notifyItemChanged(position);
        });

        ViewHelpers.setVisibility(item.isExpanded ? View.VISIBLE : View.GONE, holder.binding.diaperTv, holder.binding.feedingTv, holder.binding.wakeUpTv, holder.binding.notesTv);
        holder.binding.wakeUpTv.setText(item.getWakeUp());
        holder.binding.feedingTv.setText(item.getLastMeal());
        holder.binding.diaperTv.setText(item.getLastPotty());
        holder.binding.notesTv.setText(item.getNotes());
    }

    @Override
    public int getItemCount() {
        return dropOffNotes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemStaffDropOffNoteBinding binding;

        public ViewHolder(ListItemStaffDropOffNoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Data
    public static class ListItem implements AvatarModel {
        String id;
        Boolean read;

        String profile_pic_url;
        String initials;
        String name;
        String color;

        Spanned wakeUp;
        Spanned lastMeal;
        Spanned lastPotty;
        Spanned notes;

        transient Boolean isExpanded = false;

        public void fillKidData(IKid kid) {
            if (kid == null) return;
            this.profile_pic_url = kid.getProfile_pic_url();
            this.initials = kid.getInitials();
            this.name = kid.getName();
            this.color = kid.getColor();
        }
        public void fillDropOffNoteData(DropOffNote dropOffNote, Context context) {
            this.id = dropOffNote.getId();
            this.read = dropOffNote.getRead();

            String wakeUp = DropOffNote.formatDateForUi(dropOffNote.wakeUp());
            this.wakeUp = Html.fromHtml(context.getString(R.string.screen_drop_off_notes_wake_up,
                    TextUtils.isEmpty(wakeUp) ? context.getString(R.string.screen_drop_off_notes_n_a) : wakeUp));
            String lastMeal = DropOffNote.formatDateForUi(dropOffNote.lastMeal());
            this.lastMeal = Html.fromHtml(context.getString(R.string.screen_drop_off_notes_last_meal,
                    TextUtils.isEmpty(lastMeal) ? context.getString(R.string.screen_drop_off_notes_n_a) : lastMeal));
            String lastPotty = DropOffNote.formatDateForUi(dropOffNote.lastPotty());
            this.lastPotty = Html.fromHtml(context.getString(R.string.screen_drop_off_notes_last_potty,
                    TextUtils.isEmpty(lastPotty) ? context.getString(R.string.screen_drop_off_notes_n_a) : lastPotty));
            this.notes = Html.fromHtml(context.getString(R.string.screen_drop_off_notes_notes,
                    TextUtils.isEmpty(dropOffNote.additionalNote()) ? context.getString(R.string.screen_drop_off_notes_n_a) : TextUtils.htmlEncode(dropOffNote.additionalNote())));
        }
        
    }
}
