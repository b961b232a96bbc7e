/*
 * Signs a group of kids out, or, with "different room" checked, transfers them to the selected
 * room, then returns the server's updated kids under KEY_KIDS with RESULT_OK. The kids come from
 * the "keyKids" extra. The shared view model's sections fill the room selector, which shows only
 * while the checkbox is checked. One request builder serves both paths and adds a section id only
 * for a transfer. The signer comes from the "sign out by" button's text and Teacher tag. After a
 * plain sign-out, the kids' reminders are also removed.
 */
package com.zalvevel.screens.attendance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenAttendanceSignOutBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.request_body_models.Request_GroupSiso;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SingleClickListener;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttendanceSignOutActivity extends BaseActivity implements SisoByNameDialog.Listener {

    public static final String KEY_KIDS = "keyKids";
    private ScreenAttendanceSignOutBinding binding;
    /**
     * Package-private so the ExtraInjector can fill it; it feeds the student images, the request
     * kid ids and the reminder removal.
     */
    ArrayList<Kid> kids;
    private Calendar calendar;
    private AttendanceActivitySharedVM viewModel;

    //starters
    public static Intent getIntent(final Context context, final ArrayList<Kid> kids) {
        final Intent intent = new Intent(context, AttendanceSignOutActivity.class);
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
        binding = ScreenAttendanceSignOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onNameSelected(String name) {
        binding.signOutByBtn.setText(name);
        // A typed name replaces the teacher, so the tag is cleared and only the siso_by text is
        // sent.
        binding.signOutByBtn.setTag(null);
    }

    private void setUpViews() {
        binding.studentImagesLayout.setKids(kids);

        calendar = Calendar.getInstance();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        // The checkbox only toggles the room list and the button label; the click handler reads
        // the same state to choose between transfer and sign-out.
        binding.differentRoomCheck.setOnCheckedChangeListener((button, isChecked) -> {
            binding.roomLs.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            binding.signOutBtn.setText(isChecked ? R.string.screen_attendance_sign_out_transfer_students
                    : R.string.screen_attendance_sign_out_sign_out_students);
        });

        // Defaults the signer to the logged-in user's teacher with a Teacher tag; with no user,
        // this code sets neither text nor tag.
        if (UserDataStorage.getUser() != null) {
            binding.signOutByBtn.setText(UserDataStorage.getUser().getTeacher().getName());
            binding.signOutByBtn.setTag(UserDataStorage.getUser().getTeacher());
        }
        binding.signOutByBtn.setOnClickListener(view -> showSelectTeacherDialog());
        binding.signOutBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (binding.differentRoomCheck.isChecked()) transferKids();
                else signOutKids();
            }
        });
        setUpGestureNavInsetsListener(binding.getRoot());
        setUpVmObservers();
    }

    private void setUpVmObservers() {
        viewModel.getSections().observe(self, this::setUpRoomSelection);
    }

    private void setUpRoomSelection(List<Section> sections) {
        // Unlike sign-in, no room is preselected here.
        binding.roomLs.setAdapter(sections);
    }

    // logic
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
            // "Other" is appended last, so 2 school teachers give indices 0–1 as teachers and
            // index 2 as the free-name dialog.
            if (which < teachers.size() - 1) {
                binding.signOutByBtn.setText(teachers.get(which).getName());
                binding.signOutByBtn.setTag(teachers.get(which));
            } else {
                showInputNameDialog();
            }
            dialog.cancel();
        }).show();
    }

    private void showInputNameDialog() {
        // false gives the name dialog its sign-out title.
        SisoByNameDialog.show(this, false);
    }

    //network
    private void signOutKids() {
        final ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_updating);
        // The progress dialog is dismissed in doFinally, so it closes on success and on error
        // alike.
        disposables.add(SisoApi.Creator.kidsGroupSignout(groupSignoutRequestBody(false))
                .doFinally(progressDialog::dismiss)
                .subscribe(responseBody -> {
                    ToastsHelper.showCustom(self, R.string.screen_sign_in_out_sign_out_successful,
                            InfoMessageView.Type.SUCCESS);
                    setResult(RESULT_OK, new Intent().putExtra(KEY_KIDS, responseBody.getKids()));
                    finish();
                    // Runs after finish(), which only schedules the close, so reminders for these
                    // kids are still dropped, but only after a successful plain sign-out, not a
                    // transfer.
                    RemindersHelper.getInstance().removeByKid(kids);
                }, ErrorsHandler.onError(self)));
    }

    private void transferKids() {
        final ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_updating);
        disposables.add(SisoApi.Creator.kidsGroupTransfer(groupSignoutRequestBody(true))
                .doFinally(progressDialog::dismiss)
                .subscribe(responseBody -> {
                    ToastsHelper.showCustom(self, R.string.screen_attendance_transfer_complete,
                            InfoMessageView.Type.SUCCESS);
                    setResult(RESULT_OK, new Intent().putExtra(KEY_KIDS, responseBody.getKids()));
                    finish();
                }, ErrorsHandler.onError(self)));
    }

    private Request_GroupSiso groupSignoutRequestBody(final boolean forTransferring) {
        final Request_GroupSiso request = new Request_GroupSiso();
        request.setKid_ids(Kid.getIds(kids));
        // Section id is sent only for transfers; a plain sign-out carries kid ids, signer and
        // time.
        if (forTransferring) {
            final Object selectedRoom = binding.roomLs.getSelectedItem();
            if (selectedRoom != null) {
                request.setSection_id(((Section) selectedRoom).getId());
            }
        }
        request.setSiso_by(binding.signOutByBtn.getText().toString());
        // siso_by_id is set only when the tag holds a Teacher, meaning a listed teacher or the
        // default user, never a typed name.
        if (binding.signOutByBtn.getTag() != null && binding.signOutByBtn.getTag() instanceof Teacher) {
            request.setSiso_by_id(((Teacher) binding.signOutByBtn.getTag()).getId());
        }
        // Time is read from the shared Calendar when the request is built.
        request.setTime(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        return request;
    }
}
