// Stand-in for ExoPlayer's Timeline (a listener argument only).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
