// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: HTTP sources sending the given user agent.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private HttpURLConnection connection;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    // A plain IOException here; ExoPlayer throws InvalidResponseCodeException,
                    // which carries the response code.
                    throw new IOException("Response code: " + code);
                }
                return connection.getContentLengthLong();
            }

            @Override
            public Uri getUri() {
                return connection == null ? null : Uri.parse(connection.getURL().toString());
            }

            @Override
            public void close() {
                if (connection != null) {
                    connection.disconnect();
                }
                connection = null;
            }
        };
    }
}
