// Stand-in for ExoPlayer's DefaultExtractorsFactory (no extraction without decoding).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
