/*
 * Admin screen with two invitation actions: one opens the kids list for a result under
 * REQUEST_KIDS_LIST, and the other asks the view model to generate printable invitations. While
 * that request runs, a progress dialog follows the view model's loading flag, and a one-shot event
 * shows a success toast when it finishes. Below the buttons sits a message whose upper-cased
 * keyword is a link to the parents web page. The binding must exist before setUpViews runs,
 * because every view and listener is reached through it.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenInviteParentsBinding;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;

public class InviteParentsActivity extends BaseActivity {
    //---------------------------------------------Static fields-----------------------------------------------------------------------------------------
    private static final int REQUEST_KIDS_LIST = 1905;


    //---------------------------------------------Fields-----------------------------------------------------------------------------------------
    private InviteParentsActivityVM viewModel;
    private ProgressDialog progress;
    private ScreenInviteParentsBinding binding;

    //---------------------------------------------Public static methods-----------------------------------------------------------------------------------------
    public static Intent getIntent(Context context) {
        return new Intent(context, InviteParentsActivity.class);
    }

    //---------------------------------------------Base methods-----------------------------------------------------------------------------------------
    @Override
    protected void setUpViewBinding() {
        binding = ScreenInviteParentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(InviteParentsActivityVM.class);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // The dialog is only created in setUpViews, so it may be null here; dismissing it stops
        // its window from outliving the activity.
        if (progress != null) progress.dismiss();
        super.onDestroy();
    }

    //---------------------------------------------Private methods-----------------------------------------------------------------------------------------
    private void setUpViews() {
        setUpBottomMessage();
        // The true flag is passed unchanged to the kids-list intent builder.
        binding.inviteParentBtn.setOnClickListener(v -> startActivityForResult(AdminKidsListActivity.getIntent(self, true), REQUEST_KIDS_LIST));
        binding.sendPrintableInvitesBtn.setOnClickListener(v -> viewModel.generateInvitation());
        progress = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            // A null value counts as not loading, so the dialog only shows on an explicit true.
            if (isLoading == null || !isLoading) {
                progress.dismiss();
            } else {
                progress.show();
            }
        });
        // The event carries no payload (Void); only its arrival matters, and it triggers the
        // success toast.
        viewModel.getInvitationGenerated().observeEvent(self, o -> ToastsHelper.showCustom(self, R.string.screen_invite_parents_invitation_sent_successfully, InfoMessageView.Type.SUCCESS));
    }

    private void setUpBottomMessage() {
        // The keyword is upper-cased with the default locale and then formatted into the message,
        // so the same string can be found again by indexOf.
        final String keyWord = getString(R.string.screen_invite_parents_parent).toUpperCase();
        String message = getString(R.string.screen_invite_parents_parent_message, keyWord);
        // Only the first occurrence is linked. The message resource must contain the keyword, or
        // indexOf returns -1 and setSpan rejects the negative start.
        int keyWordIndex = message.indexOf(keyWord);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(message);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.PARENTS_PAGE));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the colour applied by super but drops the underline.
                ds.setUnderlineText(false);
            }
        }, keyWordIndex, keyWordIndex + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.parentMessage.setText(spannable);
        // Without LinkMovementMethod the TextView does not send touches to the ClickableSpan, and
        // the keyword would not react.
        binding.parentMessage.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
