/*
 * A RecyclerView adapter shows kids in a SortedList ordered by name and reports row taps, delete
 * taps and invite-parents taps to an OnItemClickListener. SortedListCallback turns the list's
 * insert, remove, move and change events into adapter notifications, so callers change rows
 * through replaceAll and replace. Items are matched by id, and their contents are compared with
 * equals.
 */
package com.zalvevel.screens.add_kid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.Comparator;
import java.util.List;

public class AddKidFilterAdapter extends RecyclerView.Adapter<AddKidFilterAdapter.ViewHolder> {

    /**
     * Case-sensitive compareTo on names, so "Zoe" sorts before "adam" because uppercase letters
     * come first in UTF-16 order.
     */
    private final Comparator<Kid> kidComparator = (kid1, kid2) -> kid1.getName().compareTo(kid2.getName());

    private final SortedList<Kid> sortedList = new SortedList<>(Kid.class, new SortedListCallback());
    /**
     * May be null; taps are ignored until a listener is set.
     */
    private OnItemClickListener clicklistener;

    AddKidFilterAdapter() {

    }

    public void setClickListener(final OnItemClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }

    @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemKidBinding binding = ListItemKidBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Kid item = sortedList.get(position);
        // Click handlers look up the row's current position when tapped rather than capturing
        // item, since sorting may move the row after binding; NO_POSITION means the row is being
        // removed.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (clicklistener != null) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                clicklistener.onKidClick(sortedList.get(adapterPosition));
            }
        });
        holder.binding.deleteKidBtn.setOnClickListener(v -> {
            if (clicklistener != null) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                clicklistener.onDeleteKidClick(sortedList.get(adapterPosition));
            }
        });
        holder.binding.inviteParentsBtn.setOnClickListener(v -> {
            if (clicklistener != null) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                clicklistener.onParentViewClick(sortedList.get(adapterPosition));
            }
        });
        holder.binding.nameTv.setText(item.getName());
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), item);
        holder.binding.avatarView.setStatus(item, false, false);
        // Kids whose signed-in flag is true get the primary text color; false or null gets the
        // secondary color.
        holder.binding.nameTv.setTextColor(holder.binding.nameTv.getContext().getResources().getColor(
                item.getIs_signed_in() != null && item.getIs_signed_in() ? R.color.t_dark_primary : R.color.t_dark_secondary));
        // Demo kids show only the delete button, kids who have parents show neither button, and
        // all others show only the invite button.
        if (item.isDemo()) {
            holder.binding.inviteParentsBtn.setVisibility(View.GONE);
            holder.binding.deleteKidBtn.setVisibility(View.VISIBLE);
        } else if (item.getHas_parents()) {
            holder.binding.inviteParentsBtn.setVisibility(View.GONE);
            holder.binding.deleteKidBtn.setVisibility(View.GONE);
        } else {
            holder.binding.inviteParentsBtn.setVisibility(View.VISIBLE);
            holder.binding.deleteKidBtn.setVisibility(View.GONE);
        }
    }

    void replaceAll(List<Kid> kids) {
        sortedList.beginBatchedUpdates();
        // Walking backwards keeps lower indexes valid after each removal; contains relies on
        // Kid.equals to decide which rows stay.
        for (int i = sortedList.size() - 1; i >= 0; i--) {
            final Kid item = sortedList.get(i);
            if (!kids.contains(item)) {
                sortedList.remove(item);
            }
        }
        // Batching merges the removals and additions into combined notifications instead of one
        // per item.
        sortedList.addAll(kids);
        sortedList.endBatchedUpdates();
    }

    /**
     * Remove and add run in one batch, so the adapter receives merged notifications for the
     * updated kid.
     */
    void replace(Kid updatedKid) {
        sortedList.beginBatchedUpdates();
        sortedList.remove(updatedKid);
        sortedList.add(updatedKid);
        sortedList.endBatchedUpdates();
    }

    @Override public int getItemCount() {
        return sortedList.size();
    }

    private class SortedListCallback extends SortedList.Callback<Kid> {

        @Override public int compare(Kid item1, Kid item2) {
            return kidComparator.compare(item1, item2);
        }

        @Override public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        /**
         * When this returns false for a matched item, the row is reported as changed and rebound.
         */
        @Override public boolean areContentsTheSame(Kid oldItem, Kid newItem) {
            return oldItem.equals(newItem);
        }

        /**
         * Identity is the kid id, so an edited kid with the same id is treated as the same row.
         */
        @Override public boolean areItemsTheSame(Kid item1, Kid item2) {
            return item1.getId().equals(item2.getId());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ListItemKidBinding binding;

        public ViewHolder(@NonNull ListItemKidBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One callback for each tappable area of a row, and each receives the kid at the row's current
     * position.
     */
    interface OnItemClickListener {

        void onKidClick(Kid kid);

        void onDeleteKidClick(Kid kid);

        void onParentViewClick(Kid kid);
    }

}
