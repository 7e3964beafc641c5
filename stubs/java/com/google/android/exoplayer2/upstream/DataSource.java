// Stand-in for ExoPlayer's DataSource and DataSource.Factory.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * No read method, unlike ExoPlayer's DataSource.
 */
public interface DataSource {
    long open(DataSpec dataSpec) throws IOException;

    Uri getUri();

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
