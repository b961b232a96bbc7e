/*
 * Screen for choosing the current section, the tag filters and the signed-in-only filter, all of
 * which are kept in UserDataStorage. Launch flags from getIntent are injected into fields and
 * decide which blocks are shown, whether picking a section closes the screen, whether the home
 * menu item appears, and whether an all-rooms row is offered. onCreate registers with EventBus,
 * which onDestroy undoes, and then builds the views. Each user change is written to storage and
 * then passed to notifyFiltersChanged, which may request a kids-list refresh and always posts
 * EventFiltersChanged. Users with section write permission can also open tag management and create
 * sections through a TextFieldDialog, whose value returns through onNewTextValue.
 */
package com.zalvevel.screens.filters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextFieldDialog;
import com.zalvevel.base.TextMessageDialog;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.databinding.ScreenFiltersBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Tag;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.FlowLayoutHelper;
import com.zalvevel.utils.InitialsDrawableHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FiltersActivity extends BaseActivity implements TextFieldDialog.Listener {

    /**
     * Request code used when starting ManageTagsActivity from the tags popup menu.
     */
    private static final int RESULT_KEY_EDIT_DELETE_TAGS = 2400;
    /**
     * Result code handed to the caller when the center-dashboard menu item finishes this screen.
     */
    public static final int RESULT_CENTER_DASHBOARD_NAVIGATION = 2500;

    private static final String KEY_SHOULD_CLOSE_ON_ROOM_SELECT = "keyShouldCloseOnRoomSelect";
    private static final String KEY_SHOULD_HIDE_TAGS = "keyShouldHideTags";
    private static final String KEY_SHOULD_SHOW_SIGNED_IN = "shouldShowSignedIn";
    private static final String KEY_SHOULD_SHOW_HOME_BTN = "shouldShowHomeBtn";
    private static final String KEY_SHOULD_SHOW_ALL_ROOMS = "shouldShowAllRooms";

    /**
     * Feature-flag key that, when on, limits the all-rooms row and the kids-list refresh to users
     * with room-visibility write permission or an explicit request.
     */
    private static final String PERMISSION_VISIBILITY_FLAG_KEY = "show-room-vis-permission";
    /**
     * Current-section id for which refreshKidsList skips the refresh when the flag is on and the
     * permission is missing.
     */
    private static final String ALL_ROOMS_ID = "allRoomsId";

    private ScreenFiltersBinding binding;

    @InjectExtra(KEY_SHOULD_CLOSE_ON_ROOM_SELECT)
    boolean closeOnRoomSelect;
    @InjectExtra(KEY_SHOULD_HIDE_TAGS)
    boolean shouldHideTags;
    @InjectExtra(KEY_SHOULD_SHOW_SIGNED_IN)
    boolean shouldShowSignedIn;
    @InjectExtra(KEY_SHOULD_SHOW_HOME_BTN)
    boolean shouldShowHomeBtn;
    @InjectExtra(KEY_SHOULD_SHOW_ALL_ROOMS)
    boolean shouldShowAllRooms;


    /**
     * The shorter overloads set every flag they don't take to false.
     */
    public static Intent getIntent(Context context, boolean closeOnRoomSelect) {
        return getIntent(context, closeOnRoomSelect, false, false, false, false);
    }

    public static Intent getIntent(Context context, boolean closeOnRoomSelect, boolean shouldHideTags) {
        return getIntent(context, closeOnRoomSelect, shouldHideTags, false, false, false);
    }

    public static Intent getIntent(Context context, boolean closeOnRoomSelect, boolean shouldHideTags,
        boolean shouldShowSignedIn, boolean shouldShowHomeBtn, boolean shouldShowAllRooms) {
        return new Intent(context, FiltersActivity.class)
            .putExtra(KEY_SHOULD_CLOSE_ON_ROOM_SELECT, closeOnRoomSelect)
            .putExtra(KEY_SHOULD_HIDE_TAGS, shouldHideTags)
            .putExtra(KEY_SHOULD_SHOW_SIGNED_IN, shouldShowSignedIn)
            .putExtra(KEY_SHOULD_SHOW_HOME_BTN, shouldShowHomeBtn)
            .putExtra(KEY_SHOULD_SHOW_ALL_ROOMS, shouldShowAllRooms);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenFiltersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onEvent rebuild the tag chips, and the matching unregister in onDestroy
        // keeps the bus from holding the destroyed activity.
        EventBus.getDefault().register(this);

        setUpViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holding the center-dashboard item is inflated only when the launcher asked for
        // the home button; otherwise the default menu is used.
        if (shouldShowHomeBtn) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.filters, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the center-dashboard item is handled here, and every item still falls through to
        // the superclass.
        if (id == R.id.center_dashboard) {
            onCenterDashboardClick();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewTextValue(TextFieldDialog.Target target, String value) {
        // Only the NEW_SECTION target is acted on; a value for any other target is ignored.
        if (target == TextFieldDialog.Target.NEW_SECTION) {
            createNewSection(value);
        }
    }

    @SuppressWarnings({"MethodOnlyUsedFromInnerClass", "unused"})
    @Subscribe
    public void onEvent(EventTagsChanged event) {
        setUpTagsLayout();
    }

    private void onCenterDashboardClick() {
        // Switches the stored current section to all rooms before the screen finishes with the
        // dashboard result code.
        UserDataStorage.setCurrentSection(Section.allRoomsSection());
        setCenterDashboardResult();
    }

    private void setUpViews() {
        // The tag header and chips are hidden as a group, so hiding tags never leaves an empty
        // header.
        if (shouldHideTags) {
            ViewHelpers.setVisibility(View.GONE, binding.tagsHeader, binding.tagsLayoutHolder);
        } else {
            ViewHelpers.setVisibility(View.VISIBLE, binding.tagsHeader, binding.tagsLayoutHolder);
        }

        if (shouldShowSignedIn) {
            ViewHelpers.setVisibility(View.VISIBLE, binding.showSignedInLayout);
        } else {
            ViewHelpers.setVisibility(View.GONE, binding.showSignedInLayout);
        }

        setUpTagsLayout();
        setUpSectionsLayout();

        setUpSignedInCheck();

        // Without section write permission, both the tag-menu button and the add-section button
        // are hidden, but tags and sections can still be selected.
        if (UserDataStorage.hasWritePermission(Permissions.Name.SECTIONS)) {
            binding.tagsMenuBtn.setOnClickListener(tagsMenuBtn -> {
                PopupMenu popupMenu = new PopupMenu(self, tagsMenuBtn);
                popupMenu.inflate(R.menu.filters_tags);
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    if (menuItem.getItemId() == R.id.tags_manage) {
                        // The popup has one handled item, and any other item returns false.
                        startActivityForResult(ManageTagsActivity.getIntent(self), RESULT_KEY_EDIT_DELETE_TAGS);

                        return true;
                    } else {
                        return false;
                    }
                });
                popupMenu.show();
            });
            binding.addNewSectionBtn.setOnClickListener(v -> TextFieldDialog.show(self, TextFieldDialog.Target.NEW_SECTION));
        } else {
            binding.tagsMenuBtn.setVisibility(View.GONE);
            binding.addNewSectionBtn.setVisibility(View.GONE);
        }
    }

    private void setUpTagsLayout() {
        LinearLayout.LayoutParams layoutParams = FlowLayoutHelper.getLinearTagItemLayoutParams();

        // Clearing first stops repeated rebuilds, for example from onEvent, from duplicating
        // chips.
        binding.tagsLayout.removeAllViews();

        List<Tag> tags = UserDataStorage.getTags();
        // An empty tag list leaves the layout empty after the clear above.
        if (!CollectionsHelper.isEmpty(tags)) {
            //noinspection unchecked
            Set<Tag> selectedTags = new HashSet<>(UserDataStorage.getFilterTags());

            LayoutInflater inflater = LayoutInflater.from(self);

            for (Tag tag : tags) {
                TextView tagView = (TextView) inflater.inflate(R.layout.view_tag_item, binding.tagsLayout, false);

                tagView.setText(tag.getName());
                tagView.setLayoutParams(layoutParams);

                FlowLayoutHelper.drawTagSelection(tagView, selectedTags.contains(tag));

                tagView.setOnClickListener(view -> {
                    // toggleFilterTag flips the stored selection and returns the new state, so
                    // only this chip is redrawn rather than the whole layout.
                    boolean isSelected = UserDataStorage.toggleFilterTag(tag);
                    FlowLayoutHelper.drawTagSelection(tagView, isSelected);

                    notifyFiltersChanged();
                });

                binding.tagsLayout.addView(tagView);
            }
        }
    }

    private void setUpSectionsLayout() {
        // Rows are rebuilt from scratch: stored sections first, with a null list skipped, and then
        // the all-rooms row last when it is allowed.
        binding.sectionsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(self);

        List<Section> sections = UserDataStorage.getSections();
        if (sections != null) {
            for (Section section : sections) {
                addSectionView(inflater, section);
            }
        }

        if (canShowAllRoomsItem()) {
            addSectionView(inflater, Section.allRoomsSection());
        }
    }

    /**
     * For example, if the flag is on, the caller did not ask for all rooms and the user lacks
     * room-visibility write permission, all three terms are false and the row is omitted; turning
     * the flag off alone would show it.
     */
    private boolean canShowAllRoomsItem() {
        return !FeatureFlagHelper.getInstance().checkFeatureFlag(PERMISSION_VISIBILITY_FLAG_KEY)
                || shouldShowAllRooms || UserDataStorage.hasWritePermission(Permissions.Name.ROOM_VISIBILITY);
    }

    private void addSectionView(LayoutInflater inflater, Section section) {
        View sectionView = inflater.inflate(R.layout.list_item_section, binding.sectionsLayout, false);
        // The Section is kept as the view's tag so the click handler and updateSectionsLayout can
        // read it back without keeping a separate list.
        sectionView.setTag(section);

        ImageView initials = sectionView.findViewById(R.id.initials_img);
        TextView name = sectionView.findViewById(R.id.name_tv);
        name.setText(section.getName());

        formatSectionView(initials, name, section);

        sectionView.setOnClickListener(view -> {
            // Selecting a section restyles the existing rows instead of rebuilding them, then
            // notifies listeners, and finishes only when closeOnRoomSelect was requested.
            UserDataStorage.setCurrentSection((Section) view.getTag());
            updateSectionsLayout();

            notifyFiltersChanged();

            if (closeOnRoomSelect) {
                finish();
            }
        });

        binding.sectionsLayout.addView(sectionView);
    }

    private void updateSectionsLayout() {
        int childCount = binding.sectionsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = binding.sectionsLayout.getChildAt(i);
            // Only FrameLayout children are restyled and have their tag cast to Section; other
            // children are left untouched.
            if (view instanceof FrameLayout) {
                Section section = (Section) view.getTag();

                ImageView initials = view.findViewById(R.id.initials_img);
                TextView name = view.findViewById(R.id.name_tv);

                formatSectionView(initials, name, section);
            }
        }
    }

    private void formatSectionView(ImageView initials, TextView name, Section section) {
        // The current row is found by comparing ids with the stored current-section id, and
        // getId() must be non-null here.
        boolean isCurrentSection = section.getId().equals(UserDataStorage.getCurrentSectionId());
        // The selected row gets the medium font, which is also used to draw its initials, and the
        // others get the regular font.
        Typeface typeface = ResourcesCompat.getFont(self,
                isCurrentSection ? R.font.gotham_rounded_medium : R.font.gothamrounded);

        initials.setBackgroundResource(isCurrentSection
                ? R.drawable.filter_section_initial_selected_background
                : R.drawable.filter_section_initial_background);
        // The all-rooms row shows a room icon in place of generated initials.
        if (section.isAllRooms()) {
            initials.setImageResource(R.drawable.ic_room_white_16dp);
        } else {
            initials.setImageDrawable(InitialsDrawableHelper.generate(section, typeface));
        }
        name.setTextColor(getResources().getColor(isCurrentSection ? R.color.t_dark_primary : R.color.t_dark_secondary));
        name.setTypeface(typeface);
    }

    private void setUpSignedInCheck() {
        binding.showSignedInCheck.setChecked(UserDataStorage.isFilterKidsSignedInToSection());
        binding.showSignedInCheck.setOnCheckedChangeListener((view, isChecked) -> {
            // The note appears only when the box is being checked and storage says it is still
            // due, and each showing is counted through increaseSignedInFilterShownCount.
            if (isChecked && UserDataStorage.shouldShowSignedInFilterNote()) {
                TextMessageDialog.show(self, R.string.screen_filters_signed_in_filtering_note);
                UserDataStorage.increaseSignedInFilterShownCount();
            }
            // The new state is saved on both checking and unchecking.
            UserDataStorage.setFilterKidsSignedInToSection(isChecked);

            notifyFiltersChanged();
        });
    }

    private void createNewSection(String name) {
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_creating);

        // The subscription is kept in disposables, and doFinally dismisses the progress dialog
        // after success and error alike.
        disposables.add(
                SectionsApi.Creator
                        .createSection(name)
                        .doFinally(progressDialog::dismiss)
                        .subscribe(sectionResponseHolder -> {
                            // The created section is saved and then added to the list.
                            notifySectionCreated(sectionResponseHolder.getSection());
                        }, ErrorsHandler.onError(self))
        );
    }

    private void notifyFiltersChanged() {
        // A kids-list refresh is requested only when refreshKidsList allows it, but the change
        // event is posted in every case.
        if (refreshKidsList()) {
            KidsRepository.getInstance().requestKidsListUpdate();
        }

        EventBus.getDefault().post(new EventFiltersChanged());
    }

    private boolean refreshKidsList() {
        // With no current section, no refresh is requested.
        if (UserDataStorage.getCurrentSection() == null) {
            return false;
        }

        // For example, with the flag on, no room-visibility write permission and a current section
        // id of "allRoomsId", every term is false, so only the event is posted.
        return !FeatureFlagHelper.getInstance()
                .checkFeatureFlag(PERMISSION_VISIBILITY_FLAG_KEY)
                || UserDataStorage.hasWritePermission(Permissions.Name.ROOM_VISIBILITY)
                || !UserDataStorage.getCurrentSection().getId().equals(ALL_ROOMS_ID);
    }

    private void notifySectionCreated(Section section) {
        UserDataStorage.addSection(section);

        LayoutInflater inflater = LayoutInflater.from(self);

        // The new row is appended at the end, so an all-rooms row added earlier is no longer last
        // until the list is rebuilt.
        addSectionView(inflater, section);
    }

    private void setCenterDashboardResult () {
        // The result is set before finish so that the caller receives
        // RESULT_CENTER_DASHBOARD_NAVIGATION.
        setResult(RESULT_CENTER_DASHBOARD_NAVIGATION);
        finish();
    }
}
