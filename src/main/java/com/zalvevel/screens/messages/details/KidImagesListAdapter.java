/*
 * Shows a list of kids as small avatar images, one image per kid, used when a message concerns
 * more than one kid. Each row's layout root is itself the ImageView, so the holder only casts it,
 * and binding hands the kid at that position to AvatarsHelper.
 */
package com.zalvevel.screens.messages.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.List;

public class KidImagesListAdapter extends RecyclerView.Adapter<KidImagesListAdapter.ViewHolder> {

    /**
     * The list is kept as given, so item count and binding read the caller's list directly.
     */
    private List<Kid> kids;

    public KidImagesListAdapter(List<Kid> kids) {
        this.kids = kids;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kid_image_small, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AvatarsHelper.load(holder.imageView, kids.get(position));
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the hash of the kid's id string, so two different ids with the same hash
        // give the same item id.
        return kids.get(position).getId().hashCode();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View rootView) {
            super(rootView);
            // The cast assumes the root view of list_item_kid_image_small is an ImageView; any
            // other root throws ClassCastException when the holder is created.
            imageView = (ImageView) rootView;
        }
    }
}
