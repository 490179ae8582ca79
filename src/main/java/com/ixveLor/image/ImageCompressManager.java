/*
 * Chained configuration for a compression run: load() and setCompressListener() store the inputs,
 * and launch() hands both to a new ImageCompressTask and executes it.
 */
package com.ixveLor.image;

import com.google.common.base.Preconditions;

import java.io.File;
import java.util.List;

public class ImageCompressManager {

    private List<File> imageFiles;
    private OnCompressListener compressListener;

    public ImageCompressManager launch() {
        // Only the file list is checked here; a null listener is passed to the task as is.
        Preconditions.checkNotNull(imageFiles, "the image file cannot be null, please call .load() before this method!");

        new ImageCompressTask(imageFiles, compressListener).execute();

        return this;
    }

    public ImageCompressManager load(List<File> files) {
        this.imageFiles = files;
        return this;
    }

    public ImageCompressManager setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }
}
