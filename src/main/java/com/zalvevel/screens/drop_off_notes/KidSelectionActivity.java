/*
 * Shows the kids a user can write drop-off notes for. The activity receives the attendance list as
 * an intent extra, hands it to the view model, and then redraws from the view model's loading and
 * kids LiveData. Tapping a kid's note button opens that note for viewing. Tapping a kid who is not
 * signed in opens note creation for a result, and a RESULT_OK from that screen makes the view
 * model fetch the list again so the new note shows up.
 */
package com.zalvevel.screens.drop_off_notes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenKidSelectionBinding;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.util.ArrayList;
import java.util.List;

public class KidSelectionActivity extends BaseActivity {

    /**
     * Matched in onActivityResult, so only results from the create-note screen trigger a refetch.
     */
    private static final int REQUEST_DROP_OFF_NOTE = 1212;
    private static final String KEY_ATTENDANCE_KIDS = "attendanceKids";

    public static Intent getIntent(Context context, ArrayList<Kid> attendanceKids) {
        return new Intent(context, KidSelectionActivity.class).putExtra(KEY_ATTENDANCE_KIDS, attendanceKids);
    }

    /**
     * This extra is required: if the activity is started without it, the injector throws
     * IllegalStateException instead of leaving the field null.
     */
    @InjectExtra(KEY_ATTENDANCE_KIDS) protected ArrayList<Kid> attendanceKids;

    private ScreenKidSelectionBinding binding;
    private KidSelectionActivityVM viewModel;
    private ToolTipsManager toolTipsManager;
    private ProgressDialog progressDialog;

    @Override protected void setUpViewBinding() {
        binding = ScreenKidSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setAttendanceKids runs on every onCreate, so the view model always holds the list from
        // the current intent before any fetched response is mapped.
        viewModel = ViewModelProviders.of(self).get(KidSelectionActivityVM.class);
        viewModel.setAttendanceKids(attendanceKids);
        toolTipsManager = new ToolTipsManager();
        setUpViews();
    }

    @Override protected void onDestroy() {
        // Dismisses the loading dialog so it does not stay attached to the window of a destroyed
        // activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled creation, or a result for another request, leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DROP_OFF_NOTE) {
            viewModel.fetchKids();
        }
    }

    private void setUpViews() {
        setUpRecyclerView();
        setVmObservers();
        // The title is formatted with the name of the user currently held in UserDataStorage.
        setTitle(getString(R.string.screen_kid_selection_title, UserDataStorage.getUser().getName()));
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        binding.recyclerView.setIndexBarVisibility(false);
    }

    private void setVmObservers() {
        // The dialog is kept in a field so onDestroy can dismiss it, and the loading observer
        // toggles that same instance through the local variable.
        ProgressDialog dialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        progressDialog = dialog;

        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null loading value is treated as not loading, so the dialog hides.
            if (isLoading == null || !isLoading) dialog.dismiss();
            else dialog.show();
        });

        viewModel.getKids().observe(self, kids -> {
            // Null emissions are ignored and leave the current rows on screen.
            if (kids != null) drawKids(kids);
        });
    }

    private void drawKids(List<Kid> kids) {
        // Each non-empty list gets a new adapter, with its own note observer and listener. An
        // empty list sets no adapter at all.
        if (kids.size() > 0) {
            KidsAdapter adapter = new KidsAdapter(kids);
            binding.recyclerView.setAdapter(adapter);

            // The adapter emits a note when its note button is tapped, and this opens that note in
            // view mode.
            adapter.getDropOffNote().observeEvent(self, dropOffNote -> {
                if (dropOffNote != null)  startDropOffNotesScreen(dropOffNote);
            });

            adapter.setListener(new KidsAdapter.Listener() {
                @Override public void onLockClick(View view) {
                    // A tap on a lock whose tooltip is already showing just dismisses it;
                    // otherwise a new tooltip is built and shown.
                    if (!toolTipsManager.findAndDismiss(view)) {
                        // The anchor view comes from the adapter, which passes the room status
                        // text rather than the lock icon. The tooltip is laid out inside the
                        // screen's root view.
                        ToolTip.Builder builder = new ToolTip.Builder(
                                self,
                                view,
                                binding.getRoot(),
                                getString(R.string.screen_drop_off_note_add_before_sign_in),
                                ToolTip.POSITION_BELOW
                        )
                                .setBackgroundColor(getResources().getColor(R.color.drop_off_notes_tooltip_bg))
                                .setTextAppearance(R.style.DropOffNotes_TootTip_Text)
                                .setElevation(getResources().getDimensionPixelSize(R.dimen.drop_off_notes_tooltip_elevation))
                                .setAlign(ToolTip.ALIGN_LEFT)
                                .setGravity(1)
                                .setOffsetX(getResources().getDimensionPixelSize(R.dimen.drop_off_notes_tooltip_x_offset))
                                .withArrow(true);

                        toolTipsManager.show(builder.build());
                    }
                }

                @Override public void onKidClick(Kid kid) {
                    startDropOffNotesScreen(kid);
                }
            });
        }
    }

    /**
     * Viewing an existing note needs no result, so a plain startActivity is used.
     */
    private void startDropOffNotesScreen(DropOffNote dropOffNote) {
        startActivity(DropOffNotesActivity.getIntentForView(self, dropOffNote));
    }

    /**
     * Creating a note is started for a result so onActivityResult can refresh the list.
     */
    private void startDropOffNotesScreen(Kid kid) {
        startActivityForResult(DropOffNotesActivity.getIntentForCreate(self, kid), REQUEST_DROP_OFF_NOTE);
    }
}
