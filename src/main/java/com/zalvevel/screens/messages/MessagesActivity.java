/*
 * Hosts the two-tab messages screen and starts new messages. The kid list comes from
 * MessagesActivityVM, which either takes the list parked in BundleSingleton by getIntent or
 * fetches it. The kids observer then shows either a single new-message button or, in the parent
 * app with more than one kid, an expanding menu with one mini button per kid. Every path to
 * ComposeMessageActivity uses RESULT_KEY_COMPOSE_MESSAGE, and outside the parent app the user
 * first picks kids in SelectKidsActivity. A returned message goes to MessagesActivitySharedVM, and
 * a filter-change event on the EventBus makes the view model refetch kids.
 */
package com.zalvevel.screens.messages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.github.clans.fab.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenMessagesBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Message;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.messages.compose.ComposeMessageActivity;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessagesActivity extends BaseActivity {
    /**
     * Request code for ComposeMessageActivity; its result is handled exactly like
     * RESULT_KEY_MESSAGE_DETAILS.
     */
    private static final int RESULT_KEY_COMPOSE_MESSAGE = 101;
    public static final int RESULT_KEY_MESSAGE_DETAILS = 102;
    /**
     * Extra key under which a result Intent carries the new Message; ComposeMessageActivity writes
     * it on success.
     */
    public static final String KEY_CREATED_MESSAGE = "createdMessage";
    /**
     * Request code for SelectKidsActivity, used only outside the parent app before composing.
     */
    private static final int RESULT_KEY_SELECT_KIDS = 3434;

    //view models
    private MessagesActivityVM viewModel;
    /**
     * Scoped to this activity, so the same instance is returned to anything that requests it with
     * this activity as owner.
     */
    private MessagesActivitySharedVM sharedViewModel;
    /**
     * Created in setUpVmObservers and dismissed in onDestroy so a showing dialog does not outlive
     * the activity.
     */
    private ProgressDialog progressDialog;
    private ScreenMessagesBinding binding;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Kids travel through BundleSingleton rather than the Intent; MessagesActivityVM reads them on
     * construction, and a null list makes it fetch kids from the API instead.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        BundleSingleton.getInstance().setKids(selectedKids);
        return new Intent(context, MessagesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from create to destroy, so filter events that arrive while the screen is in
        // the background still trigger a refetch.
        EventBus.getDefault().register(this);

        // The view model's constructor runs init, so the kid list is copied or requested here,
        // before setUpViews attaches observers; a reused instance keeps its state.
        viewModel = ViewModelProviders.of(MessagesActivity.this).get(MessagesActivityVM.class);
        sharedViewModel = ViewModelProviders.of(MessagesActivity.this).get(MessagesActivitySharedVM.class);

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, which also keeps data from being read when no result
        // Intent was set.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RESULT_KEY_COMPOSE_MESSAGE:
            // Falls through: compose and message-details results share the same handling.
            case RESULT_KEY_MESSAGE_DETAILS:
                //message was created from compose message screen
                final Message createdMessage = (Message) data.getSerializableExtra(KEY_CREATED_MESSAGE);
                // Only a present message is forwarded, which publishes it on the shared view
                // model's createdMessageEvent.
                if (createdMessage != null) {
                    sharedViewModel.onMessageCreated(createdMessage);
                }

                //Show rating screen if it is time
                RateAppScreenHelper rateAppScreenHelper = RateAppScreenHelper.getInstance();
                // The rating screen opens when either the parent or the staff showing condition
                // says it is time.
                if (rateAppScreenHelper.getParentRatingShowingCondition().isTimeToShow()
                        || rateAppScreenHelper.getStaffRatingShowingCondition().isTimeToShow())
                    startActivity(RateAppActivity.getIntent(self));

                break;
            case RESULT_KEY_SELECT_KIDS:
                // Kids chosen in SelectKidsActivity; a null or empty selection ends the flow
                // without opening the compose screen.
                ArrayList<Kid> selectedKids = (ArrayList<Kid>) data.getSerializableExtra("keyKids");
                if (!CollectionsHelper.isEmpty(selectedKids))
                    startActivityForResult(ComposeMessageActivity.getIntent(self, selectedKids), RESULT_KEY_COMPOSE_MESSAGE);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        // A refetch republishes the kid list, which re-runs the kids observer and rebuilds the
        // button or menu.
        viewModel.onFiltersChanged();
    }

    private void setUpViews() {
        setUpVmObservers();

        // Titles come from a string array resource; the adapter returns an empty title for any
        // index the array lacks.
        MessagesPagerAdapter pagerAdapter = new MessagesPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.screen_messages_titles));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.newMessageBtn.setOnClickListener(view -> {
            // Reads the current value without waiting; before the kid list has loaded it is null
            // and the tap does nothing.
            ArrayList<Kid> selectedKids = viewModel.getKids().getValue();
            if (selectedKids == null)
                return;

            // In the parent app this button is shown only when there are 0 or 1 kids, so it
            // composes to that one kid or does nothing.
            if (UserDataStorage.isParentApp()) {
                if (selectedKids.size() > 0)
                    startActivityForResult(ComposeMessageActivity.getIntent(self, selectedKids), RESULT_KEY_COMPOSE_MESSAGE);
            } else {
                // Outside the parent app the loaded kids are offered for selection, and the choice
                // returns under RESULT_KEY_SELECT_KIDS.
                startActivityForResult(SelectKidsActivity.getIntent(self, selectedKids, false, false, false, false), RESULT_KEY_SELECT_KIDS);
            }
        });
    }

    private void setUpVmObservers() {
        // The dialog must exist before the isLoading observer is attached, because that observer
        // may fire at once with a value the view model already set.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // Null counts as not loading, so an unset value dismisses the dialog too.
            if (isLoading != null && isLoading)
                progressDialog.show();
            else
                progressDialog.dismiss();
        });

        viewModel.getKids().observe(self, kids -> {
            if (kids == null)
                return;
            // With two or more kids in the parent app the recipient is picked from the menu, e.g.
            // 3 kids give 3 mini buttons; otherwise the single button is shown.
            if (UserDataStorage.isParentApp() && kids.size() > 1) {
                showExpandingFabMenu();
                setUpExpandingFabMenu(kids);
            } else {
                showNewMessageBtn();
            }
        });
    }

    private void showNewMessageBtn() {
        binding.newMessageBtn.setVisibility(View.VISIBLE);
        binding.newMessageActionMenu.setVisibility(View.GONE);
    }

    private void showExpandingFabMenu() {
        binding.newMessageBtn.setVisibility(View.GONE);
        binding.newMessageActionMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the menu each time the kid list is delivered, removing old buttons first so a
     * refetch does not duplicate them.
     */
    private void setUpExpandingFabMenu(List<Kid> kids) {
        binding.newMessageActionMenu.setIconAnimated(false);
        binding.newMessageActionMenu.setClosedOnTouchOutside(true);
        binding.newMessageActionMenu.removeAllMenuButtons();

        for (int i = 0; i < kids.size(); i++) {
            FloatingActionButton fab = new FloatingActionButton(self);
            fab.setLabelText(kids.get(i).getName());
            fab.setButtonSize(FloatingActionButton.SIZE_MINI);
            AvatarsHelper.load(fab, kids.get(i));
            // Captured copy of the loop index so each click handler picks its own kid.
            final int index = i;
            fab.setOnClickListener(v -> {
                // Closes the menu with animation, then composes to just the tapped kid.
                binding.newMessageActionMenu.close(true);
                ArrayList<Kid> selectedKids = new ArrayList<>();
                selectedKids.add(kids.get(index));
                startActivityForResult(ComposeMessageActivity.getIntent(self, selectedKids), RESULT_KEY_COMPOSE_MESSAGE);
            });
            binding.newMessageActionMenu.addMenuButton(fab);
        }
    }
}
