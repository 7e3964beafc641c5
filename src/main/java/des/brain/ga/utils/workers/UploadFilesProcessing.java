/*
 * Uploads a local video file as a multipart POST over OkHttp, streaming it in 1024-byte chunks and
 * reporting percent progress, errors and the parsed server reply through a Status callback.
 * uploadVideo builds a fresh client, wraps the file in a custom body and enqueues the call; the
 * client and call are kept in fields so cancelUpload can reach them, which means uploadVideo must
 * run before cancelUpload. UploadVidClient receives the reply on OkHttp's thread and turns it into
 * onSuccess or onError.
 */
package des.brain.ga.utils.workers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import des.brain.ga.R;
import des.brain.ga.model.video.UploadVideoResponse;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.parsers.JsonParser;
import des.brain.ga.utils.parsers.ParserHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;

public class UploadFilesProcessing {

    /**
     * Bytes per read and per progress report; a 10,485,760-byte file gives 10,240 calls to
     * Status.process.
     */
    int CHUNK_SIZE = 1024;
    Context context;
    /**
     * Replaced on every upload, so cancelUpload reaches only the most recent client's dispatcher.
     */
    OkHttpClient client;
    Call call;

    public UploadFilesProcessing(Context context) {
        this.context = context;
    }

    /**
     * Logs request and response headers but not bodies, with the Authorization value redacted.
     */
    public void recreateInit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.HEADERS);
        interceptor.redactHeader("Authorization");
        client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    /**
     * Returns once the call is enqueued; progress, errors and the result arrive later on OkHttp
     * threads, not the caller's thread. openAssetFileDescriptor throws FileNotFoundException if
     * the path cannot be opened.
     */
    public void uploadVideo(String path, Status status) throws FileNotFoundException {
        Log.e("Tag", "Upload file");
        recreateInit();
        final File file = new File(path);

        final Uri fileUri = Uri.fromFile(file);
        // The descriptor is not used for reading; writeTo opens its own FileInputStream on the
        // same file.
        final AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(fileUri, "r");
        // The exception is created, caught and printed at once, so execution carries on into
        // building the request.
        if (fd == null) {
            try {
                throw new FileNotFoundException("could not open file descriptor");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        RequestBody fileBody = new RequestBody() {
            @Override
            public long contentLength() {
                // Read at call time; the multipart body uses it when computing the total length.
                return file.length();
            }
            @Override public MediaType contentType() {
                // Fixed as video/mp4 whatever the file's extension.
                return MediaType.parse("video/mp4");
            }
            // Streams the file in chunks, reporting progress and stopping once the device is offline
            @Override public void writeTo(BufferedSink sink) throws IOException {
                Log.e("writeTo", "writeTo");
                try {
                    final long fileLength = file.length();
                    long sent = 0;
                    // Progress example for a 2500-byte file: reads of 1024, 1024 and 452 give sent
                    // 1024, 2048, 2500, so process is round(40.96)=41, round(81.92)=82, then 100.
                    // An empty file reads -1 at once, so the division never runs.
                    final byte[] buffer = new byte[CHUNK_SIZE];
                    final FileInputStream in = new FileInputStream(file);
                    try {
                        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                            // Connectivity is checked before each chunk; when offline, onError
                            // gets the noInternet text and the rest of the file is not written.
                            if (Utils.isOnline(context)) {
                                sent += read;
                                sink.write(buffer, 0, read);
                                int process = Math.round((sent * 100F) / (float) fileLength);
                                status.process(process);
                                Log.e("process", String.valueOf(process));
                            } else {
                                String message = context.getResources().getString(R.string.noInternet);
                                status.onError(message);
                                break;
                            }
                        }
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        RequestBody requestBody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("video/*", file.getName(), fileBody)
            .build();

        Request request = new Request.Builder()
            .url("https://api.upload-service.example/api/upload")
            .post(requestBody)
            .header("Authorization", Utils.getHeaderToken())
            .build();
        try {
            // Stored before enqueueing so cancelUpload can cancel it; an exception here is only
            // logged and Status is not told.
            call = client.newCall(request);
            // The descriptor is handed to the callback, which closes it on failure or on any
            // reply.
            call.enqueue(new UploadVidClient(status, fd));
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Cancels the stored call, then every queued and running call on the current client's
     * dispatcher. call is set to null, so a second cancelUpload before another upload throws
     * inside the try and lands in the catch block, which logs it.
     */
    public void cancelUpload() {
        try {
            Log.e("call", String.valueOf(call.isCanceled()));
            call.cancel();
            Log.e("call", String.valueOf(call.isCanceled()));
            client.dispatcher().cancelAll();
            call = null;
            for (Call call : client.dispatcher().queuedCalls()) {
                call.cancel();
            }
            for (Call call : client.dispatcher().runningCalls()) {
                call.cancel();
            }
        } catch (Exception e) {
            Log.e("onEvent", e.getMessage());
        }

    }

    /**
     * Closes the descriptor on failure and on every reply. Status gets onSuccess only for a 200,
     * and onError for any other reply or a failure the caller did not cancel.
     */
    private class UploadVidClient implements Callback {

        /**
         * Held so the callback can close the descriptor that uploadVideo opened.
         */
        Status status;
        AssetFileDescriptor fd;

        public UploadVidClient(Status status, AssetFileDescriptor fd) {
            this.status = status;
            this.fd = fd;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Log.e("client", "failed", e);
            try {
                fd.close();
            } catch (IOException e2) {
                e.addSuppressed(e2);
            }
            // A call cancelled through cancelUpload was stopped by the caller, who is not told.
            if (!call.isCanceled()) status.onError(String.valueOf(e.getMessage()));
        }

        @Override
        public void onResponse(Call call,
            Response response) throws IOException {
            Log.e("success", String.valueOf(response.code()));
            // The body is read and parsed before the status code is checked, so error replies are
            // parsed too, and onError receives the raw body text.
            String res = ParserHelper.getResult(response);
            UploadVideoResponse uploadRes = JsonParser.getUploadVideoRespose(res);
            Log.e("res", res);
            // Only exactly 200 counts as success; any other code, 201 included, goes to onError.
            if (response.code() == 200) {
                status.onSuccess(uploadRes);
            } else {
                status.onError(String.valueOf(res));
            }
            fd.close();
        }
    }

    /**
     * process receives a 0 to 100 percentage once per chunk from the thread writing the body;
     * onError receives text from the offline check, a failure or a non-200 reply; onSuccess
     * receives the parsed reply.
     */
    public interface Status {
        void onError(String error);
        void process(long progress);
        void onSuccess(UploadVideoResponse exUploadRes);
    }
}
