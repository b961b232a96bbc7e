package com.zalvevel.screens.camera.kl_cloud;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.PhotosApiV2;
import com.zalvevel.network.models.PhotoVideo;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state shared by the activity and both page fragments: the sent and unsent paged photo
 * lists, their loading flags, and the selection with its size limit. Construction starts the first
 * fetch of both lists. Each fetch asks PhotosApiV2 for the page after the held one, then stores
 * the result, or appends it to the held holder and sets it again so observers redraw. A section
 * change bumps sectionGeneration, clears both lists and refetches, and every callback compares the
 * generation it captured so responses for the old section are dropped. init must set maxSelection
 * before selectPhoto is used.
 */
public class ZalvevelCloudActivitySharedVM extends BaseViewModel {

    private MutableLiveData<Boolean> isLoadingUnsent = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLoadingSent = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasSelectedPhotos = new MutableLiveData<>();
    private MutableLiveData<ArrayList<PhotoVideo>> selectedPhotos = new MutableLiveData<>();
    private MutableLiveData<PhotoVideo.PhotosHolder> unsentPhotosHolder = new MutableLiveData<>();
    private MutableLiveData<PhotoVideo.PhotosHolder> sentPhotosHolder = new MutableLiveData<>();
    private int maxSelection;
    // Bumped on every section change so responses requested for an earlier section are ignored.
    private int sectionGeneration;

    public MutableLiveData<Boolean> getIsLoadingUnsent() {
        return isLoadingUnsent;
    }

    public MutableLiveData<Boolean> getIsLoadingSent() {
        return isLoadingSent;
    }

    public MutableLiveData<Boolean> getHasSelectedPhotos() {
        return hasSelectedPhotos;
    }

    public MutableLiveData<ArrayList<PhotoVideo>> getSelectedPhotos() {
        return selectedPhotos;
    }

    public MutableLiveData<PhotoVideo.PhotosHolder> getUnsentPhotosHolder() {
        return unsentPhotosHolder;
    }

    public MutableLiveData<PhotoVideo.PhotosHolder> getSentPhotosHolder() {
        return sentPhotosHolder;
    }

    public ZalvevelCloudActivitySharedVM(Application application) {
        super(application);

        // Both holders are created empty just above, so these checks pass and the first page of
        // each list is requested as soon as the view model is built.
        if (sentPhotosHolder.getValue() == null) {
            fetchPhotos(true, false);
        }

        if (unsentPhotosHolder.getValue() == null) {
            fetchPhotos(false, false);
        }
    }

    /**
     * Until this runs maxSelection is 0, and then selectPhoto accepts only the first photo added
     * when no list exists yet and refuses every later one.
     */
    void init(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    void sectionWasChanged() {
        // Incrementing before the refetch makes every request started earlier fail its generation
        // check, so neither its result nor its loading flag reaches the new section.
        sectionGeneration++;
        // Setting null makes canLoadMore true and nextPage null, so the two fetches below ask for
        // the first page; the fragments ignore null holders and keep the old grid until then.
        sentPhotosHolder.setValue(null);
        unsentPhotosHolder.setValue(null);
        fetchPhotos(true, false);
        fetchPhotos(false, false);
    }

    /**
     * Returns whether the photo was added; the caller toggles the cell only on true.
     */
    boolean selectPhoto(PhotoVideo selected) {
        ArrayList<PhotoVideo> selectedImages = selectedPhotos.getValue();
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
            selectedImages.add(selected);
            selectedPhotos.setValue(selectedImages);
            checkIfHasSelectedPhotos();
            return true;
        } else if (selectedImages.size() >= maxSelection) {
            checkIfHasSelectedPhotos();
            return false;
        }
        selectedImages.add(selected);
        // Setting the same list again still notifies observers, since LiveData dispatches on every
        // setValue.
        selectedPhotos.setValue(selectedImages);
        checkIfHasSelectedPhotos();
        return true;
    }

    /**
     * Removes the first held photo with the same id, editing the list in place, so only
     * hasSelectedPhotos notifies observers.
     */
    void deselectPhoto(PhotoVideo deselected) {
        List<PhotoVideo> selected = selectedPhotos.getValue();
        if (!CollectionsHelper.isEmpty(selected)) {
            for (PhotoVideo pv : selected) {
                if (pv.getId().equals(deselected.getId())) {
                    selected.remove(pv);
                    // Stopping right after the removal keeps the for-each iterator from advancing
                    // over a modified list, which would throw ConcurrentModificationException.
                    break;
                }
            }

        }
        checkIfHasSelectedPhotos();
    }

