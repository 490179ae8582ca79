package com.ixveLor.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks each image in the background to a JPEG in a new temporary file, leaving the originals
 * untouched, then reports on the main thread: onSuccess with the new files in the input's order,
 * or onError for the first file that can't be read or decoded.
 */
public class ImageCompressTask extends AsyncTask<Void, Void, List<File>> {

    /**
     * Longest allowed side, in pixels, after decoding. Only power-of-two steps are taken, so the
     * result can be well under this: a 3000 px side ends at 750.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int QUALITY = 60;

    private final List<File> imageFiles;
    private final OnCompressListener compressListener;
    /**
     * Set on the background thread and read in onPostExecute. Non-null only when doInBackground
     * returned null.
     */
    private IOException error;

    public ImageCompressTask(List<File> files, OnCompressListener listener) {
        this.imageFiles = files;
        this.compressListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (compressListener != null)
            compressListener.onStart();
    }

    @Override
    protected List<File> doInBackground(Void... params) {
        List<File> result = new ArrayList<>();
        try {
            // Stops at the first failure. An empty list gives onSuccess with an empty list.
            for (File file : imageFiles) {
                result.add(compress(file));
            }
        } catch (IOException e) {
            error = e;
            // A null result is what tells onPostExecute to report the error instead of success.
            return null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<File> result) {
        if (compressListener == null)
            return;
        if (result != null) {
            compressListener.onSuccess(result);
        } else {
            compressListener.onError(error);
        }
    }

    /**
     * Decodes with the smallest power-of-two sample size that brings the longer side to at most
     * MAX_SIDE.
     */
    private static File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the dimensions and allocates no pixels. For a file that isn't an
        // image, both come back as -1, so the loop below keeps a sample size of 1 and the real
        // decode fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Rounds up, so the decoded side can't overshoot MAX_SIDE. Example: 3000 gives 3000 and
        // 1500 (both too big), then 750 at a sample size of 4.
        while ((side + options.inSampleSize - 1) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // Must be reset, or the second decode would return no bitmap again.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + file);
        }
        // Goes in the default temporary directory, never next to the original.
        File out = File.createTempFile("compressed", ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("cannot write image " + out);
            }
        } finally {
            // Frees the pixels whether the write succeeds or throws.
            bitmap.recycle();
        }
        return out;
    }
}
