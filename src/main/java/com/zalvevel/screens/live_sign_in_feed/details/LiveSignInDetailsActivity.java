/*
 * Shows the details of one sign-in or sign-out record: the child's avatar and name, who signed
 * them in or out and when, and any kiosk form answers. The record and the direction arrive as
 * Intent extras built by getIntent and are injected into sisoKid and isSignedIn. onCreate hands
 * the record to the view model and draws the header from it at once. It then observes the view
 * model for the loading state and for the fuller record, whose kiosk forms are rendered as
 * numbered question rows.
 */
package com.zalvevel.screens.live_sign_in_feed.details;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenLiveSignInDetailsBinding;
import com.zalvevel.network.models.SisoKid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.Date;

public class LiveSignInDetailsActivity extends BaseActivity {

    private ScreenLiveSignInDetailsBinding binding;
    SisoKid sisoKid;
    boolean isSignedIn;
    private LiveSignInDetailsActivityVM viewModel;
    private ProgressDialog progressDialog;

    private static final String KEY_SISO_KID = "keySisoKid";
    private static final String KEY_IS_SIGNED_IN = "keyIsSignedIn";

    /**
     * These extra keys must match the ones the injector reads, because a missing extra makes
     * injection throw.
     */
    public static Intent getIntent(Context context, SisoKid sisoKid, boolean isSignedIn) {
        return new Intent(context, LiveSignInDetailsActivity.class)
                .putExtra(KEY_SISO_KID, sisoKid)
                .putExtra(KEY_IS_SIGNED_IN, isSignedIn);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenLiveSignInDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model survives configuration changes, so passing the record on every onCreate
        // lets init skip the network fetch once a result is stored.
        viewModel = ViewModelProviders.of(self).get(LiveSignInDetailsActivityVM.class);
        // This relies on sisoKid and binding already being set at this point, because init and
        // setUpViews read them.
        viewModel.init(sisoKid);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed here so it does not
        // outlive its window.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        drawHeaderViews();
        setVmObservers();
    }

    /**
     * The header comes from the record passed in the Intent, not the fetched one, so it can be
     * drawn immediately. isSignedIn picks the signed-in or signed-out label, staff name and time.
     */
    private void drawHeaderViews() {
        if (sisoKid != null) {
            AvatarsHelper.load(binding.studentImg, sisoKid.getKid());
            binding.studentTv.setText(sisoKid.getKid().getFirstNameOrFullName());
            if (isSignedIn) {
                binding.sisoByTv.setText(R.string.screen_live_sign_in_details_signed_in_by);
                binding.staffTv.setText(sisoKid.getSigned_in_by());
                if (!TextUtils.isEmpty(sisoKid.getSign_in_time())) {
                    // An empty time string, or one for which parsing returns null, leaves timeTv
                    // untouched. A parsed date is shown as the short date and the hours and
                    // minutes on two lines.
                    Date date = DateFormatHelper.parseRegularApiDate(sisoKid.getSign_in_time());
                    if (date != null) {
                        StringBuilder time = new StringBuilder()
                                .append(DateFormatHelper.monthDayYearShort(date)).append("\n")
                                .append(DateFormatHelper.hoursMinutes(date));
                        binding.timeTv.setText(time.toString());
                    }
                }
            } else {
                binding.sisoByTv.setText(R.string.screen_live_sign_in_details_signed_out_by);
                binding.staffTv.setText(sisoKid.getSigned_out_by());
                if (!TextUtils.isEmpty(sisoKid.getSign_out_time())) {
                    Date date = DateFormatHelper.parseRegularApiDate(sisoKid.getSign_out_time());
                    if (date != null) {
                        StringBuilder time = new StringBuilder()
                                .append(DateFormatHelper.monthDayYearShort(date)).append("\n")
                                .append(DateFormatHelper.hoursMinutes(date));
                        binding.timeTv.setText(time.toString());
                    }
                }
            }
        }
    }

