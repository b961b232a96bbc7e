/*
 * Shows one staff member's profile form, used to add a teacher when no teacher extra is given, or
 * to edit or deactivate one. The injected teacher is handed to the view model, whose live data
 * drive the title, the deactivate button, the read-only fields, the progress dialogs and the
 * filled form. Saving validates the fields and passes their values to the view model, which
 * creates or edits depending on the mode; deactivation goes through a confirmation dialog. Each
 * successful request comes back through an observer that sets the result, either the teacher or
 * its id, and finishes the screen so the list screen can apply the change.
 */
package com.zalvevel.screens.admin_tools.staff;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.EntityConfirmationDialog;
import com.zalvevel.databinding.ScreenStaffProfileBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

public class StaffProfileActivity extends BaseActivity implements EntityConfirmationDialog.Listener {
   public static final String KEY_TEACHER = "keyTeacher";
   public static final String KEY_TEACHER_ID = "keyTeacherId";
   /**
    * Custom result code for a deactivation, checked by the list screen alongside its edit request
    * code; because it differs from RESULT_OK, the caller can tell a removal from an update.
    */
   public static final int RESULT_DELETED = 9999;

   private ScreenStaffProfileBinding binding;
   private StaffProfileActivityVM viewModel;
   private ProgressDialog creatingProgressDialog;
   private ProgressDialog editingProgressDialog;
   private ProgressDialog deletingProgressDialog;

   public static Intent getIntent(Context context, Teacher teacher) {
      // A null teacher still adds the extra with a null value, which leaves the injected field
      // null and puts the screen in add mode.
      return new Intent(context, StaffProfileActivity.class).putExtra(KEY_TEACHER, teacher);
   }

   @InjectExtra(KEY_TEACHER) Teacher teacher;

   @Override
   protected void setUpViewBinding() {
      binding = ScreenStaffProfileBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      viewModel = ViewModelProviders.of(self).get(StaffProfileActivityVM.class);
      // init must run before setUpViews, which registers the observers and calls isLoggedInStaff,
      // because init sets the mode and the sync flag those observers read.
      viewModel.init(teacher);

      setUpViews();
   }

   @Override
   protected void onDestroy() {
      if (creatingProgressDialog != null) creatingProgressDialog.dismiss();
      if (editingProgressDialog != null) editingProgressDialog.dismiss();
      if (deletingProgressDialog != null) deletingProgressDialog.dismiss();
      super.onDestroy();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.save, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(@NonNull MenuItem item) {
      if (item.getItemId() == R.id.menu_save) {
         SoftKeyboardHelper.hide(binding.staffNameLet);

         if (fieldsValid()) {
           // When no room is selected, an empty string is sent as the section id rather than null.
           // When any field is invalid nothing is sent, and the errors stay shown on the fields.
           viewModel.processTeacher(binding.staffNameLet.getText(),
                   binding.emailLet.getText(),
                   binding.phoneLet.getText(),
                   (binding.roomLs.getSelectedItem() == null) ? "" : ((Section) binding.roomLs.getSelectedItem()).getId(),
                   binding.isAdminCheckbox.isChecked());
         }
      }

      return super.onOptionsItemSelected(item);
   }


   @Override
   public void entityConfirmed(EntityConfirmationDialog.Target target, String entityId) {
      // Only the deactivate target is handled, and the entity id from the dialog is not used
      // because the view model deletes by its own teacher's id.
      if (target == EntityConfirmationDialog.Target.DEACTIVATE_STAFF) {
         viewModel.deactivateTeacher();
      }
   }

   private void setUpViews() {
      // On the signed-in user's own profile, the admin checkbox and its label are disabled, so
      // that user's admin flag can't be changed here.
      if (viewModel.isLoggedInStaff(teacher)) {
         binding.isAdminLabelTv.setEnabled(false);
         binding.isAdminCheckbox.setEnabled(false);
      }

      // With PE on, name, email and phone become read-only while the room and admin flag stay
      // editable; Procare sync, handled below, also locks the room.
      if (UserDataStorage.isPeEnabled()) {
         binding.staffNameLet.setEditable(false);
         binding.emailLet.setEditable(false);
         binding.phoneLet.setEditable(false);
      }

      ArrayList<Section> sections = UserDataStorage.getSections();
      // The room list is set before the observers are registered, so fillTeacherData has a list to
      // select a position in.
      binding.roomLs.setAdapter(sections);

      binding.deactivateBtn.setOnClickListener(view -> {
         EntityConfirmationDialog.show(self, EntityConfirmationDialog.Target.DEACTIVATE_STAFF, null, null);
      });

      setUpVmObservers();
   }

   private void setUpVmObservers() {
      creatingProgressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
      viewModel.getIsCreating().observe(self, isCreating -> {
         if (isCreating != null && isCreating) {
            creatingProgressDialog.show();
         } else {
            creatingProgressDialog.dismiss();
         }
      });

      editingProgressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_updating);
      viewModel.getIsEditing().observe(self, isEditing -> {
         if (isEditing != null && isEditing) {
            editingProgressDialog.show();
         } else {
            editingProgressDialog.dismiss();
         }
      });

      deletingProgressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_deleting);
      viewModel.getIsDeleting().observe(self, isDeleting -> {
         if (isDeleting != null && isDeleting) {
            deletingProgressDialog.show();
         } else {
            deletingProgressDialog.dismiss();
         }
      });


