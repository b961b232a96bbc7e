/*
 * Shows one kid's daily activities feed on the parent dashboard. It lets the parent filter the
 * feed, refresh it, page through it, open links and attachments, like photos and sign incident
 * reports. Both view models come from the host activity, so their state is shared with that
 * activity's other fragments. Data moves one way, from view model LiveData to observers to a
 * single DailyActivitiesAdapter, which is built on the first result and refilled after that. The
 * filter and incident-signing screens report back through onActivityResult, keyed by the request
 * codes.
 */
package com.zalvevel.screens.parent_dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.databinding.FragmentDailyActivitiesBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.screens.da_filter.DaFiltersActivity;
import com.zalvevel.screens.kid_profile.DailyActivitiesAdapter;
import com.zalvevel.screens.kiosk.siso.IncidentReportActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.tuples.Triplet;

import java.util.HashMap;

public class PageDailyActivities extends BaseFragment {
    /**
     * Request codes that tell onActivityResult which launched screen is returning. Filters use
     * 1070 and incident signing uses 1080.
     */
    private static final int REQUEST_FILTERS = 1070;
    private static final int SIGN_INCIDENT = 1080;
    // Result code reported when incident signing fails
    private static final int RESULT_SIGNING_FAILED = 8888;

    /**
     * Extra keys for reading the returned signature and incident. The kid is read under the
     * literal key "keyKid" instead.
     */
    public static final String KEY_SIGNATURE = "keySignature";
    public static final String KEY_INCIDENT = "keyIncident";

    /**
     * Assigned in onCreateView. Every observer and listener reaches the views through it.
     */
    private FragmentDailyActivitiesBinding binding;
    private PageDailyActivitiesVM viewModel;
    private ParentDashboardActivitySharedVM sharedViewModel;

