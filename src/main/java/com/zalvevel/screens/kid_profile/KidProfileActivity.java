/*
 * onCreate gets the view model, seeds it once with the injected kid, then setUpViews attaches
 * LiveData observers and click listeners. Observers redraw the kid panel, the feed, the filters
 * and the progress dialog, and open billing or the kid picker when the view model posts a value.
 * User actions either call the view model or start another screen for a result. onActivityResult
 * routes each request code back into the view model. currentKid() is the shared source for the
 * kid, preferring the view model's copy over the launch extra.
 */
package com.zalvevel.screens.kid_profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.databinding.ScreenKidProfileBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.screens.activities.BaseEditActivity;
import com.zalvevel.screens.activities.BathroomActivity;
import com.zalvevel.screens.activities.BottlesActivity;
import com.zalvevel.screens.activities.IncidentActivity;
import com.zalvevel.screens.activities.MealsActivity;
import com.zalvevel.screens.activities.MedicationActivity;
import com.zalvevel.screens.activities.MoodActivity;
import com.zalvevel.screens.activities.NameToFaceActivity;
import com.zalvevel.screens.activities.NapActivity;
import com.zalvevel.screens.activities.NotesActivity;
import com.zalvevel.screens.activities.learning.LearningActivity;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.activities.observations.ObservationActivity;
import com.zalvevel.screens.attendance.AttendanceSignInActivity;
import com.zalvevel.screens.attendance.AttendanceSignOutActivity;
import com.zalvevel.screens.billing.family_transactions.BillingFamilyTransactionsActivity;
import com.zalvevel.screens.camera.photo.confirm.PhotoConfirmationActivity;
import com.zalvevel.screens.camera.video.confirm.VideoConfirmationActivity;
import com.zalvevel.screens.da_filter.DaFiltersActivity;
import com.zalvevel.screens.edit_kid_profile.EditKidProfileActivity;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.HashMap;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Staff view of one kid: status, activity feed with date and type filters, editing, approving and
 * deleting feed entries, adding an activity, parents, sign-in/out and the family's billing. Returns
 * RESULT_OK with the changed kid under keyKid, or 1002 when the kid was deleted.
 */
public class KidProfileActivity extends BaseActivity {

    /**
     * Public because the result intents carry the kid under this same key.
     */
    public static final String KEY_KID = "keyKid";
    private static final String KEY_KIDS = "keyKids";
    private static final String KEY_IS_KID_LIGHTWEIGHT = "keyIsKidLightweight";

    /**
     * Each request code is distinct, so onActivityResult can tell apart the screens it started.
     */
    private static final int REQUEST_EDIT_KID = 2101, REQUEST_ADD_PARENT = 2102, REQUEST_FILTERS = 2103,
            REQUEST_ADD_ACTIVITY = 2104, REQUEST_EDIT_ACTIVITY = 2105, REQUEST_SELECT_KIDS_EDIT = 2106,
            REQUEST_SELECT_KIDS_DELETE = 2107, REQUEST_SISO = 2108;

    /**
     * The launch value; it can go stale after an edit, which is why code reads currentKid()
     * instead.
     */
    @InjectExtra(KEY_KID) Kid kid;
    @Nullable @InjectExtra(KEY_KIDS) ArrayList<Kid> kids;
    @InjectExtra(KEY_IS_KID_LIGHTWEIGHT) Boolean isKidLightweight;

    private ScreenKidProfileBinding binding;
    private KidProfileActivityVM viewModel;
    private ProgressDialog progress;

    public static Intent getIntent(Context context, Kid kid) {
        return getIntent(context, kid, null, false);
    }

    /**
     * kids (the roster) lets an activity shared with other kids find them without a request.
     */
    public static Intent getIntent(Context context, Kid kid, ArrayList<Kid> kids) {
        return getIntent(context, kid, kids, false);
    }

    /**
     * A lightweight kid (e.g. a search result) is completed from the full profile first.
     */
    public static Intent getIntent(Context context, Kid kid, boolean isKidLightweight) {
        return getIntent(context, kid, null, isKidLightweight);
    }

