/*
 * Builds the about screen, which shows two buttons that open in-app web pages and a label with the
 * installed version name and build number. setUpViews reads binding, so setUpViewBinding must have
 * set it before onCreate calls setUpViews.
 */
package com.zalvevel.screens.help;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenAboutBinding;
import com.zalvevel.screens.webpage.WebPageActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Returns an explicit intent for this screen with no extras, so callers only need a context.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    private ScreenAboutBinding binding;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    private void setUpViews() {
        // Each button starts WebPageActivity with a different target page, either the mission page
        // or the privacy policy page.
        binding.ourMissionBtn.setOnClickListener(view -> startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.OUR_MISSION)));
        binding.privacyPolicyBtn.setOnClickListener(view -> startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.PRIVACY_POLICY)));

        // These defaults are shown only if the package lookup below throws, giving "1.0" and build
        // 1.
        String versionName = "1.0";
        int versionCode = 1;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The format string takes the version name first and the build number second.
        binding.versionTv.setText(getString(R.string.screen_about_version_n_build_number_n, versionName, versionCode));
    }
}
