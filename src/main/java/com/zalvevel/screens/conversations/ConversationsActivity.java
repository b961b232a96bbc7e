package com.zalvevel.screens.conversations;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenConversationsBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.conversations.compose.ComposeMessageActivity;
import com.zalvevel.screens.conversations.detail.ConversationActivity;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the drop-off notes and messages pages. In two-tab mode page 0 is drop-off notes and page 1
 * is messages.
 */
public class ConversationsActivity extends BaseActivity {
    /**
     * Both results are routed through onActivityResult. Conversation screens and the compose
     * screen share REQUEST_COMPOSE_MESSAGE.
     */
    static final int REQUEST_SELECT_KIDS = 1893;
    static final int REQUEST_COMPOSE_MESSAGE = 1894;

    private ConversationsActivitySharedVM viewModel;
    private ConversationsFragmentVM pageConversationsVM;
    private DropOffNotesFragmentVM pageDropOffNotesVM;
    private ProgressDialog progressDialog;
    private ConversationsPagerAdapter pagerAdapter;
    private ScreenConversationsBinding binding;

    /**
     * The kids travel through BundleSingleton, overwriting whatever it held. The intent itself
     * carries no extras.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> kids) {
        BundleSingleton.getInstance().setKids(kids);
        return new Intent(context, ConversationsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with unregister in onDestroy, or the bus keeps delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // All three are scoped to this activity, so any ViewModelProviders.of call with this
        // activity returns the same instances.
        viewModel = ViewModelProviders.of(this).get(ConversationsActivitySharedVM.class);
        pageDropOffNotesVM = ViewModelProviders.of(this).get(DropOffNotesFragmentVM.class);
        pageConversationsVM = ViewModelProviders.of(this).get(ConversationsFragmentVM.class);
        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenConversationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean shouldIndicateFiltersSelection() {
        return false;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_COMPOSE_MESSAGE: {
                // Any successful compose or conversation screen refreshes the list, then the
                // rating screen may be shown.
                pageConversationsVM.dataHasChanged();
                RateAppScreenHelper rateAppScreenHelper = RateAppScreenHelper.getInstance();
                if (rateAppScreenHelper.getParentRatingShowingCondition().isTimeToShow() ||
                        rateAppScreenHelper.getStaffRatingShowingCondition().isTimeToShow()) {
                    startActivity(RateAppActivity.getIntent(self));
                }
                break;
            }
            case REQUEST_SELECT_KIDS: {
                // An empty or missing selection ends the flow without opening compose.
                ArrayList<Kid> selectedKids = (ArrayList<Kid>) data.getSerializableExtra("keyKids");
                if (!CollectionsHelper.isEmpty(selectedKids)) {
                    startActivityForResult(ComposeMessageActivity.getIntent(self, selectedKids),
                            REQUEST_COMPOSE_MESSAGE
                    );
                }
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        // Filter changes only affect the drop-off notes page.
        pageDropOffNotesVM.onFiltersChanged();
    }


    private void setUpViews() {
        setToolbarTitle(getString(R.string.screen_conversation_messages_label));
        binding.toolbarContent.toolbarSubtitleTv.setText(UserDataStorage.getCurrentSectionName());
        setUpSearchViews();
        setUpViewPager();
        setOnClickListeners();
        setUpVmObservers();
    }

    private boolean isOnMessagesTab() {
        // With a single tab the only page is messages.
        return viewModel.isSingleTabMode() || binding.viewPager.getCurrentItem() == 1;
    }

    private void setUpSearchViews() {
        binding.filtersBtn.setOnClickListener(view -> {
            if (isOnMessagesTab()) {
                pageConversationsVM.toggleShowUnread();
            } else {
                pageDropOffNotesVM.toggleShowUnread();
            }
        });
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Lowercased and trimmed before the page VM sees it, e.g. "  Ab " becomes "ab".
                String searchString = binding.searchEt.getText().toString().toLowerCase().trim();
                if (isOnMessagesTab()) {
                    // The keyboard is only hidden when the search was accepted. A rejected short
                    // input keeps focus so typing can continue.
                    if (pageConversationsVM.onSearch(searchString)) {
                        binding.searchEt.clearFocus();
                        SoftKeyboardHelper.hide(binding.searchEt);
                    }
                } else {
                    if (pageDropOffNotesVM.onSearch(searchString)) {
                        binding.searchEt.clearFocus();
                        SoftKeyboardHelper.hide(binding.searchEt);
                    }
                }
            }
            // Every editor action is consumed, not only search.
            return true;
        });
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.onKeystroke(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.clearSearchBtn.setOnClickListener(view -> {
            // setText(null) empties the field and fires the TextWatcher, so onKeystroke also
            // receives the empty text.
            binding.searchEt.setText(null);
            binding.searchEt.clearFocus();
            SoftKeyboardHelper.hide(binding.searchEt);
            if (isOnMessagesTab()) {
                // The empty string is what resets the search on the active page.
                pageConversationsVM.onSearch("");
            } else {
                pageDropOffNotesVM.onSearch("");
            }
        });
        // The parent app has no search at all.
        if (ConversationsActivitySharedVM.isParentApp()) {
            ViewHelpers.setVisibility(View.GONE, binding.searchContainer, binding.searchDivider);
        }
    }

    private void setUpViewPager() {
        // The same single-tab flag decides both the pages the adapter provides and whether tabs
        // are shown.
        pagerAdapter = new ConversationsPagerAdapter(getSupportFragmentManager(), viewModel.isSingleTabMode());
        binding.viewPager.setAdapter(pagerAdapter);
        if (viewModel.isSingleTabMode()) {
            ViewHelpers.setVisibility(View.GONE, binding.tabLayout);
        } else {
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            // Opens on the messages page.
            binding.viewPager.setCurrentItem(1);
            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    viewModel.onTabSelect(position);
                    // Changing tabs empties the search field. The filters of the page just left
                    // are cleared: arriving at page 0 resets messages, and arriving at page 1
                    // resets drop-off notes.
                    binding.searchEt.setText(null);
                    switch (position) {
                        case 0:
                            pageConversationsVM.clearFilters();
                            break;
                        case 1:
                            pageDropOffNotesVM.clearFilters();
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void setOnClickListeners() {
        binding.newMessageBtn.setOnClickListener(view -> {
            List<Kid> kids = viewModel.getKids().getValue();
            // Does nothing until kids are loaded. Staff first pick kids. The parent app composes
            // to all kids directly, and only when there is at least one.
            if (kids != null) {
                if (!ConversationsActivitySharedVM.isParentApp()) {
                    startActivityForResult(SelectKidsActivity.getIntent(self, (ArrayList<Kid>) kids,
                            false, false,  false, false
                            ),
                            REQUEST_SELECT_KIDS
                    );
                } else if (kids.size() > 0) {
                    startActivityForResult(ComposeMessageActivity.getIntent(self, (ArrayList<Kid>) kids),
                            REQUEST_COMPOSE_MESSAGE
                    );
                }
            }
        });
    }

    private void setUpVmObservers() {
        // One dialog instance is shown and dismissed as loading changes.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
        viewModel.getKids().observe(self, kids -> {
            if (kids != null) {
                // A parent with more than one kid gets a menu with one button per kid. Everyone
                // else gets the single button.
                if (ConversationsActivitySharedVM.isParentApp() && kids.size() > 1) {
                    showExpandingFabMenu();
                    setUpExpandingFabMenu(kids);
                } else {
                    showNewMessageBtn();
                }
            }
        });

        viewModel.getIsDisabled().observe(self, isDisabled -> {
            // Only hides the views. A later false value does not show them again.
            if (isDisabled != null && isDisabled) {
                ViewHelpers.setVisibility(
                        View.GONE,
                        binding.newMessageBtn,
                        binding.searchContainer,
                        binding.searchDivider,
                        binding.tabLayout
                );
            }
        });
        viewModel.getShowNewMessageBtn().observe(self, show -> {
            binding.newMessageBtnLayout.setVisibility(
                    show != null && show ? View.VISIBLE : View.GONE
            );
        });

        pageDropOffNotesVM.getShowUnread().observe(self, this::drawShowUnreadTile);
        pageConversationsVM.getShowUnread().observe(self, this::drawShowUnreadTile);
        pageConversationsVM.getConversationClick().observeEvent(self, conversation -> {
            // Conversations without a kid are ignored. Opening with REQUEST_COMPOSE_MESSAGE means
            // a successful return refreshes the list.
            if (conversation != null && conversation.getKid() != null) {
                startActivityForResult(ConversationActivity.getIntent(
                        self,
                        conversation.getKid(),
                        conversation.getRecipient_carer_id()
                        ),
                        REQUEST_COMPOSE_MESSAGE
                );
            }
        });
        viewModel.getClearBtnVisible().observe(self, visible -> {
            // null leaves the current visibility unchanged.
            if (visible == null) {
                return;
            }
            binding.clearSearchBtn.setVisibility(
                    visible ? View.VISIBLE : View.GONE
            );
        });
        pageDropOffNotesVM.getHasUnread().observe(self, hasUnread -> {
            pagerAdapter.setHasUnreadDropOffNotes(hasUnread);
            // Re-linking the tabs makes them re-read their labels from the adapter after the
            // unread state changes.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        });
    }

    /**
     * Both pages draw onto the same button, so the last emitted value decides its look.
     */
    private void drawShowUnreadTile(Boolean isViewActive) {
        if (isViewActive == null) {
            return;
        }
        //TODO do NOT use colorFilter, consider making a new asset instead (use selector to make color changes on that asset)
        binding.filtersBtn.setColorFilter(
                getResources().getColor(
                        isViewActive ? R.color.colorAccent : R.color.white_with_38_percent_black
                )
        );
        binding.unreadTv.setVisibility(isViewActive ? View.VISIBLE : View.GONE);
    }

