/*
 * Shows search results in a RecyclerView and drives infinite scrolling. Binding the last real row
 * while canLoadMore is true appends a loading placeholder row and asks the listener for the next
 * page. When the next list arrives through setKids, it replaces every row, placeholder included.
 * Rows are told apart by id: a kid with a null id is drawn as the progress row.
 */
package com.zalvevel.screens.kids_list;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemDailyActivityProgressBinding;
import com.zalvevel.databinding.ListItemSearchKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

public class KidsSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_COMMON = 1;
    private final int TYPE_PROGRESS = 2;

    /**
     * The adapter keeps its own copy, so the placeholder it appends never enters the view model's
     * list.
     */
    private List<Kid> kids;
    ClickListener clickListener;
    LoadMoreListener loadMoreListener;
    private final Handler handler;
    private boolean canLoadMore;

    KidsSearchAdapter(List<Kid> kids, boolean canLoadMore, Handler handler) {
        this.kids = new ArrayList<>(kids);
        this.canLoadMore = canLoadMore;
        this.handler = handler;
    }

    public void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoadMoreListener(final LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override public int getItemViewType(int position) {
        // The id alone decides the row type. addProgressElement relies on this by appending a
        // blank Kid as the placeholder.
        if (kids.get(position).getId() != null) {
            return TYPE_COMMON;

        } else {
            return TYPE_PROGRESS;
        }
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        switch (type) {
            case TYPE_COMMON:
                return new

                        CommonViewHolder(ListItemSearchKidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case TYPE_PROGRESS:
                return new

                        ProgressViewHolder(ListItemDailyActivityProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            default:
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Kid kid = kids.get(position);
        // Take 20 kids with canLoadMore true: binding position 19 starts loading. The placeholder
        // then sits at position 20, so 19 is no longer last and the request is not repeated on a
        // rebind.
        if (shouldShowProgress(position)) {
            if (handler != null)
                handler.post(this::addProgressElement);

            if (loadMoreListener != null)
                loadMoreListener.loadMore();
        }

        // Progress rows need no data beyond their inflated layout.
        if (getItemViewType(position) == TYPE_COMMON) {
            drawKid((CommonViewHolder) holder, kid, position);
        }
    }

    private boolean shouldShowProgress(int position) {
        return position == kids.size() - 1 && getItemViewType(position) != TYPE_PROGRESS && canLoadMore;
    }

    private void addProgressElement() {
        Kid kid = new Kid();
        kids.add(kid);
        notifyItemInserted(kids.size() - 1);
    }

    private void drawKid(CommonViewHolder holder, Kid kid, int position) {
        holder.binding.getRoot().setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onKidClick(kids.get(position));
            }
        });

        holder.binding.nameTv.setText(kid.getName());
        // An empty status, as when no room could be resolved, hides the line instead of leaving a
        // blank gap.
        if (TextUtils.isEmpty(kid.getRoomStatus())) {
            holder.binding.roomStatusTv.setVisibility(View.GONE);

        } else {
            holder.binding.roomStatusTv.setVisibility(View.VISIBLE);
            holder.binding.roomStatusTv.setText(kid.getRoomStatus());
        }

        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), kid);
        holder.binding.avatarView.setStatus(kid, false, false);
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    public void setKids(ArrayList<Kid> kids, boolean canLoadMore) {
        // The contents are copied into the existing list, so the caller's list is not held.
        // notifyDataSetChanged redraws every row and drops any placeholder.
        this.kids.clear();
        this.kids.addAll(kids);
        this.canLoadMore = canLoadMore;

        notifyDataSetChanged();
    }

    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        ListItemSearchKidBinding binding;

        public CommonViewHolder(ListItemSearchKidBinding binding) {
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

    public interface ClickListener {
        void onKidClick(Kid kid);
    }

    public interface LoadMoreListener {
        void loadMore();
    }

}
