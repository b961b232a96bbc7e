/*
 * Shows billing transactions as RecyclerView rows, fills each row from one transaction, and
 * reports clicks and next-page requests to the registered Listener. The adapter keeps its own copy
 * of the transactions and a flag saying whether more can be fetched. When the last row is bound
 * while that flag is set, the adapter asks the listener to load more. The owner then replaces the
 * whole list through setTransactions.
 */
package com.zalvevel.screens.billing.family_transactions;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemBillingTransactionBinding;
import com.zalvevel.network.models.billing.BillingTransaction;

import java.util.ArrayList;
import java.util.List;

public class BillingTransactionsAdapter extends RecyclerView.Adapter<BillingTransactionsAdapter.ViewHolder> {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private List<BillingTransaction> transactions;
    private boolean canLoadMore;

    BillingTransactionsAdapter(List<BillingTransaction> transactions, boolean canLoadMore) {
        // The caller's list is copied into a new ArrayList, so the clear and addAll in
        // setTransactions never change the caller's list.
        this.transactions = new ArrayList<>(transactions);
        this.canLoadMore = canLoadMore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemBillingTransactionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillingTransaction transaction = transactions.get(position);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onTransactionClick(transactions.get(position));
            }
        });
        // The request fires each time the last row is bound, for example position 19 of 20 rows
        // with canLoadMore set; it is skipped when no listener is set.
        if (shouldLoadMore(position)) {
            if (listener != null) {
                listener.loadMore();
            }
        }

        holder.binding.typeTv.setText(transaction.getTypeResId());
        // The icon goes on exactly one side: a "parent_invoice" row shows it next to the type
        // text, and any other kind shows it next to the amount. The other side is cleared
        // explicitly because recycled rows keep earlier drawables.
        if (transaction.getKind().equals("parent_invoice"))
            holder.binding.typeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, transaction.getIconResId(), 0);
        else holder.binding.typeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Additional info
        String additionalInfo = transaction.getAdditionalInfo(holder.binding.infoTv.getContext(), true);
        // An empty or null info string hides the view (GONE), so the row takes no space for it.
        if (!TextUtils.isEmpty(additionalInfo)) {
            holder.binding.infoTv.setVisibility(View.VISIBLE);
            holder.binding.infoTv.setText(additionalInfo);
        } else holder.binding.infoTv.setVisibility(View.GONE);
        // Amount
        holder.binding.amountTv.setText(transaction.getFormattedAmount());
        if (!transaction.getKind().equals("parent_invoice"))
            holder.binding.amountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, transaction.getIconResId(), 0);
        else holder.binding.amountTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Date
        holder.binding.dateTv.setText(transaction.getFormattedDate());
        // Description
        holder.binding.descTv.setText(transaction.getFormattedDescription());
        // Balance
        holder.binding.balanceTv.setText(transaction.getFormattedBalance());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    private boolean shouldLoadMore(int position) {
        return (position == transactions.size() - 1) && canLoadMore;
    }

    /**
     * The flag is set before the rows are redrawn, so the load-more check in the following binds
     * already uses the new value.
     */
    void setTransactions(List<BillingTransaction> transactions, boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        this.transactions.clear();
        this.transactions.addAll(transactions);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemBillingTransactionBinding binding;

        public ViewHolder(@NonNull ListItemBillingTransactionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface Listener {
        void loadMore();

        void onTransactionClick(BillingTransaction transaction);
    }
}