    private void checkIfHasSelectedPhotos() {
        List<PhotoVideo> selected = selectedPhotos.getValue();
        // A null or empty list both yield false.
        hasSelectedPhotos.setValue(CollectionsHelper.isEmpty(selected) ? false : true);
    }

    /**
     * isPaginating only controls whether the loading flag is touched; the page requested comes
     * from the held holder either way.
     */
    void fetchPhotos(boolean isSentImages, boolean isPaginating) {
        // Once a list holds a holder without pagination, there is nothing more to ask for and the
        // call does nothing.
        if (!canLoadMore(isSentImages)) {
            return;
        }
        // Captured so both callbacks can tell whether a section change happened while this request
        // was in flight.
        final int generation = sectionGeneration;
        notifyLoadingStatus(isSentImages, true, isPaginating);
        // nextPage is null when no holder is held, which requests the first page; errors go to
        // ErrorsHandler and store nothing.
        disposables.add(PhotosApiV2.Creator.getPhotos(isSentImages, nextPage(isSentImages))
                .doFinally(() -> {
                    if (generation == sectionGeneration) {
                        notifyLoadingStatus(isSentImages, false, isPaginating);
                    }
                })
                .subscribe(result -> {
                    if (generation == sectionGeneration) {
                        notifyPhotosLoaded(isSentImages, result);
                    }
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Example: a held holder whose pagination reports page 2 makes the next request ask for page
     * 3.
     */
    private Integer nextPage(boolean isSentImages) {
        if (isSentImages) {
            if (sentPhotosHolder.getValue() != null && sentPhotosHolder.getValue().getMeta().hasPagination()) {
                return sentPhotosHolder.getValue().getMeta().getPagination().getPage() + 1;
            } else {
                return null;
            }
        } else {
            if (unsentPhotosHolder.getValue() != null && unsentPhotosHolder.getValue().getMeta().hasPagination()) {
                return unsentPhotosHolder.getValue().getMeta().getPagination().getPage() + 1;
            } else {
                return null;
            }
        }
    }

    /**
     * True when nothing is loaded yet, so the first page can be fetched, or when the held holder
     * reports pagination.
     */
    private boolean canLoadMore(boolean isSentImages) {
        if (isSentImages) {
            if (sentPhotosHolder.getValue() == null) {
                return true;
            } else if (sentPhotosHolder.getValue().getMeta() != null && sentPhotosHolder.getValue().getMeta().hasPagination()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (unsentPhotosHolder.getValue() == null) {
                return true;
            } else if (unsentPhotosHolder.getValue().getMeta() != null && unsentPhotosHolder.getValue().getMeta().hasPagination()) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void notifyLoadingStatus(boolean isSentImages, boolean isLoading, boolean isPaginating) {
        // Loading of further pages doesn't toggle the page's progress state
        if (isPaginating) {
            return;
        }
        if (isSentImages) {
            isLoadingSent.setValue(isLoading);
        } else {
            isLoadingUnsent.setValue(isLoading);
        }
    }

    /**
     * The first result is stored as is; later pages go into the held holder through
     * addLoadedPhotos, and the same object is set again to notify observers.
     */
    private void notifyPhotosLoaded(boolean isSentImages, PhotoVideo.PhotosHolder result) {
        if (isSentImages) {
            PhotoVideo.PhotosHolder vmPhotos = sentPhotosHolder.getValue();
            if (vmPhotos == null) {
                sentPhotosHolder.setValue(result);
            } else {
                vmPhotos.addLoadedPhotos(result);
                sentPhotosHolder.setValue(vmPhotos);
            }
        } else {
            PhotoVideo.PhotosHolder vmPhotos = unsentPhotosHolder.getValue();
            if (vmPhotos == null) {
                unsentPhotosHolder.setValue(result);
            } else {
                vmPhotos.addLoadedPhotos(result);
                unsentPhotosHolder.setValue(vmPhotos);
            }
        }
    }
}
