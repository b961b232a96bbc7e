/*
 * Shows a pdf either straight from a local File extra or, when no file is given, after the view
 * model downloads it from a URL extra. onCreate obtains the view model, then setVmObservables
 * wires the loading dialog and downloaded-file observers before drawPdf starts any work. The file,
 * url and screenTitle fields are read by drawPdf, so they must be set before onCreate reaches
 * setUpViews.
 */
package com.zalvevel.screens.documents_viewer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenPdfViewerBinding;
import com.zalvevel.utils.ProgressDialogsHelper;

import java.io.File;

/**
 * Loads and displays a local or remote pdf document
 */
public class PdfViewerActivity extends BaseActivity {

    /*
    KeyFilePath: File,

    OR

    KeyUrl: String
    KeyScreenTitle: String
     */

    private static final String KEY_FILE_PATH = "keyFilePath";
    private static final String KEY_URL = "keyUrl";
    private static final String KEY_SCREEN_TITLE = "keyScreenTitle";

    /**
     * Package-visible so the extra injector in this package can assign it; a non-null value
     * selects the local branch in drawPdf.
     */
    File file;

    String url;

    String screenTitle;

    private ScreenPdfViewerBinding binding;
    private PdfViewerActivityVM viewModel;
    private ProgressDialog progressDialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenPdfViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static Intent getIntent(Context context, File file) {
        return new Intent(context, PdfViewerActivity.class)
                .putExtra(KEY_FILE_PATH, file);
    }

    public static Intent getIntent(Context context, String url, String screenTitle) {
        return new Intent(context, PdfViewerActivity.class)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_SCREEN_TITLE, screenTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(PdfViewerActivityVM.class);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // The dialog may still be showing if the activity is destroyed mid-download, so it is
        // dismissed here to avoid leaking its window.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        setVmObservables();
        drawPdf();
    }

    private void setVmObservables() {
        progressDialog = ProgressDialogsHelper
                .create(self, R.string.progress_dialogs_loading);

        // A null value is treated as not loading, so the dialog is dismissed rather than shown.
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getDownloadedFile().observe(self, file -> {
            if (file != null) drawPdfFromFile(file);
        });
    }

    private void drawPdf() {
        // When both extras are supplied the file wins and url is ignored; when neither is, url is
        // null and is passed to downloadPdf unchanged.
        if (isLocalPdf()) {
            setToolbarTitle(file.getName());
            drawPdfFromFile(file);
        } else {
            setToolbarTitle(screenTitle);
            loadPdfFromUrl(url);
        }
    }

    private boolean isLocalPdf() {
        return file != null;
    }

    private void drawPdfFromFile(File pdfFile) {
        binding.pdfView.fromFile(pdfFile)
                .enableAnnotationRendering(true)
                .linkHandler(new DefaultLinkHandler(binding.pdfView))
                .load();
    }

    private void loadPdfFromUrl(String url) {
        viewModel.downloadPdf(url);
    }

}
