/*
 * Binds one row per meal plan of the shown day: the meal type, the item names joined with commas,
 * and a pick mark. The mark is read from the model each time a row is bound. A tap on the row
 * toggles the whole plan, and the page rebinds all rows when the selection changes.
 */
package com.zalvevel.screens.activities.meal_items;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemMealPlanBinding;
import com.zalvevel.network.models.Label;
import com.zalvevel.network.models.MealPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per meal plan: its meal type, its item names and a pick mark.
 */
public class MealPlansAdapter extends RecyclerView.Adapter<MealPlansAdapter.ViewHolder> {

    private final AddMealActivityVM viewModel;
    /**
     * Never null, so getItemCount is safe before the first plans arrive.
     */
    private List<MealPlan> plans = new ArrayList<>();

    MealPlansAdapter(AddMealActivityVM viewModel) {
        this.viewModel = viewModel;
    }

    void setPlans(List<MealPlan> plans) {
        // The list from the model is kept as it is; null becomes an empty list.
        this.plans = plans == null ? new ArrayList<>() : plans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemMealPlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MealPlan plan = plans.get(position);
        holder.binding.mealTypeTv.setText(plan.getMeal_type());
        List<String> names = new ArrayList<>();
        // A plan with null items shows an empty names line, and its mark is off.
        if (plan.getItems() != null) for (Label item : plan.getItems()) names.add(item.getName());
        holder.binding.mealNamesTv.setText(TextUtils.join(", ", names));
        // The mark is worked out again on every bind, so notifyDataSetChanged after a pick is
        // enough to update it.
        holder.binding.pickImg.setImageResource(viewModel.isPlanPicked(plan)
                ? R.drawable.gallery_photo_check_selected : R.drawable.gallery_photo_check_unselected);
        holder.itemView.setOnClickListener(v -> viewModel.togglePlan(plan));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemMealPlanBinding binding;

        ViewHolder(ListItemMealPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