    public static PageDailyActivities newInstance() {
        return new PageDailyActivities();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models are scoped to requireActivity(), not to the fragment. They outlive this
        // fragment's view, and other fragments of the same activity get the same instances.
        viewModel = ViewModelProviders.of(requireActivity()).get(PageDailyActivitiesVM.class);
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ParentDashboardActivitySharedVM.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses attachToRoot false because the fragment manager attaches the returned root.
        // setUpViews runs only after inflation because it reads the binding's views.
        binding = FragmentDailyActivitiesBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results carry extras, and data is dereferenced without a null check.
        // Cancelled results fall through both branches and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FILTERS) {
                viewModel.setFilters(data.getExtras());
            } else if (requestCode == SIGN_INCIDENT) {
                // All three extras must be present. The kid id, the incident id and the
                // signature's signed_at value go to the view model, which signs the incident and
                // reloads the feed.
                DailyActivity.Activiable.Signature signature = (DailyActivity.Activiable.Signature) data.getExtras().getSerializable(KEY_SIGNATURE);
                Incident incident = (Incident) data.getExtras().getSerializable(KEY_INCIDENT);
                Kid kid = (Kid) data.getExtras().getSerializable("keyKid");
                viewModel.signIncidentAndRefresh(kid.getId(), incident.getId(), signature.getSigned_at());
            }
        } else if (resultCode == RESULT_SIGNING_FAILED) {
            if (requestCode == SIGN_INCIDENT) {
                viewModel.onIncidentSigningFailure();
            }
        }
    }

    private void setUpViews() {
        setUpRecyclerView();
        setUpVmObservers();
        setOnClickListeners();
    }

    /**
     * The container and the progress bar always take opposite states. Loading true hides the
     * content and shows the spinner, and false does the reverse.
     */
    private void drawLoadingState(boolean isLoading) {
        binding.viewsContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void setUpRecyclerView() {
        binding.activitiesRecyclerView.setEmptyView(binding.emptyView);
        binding.activitiesRecyclerView.setIndexBarVisibility(false);
        binding.activitiesRecyclerView.setHasFixedSize(true);
        binding.activitiesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.activitiesRecyclerView.addItemDecoration(
                new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.HALF_MARGIN)
        );

        // With no kid selected, nothing would be fetched to end the refresh, so the spinner is
        // stopped here at once. The shared model refreshes in either case.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (viewModel.hasKidSelection()) {
                viewModel.swipeRefresh(viewModel.getCurrentKidId());
            } else {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            sharedViewModel.swipeRefresh();
        });
        binding.swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent1,
                R.color.colorAccent2,
                R.color.colorAccent3
        );

    }

    private void setUpVmObservers() {
        // A null value is skipped, so the current loading state stays on screen.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading != null) {
                drawLoadingState(loading);
            }
        });

        // The emitted value is ignored. Any emission stops the pull-to-refresh spinner.
        viewModel.getShouldStopSwipeLoading().observe(getViewLifecycleOwner(), should -> {
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        // On a load error, the adapter's trailing progress item is removed so paging does not look
        // stuck. Before the first adapter exists, nothing happens.
        viewModel.getActivitiesLoadingError().observe(getViewLifecycleOwner(), errorRes -> {
            if (binding.activitiesRecyclerView.getAdapter() != null) {
                ((DailyActivitiesAdapter)binding.activitiesRecyclerView.getAdapter()).removeProgressElement();
            }
        });

        // Each emission is a triplet of kid id, activities holder and an empty-adapter flag.
        // drawActivities unpacks it.
        viewModel.getActivitiesOfCurrentKid().observe(getViewLifecycleOwner(), holder -> drawActivities(holder));

        // First holds the applied-filters text and second says whether filters are active. Active
        // filters tint the button with the accent colour and switch the empty view to its filtered
        // variant.
        viewModel.getFilteringOptions().observe(getViewLifecycleOwner(), options -> {
            if (options == null) return;
            binding.filterActivitiesPanel.appliedFiltersTv.setText(options.getFirst());
            binding.filterActivitiesPanel.filtersBtn.setColorFilter(
                    getResources().getColor(options.getSecond()? R.color.colorAccent : R.color.white_with_38_percent_black)
            );
            updateEmptyView(options.getSecond());
        });

        // Files downloaded through the shared model, from attachments or incident PDFs, are passed
        // to the helper along with their name.
        sharedViewModel.getDownloadedFile().observe(getViewLifecycleOwner(), nameFilePair -> {
            AttachmentDownloadHelper.handleDownloadedFile(getContext(), nameFilePair.getFirst(), nameFilePair.getSecond());
        });

        // Smooth-scrolls to the first item each time the view model fires a scroll-to-top event.
        viewModel.getOnScrollToTop().observeEvent(getViewLifecycleOwner(), ignored -> {
            binding.activitiesRecyclerView.smoothScrollToPosition(0);
        });

    }

    /**
     * With filters, the message explains that the filters hid everything, and the text button
     * clears them. Without filters, the contained button lets the parent load the next date range
     * instead.
     */
    private void updateEmptyView(boolean hasFilters) {
        binding.emptyView.setBottomMessage(hasFilters? R.string.screen_parent_dashboard_no_activities_filters : R.string.screen_parent_dashboard_no_activities);
        binding.emptyView.showTextButton(hasFilters);
        binding.emptyView.showContainedButton(!hasFilters);
    }

    private void setOnClickListeners() {
        // Passes the view model's current date range and type, so the filter screen opens in the
        // current state. Its result comes back under REQUEST_FILTERS.
        binding.filterActivitiesPanel.filtersBtn.setOnClickListener(v -> {
            Intent intent = DaFiltersActivity.getIntent(getContext(), viewModel.dateFrom, viewModel.dateTo, viewModel.filterType);
            startActivityForResult(intent, REQUEST_FILTERS);
        });

        // Hides the empty view before fetching so it does not sit over the newly loaded
        // activities.
        binding.emptyView.getContainedButton().setOnClickListener(v -> {
            if (!viewModel.hasKidSelection()) return;
            binding.emptyView.setVisibility(View.GONE);
            viewModel.fetchNextDateRangeActivitiesListOfKid(viewModel.getCurrentKidId());
        });

        // Clearing filters also reloads, so the empty view is hidden first, as with the other
        // button.
        binding.emptyView.getTextButton().setOnClickListener(v -> {
            binding.emptyView.setVisibility(View.GONE);
            viewModel.clearFilters();
        });

    }

    /**
     * The first result builds the adapter with all its listeners. Later results only replace its
     * data, so the listeners and RecyclerView state are kept.
     */
    private void drawActivities(Triplet<String, DailyActivity.MultipleHolder, Boolean> triplet) {
        String kidId = triplet.getFirst();
        DailyActivity.MultipleHolder results = triplet.getSecond();
        Boolean emptyAdapter = triplet.getThird();
        if (binding.activitiesRecyclerView.getAdapter() == null) {
            setUpActivitiesAdapter(kidId, results, emptyAdapter);
        } else {
            updateActivitiesAdapter(kidId, results, emptyAdapter);
        }
    }

    private void setUpActivitiesAdapter(String kidId, DailyActivity.MultipleHolder results, Boolean emptyAdapter) {
        // Called when scrolling reaches the end. It fetches the next page within the current
        // range, unlike onLoadMoreBtnClick, which moves to the next date range.
        DailyActivitiesAdapter.LoadMoreListener loadMoreListener = () -> {
            if (viewModel.hasKidSelection()) {
                viewModel.fetchNextPageOfActivitiesOfKid(viewModel.getCurrentKidId());
            }
        };

        DailyActivitiesAdapter.OnItemClickListener itemClickListener = new DailyActivitiesAdapter.OnItemClickListener() {
            @Override
            public void onUrlClick(String url) {
                HashMap<String, String> data = new HashMap<>();
                data.put("keyUrl", url);
                startActivity(WebPageActivity.getIntent(getContext(), WebPageActivity.Target.LESSON_ATTACHMENT, data));
            }

            @Override
            public void onAttachmentClick(Learning.Attachment attachment) {
                sharedViewModel.downloadFile(attachment);
            }

            @Override
            public void onLoadMoreBtnClick() {
                if (viewModel.hasKidSelection()) {
                    viewModel.fetchNextDateRangeActivitiesListOfKid(viewModel.getCurrentKidId());
                }
            }

            @Override
            public void onClearFilters() {
                viewModel.clearFilters();
            }

            @Override
            public void onSignatureBtnClick(Incident incident) {
                // The full Kid object is looked up in the shared model from the current kid id.
                // The signed result returns under SIGN_INCIDENT.
                Intent intent = IncidentReportActivity.getIntentForDaFeed(
                        getContext(),
                        sharedViewModel.getKidById(viewModel.getCurrentKidId()),
                        incident);
                startActivityForResult(intent, SIGN_INCIDENT);
            }

            @Override
            public void onIncidentPdfBtnClick(String id) {
                sharedViewModel.downloadIncidentPdf(id);
            }

            @Override
            public void onItemClick(DailyActivity i) {
                //not implemented
            }

        };
        // Photo likes are forwarded to the view model with the item id. Adding a like also passes
        // the item type.
        DailyActivitiesAdapter.LikesListener likesListener = new DailyActivitiesAdapter.LikesListener() {
            @Override
            public void addLike(String id, String type) {
                viewModel.onPhotoLike(id, type);
            }

            @Override
            public void removeLike(String id) {
                viewModel.onRemoveLike(id);
            }
        };

        // The no-argument Handler binds to the looper of the calling thread, here the main thread.
        // The kid's first name is resolved from the shared model for display in the adapter.
        DailyActivitiesAdapter adapter = new DailyActivitiesAdapter(requireActivity(),
               results.getDaily_activities(),
                loadMoreListener,
                results.canLoadMore(),
                emptyAdapter,
                itemClickListener,
                new Handler(), Glide.with(self),
                sharedViewModel.getKidFirstName(kidId));
        adapter.setLikesListener(likesListener);
        binding.activitiesRecyclerView.setAdapter(adapter);
    }

    private void updateActivitiesAdapter(String kidId, DailyActivity.MultipleHolder results, Boolean emptyAdapter) {
        // Returns without changes when no adapter is set. Otherwise it swaps in the new list, the
        // load-more flag, the empty flag and the kid's first name.
        if (binding.activitiesRecyclerView.getAdapter() == null) return;
        ((DailyActivitiesAdapter)binding.activitiesRecyclerView.getAdapter()).setActivities(
                results.getDaily_activities(),
                results.canLoadMore(),
                emptyAdapter,
                sharedViewModel.getKidFirstName(kidId)
        );
    }

}
