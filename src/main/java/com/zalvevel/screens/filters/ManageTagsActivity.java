package com.zalvevel.screens.filters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.databinding.ListItemTagBinding;
import com.zalvevel.databinding.ScreenManageTagsBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.TagsApi;
import com.zalvevel.network.models.Tag;
import com.zalvevel.network.models.request_body_models.Request_EditTag;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Creates, renames and deletes the school's tags. Every change is stored locally and announced with
 * EventTagsChanged; a change to a tag used as a filter also refreshes the kids list.
 */
public class ManageTagsActivity extends BaseActivity implements TextFieldDialog.Listener, EditTagDialog.Listener {

    private ScreenManageTagsBinding binding;
    private final TagsAdapter adapter = new TagsAdapter();

    public static Intent getIntent(Context context) {
        return new Intent(context, ManageTagsActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenManageTagsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleNoDrawable(getString(R.string.screen_manage_tags_title));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setAdapter(adapter);
        // The stored tags show at once; the server's list replaces them when it arrives.
        disposables.add(TagsApi.Creator.tags().subscribe(holder -> {
            UserDataStorage.setTags(holder.getTags());
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventTagsChanged());
        }, ErrorsHandler.onError(self)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_item_light, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_item) {
            TextFieldDialog.show(self, TextFieldDialog.Target.NEW_TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewTextValue(TextFieldDialog.Target target, String text) {
        if (target != TextFieldDialog.Target.NEW_TAG) return;
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_creating);
        disposables.add(TagsApi.Creator.createTag(text)
                .doFinally(progressDialog::dismiss)
                .subscribe(holder -> {
                    UserDataStorage.addTag(holder.getTag());
                    onTagsChanged(false);
                }, ErrorsHandler.onError(self)));
    }

    @Override
    public void shouldEditTag(Tag tag) {
        boolean usedAsFilter = UserDataStorage.getFilterTags().contains(tag);
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_updating);
        disposables.add(TagsApi.Creator.editTag(new Request_EditTag(tag))
                .doFinally(progressDialog::dismiss)
                .subscribe(holder -> {
                    UserDataStorage.editTag(holder.getTag());
                    onTagsChanged(usedAsFilter);
                }, ErrorsHandler.onError(self)));
    }

    private void deleteTag(Tag tag) {
        boolean usedAsFilter = UserDataStorage.getFilterTags().contains(tag);
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_deleting);
        disposables.add(TagsApi.Creator.deleteTag(tag.getId())
                .doFinally(progressDialog::dismiss)
                .subscribe(response -> {
                    if (!response.isSuccessful()) throw new HttpException(response);
                    UserDataStorage.deleteTag(tag.getId());
                    onTagsChanged(usedAsFilter);
                }, ErrorsHandler.onError(self)));
    }

    private void onTagsChanged(boolean filtersChanged) {
        adapter.notifyDataSetChanged();
        setResult(RESULT_OK);
        EventBus.getDefault().post(new EventTagsChanged());
        if (filtersChanged) {
            KidsRepository.getInstance().requestKidsListUpdate();
            EventBus.getDefault().post(new EventFiltersChanged());
        }
    }

    private void showTagMenu(View anchor, Tag tag) {
        PopupMenu popup = new PopupMenu(self, anchor);
        popup.inflate(R.menu.popup_edit_delete);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.popup_edit) {
                // The dialog edits a copy, so a cancelled or refused rename leaves the list as it was.
                Tag copy = new Tag();
                copy.setId(tag.getId());
                copy.setName(tag.getName());
                EditTagDialog.show(self, copy);
                return true;
            } else if (item.getItemId() == R.id.popup_delete) {
                new AlertDialog.Builder(self)
                        .setMessage(getString(R.string.screen_manage_tags_delete_confirmation, tag.getName()))
                        .setPositiveButton(R.string.label_delete_btn, (dialog, which) -> deleteTag(tag))
                        .setNegativeButton(R.string.all_cancel, null)
                        .show();
                return true;
            }
            return false;
        });
        popup.show();
    }

    /**
     * Draws the stored tags, so it always shows the latest local state.
     */
    private class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {

        private ArrayList<Tag> tags() {
            ArrayList<Tag> tags = UserDataStorage.getTags();
            return tags == null ? new ArrayList<>() : tags;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Tag tag = tags().get(position);
            holder.binding.nameTv.setText(tag.getName());
            holder.binding.getRoot().setOnClickListener(v -> showTagMenu(v, tag));
        }

        @Override
        public int getItemCount() {
            return tags().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ListItemTagBinding binding;

            ViewHolder(ListItemTagBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
