/*
 * The launcher builds an intent with the premium flag and the roster, and the injector copies both
 * into fields. onCreate reads the user's write permissions from UserDataStorage to decide which
 * steps to show, then wires each button to a screen. Adding a kid and signing kids in or out are
 * started for a result. onActivityResult turns a RESULT_OK from either of them into this screen's
 * own result.
 */
package com.zalvevel.screens.getting_started;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.TextMessageDialog;
import com.zalvevel.databinding.ScreenGettingStartedBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.add_kid.AddKidActivity;
import com.zalvevel.screens.admin_tools.admin_panel.InviteParentsActivity;
import com.zalvevel.screens.admin_tools.admin_panel.SectionsListActivity;
import com.zalvevel.screens.attendance.AttendanceActivity;
import com.zalvevel.screens.premium.EssentialsPlanDialog;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

/**
 * Checklist of first steps: add kids, add rooms, invite parents, post activities and sign kids in.
 * Steps the user may not take are hidden. Once kids may have changed, the result is
 * RESULT_KIDS_CHANGED.
 */
public class GettingStartedActivity extends BaseActivity {

    /**
     * Tells the home screen to reload the roster.
     */
    public static final int RESULT_KIDS_CHANGED = 1006;

    /**
     * Both keys must match the literal strings the injector reads, or injection throws for a
     * missing extra.
     */
    private static final String KEY_CAN_USE_PREMIUM = "keyCanUsePremium";
    private static final String KEY_KIDS = "keyKids";
    /**
     * Private request codes that let onActivityResult recognise which of the two screens returned.
     */
    private static final int REQUEST_ADD_KID = 1;
    private static final int REQUEST_ATTENDANCE = 2;

    /**
     * Filled from the extras under the keys above; neither is marked nullable, so the injector
     * requires both.
     */
    @InjectExtra(KEY_CAN_USE_PREMIUM) boolean canUsePremium;
    @InjectExtra(KEY_KIDS) ArrayList<Kid> kids;

    private ScreenGettingStartedBinding binding;

    /**
     * The only intended way to start this screen; the ArrayList is passed as a Serializable extra,
     * and a null list would make injection throw.
     */
    public static Intent getIntent(Context context, boolean canUsePremium, ArrayList<Kid> kids) {
        return new Intent(context, GettingStartedActivity.class)
                .putExtra(KEY_CAN_USE_PREMIUM, canUsePremium)
                .putExtra(KEY_KIDS, kids);
    }

    @Override
    protected void setUpViewBinding() {
        // onCreate uses binding right after super.onCreate, so the binding must exist by then.
        binding = ScreenGettingStartedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleNoDrawable(getString(R.string.screen_getting_started_title));
        // Kids can be added only with write permission on kids and while isPeEnabled is false; for
        // example, with write permission and isPeEnabled true, the button is GONE.
        boolean canAddKids = UserDataStorage.hasWritePermission(Permissions.Name.KIDS) && !UserDataStorage.isPeEnabled();
        binding.addKidBtn.setVisibility(canAddKids ? View.VISIBLE : View.GONE);
        // Rooms and inviting parents each depend on one write permission, so they can be hidden
        // independently.
        binding.addSectionBtn.setVisibility(UserDataStorage.hasWritePermission(Permissions.Name.SECTIONS) ? View.VISIBLE : View.GONE);
        binding.inviteParentsLayout.setVisibility(UserDataStorage.hasWritePermission(Permissions.Name.CARERS) ? View.VISIBLE : View.GONE);

        binding.addKidBtn.setOnClickListener(v -> {
            // When synced with Procare, the roster is not edited here; a message is shown and no
            // screen is started.
            if (UserDataStorage.isSyncedWithProcare()) {
                TextMessageDialog.show(self, R.string.all_synced_with_procare);
            } else {
                startActivityForResult(AddKidActivity.getIntent(self), REQUEST_ADD_KID);
            }
        });
        binding.addSectionBtn.setOnClickListener(v -> startActivity(SectionsListActivity.getIntent(self)));
        binding.inviteParentsBtn.setOnClickListener(v -> startActivity(InviteParentsActivity.getIntent(self)));
        // Passes the roster injected at launch, not a fresh copy, so kids added on this screen are
        // not in it.
        binding.postActivitiesBtn.setOnClickListener(v -> startActivity(ActivitySelectionActivity.getIntent(self, kids, false)));
        binding.sisoKidBtn.setOnClickListener(v -> {
            // Without premium, sign-in/out shows the plan dialog instead of the attendance screen.
            if (canUsePremium) {
                startActivityForResult(AttendanceActivity.getIntent(self), REQUEST_ATTENDANCE);
            } else {
                EssentialsPlanDialog.show(self);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a non-OK result leaves the current result alone, so a later cancel
        // does not undo an earlier RESULT_KIDS_CHANGED.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ADD_KID || requestCode == REQUEST_ATTENDANCE)) {
            setResult(RESULT_KIDS_CHANGED);
        }
    }
}
