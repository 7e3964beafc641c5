// Stand-in for ExoPlayer's SimpleExoPlayer: keeps state and a clock-driven position, decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable end = () -> update(getCurrentPosition(), getPlayWhenReady(), STATE_ENDED);
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int window;
    private long position;
    private long since;
    private long duration = C.TIME_UNSET;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacksAndMessages(null);
        if (resetPosition) {
            window = 0;
        }
        long start = resetPosition ? 0 : getCurrentPosition();
        duration = C.TIME_UNSET;
        // Only onPlayerStateChanged, onPlayerError, onPositionDiscontinuity and onSeekProcessed
        // are ever sent by this player, while ExoPlayer also reports timeline, track and loading
        // changes.
        update(start, playWhenReady, STATE_BUFFERING);
        // Loading the source ends later, as in a real player.
        handler.post(() -> {
            try {
                duration = mediaSource.prepareSource(context);
                update(getCurrentPosition(), playWhenReady, STATE_READY);
            } catch (IOException e) {
                update(getCurrentPosition(), playWhenReady, STATE_IDLE);
                for (EventListener l : listeners) {
                    l.onPlayerError(ExoPlaybackException.createForSource(e));
                }
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        update(getCurrentPosition(), playWhenReady, state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        window = windowIndex;
        // Seeking back from the ended state goes straight to ready here, where ExoPlayer first
        // reports buffering.
        boolean replay = state == STATE_ENDED && (duration == C.TIME_UNSET || positionMs < duration);
        update(positionMs, playWhenReady, replay ? STATE_READY : state);
        if (state != STATE_IDLE) {
            // Both callbacks run at once inside seekTo here, while ExoPlayer sends onSeekProcessed
            // only after its playback thread has handled the seek.
            for (EventListener l : listeners) {
                l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
                l.onSeekProcessed();
            }
        }
    }

    @Override
    public int getCurrentWindowIndex() {
        return window;
    }

    @Override
    public long getCurrentPosition() {
        long p = position + (playing() ? SystemClock.elapsedRealtime() - since : 0);
        return duration == C.TIME_UNSET ? p : Math.min(p, duration);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        position = getCurrentPosition();
        state = STATE_IDLE;
        listeners.clear();
    }

    private boolean playing() {
        return playWhenReady && state == STATE_READY;
    }

    private void update(long positionMs, boolean playWhenReady, int state) {
        boolean changed = playWhenReady != this.playWhenReady || state != this.state;
        position = positionMs;
        since = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        this.state = state;
        handler.removeCallbacks(end);
        if (playing() && duration != C.TIME_UNSET) {
            handler.postDelayed(end, Math.max(0, duration - position));
        }
        if (changed) {
            for (EventListener l : listeners) {
                l.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
