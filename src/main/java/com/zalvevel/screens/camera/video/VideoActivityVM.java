/*
 * Holds the video screen's state as LiveData: the captured or picked media, whether a recording is
 * running, and the kids chosen for it. The activity observes all three. New files are added to the
 * existing list, and that same list object is set again so the observers fire.
 */
package com.zalvevel.screens.camera.video;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.camera.PreviewFileHolder;
import com.zalvevel.utils.MediaResolver;
import com.zalvevel.utils.MediaScannerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoActivityVM extends AndroidViewModel {

    private MutableLiveData<ArrayList<PreviewFileHolder>> mediaFiles = new MutableLiveData<>();
    private MutableLiveData<Boolean> recordingVideo = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Kid>> selectedKids = new MutableLiveData<>();

    public VideoActivityVM(@NonNull Application application) {
        super(application);
        // Starts as an empty list because handleNewFile and onPickImages add nothing when the
        // value is null.
        this.mediaFiles.setValue(new ArrayList<>());
    }

    public MutableLiveData<ArrayList<PreviewFileHolder>> getMediaFiles() {
        return mediaFiles;
    }

    public MutableLiveData<Boolean> getRecordingVideo() {
        return recordingVideo;
    }

    public MutableLiveData<ArrayList<Kid>> getSelectedKids() {
        return selectedKids;
    }

    public void init() {
        recordingVideo.setValue(false);
    }

    public void handleNewFile(File file, PreviewFileHolder.Type type) {
        MediaScannerHelper.scan(getApplication(), file);
        ArrayList<PreviewFileHolder> files = mediaFiles.getValue();

        if (files != null) {
            files.add(new PreviewFileHolder(file, type));
            // Setting the changed list again notifies the activity's observer, which opens
            // playback.
            mediaFiles.setValue(files);
        }
    }

    void onPickImages(List<Uri> uris) {
        ArrayList<PreviewFileHolder> files = mediaFiles.getValue();

        if (files != null) {
            for (int i = 0; i < uris.size(); i++) {
                String path = MediaResolver.getPath(getApplication(), uris.get(i));
                // Uris that resolve to no path are skipped. setValue still runs afterwards, so
                // observers are notified even when nothing was added.
                if (!TextUtils.isEmpty(path))
                    files.add(new PreviewFileHolder(new File(path), PreviewFileHolder.Type.VIDEO));
            }

            mediaFiles.setValue(files);
        }
    }

    void setMediaFiles(ArrayList<PreviewFileHolder> files) {
        // The activity passes an empty list here to drop the media after playback is not accepted.
        mediaFiles.setValue(files);
    }

    public void setSelectedKids(ArrayList<Kid> kids) {
        selectedKids.setValue(kids);
    }
}
