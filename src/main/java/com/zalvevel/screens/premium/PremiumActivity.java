/*
 * Presents the premium advantages and an upgrade button that opens the upgrade web page and waits
 * for its result. When that page returns RESULT_OK, the view model refetches the user profile.
 * That user's emission sets RESULT_OK and finishes this screen, so the caller learns of the
 * upgrade. The view model's loading flag drives a progress dialog, and its home-center flag swaps
 * the advantage texts for their home variants.
 */
package com.zalvevel.screens.premium;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenPremiumBinding;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.ProgressDialogsHelper;

public class PremiumActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the return from the upgrade web
     * page.
     */
    private static final int REQUEST_PREMIUM_UPGRADE = 1111;

    private ScreenPremiumBinding binding;
    private PremiumActivityVM viewModel;
    /**
     * Created in setUpVmObservers and dismissed in onDestroy so it does not outlive the activity's
     * window.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenPremiumBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, PremiumActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(self)
                .get(PremiumActivityVM.class);

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Null if the activity is destroyed before setUpVmObservers has run.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed upgrade page is ignored whatever the request code, so no profile
        // refetch happens.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_PREMIUM_UPGRADE:
                onPremiumUpgradeFinished();
                break;
        }
    }

    private void onPremiumUpgradeFinished() {
        viewModel.subscriptionComplete();
    }

    private void setUpViews() {
        binding.upgradeNowBtn.setOnClickListener(view -> {
            Intent intent = WebPageActivity.getIntent(self, WebPageActivity.Target.UPGRADE_TO_PREMIUM);

            startActivityForResult(intent, REQUEST_PREMIUM_UPGRADE);
        });

        setUpVmObservers();
    }

    private void setUpVmObservers() {
        // Must exist before the isLoading observer is registered, because that observer uses it
        // immediately.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        // A null or false value dismisses the dialog; only an explicit true shows it.
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        // The view model sets the user only after a successful refetch, so any emission means the
        // upgrade finished and the caller gets RESULT_OK.
        viewModel.getUser().observe(self, user -> {
            setResult(RESULT_OK);
            finish();
        });

        viewModel.getShouldUseHomeCenterTitles().observe(self, shouldUseHomeCenterTitles -> {
            // The view model only ever sets true; when it never sets the flag, the layout's
            // default advantage texts stay.
            if (shouldUseHomeCenterTitles != null && shouldUseHomeCenterTitles) {
                binding.advantage1Tv.setText(R.string.screen_premium_advantage_1_home);
                binding.advantage2Tv.setText(R.string.screen_premium_advantage_2_home);
                binding.advantage3Tv.setText(R.string.screen_premium_advantage_3_home);
                binding.advantage4Tv.setText(R.string.screen_premium_advantage_4_home);
                binding.advantage5Tv.setText(R.string.screen_premium_advantage_5_home);
                binding.advantage6Tv.setText(R.string.screen_premium_advantage_6_home);
                binding.advantage7Tv.setText(R.string.screen_premium_advantage_7_home);
                binding.advantage8Tv.setText(R.string.screen_premium_advantage_8_home);
            }
        });
    }
}
