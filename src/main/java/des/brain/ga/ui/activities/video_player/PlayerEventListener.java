/*
 * Forwards the end of ExoPlayer playback to a Runnable supplied by the caller, and ignores every
 * other player event. The Runnable runs on every state callback that reports STATE_ENDED, not only
 * the first, so the caller's code must cope with repeated calls.
 */
package des.brain.ga.ui.activities.video_player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class PlayerEventListener implements Player.EventListener {
    /**
     * This is not null-checked. A null Runnable gets past the constructor and only fails with a
     * NullPointerException when playback reaches the end.
     */
    Runnable onVideoEnd;

    public PlayerEventListener(Runnable onVideoEnd){
        this.onVideoEnd = onVideoEnd;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady is not checked, so the callback fires whether or not the player was set to
        // keep playing.
        if (playbackState == Player.STATE_ENDED) {
            onVideoEnd.run();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
