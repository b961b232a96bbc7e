/*
 * Plays one local video with custom play/pause, elapsed time and total time, and returns RESULT_OK
 * when the user taps next. The file comes from the "file" extra and goes into the view model, and
 * the UI reacts only to that model's LiveData. Button taps toggle isPlaying, and its observer
 * starts or pauses the video and launches a thread that posts the position every half second.
 * Click listeners are attached only after the video reports it is prepared.
 */
package com.zalvevel.screens.camera.video.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenVideoPlaybackBinding;
import com.zalvevel.utils.DateFormatHelper;

import java.io.File;

public class VideoPlaybackActivity extends BaseActivity
{
    private VideoPlaybackActivityVM viewModel;

    private static final String KEY_FILE = "file";

    /**
     * Package-private so the injector in this package can assign it; onCreate reads it to seed the
     * view model.
     */
    File file;

    private ScreenVideoPlaybackBinding binding;


    @Override
    protected void setUpViewBinding()
    {
        binding = ScreenVideoPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    /**
     * The extra key must match the "file" key that the injector reads.
     */
    public static Intent getIntent(Context context, File file)
    {
        return new Intent(context, VideoPlaybackActivity.class)
                .putExtra(KEY_FILE, file);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // init runs on every onCreate, so each run resets isPlaying to false.
        viewModel = ViewModelProviders.of(this).get(VideoPlaybackActivityVM.class);
        viewModel.init(file);

        setUpViews();
    }


    private void setUpViews()
    {
        setUpGestureNavInsetsListener(binding.getRoot());

        // Duration is truncated to whole seconds, e.g. 65,400 ms becomes 65. The buttons are wired
        // only here, so play and next do nothing until the video is ready.
        binding.videoView.setOnPreparedListener(p ->
        {
            int durationMilliSecs = binding.videoView.getDuration();
            long durationSeconds = durationMilliSecs / 1000;
            viewModel.setDuration(durationSeconds);
            setOnClickListeners();
        });

        // On completion the model is reset to stopped at 0 seconds and the video rewinds, so the
        // next play tap starts from the beginning.
        binding.videoView.setOnCompletionListener(p ->
        {
            viewModel.videoPlayComplete();
            viewModel.setCurrentPosition(0L);
            binding.videoView.seekTo(0);
        });

        viewModel.getFile().observe(this, file ->
        {
            if(file == null)
                return;

            binding.videoView.setVideoPath(file.getPath());
            binding.videoView.setMediaController(null);
            binding.videoView.requestFocus(0);
        });

        viewModel.getIsPlaying().observe(this, isPlaying ->
        {
            if(isPlaying == null)
                return;

            // Each switch to playing starts a new polling thread through startTimer. Pausing needs
            // no explicit stop, because that thread's loop checks isPlaying.
            if(isPlaying)
            {
                binding.videoView.start();
                startTimer();
                binding.playBtn.setBackgroundResource(R.drawable.selector_camera_video_stop_button);
            }
            else
            {
                binding.videoView.pause();
                binding.playBtn.setBackgroundResource(R.drawable.ic_video_play);
            }
        });

        viewModel.getDuration().observe(this, duration ->
        {
            if(duration == null)
                return;

            String text = DateFormatHelper.secondsToTime(duration);
            binding.timeMaxTv.setText(text);
        });

        viewModel.getCurrentPosition().observe(this, currentPosition ->
        {
            if(currentPosition == null)
                return;

            String text = DateFormatHelper.secondsToTime(currentPosition);
            binding.timeTv.setText(text);
        });
    }


    private void setOnClickListeners()
    {
        binding.playBtn.setOnClickListener(v -> viewModel.startStopPlayback());

        binding.nextBtn.setOnClickListener(v ->
        {
            setResult(RESULT_OK);
            finish();
        });
    }


    /**
     * Until a duration is known, no timer is started.
     */
    private void startTimer()
    {
        Long durationObj = viewModel.getDuration().getValue();
        if(durationObj == null)
            return;
        long duration = durationObj;

        // Polls the playback position every half second while the video is playing
        new Thread(() ->
        {
            // The do-while posts at least once, then repeats while playing and before the end. For
            // a 10 s video it stops once the position reaches 10 s, since 10 is not less than 10.
            do
            {
                int playedMilliSecs = binding.videoView.getCurrentPosition();
                long playedSeconds = playedMilliSecs / 1000;
                viewModel.setCurrentPosition(playedSeconds);

                try
                {
                    Thread.sleep(500);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            while (viewModel.getIsPlaying().getValue() != null && viewModel.getIsPlaying().getValue() && (binding.videoView.getCurrentPosition() / 1000) < duration);
        }).start();
    }
}
