/*
 * Binds a list of carers to rows showing name, avatar, and optional email, mobile phone and pin.
 * Row taps go to an optional listener with the tapped carer. FamilyDetailsActivity uses two
 * instances, one for parents and one for pick-up carers.
 */
package com.zalvevel.screens.family_list.details;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemFamilyDetailsCarerBinding;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

class CarersListAdapter extends RecyclerView.Adapter<CarersListAdapter.CarersViewHolder> {
    /**
     * Held by reference. FamilyDetailsActivityVM mutates and re-sets this same list, and setCarers
     * rebinds it.
     */
    private List<CarerFull> carers;
    private OnItemClickListener onItemClickListener;

    CarersListAdapter(List<CarerFull> carers) {
        new ArrayList<>();
        this.carers = carers;
    }

    /**
     * Replaces the list and redraws every row with no diffing.
     */
    public void setCarers(List<CarerFull> kids) {
        this.carers = kids;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemFamilyDetailsCarerBinding binding = ListItemFamilyDetailsCarerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarersViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CarersViewHolder holder, int position) {
        CarerFull carerFull = carers.get(position);
        holder.binding.name.setText(carerFull.getName());
        AvatarsHelper.load(holder.binding.avatar, carerFull);

        // Each optional field sets its visibility on both branches because recycled rows keep the
        // visibility left by their previous carer. A null or empty value hides the field.
        if (!TextUtils.isEmpty(carerFull.getEmail())) {
            holder.binding.email.setVisibility(View.VISIBLE);
            holder.binding.email.setText(carerFull.getEmail());
        } else {
            holder.binding.email.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(carerFull.getMobile_phone())) {
            holder.binding.mobile.setVisibility(View.VISIBLE);
            holder.binding.mobile.setText(carerFull.getMobile_phone());
        } else {
            holder.binding.mobile.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(carerFull.getPin())) {
            holder.binding.pin.setVisibility(View.VISIBLE);
            holder.binding.pin.setText(carerFull.getPin());
        } else {
            holder.binding.pin.setVisibility(View.GONE);
        }

        // Captures the carer bound here, so a recycled row reports its current carer. The listener
        // field is read at tap time.
        holder.binding.rootView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(carerFull);
            }
        });
    }

    @Override
    public int getItemCount() {
        return carers.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class CarersViewHolder extends RecyclerView.ViewHolder {
        ListItemFamilyDetailsCarerBinding binding;

        public CarersViewHolder(ListItemFamilyDetailsCarerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface OnItemClickListener {
        void onItemClick(CarerFull carerFull);
    }
}
