/*
 * Builds a Picasso Target that saves each loaded bitmap to the root of external storage as a JPEG
 * at quality 80. The file is named after the last path segment of the URL given when the target is
 * made. A failed load or a placeholder call does nothing.
 */
package des.brain.ga.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picasso targets that save a loaded image to external storage under the URL's last path segment.
 */
public class ImageWorker {

    public static Target getTarget(final String url) {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // A new thread keeps compression and the disk write off the main thread, which is
                // where Picasso calls onBitmapLoaded.
                new Thread(() -> {
                    // The same URL always maps to the same file name, so loading it again
                    // overwrites the earlier file.
                    File file = new File(Environment.getExternalStorageDirectory(), Uri.parse(url).getLastPathSegment());
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } catch (IOException e) {
                        // valueOf writes the text "null" when the exception has no message.
                        Log.e("ImageWorker", String.valueOf(e.getMessage()));
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }
}
