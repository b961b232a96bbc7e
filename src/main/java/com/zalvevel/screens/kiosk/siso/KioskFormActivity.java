/*
 * Shows one question of the school's kiosk form, either the teacher clock-in form or the sign-in
 * form as chosen by the intent, and returns the chosen answers as a KioskFormAnswer under
 * KEY_KIOSK_FORM. The form is read from stored school settings on each access. If the form has a
 * question list, questionIndex picks one entry; otherwise the form itself is the only question.
 * Answers are drawn as radio buttons or check boxes whose view ids are the answer texts' hash
 * codes. The submit button stays disabled until a selection exists, and the screen finishes after
 * one question.
 */
package com.zalvevel.screens.kiosk.siso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenKioskFormBinding;
import com.zalvevel.network.models.KioskFormAnswer;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class KioskFormActivity extends BaseActivity {

    /**
     * Caps each answer label at this many lines.
     */
    private static final int ANSWER_MAX_LINES_COUNT = 10;
    private static final String KEY_IS_TEACHER_SISO = "keyIsTeacherSiso";
    private static final String KEY_QUESTION_INDEX = "keyQuestionIndex";
    /**
     * Result extra key the caller reads the KioskFormAnswer from.
     */
    public static final String KEY_KIOSK_FORM = "keyKioskForm";

    private ScreenKioskFormBinding binding;

    /**
     * Both fields are filled from intent extras by the extra injector, and both are required.
     */
    @InjectExtra(KEY_IS_TEACHER_SISO)
    boolean isTeacherSiso;
    @InjectExtra(KEY_QUESTION_INDEX)
    int questionIndex;

    /**
     * These keys must match those the injector reads, or it throws on launch.
     */
    public static Intent getIntent(Context context, boolean isTeacherSiso, int questionIndex) {
        return new Intent(context, KioskFormActivity.class)
                .putExtra(KEY_IS_TEACHER_SISO, isTeacherSiso)
                .putExtra(KEY_QUESTION_INDEX, questionIndex);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenKioskFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    private void setUpViews() {
        setUpGestureNavInsetsListener(binding.getRoot());
        setToolbarTitle(getString(isTeacherSiso ? R.string.screen_kiosk_form_label_clock_in_form : R.string.screen_kiosk_form_label_sign_in_form));
        // nothing to draw without school settings
        if (UserDataStorage.getSchoolSettings() == null) {
            return;
        }
        // question
        setSubmitBtnClickable(false);
        // Resolved once and captured by the submit listener below.
        final SchoolSettings.KioskForm currentQuestion = currentQuestion();
        drawQuestionIndex();
        drawQuestion(currentQuestion);
        updateSubmitBtnText();
        // additional note - only on last one
        binding.noteLet.setVisibility(isSingleOfLastQuestion() ? View.VISIBLE : View.GONE);
        // submit
        binding.submitBtn.setOnClickListener(v -> {
            // Validity is checked again on tap; without a selection a warning toast is shown and
            // the screen stays open.
            if (areAnswersValid(currentQuestion)) {
                setActivityResultAndFinish(currentQuestion);
            } else {
                ToastsHelper.showCustom(self, R.string.screen_signature_please_select_one_answer, InfoMessageView.Type.WARNING);
            }
        });
    }

    /**
     * Reads storage on each call and assumes settings are present, which setUpViews checks before
     * any caller runs.
     */
    private SchoolSettings.KioskForm kioskForm() {
        SchoolSettings settings = UserDataStorage.getSchoolSettings();
        if (isTeacherSiso) {
            return settings.getTeacher_kiosk_form();
        } else {
            return settings.getKiosk_form();
        }
    }

    private SchoolSettings.KioskForm currentQuestion() {
        // For example, with three questions and index 1 the second question is used. With an empty
        // or null list the form itself is used and the index is ignored.
        return hasQuestionsList()
                ? kioskForm().getQuestions().get(questionIndex)
                : kioskForm();
    }

    // questions

    private boolean hasQuestionsList() {
        return !CollectionsHelper.isEmpty(kioskForm().getQuestions());
    }

    /**
     * For example, index 0 of four questions shows 1 of 4. A single question hides the label.
     */
    private void drawQuestionIndex() {
        final int count = questionsCount();
        if (count == 1) {
            binding.questionOrderTv.setVisibility(View.GONE);
        } else {
            binding.questionOrderTv.setVisibility(View.VISIBLE);
            binding.questionOrderTv.setText(getString(R.string.screen_kiosk_form_question_n, questionIndex + 1, count));
        }
    }

    private void updateSubmitBtnText() {
        // For example, with three questions index 2 shows Submit and indexes 0 and 1 show Next.
        if (isSingleOfLastQuestion()) {
            binding.submitBtn.setText(R.string.all_submit);
        } else {
            binding.submitBtn.setText(R.string.all_next);
        }
    }

    /**
     * Disabled buttons fade to 40% alpha, and enabled ones return to full alpha, over 200 ms.
     */
    private void setSubmitBtnClickable(boolean clickable) {
        if (clickable) {
            binding.submitBtn.setEnabled(true);
            binding.submitBtn.animate().alpha(1f).setDuration(200).start();
        } else {
            binding.submitBtn.setEnabled(false);
            binding.submitBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }

    private boolean isSingleOfLastQuestion() {
        final int count = questionsCount();
        return count == 1 || questionIndex == count - 1;
    }

    private int questionsCount() {
        return hasQuestionsList()
                ? kioskForm().getQuestions().size()
                : 1;
    }

    // answers

    private boolean areAnswersValid(SchoolSettings.KioskForm currentQuestion) {
        // Any selection mode other than SINGLE is treated as multiple choice.
        if (currentQuestion.getSelection() == SchoolSettings.KioskForm.Selection.SINGLE) {
            return isRadioGroupHasSelection();
        } else {
            return isCheckBoxContainerHasSelection();
        }
    }

    private boolean isRadioGroupHasSelection() {
        // RadioGroup returns -1 when no button is checked.
        return binding.radioGroup.getCheckedRadioButtonId() != -1;
    }

    private boolean isCheckBoxContainerHasSelection() {
        // Only check-box children count. The first checked one ends the scan.
        int childCount = binding.checkboxContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = binding.checkboxContainer.getChildAt(i);
            if (view instanceof AppCompatCheckBox && ((AppCompatCheckBox) view).isChecked()) {
                return true;
            }
        }
        return false;
    }

    private void drawQuestion(SchoolSettings.KioskForm currentQuestion) {
        binding.questionTv.setText(currentQuestion.getQuestion());
        if (currentQuestion.getSelection() == SchoolSettings.KioskForm.Selection.SINGLE) {
            drawSingleChoiceAnswers(currentQuestion);
        } else {
            drawMultipleChoiceAnswers(currentQuestion);
        }
    }

    private void drawSingleChoiceAnswers(SchoolSettings.KioskForm currentQuestion) {
        final LayoutInflater inflater = LayoutInflater.from(self);
        binding.radioGroup.setVisibility(View.VISIBLE);
        binding.checkboxContainer.setVisibility(View.GONE);
        for (final String answer : currentQuestion.getAnswers()) {
            final AppCompatRadioButton radioBtn = (AppCompatRadioButton) inflater.inflate(R.layout.view_kiosk_form_radio_button, binding.radioGroup, false);
            // The id is the answer's hash code. setActivityResultAndFinish uses it to map the
            // checked id back to the answer text.
            radioBtn.setId(answer.hashCode());
            radioBtn.setText(answer);
            radioBtn.setMaxLines(ANSWER_MAX_LINES_COUNT);
            // Any change enables submit, since the group always keeps one button checked after the
            // first tap.
            radioBtn.setOnCheckedChangeListener((view, checked) -> setSubmitBtnClickable(true));
            binding.radioGroup.addView(radioBtn);
        }
    }

    private void drawMultipleChoiceAnswers(SchoolSettings.KioskForm currentQuestion) {
        final LayoutInflater inflater = LayoutInflater.from(self);
        binding.radioGroup.setVisibility(View.GONE);
        binding.checkboxContainer.setVisibility(View.VISIBLE);
        for (final String answer : currentQuestion.getAnswers()) {
            final AppCompatCheckBox checkBox = (AppCompatCheckBox) inflater.inflate(R.layout.view_kiosk_form_check_box, binding.checkboxContainer, false);
            checkBox.setId(answer.hashCode());
            checkBox.setText(answer);
            checkBox.setMaxLines(ANSWER_MAX_LINES_COUNT);
            checkBox.setTypeface(ResourcesCompat.getFont(self, R.font.gothamrounded));
            // Re-evaluated on every change, so unchecking the last checked box disables submit
            // again.
            checkBox.setOnCheckedChangeListener((view, checked) -> setSubmitBtnClickable(areAnswersValid(currentQuestion())));
            binding.checkboxContainer.addView(checkBox);
        }
    }

    private void setActivityResultAndFinish(SchoolSettings.KioskForm currentQuestion) {
        // no question
        if (currentQuestion == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        KioskFormAnswer result = new KioskFormAnswer();
        result.setQuestion(currentQuestion.getQuestion());
        // The note is attached only when text was entered.
        if (!binding.noteLet.getText().isEmpty()) {
            result.setNote(binding.noteLet.getText());
        }
        final ArrayList<String> answers = new ArrayList<>();
        // Single choice: takes the first answer whose hash equals the checked id.
        if (currentQuestion.getSelection() == SchoolSettings.KioskForm.Selection.SINGLE) {
            final int selectedRadioBtnId = binding.radioGroup.getCheckedRadioButtonId();
            for (String answer : currentQuestion.getAnswers()) {
                if (answer.hashCode() == selectedRadioBtnId) {
                    answers.add(answer);
                    break;
                }
            }
        } else {
            // Multiple choice: collects the labels of checked boxes in child order, which is the
            // order answers were drawn.
            int childCount = binding.checkboxContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = binding.checkboxContainer.getChildAt(i);
                if (view instanceof AppCompatCheckBox) {
                    final AppCompatCheckBox cb = (AppCompatCheckBox) view;
                    if (cb.isChecked()) {
                        answers.add(String.valueOf(cb.getText()));
                    }
                }
            }
        }
        result.setAnswers(answers);
        // The KioskFormAnswer is placed in the intent, which means it must be a type Intent extras
        // accept.
        setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_KIOSK_FORM, result));
        finish();
    }
}
