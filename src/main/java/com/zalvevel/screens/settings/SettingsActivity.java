/*
 * Shows school-wide settings switches whose state comes from the server. On create it restores the
 * settings from saved state or, if there are none, hides the views and fetches them. Each switch
 * toggle sends one setting id with its new value, and the response replaces both the held settings
 * and the copy in UserDataStorage. A failed update redraws the switches from the last known
 * settings. The settings section for signing in and out is shown only to users with write
 * permission on school settings.
 */
package com.zalvevel.screens.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenSettingsBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SchoolSettingsApi;
import com.zalvevel.network.models.ListOptions;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.network.models.request_body_models.Request_EditSchoolSettings;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

/**
 * Allows enable / disable zalvevel specific settings like
 * QR code scanning, Digital signature and so on.
 **/
public class SettingsActivity extends BaseActivity {
    //  region variables
    private ScreenSettingsBinding binding;
    /**
     * Bundle key under which the fetched settings survive activity recreation.
     */
    private static final String SCHOOL_SETTINGS_KEY = "schoolSettings";

    /**
     * Setting ids sent in the edit request to name which setting changes.
     */
    private static final String ID_IS_SIGNATURE ="is_signature";
    private static final String ID_PASSWORD_PROTECT ="is_kids_list_password_protected";
    private static final String ID_QR_SCAN ="qr_siso_enabled";
    /**
     * Null until it is restored or fetched; drawing and the failure path both read it.
     */
    SchoolSettings schoolSettings;
    //  endregion

    //  region set up base
    @Override
    protected void setUpViewBinding() {
        binding = ScreenSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }
    //  endregion


    //  region activity cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
            this.schoolSettings = ((SchoolSettings)savedInstanceState.getSerializable(SCHOOL_SETTINGS_KEY));
        }

        if(shouldUpdateTextLabelsFromAPI()) {
            updateTextLabels();
        }

        // The views stay hidden until the fetch succeeds and drawSettings shows them; on a failed
        // fetch they remain hidden.
        if (schoolSettings == null) {
            binding.viewsLayout.setVisibility(View.GONE);
            fetchSchoolSettings();
        } else {
            drawSettings(schoolSettings);
        }
        // The section is shown only when the user has write permission on school settings.
        binding.sisoOptions.setVisibility(UserDataStorage.hasWritePermission(Permissions.Name.SCHOOL_SETTINGS) ? View.VISIBLE : View.GONE);
    }

    private boolean shouldUpdateTextLabelsFromAPI() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only when the settings were fetched, so a recreation before the fetch ends
        // starts a new fetch.
        if(schoolSettings != null) {
            outState.putSerializable(SCHOOL_SETTINGS_KEY, schoolSettings);
        }
    }

    private void updateTextLabels() {
        ListOptions listOptions = UserDataStorage.getListOptions();
        if (listOptions != null) {
                ListOptions.SchoolSettingsLabels schoolSettings = listOptions.getSchool_settings();
                if (schoolSettings != null) {
                    if (schoolSettings.getIs_signature() != null) {
                        binding.isSignatureLabel.setText(schoolSettings.getIs_signature().getLabel());
                        binding.isSignatureDescription.setText(schoolSettings.getIs_signature().getDescription());
                    }
                    if(schoolSettings.getIs_kids_list_password_protected() != null) {
                        binding.passwordProtectKioskLabel.setText(schoolSettings.getIs_kids_list_password_protected().getLabel());
                        binding.passwordProtectKioskDescription.setText(schoolSettings.getIs_kids_list_password_protected().getDescription());
                    }
                }
        }
    }
//endregion

    //  region logic
    private void fetchSchoolSettings() {

        // doFinally dismisses the dialog on both success and error.
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);

        disposables.add(SchoolSettingsApi.Creator.schoolSettings()
                .doFinally(progressDialog::dismiss)
                .subscribe(
                        response -> {
                            // The fetched settings are cached in storage and drawn.
                            schoolSettings = response.getSettings();
                            UserDataStorage.setSchoolSettings(schoolSettings);
                            drawSettings(schoolSettings);
                        },
                        ErrorsHandler.onError(self)
                )
        );
    }

    private void drawSettings(SchoolSettings schoolSettings) {
        binding.viewsLayout.setVisibility(View.VISIBLE);

        // Listeners come off first so setChecked below doesn't send update requests to the server.
        removeCheckListeners();

        // A null field leaves its switch in its current state.
        if (schoolSettings.getIs_signature() != null) {
            binding.isSignatureCheck.setChecked(schoolSettings.getIs_signature());
        }

        if (schoolSettings.getIs_kids_list_password_protected() != null) {
            binding.passwordProtectKioskCheck.setChecked(schoolSettings.getIs_kids_list_password_protected());
        }

        if (schoolSettings.getQr_siso_enabled() != null) {
            binding.qrScanCheck.setChecked(schoolSettings.getQr_siso_enabled());
        }

        setCheckListeners();
    }


    private void setCheckListeners() {
     // Every toggle sends its own request carrying one id and the new value.
     binding.isSignatureCheck.setOnCheckedChangeListener((buttonView, isChecked) -> updateSchoolSetting(ID_IS_SIGNATURE,isChecked));
     binding.passwordProtectKioskCheck.setOnCheckedChangeListener((buttonView, isChecked) -> updateSchoolSetting(ID_PASSWORD_PROTECT,isChecked));
     binding.qrScanCheck.setOnCheckedChangeListener((buttonView, isChecked) -> updateSchoolSetting(ID_QR_SCAN,isChecked));
    }

    private void removeCheckListeners() {
        binding.isSignatureCheck.setOnCheckedChangeListener(null);
        binding.passwordProtectKioskCheck.setOnCheckedChangeListener(null);
        binding.qrScanCheck.setOnCheckedChangeListener(null);
    }

    /**
     * On success nothing is redrawn, since the switch already shows the value just sent.
     */
    private void updateSchoolSetting(String id, Boolean checked) {
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_updating);
        disposables.add(SchoolSettingsApi.Creator.editSchoolSetting(new Request_EditSchoolSettings(id, checked))
                .doFinally(progressDialog::dismiss)
                .subscribe(
                        response -> {
                            schoolSettings = response.getSettings();
                            UserDataStorage.setSchoolSettings(schoolSettings);
                        },
                        throwable -> {
                            // Restore the switches to the last known settings after a failed update
                            ErrorsHandler.onError(self).accept(throwable);
                            // Listeners are removed during the redraw, so reverting the switch
                            // does not send another request.
                            drawSettings(schoolSettings);
                        }));
    }
//endregion
}
