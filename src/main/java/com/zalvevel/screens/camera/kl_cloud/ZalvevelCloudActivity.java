/*
 * Hosts a two-tab picker of cloud photos and returns the photos the user chose, up to a limit, to
 * the caller as an activity result. onCreate registers with the EventBus and gets the view model
 * scoped to this activity, which the page fragments share. It passes the limit to that view model
 * before building the pager and observers, and onDestroy unregisters. The view model's
 * has-selection flag drives the next button's enabled state. A filters-changed event retitles the
 * toolbar and makes the view model refetch both lists, and pressing next finishes with RESULT_OK
 * and the selection under KEY_SELECTED_IMAGES.
 */
package com.zalvevel.screens.camera.kl_cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenZalvevelCloudBinding;
import com.zalvevel.network.models.PhotoVideo;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZalvevelCloudActivity extends BaseActivity {

    public static final String KEY_SELECTED_IMAGES = "keySelectedImages";
    private static final String KEY_MAX_SELECTION = "keyMaxSelection";

    /**
     * The extra key must match the one the generated injector reads, or launching fails there with
     * IllegalStateException.
     */
    public static Intent getIntent(Context c, int maxSelection) {
        return new Intent(c, ZalvevelCloudActivity.class).putExtra(KEY_MAX_SELECTION, maxSelection);
    }

    private ScreenZalvevelCloudBinding binding;
    private ZalvevelCloudPagerAdapter pagerAdapter;
    private ZalvevelCloudActivitySharedVM sharedViewModel;
    /**
     * Package-private so the generated injector can assign it, and it must hold the limit by the
     * time onCreate passes it to the view model.
     */
    int maxSelection;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenZalvevelCloudBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Scoping to the activity makes the fragments that ask through requireActivity receive
        // this same instance, so selection and lists are shared.
        sharedViewModel = ViewModelProviders.of(ZalvevelCloudActivity.this).get(ZalvevelCloudActivitySharedVM.class);
        sharedViewModel.init(maxSelection);
        setUpViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        // Retitles first, then makes the view model drop both lists and load the first pages of
        // the new section.
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        sharedViewModel.sectionWasChanged();
    }

    @Override
    protected boolean shouldIndicateFiltersSelection() {
        return false;
    }

    private void setUpViews() {
        setUpViewPager();
        setUpVmObservers();
        // Starts disabled, because nothing is selected until the observer reports a non-empty
        // selection.
        setBtnClickable(false);
        setUpGestureNavInsetsListener(binding.getRoot());

        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        if (toolbar != null) {
            // Opens the filters screen, and a change made there returns through onEvent.
            toolbar.setOnClickListener(v -> {
                startActivity(FiltersActivity.getIntent(ZalvevelCloudActivity.this, true));
            });
        }

        binding.nextBtn.setOnClickListener(v -> {
            // The button is enabled only while the selection is non-empty, so this list has at
            // least one photo when the click is accepted.
            ArrayList<PhotoVideo> selectedPhotos = sharedViewModel.getSelectedPhotos().getValue();
            Intent intent = new Intent().putExtra(KEY_SELECTED_IMAGES, selectedPhotos);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void setUpViewPager() {
        pagerAdapter = new ZalvevelCloudPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.screen_zalvevel_cloud_tab_titles));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void setUpVmObservers() {
        // LiveData holds no value until the view model first sets one, so a null flag is ignored
        // and the button stays as it is.
        sharedViewModel.getHasSelectedPhotos().observe(this, hasNonEmptySelection -> {
            if (hasNonEmptySelection != null) {
                setBtnClickable(hasNonEmptySelection);
            }
        });
    }

    /**
     * A disabled button is also faded to 40% opacity, and an enabled one back to full, each over
     * 200 ms.
     */
    private void setBtnClickable(boolean isClickable) {
        if (isClickable) {
            binding.nextBtn.setEnabled(true);
            binding.nextBtn.animate().alpha(1f).setDuration(200L).start();
        } else {
            binding.nextBtn.setEnabled(false);
            binding.nextBtn.animate().alpha(.4f).setDuration(200L).start();
        }
    }
}
