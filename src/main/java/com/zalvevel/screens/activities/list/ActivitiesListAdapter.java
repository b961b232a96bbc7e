/*
 * Displays activity tiles in a RecyclerView. Each row is inflated from ListItemActivityBinding and
 * filled with the item's drawable icon and title string resource. Taps are forwarded to an
 * optional listener set through setClickListener. The list is kept by reference, not copied, so
 * getItemCount and binding read whatever it holds at that moment.
 */
package com.zalvevel.screens.activities.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemActivityBinding;

import java.util.List;

public class ActivitiesListAdapter extends RecyclerView.Adapter<ActivitiesListAdapter.ViewHolder> {

    private final List<ActivityItem> activities;

    /**
     * Callback that receives the tapped item; the selection screen passes it straight on to its
     * view model.
     */
    interface OnItemClickListener {
        void onItemClicked(ActivityItem item);
    }

    private OnItemClickListener clickListener;


    ActivitiesListAdapter(List<ActivityItem> activities) {
        this.activities = activities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        ListItemActivityBinding binding = ListItemActivityBinding.inflate(inflater, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActivityItem item = activities.get(position);

        holder.binding.icon.setImageResource(item.getIconRes());
        holder.binding.text.setText(item.getTitle());

        // The listener field is read at click time rather than bind time, so a listener set after
        // rows are bound still gets clicks; with none set, the tap is ignored.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemActivityBinding binding;

        public ViewHolder(ListItemActivityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
