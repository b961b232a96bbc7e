/*
 * Grid adapter that shows teachers, with selection kept by position in the base adapter. It also
 * acts as a SectionIndexer so the alphabet index panel can jump to a letter. Each tap toggles one
 * position and then tells SelectionListener whether any item is selected at all. getSections must
 * run on the current list before getPositionForSection, because it fills the position table that
 * getPositionForSection reads.
 */
package com.zalvevel.screens.staff_messages.select_staff;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.SelectableRecyclerViewAdapter;
import com.zalvevel.databinding.GridListItemPersonBinding;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffGridAdapter extends SelectableRecyclerViewAdapter<SelectStaffGridAdapter.ViewHolder> implements SectionIndexer {

	private List<Teacher> teachers;
	/**
	 * Entry i is the position of the first teacher whose name starts with section i's letter; it
	 * stays null until getSections runs.
	 */
	private ArrayList<Integer> mSectionPositions;
	
	public interface SelectionListener {
		void kidsSelected();
		void kidsNotSelected();
	}

	private SelectionListener selectionListener;

	public void setSelectionListener(final SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	private void notifySelectionStatusChanged() {
		if (selectionListener != null) {
			if (getSelectedItemsCount() > 0) {
				selectionListener.kidsSelected();
			} else {
				selectionListener.kidsNotSelected();
			}
		}
	}
	
	SelectStaffGridAdapter(List<Teacher> staff) {
		this.teachers = staff;
	}

	@Override
	public Object[] getSections() {
		// For names "Ann", "bob", "Alex" and "  ", the sections are A at 0 and B at 1. "Alex" adds
		// nothing because A already exists, and blank names are skipped after trimming.
		List<String> sections = new ArrayList<>(26);
		mSectionPositions = new ArrayList<>(26);
		for (int i = 0, size = teachers.size(); i < size; i++) {
			final String staffItem = TextUtils.isEmpty(teachers.get(i).getName()) ? "" : teachers.get(i).getName().trim();
			if (!TextUtils.isEmpty(staffItem)) {
				String section = String.valueOf(staffItem.charAt(0)).toUpperCase();
				if (!sections.contains(section)) {
					sections.add(section);
					mSectionPositions.add(i);
				}
			}
		}
		return sections.toArray(new String[0]);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Throws if getSections has not run or if sectionIndex is beyond its section count.
		return mSectionPositions.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_item_person, parent, false);
		return new SelectStaffGridAdapter.ViewHolder(GridListItemPersonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.setAdapterPosition(position);
		final Teacher teacher = teachers.get(position);

		// The handler uses the position bound here. After toggling, it reports the new selection
		// state so the activity can update its Next button.
		holder.binding.getRoot().setOnClickListener(v -> {
			toggleSelection(position);
			notifySelectionStatusChanged();
		});

		holder.binding.nameTv.setText(teacher.getName());
		AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), teacher);
		holder.binding.avatarView.setSelection(isSelected(position));
		// A null admin flag counts as not admin, so the indicator shows only for an explicit true.
		holder.binding.adminIndicator.setVisibility(teacher.getIs_admin() == null || !teacher.getIs_admin() ? View.GONE : View.VISIBLE);
	}

	@Override
	public int getItemCount() {
		return teachers.size();
	}

	/**
	 * Positions index into the current teachers list, so they stay valid only if selections are
	 * cleared whenever the list is replaced.
	 */
	ArrayList<Teacher> getSelectedStaff() {
		ArrayList<Teacher> selectedStaff = new ArrayList<>();
		List<Integer> selectedPositions = getSelectedItemPositions();
		for (Integer pos : selectedPositions) {
			selectedStaff.add(teachers.get(pos));
		}
		return selectedStaff;
	}

	void selectAllStaff() {
		// Passes the current item count so the base adapter covers every position, then reports
		// the resulting state.
		toggleSelectionForAll(teachers.size());
		notifySelectionStatusChanged();
	}

	/**
	 * Reports the selection state after the swap so listeners match the new list.
	 */
	public void setStaff(List<Teacher> staff) {
		this.teachers = staff;
		notifyDataSetChanged();
		notifySelectionStatusChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		int adapterPosition;
		GridListItemPersonBinding binding;

		public void setAdapterPosition(int adapterPosition) {
			this.adapterPosition = adapterPosition;
		}

		public ViewHolder(GridListItemPersonBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
