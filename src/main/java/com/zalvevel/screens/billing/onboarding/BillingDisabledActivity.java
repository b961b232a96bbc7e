/*
 * Shows a billing-disabled screen whose title and subtitle depend on a single boolean extra,
 * nonAdmin, which getIntent writes and the extra injector reads back. setUpViewBinding inflates
 * the layout, and onCreate then picks the matching text pair.
 */
package com.zalvevel.screens.billing.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenBillingDisabledBinding;

public class BillingDisabledActivity extends BaseActivity {
    private ScreenBillingDisabledBinding binding;

    private static final String KEY_NON_ADMIN = "keyNonAdmin";

    boolean nonAdmin;

    public static Intent getIntent(Context context, boolean nonAdmin) {
        return new Intent(context, BillingDisabledActivity.class)
                .putExtra(KEY_NON_ADMIN, nonAdmin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate because it reads both binding and nonAdmin; a null binding
        // throws here, and an unset nonAdmin keeps its default false and shows the admin texts.
        setUpTextTitles();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingDisabledBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void setUpTextTitles() {
        binding.titleTv.setText(nonAdmin ?
                R.string.screen_billing_disabled_non_admin_title :
                R.string.screen_billing_disabled_title);
        binding.subTitleTv.setText(nonAdmin ?
                R.string.screen_billing_disabled_non_admin_sub_title :
                R.string.screen_billing_disabled_sub_title);
    }


}