      // Fires with the teacher from init; in add mode the value is null, so the empty form is left
      // as is.
      viewModel.getTeacher().observe(self, teacher -> {
         if (teacher != null) {
            fillTeacherData(teacher);
         }
      });

      viewModel.getIsInEditMode().observe(self, isInEditMode -> {
         if (isInEditMode != null) {
            setToolbarTitle(getString(isInEditMode ? R.string.screen_invite_staff_edit_staff : R.string.screen_invite_staff_add_staff));
            binding.deactivateBtnLayout.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
         }
      });

      viewModel.getIsProcareSyncOn().observe(self, isSyncOn -> {
         if (isSyncOn != null && isSyncOn) {
            binding.staffNameLet.setEditable(false);
            binding.emailLet.setEditable(false);
            binding.phoneLet.setEditable(false);
            binding.roomLs.setEditable(false);
         }
      });

      // Created and edited results both return the server's teacher under KEY_TEACHER, and the
      // list screen tells them apart by its request code.
      viewModel.getCreatedTeacher().observe(self, createdTeacher -> {
         if (createdTeacher != null) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_TEACHER, createdTeacher));
            finish();
         }
      });

      viewModel.getEditedTeacher().observe(self, editedTeacher -> {
         if (editedTeacher != null) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_TEACHER, editedTeacher));
            finish();
         }
      });

      // An empty id is ignored, so only an actual deletion finishes the screen with
      // RESULT_DELETED.
      viewModel.getDeletedTeacherId().observe(self, deletedTeacherId -> {
         if (!TextUtils.isEmpty(deletedTeacherId)) {
            setResult(RESULT_DELETED, new Intent().putExtra(KEY_TEACHER_ID, deletedTeacherId));
            finish();
         }
      });
   }

   /**
    * @return True if all fields are entered correctly
    */
   private boolean fieldsValid() {
      // Every check runs even after one fails, so all invalid fields show their errors at once
      // instead of only the first one.
      boolean fieldsValid = true;

      // Can't be empty.
      if (!FieldValidators.notEmpty(binding.staffNameLet)) {
         fieldsValid = false;
         binding.staffNameLet.setError(getString(R.string.validation_enter_name));
      }

      if (!FieldValidators.emailOptional(binding.emailLet)) {
         fieldsValid = false;
         binding.emailLet.setError(getString(R.string.validation_incorrect_email));
      }

      if (!FieldValidators.phoneOptional(binding.phoneLet)) {
         fieldsValid = false;
         binding.phoneLet.setError(getString(R.string.validation_incorrect_phone));
      }

      return fieldsValid;
   }


   private void fillTeacherData(final @NonNull Teacher teacher) {
      binding.staffNameLet.setText(teacher.getName());
      binding.emailLet.setText(teacher.getEmail());
      binding.phoneLet.setText(teacher.getPhone());
      // The room is chosen by a linear search for the matching section id; if that id is empty,
      // the stored list is empty, or no section matches, the spinner keeps its current selection.
      if (!TextUtils.isEmpty(teacher.getSection_id())) {
         final List<Section> sections = UserDataStorage.getSections();

         if (!CollectionsHelper.isEmpty(sections)) {
            final int sectionsSize = sections.size();
            for (int i = 0; i < sectionsSize; i++) {
               if (teacher.getSection_id().equals(sections.get(i).getId())) {
                  binding.roomLs.setSelection(i);
                  break;
               }
            }
         }
      }
      binding.isAdminCheckbox.setChecked(teacher.getIs_admin());
   }
}
