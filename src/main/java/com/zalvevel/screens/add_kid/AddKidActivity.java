/*
 * Lets a user type a kid's name, see matching existing kids as they type, and create a new kid
 * from that same text in the room chosen from a spinner. Each keystroke goes to the view model as
 * the filter query; the Done key or the add button checks that query and asks the view model to
 * create the kid. LiveData observers drive three progress dialogs, the room spinner and the kid
 * list. Row actions either open the edit and parent screens for a result or ask the view model to
 * delete a kid. Each create, edit, delete or parent add sets RESULT_OK for the screen that started
 * this one.
 */
package com.zalvevel.screens.add_kid;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenAddKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.edit_kid_profile.EditKidProfileActivity;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.Trace;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AddKidActivity extends BaseActivity implements TextFieldDialog.Listener {

    /**
     * The two request codes tell onActivityResult which of the two screens started for a result
     * has returned.
     */
    private static final int REQUEST_ADD_PARENT = 101;
    private static final int REQUEST_EDIT_KID = 102;

    private AddKidFilterAdapter adapter;
    private ScreenAddKidBinding binding;
    private AddKidActivityVM viewModel;
    /**
     * One dialog per view model flag (loading, creating, deleting); all three are created in
     * setUpVmObservers and dismissed in onDestroy.
     */
    private ProgressDialog progressLoadingDialog;
    private ProgressDialog progressCreatingDialog;
    private ProgressDialog progressDeletingDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, AddKidActivity.class);
    }

    /* Lifecycle methods ************************************************************************/

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAddKidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Trace
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AddKidActivityVM.class);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Each dialog is null until setUpVmObservers has run, hence the checks.
        if (progressLoadingDialog != null) progressLoadingDialog.dismiss();
        if (progressCreatingDialog != null) progressCreatingDialog.dismiss();
        if (progressDeletingDialog != null) progressDeletingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, the request code decides the case: a parent was added, or a kid was
        // edited. For an edit, the result data must carry the updated Kid under "keyKid".
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_PARENT) {
                notifyParentAdded();
                viewModel.onParentAdded();
            } else if (requestCode == REQUEST_EDIT_KID) {
                notifyKidEdited();
                viewModel.kidEdited((Kid) data.getSerializableExtra("keyKid"));
            }
        } else if (resultCode == EditKidProfileActivity.RESULT_KID_DELETED
                && requestCode == REQUEST_EDIT_KID) {
            notifyKidDeleted();
            viewModel.kidDeleted((Kid) data.getSerializableExtra("keyKid"));
        }
    }

    @Override
    public void onNewTextValue(TextFieldDialog.Target target, String value) {
        // Only the new-section target is handled; values for any other target are ignored.
        if (target == TextFieldDialog.Target.NEW_SECTION) {
            viewModel.createNewSection(value);
        }
    }

    /* SetUp UI ***************************************************************************/

    private void setUpViews() {
        setUpRecyclerView();
        setUpSearchViews();
        setOnClickListeners();
        setUpVmObservers();
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(
                new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        adapter = new AddKidFilterAdapter();
        adapter.setClickListener(new AddKidFilterAdapter.OnItemClickListener() {
            @Override
            public void onParentViewClick(Kid kid) {
                viewModel.onParentAddRequest(kid);
            }

            @Override
            public void onDeleteKidClick(Kid kid) {
                viewModel.deleteKid(kid);
            }

            @Override
            public void onKidClick(Kid kid) {
                // The edit screen is started for a result so that onActivityResult can apply the
                // edit or the deletion to this list.
                startActivityForResult(EditKidProfileActivity.getIntent(self, kid), REQUEST_EDIT_KID);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void setUpSearchViews() {
        // The search field takes focus at once, since the same text serves as both the filter and
        // the new kid's name.
        binding.searchEt.requestFocus();
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter query is pushed on every change, including when notifyKidCreated
                // clears the field, which resets the filter to an empty string.
                viewModel.onFilterQueryTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // On Done with a valid name, creation starts, the keyboard hides and the action is
            // consumed. With an invalid name, isNameValid has already shown a warning; the
            // keyboard hides and false lets the default IME handling go on.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isNameValid()) {
                    viewModel.createNewKid();
                    SoftKeyboardHelper.hide(binding.searchEt);
                    return true;
                }
                SoftKeyboardHelper.hide(binding.searchEt);
            }
            return false;
        });
    }

    private void setOnClickListeners() {
        binding.addKidBtn.setOnClickListener(v -> {
            if (isNameValid()) {
                viewModel.createNewKid();
            }
            // The keyboard is hidden whether or not the name passed validation.
            SoftKeyboardHelper.hide(binding.addKidBtn);
        });
        binding.roomsSpinner.setOnSelectedItemListener((item, position) -> {
            // The cast relies on the spinner holding IconSpinnerItem entries, which the sections
            // observer supplies with the section id as the key.
            IconSpinnerItem currentValue = (IconSpinnerItem) item;
            viewModel.onRoomSelected(currentValue.getKey());
        });

        // Only users with write permission on sections get the spinner button that opens the
        // new-room dialog; its text comes back through onNewTextValue. For everyone else the
        // button is hidden.
        if (UserDataStorage.hasWritePermission(Permissions.Name.SECTIONS)) {
            binding.roomsSpinner.setButtonClickListener(() -> {
                TextFieldDialog.show(self, TextFieldDialog.Target.NEW_SECTION);
            });
        } else {
            binding.roomsSpinner.setBtnVisibility(false);
        }
    }

    private void setUpVmObservers() {
        progressLoadingDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        // A null flag counts as false; cancel also dismisses the dialog.
        viewModel.getIsLoading().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                progressLoadingDialog.show();
            } else {
                progressLoadingDialog.cancel();
            }
        });

        progressCreatingDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
        viewModel.getIsCreating().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                progressCreatingDialog.show();
            } else {
                progressCreatingDialog.cancel();
            }
        });

        progressDeletingDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_deleting);
        viewModel.getIsDeleting().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                progressDeletingDialog.show();
            } else {
                progressDeletingDialog.cancel();
            }
        });

        // The pair carries the section list and the id to select. The adapter is set before the
        // selection so that the id can be found among the items.
        viewModel.getSectionsPair().observe(this, sectionsPair -> {
            ArrayList<Section> sections = sectionsPair.getFirst();
            String selectedId = sectionsPair.getSecond();
            if (sections != null) {
                // No scheduler is given, so this mapping runs synchronously on the main thread.
                // The disposable is still tracked so it is released with the activity.
                disposables.add(Observable.fromIterable(sections)
                        .map(section -> new IconSpinnerItem(section.getId(), section.getName()))
                        .toList()
                        .subscribe(spinnerItems -> {
                            binding.roomsSpinner.setAdapter(spinnerItems);
                            binding.roomsSpinner.setSelection(selectedId);
                        }));
            }
        });

        viewModel.getFilteredKids().observe(this, kids -> {
            if (kids != null) {
                adapter.replaceAll(kids);
                // Each new filter result scrolls back to the top so the first matches are visible.
                binding.recyclerView.scrollToPosition(0);
            }
        });

        // notifyKidCreated clears the search field, and through the text watcher that also clears
        // the filter.
        viewModel.getCreatedKid().observe(this, kid -> {
            if (kid != null) {
                notifyKidCreated();
            }
        });
        viewModel.getKidAddingParent().observe(this, kid -> {
            if (kid != null) {
                // Opens the parent screen in the parent role for this kid's id; a RESULT_OK return
                // is routed to viewModel.onParentAdded.
                startActivityForResult(ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PARENT, null, kid.getId()), REQUEST_ADD_PARENT);
            }
        });
        viewModel.getUpdatedKid().observe(this, kid -> {
            if (kid != null) {
                adapter.replace(kid);
            }
        });

        // A deletion from a row here shows a success toast with the kid's name, then goes through
        // the same viewModel.kidDeleted path that a deletion reported by the edit screen uses.
        viewModel.getKidDeleted().observeEvent(self, kid -> {
            if (kid != null) {
                String message = getString(R.string.screen_edit_kid_removed, kid.getName());
                ToastsHelper.showCustom(self, message, InfoMessageView.Type.SUCCESS);
                viewModel.kidDeleted(kid);
                notifyKidDeleted();
            }
        });
    }

    /* Validation *************************************************************************/

    private boolean isNameValid() {
        // Validation reads the view model's filter query, not the field text. Whitespace-only
        // input such as "  " trims to empty and shows the warning instead.
        String name = viewModel.getFilterQuery().getValue();
        if (name != null && !name.trim().isEmpty()) {
            return true;
        } else {
            new InfoMessageView.Builder(self)
                    .setMessageText(getString(R.string.validation_enter_student_name))
                    .setType(InfoMessageView.Type.WARNING)
                    .show();
            return false;
        }
    }

    /* Notify to previous screen ****************************************************************/

    private void notifyKidCreated() {
        // Clearing the field after a create leaves it empty for the next name.
        setResult(RESULT_OK);
        binding.searchEt.setText("");
    }

    private void notifyKidEdited() {
        setResult(RESULT_OK);
    }

    /**
     * The notify methods only set the result; calling them more than once changes nothing, and the
     * caller sees the result only when this screen finishes.
     */
    private void notifyKidDeleted() {
        setResult(RESULT_OK);
    }

    private void notifyParentAdded() {
        setResult(RESULT_OK);
    }
}
