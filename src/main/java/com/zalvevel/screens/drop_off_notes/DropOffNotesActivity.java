/*
 * Lets the user either compose a drop-off note for a kid, with three time pickers and a free-text
 * note, or read an existing note with every field locked. onCreate hands the kid and note extras
 * to the view model's init, which decides the mode from whether a kid is present. The activity
 * then attaches input listeners and observers. Each input goes to the view model, which
 * re-evaluates whether submit is enabled. A successful submit shows a toast and finishes with
 * RESULT_OK, while a failure finishes without setting a result.
 */
package com.zalvevel.screens.drop_off_notes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenDropOffNotesBinding;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;

import java.util.Map;

/**
 * Enables creation of drop-off notes (if a kid is passed)
 * or viewing an already existing one (if a drop-off note is passed)
 */
public class DropOffNotesActivity extends BaseActivity {

    /**
     * Extra keys; these strings must match the ones the extra injector reads.
     */
    public static final String KEY_KID = "keyKid";
    public static final String KEY_DROP_OFF_NOTE = "keyDropOffNote";

    public static Intent getIntentForView(Context context,
                                          DropOffNote dropOffNote) {
        return new Intent(context, DropOffNotesActivity.class)
                .putExtra(KEY_DROP_OFF_NOTE, dropOffNote);
    }

    public static Intent getIntentForCreate(Context context,
                                            Kid kid) {
        return new Intent(context, DropOffNotesActivity.class)
                .putExtra(KEY_KID, kid);
    }

    /**
     * Set from KEY_KID; a non-null value puts the view model in create mode.
     */
    Kid kid;

    DropOffNote dropOffNote;

    private ScreenDropOffNotesBinding binding;
    private DropOffNotesActivityVM viewModel;
    private ProgressDialog progressDialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenDropOffNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(DropOffNotesActivityVM.class);
        // init runs before setUpViews attaches observers; submitBtnEnabled and fieldLabels are
        // plain LiveData, so values set here reach their observers when those attach.
        viewModel.init(kid, dropOffNote);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        setViewListeners();
        setVmObservers();
    }

    private void setViewListeners() {
        // Each picker is given the view model's stored calendar, or a fresh current-time calendar
        // if nothing was picked yet, as its starting value.
        binding.wakeUpLtv.setUpOnClickListener(viewModel.wakeUpCalendar());
        binding.wakeUpLtv.setTimeSetListener(cal -> viewModel.onWakeUp(cal));

        binding.lastMealLtv.setUpOnClickListener(viewModel.lastMealCalendar());
        binding.lastMealLtv.setTimeSetListener(cal -> viewModel.onLastMeal(cal));

        binding.lastPottyLtv.setUpOnClickListener(viewModel.lastPottyCalendar());
        binding.lastPottyLtv.setTimeSetListener(cal -> viewModel.onLastPotty(cal));

        // Every text change is forwarded; the view model trims it and rechecks whether submit is
        // allowed.
        binding.additionalNotesLet.setOnTextChangedListener(text -> viewModel.onAdditionalNote(text));

        binding.submitBtn.setOnClickListener(v -> viewModel.onSubmit());
    }

    private void setVmObservers() {
        progressDialog = ProgressDialogsHelper
                .create(self, R.string.progress_dialogs_loading);

        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getSubmitBtnEnabled().observe(self, enabled -> {
            if (enabled != null) setSubmitBtnEnabled(enabled);
        });

        // Fires on successful creation, so the launching screen receives RESULT_OK before this one
        // closes.
        viewModel.getDropOffNoteCreate().observeEvent(self, dropOffNote -> {
            if (dropOffNote != null) {
                ToastsHelper.showCustom(
                        self,
                        R.string.screen_drop_off_note_success_message,
                        InfoMessageView.Type.SUCCESS
                );
                setResult(RESULT_OK);
                finish();
            }
        });

        // On a failed submit the view model has already reported the error, so the screen only
        // needs to close.
        viewModel.getDropOffNoteFailure().observeEvent(self, v -> finish());

        viewModel.getDropOffNoteView().observeEvent(self, dropOffNote -> {
            if (dropOffNote != null) drawDropOffNote(dropOffNote);
        });

        viewModel.getFieldLabels().observe(self, this::drawFieldLabels);
    }

    private void setSubmitBtnEnabled(Boolean isEnabled) {
        // The button fades to 40% opacity when disabled and back to full opacity when enabled,
        // over 200 ms.
        if (isEnabled) {
            binding.submitBtn.setEnabled(true);
            binding.submitBtn.animate().alpha(1f)
                    .setDuration(200L).start();
        } else {
            binding.submitBtn.setEnabled(false);
            binding.submitBtn.animate().alpha(0.4f)
                    .setDuration(200L).start();
        }
    }

    private void drawFieldLabels(Map<String, String> labels) {
        // Labels are keyed by question id, and a missing id leaves that label unchanged. Id "0"
        // labels the free-text field and ids "1" to "3" label the three time fields.
        if (MapsHelper.isEmpty(labels)) return;

        if (labels.containsKey("1"))
            binding.wakeUpLabelTv.setText(labels.get("1"));

        if (labels.containsKey("2"))
            binding.lastMealLabelTv.setText(labels.get("2"));

        if (labels.containsKey("3"))
            binding.lastPottyLabelTv.setText(labels.get("3"));

        if (labels.containsKey("0"))
            binding.additionalNotesLet.setLabel(labels.get("0"));
    }

    private void drawDropOffNote(DropOffNote dropOffNote) {
        // In view mode the submit area is hidden and every field is locked, showing the note's
        // stored values formatted for display.
        binding.submitBtnContainer.setVisibility(View.GONE);

        binding.wakeUpLtv.setText(DropOffNote.formatDateForUi(dropOffNote.wakeUp()));
        binding.wakeUpLtv.setDisabled();

        binding.lastMealLtv.setText(DropOffNote.formatDateForUi(dropOffNote.lastMeal()));
        binding.lastMealLtv.setDisabled();

        binding.lastPottyLtv.setText(DropOffNote.formatDateForUi(dropOffNote.lastPotty()));
        binding.lastPottyLtv.setDisabled();

        binding.additionalNotesLet.setText(dropOffNote.additionalNote());
        binding.additionalNotesLet.setEditable(false);
    }

}
