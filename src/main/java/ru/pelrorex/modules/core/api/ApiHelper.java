/*
 * Helpers for Retrofit and OkHttp requests. One unwraps a synchronous call into its body or a
 * NetworkException; the others turn image files into multipart parts. createImagePart downsizes an
 * image and recompresses it to JPEG. It writes the result back over the given file, then builds
 * the part from that same file.
 */
package ru.pelrorex.modules.core.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import ru.pelrorex.modules.utils.IOUtils;
import ru.pelrorex.modules.utils.exceptions.NetworkException;

import timber.log.Timber;

public class ApiHelper {

    /**
     * Runs the call on the current thread. Any non-2xx status becomes a NetworkException holding
     * the HTTP code, while I/O failures from execute propagate unchanged.
     */
    public static <T> T execute(Call<T> call) throws Exception {
        Response<T> response = call.execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new NetworkException("Server code: " + response.code(), response.code());
        }
    }

    public static MultipartBody.Part createImagePartJpeg(File file) {
        MediaType mediaType = MediaType.parse("image/jpeg");
        RequestBody requestBody = RequestBody.create(mediaType, file);

        // The form field name is image here, whereas the PNG variant uses image[].
        return MultipartBody.Part.createFormData("image", file.getName(), requestBody);
    }

    public static MultipartBody.Part createImagePartPng(File file) {
        MediaType mediaType = MediaType.parse("image/png");
        RequestBody requestBody = RequestBody.create(mediaType, file);

        return MultipartBody.Part.createFormData("image[]", file.getName(), requestBody);
    }

    /**
     * Returns null when the file cannot be decoded or rewritten; on success the original file
     * content is replaced by the compressed JPEG.
     */
    public static MultipartBody.Part createImagePart(File file, int maxSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            Timber.e("could not decode image from file %s", file.getName());
            return null;
        }

        // The aspect ratio decides which side is clamped to maxSize. For 4000x3000 with maxSize
        // 1024, k≈1.33, giving w=1024 and h=768; a 3000x4000 portrait gives h=1024 and w=768.
        // Squares take the second branch, and Math.min keeps smaller images at their own size.
        float k = (float) bitmap.getWidth() / bitmap.getHeight();
        int w = k > 1 ? Math.min(maxSize, bitmap.getWidth()) : (int) (Math.min(maxSize, bitmap.getHeight()) * k);
        int h = k > 1 ? (int) (Math.min(maxSize, bitmap.getWidth()) / k) : Math.min(maxSize, bitmap.getHeight());

        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);

        FileOutputStream fos = null;
        boolean ok = false;
        try {
            fos = new FileOutputStream(file);
            fos.write(bos.toByteArray());
            fos.flush();

            ok = true;
        } catch (Exception e) {
            Timber.e(e, "error while creating compressed image part from file %s", file.getName());
        } finally {
            IOUtils.closeSilently(fos);
        }

        // ok is set only after write and flush succeed, so a failed write yields null rather than
        // a part built from a partly written file.
        return ok ? createImagePartJpeg(file) : null;
    }
}
