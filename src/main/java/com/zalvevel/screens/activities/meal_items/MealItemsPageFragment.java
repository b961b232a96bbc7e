/*
 * Shows the school's meal items as tags in a flow layout, read from the activity-scoped model. A
 * tap picks or unpicks the item, a long tap shows a one-entry delete menu, and the add button
 * opens the new item dialog. Every change to the item list or to the selection redraws all the
 * tags.
 */
package com.zalvevel.screens.activities.meal_items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.databinding.FragmentMealItemsPageBinding;
import com.zalvevel.network.models.Label;
import com.zalvevel.utils.FlowLayoutHelper;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

/**
 * The school's meal items as tags: a tap picks or unpicks one, a long tap offers to delete it, and
 * the add button creates a new one.
 */
public class MealItemsPageFragment extends BaseFragment {

    private FragmentMealItemsPageBinding binding;
    private AddMealActivityVM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this page, the plans page and the activity all use one model.
        viewModel = ViewModelProviders.of(requireActivity()).get(AddMealActivityVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMealItemsPageBinding.inflate(inflater, container, false);
        // The dialog is shown with the activity because the activity's onNewTextValue receives the
        // typed name and passes it to createMealItem.
        binding.addMealItemBtn.setOnClickListener(v ->
                TextFieldDialog.show(requireActivity(), TextFieldDialog.Target.NEW_MEAL_ITEM));

        viewModel.getIsLoadingItems().observe(getViewLifecycleOwner(), isLoading -> {
            boolean loading = isLoading != null && isLoading;
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        // A change to the items or to the selection causes a full redraw, because each tag's look
        // depends on both.
        viewModel.getMealItems().observe(getViewLifecycleOwner(), items -> drawItems());
        viewModel.getSelectedItems().observe(getViewLifecycleOwner(), selected -> drawItems());
        return binding.getRoot();
    }

    private void drawItems() {
        // The old tags must be removed first, or every redraw would add a second copy of each
        // item.
        binding.mealItemsLayout.removeAllViews();
        List<Label> items = viewModel.getMealItems().getValue();
        if (items == null) return;
        // A single params object is given to all the tags of one redraw.
        FlowLayout.LayoutParams layoutParams = FlowLayoutHelper.getTagItemLayoutParams();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (Label item : items) {
            // Inflated without attaching so that the params can be set before addView.
            TextView tv = (TextView) inflater.inflate(R.layout.view_tag_item, binding.mealItemsLayout, false);
            tv.setText(item.getName());
            tv.setLayoutParams(layoutParams);
            FlowLayoutHelper.drawTagSelection(tv, viewModel.isSelected(item));
            // Captures this loop's item, so each tag toggles its own label.
            tv.setOnClickListener(v -> viewModel.toggleItem(item));
            tv.setOnLongClickListener(v -> {
                PopupMenu popup = new PopupMenu(requireContext(), v);
                popup.getMenu().add(R.string.label_delete_btn);
                popup.setOnMenuItemClickListener(menuItem -> {
                    viewModel.deleteMealItem(item);
                    return true;
                });
                popup.show();
                // Returning true consumes the long tap, so the tap listener does not also toggle
                // the item.
                return true;
            });
            binding.mealItemsLayout.addView(tv);
        }
    }
}
