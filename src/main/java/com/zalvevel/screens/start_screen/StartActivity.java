package com.zalvevel.screens.start_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenStartBinding;
import com.zalvevel.screens.login_sign_up.OnlineAuthActivity;

/**
 * Landing screen for users who are not logged in, offering staff or parent login.
 */
public class StartActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, StartActivity.class);
    }

    private ScreenStartBinding binding;

    /**
     * binding has to be assigned here before setUpViews reads it in onCreate.
     */
    @Override
    protected void setUpViewBinding() {
        binding = ScreenStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    private void setUpViews() {
        // The role strings passed to the login screen match the "teacher" and "carer" roles that
        // SplashActivity routes on.
        binding.loginStaffBtn.setOnClickListener(v -> startActivity(OnlineAuthActivity.getIntent(self, "teacher")));
        binding.loginParentBtn.setOnClickListener(v -> startActivity(OnlineAuthActivity.getIntent(self, "carer")));
    }
}
