/*
 * Keeps the school's learning activity categories in UserDataStorage and shows them through
 * CategoriesAdapter, which copies the stored list on each refresh. The stored list appears at
 * once, then storage is replaced by the server's list and refreshed. Adds come from the toolbar's
 * new-item button through TextFieldDialog, and deletes come from each row's button. Both go to the
 * server first, then update storage, set RESULT_OK and refresh. No category is picked on this
 * screen.
 */
package com.zalvevel.screens.activities.learning;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ListItemLearningValueBinding;
import com.zalvevel.databinding.ScreenManageLearningValuesBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.LearningActivitiesApi;
import com.zalvevel.network.models.Learning;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Adds and deletes the school's learning activity categories. Any change returns RESULT_OK, so the
 * learning form redraws its categories from storage.
 */
public class ManageLearningCategoriesActivity extends BaseActivity implements TextFieldDialog.Listener {

    public static Intent getIntent(Context context) {
        return new Intent(context, ManageLearningCategoriesActivity.class);
    }

    private ScreenManageLearningValuesBinding binding;
    /**
     * Created with the activity; it holds an empty list until the first refresh.
     */
    private final CategoriesAdapter adapter = new CategoriesAdapter();
    private ProgressDialog progressDialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenManageLearningValuesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleNoDrawable(getString(R.string.menu_learning_categories_manage));
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setAdapter(adapter);
        // Fills the list from storage before the network reply arrives.
        adapter.refresh();

        disposables.add(LearningActivitiesApi.Creator.getCategories()
                .subscribe(holder -> {
                    // Storage takes the server's list first because refresh reads only from
                    // storage.
                    UserDataStorage.setLearningActivityCategories(holder.getLearning_activity_categories());
                    adapter.refresh();
                }, ErrorsHandler.onError(self)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_item_light, menu);
        // Returning true shows the menu with its new-item button.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_item) {
            TextFieldDialog.show(self, TextFieldDialog.Target.NEW_LEARNING_ACTIVITY_CATEGORY);
            return true;
        }
        // Other items go to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewTextValue(TextFieldDialog.Target target, String text) {
        if (target != TextFieldDialog.Target.NEW_LEARNING_ACTIVITY_CATEGORY) return;
        progressDialog.show();
        disposables.add(LearningActivitiesApi.Creator.createCategory(text)
                .doFinally(progressDialog::dismiss)
                .subscribe(holder -> {
                    UserDataStorage.addLearningActivityCategory(holder.getLearning_activity_category());
                    // The result is set on each success, so leaving the screen later still reports
                    // the change.
                    setResult(RESULT_OK);
                    adapter.refresh();
                }, ErrorsHandler.onError(self)));
    }

    private void deleteCategory(Learning.Value category) {
        progressDialog.show();
        disposables.add(LearningActivitiesApi.Creator.deleteCategory(category.getId())
                .doFinally(progressDialog::dismiss)
                .subscribe(response -> {
                    // A non-2xx reply goes to the error handler as an HttpException; storage,
                    // result and list stay as they were.
                    if (!response.isSuccessful()) {
                        ErrorsHandler.handle(new HttpException(response), self);
                        return;
                    }
                    // Removal from storage waits for the server, so a failed delete keeps the row.
                    UserDataStorage.deleteLearningActivityCategory(category.getId());
                    setResult(RESULT_OK);
                    adapter.refresh();
                }, ErrorsHandler.onError(self)));
    }

    private class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
        /**
         * Starts empty so getItemCount works before the first refresh.
         */
        private List<Learning.Value> categories = new ArrayList<>();

        void refresh() {
            List<Learning.Value> stored = UserDataStorage.getLearningActivityCategories();
            // Takes a copy, so the adapter's list changes only on refresh; null storage gives an
            // empty list.
            categories = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
            // Redraws all rows, since a refresh may add, drop or reorder any of them.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemLearningValueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Learning.Value category = categories.get(position);
            holder.binding.nameTv.setText(category.getValue());
            // The listener captures this row's category, so a rebound view deletes the category it
            // now shows.
            holder.binding.deleteBtn.setOnClickListener(v -> deleteCategory(category));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        /**
         * Keeps the row's binding so onBindViewHolder reaches its views without lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final ListItemLearningValueBinding binding;

            ViewHolder(ListItemLearningValueBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
