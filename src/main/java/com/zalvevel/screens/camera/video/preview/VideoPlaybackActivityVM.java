/*
 * Holds the playback screen's state as LiveData: the file, whether it is playing, and the total
 * length and current position in seconds. The activity observes these and calls the mutators.
 * isPlaying is set with setValue on the main thread, while duration and position use postValue so
 * the background timer thread can update them.
 */
package com.zalvevel.screens.camera.video.preview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

public class VideoPlaybackActivityVM extends AndroidViewModel
{
    private MutableLiveData<File> file = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPlaying = new MutableLiveData<>();
    private MutableLiveData<Long> duration = new MutableLiveData<>();
    private MutableLiveData<Long> currentPosition = new MutableLiveData<>();


    public VideoPlaybackActivityVM(@NonNull Application application)
    {
        super(application);
    }


    public MutableLiveData<File> getFile()
    {
        return file;
    }


    public MutableLiveData<Boolean> getIsPlaying()
    {
        return isPlaying;
    }


    public MutableLiveData<Long> getDuration()
    {
        return duration;
    }


    public MutableLiveData<Long> getCurrentPosition()
    {
        return currentPosition;
    }


    public void init(File file)
    {
        this.file.setValue(file);
        this.isPlaying.setValue(false);
    }


    /**
     * Does nothing until init has given isPlaying a value. Otherwise it flips the value, and the
     * activity's observer turns that into start or pause.
     */
    void startStopPlayback()
    {
        if(isPlaying.getValue() == null)
            return;
        isPlaying.setValue(!isPlaying.getValue());
    }


    void videoPlayComplete()
    {
        isPlaying.setValue(false);
    }


    public void setDuration(Long duration)
    {
        this.duration.postValue(duration);
    }


    void setCurrentPosition(Long position)
    {
        this.currentPosition.postValue(position);
    }
}
