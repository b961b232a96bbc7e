/*
 * Shows every section with its kid and teacher counts, fetched from SectionsApi.sectionRatios each
 * time the screen resumes. onCreate attaches an empty LiveRoomStatusAdapter once. onResume hides
 * the list behind a progress dialog, and drawRatios moves the response's last entry to the front
 * before handing the list to that adapter. Tapping a row opens RoomStatusDetailsActivity, except
 * for rows whose id is one of three fixed ids.
 */
package com.zalvevel.screens.live_room_status;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenLiveRoomStatusBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.live_room_status.detail.RoomStatusDetailsActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;

import java.util.ArrayList;

public class LiveRoomStatusActivity extends BaseActivity {

	private ScreenLiveRoomStatusBinding binding;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, LiveRoomStatusActivity.class);
	}

	/**
	 * setUpViews and drawRatios both dereference binding, so it must be assigned before onCreate
	 * calls setUpViews.
	 */
	protected void setUpViewBinding() {
		binding = ScreenLiveRoomStatusBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the counts whenever the user returns, for
		// example from the details screen.
		fetchRoomRatioReport();
	}

	private void setUpViews() {
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
		binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
		binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
		// drawRatios casts whatever adapter is set here to LiveRoomStatusAdapter, so replacing it
		// with another type breaks that cast.
		binding.recyclerView.setAdapter(new LiveRoomStatusAdapter());
	}

	private void fetchRoomRatioReport() {
		final ProgressDialog dialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);

		// The list and its header stay hidden until a response arrives, because only drawRatios
		// makes them visible again.
		binding.viewsLayout.setVisibility(View.GONE);
		binding.recyclerView.setVisibility(View.GONE);

		// doFinally dismisses the dialog on success, on error and on disposal, so it never stays
		// on screen after the request ends.
		disposables.add(SectionsApi.Creator.sectionRatios()
				.doFinally(dialog::dismiss)
				.subscribe(report -> drawRatios(report.getRatios()), ErrorsHandler.onError(self))
		);
	}

	private void drawRatios(ArrayList<Section> ratios) {
		// The last entry is shown at the top of the list
		if (!CollectionsHelper.isEmpty(ratios)) {
			// The list is reordered in place. For example, [A, B, Total] becomes [Total, A, B],
			// and the same list object then goes to the adapter.
			Section totalSection = ratios.get(ratios.size() - 1);
			ratios.remove(ratios.size() - 1);
			ratios.add(0, totalSection);
		}

		final RecyclerView.Adapter recyclerViewAdapter = binding.recyclerView.getAdapter();
		if (recyclerViewAdapter != null) {
			binding.viewsLayout.setVisibility(View.VISIBLE);
			binding.recyclerView.setVisibility(View.VISIBLE);

			((LiveRoomStatusAdapter) recyclerViewAdapter).setSections(ratios);
			((LiveRoomStatusAdapter) recyclerViewAdapter).setOnItemClickListener(section -> {
				// getId() is dereferenced directly, so every section in the response needs a
				// non-null id.
				if (!section.getId().equals("allRoomsId") && !section.getId().equals("total") && !section
						.getId()
						.equals("unassigned")) {
					startActivity(RoomStatusDetailsActivity.getIntent(self, section, false));
				}
			});
		}
	}
}
