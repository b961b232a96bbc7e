package com.zalvevel.screens.conversations;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.DropOffNotesApi;
import com.zalvevel.network.models.DropOffNote;

import java.util.ArrayList;

/**
 * Staff list of the room's drop-off notes, filtered on the device by kid name and by unread.
 * Expanding an unread note marks it read on the server.
 */
public class DropOffNotesFragmentVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isSearching = new MutableLiveData<>();
    MutableLiveData<Boolean> showUnread = new MutableLiveData<>();
    MutableLiveData<Boolean> hasUnread = new MutableLiveData<>();
    MutableLiveData<ArrayList<DropOffNotesAdapter.ListItem>> notes = new MutableLiveData<>();

    private ArrayList<DropOffNote> loadedNotes;
    private String searchString;

    public DropOffNotesFragmentVM(Application application) {
        super(application);
        showUnread.setValue(false);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsSearching() {
        return isSearching;
    }

    public MutableLiveData<Boolean> getShowUnread() {
        return showUnread;
    }

    public MutableLiveData<Boolean> getHasUnread() {
        return hasUnread;
    }

    public MutableLiveData<ArrayList<DropOffNotesAdapter.ListItem>> getNotes() {
        return notes;
    }

    void init() {
        if (loadedNotes == null) fetchNotes();
    }

    void onFiltersChanged() {
        fetchNotes();
    }

    private void fetchNotes() {
        isLoading.setValue(true);
        disposables.add(DropOffNotesApi.Creator.getDropOffNotes()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> {
                    loadedNotes = holder.getDrop_off_notes() == null ? new ArrayList<>() : holder.getDrop_off_notes();
                    publish();
                }, ErrorsHandler.onError(getApplication())));
    }

    private void publish() {
        boolean anyUnread = false;
        ArrayList<DropOffNotesAdapter.ListItem> items = new ArrayList<>();
        String search = TextUtils.isEmpty(searchString) ? null : searchString.toLowerCase();
        for (DropOffNote note : loadedNotes) {
            boolean read = Boolean.TRUE.equals(note.getRead());
            anyUnread |= !read;
            if (showUnread.getValue() == Boolean.TRUE && read) continue;
            if (search != null && (note.getKid() == null || note.getKid().getName() == null
                    || !note.getKid().getName().toLowerCase().contains(search))) continue;
            DropOffNotesAdapter.ListItem item = new DropOffNotesAdapter.ListItem();
            item.fillKidData(note.getKid());
            item.fillDropOffNoteData(note, getApplication());
            items.add(item);
        }
        hasUnread.setValue(anyUnread);
        isSearching.setValue(search != null || showUnread.getValue() == Boolean.TRUE);
        notes.setValue(items);
    }

    void onExpandUnread(DropOffNotesAdapter.ListItem item) {
        boolean anyUnread = false;
        for (DropOffNote note : loadedNotes) {
            if (TextUtils.equals(note.getId(), item.getId())) note.setRead(true);
            anyUnread |= !Boolean.TRUE.equals(note.getRead());
        }
        hasUnread.setValue(anyUnread);
        disposables.add(DropOffNotesApi.Creator.markAsRead(item.getId())
                .subscribe(response -> {
                }, ErrorsHandler.onError(getApplication())));
    }

    void toggleShowUnread() {
        if (showUnread.getValue() == null) return;
        showUnread.setValue(!showUnread.getValue());
        if (loadedNotes != null) publish();
    }

    /**
     * Returns false for a search too short to run; an empty text clears the search.
     */
    boolean onSearch(String query) {
        if (query.length() != 0 && query.length() < ConversationsActivitySharedVM.SEARCH_MIN_CHARS_COUNT) return false;
        searchString = query;
        if (loadedNotes != null) publish();
        return true;
    }

    void clearFilters() {
        disposables.add(ConversationsActivitySharedVM.clearFiltersDelay().subscribe(it -> {
            showUnread.setValue(false);
            searchString = "";
            if (loadedNotes != null) publish();
        }));
    }
}
