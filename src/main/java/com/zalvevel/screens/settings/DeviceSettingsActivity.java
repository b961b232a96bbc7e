/*
 * Shows switches for device-local preferences and writes each change straight to UserDataStorage.
 * drawSettings detaches the listeners, loads the stored values into the switches and then
 * reattaches the listeners, so filling in the initial state neither writes back nor posts events.
 * The allergy-icon and attendance-status switches also post EventKidsChanged on the default
 * EventBus. The allergy-icon row is hidden when its feature flag is on.
 */
package com.zalvevel.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenDeviceSettingsBinding;
import com.zalvevel.screens.admin_tools.admin_panel.EventKidsChanged;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.greenrobot.eventbus.EventBus;

/**
 * Allows enable / disable device specific settings like
 * saving media to gallery, showing kid full names and so on.
 **/
public class DeviceSettingsActivity extends BaseActivity {
    //  region variables
    private ScreenDeviceSettingsBinding binding;
    //  endregion

    //  region set up base
    @Override
    protected void setUpViewBinding() {
        binding = ScreenDeviceSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Builds an explicit intent for this screen; callers start it themselves.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, DeviceSettingsActivity.class);
    }
    //  endregion


    //  region activity cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must leave binding set, because drawSettings
        // dereferences it.
        drawSettings();
    }

    private void drawSettings() {
        binding.viewsLayout.setVisibility(View.VISIBLE);

        // Listeners come off first so the setChecked calls below don't fire them, which would
        // rewrite storage and post events.
        removeCheckListeners();

        binding.saveMediaToGalleryCheck.setChecked(UserDataStorage.getSaveMediaToGallery());
        binding.showKidFullNameCheck.setChecked(UserDataStorage.getShowKidFullName());

        // With the flag on, the container and separator are hidden and the stored allergy-icon
        // value is not loaded into its switch.
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("auto-allergy-icon-display")) {
            ViewHelpers.setVisibility(View.GONE,binding.showAllergyIconContainer, binding.showAllergyIconSeparator);
        } else {
            binding.showAllergyIconCheck.setChecked(UserDataStorage.getShowAllergyIcon());
        }
        binding.showAttendanceStatusCheck.setChecked(UserDataStorage.getShowAttendanceStatus());

        // Reattached only after every value is set, so only later user toggles reach the
        // listeners.
        setCheckListeners();
    }


    private void setCheckListeners() {
        binding.saveMediaToGalleryCheck.setOnCheckedChangeListener((buttonView, isChecked) -> UserDataStorage.setSaveMediaToGallery(isChecked));
        binding.showKidFullNameCheck.setOnCheckedChangeListener(((buttonView, isChecked) -> UserDataStorage.setShowKidFullName(isChecked)));
        // Storage is updated before the event is posted, so anything reading it in response sees
        // the new value.
        binding.showAllergyIconCheck.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            UserDataStorage.setShowAllergyIcon(isChecked);
            notifyKidsChanged();
        }));
        binding.showAttendanceStatusCheck.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            UserDataStorage.setShowAttendanceStatus(isChecked);
            notifyKidsChanged();
        }));
    }

    private void removeCheckListeners() {
        binding.saveMediaToGalleryCheck.setOnCheckedChangeListener(null);
        binding.showKidFullNameCheck.setOnCheckedChangeListener(null);
        binding.showAllergyIconCheck.setOnCheckedChangeListener(null);
        binding.showAttendanceStatusCheck.setOnCheckedChangeListener(null);
    }
    //  endregion

    //  region helpers
    private void notifyKidsChanged() {
        // Posts a new, data-free event on each change.
        EventBus.getDefault().post(new EventKidsChanged());
    }
//endregion
}
