package pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the rendering view of the PDF viewer (com.github.barteksc.pdfviewer.PDFView), whose
 * pdfium is native code for Android only and can't render here. It opens the file, counts its pages
 * (its /Type /Page objects), shows the current page as a plain sheet with its number, moves a page on a
 * horizontal fling, and tells the viewer's listeners when the file is loaded and when the page changes.
 */
public class PdfPageView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private OnPageChangeListener onPageChangeListener;
    private int pageCount;
    private int currentPage;

    public PdfPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                jumpTo(currentPage + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /** Opens the file at the given page; false when it can't be read or holds no page. */
    public boolean load(File file, int defaultPage, OnLoadCompleteListener onLoad, OnPageChangeListener onPageChange) {
        int pages = 0;
        try {
            Matcher matcher = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
            while (matcher.find()) {
                pages++;
            }
        } catch (IOException e) {
            return false;
        }
        if (pages == 0) {
            return false;
        }
        pageCount = pages;
        currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
        onPageChangeListener = onPageChange;
        if (onLoad != null) {
            onLoad.loadComplete(pageCount);
        }
        jumpTo(currentPage);
        return true;
    }

    public void jumpTo(int page) {
        if (pageCount == 0 || page < 0 || page >= pageCount) {
            return;
        }
        currentPage = page;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float margin = getWidth() / 12f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, paint);
        if (pageCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(getHeight() / 10f);
            canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
