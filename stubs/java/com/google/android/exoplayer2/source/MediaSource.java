// Stand-in for ExoPlayer's MediaSource: what the player stand-in asks of a source.
package com.google.android.exoplayer2.source;

import android.content.Context;

import java.io.IOException;

public interface MediaSource {
    /** Checks the media can be read; returns its duration in ms, or C.TIME_UNSET if unknown. */
    long prepareSource(Context context) throws IOException;
}
