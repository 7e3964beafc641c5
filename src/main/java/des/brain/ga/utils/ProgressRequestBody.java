/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. It reports progress to an
 * UploadCallbacks listener through a Handler on the main looper, so the listener may touch views.
 * An IOException posts onError and is rethrown so the call still fails. onFinish is posted only
 * after the last chunk is written.
 */
package des.brain.ga.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A video file body that reports upload progress, failure and end on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;
    private File file;
    private UploadCallbacks listener;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("video/*");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Handler handler = new Handler(Looper.getMainLooper());
        long fileLength = file.length();
        long uploaded = 0;
        // Starting at -1 means the first chunk always posts, even when it rounds down to 0
        // percent.
        int last = -1;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        try (FileInputStream in = new FileInputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // one update per whole percent
                int percentage = (int) (uploaded * 100 / fileLength);
                if (percentage != last) {
                    last = percentage;
                    // percentage is declared inside the loop, so each posted lambda captures that
                    // chunk's value.
                    handler.post(() -> listener.onProgressUpdate(percentage));
                }
            }
        } catch (IOException e) {
            handler.post(listener::onError);
            throw e;
        }
        // Reached only when every byte was written without an exception.
        handler.post(listener::onFinish);
    }
}