    /**
     * Every launcher ends here, so the lightweight flag is always present and the injector's
     * required check passes; a null roster leaves the field null on the other side.
     */
    private static Intent getIntent(Context context, Kid kid, @Nullable ArrayList<Kid> kids, boolean isKidLightweight) {
        return new Intent(context, KidProfileActivity.class)
                .putExtra(KEY_KID, kid)
                .putExtra(KEY_KIDS, kids)
                .putExtra(KEY_IS_KID_LIGHTWEIGHT, isKidLightweight);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenKidProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model outlives configuration changes; init runs only while it has no kid yet,
        // so a rotation does not reset it to the launch extra.
        viewModel = ViewModelProviders.of(self).get(KidProfileActivityVM.class);
        if (viewModel.getKid().getValue() == null) {
            viewModel.init(kid, isKidLightweight);
        }
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity's window.
        if (progress != null) progress.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK filter because a deletion returns its own code; the caller
        // gets that code plus the last known kid, and this screen closes.
        if (requestCode == REQUEST_EDIT_KID && resultCode == EditKidProfileActivity.RESULT_KID_DELETED) {
            setResult(EditKidProfileActivity.RESULT_KID_DELETED, new Intent().putExtra(KEY_KID, currentKid()));
            finish();
            return;
        }
        // From here on, only RESULT_OK is handled; a cancelled screen changes nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_EDIT_KID:
                // The edit screen may return no kid, in which case the shown kid is kept; the
                // parents count is refreshed either way.
                Kid edited = data == null ? null : (Kid) data.getSerializableExtra(EditKidProfileActivity.KEY_KID);
                if (edited != null) viewModel.setKid(edited);
                viewModel.onParentsCountChanged();
                break;
            case REQUEST_ADD_PARENT:
                viewModel.onParentAdded();
                break;
            case REQUEST_FILTERS:
                // All of the filter screen's extras are handed over as one Bundle for the view
                // model to read.
                viewModel.setFilters(data.getExtras());
                break;
            case REQUEST_ADD_ACTIVITY:
                viewModel.refreshActivities();
                break;
            case REQUEST_SISO:
                // Makes the same two calls that follow an edit and an added activity, combined.
                viewModel.onParentsCountChanged();
                viewModel.refreshActivities();
                break;
            case REQUEST_EDIT_ACTIVITY:
                onActivityEdited(data);
                break;
            case REQUEST_SELECT_KIDS_EDIT:
                // The picked kids are copied into a new list before the chosen activity's edit
                // screen is opened.
                editActivity((DailyActivity) data.getSerializableExtra(SelectKidsActivity.KEY_ACTIVITY),
                        new ArrayList<>((ArrayList<Kid>) data.getSerializableExtra(SelectKidsActivity.KEY_KIDS)));
                break;
            case REQUEST_SELECT_KIDS_DELETE:
                // KEY_DELETE true: only the chosen kids were taken out; false: all were chosen.
                viewModel.removeActivityV2((DailyActivity) data.getSerializableExtra(SelectKidsActivity.KEY_ACTIVITY),
                        data.getBooleanExtra(SelectKidsActivity.KEY_DELETE, false));
                break;
        }
    }

    /**
     * Once the view model holds a kid it wins; before that, the injected kid is used.
     */
    private Kid currentKid() {
        return viewModel.getKid().getValue() != null ? viewModel.getKid().getValue() : kid;
    }

    /**
     * Tries three result keys in turn: generic edit, then photo, then video. For example, a photo
     * edit returning KEY_UPDATED_PHOTO and KEY_ACTIVITY_ID updates that one entry in place.
     * Without an id or an activity, the whole feed is reloaded.
     */
    private void onActivityEdited(@Nullable Intent data) {
        if (data == null) {
            viewModel.refreshActivities();
            return;
        }
        String originalId = data.getStringExtra(BaseEditActivity.KEY_ACTIVITY_ID);
        DailyActivity updated = (DailyActivity) data.getSerializableExtra(BaseEditActivity.KEY_ACTIVITY);
        if (updated == null) updated = (DailyActivity) data.getSerializableExtra(PhotoConfirmationActivity.KEY_UPDATED_PHOTO);
        if (updated == null) updated = (DailyActivity) data.getSerializableExtra(VideoConfirmationActivity.KEY_UPDATED_VIDEO);
        if (updated != null && originalId != null) viewModel.onCommonActivityUpdated(originalId, updated);
        else viewModel.refreshActivities();
    }

    private void setUpViews() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.HALF_MARGIN));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Shown whenever the list is scrolled off the top; an offset of 0 hides it again.
                binding.backToTopBtnLayout.setVisibility(recyclerView.computeVerticalScrollOffset() > 0 ? VISIBLE : GONE);
            }
        });
        // Hidden at start because no scroll event has happened yet.
        binding.backToTopBtnLayout.setVisibility(GONE);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.swipeRefreshActivities());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
        binding.emptyView.setBottomMessage(R.string.screen_kid_profile_no_activities);
        // Hidden when mobile billing is off or the permission is missing; drawKid later enables it
        // only for kids with a family id.
        binding.billingBtn.setVisibility(UserDataStorage.isMobileBillingDisabled()
                || UserDataStorage.hasNoPermission(Permissions.Name.BILLING) ? GONE : VISIBLE);

        setUpVmObservers();
        setUpClickListeners();
    }

    private void setUpVmObservers() {
        // Created before observing, since an observer can be called at once with the current
        // value.
        progress = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (Boolean.TRUE.equals(isLoading)) progress.show();
            else progress.dismiss();
        });
        viewModel.getKid().observe(self, k -> {
            if (k != null) drawKid(k);
        });
        viewModel.getShowAddParentBtn().observe(self, show ->
                binding.addParentPanel.setVisibility(Boolean.TRUE.equals(show) ? VISIBLE : GONE));
        viewModel.getSwipeRefreshShouldStop().observe(self, o -> binding.swipeRefreshLayout.setRefreshing(false));
        viewModel.getOnErrorLoading().observe(self, o -> {
            // On a load error, the adapter's loading row is removed so it does not spin forever;
            // before the first draw there is no adapter and nothing to do.
            if (binding.recyclerView.getAdapter() != null) {
                ((DailyActivitiesAdapter) binding.recyclerView.getAdapter()).removeProgressElement();
            }
        });
        // first is the text describing the applied filters, second is whether any filter is
        // active. With filters active, the button gets the accent tint and the empty view offers
        // the text button (clear filters) instead of the contained one (next date range).
        viewModel.getFilteringOptions().observe(self, options -> {
            if (options == null) return;
            binding.filterActivitiesPanel.appliedFiltersTv.setText(options.getFirst());
            binding.filterActivitiesPanel.filtersBtn.setColorFilter(getResources().getColor(
                    options.getSecond() ? R.color.colorAccent : R.color.white_with_38_percent_black));
            binding.emptyView.showTextButton(options.getSecond());
            binding.emptyView.showContainedButton(!options.getSecond());
        });
        // The triplet holds the feed, whether more pages can load, and whether the date range is
        // fixed; it is ignored until a feed exists.
        viewModel.getActivitiesToDraw().observe(self, triplet -> {
            if (triplet == null || triplet.getFirst() == null) return;
            drawActivities(triplet.getFirst(), triplet.getSecond(), triplet.getThird());
        });
        viewModel.getDownloadedFile().observe(self, fileAndType -> {
            if (fileAndType != null) AttachmentDownloadHelper.handleDownloadedFile(self, fileAndType.getFirst(), fileAndType.getSecond());
        });
        viewModel.getBillingFamily().observe(self, family -> {
            if (family != null) openBilling(family);
        });
        // Cleared before acting, because LiveData replays its last value to a new observer and
        // would reopen the kid picker after a rotation.
        viewModel.getDaEditTriplet().observe(self, triplet -> {
            if (triplet == null) return;
            viewModel.getDaEditTriplet().setValue(null);
            onKidsForDaEdit(triplet.getFirst(), triplet.getSecond(), triplet.getThird());
        });
    }

    private void setUpClickListeners() {
        // The info panel, the avatar and the toolbar avatar all open the same edit screen.
        View.OnClickListener editKid = v -> startActivityForResult(EditKidProfileActivity.getIntent(self, currentKid()), REQUEST_EDIT_KID);
        binding.kidInfoPanel.setOnClickListener(editKid);
        binding.avatarImg.setOnClickListener(editKid);
        binding.viewToolbar.toolbarAvatarImg.setOnClickListener(editKid);
        binding.addParentBtn.setOnClickListener(v -> startActivityForResult(
                ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PARENT, null, currentKid().getId()), REQUEST_ADD_PARENT));
        binding.addActivityBtn.setOnClickListener(v -> startActivityForResult(
                ActivitySelectionActivity.getIntent(self, singleKid(), true), REQUEST_ADD_ACTIVITY));
        // A kid who is signed in goes to sign-out; false or null goes to sign-in.
        binding.sisoBtn.setOnClickListener(v -> startActivityForResult(Boolean.TRUE.equals(currentKid().getIs_signed_in())
                ? AttendanceSignOutActivity.getIntent(self, singleKid())
                : AttendanceSignInActivity.getIntent(self, singleKid()), REQUEST_SISO));
        binding.billingBtn.setOnClickListener(v -> viewModel.onBillingClicked());
        binding.backToTopBtn.setOnClickListener(v -> binding.recyclerView.smoothScrollToPosition(0));
        // The filter screen is seeded with the view model's current range and type.
        binding.filterActivitiesPanel.filtersBtn.setOnClickListener(v -> startActivityForResult(
                DaFiltersActivity.getIntent(self, viewModel.dateFrom, viewModel.dateTo, viewModel.filterType), REQUEST_FILTERS));
        // These two buttons match the two empty-view states set by the filtering-options observer.
        binding.emptyView.getContainedButton().setOnClickListener(v -> viewModel.getNextDateRangeActivities());
        binding.emptyView.getTextButton().setOnClickListener(v -> viewModel.clearFilters());
    }

    private ArrayList<Kid> singleKid() {
        ArrayList<Kid> list = new ArrayList<>();
        list.add(currentKid());
        return list;
    }

    /**
     * Also resets the activity result on every redraw, so leaving by Back still hands the caller
     * the latest kid.
     */
    private void drawKid(Kid k) {
        setToolbarTitleNoDrawable(k.getName());
        binding.kidNameTv.setText(k.getName());
        AvatarsHelper.load(binding.avatarImg, k);
        AvatarsHelper.load(binding.viewToolbar.toolbarAvatarImg, k);
        // Null flags count as false.
        boolean absent = Boolean.TRUE.equals(k.getIs_absent());
        boolean signedIn = Boolean.TRUE.equals(k.getIs_signed_in());
        binding.absentIndicatorImg.setVisibility(absent ? VISIBLE : GONE);
        binding.signInIndicatorImg.setVisibility(signedIn ? VISIBLE : GONE);
        binding.allergyIndicatorImg.setVisibility(TextUtils.isEmpty(k.getAllergy()) ? GONE : VISIBLE);
        // Absent takes precedence: a kid marked both absent and signed in reads as absent, and the
        // sign-in/out button is hidden.
        if (absent) {
            binding.signInTv.setText(R.string.screen_kid_profile_absent);
        } else if (signedIn) {
            // Names the room when the section id is known locally; otherwise the plain signed-in
            // text is shown.
            Section section = UserDataStorage.getSectionById(k.getSigned_in_section_id());
            binding.signInTv.setText(section == null ? getString(R.string.screen_kid_profile_signed_in)
                    : getString(R.string.screen_kid_profile_signed_in_n, section.getName()));
        } else {
            binding.signInTv.setText(R.string.screen_kid_profile_signed_out);
        }
        binding.sisoBtn.setVisibility(absent ? GONE : VISIBLE);
        // Billing needs a family id; a kid without one shows the button disabled, not hidden.
        binding.billingBtn.setEnabled(!TextUtils.isEmpty(k.getFamily_id()));
        setResult(RESULT_OK, new Intent().putExtra(KEY_KID, k));
    }

    private void drawActivities(DailyActivity.MultipleHolder holder, boolean canLoadMore, boolean fixedRange) {
        Kid k = currentKid();
        // Falls back to the full name when no first name is set.
        String firstName = TextUtils.isEmpty(k.getFirst_name()) ? k.getName() : k.getFirstNameOrFullName();
        // The adapter is built on the first feed only; later feeds replace its contents so the
        // scroll position and listeners stay.
        if (binding.recyclerView.getAdapter() != null) {
            ((DailyActivitiesAdapter) binding.recyclerView.getAdapter()).setActivities(holder.getDaily_activities(), canLoadMore, fixedRange, firstName);
            return;
        }
        // The callback after the list asks the view model for the next page of the same date
        // range.
        DailyActivitiesAdapter adapter = new DailyActivitiesAdapter(self, holder.getDaily_activities(),
                () -> viewModel.fetchNextPageOfActivities(), canLoadMore, fixedRange,
                new DailyActivitiesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(DailyActivity activity) {
                        showActivityMenu(activity);
                    }

                    @Override
                    public void onLoadMoreBtnClick() {
                        viewModel.getNextDateRangeActivities();
                    }

                    @Override
                    public void onClearFilters() {
                        viewModel.clearFilters();
                    }

                    @Override
                    public void onAttachmentClick(Learning.Attachment attachment) {
                        viewModel.downloadFile(attachment);
                    }

                    @Override
                    public void onUrlClick(String url) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(WebPageActivity.KEY_URL, url);
                        startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.LESSON_ATTACHMENT, params));
                    }

                    @Override
                    public void onSignatureBtnClick(Incident incident) {
                        // Only parents sign incidents.
                    }

                    @Override
                    public void onIncidentPdfBtnClick(String incidentActivityId) {
                        // Only parents get the signed report.
                    }
                }, new Handler(), Glide.with(self), firstName);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The edit screen of an activity type, or null when the type cannot be edited from the feed.
     */
    @Nullable
    private static Class<?> editScreen(String activityType) {
        // A null type becomes "" so the switch cannot throw, and it lands in default like any
        // unknown type.
        switch (activityType == null ? "" : activityType) {
            case "nap_activity": return NapActivity.class;
            case "bottle_activity": return BottlesActivity.class;
            case "bathroom_activity": return BathroomActivity.class;
            case "meal_activity": return MealsActivity.class;
            case "mood_activity": return MoodActivity.class;
            case "medication_activity": return MedicationActivity.class;
            case "note_activity": return NotesActivity.class;
            case "incident_activity": return IncidentActivity.class;
            case "learning_activity": return LearningActivity.class;
            case "observation_activity": return ObservationActivity.class;
            case "name_to_face_activity": return NameToFaceActivity.class;
            case "photo_activity": return PhotoConfirmationActivity.class;
            case "video_activity": return VideoConfirmationActivity.class;
            default: return null;
        }
    }

    private void showActivityMenu(DailyActivity activity) {
        // Types without an edit screen get no menu at all, so they cannot be deleted or approved
        // from here either.
        if (editScreen(activity.getActivity_type()) == null) return;
        PopupMenu popup = new PopupMenu(self, binding.recyclerView);
        popup.inflate(R.menu.popup_edit_delete);
        // Approve is added to the inflated edit/delete menu only while approval is pending.
        if (DailyActivity.APPROVAL_PENDING.equals(activity.getApproval_status())) {
            popup.getMenu().add(Menu.NONE, R.id.popup_approve, Menu.NONE, R.string.screen_kid_profile_approve);
        }
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.popup_edit) {
                startDaEdit(activity, false);
            } else if (item.getItemId() == R.id.popup_delete) {
                startDaEdit(activity, true);
            } else if (item.getItemId() == R.id.popup_approve) {
                viewModel.approveActivity(activity);
            }
            return true;
        });
        popup.show();
    }

    /**
     * An activity shared by several kids first asks which of them the change is for.
     */
    private void startDaEdit(DailyActivity activity, boolean deleting) {
        // With more than one participant, the view model fetches them and posts to
        // getDaEditTriplet, whose observer calls onKidsForDaEdit. A single participant, or none,
        // acts on this kid alone.
        if (activity.getActivity_participants() != null && activity.getActivity_participants().size() > 1) {
            viewModel.fetchKidsForDaEdit(activity, kids, deleting);
        } else if (deleting) {
            confirmDelete(activity);
        } else {
            editActivity(activity, singleKid());
        }
    }

    private void onKidsForDaEdit(ArrayList<Kid> participants, DailyActivity activity, Boolean deleting) {
        // The picker is told whether the activity is a nap.
        boolean nap = "nap_activity".equals(activity.getActivity_type());
        if (Boolean.TRUE.equals(deleting)) {
            startActivityForResult(SelectKidsActivity.getIntentForDaDelete(self, activity, participants, nap), REQUEST_SELECT_KIDS_DELETE);
        } else {
            startActivityForResult(SelectKidsActivity.getIntentForDaEdit(self, activity, participants, nap), REQUEST_SELECT_KIDS_EDIT);
        }
    }

    private void confirmDelete(DailyActivity activity) {
        new AlertDialog.Builder(self)
                .setMessage(R.string.screen_kid_profile_delete_activity_question)
                .setPositiveButton(R.string.label_delete_btn, (d, i) -> viewModel.removeActivity(activity))
                .setNegativeButton(R.string.all_cancel, null)
                .show();
    }

    /**
     * A signed incident is shown read-only; the rest open in their edit screens.
     */
    private void editActivity(DailyActivity activity, ArrayList<Kid> selectedKids) {
        Class<?> screen = editScreen(activity.getActivity_type());
        if (screen == null) return;
        Intent intent;
        // Photo and video have their own edit launchers; a signed incident opens read-only; every
        // other type opens the generic edit screen.
        if (screen == PhotoConfirmationActivity.class) {
            intent = PhotoConfirmationActivity.getIntentForEdit(self, selectedKids, activity);
        } else if (screen == VideoConfirmationActivity.class) {
            intent = VideoConfirmationActivity.getIntentForEdit(self, selectedKids, activity);
        } else if (activity.getActiviable() != null && activity.getActiviable().getSignature() != null
                && activity.getActiviable().getSignature().getSigned_at() != null) {
            intent = BaseEditActivity.getIntentForView(self, selectedKids, activity, screen);
        } else {
            // The versions flag is read from the view model, and null counts as false.
            intent = BaseEditActivity.getIntentForEdit(self, selectedKids, activity, screen,
                    Boolean.TRUE.equals(viewModel.getUsingActivitiesV2().getValue()));
        }
        startActivityForResult(intent, REQUEST_EDIT_ACTIVITY);
    }

    private void openBilling(BillingFamily family) {
        // Cleared first so the same family does not reopen billing when the observer fires again.
        viewModel.getBillingFamily().setValue(null);
        ArrayList<Kid> familyKids = new ArrayList<>();
        // Keeps the roster kids whose ids are in the family. For example, a roster of three with
        // two in the family passes those two. With no roster or no ids, only the current kid is
        // passed.
        if (kids != null && family.getKid_ids() != null) {
            for (Kid k : kids) if (family.getKid_ids().contains(k.getId())) familyKids.add(k);
        }
        if (familyKids.isEmpty()) familyKids.add(currentKid());
        startActivity(BillingFamilyTransactionsActivity.getIntent(self, family, familyKids));
    }
}
