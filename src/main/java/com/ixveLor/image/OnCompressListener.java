/*
 * Callbacks for a compression run: a start signal, a list of files, or a Throwable.
 */
package com.ixveLor.image;

import java.io.File;
import java.util.List;

public interface OnCompressListener {
    void onStart();

    void onSuccess(List<File> files);

    void onError(Throwable e);
}
