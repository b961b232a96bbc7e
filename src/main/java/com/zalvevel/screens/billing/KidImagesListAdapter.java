/*
 * Shows one avatar cell for each kid in the given list and loads that kid's picture into it. The
 * allergy mark appears only when the stored setting allows it and the kid is allergic. The list is
 * kept as passed in, and a null list gives no rows.
 */
package com.zalvevel.screens.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemKidImageBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.List;

/**
 * Horizontal strip of the avatars of the kids a bill is for, with the allergy mark when the device
 * settings show it.
 */
public class KidImagesListAdapter extends RecyclerView.Adapter<KidImagesListAdapter.ViewHolder> {

    private final List<Kid> kids;

    public KidImagesListAdapter(List<Kid> kids) {
        this.kids = kids;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemKidImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Kid kid = kids.get(position);
        AvatarsHelper.load(holder.binding.avatarImg, kid);
        // Both conditions must hold, so with the setting off even an allergic kid shows no mark.
        // GONE also frees the space the mark would take.
        holder.binding.allergyImg.setVisibility(UserDataStorage.getShowAllergyIcon() && kid.isAllergic() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return kids == null ? 0 : kids.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemKidImageBinding binding;

        public ViewHolder(@NonNull ListItemKidImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
