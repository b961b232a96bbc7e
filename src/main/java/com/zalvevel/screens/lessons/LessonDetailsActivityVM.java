/*
 * Holds the loading flag and the latest downloaded file for LessonDetailsActivity, and runs the
 * downloads it asks for. downloadFile sets loading to true, downloads on the io scheduler, and on
 * the main thread either posts the (file, string) pair or passes the error to ErrorsHandler.
 * Loading returns to false in either case. The subscription is added to the disposables that
 * BaseViewModel provides.
 */
package com.zalvevel.screens.lessons;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.tuples.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LessonDetailsActivityVM extends BaseViewModel {

    // region Data
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    MutableLiveData<Pair<File, String>> downloadedFile = new MutableLiveData<>();

    public MutableLiveData<Pair<File, String>> getDownloadedFile() {
        return downloadedFile;
    }
    //endregion

    //region Init
    public LessonDetailsActivityVM(Application app) {
        super(app);
    }
    //endregion

    //region Calls
    void downloadFile(String name, String url) {
        // setValue has to run on the main thread; downloadFile is called from click handlers,
        // which run there.
        isLoading.setValue(true);

        // doFinally runs after success, error or disposal, so the progress dialog is always hidden
        // again. A second download started meanwhile may clear the flag early.
        disposables.add(AttachmentDownloadHelper.downloadFile(AttachmentDownloadHelper.Type.COMMON, name, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(
                        pair -> downloadedFile.setValue(pair),
                        ErrorsHandler.onError(getApplication())
                )
        );
    }
    //endregion
}
