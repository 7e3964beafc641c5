// Stand-in for ExoPlayer's DefaultTrackSelector (no tracks without decoding).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
