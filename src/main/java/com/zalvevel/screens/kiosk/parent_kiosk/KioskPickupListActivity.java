/*
 * Lists the pickup carers of one kid, received as an intent extra, and passes the chosen carer to
 * the sign-in/out screen. onCreate gets the view model, asks it to load carers for the kid's id
 * and then wires the observers. The loading flag drives a progress dialog, each loaded list gets a
 * fresh adapter, and a one-shot pin-search event starts SignInOutActivity for a result. That
 * result is passed back to this screen's caller and the screen closes. kid is read in onCreate, so
 * it must already be injected by then.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.AlphabetIndexHelper;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenKioskPickupListBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.kiosk.siso.SignInOutActivity;
import com.zalvevel.utils.ProgressDialogsHelper;

public class KioskPickupListActivity extends BaseActivity {

    /**
     * Identifies the sign-in/out screen's answer in onActivityResult.
     */
    private static final int REQUEST_SISO_KIDS = 1010;
    /**
     * The generated extra injector looks up the literal "keyKid", so this value and the injector
     * must change together.
     */
    private static final String KEY_KID = "keyKid";

    @InjectExtra(KEY_KID)
    Kid kid;

    private ScreenKioskPickupListBinding binding;

    private KioskPickupListActivityVM viewModel;
    private ProgressDialog progressDialog;

    private KioskPickupListAdapter adapter;

    public static Intent getIntent(Context context, Kid kid) {
        return new Intent(context, KioskPickupListActivity.class)
                .putExtra(KEY_KID, kid);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenKioskPickupListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this activity, so it outlives configuration changes, and
        // init skips reloading when it already holds a list.
        viewModel = ViewModelProviders.of(self).get(KioskPickupListActivityVM.class);
        viewModel.init(kid.getId());

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing if the activity is destroyed mid-load, so
        // its window is not left attached.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SISO_KIDS) {

            // RESULT_OK is forwarded so the parent kiosk screen can refresh its data; any other
            // code becomes RESULT_CANCELED.
            if (resultCode == RESULT_OK) {

                // pass result to main parent kiosk activity
                setResult(RESULT_OK);

            } else {
                setResult(RESULT_CANCELED);
            }

            // close this screen anyway
            finish();
        }
    }

    private void setUpViews() {
        setToolbarTitle(kid.getName());

        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setVisibilityView(binding.pickupListTv);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        AlphabetIndexHelper.setUpAlphabetIndexPanel(binding.recyclerView);

        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoadingPickup().observe(self, isLoading -> {

            // A null value is treated as not loading.
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }

        });

        viewModel.getPickup().observe(self, carers -> {
            // Each emitted list gets a new adapter. Clicks go through the view model, which
            // answers with the pin-search event observed below.
            adapter = new KioskPickupListAdapter(carers);
            adapter.setSelectionListener(carer -> viewModel.sisoInfo(carer));
            binding.recyclerView.setAdapter(adapter);
        });

        viewModel.getPinSearch().observeEvent(self, pinSearch -> {
            // Launched for a result so the outcome comes back through onActivityResult and can be
            // relayed to the caller.
            startActivityForResult(SignInOutActivity.getIntent(self, pinSearch), REQUEST_SISO_KIDS);
        }); // let current activity listen for SISO status through onActivityResult()
    }
}
