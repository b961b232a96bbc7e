package com.zalvevel.screens.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenHelpPagesBinding;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;

public class HelpPagesActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, HelpPagesActivity.class);
    }

    private ScreenHelpPagesBinding binding;
    private final UnreadConversationCountListener unreadCountListener = this::updateBadgeView;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenHelpPagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intercom.client().removeUnreadConversationCountListener(unreadCountListener);
    }

    private void setUpViews() {
        // The parent app gets its own help center page and no customer-service or support-email
        // rows or dividers. The other app also wires the Intercom messenger and unread badge.
        boolean isParentApp = UserDataStorage.isParentApp();
        if (isParentApp) {
            binding.helpCenterBtn.setOnClickListener(view -> startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.PARENT_HELP_CENTER)));
            ViewHelpers.setVisibility(View.GONE,
                    binding.contactCustomerServiceBtn, binding.requestSupportBtn,
                    binding.contactCustomerServiceDivider, binding.requestSupportDivider);
        } else {
            // Seed the badge with the current count, then let the listener keep it updated.
            updateBadgeView(Intercom.client().getUnreadConversationCount());
            Intercom.client().addUnreadConversationCountListener(unreadCountListener);
            binding.helpCenterBtn.setOnClickListener(view -> startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.HELP_CENTER)));
            binding.contactCustomerServiceBtn.setOnClickListener(view -> Intercom.client().displayMessenger());
            binding.requestSupportBtn.setOnClickListener(view -> IntentsHelper.emailSupport(self, IntentsHelper.EmailSupportType.GENERAL_SUPPORT));
        }
        binding.aboutBtn.setOnClickListener(view -> startActivity(AboutActivity.getIntent(self)));
    }

    /**
     * A count of zero or less hides the badge instead of showing "0".
     */
    private void updateBadgeView(int count) {
        if (count > 0) {
            binding.intercomCounterTv.setText(String.valueOf(count));
            binding.intercomCounterTv.setVisibility(View.VISIBLE);
        } else {
            binding.intercomCounterTv.setVisibility(View.GONE);
        }
    }
}
