/*
 * Details screen for one family, titled with the family name and showing two lists: parents and
 * pick-up carers. Both lists come from the kid's full profile, loaded by FamilyDetailsActivityVM.
 * Tapping a row opens ParentCarerActivity to edit that person. When the user's school enables
 * parent admin, two buttons open it to add a parent or a carer instead. Results come back through
 * onActivityResult and go to the view model, whose LiveData updates the adapters; a progress
 * dialog follows the loading flag.
 */
package com.zalvevel.screens.family_list.details;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenFamilyDetailsBinding;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class FamilyDetailsActivity extends BaseActivity {
    private static final String KEY_KID_ID = "kidId";
    private static final String KEY_FAMILY_NAME = "familyName";

    /**
     * These request codes tell onActivityResult which list and which action a returned person
     * belongs to.
     */
    private static final int REQUEST_EDIT_CARER = 101;
    private static final int REQUEST_EDIT_PARENT = 102;
    private static final int REQUEST_ADD_PARENT = 103;
    private static final int REQUEST_ADD_CARER = 104;

    private ScreenFamilyDetailsBinding binding;

    private FamilyDetailsActivityVM viewModel;

    /**
     * Assigned from the launch extras by the injector. It keys the profile load and both add
     * flows.
     */
    String kidId;

    String familyName;

    private CarersListAdapter parentsListAdapter;
    private CarersListAdapter carersListAdapter;

    private ProgressDialog progress;

    /**
     * Both extras are required; the injector throws if either is missing.
     */
    public static Intent getIntent(Context context, String kidId, String familyName) {
        return new Intent(context, FamilyDetailsActivity.class)
                .putExtra(KEY_KID_ID, kidId)
                .putExtra(KEY_FAMILY_NAME, familyName);
    }


    @Override
    protected void setUpViewBinding() {
        ScreenFamilyDetailsBinding mainBinding = ScreenFamilyDetailsBinding.inflate(getLayoutInflater());
        setContentView((binding = mainBinding).getRoot());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(FamilyDetailsActivityVM.class);

        // The view model loads only while it holds no kid, so recreating the activity with the
        // retained view model does not refetch.
        viewModel.init(kidId);

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity window.
        if (progress != null) progress.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing. On RESULT_OK, data is expected to carry the person
        // under "keyCarer" and, for edits, the ResultType under "keyResultType".
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_EDIT_CARER:
                viewModel.onCarerEdited((CarerFull) data.getExtras().getSerializable("keyCarer"), (ParentCarerActivity.ResultType) data.getSerializableExtra("keyResultType"));
                break;

            case REQUEST_EDIT_PARENT:
                viewModel.onParentEdited((CarerFull) data.getExtras().getSerializable("keyCarer"), (ParentCarerActivity.ResultType) data.getSerializableExtra("keyResultType"));
                break;

            case REQUEST_ADD_CARER:
                viewModel.onCarerAdded((CarerFull) data.getExtras().getSerializable("keyCarer"));
                break;

            case REQUEST_ADD_PARENT:
                viewModel.onParentAdded((CarerFull) data.getExtras().getSerializable("keyCarer"));
                break;
        }
    }

    private void setUpViews() {
        // Reuses the list screen's name format so the title reads like the family's row.
        setTitle(getString(R.string.screen_family_list_name, familyName));

        // The add buttons are only made visible here. When editing is off they keep the visibility
        // set by the layout.
        if (isCanEdit()) {
            binding.addParentBtn.setVisibility(View.VISIBLE);
            binding.addCarerBtn.setVisibility(View.VISIBLE);

            binding.addParentBtn.setOnClickListener(v -> {
                // Adding passes a null carer together with the kid id. The edit flows below pass
                // the carer with a null kid id.
                self.startActivityForResult(ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PARENT, null, kidId), REQUEST_ADD_PARENT);
            });

            binding.addCarerBtn.setOnClickListener(v -> {
                self.startActivityForResult(ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PICKUP, null, kidId), REQUEST_ADD_CARER);
            });
        }

        setRecyclerView(binding.parentsList);
        setRecyclerView(binding.pickUpList);

        // Null is skipped until the profile has loaded. The first non-null emission creates the
        // adapter and its click handler, and later ones only swap the list.
        viewModel.getCarers().observe(self, carers -> {
            if (carers == null) return;
            if (binding.pickUpList.getAdapter() == null) {
                carersListAdapter = new CarersListAdapter(carers);
                carersListAdapter.setOnItemClickListener(carer -> {
                    self.startActivityForResult(ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PICKUP, carer, null), REQUEST_EDIT_CARER);
                });
                binding.pickUpList.setAdapter(carersListAdapter);
            } else {
                carersListAdapter.setCarers(carers);
            }
        });

        // Same pattern for parents, with edits reported under REQUEST_EDIT_PARENT.
        viewModel.getParents().observe(self, carers -> {
            if (carers == null) return;
            if (binding.parentsList.getAdapter() == null) {
                parentsListAdapter = new CarersListAdapter(carers);
                parentsListAdapter.setOnItemClickListener(carer -> {
                    self.startActivityForResult(ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PARENT, carer, null), REQUEST_EDIT_PARENT);
                });
                binding.parentsList.setAdapter(parentsListAdapter);
            } else {
                parentsListAdapter.setCarers(carers);
            }
        });

        // Created before isLoading is observed because the observer dereferences progress. The
        // flag can already be true, since init started the load.
        progress = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        viewModel.getIsLoading().observe(this, isLoading -> {
            // Null counts as not loading, so the dialog is cancelled.
            if (isLoading != null && isLoading) {
                progress.show();
            } else {
                progress.cancel();
            }
        });
    }

    /**
     * Each link is null-checked before the final Boolean is unboxed. Any missing piece, or a false
     * flag, means no editing.
     */
    private Boolean isCanEdit() {
        User user = UserDataStorage.getUser();
        return user != null
                && user.getCurrent_school() != null
                && user.getCurrent_school().getEnable_parent_admin() != null
                && user.getCurrent_school().getEnable_parent_admin();
    }


    /**
     * Both lists share this vertical layout with separators, and nested scrolling is turned off on
     * each.
     */
    private void setRecyclerView(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(self, RecyclerView.VERTICAL, false));
        list.addItemDecoration(new SeparatorItemDecoration(self));
        list.setNestedScrollingEnabled(false);
    }
}
