/*
 * Runs the kid search screen: the user types a query, submits it from the keyboard's search
 * action, and sees paged results that open a kid's profile when tapped. The activity forwards
 * input events to KidsSearchActivityVM. It draws that view model's LiveData: the loading flag,
 * content visibility, clear-button visibility and the kids holder. Paging flows the other way,
 * since the list adapter calls loadMoreResults when its last row binds. A kid edited on the
 * profile screen comes back through onActivityResult and is swapped into the current results.
 */
package com.zalvevel.screens.kids_list;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenKidSearchBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.kid_profile.KidProfileActivity;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;

public class KidsSearchActivity extends BaseActivity {

    private static final int MIN_SEARCH_CHARS_COUNT = 3;
    /**
     * Request code passed to startActivityForResult for the profile screen and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_KID_PROFILE = 1010;
    private KidsSearchActivityVM viewModel;
    private ScreenKidSearchBinding binding;
    private ProgressDialog progressDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, KidsSearchActivity.class);
    }

    @Override protected void setUpViewBinding() {
        binding = ScreenKidSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is obtained before the views are set up, since their listeners call into
        // it. Observers are attached last, so the first values they receive land on views that are
        // already configured.
        viewModel = ViewModelProviders.of(this).get(KidsSearchActivityVM.class);
        setUpViews();
        setUpVmObservers();
    }

    @Override protected void onDestroy() {
        // The dialog may still be showing if the activity ends during a load. Dismissing it here
        // keeps it from outliving the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful profile result is used. The edited kid comes back as a Serializable
        // extra under "keyKid" and replaces its copy in the results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_KID_PROFILE:
                    if (data.getExtras() != null) {
                        Kid updatedKid = (Kid) data.getExtras().getSerializable("keyKid");
                        viewModel.onKidUpdate(updatedKid);
                    }
                    break;
            }
        }
    }

    private void setUpViews() {
        setUpSearchViews();
        setUpRecyclerView();

        binding.clearSearchBtn.setOnClickListener(v -> {
            // Clearing empties the field, drops focus and hides the keyboard, then tells the view
            // model, which hides the results and the clear button.
            binding.searchEt.setText(null);
            binding.searchEt.clearFocus();
            SoftKeyboardHelper.hide(binding.searchEt);
            viewModel.onClearSearch();
        });
    }

    private void setUpSearchViews() {
        // Focus the search field and show the keyboard once the layout is ready
        binding.searchEt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                binding.searchEt.requestFocus();
                SoftKeyboardHelper.show(binding.searchEt);
                binding.searchEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit only reports the trimmed text, which toggles the clear button, and
                // resets any minimum-length error styling. No search runs until the search action
                // fires.
                viewModel.onKeystroke(s.toString().trim());
                binding.searchLayout.setBackgroundResource(R.drawable.labeled_container_background_disabled);
                binding.searchMinCharactersErrorTv.setVisibility(View.GONE);
            }

            @Override public void afterTextChanged(Editable s) {}
        });

        // Returns true only when a search starts. A query that is too short shows the error and
        // returns false, so the action is not consumed. With MIN_SEARCH_CHARS_COUNT at 3, "ab"
        // fails and " abc " passes after trimming.
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (isValidSearchQuery()) {
                    viewModel.onSearch(binding.searchEt.getText().toString().trim());
                    SoftKeyboardHelper.hide(binding.searchEt);
                    return true;
                } else {
                    binding.searchLayout.setBackgroundResource(R.drawable.labeled_container_error_background);
                    binding.searchMinCharactersErrorTv.setVisibility(View.VISIBLE);
                }
            }
            return false;
        });
    }

    private boolean isValidSearchQuery() {
        String query = binding.searchEt.getText().toString().trim();
        return !query.isEmpty() && query.length() >= MIN_SEARCH_CHARS_COUNT;
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.HORIZONTAL_AND_BOTTOM));
    }

    private void setUpVmObservers() {
        // The dialog is built before isLoading is observed, since LiveData delivers any current
        // value as soon as an observer is added.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getIsContentVisible().observe(self, isContentVisible -> {
            // Null means no value has been set yet, so the views keep their layout defaults.
            if (isContentVisible == null)
                return;

            binding.contentLayout.setVisibility(isContentVisible ? View.VISIBLE : View.GONE);
            binding.searchHintTv.setVisibility(isContentVisible ? View.GONE : View.VISIBLE);
        });

        viewModel.getClearBtnVisible().observe(self, isVisible -> {
            if (isVisible == null)
                return;

            binding.clearSearchBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        });

        viewModel.getKids().observe(self, kidsLce -> {
            // A null holder, posted when a new search starts or the search is cleared, is skipped,
            // so the adapter keeps its old rows until new data arrives.
            if (kidsLce != null) {
                drawKids(kidsLce);
            }
        });
    }

    private void drawKids(Kid.MultipleHolder kidsHolder) {
        // The first non-null holder creates the adapter and wires its click and load-more
        // callbacks. Later holders replace the rows through setKids, which also updates
        // canLoadMore.
        if (binding.recyclerView.getAdapter() == null) {
            KidsSearchAdapter.LoadMoreListener loadMoreListener = () -> viewModel.loadMoreResults();
            KidsSearchAdapter.ClickListener clickListener = kid -> {
                if (kid != null) {
                    navigateToKidProfile(kid);
                }
            };
            KidsSearchAdapter adapter = new KidsSearchAdapter(kidsHolder.getKids(), kidsHolder.canLoadMore(), new Handler());
            adapter.setClickListener(clickListener);
            adapter.setLoadMoreListener(loadMoreListener);
            binding.recyclerView.setAdapter(adapter);

        } else {
            ((KidsSearchAdapter) binding.recyclerView.getAdapter()).setKids(kidsHolder.getKids(), kidsHolder.canLoadMore());
        }
    }

    private void navigateToKidProfile(Kid kid) {
        // Opened for a result so an edited kid comes back to onActivityResult under
        // REQUEST_KID_PROFILE.
        startActivityForResult(KidProfileActivity.getIntent(self, kid, true), REQUEST_KID_PROFILE);
    }

}
