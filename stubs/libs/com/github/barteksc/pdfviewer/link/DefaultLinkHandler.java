// Stand-in for the Android PdfViewer library (com.github.barteksc.pdfviewer.link.DefaultLinkHandler).
package com.github.barteksc.pdfviewer.link;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

/** Opens a tapped link's URI with the app that handles it. */
public class DefaultLinkHandler implements LinkHandler {
    private final PDFView pdfView;

    public DefaultLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLinkEvent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            pdfView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("DefaultLinkHandler", "No activity for " + uri);
        }
    }
}
