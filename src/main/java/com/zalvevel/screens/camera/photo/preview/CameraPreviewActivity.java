/*
 * Shows a list of PreviewFileHolder items as ViewPager pages with a matching strip of miniatures,
 * lets the user delete the current item, and hands the list back to the caller as the activity
 * result. The one files list is shared by the adapter, the miniature strip and every result
 * intent, so a deletion has to update all three. When the activity is recreated, the list is saved
 * as one Gson JSON string per item under the launch key. onCreate parses those strings back before
 * setUpViews builds the views.
 */
package com.zalvevel.screens.camera.photo.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenCameraPreviewBinding;
import com.zalvevel.screens.camera.CameraPreviewAdapter;
import com.zalvevel.screens.camera.PreviewFileHolder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;

public class CameraPreviewActivity extends BaseActivity {

    public static final String KEY_FILES = "keyFiles";

    /**
     * Builds the launch intent. The list goes in as a Serializable extra under KEY_FILES, the key
     * the injector reads back into files.
     */
    public static Intent getIntent(Context context, ArrayList<PreviewFileHolder> files) {
        return new Intent(context, CameraPreviewActivity.class)
                .putExtra(KEY_FILES, files);
    }

    /**
     * Never assigned in this class; the injector fills it from the KEY_FILES extra. This same list
     * object is passed to the adapter and to the miniature strip.
     */
    ArrayList<PreviewFileHolder> files;
    CameraPreviewAdapter adapter;

    private ScreenCameraPreviewBinding binding;
    private Gson gson;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenCameraPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();

        // Decodes each saved JSON string with Gson and appends it to files. setUpViews runs after
        // this, so the views include the restored items.
        if (savedInstanceState != null) {
            ArrayList<String> saved = savedInstanceState.getStringArrayList(KEY_FILES);
            if (saved != null)
                for (String s : saved) {
                    PreviewFileHolder file = GsonInstrumentation.fromJson(gson, s, PreviewFileHolder.class);
                    files.add(file);
                }
        }
        setUpViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        ArrayList<String> saved = new ArrayList<>();

        if (files != null) {
            for (PreviewFileHolder f : files)
                saved.add(GsonInstrumentation.toJson(gson, f));

            // Written only when files is non-null; an empty list still stores an empty array.
            outState.putStringArrayList(KEY_FILES, saved);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_preview, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.camera_preview_delete) {
            // Deletes the item at the pager's current position.
            deleteFile(binding.viewPager.getCurrentItem());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setUpViews() {
        binding.miniaturesLayout.setFiles(files, false);
        // Highlights index 0, which matches the pager's first page.
        binding.miniaturesLayout.highlightMiniature(0);
        binding.miniaturesLayout.setListener(holder -> {

            for (int i = 0; i < files.size(); i++) {
                // Matches by reference, so only the exact holder object given to the strip selects
                // a page; with no match the pager stays where it is.
                if (files.get(i) == holder) {
                    binding.viewPager.setCurrentItem(i, true);
                    binding.miniaturesLayout.highlightMiniature(i);
                    return;
                }
            }
        });

        adapter = new CameraPreviewAdapter(getSupportFragmentManager(), files);
        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted miniature in step when the user swipes.
                binding.miniaturesLayout.highlightMiniature(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.nextBtn.setOnClickListener(view -> {
            // The no-argument getIntent() returns this activity's own launch intent, not the
            // static factory. It is reused as the result and carries the current, possibly
            // shortened, list.
            Intent intent = getIntent();
            intent.putExtra(KEY_FILES, files);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void deleteFile(int index) {
        // Deleting the last remaining item finishes with RESULT_CANCELED and an empty list instead
        // of showing an empty pager. For example, size 1 cancels, while size 3 removes the index
        // and refreshes the adapter.
        if (files.size() <= 1) {
            Intent intent = getIntent();
            intent.putExtra(KEY_FILES, new ArrayList<>());
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            // The strip, the list and the adapter are updated with the same index, in that order.
            binding.miniaturesLayout.removeMiniature(index);
            files.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void navigationBackPressed() {
        // Back returns the current list but with RESULT_CANCELED.
        Intent intent = getIntent();
        intent.putExtra(KEY_FILES, files);
        setResult(RESULT_CANCELED, intent);
        finish();
        super.navigationBackPressed();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as toolbar back.
        navigationBackPressed();
    }
}
