/*
 * Lets a user sign a group of kids into a room, or instead file an absent note for them, and
 * returns the server's updated kids to the caller. The kids arrive through the "keyKids" extra.
 * The shared view model's sections fill the room selector. The absent checkbox decides which
 * fields show and which request the sign-in button sends. The "sign in by" button holds the
 * signer's name as its text and, when a listed teacher was picked, the Teacher as its tag; the
 * sign-in request reads both.
 */
package com.zalvevel.screens.attendance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenAttendanceSignInBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AbsentNotesApi;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.request_body_models.Request_CreateAbsentNote;
import com.zalvevel.network.models.request_body_models.Request_GroupSiso;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SingleClickListener;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttendanceSignInActivity extends BaseActivity implements SisoByNameDialog.Listener {

    /**
     * The same key names the incoming extra and the result extra, so callers read the updated kids
     * back under the key they sent them with.
     */
    public static final String KEY_KIDS = "keyKids";
    private ScreenAttendanceSignInBinding binding;
    /**
     * Package-private so the ExtraInjector in this package can assign it; setUpViews and both
     * request builders read it, so it must be set before onCreate runs setUpViews.
     */
    ArrayList<Kid> kids;
    /**
     * One Calendar is handed to the time view and later read for the sign-in request, so the
     * request uses whatever time it holds when the button is pressed.
     */
    private Calendar calendar;
    private AttendanceActivitySharedVM viewModel;

    //starters
    public static Intent getIntent(final Context context, final ArrayList<Kid> kids) {
        final Intent intent = new Intent(context, AttendanceSignInActivity.class);
        intent.putExtra(KEY_KIDS, kids);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(AttendanceActivitySharedVM.class);
        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAttendanceSignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onNameSelected(String name) {
        binding.signInByBtn.setText(name);
        // Clearing the tag means a typed name is sent only as siso_by text, with no siso_by_id,
        // even if a teacher had been picked earlier.
        binding.signInByBtn.setTag(null);
    }

    private void setUpViews() {
        binding.studentImagesLayout.setKids(kids);

        calendar = Calendar.getInstance();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        // Defaults the signer to the logged-in user's teacher and tags it so its id is sent; with
        // no user, this code sets neither text nor tag.
        if (UserDataStorage.getUser() != null) {
            binding.signInByBtn.setText(UserDataStorage.getUser().getTeacher().getName());
            binding.signInByBtn.setTag(UserDataStorage.getUser().getTeacher());
        }
        binding.signInByBtn.setOnClickListener(view -> showSelectTeacherDialog());
        binding.signInBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The checkbox state at click time picks the request: checked sends an absent note
                // for all kids, unchecked signs them in.
                if (binding.absentCheck.isChecked()) sendAbsentNotes();
                else signInKids();
            }
        });
        binding.absentCheck.setOnCheckedChangeListener((button, isChecked) -> {
            // Checking absent hides the room selector and signer row and shows the note field,
            // since the absent-note request carries only kid ids and the note.
            ViewHelpers.setVisibility(isChecked ? View.GONE : View.VISIBLE, binding.roomLs, binding.signInByLayout);
            ViewHelpers.setVisibility(isChecked ? View.VISIBLE : View.GONE, binding.absentNoteLet);
            binding.signInBtn.setText(isChecked ? R.string.screen_attendance_sign_in_absent_students
                    : R.string.screen_attendance_sign_in_label);
        });
        setUpGestureNavInsetsListener(binding.getRoot());
        setUpVmObservers();
    }

    private void setUpVmObservers() {
        viewModel.getSections().observe(self, this::setUpRoomSelection);
    }

    private void setUpRoomSelection(List<Section> sections) {
        binding.roomLs.setAdapter(sections);
        final Section preSelectedSection = preSelectedSection();
        if (preSelectedSection != null) {
            binding.roomLs.setSelection(preSelectedSection);
        }
    }

    // logic
    private Section preSelectedSection() {
        Section preselectedSection = null;
        // The kid's own section is used only when exactly one kid is present and has a section id;
        // for example, two kids from the same room still fall back to the current section.
        if (!CollectionsHelper.isEmpty(kids) && kids.size() == 1 && !TextUtils.isEmpty(kids.get(0).getSection_id())) {
            preselectedSection = UserDataStorage.getSectionById(kids.get(0).getSection_id());
        }
        // Also covers a single kid whose section id UserDataStorage does not resolve, so the
        // result is null only when there is no current section either.
        if (preselectedSection == null) preselectedSection = UserDataStorage.getCurrentSection();
        return preselectedSection;
    }

    private void showSelectTeacherDialog() {
        final ArrayList<Teacher> teachers = new ArrayList<>(UserDataStorage.getSchoolTeachers());
        final Teacher other = new Teacher();
        other.setName(getString(R.string.screen_attendance_other));
        teachers.add(other);

        final ArrayAdapter<Teacher> arrayAdapter = new ArrayAdapter<>(
                self, android.R.layout.select_dialog_item);
        arrayAdapter.addAll(teachers);

        final AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            // The "other" entry is always last, so with 3 school teachers, indices 0–2 select a
            // teacher and index 3 opens the free-name dialog.
            if (which < teachers.size() - 1) {
                binding.signInByBtn.setText(teachers.get(which).getName());
                binding.signInByBtn.setTag(teachers.get(which));
            } else {
                showInputNameDialog();
            }
            dialog.cancel();
        }).show();
    }

    private void showInputNameDialog() {
        SisoByNameDialog.show(this, true);
    }

    //network
    private void sendAbsentNotes() {
        final ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_updating);
        // doFinally dismisses the progress dialog on both success and error; errors are passed to
        // ErrorsHandler.
        disposables.add(AbsentNotesApi.Creator.sendAbsentNote(absentNoteRequestBody())
                .doFinally(progressDialog::dismiss)
                .subscribe(responseBody -> {
                    ToastsHelper.showCustom(self, R.string.screen_sign_in_out_absent_note_successful,
                            InfoMessageView.Type.SUCCESS);
                    setResult(RESULT_OK, new Intent().putExtra(KEY_KIDS, responseBody.getKids()));
                    finish();
                }, ErrorsHandler.onError(self)));
    }

    private Request_CreateAbsentNote absentNoteRequestBody() {
        final Request_CreateAbsentNote request = new Request_CreateAbsentNote();
        request.setKid_ids(Kid.getIds(kids));
        request.setNote(binding.absentNoteLet.getText());
        return request;
    }

    private void signInKids() {
        final ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_updating);
        disposables.add(SisoApi.Creator.kidsGroupSignin(groupSignInRequestBody())
                .doFinally(progressDialog::dismiss)
                .subscribe(responseBody -> {
                    ToastsHelper.showCustom(self, R.string.screen_sign_in_out_sign_in_successful,
                            InfoMessageView.Type.SUCCESS);
                    setResult(RESULT_OK, new Intent().putExtra(KEY_KIDS, responseBody.getKids()));
                    finish();
                }, ErrorsHandler.onError(self)));
    }

    private Request_GroupSiso groupSignInRequestBody() {
        final Request_GroupSiso request = new Request_GroupSiso();
        request.setKid_ids(Kid.getIds(kids));
        // When no room is selected, the request carries no section id.
        final Object selectedRoom = binding.roomLs.getSelectedItem();
        if (selectedRoom != null) {
            request.setSection_id(((Section) selectedRoom).getId());
        }
        request.setTime(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // siso_by is always the button text, whether a listed teacher or a typed name; siso_by_id
        // is added only when the tag holds a Teacher.
        request.setSiso_by(binding.signInByBtn.getText().toString());
        if (binding.signInByBtn.getTag() != null && binding.signInByBtn.getTag() instanceof Teacher) {
            request.setSiso_by_id(((Teacher) binding.signInByBtn.getTag()).getId());
        }
        return request;
    }
}
