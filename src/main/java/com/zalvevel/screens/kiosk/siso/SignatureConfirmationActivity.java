/*
 * Collects a handwritten signature on a pad, uploads it, and returns its URL to the caller. The
 * done button and the clear menu item are enabled only after the pad reports a signature. Pressing
 * done trims and resizes the bitmap, writes it to a temp file and uploads it with
 * AmazonS3uploadHelper, all on an io thread. On the main thread, the resulting URL is set as the
 * result under KEY_SIGNATURE_URL and the activity finishes. The launch type picks the label text,
 * and whether the staff incident path shows a success toast.
 */
package com.zalvevel.screens.kiosk.siso;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenSignatureConfirmationBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.BitmapHelper;
import com.zalvevel.utils.FilesHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignatureConfirmationActivity extends BaseActivity {
    /**
     * Result extra key the caller reads the uploaded signature URL from.
     */
    public static final String KEY_SIGNATURE_URL = "keySignatureURL";
    private static final String KEY_LAUNCH_TYPE = "keyLaunchType";
    private static final String KEY_CARER_ID = "keyCarerId";
    /**
     * Package-visible so the extra injector can set it from the keyLaunchType extra.
     */
    LaunchType launchType;
    String carerId;
    private ScreenSignatureConfirmationBinding binding;

    /**
     * Used for incident signatures; no carer id is attached.
     */
    public static Intent getIntent(Context context, LaunchType launchType) {
        return new Intent(context, SignatureConfirmationActivity.class)
                .putExtra(KEY_LAUNCH_TYPE, launchType);
    }

    /**
     * Always launches in SISO mode and adds the carer id extra.
     */
    public static Intent getIntentForKidsSiso(Context context, String carerId) {
        return new Intent(context, SignatureConfirmationActivity.class)
                .putExtra(KEY_LAUNCH_TYPE, LaunchType.SISO)
                .putExtra(KEY_CARER_ID, carerId);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenSignatureConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.signature, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The clear item is visible only while done is enabled, that is, after something has been
        // signed.
        MenuItem clearOption = menu.findItem(R.id.signature_clear);
        if (clearOption != null) {
            clearOption.setVisible(binding.doneBtn.isEnabled());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.signature_clear) {
            binding.signaturePad.clear();
            // Rebuilds the menu so onPrepareOptionsMenu checks the done button's state again.
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpViews() {
        setDoneBtnEnabled(false);
        // The pad does not restore its strokes after recreation, which keeps it consistent with
        // done starting disabled.
        binding.signaturePad.setSaveEnabled(false);
        // launchType must be set before this runs; a null value would throw on the switch.
        switch (launchType) {
            case SISO:
                binding.signatureLabelTv.setText(R.string.screen_signature_parent_pickup_signature);
                setupSisoViews();
                break;
            case INCIDENT_STAFF:
                binding.signatureLabelTv.setText(R.string.screen_signature_staff_signature);
                setupIncidentViews();
                break;
            case INCIDENT_PARENT:
                binding.signatureLabelTv.setText(R.string.screen_signature_parent_signature);
                setupIncidentViews();
                break;
        }
        binding.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                // Rebuilds the menu so the clear item appears.
                setDoneBtnEnabled(true);
                invalidateOptionsMenu();
            }

            @Override
            public void onClear() {
                setDoneBtnEnabled(false);
            }
        });
    }

    private void setupSisoViews() {
        binding.doneBtn.setOnClickListener(view -> writeSisoSignature());
    }

    private void setupIncidentViews() {
        binding.doneBtn.setOnClickListener(view -> writeIncidentSignature());
    }

    /**
     * Besides toggling enabled, this fades the button over 200 ms to full opacity or 0.4 alpha, so
     * the disabled state is visible.
     */
    private void setDoneBtnEnabled(boolean enabled) {
        if (enabled) {
            binding.doneBtn.setEnabled(true);
            binding.doneBtn.animate().alpha(1.0f).setDuration(200).start();
        } else {
            binding.doneBtn.setEnabled(false);
            binding.doneBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }

    /**
     * On success, or on an error passed to ErrorsHandler, doFinally closes the progress dialog.
     */
    private void writeSisoSignature() {
        ProgressDialog pd = ProgressDialogsHelper.show(self, R.string.progress_dialogs_saving);
        // Each stage feeds the next: trimmed bitmap, resized bitmap, temp file, uploaded URL.
        disposables.add(BitmapHelper.trimSignatureBitmap(binding.signaturePad.getSignatureBitmap())
                .flatMap(BitmapHelper::resizeSignatureBitmap)
                .flatMap(bitmap -> BitmapHelper.writeBitmapToFile(bitmap, FilesHelper.createTempSignatureFile(self)))
                .flatMap(AmazonS3uploadHelper::signatureObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(pd::dismiss)
                .subscribe(url -> {
                    setResult(RESULT_OK, new Intent()
                            .putExtra(KEY_SIGNATURE_URL, url.toString()));
                    finish();
                }, ErrorsHandler.onError(self)));
    }

    /**
     * Same pipeline as writeSisoSignature; the only difference is the toast in the success branch.
     */
    private void writeIncidentSignature() {
        ProgressDialog pd = ProgressDialogsHelper.show(self, R.string.progress_dialogs_saving);
        disposables.add(BitmapHelper.trimSignatureBitmap(binding.signaturePad.getSignatureBitmap())
                .flatMap(BitmapHelper::resizeSignatureBitmap)
                .flatMap(bitmap -> BitmapHelper.writeBitmapToFile(bitmap, FilesHelper.createTempSignatureFile(self)))
                .flatMap(AmazonS3uploadHelper::signatureObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(pd::dismiss)
                .subscribe(url -> {
                    // The success toast shows only for the staff incident signature, not for the
                    // parent one.
                    if (launchType == LaunchType.INCIDENT_STAFF) {
                        ToastsHelper.showCustom(self, R.string.screen_signature_success, InfoMessageView.Type.SUCCESS);
                    }
                    setResult(RESULT_OK, new Intent()
                            .putExtra(KEY_SIGNATURE_URL, url.toString()));
                    finish();
                }, ErrorsHandler.onError(self)));
    }

    /**
     * SISO uses the parent pickup label; both incident types use the incident done handler with
     * different labels.
     */
    public enum LaunchType {SISO, INCIDENT_STAFF, INCIDENT_PARENT}
}
