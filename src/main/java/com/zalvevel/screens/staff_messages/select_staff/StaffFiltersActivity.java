/*
 * Shows the selectable sections, led by an all-rooms entry, and highlights the one passed in
 * through the extra. Tapping a row returns that Section under KEY_CURRENT_SECTION with RESULT_OK
 * and closes the screen. Rows are rebuilt from scratch on each emission of the view model's
 * sections LiveData. Highlighting compares ids against currentSection, so that field must be set
 * before any row is drawn.
 */
package com.zalvevel.screens.staff_messages.select_staff;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenStaffFiltersBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.staff_messages.StaffMessagesActivitySharedVM;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.InitialsDrawableHelper;

import java.util.List;

public class StaffFiltersActivity extends BaseActivity {

	public static final String KEY_CURRENT_SECTION = "keyCurrentSection";
	/**
	 * Package-private so the extra injector in the same package can assign it.
	 */
	Section currentSection; // required. Filter section that was previously selected

	private ScreenStaffFiltersBinding binding;

	private StaffMessagesActivitySharedVM viewModel;

	@Override
	protected void setUpViewBinding() {
		binding = ScreenStaffFiltersBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	public static Intent getIntent(Context context, Section currentSection) {
		return new Intent(context, StaffFiltersActivity.class)
		.putExtra(KEY_CURRENT_SECTION, currentSection);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Obtained with this activity as owner, so the instance is scoped to this screen.
		viewModel = ViewModelProviders.of(self).get(StaffMessagesActivitySharedVM.class);

		setUpViews();
	}

	private void setUpViews() {
		setUpVmObservers();
	}

	private void setUpVmObservers() {
		viewModel.getSections().observe(self, this::drawSections);
	}

	private void drawSections(List<Section> sections) {
		// Removing the old rows first makes each emission replace the list instead of adding to
		// it.
		binding.sectionsLayout.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(self);
		// The all-rooms entry is drawn first, even when the list of sections is null or empty.
		drawSection(inflater, Section.allRoomsSection());

		if (!CollectionsHelper.isEmpty(sections)) {
			for (Section section : sections) {
				drawSection(inflater, section);
			}
		}
	}

	private void drawSection(LayoutInflater inflater, Section section) {
		View itemView = inflater.inflate(R.layout.list_item_section, binding.sectionsLayout, false);
		// The tag carries the Section so the click handler and drawSectionsSelectionStatus can
		// read it back from the view.
		itemView.setTag(section);

		ImageView initialsImg = itemView.findViewById(R.id.initials_img);
		TextView nameTv = itemView.findViewById(R.id.name_tv);

		nameTv.setText(section.getName());

		drawSectionSelectionStatus(initialsImg, nameTv, section);

		itemView.setOnClickListener(v -> {
			currentSection = (Section) v.getTag();
			// Rows are redrawn with the new highlight before the result is set and the screen
			// finishes.
			drawSectionsSelectionStatus();
			setResult(RESULT_OK, new Intent().putExtra(KEY_CURRENT_SECTION, currentSection));
			finish();
		});

		binding.sectionsLayout.addView(itemView);
	}

	private void drawSectionSelectionStatus(ImageView initialsImg, TextView nameTv, Section section) {
		// Sections match by id rather than by object identity. Both this section's id and
		// currentSection must be non-null, or this line throws.
		boolean isSelected = section.getId().equals(currentSection.getId());
		// The selected row uses the medium font. The same typeface is used for the name and for
		// the generated initials.
		Typeface typeface = ResourcesCompat.getFont(self, isSelected ? R.font.gotham_rounded_medium : R.font.gothamrounded);
		initialsImg.setBackgroundResource(isSelected ? R.drawable.filter_section_initial_selected_background : R.drawable.filter_section_initial_background);
		// The all-rooms entry shows a room icon instead of initials.
		if (section.isAllRooms()) {
			initialsImg.setImageResource(R.drawable.ic_room_white_16dp);
		} else {
			initialsImg.setImageDrawable(InitialsDrawableHelper.generate(section, typeface));
		}
		nameTv.setTextColor(getResources().getColor(isSelected ? R.color.t_dark_primary : R.color.t_dark_secondary));
		nameTv.setTypeface(typeface);
	}

	private void drawSectionsSelectionStatus() {
		for (int i = 0; i < binding.sectionsLayout.getChildCount(); i++) {
			final View child = binding.sectionsLayout.getChildAt(i);
			// Only children that are FrameLayouts are redrawn; a row whose root is any other type
			// keeps its old highlight.
			if (child instanceof FrameLayout) {
				Section section = (Section) child.getTag();
				drawSectionSelectionStatus((ImageView) child.findViewById(R.id.initials_img), (TextView) child.findViewById(R.id.name_tv), section);
			}
		}
	}
}
