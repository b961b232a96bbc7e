/*
 * Lists the school's kids through AdminKidsListAdapter, which reports row taps back through the
 * two Listener methods. The intent extra picks the mode; the mode sets the title and is passed to
 * the adapter together with the carers write permission. The kid profile and add-parent screens
 * are both started for a result. RESULT_OK from either marks this screen's result OK, posts
 * EventKidsChanged and fetches the kids again.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenAdminKidsListBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.kid_profile.KidProfileActivity;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * All active kids of the school, by name. In invite-parents mode a row adds a parent to the kid;
 * otherwise a row opens the kid's profile. An added parent returns RESULT_OK.
 */
public class AdminKidsListActivity extends BaseActivity implements AdminKidsListAdapter.Listener {

    /**
     * Intent extra holding the mode; a missing extra means profile mode.
     */
    private static final String KEY_INVITE_PARENTS_MODE = "keyInviteParentsMode";
    /**
     * Request codes that let onActivityResult tell the two child screens apart.
     */
    private static final int REQUEST_ADD_PARENT = 7100;
    private static final int REQUEST_KID_PROFILE = 7101;

    private ScreenAdminKidsListBinding binding;
    private AdminKidsListAdapter adapter;
    /**
     * Replaced as a whole by each fetch rather than changed in place, so the profile screen always
     * receives the list from the latest fetch.
     */
    private ArrayList<Kid> kids = new ArrayList<>();

    public static Intent getIntent(Context context, boolean isInviteParentsMode) {
        return new Intent(context, AdminKidsListActivity.class).putExtra(KEY_INVITE_PARENTS_MODE, isInviteParentsMode);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAdminKidsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean inviteMode = getIntent().getBooleanExtra(KEY_INVITE_PARENTS_MODE, false);
        setToolbarTitleNoDrawable(getString(inviteMode ? R.string.screen_admin_kids_list_invite_title : R.string.screen_admin_kids_list_title));
        // The adapter gets the empty list first; the filled list arrives later through setKids.
        adapter = new AdminKidsListAdapter(kids, inviteMode, UserDataStorage.hasWritePermission(Permissions.Name.CARERS));
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setAdapter(adapter);
        fetchKids();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the list and this screen's result
        // unchanged.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ADD_PARENT || requestCode == REQUEST_KID_PROFILE)) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new EventKidsChanged());
            fetchKids();
        }
    }

    @Override
    public void onItemClick(Kid kid) {
        // Passes the tapped kid together with the whole current list.
        startActivityForResult(KidProfileActivity.getIntent(self, kid, kids), REQUEST_KID_PROFILE);
    }

    @Override
    public void onInviteParent(Kid kid) {
        // Opens the carer screen in parent role for this kid's id, with null as the second
        // argument.
        startActivityForResult(ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PARENT, null, kid.getId()), REQUEST_ADD_PARENT);
    }

    private void fetchKids() {
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);
        disposables.add(KidsApi.Creator.kids(false)
                .doFinally(progress::dismiss)
                .subscribe(holder -> {
                    // A null kids list becomes an empty one, so the adapter and the profile screen
                    // are never given null.
                    kids = holder.getKids() == null ? new ArrayList<>() : holder.getKids();
                    adapter.setKids(kids);
                }, ErrorsHandler.onError(self)));
    }
}
