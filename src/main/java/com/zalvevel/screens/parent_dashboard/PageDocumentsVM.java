/*
 * Keeps each child's documents for a parent dashboard page and publishes them to the UI through
 * LiveData. Regular documents are fetched page by page and electronic documents in one request;
 * both are cached per kid id in maps, and onKidSelect fetches only what was never fetched and
 * otherwise reposts the cached data after a timer. Each clear bumps a fetch-generation counter so
 * that responses still in flight are dropped. Uploads turn a content Uri into a local file, send
 * it through AmazonS3uploadHelper, create the document record and then refetch the kid's list.
 * Electronic documents are browsed one at a time through a 1-based position.
 */
package com.zalvevel.screens.parent_dashboard;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_DocsApi;
import com.zalvevel.network.models.Document;
import com.zalvevel.network.models.request_body_models.Request_CreateDocument;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.FilePathHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every subscription is added to the disposables container from BaseViewModel, and all LiveData is
 * set with setValue, so results must arrive on the main thread.
 */
public class PageDocumentsVM extends BaseViewModel {

    /**
     * Pending delayed repost of regular documents; each new schedule disposes the old one, so only
     * the latest kid selection posts.
     */
    private Disposable docsUpdateDelayDisposable;
    private Disposable eDocsUpdateDelayDisposable;
    /**
     * Bumped by every clear of regular documents; a fetch remembers the value it started with and
     * ignores its response if the value has changed. Example: a fetch starts at 3, a swipe refresh
     * clears (now 4), and the old response is dropped instead of being merged into the fresh list.
     */
    private int docsFetchGeneration;
    private int eDocsFetchGeneration;
    private String currentKidId;
    /**
     * List browsed by selectNextElectronicDoc and selectPreviousElectronicDoc, rebuilt by
     * postCurrentKidElectronicDocuments for the current kid only.
     */
    private List<Document> electronicDocsOfKid;

    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLoadingDocs = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLoadingElectronicDocs = new MutableLiveData<>();
    /**
     * Carries no data; setting it to null is the signal that the swipe spinner should stop.
     */
    private MutableLiveData<Void> shouldStopSwipeLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> isUploading = new MutableLiveData<>();
    private SingleLiveEvent<Void> documentUploaded = new SingleLiveEvent<>();
    private SingleLiveEvent<String> allElectronicDocsSubmitted = new SingleLiveEvent<>();
    private SingleLiveEvent<Document> shouldDownloadDoc = new SingleLiveEvent<>();

    private MutableLiveData<Boolean> areElectronicDocsEnabled = new MutableLiveData<>();
    /**
     * 1-based position of the shown electronic document; 0 when the kid has none.
     */
    private MutableLiveData<Integer> electronicDocPosition = new MutableLiveData<>();
    private MutableLiveData<Integer> electronicDocsCount = new MutableLiveData<>();
    private MutableLiveData<Document> electronicDoc = new MutableLiveData<>();

    /**
     * First element is the documents to show, second is whether another page can be requested.
     */
    private MutableLiveData<Pair<List<Document>, Boolean>> docsOfKid = new MutableLiveData<>();

    /**
     * Keyed by kid id; an entry, even one with an empty list, means a fetch for that kid has
     * succeeded since the last clear.
     */
    private HashMap<String, Document.MultipleHolder> loadedDocsOfAllKids = new HashMap<>();
    private HashMap<String, Document.MultipleHolder> loadedElectronicDocsOfAllKids = new HashMap<>();

    

