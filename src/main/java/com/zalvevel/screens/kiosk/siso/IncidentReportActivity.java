/*
 * Shows a kid's incident reports and collects a carer's signature for them. onCreate sets up the
 * list, the sign button and the view-model observers, then starts the view model with the injected
 * extras unless it already holds incidents. The sign button opens SignatureConfirmationActivity,
 * and the signature URL it returns is passed to the view model. The view model answers through
 * LiveData, and the screen then finishes with a result for its caller. Scrolling to the end of the
 * list is reported to the view model, and the sign button's enabled state follows the view model's
 * flag.
 */
package com.zalvevel.screens.kiosk.siso;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenIncidentReportBinding;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

/**
 * Shows a kid's incident reports and lets a carer sign them: at the kiosk (reports fetched by id,
 * one signature for all) or from the parent's activity feed (one report).
 */
public class IncidentReportActivity extends BaseActivity {

    /**
     * Result codes the callers read: the carer left the kiosk report unsigned, or the feed report
     * was already signed.
     */
    public static final int RESULT_SKIPPED = 9999;
    /**
     * Set when the view model's signing-failed event fires, in either mode. The screen then
     * finishes without a result intent.
     */
    public static final int RESULT_SIGNING_FAILED = 8888;

    /**
     * Lets onActivityResult tell the signature screen's answer apart from other results.
     */
    private static final int REQUEST_SIGNATURE = 1040;
    /**
     * Both the launch intents and the injector use these keys, and the result intents reuse some
     * of them.
     */
    private static final String KEY_KID = "keyKid";
    private static final String KEY_INCIDENT_IDS = "keyIncidentIds";
    private static final String KEY_INCIDENT = "keyIncident";
    private static final String KEY_FOR_DA_FEED = "keyForDaFeed";
    private static final String KEY_CARER_ID = "keyCarerId";
    private static final String KEY_SIGNATURE = "keySignature";

    @InjectExtra(KEY_KID)
    Kid kid;
    @Nullable
    @InjectExtra(KEY_INCIDENT_IDS)
    ArrayList<String> incidentIds;
    @Nullable
    @InjectExtra(KEY_INCIDENT)
    Incident incident;
    /**
     * False for the kiosk, true for the feed. It decides which extras are present and whether
     * going back reports RESULT_SKIPPED.
     */
    @InjectExtra(KEY_FOR_DA_FEED)
    boolean forDaFeed;
    @Nullable
    @InjectExtra(KEY_CARER_ID)
    String carerId;

    private ScreenIncidentReportBinding binding;
    private IncidentReportActivityVM viewModel;
    private ProgressDialog progressDialog;

    /**
     * Kiosk launch: the KidFull is reduced to a Kid, and no incident is put in, so the injector
     * leaves that field null.
     */
    public static Intent getIntentForSiso(Context context, KidFull kid, ArrayList<String> incidentIds, String carerId) {
        return new Intent(context, IncidentReportActivity.class)
                .putExtra(KEY_KID, kid.toKid())
                .putExtra(KEY_INCIDENT_IDS, incidentIds)
                .putExtra(KEY_CARER_ID, carerId)
                .putExtra(KEY_FOR_DA_FEED, false);
    }

    /**
     * Feed launch with one incident; the incident ids and carer id stay null.
     */
    public static Intent getIntentForDaFeed(Context context, Kid kid, Incident incident) {
        return new Intent(context, IncidentReportActivity.class)
                .putExtra(KEY_KID, kid)
                .putExtra(KEY_INCIDENT, incident)
                .putExtra(KEY_FOR_DA_FEED, true);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenIncidentReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider keeps the same view model across configuration changes, which is what the
        // init guard below relies on.
        viewModel = ViewModelProviders.of(self).get(IncidentReportActivityVM.class);
        setToolbarTitleNoDrawable(getString(R.string.screen_incident_report_title));
        binding.incidentsRv.setLayoutManager(new LinearLayoutManager(self));
        binding.incidentsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached, so this can fire on
                // every scroll event at the end of the list.
                if (!recyclerView.canScrollVertically(1)) viewModel.reachedTheEndOfIncidentsList();
            }
        });
        binding.signIncidentBtn.setOnClickListener(v -> startActivityForResult(
                SignatureConfirmationActivity.getIntent(self, SignatureConfirmationActivity.LaunchType.INCIDENT_PARENT), REQUEST_SIGNATURE));
        setUpVmObservers();
        // The view model is only initialised when no incidents are loaded yet, so a recreated
        // screen reuses the data it already has instead of loading it again.
        if (viewModel.getIncidents().getValue() == null) viewModel.init(kid, incidentIds, incident, forDaFeed, carerId);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its window.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    private void setUpVmObservers() {
        // The dialog must exist before the loading observer is attached, because that observer can
        // be called straight away with the current value.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) progressDialog.show();
            else progressDialog.dismiss();
        });
        viewModel.getIncidents().observe(self, incidents -> {
            if (incidents == null) return;
            // Falls back to an empty school name when there is no stored user or the user has no
            // current school.
            String schoolName = UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null
                    ? UserDataStorage.getUser().getCurrent_school().getName() : "";
            // The birth date is parsed as year-month-day and shown in the short month-day-year
            // form; it is empty when missing.
            String dob = kid.getDob() == null ? "" : DateFormatHelper.monthDayYearShort(DateFormatHelper.parseYearMonthDayDate(kid.getDob()));
            binding.incidentsRv.setAdapter(new IncidentsAdapter(incidents, schoolName, kid.getName(), dob));
            // A list that fits on screen is read to its end at once.
            binding.incidentsRv.post(() -> {
                if (!binding.incidentsRv.canScrollVertically(1)) viewModel.reachedTheEndOfIncidentsList();
            });
        });
        viewModel.getEnableSignIncidentBtn().observe(self, enabled -> {
            // A null flag counts as enabled; a disabled button is drawn at 40% opacity.
            boolean on = enabled == null || enabled;
            binding.signIncidentBtn.setEnabled(on);
            binding.signIncidentBtn.setAlpha(on ? 1f : 0.4f);
        });
        viewModel.getSignedDaFeedIncident().observe(self, holder -> {
            if (holder == null) return;
            // Hands the caller the signature together with the incident and the kid it belongs to.
            setResult(RESULT_OK, new Intent()
                    .putExtra(KEY_SIGNATURE, holder.getSignature())
                    .putExtra(KEY_INCIDENT, incident)
                    .putExtra(KEY_KID, kid));
            finish();
        });
        viewModel.getSignedSisoIncidents().observe(self, signatures -> {
            if (signatures == null) return;
            // Kiosk signing returns only the kid; the signatures are not put into the result.
            setResult(RESULT_OK, new Intent().putExtra(KEY_KID, kid));
            finish();
        });
        viewModel.getSigningFailed().observeEvent(self, v -> {
            setResult(RESULT_SIGNING_FAILED);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, is ignored, so the carer can press the sign
        // button again.
        if (requestCode == REQUEST_SIGNATURE && resultCode == RESULT_OK && data != null) {
            viewModel.onSignatureURL(data.getStringExtra(SignatureConfirmationActivity.KEY_SIGNATURE_URL));
        }
    }

    @Override
    protected void navigationBackPressed() {
        // Only the kiosk marks the report as skipped. In feed mode the result stays as it is,
        // RESULT_CANCELED unless it was set earlier.
        if (!forDaFeed) setResult(RESULT_SKIPPED);
        super.navigationBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar's back button, so the skip result
        // is set for both.
        navigationBackPressed();
    }
}
