package com.zalvevel.screens.kiosk.person_selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.databinding.GridListItemPersonBinding;
import com.zalvevel.databinding.ScreenKioskPersonSelectionPageBinding;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;

/**
 * Two pages: the kids grid and the staff grid. Both read the activity's shared view model.
 */
public class KioskPersonSelectionPagerAdapter extends FragmentPagerAdapter {

    static final int PAGE_KIDS = 0;
    static final int PAGE_STAFF = 1;
    private static final int PAGES_COUNT = 2;

    private final String[] titles;
    private KioskKidSelectionFragment kidsPage;

    KioskPersonSelectionPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == PAGE_STAFF ? new StaffPage() : KioskKidSelectionFragment.newInstance();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof KioskKidSelectionFragment) kidsPage = (KioskKidSelectionFragment) item;
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && titles.length > position ? titles[position] : "";
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }

    /**
     * Refreshes the kids page's empty-state text after a filter change.
     */
    void updateEmptyView() {
        if (kidsPage != null && kidsPage.getView() != null) kidsPage.updateEmptyView();
    }

    /**
     * The staff grid; a tap asks the activity to confirm that staff member by PIN.
     */
    public static class StaffPage extends BaseFragment {
        private KioskPersonSelectionActivitySharedVM sharedViewModel;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sharedViewModel = ViewModelProviders.of(requireActivity()).get(KioskPersonSelectionActivitySharedVM.class);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ScreenKioskPersonSelectionPageBinding binding = ScreenKioskPersonSelectionPageBinding.inflate(inflater, container, false);
            binding.progressBar.setVisibility(View.GONE);
            binding.emptyView.setBottomMessage(R.string.screen_kiosk_person_selection_no_staff);
            binding.recyclerView.setEmptyView(binding.emptyView);
            binding.recyclerView.setIndexBarVisibility(false);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_list_columns_count)));
            sharedViewModel.getFilteredTeachers().observe(getViewLifecycleOwner(), teachers ->
                    binding.recyclerView.setAdapter(new StaffAdapter(teachers == null ? new ArrayList<>() : teachers, sharedViewModel)));
            return binding.getRoot();
        }
    }

    private static class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {
        private final ArrayList<Teacher> teachers;
        private final KioskPersonSelectionActivitySharedVM sharedViewModel;

        StaffAdapter(ArrayList<Teacher> teachers, KioskPersonSelectionActivitySharedVM sharedViewModel) {
            this.teachers = teachers;
            this.sharedViewModel = sharedViewModel;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(GridListItemPersonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Teacher teacher = teachers.get(position);
            holder.binding.nameTv.setText(teacher.getName());
            AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), teacher);
            holder.binding.adminIndicator.setVisibility(Boolean.TRUE.equals(teacher.getIs_admin()) ? View.VISIBLE : View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> sharedViewModel.teacherClicked(teacher));
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final GridListItemPersonBinding binding;

            ViewHolder(GridListItemPersonBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
