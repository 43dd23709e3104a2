/*
 * Handles MainActivity's network replies and list item taps, with an integer mode fixed per
 * instance choosing the behavior. In the default mode, a successful home page reply fills the
 * slider, the featured book card, the header titles and six recyclers. It stores five of their
 * adapters on the activity: firstAdapter, secondAdapter, thirdAdapter, fourthAdapter and
 * musicCategoryAdapter. The item-click modes later read those adapters' lists by position, so they
 * depend on that reply having been handled first. Mode 2 compares the installed version with the
 * server's and may show a blocking update dialog. Network failures show the error layout, except
 * in update mode, where they are ignored.
 */
package app.ui.handlers;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import ir.allanex.hamrazm.activity.DetailsActivity;
import ir.allanex.hamrazm.activity.ImageViewerActivity;
import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.activity.VideoPlayerActivity;
import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.MusicCategory;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.model.NewBookItem;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.model.SlideItem;
import ir.allanex.hamrazm.model.UpdateData;
import ir.allanex.hamrazm.rest.model.MainPageData;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.ItemClickListener;
import ir.allanex.hamrazm.utility.UpdateClickListener;

import app.adapter.HomeAdapter;
import app.adapter.MusicCategoryAdapter;
import app.adapter.PictureAdapter;
import helpers.AppHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.listener.SlideClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * لیسنر یکپارچه برای مدیریت رویدادهای پاسخ شبکه و کلیک آیتم‌ها در MainActivity.
 * {@code mode}: 0=videoAdapterListener, 1=musicAdapterListener, 2=updateCallback,
 * 4=booksAdapterListener, 5=articlesAdapterListener,
 * سایر=mainPageCallback / pictureAdapterListener
 */
public final class MainListener implements Callback, ItemClickListener {

    /**
     * Mode 3 has no constant, so it acts like any other unlisted value and takes the default
     * branches: the home page handler in onResponse and the picture grid in onItemClick.
     */
    private static final int MODE_VIDEO_ADAPTER_LISTENER = 0;
    private static final int MODE_MUSIC_ADAPTER_LISTENER = 1;
    private static final int MODE_UPDATE_CALLBACK = 2;
    private static final int MODE_BOOKS_ADAPTER_LISTENER = 4;
    private static final int MODE_ARTICLES_ADAPTER_LISTENER = 5;

    public final int mode;
    public final MainActivity activity;

