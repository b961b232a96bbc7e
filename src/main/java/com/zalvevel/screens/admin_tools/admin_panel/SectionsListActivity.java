/*
 * Admin screen listing sections, where users with section write permission can add, rename and
 * delete them. Each action is a round trip. A dialog or popup collects input, and a listener
 * callback on this activity forwards it to SectionsListActivityVM. The view model calls the
 * server, and its LiveData results are observed here to update SectionsAdapter and to show or hide
 * a progress dialog. The adapter starts from the sections in UserDataStorage and afterwards
 * changes only through those observed results.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.EntityConfirmationDialog;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.base.TextMessageDialog;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenSectionsListBinding;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class SectionsListActivity extends BaseActivity implements EntityConfirmationDialog.Listener, TextFieldDialog.Listener, EditSectionDialog.Listener {

    private ScreenSectionsListBinding binding;

    private SectionsListActivityVM viewModel;
    private ProgressDialog creating;
    private ProgressDialog updating;
    private ProgressDialog deleting;

    private SectionsAdapter adapter;

    public static Intent getIntent(Context context){
        return new Intent(context, SectionsListActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenSectionsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity through ViewModelProviders, so a request started before
        // recreation still reports into the same LiveData, which is observed again on each
        // onCreate.
        viewModel = ViewModelProviders.of(self).get(SectionsListActivityVM.class);

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // The three progress dialogs are dismissed here so none is left showing after the activity
        // is destroyed.
        if (creating != null) creating.dismiss();
        if (updating != null) updating.dismiss();
        if (deleting != null) deleting.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The add item is inflated only for users with section write permission; others get an
        // empty menu.
        if(UserDataStorage.hasWritePermission(Permissions.Name.SECTIONS))
            getMenuInflater().inflate(R.menu.new_item_light, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.new_item){

            // The entered name comes back through onNewTextValue.
            TextFieldDialog.show(self, TextFieldDialog.Target.NEW_SECTION);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewTextValue(TextFieldDialog.Target target, String value) {
        // Other dialog targets are ignored by this screen.
        if (target == TextFieldDialog.Target.NEW_SECTION) {
            viewModel.createSection(value);
        }
    }

    @Override
    public void shouldEditSection(Section editedSection) {
        viewModel.editSection(editedSection);
    }

    @Override
    public void entityConfirmed(EntityConfirmationDialog.Target target, String sectionId) {
        // The id given to EntityConfirmationDialog in deleteSectionSelected comes back here once
        // the user confirms.
        if (target == EntityConfirmationDialog.Target.DELETE_SECTION) {
            viewModel.deleteSection(sectionId);
        }
    }

    /**
     * Observers are registered before the adapter is assigned, which is why each result observer
     * checks adapter for null.
     */
    private void setUpViews(){
        setUpVmObservers();

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));

        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        // Row separators come from this decoration, as SectionsAdapter hides each row's own
        // separator.
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));

        binding.recyclerView.setIndexBarVisibility(false);

        SectionsAdapter.Listener listener = new SectionsAdapter.Listener() {

            @Override
            public void editSectionsSelected(Section section) {
                // The edited section comes back through shouldEditSection.
                EditSectionDialog.show(self, section);
            }

            @Override
            public void deleteSectionSelected(Section section) {
                EntityConfirmationDialog.show(self, EntityConfirmationDialog.Target.DELETE_SECTION, section.getName(), section.getId());
            }

            @Override
            public void groupEntityClicked() {
                TextMessageDialog.show(self, R.string.all_room_linked_with_corporate);
            }
        };

        // The same write permission that controls the add item also decides whether rows react to
        // taps.
        adapter = new SectionsAdapter(UserDataStorage.getSections(), listener, UserDataStorage.hasWritePermission(Permissions.Name.SECTIONS));
        binding.recyclerView.setAdapter(adapter);
    }

    private void setUpVmObservers(){
        // Creating
        creating = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
        // A null value, as before any request, counts as false and hides the dialog; the two
        // observers below follow the same rule.
        viewModel.getIsCreating().observe(this, isLoading -> {
            if((isLoading != null) && isLoading) {
                creating.show();
                return;
            }
            creating.dismiss();
        });

        // Updating
        updating = ProgressDialogsHelper.create(self, R.string.progress_dialogs_updating);
        viewModel.getIsEditing().observe(this, isLoading -> {
            if((isLoading != null) && isLoading) {
                updating.show();
                return;
            }
            updating.dismiss();
        });

        // Deleting
        deleting = ProgressDialogsHelper.create(self, R.string.progress_dialogs_deleting);
        viewModel.getIsDeleting().observe(this, isLoading -> {
            if((isLoading != null) && isLoading) {
                deleting.show();
                return;
            }
            deleting.dismiss();
        });

        // On section created
        // A section created before this activity was recreated is already in UserDataStorage,
        // so the value redelivered on re-observing is skipped.
        final Section alreadyStored = viewModel.getOnSectionCreate().getValue();
        viewModel.getOnSectionCreate().observe(self, section -> {
            if(section != null && section != alreadyStored && adapter != null)
                adapter.addSection(section);
        });

        // On section edited
        viewModel.getOnSectionEdit().observe(self, section -> {
            // If the last edit is delivered again after recreation, updateSection just replaces
            // the row again at the same index.
            if(section != null && adapter != null)
                adapter.updateSection(section);
        });

        // On section deleted
        viewModel.getOnSectionDelete().observe(self, sectionId -> {
            // Empty or null ids are ignored. An id that is no longer in the adapter's list, such
            // as one delivered again after recreation, makes deleteSection do nothing.
            if(!TextUtils.isEmpty(sectionId) && adapter != null)
                adapter.deleteSection(sectionId);
        });
    }

}
