/*
 * Screen that shows one message, the kids it concerns and its text, and lets the user reply to
 * inbox messages. The message comes in as an intent extra, is handed to the view model, and is
 * drawn by observers of the view model's LiveData. The reply button checks the text field and asks
 * the view model to send the reply. A progress dialog follows the loading flag, and once a created
 * message appears the activity returns it to the caller with RESULT_OK and finishes.
 */
package com.zalvevel.screens.messages.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenMessageDetailsBinding;
import com.zalvevel.network.models.Message;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ViewHelpers;

public class MessageDetailsActivity extends BaseActivity {

    /**
     * The extra lookup that fills message uses the same key, so the two strings must stay equal.
     */
    private static final String KEY_MESSAGE = "message";

    // Filled in by MessageDetailsActivity$$ExtraInjector
    Message message;

    private ScreenMessageDetailsBinding binding;
    private MessageDetailsActivityVM viewModel;
    private ProgressDialog progressDialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenMessageDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The Message passed here becomes the required extra; opening this screen without it throws
     * when the extra is read.
     */
    public static Intent getIntent(Context context, Message message){
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra(KEY_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init posts the message asynchronously, and the observer registered in setUpViews still
        // receives it because LiveData delivers the latest value to new observers.
        viewModel = ViewModelProviders.of(this).get(MessageDetailsActivityVM.class);
        viewModel.init(message);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from staying attached to a destroyed window.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        viewModel.getMessage().observe(this, message -> {
            if (message != null){
                // The layout depends on the kid count: a null or empty list hides the name and
                // avatar, one kid shows its name and avatar, and two or more show the horizontal
                // avatar list.
                if (!CollectionsHelper.isEmpty(message.getKids())) {
                    if (message.getKids().size() > 1)
                        showMultipleKidsList(message);
                    else
                        showSingleKid(message);
                } else
                    ViewHelpers.setVisibility(View.GONE, binding.kidNameTv, binding.avatarIv);

                binding.messageTv.setText(message.getMessage());

                // The reply area is revealed only for messages in the "inbox" thread; for any
                // other thread its visibility stays as the layout sets it.
                if (message.getThread() != null && message.getThread().equals("inbox"))
                    binding.replyContainer.setVisibility(View.VISIBLE);
            }
        });

        // The dialog is created once here, and the loading observer below only shows or hides this
        // same instance.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);

        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean)
                progressDialog.show();
            else
                progressDialog.hide();
        });

        binding.replyBtn.setOnClickListener(view -> {
            if (fieldsValid())
                viewModel.reply(binding.replyLet.getText());
        });

        // A non-null created message means the reply was sent, so it goes back to the caller under
        // the "createdMessage" extra.
        viewModel.getCreatedMessage().observe(this, message -> {
            if (message != null){
                setResult(Activity.RESULT_OK, new Intent().putExtra("createdMessage", message));
                finish();
            }
        });
    }

    private void showSingleKid(Message message) {
        ViewHelpers.setVisibility(View.VISIBLE, binding.kidNameTv, binding.avatarIv);
        binding.avatarsList.setVisibility(View.GONE);
        // This is only called when there is exactly one kid, so index 0 is that kid.
        binding.kidNameTv.setText(message.getKids().get(0).getName());
        AvatarsHelper.load(binding.avatarIv, message.getKids().get(0));
    }

    private void showMultipleKidsList(Message message) {
        ViewHelpers.setVisibility(View.GONE, binding.kidNameTv, binding.avatarIv);
        binding.avatarsList.setVisibility(View.VISIBLE);
        KidImagesListAdapter adapter = new KidImagesListAdapter(message.getKids());
        // Each emission of the message installs a new adapter and layout manager, replacing any
        // earlier ones.
        binding.avatarsList.setLayoutManager(new LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false));
        binding.avatarsList.setAdapter(adapter);
    }

    /**
     * Returns true when the reply text is non-empty. Otherwise it sets an error on the field and
     * returns false, so no reply is sent.
     */
    private boolean fieldsValid(){
        boolean errors = true;
        if (!FieldValidators.notEmpty(binding.replyLet)){
            errors = false;
            binding.replyLet.setError(getString(R.string.validation_enter_message));
        }

        return errors;
    }
}