    public MainListener(@NonNull MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    // ─── Callback ───────────────────────────────────────────────────────────

    /**
     * مدیریت پاسخ‌های موفق شبکه — تفکیک منطق بر اساس {@code mode}:
     * <ul>
     *   <li>سایر حالت‌ها: راه‌اندازی اسلایدر، کتاب‌ها، مقالات، تصاویر، ویدیوها، موسیقی</li>
     *   <li>MODE_UPDATE_CALLBACK: بررسی نسخه آپدیت</li>
     * </ul>
     */
    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The default branch casts the body to MainPageData, so a listener in any mode other than
        // 2 must only be enqueued for the home page request.
        switch (mode) {
            default:
                // The spinner is hidden before the status check so it disappears on both the
                // success path and the HTTP-error path.
                activity.binding.progressBar.setVisibility(View.GONE);

                // raw().isSuccessful() is true only for HTTP 2xx codes; other codes go to the
                // toast and error layout at the end of this branch.
                if (response.raw().isSuccessful()) {
                    MainPageData mainPageData = (MainPageData) response.body();
                    // Slides with a null or blank image URL are left out of the slider; a null or
                    // empty slide list hides the slider entirely.
                    List<SlideItem> slideItems = mainPageData.getSlides();
                    if (slideItems != null && !slideItems.isEmpty()) {
                        ArrayList<SlideModel> mainSliderList = new ArrayList<>();
                        for (SlideItem slide : slideItems) {
                            if (slide.getImageUrl() != null && !slide.getImageUrl().trim().isEmpty()) {
                                SlideModel slideModel = new SlideModel();
                                slideModel.imageUrl = slide.getImageUrl();
                                slideModel.title = slide.getTitle();
                                mainSliderList.add(slideModel);
                            }
                        }
                        activity.binding.imageSlider.setImageList(mainSliderList);
                        // Starts automatic paging with a 3000 ms period.
                        activity.binding.imageSlider.startSliding(3000L);
                        activity.binding.imageSlider.setItemClickListener(new SlideClickListener(activity, slideItems, 24, false));
                    } else {
                        activity.binding.imageSlider.setVisibility(View.GONE);
                    }


                    // A missing list becomes an empty one, so every adapter is still created and
                    // set, and the row shows as empty.
                    List<BookItem> books = mainPageData.getBooks();
                    if (books == null) {
                        books = new LinkedList<>();
                    }
                    // Kept on the activity because the books mode of onItemClick reads
                    // firstAdapter.items by position.
                    activity.firstAdapter = new HomeAdapter(activity.activity, books);
                    activity.binding.booksRecycler.setAdapter(activity.firstAdapter);
                    activity.firstAdapter.getItemCount();

                    List<BookItem> articles = mainPageData.getArticles();
                    if (articles == null) {
                        articles = new LinkedList<>();
                    }
                    // Read by the articles mode of onItemClick.
                    activity.secondAdapter = new HomeAdapter(activity.activity, articles);
                    activity.binding.articlesRecycler.setAdapter(activity.secondAdapter);
                    activity.secondAdapter.getItemCount();

                    NewBookItem newBook = mainPageData.getNewBook();

                    // Any exception while filling the card, such as Color.parseColor rejecting a
                    // color string, lands in the catch and hides the whole card, even if some of
                    // its views were already set. When newBook is null nothing is touched here,
                    // and the card keeps the visibility it already had.
                    try {
                        if (newBook != null) {
                            activity.binding.newBookCard.setVisibility(View.VISIBLE);
                            activity.binding.newBookCard.setCardBackgroundColor(Color.parseColor(newBook.backgroundColor));

                            // تعداد خطوط توضیحات بر اساس فضای خالی باقی‌مانده
                            int itemCount = 4;
                            if (newBook.title != null && !newBook.title.trim().isEmpty()) {
                                activity.binding.newBookTitle.setVisibility(View.VISIBLE);
                                activity.binding.newBookTitle.setText(newBook.title);
                                activity.binding.newBookTitle.setTextColor(Color.parseColor(newBook.backgroundTextColor));
                                itemCount -= 1;
                            } else {
                                activity.binding.newBookTitle.setVisibility(View.GONE);
                            }

                            if (newBook.author != null && !newBook.author.trim().isEmpty()) {
                                activity.binding.newBookAuthor.setVisibility(View.VISIBLE);
                                activity.binding.newBookAuthor.setText(newBook.author);
                                activity.binding.newBookAuthor.setTextColor(Color.parseColor(newBook.backgroundTextColor));
                            } else {
                                activity.binding.newBookAuthor.setVisibility(View.GONE);
                                itemCount += 1;
                            }

                            // The button appears only when a linked book has a nonzero id; its
                            // click posts that book for the details screen.
                            if (newBook.book != null && newBook.book.id != 0) {
                                activity.binding.newBookButton.setVisibility(View.VISIBLE);
                                activity.binding.newBookButton.setTextColor(Color.parseColor(newBook.buttonTextColor));
                                activity.binding.newBookButton.setBackgroundTintList(
                                        ColorStateList.valueOf(Color.parseColor(newBook.buttonColor)));
                                activity.binding.newBookButton.setOnClickListener(new NewBookClickListener(activity, newBook));
                            } else {
                                activity.binding.newBookButton.setVisibility(View.GONE);
                                itemCount += 2;
                            }

                            if (newBook.description != null && !newBook.description.trim().isEmpty()) {
                                // The line limit starts at 4. It drops by 1 when a title shows,
                                // rises by 1 when the author is hidden, and rises by 2 when the
                                // button is hidden. With everything present the description gets 3
                                // lines; with a title but no author and no button it gets 4 - 1 +
                                // 1 + 2 = 6.
                                activity.binding.newBookDescription.setMaxLines(itemCount);
                                activity.binding.newBookDescription.setVisibility(View.VISIBLE);
                                activity.binding.newBookDescription.setText(newBook.description);
                                activity.binding.newBookDescription.setTextColor(Color.parseColor(newBook.backgroundTextColor));
                            } else {
                                activity.binding.newBookDescription.setVisibility(View.GONE);
                            }

                            if (newBook.coverImageUrl != null && !newBook.coverImageUrl.trim().isEmpty()) {
                                activity.binding.newBookCoverLayout.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(newBook.coverImageUrl, activity.binding.newBookCover);
                            } else {
                                activity.binding.newBookCoverLayout.setVisibility(View.GONE);
                            }


                        }
                    } catch (Exception e) {
                        activity.binding.newBookCard.setVisibility(View.GONE);
                    }

                    List<PictureItem> pictures = mainPageData.getPictures();
                    if (pictures == null) {
                        pictures = new LinkedList<>();
                    }
                    // Splits the recycler width into four columns separated by five 6 dp gaps: for
                    // a 1080 px recycler with 6 dp = 18 px, (1080 - 90) / 4 = 247 px per column.
                    int picColumnWidth = (activity.binding.picturesRecycler.getWidth() -
                            AppUtils.dpToPx(activity.activity, 6) * 5) / 4;
                    // Read by the default mode of onItemClick.
                    activity.thirdAdapter = new PictureAdapter(activity.activity, pictures);
                    activity.thirdAdapter.columnWidth = picColumnWidth;
                    activity.binding.picturesRecycler.setAdapter(activity.thirdAdapter);
                    activity.thirdAdapter.getItemCount();

                    List<PictureItem> videos = mainPageData.getVideos();
                    if (videos == null) {
                        videos = new LinkedList<>();
                    }
                    // Taken from picturesRecycler's width, so the video grid gets the same column
                    // width as the picture grid.
                    int videoColumnWidth = (activity.binding.picturesRecycler.getWidth() -
                            AppUtils.dpToPx(activity.activity, 6) * 5) / 4;
                    // Read by the video mode of onItemClick.
                    activity.fourthAdapter = new PictureAdapter(activity.activity, videos);
                    activity.fourthAdapter.columnWidth = videoColumnWidth;
                    activity.binding.videosRecycler.setAdapter(activity.fourthAdapter);
                    activity.fourthAdapter.getItemCount();

                    List<MusicCategory> cats = mainPageData.getMusicCategories();
                    if (cats == null) {
                        cats = new LinkedList<>();
                    }
                    // Read by the music mode of onItemClick through its categories list.
                    activity.musicCategoryAdapter = new MusicCategoryAdapter(activity.activity, cats);
                    activity.binding.musicCategoriesRecycler.setAdapter(activity.musicCategoryAdapter);
                    activity.musicCategoryAdapter.getItemCount();

                    List<MusicItem> musics = mainPageData.getMusics();
                    if (musics == null) {
                        musics = new LinkedList<>();
                    }
                    // This adapter is set on the recycler but not stored on the activity, and no
                    // mode here reads its items.
                    HomeAdapter musicAdapter = new HomeAdapter();
                    musicAdapter.activity = activity.activity;
                    musicAdapter.items = musics;
                    activity.binding.musicsRecycler.setAdapter(musicAdapter);
                    musicAdapter.getItemCount();

                    // Header texts come from the reply; MainClickListener later reads them back as
                    // the title extra of the screens it opens.
                    activity.binding.booksTitle.setText(mainPageData.getAppTitleBooks());
                    activity.binding.articlesTitle.setText(mainPageData.getAppTitleArticles());
                    activity.binding.mediaTitle.setText(mainPageData.getAppTitleMedia());
                    activity.binding.musicsTitle.setText(mainPageData.getAppTitleMusics());
                    activity.binding.videosTitle.setText(mainPageData.getAppTitleVideos());

                } else {
                    // Non-2xx replies show a toast and the error layout, and leave the content
                    // views as they were.
                    AppHelper.showToast(activity.activity, "ناتوان");
                    activity.binding.errorLayout.setVisibility(View.VISIBLE);
                }
                break;

            case MODE_UPDATE_CALLBACK:
                if (response.raw().isSuccessful()) {
                    UpdateData updateData = (UpdateData) response.body();
                    // The server's lastVersion is compared with the installed versionCode. If the
                    // package lookup fails, the installed value stays 0, so any positive server
                    // version shows the dialog. For example, server 12 against installed 11 shows
                    // it, and 12 against 12 does not.
                    int currentVersionCode = updateData.lastVersion;
                    int actualVersionCode = 0;
                    try {
                        actualVersionCode = activity.activity.getPackageManager().getPackageInfo(activity.activity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (currentVersionCode > actualVersionCode) {
                        // دیالوگ بروزرسانی غیرقابل لغو
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity.activity);
                        dialogBuilder.setTitle("بروزرسانی");
                        dialogBuilder.setMessage("نسخه جدیدی از برنامه یافت شد! لطفا بروزرسانی انجام دهید.");
                        // Not cancelable, so neither back presses nor outside taps dismiss it; its
                        // only button passes appUrl to UpdateClickListener.
                        dialogBuilder.setCancelable(false);
                        UpdateClickListener updateClickListener = new UpdateClickListener(activity.activity, updateData.appUrl);
                        dialogBuilder.setPositiveButton("بروزرسانی", updateClickListener);
                        dialogBuilder.show();
                    }
                }
                break;


        }
    }

    /**
     * مدیریت خطاهای شبکه — تفکیک رفتار بر اساس {@code mode}.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        switch (mode) {
            default:
                // A failure with no reply gets the same toast and error layout as an HTTP error,
                // and also hides the spinner, which onResponse would otherwise have hidden.
                AppHelper.showToast(activity.activity, "ناتوان");
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.errorLayout.setVisibility(View.VISIBLE);
                break;

            // A failed version check leaves the home screen untouched.
            case MODE_UPDATE_CALLBACK:
                // سکوت در حالت خطا
                break;


        }
    }

    // ─── ItemClickListener ──────────────────────────────────────────────────

    /**
     * رویداد کلیک روی آیتم — انتخاب رفتار بر اساس {@code mode}:
     * <ul>
     *   <li>MODE_BOOKS_ADAPTER_LISTENER: باز کردن صفحه جزئیات کتاب</li>
     *   <li>MODE_ARTICLES_ADAPTER_LISTENER: باز کردن صفحه جزئیات مقاله</li>
     *   <li>سایر حالت‌ها: باز کردن تصویر یا پخش ویدیو</li>
     *   <li>MODE_VIDEO_ADAPTER_LISTENER: باز کردن ویدیو یا تصویر</li>
     *   <li>MODE_MUSIC_ADAPTER_LISTENER: باز کردن لیست موسیقی بر اساس دسته</li>
     * </ul>
     */
    @Override
    public void onItemClick(int position) {
        // position indexes the list of the adapter that belongs to this mode, so each mode's
        // instance must be attached to that adapter's recycler, or the wrong list is read.
        switch (mode) {

            default:
                // Items flagged as video open the player with videoUrl; other items open the image
                // viewer with the item serialized to JSON. The video mode below does the same on
                // fourthAdapter.
                PictureItem pictureItem = (PictureItem) activity.thirdAdapter.items.get(position);
                if (pictureItem.isVideo()) {
                    Intent videoIntent = new Intent(activity.activity, VideoPlayerActivity.class);
                    videoIntent.putExtra("video_source", pictureItem.videoUrl);
                    activity.startActivity(videoIntent);
                } else {
                    Intent imgIntent = new Intent(activity.activity, ImageViewerActivity.class);
                    imgIntent.putExtra("item", pictureItem.toJson());
                    activity.startActivity(imgIntent);
                }
                break;

            case MODE_VIDEO_ADAPTER_LISTENER:
                PictureItem videoItem = (PictureItem) activity.fourthAdapter.items.get(position);
                if (videoItem.isVideo()) {
                    Intent videoIntent = new Intent(activity.activity, VideoPlayerActivity.class);
                    videoIntent.putExtra("video_source", videoItem.videoUrl);
                    activity.startActivity(videoIntent);
                } else {
                    Intent imgIntent = new Intent(activity.activity, ImageViewerActivity.class);
                    imgIntent.putExtra("item", videoItem.toJson());
                    activity.startActivity(imgIntent);
                }
                break;

            case MODE_MUSIC_ADAPTER_LISTENER:
                // The category is sent as JSON in the "category" extra, not as an id.
                MusicCategory category = (MusicCategory) activity.musicCategoryAdapter.categories.get(position);
                Intent intent = new Intent(activity.activity, MusicListActivity.class);
                intent.putExtra("category", category.toJson());
                activity.startActivity(intent);
                break;

            case MODE_BOOKS_ADAPTER_LISTENER:
                BookItem item = (BookItem) activity.firstAdapter.items.get(position);
                // Posted as sticky so EventBus keeps the event and delivers it to DetailsActivity
                // when that screen subscribes after starting; posting before startActivity ensures
                // the event exists by then.
                EventBus.getDefault().postSticky(new BookItemHolder(item));
                activity.startActivity(new Intent(activity.activity, DetailsActivity.class));
                break;

            case MODE_ARTICLES_ADAPTER_LISTENER:
                BookItem articleItem = (BookItem) activity.secondAdapter.items.get(position);
                EventBus.getDefault().postSticky(new BookItemHolder(articleItem));
                activity.startActivity(new Intent(activity.activity, DetailsActivity.class));
                break;

        }
    }
}
