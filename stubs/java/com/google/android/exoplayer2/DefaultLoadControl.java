// Stand-in for ExoPlayer's DefaultLoadControl (nothing to buffer without decoding).
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
