// Stand-in for the Android PdfViewer library (com.github.barteksc.pdfviewer.link.LinkHandler).
package com.github.barteksc.pdfviewer.link;

/** Receives the target of a link tapped in a page. */
public interface LinkHandler {
    void handleLinkEvent(String uri);
}
