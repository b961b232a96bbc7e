/*
 * Shows one tab of the live sign-in feed: either the signed-in list or the signed-out list, chosen
 * by isSignedInTab. Both tabs get the same activity-scoped view model, so each page observes both
 * sets of LiveData but reacts only to the pair matching its own flag. onCreateView inflates the
 * binding and wires up the list and the observers. The first non-null list creates the adapter,
 * and later lists are pushed into that adapter. Swipe-to-refresh and load-more are forwarded to
 * the shared view model, and item taps open the details screen.
 */
package com.zalvevel.screens.live_sign_in_feed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenLiveSignInPageBinding;
import com.zalvevel.network.models.SisoKid;
import com.zalvevel.screens.live_sign_in_feed.details.LiveSignInDetailsActivity;

public class LiveSignInPageFragment extends BaseFragment {
    private ScreenLiveSignInPageBinding binding;
    /**
     * Filled by the extra injector from the argument that newInstance saves under the same key.
     * Every observer and listener reads it to pick this tab's data, so it must be set before
     * onCreateView runs.
     */
    boolean isSignedInTab;
    private LiveSignInFeedActivitySharedVM sharedViewModel;
    private LiveSignInAdapter adapter;
    private static final String KEY_IS_SIGNED_IN_TAB = "keyIsSignedInTab";

    /**
     * The tab choice goes into the arguments Bundle rather than a field, so it is restored when
     * the system recreates the fragment.
     */
    public static LiveSignInPageFragment newInstance(boolean isSignedInPage) {
        LiveSignInPageFragment fragment = new LiveSignInPageFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_SIGNED_IN_TAB, isSignedInPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() makes both pages share one view model instance, so a swipe
        // or load-more from either page reaches the same data source.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(LiveSignInFeedActivitySharedVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenLiveSignInPageBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    private void setUpViews() {
        setUpRecyclerView();
        setUpVmObservers();
    }

    private void setUpRecyclerView() {
        // The empty-state text depends on the tab, so isSignedInTab must already be injected here.
        binding.emptyView.setBottomMessage(
                isSignedInTab ? R.string.screen_live_sign_in_no_sign_ins
                        : R.string.screen_live_sign_in_no_sign_outs);
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SeparatorItemDecoration itemDecoration = new SeparatorItemDecoration(requireContext());
        itemDecoration.setType(SeparatorItemDecoration.Type.COMMON);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.addItemDecoration(
                new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.HORIZONTAL_AND_BOTTOM));

        // Refresh goes through the shared view model, and the spinner keeps turning until
        // getStopSwipeRefresh emits.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> sharedViewModel.swipedToRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1,
                R.color.colorAccent2,
                R.color.colorAccent3);
    }

    private void setUpVmObservers() {
        // Observing with the view lifecycle owner ties these observers to the current binding. A
        // recreated view gets fresh observers, and the old ones stop.
        sharedViewModel.getIsLoadingSignedIn().observe(getViewLifecycleOwner(),
                aBoolean -> {
                    if (aBoolean != null && isSignedInTab) {
                        if (aBoolean) {
                            showProgress();
                        } else {
                            hideProgress();
                        }
                    }
                });

        sharedViewModel.getIsLoadingSignedOut().observe(getViewLifecycleOwner(),
                aBoolean -> {
                    if (aBoolean != null && !isSignedInTab) {
                        if (aBoolean) {
                            showProgress();
                        } else {
                            hideProgress();
                        }
                    }
                });

        sharedViewModel.getSignedInSisoKids().observe(getViewLifecycleOwner(),
                holder -> {
                    if (holder != null && isSignedInTab) {
                        drawSisoKids(holder);
                    }
                });
        sharedViewModel.getSignedOutSisoKids().observe(getViewLifecycleOwner(),
                holder -> {
                    if (holder != null && !isSignedInTab) {
                        drawSisoKids(holder);
                    }
                });

        sharedViewModel.getStopSwipeRefresh().observe(getViewLifecycleOwner(),
                aVoid -> binding.swipeRefreshLayout.setRefreshing(false));
    }

    /**
     * Hides the list content while loading; hideProgress reverses both visibilities.
     */
    private void showProgress() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    private void drawSisoKids(SisoKid.MultipleHolder sisoKidsHolder) {
        // This checks the RecyclerView rather than the adapter field. A recreated view has a new
        // RecyclerView with no adapter, so it gets a freshly built adapter instead of one bound to
        // the old view.
        if (binding.recyclerView.getAdapter() == null) {
            LiveSignInAdapter.OnItemClickListener itemClickListener =
                    sisoKid -> startActivity(LiveSignInDetailsActivity.getIntent(getContext(),
                            sisoKid, isSignedInTab));
            // Load-more asks the shared view model for the next batch of this tab's list only.
            LiveSignInAdapter.LoadMoreListener loadMoreListener = () -> {
                if (isSignedInTab) {
                    sharedViewModel.loadMoreSignedIn();
                } else {
                    sharedViewModel.loadMoreSignedOut();
                }
            };
            adapter = new LiveSignInAdapter(
                    sisoKidsHolder.getSiso_kids(),
                    sisoKidsHolder.canLoadMore(),
                    loadMoreListener,
                    itemClickListener,
                    new Handler(),
                    isSignedInTab);
            binding.recyclerView.setAdapter(adapter);

        } else {
            ((LiveSignInAdapter) binding.recyclerView.getAdapter())
                    .setSisoKids(sisoKidsHolder.getSiso_kids(),
                            sisoKidsHolder.canLoadMore());
        }
    }
}
