/*
 * One page of the details pager, listing either a section's kids or its staff depending on
 * forKids. newInstance stores the section, the flag and whether a listener exists as arguments.
 * onCreate passes section and forKids to the ViewModel after super.onCreate, so they must be
 * injected by then. The ViewModel's kids, staff and isLoading LiveData then drive the list adapter
 * and a progress dialog that are set up in onCreateView.
 */
package com.zalvevel.screens.live_room_status.detail.list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentRoomStatusDetailsPageBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.ProgressDialogsHelper;

public class RoomStatusDetailsPageFragment extends BaseFragment {

	private static final String KEY_SECTION = "section";
	private static final String KEY_FOR_KIDS = "for_kids";
	/**
	 * A listener cannot go into a Bundle, so only its presence is recorded for onCreate to rebuild
	 * it.
	 */
	private static final String KEY_HAS_CLICK_LISTENER = "has_click_listener";

	private FragmentRoomStatusDetailsPageBinding binding;

	private RoomStatusDetailsPageFragmentVM viewModel;

	private ProgressDialog dialog;

	Section section;
	boolean forKids;

	/**
	 * The arguments hold only whether there is a listener. Instances built through newInstance
	 * carry it; one that the pager restores takes its activity, which the pager's caller passes
	 * as the listener.
	 */
	RoomStatusDetailsKidsAdapter.OnItemClickListener clickListener;

	public static RoomStatusDetailsPageFragment newInstance(
			final Section section,
			final boolean forKids,
			final RoomStatusDetailsKidsAdapter.OnItemClickListener l) {
		final RoomStatusDetailsPageFragment fragment = new RoomStatusDetailsPageFragment();

		Bundle arguments = new Bundle();
		arguments.putSerializable(KEY_SECTION, section);
		arguments.putBoolean(KEY_FOR_KIDS, forKids);
		arguments.putBoolean(KEY_HAS_CLICK_LISTENER, l != null);
		fragment.setArguments(arguments);

		// This reference lives only on this instance. A fragment the pager recreates starts with
		// it null.
		fragment.setClickListener(l);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null listener means newInstance built this instance in this process. Otherwise the
		// activity is cast, which throws ClassCastException unless it implements the interface, as
		// RoomStatusDetailsActivity does.
		if (clickListener == null && requireArguments().getBoolean(KEY_HAS_CLICK_LISTENER)) {
			clickListener = (RoomStatusDetailsKidsAdapter.OnItemClickListener) requireActivity();
		}

		// The ViewModel is scoped to this fragment, so each page has its own. After recreation
		// init finds its data already loaded and does not fetch again.
		viewModel = ViewModelProviders.of(this).get(RoomStatusDetailsPageFragmentVM.class);
		viewModel.init(section, forKids);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentRoomStatusDetailsPageBinding.inflate(inflater, container, false);
		setUpViews();
		return binding.getRoot();
	}

	private void setUpViews() {
		binding.emptyView.setBottomMessage(forKids ?
				R.string.screen_live_room_status_details_kids_empty_message :
				R.string.screen_live_room_status_details_staff_empty_message);
		binding.recyclerView.setEmptyView(binding.emptyView);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(requireContext()));
		binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
		binding.recyclerView.setIndexBarVisibility(false);


		// Only the list that matches forKids is ever loaded, so only one of these two observers
		// receives data. Each emission attaches a fresh adapter.
		viewModel.kids.observe(getViewLifecycleOwner(), kids -> {
			if (kids == null) return;

			final RoomStatusDetailsKidsAdapter adapter = new RoomStatusDetailsKidsAdapter();
			adapter.setItems(kids);
			// For the staff page this listener is null, but staff rows use a separate adapter
			// anyway.
			adapter.setClickListener(clickListener);
			binding.recyclerView.setAdapter(adapter);
		});

		viewModel.staff.observe(getViewLifecycleOwner(), staffList -> {
			if (staffList == null) return;

			final RoomStatusDetailsStaffAdapter adapter = new RoomStatusDetailsStaffAdapter();
			adapter.setItems(staffList);
			binding.recyclerView.setAdapter(adapter);
		});

		// A new dialog is created for each view, and onDestroyView dismisses it.
		dialog = ProgressDialogsHelper.create(getActivity(), R.string.progress_dialogs_loading);
		viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {

			// For example, true shows the dialog, while false or the initial null cancels it.
			if (isLoading == null || !isLoading) {
				dialog.cancel();
			} else {
				dialog.show();
			}

		});
	}

	@Override
	public void onDestroyView() {
		// Dismissing here keeps a dialog that is still showing from outliving the view it was
		// created for.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroyView();
	}

	void setClickListener(RoomStatusDetailsKidsAdapter.OnItemClickListener l) {
		clickListener = l;
	}
}
