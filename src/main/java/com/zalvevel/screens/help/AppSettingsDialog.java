/*
 * Shows a diagnostics dialog listing the app version and API base URL, every feature flag with its
 * value, and each permission with its combined level. onCreateDialog builds the four strings once
 * through the private helpers and puts them into the inflated layout. Two buttons then switch
 * which of the flag list and the permission list is visible. The dialog closes from its close
 * button or from a touch outside it.
 */
package com.zalvevel.screens.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.HashMap;
import java.util.Map;

public class AppSettingsDialog extends BaseDialogFragment {
    public static final String TAG = "appSettingsDialog";

    public static AppSettingsDialog newInstance() {
        return new AppSettingsDialog();
    }

    /**
     * Shows a new instance through the activity's platform fragment manager, under TAG.
     */
    public static void show(Activity activity) {
        newInstance().show(activity.getFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_app_settings, null);

        TextView appVersionTextView = v.findViewById(R.id.version_tv);
        TextView featureFlagsTextView = v.findViewById(R.id.feature_flag_tv);
        TextView permissionsTextView = v.findViewById(R.id.permissions_tv);
        TextView featureFlagsBtn = v.findViewById(R.id.feature_flag_btn);
        TextView permissionBtn = v.findViewById(R.id.permissions_btn);

        String useApiUrl = getApiUrl();
        String appVersion = getAppVersion();
        String featureFlags = getFeatureFlags();
        String permissions = getPermissions();

        // Version and URL share one text view, one per line, for example "Version: 2.1(40)" above
        // "URL: …".
        appVersionTextView.setText("Version: " + appVersion + "\nURL: " + useApiUrl);
        featureFlagsTextView.setText(featureFlags);
        permissionsTextView.setText(permissions);
        // The two buttons act like tabs: each one shows its own list and hides the other with
        // GONE, so the hidden list takes no space.
        featureFlagsBtn.setOnClickListener((view)->{
            featureFlagsTextView.setVisibility(View.VISIBLE);
            permissionsTextView.setVisibility(View.GONE);
        });
        permissionBtn.setOnClickListener((view)->{
            featureFlagsTextView.setVisibility(View.GONE);
            permissionsTextView.setVisibility(View.VISIBLE);
        });
        builder.setView(v)
                .setTitle(getContext().getString(R.string.dialog_app_settings_title))
                .setPositiveButton(getContext().getString(R.string.all_close), null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Returns "name(code)", for example "2.1(40)". If the package lookup throws, it falls back to
     * "0.0(0)".
     */
    private String getAppVersion() {
        String versionName = "0.0";
        String versionCode = "0";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = Long.toString(pInfo.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName + "(" + versionCode + ")";
    }

    private String getFeatureFlags() {
        // The flags come back as a HashMap, so the order of the lines is not fixed between runs.
        HashMap<String, Boolean> featureFlags = FeatureFlagHelper.getInstance().getAllFeatureFlags();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Boolean> entry : featureFlags.entrySet()) {
            String key = entry.getKey();
            Boolean value = entry.getValue();
            sb.append(key).append(": ").append(value).append("\n");
        }
        return sb.toString();
    }

    private String getApiUrl() {
        return UserDataStorage.getApiBaseUrl();
    }

    /**
     * Writes one "id: level" line for each Permissions.Name constant, in declaration order. The
     * level is the combined permission, lower-cased.
     */
    private String getPermissions() {
        StringBuilder sb = new StringBuilder();
        Permissions.Name[] names = Permissions.Name.values();
        for (Permissions.Name name : names) {
            sb.append(name.getId()).append(": ").append(UserDataStorage.combinedPermission(name).toString().toLowerCase()).append("\n");
        }

        return sb.toString();
    }
}
