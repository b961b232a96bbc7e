/*
 * Shows one section as two tabs, kids and staff, through RoomStatusDetailsPagerAdapter. The
 * section and the isFromAllRooms flag arrive as extras written by getIntent and are copied into
 * fields by the extra injector. onCreate hands the section to the ViewModel, and the title and
 * pager are built when its LiveData emits. The activity serves as the kid-click listener, opening
 * the kid's profile, only when isFromAllRooms is true.
 */
package com.zalvevel.screens.live_room_status.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenRoomStatusDetailsBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.kid_profile.KidProfileActivity;
import com.zalvevel.screens.live_room_status.detail.list.RoomStatusDetailsKidsAdapter;

public class RoomStatusDetailsActivity extends BaseActivity implements RoomStatusDetailsKidsAdapter.OnItemClickListener {

	/**
	 * These keys must match the strings the extra injector reads, or it throws for a missing
	 * extra.
	 */
	private static final String KEY_IS_FROM_ALL_ROOMS = "isFromAllRooms";
	private static final String KEY_SECTION = "section";

	private ScreenRoomStatusDetailsBinding binding;

	private RoomStatusDetailsActivityVM viewModel;

	Section section;
	boolean isFromAllRooms;


	protected void setUpViewBinding() {
		binding = ScreenRoomStatusDetailsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}


	public static Intent getIntent(final Context ctx, final Section section, final boolean isFromAllRooms) {
		final Intent intent = new Intent(ctx, RoomStatusDetailsActivity.class);
		intent.putExtra(KEY_SECTION, section);
		intent.putExtra(KEY_IS_FROM_ALL_ROOMS, isFromAllRooms);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewModel = ViewModelProviders.of(this).get(RoomStatusDetailsActivityVM.class);
		// The ViewModel outlives configuration changes, so on recreation init sets the same
		// section again from the re-injected extra.
		viewModel.init(section);

		setUpViews();
	}


	private void setUpViews() {
		// The value is already set, so this observer fires as soon as the activity is started.
		// Each emission builds a fresh pager adapter.
		viewModel.getSection().observe(this, section -> {

			if (section == null) return;

			setTitle(section.getName());

			final RoomStatusDetailsPagerAdapter adapter = new RoomStatusDetailsPagerAdapter(
					self,
					getSupportFragmentManager(),
					section,
					isFromAllRooms ? this : null
			);

			// The TabLayout follows the pager's adapter changes, so the tabs fill in once the
			// adapter is set on the next line.
			binding.tabLayout.setupWithViewPager(binding.viewPager);
			binding.viewPager.setAdapter(adapter);
		});
	}


	@Override
	public void onKidClick(final Kid kid, final int position) {
		startActivity(KidProfileActivity.getIntent(self, kid));
	}

}
