package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;

import helpers.Utils;

import android.app.Activity;
import android.widget.TextView;

import app.adapter.HomeMusicViewHolder;
import app.adapter.MusicListViewHolder;
import app.databinding.MusicItemBinding;
import app.dispatch.DispatchRunnable;

import androidx.recyclerview.widget.RecyclerView;
import app.tasks.DispatchTask;
import app.tasks.IndexedTask;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import helpers.AppHelper;

import ir.allanex.hamrazm.activity.Show2Activity;
import ir.allanex.hamrazm.utility.AppSettings;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.DownloadTask;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's small callbacks merged behind an int kind, each on its target:
 * 7 ticket deleted (Retrofit), 8 ticket dialog, 9 PDF download (progress, done, failed),
 * 10 pictures fetched (Retrofit), 12 PDF loaded, 13 and 14 music download,
 * and 18, VideoPlayerActivity's binding (root layout, player view as target).
 */
public final class AppCallbacks implements Callback, DialogInterface.OnClickListener, DownloadTask.Listener,
        OnLoadCompleteListener, OnPageChangeListener {
    public final int kind;
    public final Object target;
    public final View root;

    public AppCallbacks(int kind, Object target) {
        this(null, kind, target);
    }

    public AppCallbacks(View root, int kind, Object target) {
        this.root = root;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 7:
                // contact: the ticket's deletion answered: list the tickets again
                contactActivity().loadTickets();
                break;
            case 10:
                // media: the picture list fetched for the image viewer, for its previous and next
                ((ir.allanex.hamrazm.activity.ImageViewerActivity) target).setPictures((java.util.List) response.body());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 7:
                // contact: the ticket's deletion failed
                contactActivity().setLoading(false);
                Utils.showMessage(contactActivity().self, "نتوان در اتصال به سرور.");
                break;
            case 10:
                // media: the picture list could not be fetched
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 8:
                // contact: the ticket dialog's buttons, close (positive) and delete (negative)
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    new DialogActionListener(0, this).onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /** Kind 7's screen: its target is DialogActionListener 0, whose target is the ticket dialog's kind 8. */
    private ir.allanex.hamrazm.activity.ContactUsActivity contactActivity() {
        return ((ContactUsCallback) ((AppCallbacks) ((DialogActionListener) target).target).target).activity;
    }

    // DownloadTask's reports come on its thread; each kind hands them to its screen's thread.
    @Override
    public void onDownloadProgress(int percent) {
        switch (kind) {
            case 9:
                ((Activity) target).runOnUiThread(new IndexedTask(percent, 2, this));
                break;
            case 13:
            case 14:
                MusicItemBinding row = musicRow();
                row.root.post(() -> row.progressIndicator.setProgress(percent));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadDone(File file) {
        switch (kind) {
            case 9:
                ((Activity) target).runOnUiThread(new DispatchTask(this, 4, file));
                break;
            case 13:
            case 14:
                // the row is bound again: its button turns to play
                app.adapter.MusicActionClickListener listener = (app.adapter.MusicActionClickListener) target;
                musicRow().root.post(() -> listener.adapter.notifyDataSetChanged());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadFailed() {
        switch (kind) {
            case 9:
                ((Activity) target).runOnUiThread(new DispatchRunnable(7, this));
                break;
            case 13:
            case 14:
                MusicItemBinding failedRow = musicRow();
                failedRow.root.post(() -> {
                    failedRow.progressIndicator.setProgress(0);
                    Utils.showMessage(failedRow.root.getContext(), "دانلود آهنگ ناموفق بود");
                });
                break;
            default:
                break;
        }
    }

    /** Kinds 13 and 14's row: the music list's (13) or the home screen's (14) row whose button started the download. */
    private MusicItemBinding musicRow() {
        RecyclerView.ViewHolder holder = ((app.adapter.MusicActionClickListener) target).holder;
        return kind == 13 ? ((MusicListViewHolder) holder).binding : ((HomeMusicViewHolder) holder).binding;
    }

    // 12: the PDF reader's file is loaded; the reader shows its page count
    @Override
    public void loadComplete(int pages) {
        if (kind == 12) {
            ((TextView) ((Show2Activity) target).binding.sixth).setText(AppUtils.formatText(pages + " صفحه"));
        }
    }

    // 12: the reader keeps the page read in the settings and shows it
    @Override
    public void onPageChanged(int page, int pageCount) {
        if (kind == 12) {
            Show2Activity activity = (Show2Activity) target;
            AppSettings settings = AppHelper.getSettings(activity);
            settings.lastPages.put(activity.book.id, page);
            settings.save();
            ((TextView) activity.binding.sixth).setText(
                    AppUtils.formatText("صفحه " + (page + 1) + " از " + pageCount));
        }
    }
}
