package pdf;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

import pdfviewer.PdfPageView;

import support.SourceWrapper;

/**
 * Opens a PDF source on the reader's page view: at defaultPage, telling onLoadListener when it is loaded
 * and onPageChangeListener at each page. autoSpacing, pageSnap and pageFling are the page layout's options;
 * the page view here shows one page at a time, so it needs none of them.
 */
public final class PdfLoader {
    public final PdfPageView view;
    public final SourceWrapper source;
    public OnLoadCompleteListener onLoadListener;
    public OnPageChangeListener onPageChangeListener;
    public int defaultPage;
    public boolean autoSpacing;
    public boolean pageSnap;
    public boolean pageFling;

    public PdfLoader(PdfPageView view, SourceWrapper source) {
        this.view = view;
        this.source = source;
    }

    public boolean load() {
        return view.load((File) source.target, defaultPage, onLoadListener, onPageChangeListener);
    }
}
