package com.zalvevel.screens.camera.kl_cloud;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvevel.R;
import com.zalvevel.base.SelectableRecyclerViewAdapter;
import com.zalvevel.databinding.GridListItemGalleryPhotoBinding;
import com.zalvevel.network.models.PhotoVideo;

import java.util.List;

/**
 * Binds a list of photos to grid cells, each with a Glide thumbnail and a check mark for the
 * selection state kept by the base selectable adapter. A tap asks the listener to select or
 * deselect the photo, and the listener decides and calls selection to flip the mark. Binding the
 * cell LOAD_MORE_THRESHOLD items before the end calls listener.loadMore while more pages exist.
 * setPhotos replaces the list and that flag and rebinds every cell.
 */
public class ZalvevelCloudPhotosGridAdapter extends SelectableRecyclerViewAdapter<ZalvevelCloudPhotosGridAdapter.ViewHolder> {

    /**
     * Example: with 30 photos, binding position 20 requests the next page; with fewer than 10
     * photos the target is negative and no request is made.
     */
    private static final int LOAD_MORE_THRESHOLD = 10;
    private List<PhotoVideo> photos;
    private Listener listener;
    private boolean canLoadMore;

    ZalvevelCloudPhotosGridAdapter(List<PhotoVideo> photos, Listener listener, boolean canLoadMore) {
        this.photos = photos;
        this.listener = listener;
        this.canLoadMore = canLoadMore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(GridListItemGalleryPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.setAdapterPosition(position);
        // The listener captures the bound position, which stays current because every list change
        // rebinds all cells through notifyDataSetChanged.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                if (isSelected(position)) {
                    listener.photoDeselect(photos.get(position), position);
                } else {
                    listener.photoSelect(photos.get(position), position);
                }
            }
        });

        PhotoVideo photoVideo = photos.get(position);

        Glide.with(holder.binding.imageView.getContext())
                .load(photoVideo.getThumbUrl())
                .placeholder(R.drawable.gallery_photo_placeholder)
                .centerCrop()
                .into(holder.binding.imageView);

        // The mark is set on every bind because recycled holders keep the image of the photo they
        // showed before.
        if (isSelected(position)) {
            holder.binding.selectionCheck.setImageResource(R.drawable.gallery_photo_check_selected);
        } else {
            holder.binding.selectionCheck.setImageResource(R.drawable.gallery_photo_check_unselected);
        }

        // The trigger matches one exact position, so it fires each time that cell is bound while
        // canLoadMore holds.
        if (shouldLoadMore(position) && listener != null) {
            listener.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    private boolean shouldLoadMore(int position) {
        return position == (photos.size() - LOAD_MORE_THRESHOLD) && canLoadMore;
    }

    void setPhotos(List<PhotoVideo> photos, boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        this.photos = photos;
        notifyDataSetChanged();
    }

    void selection(int position) {
        // Flips the state held by the base class for this position; the caller decides whether a
        // flip is allowed.
        toggleSelection(position);
    }

    /**
     * Callbacks through which the adapter leaves paging and the selection limit to its owner.
     */
    public interface Listener {
        void loadMore();

        void photoSelect(PhotoVideo photoVideo, int adapterPosition);

        void photoDeselect(PhotoVideo photoVideo, int adapterPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        GridListItemGalleryPhotoBinding binding;

        int adapterPosition;

        public void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        public ViewHolder(GridListItemGalleryPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
