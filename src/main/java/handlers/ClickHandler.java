/*
 * Serves the send by user screen's buttons and the upload's reply. Kind 0 builds a multipart
 * request from the picked file and three text inputs and enqueues submitUserMessage with this
 * object as its callback. The server's answer or a network failure ends in a message on screen.
 */
package handlers;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import helpers.Utils;

import ir.allanex.hamrazm.App;
import ir.allanex.hamrazm.activity.SendByUserActivity;
import ir.allanex.hamrazm.rest.model.Result;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The send by user screen's buttons: 0 sends the name, title, description and picked file, 1 picks a file.
 */
public final class ClickHandler implements View.OnClickListener, Callback<Result> {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    public final SendByUserActivity activity;
    public final int kind;

    public ClickHandler(SendByUserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                send();
                return;
            default:
                // Any kind other than 0 opens the picker for every MIME type.
                this.activity.pickerLauncher.launch("*/*");
        }
    }

    private RequestBody text(Object input) {
        // The binding keeps views as Object, hence the cast; surrounding spaces are trimmed before
        // sending.
        return RequestBody.create(TEXT, ((EditText) input).getText().toString().trim());
    }

    private void send() {
        SendByUserActivity a = this.activity;
        Uri uri = a.fileUri;
        // fileUri is set by PickerResultHandler, and until a file is picked the send stops here.
        if (uri == null) {
            Utils.showMessage(a.self, "ابتدا یک فایل انتخاب کنید.");
            return;
        }
        MultipartBody.Part file;
        // The whole stream is read into one byte array before the request is built, and
        // try-with-resources closes it; any error while opening or reading ends the send with a
        // message.
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            String type = a.getContentResolver().getType(uri);
            RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"),
                    Okio.buffer(Okio.source(in)).readByteArray());
            file = MultipartBody.Part.createFormData("file", PickerResultHandler.fileName(a, uri), body);
        } catch (Exception e) {
            Utils.showMessage(a.self, "نتوان در خواندن فایل.");
            return;
        }
        // third, fourth and fifth hold the name, title and description inputs, passed in that
        // order.
        App.instance.service.submitUserMessage(text(a.binding.third), text(a.binding.fourth),
                text(a.binding.fifth), file).enqueue(this);
    }

    @Override
    public void onResponse(Call<Result> call, Response<Result> response) {
        Result result = response.body();
        // A missing body and a result not marked as success both count as a failed send.
        if (result != null && result.isSuccess()) {
            Utils.showMessage(this.activity.self, "فایل شما ارسال شد.");
        } else {
            Utils.showMessage(this.activity.self, "نتوان در ارسال فایل.");
        }
    }

    @Override
    public void onFailure(Call<Result> call, Throwable error) {
        Utils.showMessage(this.activity.self, "نتوان در اتصال به سرور.");
    }
}
