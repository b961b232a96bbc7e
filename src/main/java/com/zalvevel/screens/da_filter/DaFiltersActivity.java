/*
 * Screen where the user picks a date range and an activity type, then returns them to the caller
 * as a result intent. onCreate hands the injected dateFrom and dateTo to the view model, which
 * owns the range from then on. setUpViews wires the range text observer, the picker button, the
 * type spinner and the apply button. The apply button asks the view model for the result and
 * finishes the screen.
 */
package com.zalvevel.screens.da_filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.databinding.ScreenDaFiltersBinding;

import java.util.Calendar;

public class DaFiltersActivity extends BaseActivity {

    private static final int ALL_ACTIVITIES_POSITION = 0;
    public static final String KEY_DATE_FROM = "keyDateFrom";
    public static final String KEY_DATE_TO = "keyDateTo";
    public static final String KEY_DA_TYPE = "keyDaType";

    private DaFiltersActivityVM viewModel;
    private ScreenDaFiltersBinding binding;

    // Filled by DaFiltersActivity$$ExtraInjector
    Calendar dateFrom;
    Calendar dateTo;
    IconSpinnerItem daType;

    /**
     * The extra keys match the ones the injector reads. A null date leads to the default range,
     * and a null type selects the first spinner entry.
     */
    public static Intent getIntent(Context context, Calendar dateFrom, Calendar dateTo, IconSpinnerItem daType) {
        return new Intent(context, DaFiltersActivity.class)
                .putExtra(KEY_DATE_FROM, dateFrom)
                .putExtra(KEY_DATE_TO, dateTo)
                .putExtra(KEY_DA_TYPE, daType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DaFiltersActivityVM.class);
        // Unless both dates are non-null, the view model builds its own default range, and these
        // fields stay as they were.
        viewModel.init(dateFrom, dateTo);

        setUpViews();
    }


    @Override
    protected void setUpViewBinding() {
        binding = ScreenDaFiltersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    private void setUpViews() {
        setVmObservers();
        setUpGestureNavInsetsListener(binding.getRoot());
        binding.dateRangeBtn.setOnClickListener(view -> showDateRangePicker());
        binding.daTypeLs.setAdapter(viewModel.daTypes());

        // Both a missing type and an item with an empty or null key, such as the "all activities"
        // entry, map to position 0.
        if (daType == null || TextUtils.isEmpty(daType.getKey())) {
            binding.daTypeLs.setSelection(ALL_ACTIVITIES_POSITION);
        } else {
            binding.daTypeLs.setSelection(daType.getKey());
        }

        binding.applyBtn.setOnClickListener(view -> {
            // The selected item is passed as a plain Object. Both dates are always returned, but
            // the type only when the item is an IconSpinnerItem.
            setResult(RESULT_OK, viewModel.getResult(binding.daTypeLs.getSelectedItem()));
            finish();
        });
    }


    private void setVmObservers() {
        viewModel.getDateRangeString().observe(this, dataRangeString -> {
            // An empty or null string leaves the previously shown text in place.
            if (!TextUtils.isEmpty(dataRangeString)) {
                binding.dateRangeTv.setText(dataRangeString);
            }
        });
    }


    private void showDateRangePicker() {
        MaterialDatePicker<Pair<Long, Long>> picker = DateRangePickerHelper
                .builder(viewModel.currentRange()).build();

        // Only the positive button changes the range; dismissing the picker keeps the previous
        // dates.
        picker.addOnPositiveButtonClickListener(dates -> viewModel.onNewDateRange(dates));

        picker.show(getSupportFragmentManager(), picker.toString());
    }
}
