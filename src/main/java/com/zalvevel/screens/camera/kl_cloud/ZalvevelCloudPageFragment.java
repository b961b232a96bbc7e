package com.zalvevel.screens.camera.kl_cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenZalvevelCloudPageBinding;
import com.zalvevel.network.models.PhotoVideo;
import com.zalvevel.utils.ToastsHelper;

/**
 * Shows one tab of the picker as a photo grid, bound to the sent or the unsent half of the
 * activity's shared view model according to isSent. onCreate gets the view model from the
 * activity, so state is shared with the activity and the other tab. onCreateView inflates the
 * layout and wires observers tied to the view lifecycle. Loading flags swap the progress bar with
 * the content, and each new photos holder either creates the grid adapter on first draw or hands
 * it the new list. The adapter's callbacks send paging, selection and deselection back to the view
 * model and toggle the cell's check mark.
 */
public class ZalvevelCloudPageFragment extends BaseFragment {

    private static final String KEY_IS_SENT = "keyIsSent";

    /**
     * The flag is stored under the key the generated injector reads into isSent.
     */
    public static ZalvevelCloudPageFragment newInstance(boolean isSent) {
        ZalvevelCloudPageFragment fragment = new ZalvevelCloudPageFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_SENT, isSent);
        fragment.setArguments(args);
        return fragment;
    }

    private ScreenZalvevelCloudPageBinding binding;
    private ZalvevelCloudActivitySharedVM sharedViewModel;
    private ZalvevelCloudPhotosGridAdapter photosAdapter;
    /**
     * Package-private so the generated injector can assign it; it must be set before the view is
     * built, since it picks which list is observed.
     */
    boolean isSent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ZalvevelCloudActivitySharedVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenZalvevelCloudPageBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    private void setUpViews() {
        if (isSent) {
            setUpSentVmObservables();
        } else {
            setUpUnsentVmObservables();
        }
        binding.emptyView.setBottomMessage(R.string.screen_zalvevel_cloud_no_photos);
        binding.recyclerView.setEmptyView(binding.emptyView);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_list_columns_count)));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setIndexBarVisibility(false);
    }

    private void setUpUnsentVmObservables() {
        // Tying observers to the view lifecycle removes them when the view is destroyed, and a
        // recreated view receives the latest value again at once.
        sharedViewModel.getIsLoadingUnsent().observe(getViewLifecycleOwner(), isLoadingUnsent -> {
            if (isLoadingUnsent != null) {
                updateProgress(isLoadingUnsent);
            }
        });

        sharedViewModel.getUnsentPhotosHolder().observe(getViewLifecycleOwner(), vmLoadedPhotos -> {
            // Null holders, which a section change sets, are skipped, so the grid keeps its old
            // photos until the new first page arrives.
            if (vmLoadedPhotos != null && vmLoadedPhotos.getPhotos() != null) {
                drawPhotos(vmLoadedPhotos);
            }
        });
    }

    private void setUpSentVmObservables() {
        sharedViewModel.getIsLoadingSent().observe(getViewLifecycleOwner(), isLoadingSent -> {
            if (isLoadingSent != null) {
                updateProgress(isLoadingSent);
            }
        });

        sharedViewModel.getSentPhotosHolder().observe(getViewLifecycleOwner(), vmLoadedPhotos -> {
            // Only a null holder is skipped here, with the same effect of keeping the old grid
            // during a section change.
            if (vmLoadedPhotos != null) {
                drawPhotos(vmLoadedPhotos);
            }
        });
    }

    private void updateProgress(boolean isLoading) {
        // Exactly one of the content and the progress bar is visible at a time.
        binding.contentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The adapter is built on the first non-null holder; later holders, whether appended pages or
     * a new section, only replace its list and paging flag.
     */
    private void drawPhotos(PhotoVideo.PhotosHolder vmLoadedPhotos) {
        if (photosAdapter == null) {
            ZalvevelCloudPhotosGridAdapter.Listener adapterListener = new ZalvevelCloudPhotosGridAdapter.Listener() {
                @Override
                public void loadMore() {
                    if (isSent) {
                        // Passing true as isPaginating loads the next page without showing the
                        // full-page progress bar over the grid.
                        sharedViewModel.fetchPhotos(true, true);
                    } else {
                        sharedViewModel.fetchPhotos(false, true);
                    }
                }

                @Override
                public void photoSelect(PhotoVideo photoVideo, int adapterPosition) {
                    // At the limit the view model refuses the photo, so the cell keeps its
                    // unchecked mark and a warning toast is shown instead.
                    if (sharedViewModel.selectPhoto(photoVideo)) {
                        photosAdapter.selection(adapterPosition);
                    } else {
                        ToastsHelper.showCustom(getContext(), R.string.screen_camera_max_photos_added_warning, InfoMessageView.Type.WARNING);
                    }
                }

                @Override
                public void photoDeselect(PhotoVideo photoVideo, int adapterPosition) {
                    sharedViewModel.deselectPhoto(photoVideo);
                    // The mark is flipped even when the view model found no photo with that id.
                    photosAdapter.selection(adapterPosition);
                }
            };
            photosAdapter = new ZalvevelCloudPhotosGridAdapter(vmLoadedPhotos.getPhotos(), adapterListener, vmLoadedPhotos.canLoadMore());
            binding.recyclerView.setAdapter(photosAdapter);
        } else {
            photosAdapter.setPhotos(vmLoadedPhotos.getPhotos(), vmLoadedPhotos.canLoadMore());
        }
    }
}
