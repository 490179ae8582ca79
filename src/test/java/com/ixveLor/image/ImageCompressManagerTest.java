/*
 * Drives ImageCompressManager through a listener that records each call in order, plus the files
 * or error it receives. Source images are solid-colour PNGs in a temporary folder. The launch
 * helper idles the main looper until two calls are heard: start, then success or error.
 */
package com.ixveLor.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds "start" plus one of "success" or "error"; two entries end the wait in launch.
     */
    private final List<String> heard = new ArrayList<>();
    private List<File> compressed;
    private Throwable error;

    private final OnCompressListener listener = new OnCompressListener() {
        public void onStart() {
            heard.add("start");
        }

        public void onSuccess(List<File> files) {
            heard.add("success");
            compressed = files;
        }

        public void onError(Throwable e) {
            heard.add("error");
            error = e;
        }
    };

    @Test
    public void compressesEachImageToJpegWithinMaxSide() throws Exception {
        // For 3000×2000, the sample size doubles while the rounded-up longer side exceeds 1280:
        // 3000 at 1, 1500 at 2, then (3000+3)/4 = 750 at 4, giving 750×500. The 300×200 image
        // stays at size 1.
        File large = image(3000, 2000);
        File small = image(300, 200);
        long largeLength = large.length();
        launch(large, small);
        assertEquals(Arrays.asList("start", "success"), heard);
        assertJpeg(compressed.get(0), 750, 500);
        assertJpeg(compressed.get(1), 300, 200);
        // Shows that the original file's length is unchanged.
        assertEquals(largeLength, large.length());
    }

    @Test
    public void fileThatIsNoImageGivesError() throws Exception {
        File text = folder.newFile("note.txt");
        Files.write(text.toPath(), "not an image".getBytes());
        // The valid image comes first, yet one undecodable file turns the whole batch into a
        // single error with no success.
        launch(image(300, 200), text);
        assertEquals(Arrays.asList("start", "error"), heard);
        // The message names the path that failed to decode.
        assertTrue(error.getMessage().contains(text.getPath()));
    }

    @Test
    public void launchBeforeLoadThrows() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new ImageCompressManager().setCompressListener(listener).launch());
        assertTrue(e.getMessage().contains("please call .load()"));
    }

    private void launch(File... files) throws InterruptedException {
        new ImageCompressManager().load(Arrays.asList(files)).setCompressListener(listener).launch();
        // Waits at most 300 × 50 ms = 15 s.
        for (int i = 0; i < 300 && heard.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * NATIVE graphics mode makes these PNG writes and the later decodes real.
     */
    private File image(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = folder.newFile(width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertJpeg(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the MIME type and size without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }
}
