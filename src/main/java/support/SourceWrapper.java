package support;

import android.view.View;

/**
 * A source by kind: with a view, the view whose window a full-screen controller (helpers.InsetsController)
 * works on; kind 11, the PDF file (target) that pdf.PdfLoader opens.
 */
public final class SourceWrapper {
    public final View view;
    public final int kind;
    public Object target;

    public SourceWrapper(View view) {
        this.view = view;
        this.kind = 0;
    }

    public SourceWrapper(int kind, boolean unused) {
        this.view = null;
        this.kind = kind;
    }
}
