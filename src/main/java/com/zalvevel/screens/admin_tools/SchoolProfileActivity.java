/*
 * Edits the current school's profile. Spinners for facility type and country are filled first,
 * then the profile is fetched and its fields drawn. Save checks the fields and, only if they pass,
 * sends an edit request. A success renames the stored current school, shows a toast and finishes
 * with RESULT_OK. Empty text in a spinner or in enrollment is sent as null.
 */
package com.zalvevel.screens.admin_tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.databinding.ScreenSchoolProfileBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SchoolProfileApi;
import com.zalvevel.network.models.ListOptions;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_EditSchoolProfile;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows and edits the school's profile: name, type, enrollment, phone and address. A saved
 * profile renames the stored current school and returns RESULT_OK.
 */
public class SchoolProfileActivity extends BaseActivity {

    private ScreenSchoolProfileBinding binding;

    public static Intent getIntent(Context context) {
        return new Intent(context, SchoolProfileActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenSchoolProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleNoDrawable(getString(R.string.label_school_profile_btn));
        // Both spinners are filled before the fetch, so drawSchool can select the school's stored
        // keys.
        binding.typeLs.setAdapter(facilityTypes());
        binding.countryLs.setAdapter(countries());
        fetchProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Invalid fields only show their errors; nothing is sent and the tap still counts as
            // handled.
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(binding.nameLet);
                saveProfile();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<IconSpinnerItem> facilityTypes() {
        ArrayList<IconSpinnerItem> items = new ArrayList<>();
        // The keys are matched to the display names by index. The names array gives the labels and
        // the keys are what the API receives.
        String[] keys = {"childcare_center", "after_care", "family_daycare", "camps", "others"};
        String[] names = getResources().getStringArray(R.array.screen_school_profile_facility_types);
        for (int i = 0; i < keys.length; i++) items.add(new IconSpinnerItem(keys[i], names[i]));
        return items;
    }

    private ArrayList<IconSpinnerItem> countries() {
        ArrayList<IconSpinnerItem> items = new ArrayList<>();
        // Country codes map to display names and are added in the map's order. Missing options
        // leave the country spinner empty.
        ListOptions options = UserDataStorage.getListOptions();
        if (options != null && options.getCountries() != null) {
            for (Map.Entry<String, String> e : options.getCountries().entrySet()) items.add(new IconSpinnerItem(e.getKey(), e.getValue()));
        }
        return items;
    }

    private void fetchProfile() {
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);
        // The progress dialog is dismissed in doFinally, so it closes on both success and error.
        disposables.add(SchoolProfileApi.Creator.schoolProfile()
                .doFinally(progress::dismiss)
                .subscribe(holder -> drawSchool(holder.getSchool()), ErrorsHandler.onError(self)));
    }

    private void drawSchool(School school) {
        // A response without a school leaves all fields blank.
        if (school == null) return;
        binding.nameLet.setText(school.getName());
        binding.enrollmentLet.setText(school.getEnrollment());
        binding.phoneLet.setText(school.getPhone());
        binding.addressLet.setText(school.getAddress_line_1());
        binding.cityLet.setText(school.getCity());
        binding.stateLet.setText(school.getState());
        binding.zipLet.setText(school.getZip());
        // The spinners are set only for non-empty values, so an unset type or country keeps the
        // spinner's default.
        if (!TextUtils.isEmpty(school.getFacility_type())) binding.typeLs.setSelection(school.getFacility_type());
        if (!TextUtils.isEmpty(school.getCountry())) binding.countryLs.setSelection(school.getCountry());
    }

    private boolean fieldsValid() {
        // Every check runs even after one fails, so all bad fields show their errors at once.
        boolean valid = true;
        if (!FieldValidators.notEmpty(binding.nameLet)) {
            binding.nameLet.setError(getString(R.string.validation_enter_school_name));
            valid = false;
        }
        // Enrollment is optional but must be digits: empty and "120" pass, while "12a" fails.
        if (!TextUtils.isEmpty(binding.enrollmentLet.getText()) && !TextUtils.isDigitsOnly(binding.enrollmentLet.getText())) {
            binding.enrollmentLet.setError(getString(R.string.validation_enrollment));
            valid = false;
        }
        // The phone may be left empty; only a filled-in phone is checked.
        if (!FieldValidators.phoneOptional(binding.phoneLet)) {
            binding.phoneLet.setError(getString(R.string.validation_incorrect_phone));
            valid = false;
        }
        return valid;
    }

    private void saveProfile() {
        Request_EditSchoolProfile request = new Request_EditSchoolProfile();
        request.setName(binding.nameLet.getText());
        request.setPhone(binding.phoneLet.getText());
        request.setAddress_line_1(binding.addressLet.getText());
        request.setCity(binding.cityLet.getText());
        request.setState(binding.stateLet.getText());
        request.setZip(binding.zipLet.getText());
        // A spinner with no selection sends null rather than an empty string.
        request.setCountry(emptyToNull(binding.countryLs.getSelectionOrEmpty_ForAPI()));
        request.setFacility_type(emptyToNull(binding.typeLs.getSelectionOrEmpty_ForAPI()));
        // Empty enrollment is sent as null. Otherwise the checked digits are parsed, so "120"
        // becomes 120.
        request.setEnrollment(TextUtils.isEmpty(binding.enrollmentLet.getText()) ? null : Integer.valueOf(binding.enrollmentLet.getText()));
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_saving);
        disposables.add(SchoolProfileApi.Creator.editSchoolProfile(request)
                .doFinally(progress::dismiss)
                .subscribe(holder -> {
                    User user = UserDataStorage.getUser();
                    // Only the name is copied into the stored user; the hub's drawTitle reads it
                    // after this screen returns RESULT_OK.
                    if (user != null && user.getCurrent_school() != null && holder.getSchool() != null) {
                        user.getCurrent_school().setName(holder.getSchool().getName());
                        UserDataStorage.setUser(user);
                    }
                    ToastsHelper.showCustom(self, R.string.screen_school_profile_saved, InfoMessageView.Type.SUCCESS);
                    // RESULT_OK tells the hub to redraw its title.
                    setResult(RESULT_OK);
                    finish();
                }, ErrorsHandler.onError(self)));
    }

    private static String emptyToNull(String value) {
        // Turns both null and "" into null.
        return TextUtils.isEmpty(value) ? null : value;
    }
}
