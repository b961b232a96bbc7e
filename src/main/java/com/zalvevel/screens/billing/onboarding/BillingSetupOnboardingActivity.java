/*
 * Presents a billing setup prompt meant to be started for a result; each of its two buttons sets a
 * result code and closes the screen. The caller receives RESULT_OK for setting up now or
 * RESULT_SKIP_NOW for not now.
 */
package com.zalvevel.screens.billing.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenBillingSetupOnboardingBinding;

public class BillingSetupOnboardingActivity extends BaseActivity {
    /**
     * Result code of the not-now button; it is distinct from RESULT_OK (-1) and RESULT_CANCELED
     * (0), the latter being what the caller gets when the user leaves with back.
     */
    public static final int RESULT_SKIP_NOW = 1989;
    private ScreenBillingSetupOnboardingBinding binding;

    public static Intent getIntent(Context context){
        return new Intent(context, BillingSetupOnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingSetupOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void setUpViews(){
        binding.setUpBtn.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        binding.notNowBtn.setOnClickListener(view -> {
            setResult(RESULT_SKIP_NOW);
            finish();
        });
    }
}
