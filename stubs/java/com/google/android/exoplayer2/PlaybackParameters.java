// Stand-in for ExoPlayer's PlaybackParameters (a listener argument only).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
