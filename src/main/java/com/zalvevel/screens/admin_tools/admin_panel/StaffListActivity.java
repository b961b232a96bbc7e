/*
 * Lists the school's staff and opens the profile screen either to invite a new member or to edit
 * an existing one. The view model loads the list once and exposes it along with a loading flag,
 * and each time the list is emitted a fresh adapter is built over that same list. Results from the
 * profile screen come back through onActivityResult. An invite is appended through the view model,
 * while an edit or a deletion is applied to the adapter's list, so both paths change the list the
 * view model holds. Any such change sets RESULT_OK on this screen so its own caller can tell the
 * staff list changed.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextMessageDialog;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenStaffListBinding;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.screens.admin_tools.staff.StaffProfileActivity;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

@SuppressWarnings("Convert2MethodRef")
public class StaffListActivity extends BaseActivity {

   private ScreenStaffListBinding binding;
   private StaffListActivityVM viewModel;
   private ProgressDialog progressDialog;
   private StaffListAdapter staffAdapter;

   /**
    * These request codes tell onActivityResult whether the profile screen was opened to invite (no
    * teacher passed) or to edit a tapped teacher.
    */
   private final static int REQUEST_INVITE_STAFF = 1200;
   private final static int REQUEST_EDIT_STAFF = 1300;

   public static Intent getIntent(Context context) {
      return new Intent(context, StaffListActivity.class);
   }


   @Override
   protected void setUpViewBinding() {
      binding = ScreenStaffListBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The view model is scoped to this activity, so the fetched list survives configuration
      // changes and is not requested again.
      viewModel = ViewModelProviders.of(self).get(StaffListActivityVM.class);

      setUpViews();
   }

   @Override
   protected void onDestroy() {
      if (progressDialog != null) progressDialog.dismiss();
      super.onDestroy();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // The add button is only inflated when the PE flag is off; with it on, this screen offers no
      // way to start an invite.
      if (!UserDataStorage.isPeEnabled()) {
         getMenuInflater().inflate(R.menu.new_item_light, menu);
      }
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(@NonNull MenuItem item) {
      if (item.getItemId() == R.id.new_item) {
         // Synced staff can't be added here, so a message is shown instead of opening the profile
         // screen with a null teacher, which would put it in add mode.
         if (UserDataStorage.isSyncedWithProcare()) {
            TextMessageDialog.show(self, R.string.all_synced_with_procare);
         } else {
            startActivityForResult(StaffProfileActivity.getIntent(self, null), REQUEST_INVITE_STAFF);
         }
      }
      return super.onOptionsItemSelected(item);
   }


   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      if (resultCode == RESULT_OK) {
         if (requestCode == REQUEST_INVITE_STAFF) {
            // addTeacher appends to the live list and re-emits it, which rebuilds the adapter, so
            // the new row shows without a refetch.
            viewModel.addTeacher((Teacher) data.getSerializableExtra(StaffProfileActivity.KEY_TEACHER));
            setResult(RESULT_OK);
         } else if (requestCode == REQUEST_EDIT_STAFF) {
            if(staffAdapter != null) {
               staffAdapter.updateTeacher((Teacher) data.getSerializableExtra(StaffProfileActivity.KEY_TEACHER));
            }
         }
      } else if (requestCode == REQUEST_EDIT_STAFF && resultCode == StaffProfileActivity.RESULT_DELETED) {
         if(staffAdapter != null) {
            staffAdapter.deleteTeacher(data.getStringExtra(StaffProfileActivity.KEY_TEACHER_ID));
            setResult(RESULT_OK);
         }
      }
   }


   private void setUpViews() {
      setUpVmObservers();

      binding.recyclerView.setHasFixedSize(true);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
      binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
      binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
      binding.recyclerView.setIndexBarVisibility(false);
   }

   private void setUpVmObservers() {
      // One dialog instance is created here and toggled by the loading flag; onDestroy dismisses
      // it so it does not outlive the window.
      progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
      viewModel.getIsLoading().observe(this, isLoading -> {
         if (isLoading != null && isLoading) {
            progressDialog.show();
         } else {
            progressDialog.dismiss();
         }
      });


      viewModel.getTeachers().observe(self, staffList -> {
         if (staffList != null) {
             // Each emission builds a new adapter on the view model's list, so edits and
             // deletions applied through the adapter outlive it.
             staffAdapter = new StaffListAdapter(staffList, teacher -> {
               startActivityForResult(StaffProfileActivity.getIntent(self, teacher), REQUEST_EDIT_STAFF);
            });
            binding.recyclerView.setAdapter(staffAdapter);
         }
      });

   }

}
