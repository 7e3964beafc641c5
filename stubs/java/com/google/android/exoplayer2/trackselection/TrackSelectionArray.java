// Stand-in for ExoPlayer's TrackSelectionArray (a listener argument only).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
