/*
 * Renders billing family rows and pages them in through its listener. The owner passes the whole
 * list loaded so far, plus whether more exist, to setFamilies, which replaces the contents.
 * Binding the last row while more exist calls loadMore, and row taps go to onFamilyClick.
 */
package com.zalvevel.screens.billing;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemBillingFamilyBinding;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists billing families with the first kid's avatar, the "+N" kids counter and the balance. Binding
 * the last row asks the listener for the next page while more exist.
 */
public class BillingFamiliesAdapter extends RecyclerView.Adapter<BillingFamiliesAdapter.ViewHolder> {

    private final List<BillingFamily> families;
    private boolean canLoadMore;
    private Listener listener;

    BillingFamiliesAdapter(List<BillingFamily> families, boolean canLoadMore) {
        // Copied, so later changes to the caller's list have no effect until the next setFamilies.
        this.families = new ArrayList<>(families);
        this.canLoadMore = canLoadMore;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Expects every family loaded so far, not just the new page, since the contents are replaced.
     * Passing false stops further loadMore calls.
     */
    void setFamilies(List<BillingFamily> families, boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        this.families.clear();
        this.families.addAll(families);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemBillingFamilyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BillingFamily family = families.get(position);
        // With 20 families, binding position 19 calls loadMore. Each rebind of that row calls it
        // again until setFamilies changes the size or turns paging off.
        if (position == families.size() - 1 && canLoadMore && listener != null) listener.loadMore();

        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), family);
        holder.binding.nameTv.setText(family.getName());
        holder.binding.balanceTv.setText(family.getFormattedBalance());
        // TextUtils.isEmpty treats null as empty, so families without a counter show no badge.
        holder.binding.kidsCounterTv.setVisibility(TextUtils.isEmpty(family.getKidsCounter()) ? View.GONE : View.VISIBLE);
        holder.binding.kidsCounterTv.setText(family.getKidsCounter());
        holder.binding.getRoot().setOnClickListener(v -> {
            // The family is captured at bind time; a null listener makes the tap do nothing.
            if (listener != null) listener.onFamilyClick(family);
        });
    }

    @Override
    public int getItemCount() {
        return families.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemBillingFamilyBinding binding;

        public ViewHolder(@NonNull ListItemBillingFamilyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface Listener {
        void onFamilyClick(BillingFamily family);

        void loadMore();
    }
}
