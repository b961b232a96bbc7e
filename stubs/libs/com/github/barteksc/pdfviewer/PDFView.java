// Stand-in for the Android PdfViewer library (com.github.barteksc.pdfviewer.PDFView): renders
// the pages of a PDF file with android.graphics.pdf.PdfRenderer in a vertical scroll.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.content.PdfPageLinkContent;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.link.LinkHandler;

import java.io.File;
import java.util.List;

public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ScrollView of page images offers no zoom, which the library's view does.
        ScrollView scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Renders every page at once, on the calling thread, into one full-width bitmap per page. The
     * library decodes in the background and only the pages in view.
     */
    private void load(Configurator config) {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    addPage(page, width, config);
                }
            }
        } catch (Throwable e) {
            // Also covers a host whose PdfRenderer has no native renderer.
            Log.e(TAG, "Cannot render " + config.file, e);
            pages.removeAllViews();
            TextView error = new TextView(getContext());
            error.setText("This document cannot be displayed.");
            error.setGravity(Gravity.CENTER);
            pages.addView(error, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void addPage(PdfRenderer.Page page, int width, Configurator config) {
        float scale = (float) width / page.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        // Links work only from API 35, where PdfRenderer reports link content; on older versions
        // taps on links do nothing. The library's own renderer finds links on any version.
        if (config.linkHandler != null && Build.VERSION.SDK_INT >= 35) {
            List<PdfPageLinkContent> links = page.getLinkContents();
            if (!links.isEmpty()) {
                int pageWidth = page.getWidth();
                image.setOnTouchListener((v, event) -> onPageTouch(v, event, links, pageWidth, config.linkHandler));
            }
        }
        pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private boolean onPageTouch(View image, MotionEvent event, List<PdfPageLinkContent> links, int pageWidth, LinkHandler handler) {
        if (event.getAction() != MotionEvent.ACTION_UP) return event.getAction() == MotionEvent.ACTION_DOWN;
        // Page coordinates are in points; the image shows the page scaled to the view's width.
        float pointsPerPixel = (float) pageWidth / image.getWidth();
        float x = event.getX() * pointsPerPixel;
        float y = event.getY() * pointsPerPixel;
        for (PdfPageLinkContent link : links) {
            for (RectF bounds : link.getBounds()) {
                if (bounds.contains(x, y)) {
                    handler.handleLinkEvent(link.getUri().toString());
                    return true;
                }
            }
        }
        return false;
    }

    /** Settings for one load, ended by {@link #load()}. */
    public class Configurator {
        private final File file;
        private LinkHandler linkHandler;

        private Configurator(File file) {
            this.file = file;
        }

        /** PdfRenderer's display mode always draws a page's annotations, so this changes nothing. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            this.linkHandler = linkHandler;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
