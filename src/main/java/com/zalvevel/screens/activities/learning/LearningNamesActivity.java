/*
 * Shows the learning activity names held in UserDataStorage, first as stored and then after a
 * server refresh, and lets the user pick, add or delete one. Each add or delete goes to the server
 * first and reaches storage only on success. drawNames then rebuilds the rows from storage, so the
 * view always follows the stored list. The name passed in is drawn in bold and marked selected. A
 * tap returns the tapped name and closes the screen, while adds and deletes only set a result.
 */
package com.zalvevel.screens.activities.learning;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.PopupMenu;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.databinding.ScreenLearningNamesBinding;
import com.zalvevel.databinding.ViewLearningNameItemBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.LearningActivitiesApi;
import com.zalvevel.network.models.Learning;
import com.zalvevel.utils.InitialsDrawableHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.List;

import retrofit2.HttpException;

/**
 * Lists the school's learning activity names to pick one; new names can be created and a long tap
 * deletes one. A pick returns keySelectedName; a change of the list alone returns RESULT_OK
 * without it.
 */
public class LearningNamesActivity extends BaseActivity implements TextFieldDialog.Listener {

    public static final String KEY_SELECTED_NAME = "keySelectedName";

    /**
     * Starts the screen with the currently picked name, which may be null when nothing is picked
     * yet.
     */
    public static Intent getIntent(Context context, Learning.Value selectedName) {
        return new Intent(context, LearningNamesActivity.class).putExtra(KEY_SELECTED_NAME, selectedName);
    }

    private ScreenLearningNamesBinding binding;
    private Learning.Value selectedName;
    /**
     * Set once the picked name is deleted and never reset, so every later change result also
     * reports the cleared pick.
     */
    private boolean selectedDeleted;
    private ProgressDialog progressDialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenLearningNamesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedName = (Learning.Value) getIntent().getSerializableExtra(KEY_SELECTED_NAME);
        setToolbarTitleNoDrawable(getString(R.string.screen_learning_names_title));
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        binding.createNewBtn.setOnClickListener(v -> TextFieldDialog.show(self, TextFieldDialog.Target.NEW_LEARNING_ACTIVITY_NAME));
        drawNames();

        // The stored names are shown at once and replaced by the school's current list.
        disposables.add(LearningActivitiesApi.Creator.getNames()
                .subscribe(holder -> {
                    // Storage is replaced before drawing because drawNames reads only from
                    // storage.
                    UserDataStorage.setLearningActivityNames(holder.getLearning_activity_names());
                    drawNames();
                }, ErrorsHandler.onError(self)));
    }

    @Override
    public void onNewTextValue(TextFieldDialog.Target target, String text) {
        if (target != TextFieldDialog.Target.NEW_LEARNING_ACTIVITY_NAME) return;
        progressDialog.show();
        disposables.add(LearningActivitiesApi.Creator.createName(text)
                .doFinally(progressDialog::dismiss)
                .subscribe(holder -> {
                    // The created name is appended to storage, then the result is set, so the
                    // caller learns the list changed even if the user leaves without picking.
                    UserDataStorage.addLearningActivityName(holder.getLearning_activity_name());
                    setChangedResult();
                    drawNames();
                }, ErrorsHandler.onError(self)));
    }

    private void drawNames() {
        // Clears the old rows first; without this, each redraw would append a second copy of the
        // list.
        binding.namesLayout.removeAllViews();
        List<Learning.Value> names = UserDataStorage.getLearningActivityNames();
        if (names == null) return;
        LayoutInflater inflater = LayoutInflater.from(self);
        for (Learning.Value name : names) {
            ViewLearningNameItemBinding item = ViewLearningNameItemBinding.inflate(inflater, binding.namesLayout, false);
            item.viewLearningNameItemInitialImg.setImageDrawable(InitialsDrawableHelper.generate(name));
            item.viewLearningNameItemNameTv.setText(name.getValue());
            // Matching is by id, so a refreshed copy of the picked name is still marked.
            boolean selected = selectedName != null && name.getId().equals(selectedName.getId());
            item.viewLearningNameItemNameTv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            item.getRoot().setSelected(selected);
            item.getRoot().setOnClickListener(v -> {
                // Returns the tapped name and closes the screen; this result replaces any
                // change-only result set earlier.
                setResult(RESULT_OK, new Intent().putExtra(KEY_SELECTED_NAME, name));
                finish();
            });
            item.getRoot().setOnLongClickListener(v -> {
                PopupMenu popup = new PopupMenu(self, v);
                popup.getMenu().add(R.string.label_delete_btn);
                popup.setOnMenuItemClickListener(menuItem -> {
                    deleteName(name);
                    return true;
                });
                popup.show();
                // Returning true consumes the long press, so it does not also fire the tap that
                // would pick a name and close the screen.
                return true;
            });
            binding.namesLayout.addView(item.getRoot());
        }
    }

    /**
     * Deleting the picked name also clears the pick on the learning form.
     */
    private void deleteName(Learning.Value name) {
        progressDialog.show();
        disposables.add(LearningActivitiesApi.Creator.deleteName(name.getId())
                .doFinally(progressDialog::dismiss)
                .subscribe(response -> {
                    // A non-2xx reply goes to the error handler as an HttpException, and storage,
                    // selection and view stay unchanged.
                    if (!response.isSuccessful()) {
                        ErrorsHandler.handle(new HttpException(response), self);
                        return;
                    }
                    // Storage changes only after the server confirms, so a failed delete keeps the
                    // row.
                    UserDataStorage.deleteLearningActivityName(name.getId());
                    // Compared by id: deleting the bold row clears selectedName, so later redraws
                    // mark nothing.
                    if (selectedName != null && name.getId().equals(selectedName.getId())) {
                        selectedName = null;
                        selectedDeleted = true;
                    }
                    setChangedResult();
                    drawNames();
                }, ErrorsHandler.onError(self)));
    }

    private void setChangedResult() {
        // With the pick deleted, the result maps KEY_SELECTED_NAME to null so the caller can clear
        // its pick. Otherwise the result has no intent and only signals that the list changed.
        setResult(RESULT_OK, selectedDeleted ? new Intent().putExtra(KEY_SELECTED_NAME, (Learning.Value) null) : null);
    }
}
