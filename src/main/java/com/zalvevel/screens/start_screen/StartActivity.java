/*
 * Entry screen for users who are not logged in. It offers two buttons that open online
 * authentication for staff ("teacher") or parents ("carer"). An optional e-mail extra, set when
 * sign-up finds an existing account, is handed to the sign-in e-mail helper when the screen is
 * created.
 */
package com.zalvevel.screens.start_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenStartBinding;
import com.zalvevel.screens.login_sign_up.OnlineAuthActivity;
import com.zalvevel.utils.user_data_storage.SigninEmailHelper;

public class StartActivity extends BaseActivity {

    private static final String KEY_EXISTING_EMAIL = "existingEmail";

    public static Intent getIntent(Context context) {
        return new Intent(context, StartActivity.class);
    }

    /**
     * For a sign-up that found an existing account: the e-mail is offered by the login screen's
     * autocomplete.
     */
    public static Intent getIntent(Context context, String existingEmail) {
        return getIntent(context).putExtra(KEY_EXISTING_EMAIL, existingEmail);
    }

    private ScreenStartBinding binding;

    @Override
    protected void setUpViewBinding() {
        // binding is assigned here and used by setUpViews to attach the button listeners.
        binding = ScreenStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is null when the one-argument getIntent was used.
        SigninEmailHelper.getInstance().addEmail(getIntent().getStringExtra(KEY_EXISTING_EMAIL));
        setUpViews();
    }

    private void setUpViews() {
        // The role strings match those SplashActivity switches on after login.
        binding.loginStaffBtn.setOnClickListener(v -> startActivity(OnlineAuthActivity.getIntent(self, "teacher")));
        binding.loginParentBtn.setOnClickListener(v -> startActivity(OnlineAuthActivity.getIntent(self, "carer")));
    }
}
