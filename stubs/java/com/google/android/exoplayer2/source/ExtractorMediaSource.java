// Stand-in for ExoPlayer 2.9's ExtractorMediaSource: a progressive media URI read through a DataSource.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.IOException;
import java.util.HashMap;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    /**
     * The extractors factory, event handler and event listener are ignored here, unlike ExoPlayer,
     * which uses them to read the media and report load events.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long prepareSource(Context context) throws IOException {
        if (uri == null) {
            throw new IOException("No media URI");
        }
        String scheme = uri.getScheme();
        boolean http = "http".equals(scheme) || "https".equals(scheme);
        // HTTP URIs are not opened through the DataSource, so the factory's user agent is never
        // sent for them; ExoPlayer reads every source through its DataSource.
        if (!http) {
            DataSource dataSource = dataSourceFactory.createDataSource();
            dataSource.open(new DataSpec(uri));
            dataSource.close();
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            if (http) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(scheme)) {
                retriever.setDataSource(context, Uri.parse("android.resource://"
                        + context.getPackageName() + "/" + uri.getLastPathSegment()));
            } else {
                retriever.setDataSource(context, uri);
            }
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return C.TIME_UNSET;
        }
    }

    public interface EventListener {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        }
    }
}