    /**
     * Only the disabled case is published here; otherwise areElectronicDocsEnabled stays null,
     * which fetchElectronicDocumentsOfKid treats as enabled.
     */
    public PageDocumentsVM(Application application) {
        super(application);
        checkIfElectronicDocsEnabled();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsLoadingDocs() {
        return isLoadingDocs;
    }

    public MutableLiveData<Boolean> getIsLoadingElectronicDocs() {
        return isLoadingElectronicDocs;
    }

    public MutableLiveData<Void> getShouldStopSwipeLoading() {
        return shouldStopSwipeLoading;
    }

    public MutableLiveData<Boolean> getIsUploading() {
        return isUploading;
    }

    public SingleLiveEvent<Void> getDocumentUploaded() {
        return documentUploaded;
    }

    public SingleLiveEvent<String> getAllElectronicDocsSubmitted() {
        return allElectronicDocsSubmitted;
    }

    public SingleLiveEvent<Document> getShouldDownloadDoc() {
        return shouldDownloadDoc;
    }

    public MutableLiveData<Boolean> getAreElectronicDocsEnabled() {
        return areElectronicDocsEnabled;
    }

    public MutableLiveData<Integer> getElectronicDocPosition() {
        return electronicDocPosition;
    }

    public MutableLiveData<Integer> getElectronicDocsCount() {
        return electronicDocsCount;
    }

    public MutableLiveData<Document> getElectronicDoc() {
        return electronicDoc;
    }

    public MutableLiveData<Pair<List<Document>, Boolean>> getDocsOfKid() {
        return docsOfKid;
    }

    public String getCurrentKidId() {
        return currentKidId;
    }

    /**
     * Reports true whenever the user or the current school is missing; only the disabled case
     * writes the LiveData, and it writes false.
     */
    private boolean checkIfElectronicDocsEnabled() {
        if (UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null &&
                UserDataStorage.getUser().getCurrent_school().areElectronicDocsDisabled()) {
            areElectronicDocsEnabled.setValue(false);
            return false;
        } else return true;
    }

    /**
     * A false set here makes later electronic-document fetches return early.
     */
    void onElectronicDocsAvailabilityChanged(boolean availabilityStatus) {
        areElectronicDocsEnabled.setValue(availabilityStatus);
    }

    void onKidSelect(String kidId) {
        currentKidId = kidId;
        // fetching documents of selected kid (if they were not fetched).
        // if we have already fetched some docs, we only schedule posting of the loaded ones.
        if (!hasTriedLoadingDocuments(kidId)) fetchDocumentsListOfKid(kidId);
        else scheduleDocsUpdate(kidId);

        // do the same also for electronic docs.
        if (checkIfElectronicDocsEnabled()) {
            // Cached data is reposted through the timer rather than at once; the timer callback
            // checks again that this kid is still selected.
            if (!hasTriedLoadingElectronicDocuments(kidId)) fetchElectronicDocumentsOfKid(kidId, false);
            else scheduleElectronicDocsUpdate(kidId);
        }
    }

    private void scheduleDocsUpdate(String kidId) {
        // Disposing the previous timer means quickly switching from kid A to kid B posts only B's
        // documents.
        if (docsUpdateDelayDisposable != null && !docsUpdateDelayDisposable.isDisposed()) docsUpdateDelayDisposable.dispose();

        docsUpdateDelayDisposable = PageDataHelper.dataUpdateTimer(kidId).subscribe(kidIdPair -> {
            String kidIdOfZeroDelay = kidIdPair.getSecond();
            // Posts only if the kid selected when the timer fired matches the kid it was scheduled
            // for and that kid's documents are still cached.
            if (currentKidId.equals(kidIdOfZeroDelay) && hasTriedLoadingDocuments(kidIdOfZeroDelay))
                postCurrentKidDocuments();
        });
    }

    private void scheduleElectronicDocsUpdate(String kidId) {
        if (eDocsUpdateDelayDisposable != null && !eDocsUpdateDelayDisposable.isDisposed()) eDocsUpdateDelayDisposable.dispose();

        eDocsUpdateDelayDisposable = PageDataHelper.dataUpdateTimer(kidId).subscribe(kidIdPair -> {
            String kidIdOfZeroDelay = kidIdPair.getSecond();
            if (currentKidId.equals(kidIdOfZeroDelay) && hasTriedLoadingElectronicDocuments(kidIdOfZeroDelay))
                postCurrentKidElectronicDocuments();
        });
    }

    /**
     * Marks the document as modified both in the cached list and in the one currently on screen;
     * the cached lookup needs a non-empty list for the current kid.
     */
    void eDocSaved(String documentId) {
        // the user just saved electronic document, so it is marked as modified by signer.
        if (hasLoadedElectronicDocuments(currentKidId)) markElectronicDocAsModified(documentId);

        // if this doc is opened now to be viewed, mark it as modified.
        Document currentlyOpenedDocument = electronicDoc.getValue();
        if (currentlyOpenedDocument != null && currentlyOpenedDocument.getId().equals(documentId)) {
            currentlyOpenedDocument.setModified_by_signer(true);
            // The same object is set again so observers are told about the changed flag.
            electronicDoc.setValue(currentlyOpenedDocument);
        }
    }

    /**
     * Reposting resets the position to 1 and shows the first remaining document; if the list is
     * now empty, the kid id is sent out as the all-submitted event.
     */
    void eDocSubmitted(String documentId) {
        // the user just submitted electronic document, so it is removed from the loaded ones.
        if (hasLoadedElectronicDocuments(currentKidId)) {
            deleteElectronicDoc(documentId);
            postCurrentKidElectronicDocuments();

            // if there are no documents to show after the last document, then all electronic documents are submitted.
            if (!hasLoadedElectronicDocuments(currentKidId))
                allElectronicDocsSubmitted.setValue(currentKidId);
        }

        // furthermore, we need to reload docs of kid.
        loadedDocsOfAllKids.remove(currentKidId);
        // The regular list is refetched from its first page because the submitted document affects
        // that list too.
        fetchDocumentsListOfKid(currentKidId);
    }

    /**
     * Electronic documents in the regular list have no file URL yet, so one extra request fetches
     * it before the download event; other documents are emitted as they are.
     */
    void onDocClicked(Document document) {
        // if the document is electronic (in docs list view) we need to fetch the document by its id (to get file url).
        if (document.isElectronicDocument()) getElectronicDocUrl(document);
        else shouldDownloadDoc.setValue(document);
    }





    /* DOCUMENTS PAGE */

    void shouldClearLoadedData() {
        // Both clears bump their generation counters, so responses still in flight for any kid are
        // dropped.
        clearAllDocuments();
        clearAllElectronicDocuments();
    }

    void shouldClearLoadedDataAndRefresh() {
        shouldClearLoadedData();
        // Since the caches are now empty, onKidSelect fetches fresh data for the current kid.
        onKidSelect(currentKidId);
    }

    void swipeRefresh() {
        // Both fetches are swipe-driven, so each one that runs sets shouldStopSwipeLoading when it
        // ends; observers may get two stop signals.
        clearDocumentsOfKidAndRefresh(currentKidId, true);
        clearElectronicDocumentsOfKidAndRefresh(currentKidId, true);
    }






    /*####################################################################################
    #############################  DOCUMENTS FETCHING LOGIC  ############################
    ####################################################################################*/





    /* CHECKING IF WE HAVE ANY DATA LOADED ALREADY */

    private boolean hasTriedLoadingDocuments(String kidId) {
        // True even when the cached list is empty, which stops onKidSelect from fetching again.
        return loadedDocsOfAllKids.get(kidId) != null;
    }

    private boolean hasLoadedDocuments(String kidId) {
        Document.MultipleHolder requestDocumentsHolder = loadedDocsOfAllKids.get(kidId);
        // Unlike hasTriedLoadingDocuments, this needs at least one cached document.
        return requestDocumentsHolder != null && !CollectionsHelper.isEmpty(requestDocumentsHolder.getDocuments());
    }

    private Document.MultipleHolder getDocumentsOfKid(String kidId) {
        return loadedDocsOfAllKids.get(kidId);
    }





    /* CLEARING LOADED DATA FOR KID(S) */

    private void clearDocumentsOfKid(String kidId) {
        // The counter is shared across kids, so clearing one kid also drops in-flight responses
        // for other kids.
        docsFetchGeneration++;
        loadedDocsOfAllKids.remove(kidId);
    }

    private void clearAllDocuments() {
        docsFetchGeneration++;
        loadedDocsOfAllKids.clear();
    }

    private void clearDocumentsOfKidAndRefresh(String kidId, boolean isUserSwipeLoading) {
        clearDocumentsOfKid(kidId);
        // Runs after the clear, so lastResponseHolder is null and the first page is requested.
        fetchDocumentsOfKid(kidId, isUserSwipeLoading, false);
    }





    /* FETCHING DOCUMENTS */

    private void fetchDocumentsListOfKid(String kidId) {
        fetchDocumentsOfKid(kidId, false, false);
    }

    void fetchNextPageOfDocumentsOfKid() {
        // Next-page loads neither show nor hide isLoadingDocs; the list's own paging UI is
        // expected to cover them.
        fetchDocumentsOfKid(currentKidId, false, true);
    }

    private void fetchDocumentsOfKid(String kidId, boolean byUserSwipeRefresh, boolean nextPage) {
        // The full-screen loading flag is used only for a first, non-swipe load.
        if (!byUserSwipeRefresh && !nextPage) isLoadingDocs.setValue(true);

        Document.MultipleHolder lastResponseHolder = loadedDocsOfAllKids.get(kidId);

        // Once the cached holder says no more pages exist, nothing further is requested.
        if (lastResponseHolder != null && !lastResponseHolder.canLoadMore()) return;

        final int generation = docsFetchGeneration;
        disposables.add(
                ParentApp_DocsApi.Creator.documents(kidId, lastResponseHolder == null? null : lastResponseHolder.getPage() + 1)
                .doFinally(() -> {
                    // doFinally runs after success or error, so the matching indicator is always
                    // reset.
                    if (byUserSwipeRefresh) shouldStopSwipeLoading.setValue(null);
                    else if (!nextPage) isLoadingDocs.setValue(false);
                })
                .subscribe(loadedDocumentsHolder -> {
                    // The response is dropped if any clear happened while the request was running.
                    if (generation != docsFetchGeneration) return;
                    saveLoadedDocuments(kidId, loadedDocumentsHolder);
                },
                e -> ErrorsHandler.onError(getApplication()).accept(e)
        ));
    }

    private void saveLoadedDocuments(String kidId, Document.MultipleHolder loadedDocumentsHolder) {
        // A response is appended only to a holder with documents; an empty cached holder is
        // replaced by the new one.
        if (hasLoadedDocuments(kidId)) loadedDocsOfAllKids.get(kidId).addLoadedDocuments(loadedDocumentsHolder);
        else loadedDocsOfAllKids.put(kidId, loadedDocumentsHolder);
        postCurrentKidDocuments();
    }

    private void postCurrentKidDocuments() {
        // With nothing cached, an empty list and no-more-pages are posted so the UI can show its
        // empty state.
        if (!hasLoadedDocuments(currentKidId)) docsOfKid.setValue(Pair.create(Collections.emptyList(), false));
        else {
            Document.MultipleHolder currentDocs = loadedDocsOfAllKids.get(currentKidId);
            docsOfKid.setValue(Pair.create(currentDocs.getDocuments(), currentDocs.canLoadMore()));
        }
    }



    /* DOCUMENT UPLOADING */

    void uploadDocument(Uri documentUri) {
        // Without a stored user nothing happens and the uploading flag is not set.
        if (UserDataStorage.getUser() == null) return;

        isUploading.setValue(true);


        // The local file is uploaded, and its result is zipped with the file name so both reach
        // the create-document request.
        disposables.add(
            FilePathHelper.obtainLocalFileObservable(getApplication(), documentUri).flatMap(
                file -> Observable.zip(
                        AmazonS3uploadHelper.documentObservable(file),
                        Observable.just(file.getName()),
                        Pair.zipFunc()
                )
            ).flatMap(
                urlWithName -> {
                    // The first element's string form is used as the file URL; the name comes from
                    // the local file.
                    Request_CreateDocument requestCreateDocument = composeDocumentBody(urlWithName.getFirst().toString(), urlWithName.getSecond());

                    // A null body happens only when no kid is selected.
                    return requestCreateDocument != null? ParentApp_DocsApi.Creator.sendDocument(requestCreateDocument) : null;
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> isUploading.setValue(false))
            .subscribe(key -> {
                // After a successful upload the kid's regular documents are cleared and refetched
                // from the first page so the new document shows up.
                documentUploaded.call();
                clearDocumentsOfKid(currentKidId);
                fetchDocumentsListOfKid(currentKidId);
            }, ErrorsHandler.onError(getApplication()))
        );
    }

    @Nullable
    private Request_CreateDocument composeDocumentBody(String fileUrl, String fileName) {
        // Returns null for a null or empty kid id, so the upload chain sends no request.
        if (TextUtils.isEmpty(currentKidId)) return null;

        return Request_CreateDocument.build(currentKidId, fileUrl, fileName);
    }




    /*####################################################################################
    ##########################  ELECTRONIC DOCUMENTS FETCHING LOGIC  ######################
    ####################################################################################*/





    /* MARKING AND DELETING DOCUMENTS */

    private void markElectronicDocAsModified(String documentId) {
        // The cached holder must exist; callers check hasLoadedElectronicDocuments first.
        for (Document document : loadedElectronicDocsOfAllKids.get(currentKidId).getDocuments() ) {
            if (document.getId().equals(documentId)) document.setModified_by_signer(true);
        }
    }

    /**
     * Removes only the first document with the matching id from the cached list.
     */
    private void deleteElectronicDoc(String documentId) {
        List<Document> electronicDocs = loadedElectronicDocsOfAllKids.get(currentKidId).getDocuments();

        int loadedDocumentsCount = electronicDocs.size();
        // looking for document that user submitted and removing it
        for (int i = 0; i < loadedDocumentsCount; i++) {
            if (electronicDocs.get(i).getId().equals(documentId)) {
                // Returning right after the removal keeps the loop from using its count, which is
                // now one too large.
                electronicDocs.remove(i);
                return;
            }
        }
    }



    /* SHOWING ELECTRONIC DOCS TO USER (BY POSITION) */

    void selectNextElectronicDoc() {
        // The position is 1-based, so the next document sits at the current position used as an
        // index. Example: with 3 documents at position 2, the position becomes 3 and index 2 is
        // shown; at position 3 nothing happens.
        if (CollectionsHelper.isEmpty(electronicDocsOfKid)) return;
        Integer currentElectronicDocPosition = electronicDocPosition.getValue();
        if (currentElectronicDocPosition == null || currentElectronicDocPosition >= electronicDocsOfKid.size()) return;

        electronicDocPosition.setValue(currentElectronicDocPosition + 1);
        electronicDoc.setValue(electronicDocsOfKid.get(currentElectronicDocPosition));
    }

    void selectPreviousElectronicDoc() {
        if (CollectionsHelper.isEmpty(electronicDocsOfKid)) return;
        Integer currentElectronicDocPosition = electronicDocPosition.getValue();
        // Example: at position 3 the position becomes 2 and index 1 is shown; at position 1
        // nothing happens.
        if (currentElectronicDocPosition == null || currentElectronicDocPosition <= 1) return;

        electronicDocPosition.setValue(currentElectronicDocPosition - 1);
        electronicDoc.setValue(electronicDocsOfKid.get(currentElectronicDocPosition - 2));
    }



    /* CHECKING IF WE HAVE ANY ELECTRONIC DATA LOADED ALREADY */

    private boolean hasTriedLoadingElectronicDocuments(String kidId) {
        // True even for an empty cached list, which stops onKidSelect from fetching again.
        return loadedElectronicDocsOfAllKids.get(kidId) != null;
    }

    private boolean hasLoadedElectronicDocuments(String kidId) {
        Document.MultipleHolder requestDocumentsHolder = loadedElectronicDocsOfAllKids.get(kidId);
        return requestDocumentsHolder != null && !CollectionsHelper.isEmpty(requestDocumentsHolder.getDocuments());
    }



    /* CLEARING LOADED ELECTRONIC DATA FOR KID(S) */

    private void clearElectronicDocumentsOfKid(String kidId) {
        // Bumps the shared counter, so electronic responses in flight for any kid are dropped.
        eDocsFetchGeneration++;
        loadedElectronicDocsOfAllKids.remove(kidId);
    }

    private void clearAllElectronicDocuments() {
        eDocsFetchGeneration++;
        loadedElectronicDocsOfAllKids.clear();
    }

    private void clearElectronicDocumentsOfKidAndRefresh(String kidId, boolean isUserSwipeLoading) {
        clearElectronicDocumentsOfKid(kidId);
        // Calling this after the clear means the whole list is fetched again.
        fetchElectronicDocumentsOfKid(kidId, isUserSwipeLoading);
    }



    /* FETCHING ELECTRONIC DOCUMENTS */

    private void fetchElectronicDocumentsOfKid(String kidId, boolean byUserSwipeRefresh) {
        // Only an explicit false stops the fetch; null counts as enabled.
        if (areElectronicDocsEnabled.getValue() != null && !areElectronicDocsEnabled.getValue()) return;

        if (!byUserSwipeRefresh) isLoadingElectronicDocs.setValue(true);
        final int generation = eDocsFetchGeneration;
        disposables.add(
                ParentApp_DocsApi.Creator.electronicDocuments(kidId)
                .doFinally(()-> {
                    // Swipe refreshes stop the swipe spinner instead of the electronic loading
                    // flag.
                    if (byUserSwipeRefresh) shouldStopSwipeLoading.setValue(null);
                    else isLoadingElectronicDocs.setValue(false);
                })
                .subscribe(loadedDocumentsHolder -> {
                        // Drops the response if any electronic clear happened while the request
                        // was running.
                        if (generation != eDocsFetchGeneration) return;
                        saveLoadedElectronicDocuments(kidId, loadedDocumentsHolder);
                    },
                    e -> ErrorsHandler.onError(getApplication()).accept(e)
                )
        );
    }

    private void saveLoadedElectronicDocuments(String kidId, Document.MultipleHolder loadedDocumentsHolder) {
        // A response is appended only to a holder with documents; otherwise it replaces the cached
        // entry.
        if (hasLoadedElectronicDocuments(kidId))
            loadedElectronicDocsOfAllKids.get(kidId).addLoadedDocuments(loadedDocumentsHolder);
        else loadedElectronicDocsOfAllKids.put(kidId, loadedDocumentsHolder);
        postCurrentKidElectronicDocuments();
    }

    private void postCurrentKidElectronicDocuments() {
        // Only the current kid's documents are posted, even when the save was for another kid.
        if (!hasLoadedElectronicDocuments(currentKidId)) electronicDocsOfKid = Collections.emptyList();
        else electronicDocsOfKid = loadedElectronicDocsOfAllKids.get(currentKidId).getDocuments();

        // Every repost goes back to the first document; with no documents electronicDoc keeps
        // whatever it held before.
        electronicDocPosition.setValue(electronicDocsOfKid.size() == 0? 0 : 1);
        electronicDocsCount.setValue(electronicDocsOfKid.size());
        if (electronicDocsOfKid.size() > 0) electronicDoc.setValue(electronicDocsOfKid.get(0));
    }


    /* FETCHING ONE ELECTRONIC DOC (to get url) */

    private void getElectronicDocUrl(Document document) {
        // The clicked Document object itself gets the fetched file URL and is then sent out as the
        // download event.
        isLoading.setValue(true);

        disposables.add(
                ParentApp_DocsApi.Creator.electronicDocument(document.getId())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(document_response -> {
                            document.setFile_url(document_response.getDocument().getFile_url());
                            shouldDownloadDoc.setValue(document);
                        },
                        e -> ErrorsHandler.onError(getApplication()).accept(e)
                )
        );
    }


}
