// Stand-in for ExoPlayer's RawResourceDataSource: opens a res/raw resource from a rawresource:///<id> URI.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;

public final class RawResourceDataSource implements DataSource {
    public static final String RAW_RESOURCE_SCHEME = "rawresource";
    private final Context context;
    private InputStream stream;
    private Uri uri;

    public RawResourceDataSource(Context context) {
        this.context = context;
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        try {
            stream = context.getResources().openRawResource(Integer.parseInt(dataSpec.uri.getLastPathSegment()));
            uri = dataSpec.uri;
            // Always unknown here; ExoPlayer opens the resource's file descriptor and returns its
            // length when that is known.
            return C.LENGTH_UNSET;
        } catch (RuntimeException e) {
            throw new RawResourceDataSourceException(e);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws RawResourceDataSourceException {
        uri = null;
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            throw new RawResourceDataSourceException(e);
        } finally {
            stream = null;
        }
    }

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(Exception cause) {
            super(cause);
        }
    }
}
