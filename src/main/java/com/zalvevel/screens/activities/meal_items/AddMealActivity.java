package com.zalvevel.screens.activities.meal_items;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenAddMealBinding;
import com.zalvevel.utils.ToastsHelper;

/**
 * Picks the items of a meal, from the school's meal items or from the day's meal plans, and returns
 * them to the meal form as one description under keyMealDescription.
 */
public class AddMealActivity extends BaseActivity implements TextFieldDialog.Listener {

    public static final String KEY_MEAL_DESCRIPTION = "keyMealDescription";

    public static Intent getIntent(Context context) {
        return new Intent(context, AddMealActivity.class);
    }

    private ScreenAddMealBinding binding;
    private AddMealActivityVM viewModel;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAddMealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so both pages share one selection.
        viewModel = ViewModelProviders.of(this).get(AddMealActivityVM.class);
        setToolbarTitleNoDrawable(getString(R.string.screen_add_meal_title));

        binding.viewPager.setAdapter(new AddMealPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.screen_add_meal_tab_titles)));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.submitBtn.setOnClickListener(v -> {
            String description = viewModel.mealDescription();
            if (TextUtils.isEmpty(description)) {
                ToastsHelper.showCustom(self, R.string.screen_add_meal_nothing_picked, InfoMessageView.Type.WARNING);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(KEY_MEAL_DESCRIPTION, description));
            finish();
        });
    }

    /**
     * The new meal item dialog is opened by the items page and answers here.
     */
    @Override
    public void onNewTextValue(TextFieldDialog.Target target, String text) {
        if (target == TextFieldDialog.Target.NEW_MEAL_ITEM) {
            viewModel.createMealItem(text);
        }
    }
}
