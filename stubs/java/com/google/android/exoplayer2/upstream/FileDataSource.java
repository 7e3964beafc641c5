// Stand-in for ExoPlayer's FileDataSource: opens a local file.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource implements DataSource {
    private RandomAccessFile file;
    private Uri uri;

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            uri = dataSpec.uri;
            // The whole file length is returned, since the spec has no start position; ExoPlayer
            // returns the bytes left after that position.
            return file.length();
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws FileDataSourceException {
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            file = null;
        }
    }

    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
