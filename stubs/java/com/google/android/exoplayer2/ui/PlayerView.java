// Stand-in for ExoPlayer's PlayerView: holds the player and shows prev / play-pause / next controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final ImageButton playPause;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout controls = new LinearLayout(context);
        control(controls, "exo_prev", android.R.drawable.ic_media_previous).setOnClickListener(v -> {
            if (player != null) {
                player.seekTo(player.getCurrentWindowIndex(), 0);
            }
        });
        // One button toggles play and pause here, where ExoPlayer's controls have separate
        // exo_play and exo_pause buttons, one shown at a time.
        playPause = control(controls, "exo_play", android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
        // A single item is played, so there is no next one.
        control(controls, "exo_next", android.R.drawable.ic_media_next).setEnabled(false);
        addView(controls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setPlayer(Player player) {
        this.player = player;
        if (player != null) {
            // A player set earlier keeps its listener here, unlike ExoPlayer's view, which removes
            // its listener from the old player.
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    showPlayPause();
                }
            });
        }
        showPlayPause();
    }

    public Player getPlayer() {
        return player;
    }

    private ImageButton control(LinearLayout controls, String idName, int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        // The control ids are the app's own (exo_prev, exo_next ...) when it defines them.
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id != 0) {
            button.setId(id);
        }
        controls.addView(button);
        return button;
    }

    private void showPlayPause() {
        boolean playing = player != null && player.getPlayWhenReady();
        playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