    private void showNewMessageBtn() {
        binding.newMessageBtn.setVisibility(View.VISIBLE);
        binding.newMessageMenu.setVisibility(View.GONE);
    }

    private void showExpandingFabMenu() {
        binding.newMessageBtn.setVisibility(View.GONE);
        binding.newMessageMenu.setVisibility(View.VISIBLE);
    }

    private void setUpExpandingFabMenu(List<Kid> kids) {
        binding.newMessageMenu.setIconAnimated(false);
        binding.newMessageMenu.setClosedOnTouchOutside(true);
        for (int i = 0; i < kids.size(); i++) {
            // A per-iteration copy, because the lambda needs an effectively final index.
            int kidIndex = i;
            FloatingActionButton floatingActionButton = new FloatingActionButton(self);
            floatingActionButton.setLabelText(kids.get(kidIndex).getName());
            floatingActionButton.setButtonSize(FloatingActionButton.SIZE_MINI);
            AvatarsHelper.load(floatingActionButton, kids.get(kidIndex));
            floatingActionButton.setOnClickListener(view -> {
                binding.newMessageMenu.close(true);
                // Each menu button composes to exactly one kid.
                ArrayList<Kid> kidSingleton = new ArrayList<>();
                kidSingleton.add(kids.get(kidIndex));
                startActivityForResult(
                        ComposeMessageActivity.getIntent(self, kidSingleton),
                        REQUEST_COMPOSE_MESSAGE
                );
            });
            binding.newMessageMenu.addMenuButton(floatingActionButton);
        }
    }
}
