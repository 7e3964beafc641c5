/*
 * OkHttp interceptor that logs the method and URL before a call and the status code after it. On
 * an IOException it passes the message to the OnErrror callback and rethrows, so the call still
 * fails for its caller.
 */
package des.brain.ga.api.base;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its answer code; a failed exchange goes to OnErrror, then on to the caller.
 */
public class LogInterceptor implements Interceptor {

    private OnErrror onErrror;

    public LogInterceptor(OnErrror onErrror) {
        this.onErrror = onErrror;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e("LogInterceptor", request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            Log.e("LogInterceptor", response.code() + " " + request.url());
            return response;
        } catch (IOException e) {
            // Only IOException is reported; runtime exceptions pass through without reaching the
            // callback.
            onErrror.onError(e.getLocalizedMessage());
            throw e;
        }
    }

    public interface OnErrror {
        void onError(String err);
    }
}
