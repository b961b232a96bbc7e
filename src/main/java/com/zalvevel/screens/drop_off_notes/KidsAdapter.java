/*
 * Binds each kid to a row that shows a name, an avatar and the sign-in status, and sets which of
 * the lock, arrow and note button are visible. A signed-in kid shows a lock whose tap goes to the
 * listener for a tooltip. A kid who is not signed in shows an arrow, and a tap on the row goes to
 * the listener to create a note. An existing note overrides both: it shows only the note button,
 * whose tap is published through the dropOffNote event.
 */
package com.zalvevel.screens.drop_off_notes;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.databinding.ListItemKidDropOffNoteBinding;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.List;

public class KidsAdapter extends RecyclerView.Adapter<KidsAdapter.ViewHolder> {

    private Listener listener;

    private List<Kid> kids;

    /**
     * Note taps are published as a one-shot event that the activity observes, instead of going
     * through the Listener.
     */
    SingleLiveEvent<DropOffNote> dropOffNote = new SingleLiveEvent<>();

    KidsAdapter(List<Kid> kids) { this.kids = kids; }

    public SingleLiveEvent<DropOffNote> getDropOffNote() { return dropOffNote; }

    interface Listener {
        void onLockClick(View view);
        void onKidClick(Kid kid);
    }

    @Override public KidsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                ListItemKidDropOffNoteBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    @Override public void onBindViewHolder(@NonNull KidsAdapter.ViewHolder holder, int position) {
        Kid kid = kids.get(position);

        holder.binding.nameTv.setText(kid.getName());

        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), kid);
        holder.binding.avatarView.setStatusDropOffNotes(kid.getIs_signed_in());

        // For example, a signed-in kid with no note shows only the lock. A kid who is not signed
        // in but has a note shows only the note button.
        boolean showLock = false, showArrow = false;
        if (kid.getIs_signed_in()) {
            showLock = true;

            // Rows are recycled, so the row click set for a kid who was not signed in is cleared
            // here; otherwise tapping a signed-in row would open note creation.
            holder.binding.getRoot().setOnClickListener(null);

            holder.binding.roomStatusTv.setVisibility(VISIBLE);

            holder.binding.lockImg.setOnClickListener(v -> {
                // The room status view is passed instead of the lock, so the tooltip anchors to
                // the status text.
                if (listener != null) listener.onLockClick(holder.binding.roomStatusTv);
            });
        }
        else {
            // The lock keeps any click listener from an earlier bind, but drawImage hides it for
            // this state.
            holder.binding.roomStatusTv.setVisibility(GONE);
            showArrow = true;

            holder.binding.getRoot().setOnClickListener(v -> listener.onKidClick(kid));
        }

        // An existing drop-off note hides both the lock and the arrow
        if (kid.getDrop_off_note() != null) {
            holder.binding.dropOffNoteBtn.setVisibility(VISIBLE);
            // The lambda captures this bind's kid, so a recycled row emits the note of the kid it
            // currently shows.
            holder.binding.dropOffNoteBtn.setOnClickListener(v -> dropOffNote.setValue(kid.getDrop_off_note()));
            showLock = false;
            showArrow = false;
        } else holder.binding.dropOffNoteBtn.setVisibility(GONE);

        drawImage(holder, showLock, showArrow);
    }

    private void drawImage(ViewHolder holder, boolean showLock, boolean showArrow) {
        // Visibility is set both ways on every bind, so recycled rows never keep icons from a
        // previous kid.
        holder.binding.lockImg.setVisibility(showLock ? VISIBLE : GONE);
        holder.binding.arrowImg.setVisibility(showArrow ? VISIBLE : GONE);
    }

    @Override public int getItemCount() { return kids.size(); }

    public void setListener(Listener listener) { this.listener = listener; }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemKidDropOffNoteBinding binding;

        public ViewHolder(ListItemKidDropOffNoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
