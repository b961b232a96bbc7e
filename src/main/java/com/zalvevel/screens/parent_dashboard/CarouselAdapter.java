/*
 * Shows a horizontal row of kid avatars for the parent dashboard. Each bound item loads the kid's
 * avatar, shows a sign-in indicator when the kid is signed in, and picks a highlighted background
 * when the kid's id is in the electronic-documents set. A tap on an avatar reports the adapter
 * position to the optional ClickListener. setElectronicDocuments swaps the set and rebinds every
 * item.
 */
package com.zalvevel.screens.parent_dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemCarouselKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;

import java.util.List;
import java.util.Set;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {
    /**
     * The list is kept as passed in, so a change the caller makes to it shows up only after a
     * notify call.
     */
    private final List<Kid> kids;
    private ClickListener clickListener;
    /**
     * May be null or empty, and then every avatar gets the plain background.
     */
    private Set<String> kidsWithElectronicDocs;

    // data is passed into the constructor
    CarouselAdapter(List<Kid> kids, Set<String> kidsWithElectronicDocs) {
        this.kids = kids;
        this.kidsWithElectronicDocs = kidsWithElectronicDocs;
    }

    // inflates the row layout from xml when needed
    @Override
    public CarouselAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new CarouselAdapter.ViewHolder(ListItemCarouselKidBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final CarouselAdapter.ViewHolder holder, final int position) {
        Kid kid = kids.get(position);
        AvatarsHelper.load(holder.binding.avatarImg, kid);

        // The position is captured at bind time and passed to the listener. A listener set after
        // binding is still used, because the field is read on each tap.
        holder.binding.avatarImg.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onKidClick(position);
            }
        });

        holder.binding.signInIndicatorImg.setVisibility(kid.getIs_signed_in() ? View.VISIBLE : View.GONE);

        // For example, a kid whose id is in the set gets the "with documents" background. A null
        // set or a missing id falls back to the plain one.
        if (CollectionsHelper.isEmpty(kidsWithElectronicDocs) || !kidsWithElectronicDocs.contains(kid.getId())) {
            holder.binding.avatarImg.setBackgroundResource(R.drawable.carousel_kid_avatar_bg);
        } else {
            holder.binding.avatarImg.setBackgroundResource(R.drawable.carousel_kid_avatar_bg_with_documents);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return kids.size();
    }

    void setElectronicDocuments(Set<String> kidsWithElectronicDocs) {
        this.kidsWithElectronicDocs = kidsWithElectronicDocs;
        // Any kid may change highlight, so the whole list is rebound.
        notifyDataSetChanged();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemCarouselKidBinding binding;

        public ViewHolder(ListItemCarouselKidBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // receives taps on a kid's avatar
    public interface ClickListener {
        void onKidClick(int position);
    }
}