    private void setVmObservers() {
        // The dialog is built before observing because LiveData delivers a stored value right
        // away, which could call show or dismiss on it.
        progressDialog =
                ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null state is treated as not loading and dismisses the dialog.
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getFullSisoKids().observe(self, sisoKid -> {
            if (sisoKid != null) {
                drawKioskForm(sisoKid);
            }
        });
    }

    private void drawKioskForm(SisoKid fullSisoKid) {
        // Nothing is drawn when the fetched record has no kiosk forms, so the form layouts keep
        // their initial visibility.
        if (!CollectionsHelper.isEmpty(fullSisoKid.getKiosk_forms())) {
            ViewHelpers.setVisibility(View.VISIBLE, binding.kioskFormLayout, binding.kioskQuestionsLayout);
            binding.kioskQuestionsLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(self);

            int size = fullSisoKid.getKiosk_forms().size();
            for (int i = 0; i < size; i++) {
                SisoKid.Form question = fullSisoKid.getKiosk_forms().get(i);
                // Questions are numbered from 1: the first form is labelled 1 and the fifth is
                // labelled 5.
                addQuestionView(inflater, question, i + 1);
                // Only the last form's note is shown, as one note view after all the questions;
                // notes on earlier forms are not displayed.
                if (i == size - 1
                        && !TextUtils.isEmpty(question.getNote())) {
                    // If the current question is the last and has a note
                    addNoteView(inflater, question);
                }
            }
        }
    }

    private void addQuestionView(LayoutInflater inflater,
                                 SisoKid.Form question, int questionNumber) {
        View view = inflater.inflate(R.layout.list_item_kiosk_form_question,
                binding.kioskQuestionsLayout,
                false);
        View rootView = view.findViewById(R.id.list_item_kiosk_form_question_root_view);
        TextView questionIdView = view.findViewById(R.id.list_item_kiosk_form_question_question_id);
        TextView questionView = view.findViewById(R.id.list_item_kiosk_form_question_question);
        TextView answersView = view.findViewById(R.id.list_item_kiosk_form_question_answers);

        questionIdView.setText(Html.fromHtml(
                "<u>" + getString(
                        R.string.screen_live_sign_in_details_question_underline,
                        questionNumber) + "</u>"));
        questionView.setText(question.getQuestion());
        answersView.setText(composeAnswersString(question));
        // Even numbers get the grey background, so rows alternate: question 1 transparent, 2 grey,
        // 3 transparent.
        rootView.setBackgroundResource((questionNumber % 2 == 0) ?
                R.color.light_grey_bg : R.color.transparent);

        binding.kioskFormLayout.addView(view);
    }

    private String composeAnswersString(SisoKid.Form question) {
        StringBuilder answersStringBuilder = new StringBuilder();
        // Each answer is followed by a comma and a space, and the last two characters are then cut
        // off. Answers Yes and No build "Yes, No, " and return "Yes, No", while no answers give an
        // empty string.
        for (String answer : question.getAnswers()) {
            answersStringBuilder.append(answer).append(", ");
        }
        if (answersStringBuilder.length() > 0) {
            return answersStringBuilder.toString()
                    .substring(0, (answersStringBuilder.length() - 2));
        }
        return "";
    }

    private void addNoteView(LayoutInflater inflater, SisoKid.Form question) {
        View view = inflater.inflate(R.layout.list_item_kiosk_form_note,
                binding.kioskQuestionsLayout,
                false);
        TextView title = view.findViewById(R.id.list_item_kiosk_form_note_title_tv);
        TextView note = view.findViewById(R.id.list_item_kiosk_form_note_note_tv);

        title.setText(Html.fromHtml(
                "<u>" + getString(
                        R.string.screen_live_sign_in_details_additional_note) + "</u>"));
        note.setText(question.getNote());

        binding.kioskFormLayout.addView(view);
    }
}
