/*
 * Lists the current section's kids with search, a signed-in toggle, pull-to-refresh and per-kid
 * actions, driven by activity-scoped view models. onCreateView wires the views. Observers then
 * show loading, a removing dialog, the list and button states, and all but one user action are
 * forwarded to the view model. The fragment listens on the EventBus only between onStart and
 * onStop, so a filters change while stopped reaches the empty view only at the next setup or empty
 * list. The empty view shows a no-match message and image while filters or a search are active,
 * and a no-kids-added pair otherwise.
 */
package com.zalvevel.screens.kids_list;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.AlphabetIndexHelper;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentKidsListBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PageKidsList extends BaseFragment {

    private FragmentKidsListBinding binding;
    private PageKidsListVM viewModel;
    private KidsListActivitySharedVM sharedViewModel;
    private ProgressDialog removingDialog;

    public static PageKidsList newInstance() {
        return new PageKidsList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(requireActivity()).get(PageKidsListVM.class);
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(KidsListActivitySharedVM.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means the @Subscribe method runs only in that window;
        // unregistering in onStop stops the default bus from keeping a reference to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKidsListBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The dialog is created per view in setUpVmObservers. Dismissing it here keeps it from
        // staying on screen after its view is gone, and clearing the field lets the next view
        // create its own.
        if (removingDialog != null) {
            removingDialog.dismiss();
            removingDialog = null;
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        // Only the message and image are refreshed; whether the empty view is shown is left to the
        // recycler view it is attached to.
        updateEmptyView();
    }

    private void setUpViews() {
        setUpRecyclerView();
        setUpVmObservers();

        binding.filtersBtn.setOnClickListener(v -> viewModel.toggleShowSignedIn());

        // Any editor action, such as the keyboard's search key, only closes the keyboard, because
        // searching already happens on each text change.
        binding.searchEt.setOnEditorActionListener((v, actionId, e) -> {
            binding.searchEt.clearFocus();
            SoftKeyboardHelper.hide(binding.searchEt);
            return true;
        });

        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends the full current text, not just the changed part.
                viewModel.onSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.clearSearchBtn.setOnClickListener(v -> {
            // Clears the field and hides the keyboard. The explicit onSearch("") then makes sure
            // the view model sees an empty query.
            binding.searchEt.setText(null);
            binding.searchEt.clearFocus();
            SoftKeyboardHelper.hide(binding.searchEt);
            viewModel.onSearch("");
        });
    }

    private void setUpRecyclerView() {
        // Called before any list arrives, so the empty view already has a message and image for
        // the first empty result.
        updateEmptyView();
        Context context = getContext();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Decorations are added each time a view is built, but every view has its own recycler
        // view, so they do not pile up.
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(context));
        binding.recyclerView.setEmptyView(binding.emptyView);
        AlphabetIndexHelper.setUpAlphabetIndexPanel(binding.recyclerView);

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.onSwipeToRefresh();
            sharedViewModel.onChildFragmentSwipeToRefresh();
        });

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
    }

    private void updateEmptyView() {
        // For example, filters off with no search gives the no-student-added message; filters on
        // or a search in progress gives the no-match message, and the image below follows the same
        // test.
        binding.emptyView.setBottomMessage(UserDataStorage.isFiltersApplied() || viewModel.isSearching() ? R.string.all_no_students_match_found : R.string.all_no_student_added);
        binding.emptyView.setImage(UserDataStorage.isFiltersApplied() || viewModel.isSearching() ? R.drawable.img_empty_screen_tucker : R.drawable.img_empty_screen_kids);
    }

    private void setUpVmObservers() {
        // While loading, the list container and the empty view are hidden behind the progress
        // view. When loading ends the container comes back, but the empty view's visibility is not
        // set here.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading != null) {
                binding.progress.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
                binding.swipeRefreshLayout.setVisibility(loading ? View.GONE : View.VISIBLE);

                if (loading)
                    binding.emptyView.setVisibility(View.GONE);
            }
        });

        // One dialog per view is created up front and stored in removingDialog so onDestroyView
        // can dismiss it. The observer uses the local reference, so it always controls the dialog
        // of its own view.
        ProgressDialog progressDialog = ProgressDialogsHelper.create(requireActivity(), R.string.progress_dialogs_removing);
        removingDialog = progressDialog;
        viewModel.getIsRemoving().observe(getViewLifecycleOwner(), isRemoving -> {
            // A null value counts as not removing, so it cancels the dialog.
            if (isRemoving != null && isRemoving)
                progressDialog.show();
            else
                progressDialog.cancel();
        });

        viewModel.getStopSwipeRefresh().observeEvent(getViewLifecycleOwner(), stopRefresh -> binding.swipeRefreshLayout.setRefreshing(false));

        viewModel.getKidsForDisplay().observe(getViewLifecycleOwner(), kids -> {
            if (kids != null)
                drawKids(kids);
        });

        viewModel.getShowSignedIn().observe(getViewLifecycleOwner(), show -> {
            // While signed-in kids are shown, the filter button is tinted with the accent colour
            // and the signed-in label is visible; otherwise the muted colour is used and the label
            // is hidden.
            binding.filtersBtn.setColorFilter(getResources().getColor(show ? R.color.colorAccent : R.color.white_with_38_percent_black));

            binding.signedInTv.setVisibility(show ? View.VISIBLE : View.GONE);
        });

        viewModel.getClearBtnVisible().observe(getViewLifecycleOwner(), show -> {
            if (show == null)
                return;

            binding.clearSearchBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    private void drawKids(ArrayList<Kid> kids) {
        // An empty list re-evaluates the empty view, since the search or filter state may have
        // changed since setup.
        if (kids.size() == 0)
            updateEmptyView();

        // Carer write permission is read each time a list is drawn, so a permission change takes
        // effect with the next list the view model emits.
        KidsListAdapter adapter = new KidsListAdapter(kids, UserDataStorage.hasWritePermission(Permissions.Name.CARERS));
        adapter.setListener(new KidsListAdapter.Listener() {
            @Override
            public void onKidClick(Kid kid) {
                viewModel.onKidClick(kid);
            }

            @Override
            public void onAddParentBtnClick(Kid item) {
                viewModel.onAddParentRequest(item);
            }

            @Override
            public void onDeleteDemoKids() {
                viewModel.onDeleteDemoKidsRequest();
            }

            @Override
            public void signInKid(Kid kid) {
                viewModel.signInKid(kid);
            }

            @Override
            public void transferKid(Kid kid) {
                viewModel.transferKid(kid);
            }

            @Override
            public void chooseRoomAndTransferKid(Kid kid) {
                viewModel.onKidTransferRequest(kid);
            }

            @Override
            public void addActivity(Kid kid) {
                ArrayList<Kid> singleList = new ArrayList<>();
                singleList.add(kid);
                // Unlike every other action, adding an activity starts the selection screen
                // directly from the fragment, passing the kid as a one-element list.
                startActivity(ActivitySelectionActivity.getIntent(requireActivity(), singleList, true));
            }

            @Override
            public void sendMessage(Kid kid) {
                viewModel.onSendMessageRequest(kid);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }
}
