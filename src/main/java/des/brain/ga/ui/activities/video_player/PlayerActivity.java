/*
 * Plays one video full-screen with ExoPlayer from one of three sources that initializePlayer
 * picks: a network URL when the device is online, a stored file looked up by that URL when
 * offline, or a bundled raw resource when the intent says so. onCreate reads the intent extras and
 * any saved position. The lifecycle callbacks build and release the player, in onStart/onStop
 * above API 23 and in onResume/onPause otherwise. releasePlayer copies position, window and
 * autoplay into fields so the next build seeks back to them. After preparing, a Handler-driven
 * loop checks playback percentage every 100 ms and reports each ten-percent band once to analytics
 * and the server. The loops share historyProgressVideo and sessionId, and onDestroy clears their
 * pending callbacks.
 */
package des.brain.ga.ui.activities.video_player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.SingVideoDBWorker;
import des.brain.ga.db.model.sing_video.VideoDB;
import des.brain.ga.model.ViewSessionRequest;
import des.brain.ga.ui.base.BaseActivity;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Holds the view bindings plus the playback state that must outlive one player instance; the
 * ExoPlayer itself is rebuilt on every start or resume and dropped on every stop or pause.
 */
public class PlayerActivity extends BaseActivity {

    /**
     * Looked up by id in onCreate rather than bound, and reused across player rebuilds; setPlayer
     * attaches each new instance.
     */
    PlayerView playerView;

    /**
     * Null before the first build and after each releasePlayer; onResume uses that null to decide
     * whether to build again.
     */
    ExoPlayer player;

    @BindView(R.id.textinf) TextView textinfTV;
    @BindView(R.id.infPanel) RelativeLayout infPanelRL;
    @BindView(R.id.parent)
    View parent;
    /**
     * One handler per tracking loop, so rmHandler can cancel each loop's pending posts
     * independently.
     */
    Handler videoHandler, introHandler, tutorialHandler;
    /**
     * Percentage markers (0, 10, ..., 100) already reported; a loop reports a band only while its
     * marker is absent, so each band is sent once per activity instance.
     */
    List<Integer> historyProgressVideo;
    /**
     * Each runnable reposts itself, so the field must hold the live instance for postDelayed
     * inside run() to reference it.
     */
    Runnable videoRunnable, introRunnable, tutorialRunnable;
    /**
     * Kept as the raw intent string and parsed to an Integer on every tracking tick; null is sent
     * to the server as a null content id.
     */
    public String itemId;
    /**
     * Regenerated in every onCreate, so a recreated activity reports its progress under a new
     * session.
     */
    String sessionId = null;
    /**
     * Window index restored by seekTo together with playbackPosition; releasePlayer fills it from
     * the player.
     */
    private int currentWindow;

    /**
     * Raw resource id from the intent; 0 means the extra was missing and leaves the field at its
     * default.
     */
    int videoRaw;
    private long playbackPosition;
    /**
     * Defaults to false, so a first network playback starts paused; the raw path ignores it and
     * always starts playing.
     */
    private boolean playWhenReady = false;

    String videoUrl = null;
    String thumbnailUrl = null;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; renaming one side breaks restoring
     * the position.
     */
    public static final String PLAYBACK_POSITION = "playback_position";
    public static final String CURRENT_WINDOW_INDEX = "current_window_index";
    public static final String AUTOPLAY = "autoplay";
    /**
     * Selects the bundled-resource path and turns off both the URL-missing check and the online
     * branch.
     */
    boolean isRawVideo = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView, because ButterKnife resolves the annotated ids in
        // the inflated layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);

        // Default-constructed Handlers bind to the main thread's looper, so the polling runnables
        // run on the UI thread.
        videoHandler = new Handler();
        introHandler = new Handler();
        tutorialHandler = new Handler();
        historyProgressVideo = new ArrayList<>();
        // A recreated activity resumes from the state onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            playbackPosition = savedInstanceState.getLong(PLAYBACK_POSITION);
            currentWindow = savedInstanceState.getInt(CURRENT_WINDOW_INDEX);
            playWhenReady = savedInstanceState.getBoolean(AUTOPLAY);
        }

        sessionId = UUID.randomUUID().toString();

        // Each extra is copied only when present, so absent extras leave the field defaults (null,
        // false, 0) untouched.
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.getStringExtra("videoUrl")!=null){
                videoUrl = intent.getStringExtra("videoUrl");
            }

            if(intent.getStringExtra("thumbnailUrl")!=null){
                thumbnailUrl = intent.getStringExtra("thumbnailUrl");
            }

            if(intent.getStringExtra("item_video_detail_id")!=null){
                itemId = intent.getStringExtra("item_video_detail_id");
            }

            if(intent.getBooleanExtra("isRawVideo",false)){
                isRawVideo = intent.getBooleanExtra("isRawVideo",false);
            }

            if (intent.getIntExtra("videoRaw",0)!=0){
                videoRaw = intent.getIntExtra("videoRaw", 0);
            }

        }
        // Raw resources get a white background behind the player view.
        if(isRawVideo) {
            parent.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }

        playerView = findViewById(R.id.video_view);


        // Hides the previous/next buttons of the player controls; if the layout lacks them,
        // findViewById gives null and the resulting exception is swallowed.
        try {
            View prevNav;
            View nextNav;
            prevNav = findViewById(R.id.exo_prev);
            nextNav = findViewById(R.id.exo_next);
            prevNav.setVisibility(View.INVISIBLE);
            nextNav.setVisibility(View.INVISIBLE);
        } catch (Exception ignored) {

        }
        historyProgressVideo.clear();
    }

    /**
     * One-argument form, used for intro and tutorial events, which carry no source or URL.
     */
    public void logEventVideo(String eventname) {
        CustomEvents.openIntroVideo(this, eventname);
    }

    /**
     * Three-argument form adds the source label ("online"/"offline"), the URL and the current
     * itemId to the event.
     */
    public void logEventVideo(String eventname, String source, String url) {
        CustomEvents.openVideo(this, eventname, source, url,itemId);
    }




    /**
     * Swaps the player for a text panel; used for every case where nothing can be played.
     */
    public void showInf(String text) {
        playerView.setVisibility(View.GONE);
        infPanelRL.setVisibility(View.VISIBLE);
        textinfTV.setText(text);
    }

    /**
     * Chooses the source in this order: no URL and not raw shows a message; online and not raw
     * streams; otherwise looks up a stored copy, or plays the raw resource. Each branch attaches a
     * fresh player to playerView and starts the matching tracking loop.
     */
    private void initializePlayer() {
        if ((videoUrl == null) && (!isRawVideo)) {
            try {
                showInf(getResources().getString(R.string.haveNotUrl));
            } catch (Exception ignored) {
            }
        } else if(Utils.isOnline(this)&& !isRawVideo) {
            try {
                logEventVideo("vid_open");
                Uri uri = Uri.parse(videoUrl);


                Log.e("url",videoUrl);
                player = ExoPlayerFactory.newSimpleInstance(
                        new DefaultRenderersFactory(this),
                        new DefaultTrackSelector(), new DefaultLoadControl());

                playerView.setPlayer(player);
                playerView.setKeepScreenOn(true);
                // The seek happens before prepare and is kept because prepare below passes false
                // for resetPosition.
                player.setPlayWhenReady(playWhenReady);
                player.seekTo(currentWindow, playbackPosition);
                MediaSource mediaSource = buildMediaSource(uri);
                // The two false flags keep the earlier seek and the player's state instead of
                // resetting them to the start.
                player.prepare(mediaSource, false, false);
                analyticVideo(player,"online", videoUrl);
            } catch (Exception ignored) {
            }
        } else {

            // Reached when offline with a URL, or for any raw video; for raw videos the looked-up
            // record is not used.
            SingVideoDBWorker worker = new SingVideoDBWorker();
            VideoDB video = worker.getVideoByUrl(videoUrl);
            // Null from the lookup means no local copy exists for this URL, which is reported
            // instead of playing.
            if ((video == null)&& !isRawVideo) {
                try {
                    showInf(getResources().getString(R.string.videoNotDownloaded));
                } catch (Exception e) {
                    Log.e("PlayerActivity","Exception", e);
                }
            } else {
                try {
                    player = ExoPlayerFactory.newSimpleInstance(
                            new DefaultRenderersFactory(this),
                            new DefaultTrackSelector(), new DefaultLoadControl());
                    playerView.setPlayer(player);
                    playerView.setKeepScreenOn(true);
                    if (isRawVideo){
                        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(videoRaw));
                        // The resource id decides the event family: the start video counts as
                        // intro, any other raw resource as tutorial.
                        if (videoRaw==R.raw.start_video) {
                            logEventVideo("intro_vid_open");
                        }
                        else {
                            logEventVideo("tutorial_vid_open");
                        }
                        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
                        // The raw resource is opened before the media source is built, so that
                        // getUri() below returns the opened resource's URI. It is closed once the
                        // source is built; the factory hands back this same instance, which the
                        // source opens again.
                        rawResourceDataSource.open(dataSpec);
                        // The factory always returns this one instance instead of a new one, so
                        // the media source reads through the same data source.
                        final DataSource.Factory factory = () -> rawResourceDataSource;
                        ExtractorMediaSource videoSource =

                                new ExtractorMediaSource(
                                        rawResourceDataSource.getUri(), factory, new DefaultExtractorsFactory(),
                                        null,null);
                        rawResourceDataSource.close();
                        // The listener receives onBackPressed as its callback; only raw videos
                        // register it.
                        player.addListener(new PlayerEventListener(this::onBackPressed));
                        // Raw videos always autoplay, regardless of the saved or default
                        // playWhenReady.
                        player.setPlayWhenReady(true);
                        player.prepare(videoSource);
                        // Unlike the network branch, the seek comes after prepare, restoring the
                        // saved position on the prepared source.
                        player.seekTo(currentWindow, playbackPosition);
                        if (videoRaw==R.raw.start_video) {
                            analyticIntroVideo(player);
                        }
                        else {
                            analyticTutorialVideo(player);
                        }
                    }
                    else {
                        logEventVideo("vid_open");
                        // The stored record's path is parsed as a URI and read with a
                        // FileDataSource.
                        String mUriString = video.getPath();
                        Log.e("Path",String.valueOf(mUriString));
                        Uri uri = Uri.parse(mUriString);
                        DataSpec dataSpec = new DataSpec(uri);
                        final FileDataSource fileDataSource = new FileDataSource();
                        try {
                            // A failed open is only logged; building the source continues and any
                            // later failure lands in the outer catch, which shows the
                            // not-downloaded message.
                            fileDataSource.open(dataSpec);
                        } catch (FileDataSource.FileDataSourceException e) {
                            Log.e("Tag","Exception", e);
                        }
                        DataSource.Factory factory = () -> fileDataSource;
                        MediaSource videoSource =
                                new ExtractorMediaSource(
                                        fileDataSource.getUri(), factory, new DefaultExtractorsFactory(),
                                        null,null);
                        player.prepare(videoSource);
                        player.seekTo(currentWindow, playbackPosition);
                        // The offline branch leaves playWhenReady at the player's default and
                        // reports the local path as the URL.
                        analyticVideo(player,"offline", String.valueOf(uri));
                    }
                } catch (Exception e) {
                Log.e("PlayerActivity","Exception", e);
                    showInf(getResources().getString(R.string.videoNotDownloaded));
                }
            }
        }
    }

    /**
     * Starts the 100 ms polling loop for network or stored videos; each tick maps playback to a
     * percentage and reports the first band it has not yet reported. Example: 45000 ms into a
     * 300000 ms video gives 45000*100/300000 = 15, which lands in the 10-19 band, so
     * "vid_depth_10" is logged and 10 is sent with a duration of 300.
     */
    public void analyticVideo(Player player,
                              String source, String url){
        if(player!=null){
            try{
                videoRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // Integer percentage of position over duration; a zero duration
                            // throws, and the catch below stops the loop because the repost is
                            // inside the try.
                            int progress = (int)((player.getCurrentPosition()*100)/player.getDuration());
                            Integer itemId = null;
                            if (PlayerActivity.this.itemId != null) {
                                // A non-numeric item id throws NumberFormatException here, which
                                // also ends the loop.
                                itemId = Integer.parseInt(PlayerActivity.this.itemId);
                            }
                            // The cast applies before the division, so milliseconds become whole
                            // seconds: 300000 becomes 300.
                            int duration = (int) player.getDuration()/1000;
                            // The first band is 5-10 and is recorded as marker 0 with no analytics
                            // event; at exactly 10 this branch wins first, and the 10 marker
                            // follows on the next tick.
                            if((progress >= 5) && (progress <=10) && (!historyProgressVideo.contains(0))){
                                setProgressToServer(itemId, sessionId, 0, duration);
                                historyProgressVideo.add(0);
                            }
                            else if((progress >= 10) && (progress <=19) && (!historyProgressVideo.contains(10))){
                                logEventVideo("vid_depth_10", source, url);
                                setProgressToServer(itemId, sessionId, 10, duration);
                                historyProgressVideo.add(10);
                            }
                            else if((progress >= 20) && (progress <=29) && (!historyProgressVideo.contains(20))){
                                logEventVideo("vid_depth_20", source, url);
                                setProgressToServer(itemId, sessionId, 20, duration);
                                historyProgressVideo.add(20);
                            }
                            else if((progress >= 30) && (progress <=39) && (!historyProgressVideo.contains(30))){
                                logEventVideo("vid_depth_30", source, url);
                                setProgressToServer(itemId, sessionId, 30, duration);
                                historyProgressVideo.add(30);
                            }
                            else if((progress >= 40) && (progress <=49) && (!historyProgressVideo.contains(40))){
                                logEventVideo("vid_depth_40", source, url);
                                setProgressToServer(itemId, sessionId, 40, duration);
                                historyProgressVideo.add(40);
                            }
                            else if((progress >= 50) && (progress <=59) && (!historyProgressVideo.contains(50))){
                                logEventVideo("vid_depth_50", source, url);
                                setProgressToServer(itemId, sessionId, 50, duration);
                                historyProgressVideo.add(50);
                            }
                            else if((progress >= 60) && (progress <=69) && (!historyProgressVideo.contains(60))){
                                logEventVideo("vid_depth_60", source, url);
                                setProgressToServer(itemId, sessionId, 60, duration);
                                historyProgressVideo.add(60);
                            }
                            else if((progress >= 70) && (progress <=79) && (!historyProgressVideo.contains(70))){
                                logEventVideo("vid_depth_70", source, url);
                                setProgressToServer(itemId, sessionId, 70, duration);
                                historyProgressVideo.add(70);
                            }
                            else if((progress >= 80) && (progress <=89) && (!historyProgressVideo.contains(80))){
                                logEventVideo("vid_depth_80", source, url);
                                setProgressToServer(itemId, sessionId, 80, duration);
                                historyProgressVideo.add(80);
                            }
                            else if((progress >= 90) && (progress <=99) && (!historyProgressVideo.contains(90))){
                                logEventVideo("vid_depth_90", source, url);
                                setProgressToServer(itemId, sessionId, 90, duration);
                                historyProgressVideo.add(90);
                            }
                            else if((progress >= 100) && (!historyProgressVideo.contains(100))){
                                logEventVideo("vid_depth_100", source, url);
                                setProgressToServer(itemId, sessionId, 100, duration);
                                historyProgressVideo.add(100);
                            }
                            Log.e("PlayerActivity", String.valueOf(progress));
                            // The runnable reposts itself, so the loop continues until an
                            // exception or until rmHandler clears the handler.
                            videoHandler.postDelayed(videoRunnable, 100);
                        }
                        catch(Exception e){
                            Log.e("PlayerActivity", e.getMessage() );
                        }
                    }};
                // First tick runs as soon as the main looper gets to it, right after
                // initializePlayer returns.
                videoHandler.postDelayed(videoRunnable, 0);
            }
            catch(Exception e){
                Log.e("PlayerActivity", e.getMessage() );
            }
        }
    }

    /**
     * Sends one view-session record with a 10-second timeout; both the response and the error are
     * ignored, so a failed send is not retried and its marker stays recorded.
     */
    public void setProgressToServer(Number content_materials_id,
                                    String view_session_id,
                                    int play_progress,
                                    int video_duration) {
        DefaultApi defaultApi = new DefaultApi();
        ViewSessionRequest viewSessionRequest = new ViewSessionRequest(content_materials_id,
                view_session_id,
                play_progress,
                video_duration);
        // The call only runs when subscribed, which happens immediately here, once per reported
        // band.
        defaultApi.viewSessionData(Utils.getHeaderToken(), viewSessionRequest)
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(viewSessionResponce -> {
                }, e -> {
                });
    }

    /**
     * Same banding and server reporting as analyticVideo, but logs "intro_vid_depth_*" events
     * without source or URL and polls on introHandler.
     */
    public void analyticIntroVideo(Player player){
        if(player!=null){
            try{
                // A new Handler replaces the one from onCreate on each call; rmHandler clears
                // whichever instance the field holds at destroy time.
                introHandler = new Handler();
                introRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            int progress = (int)((player.getCurrentPosition()*100)/player.getDuration());
                            Integer itemId = null;
                            if (PlayerActivity.this.itemId != null) {
                                itemId = Integer.parseInt(PlayerActivity.this.itemId);
                            }
                            int duration = (int) player.getDuration()/1000;
                            // Shares historyProgressVideo with the other loops, so a marker set by
                            // any loop blocks the same band here.
                            if((progress >= 5) && (progress <=10) && (!historyProgressVideo.contains(0))){
                                setProgressToServer(itemId, sessionId, 0, duration);
                                historyProgressVideo.add(0);
                            }
                            else if((progress >= 10) && (progress <=19) && (!historyProgressVideo.contains(10))){
                                logEventVideo("intro_vid_depth_10");
                                setProgressToServer(itemId, sessionId, 10, duration);
                                historyProgressVideo.add(10);
                            }
                            else if((progress >= 20) && (progress <=29) && (!historyProgressVideo.contains(20))){
                                logEventVideo("intro_vid_depth_20");
                                setProgressToServer(itemId, sessionId, 20, duration);
                                historyProgressVideo.add(20);
                            }
                            else if((progress >= 30) && (progress <=39) && (!historyProgressVideo.contains(30))){
                                logEventVideo("intro_vid_depth_30");
                                setProgressToServer(itemId, sessionId, 30, duration);
                                historyProgressVideo.add(30);
                            }
                            else if((progress >= 40) && (progress <=49) && (!historyProgressVideo.contains(40))){
                                logEventVideo("intro_vid_depth_40");
                                setProgressToServer(itemId, sessionId, 40, duration);
                                historyProgressVideo.add(40);
                            }
                            else if((progress >= 50) && (progress <=59) && (!historyProgressVideo.contains(50))){
                                logEventVideo("intro_vid_depth_50");
                                setProgressToServer(itemId, sessionId, 50, duration);
                                historyProgressVideo.add(50);
                            }
                            else if((progress >= 60) && (progress <=69) && (!historyProgressVideo.contains(60))){
                                logEventVideo("intro_vid_depth_60");
                                setProgressToServer(itemId, sessionId, 60, duration);
                                historyProgressVideo.add(60);
                            }
                            else if((progress >= 70) && (progress <=79) && (!historyProgressVideo.contains(70))){
                                logEventVideo("intro_vid_depth_70");
                                setProgressToServer(itemId, sessionId, 70, duration);
                                historyProgressVideo.add(70);
                            }
                            else if((progress >= 80) && (progress <=89) && (!historyProgressVideo.contains(80))){
                                logEventVideo("intro_vid_depth_80");
                                setProgressToServer(itemId, sessionId, 80, duration);
                                historyProgressVideo.add(80);
                            }
                            else if((progress >= 90) && (progress <=99) && (!historyProgressVideo.contains(90))){
                                logEventVideo("intro_vid_depth_90");
                                setProgressToServer(itemId, sessionId, 90, duration);
                                historyProgressVideo.add(90);
                            }
                            else if((progress >= 100) && (!historyProgressVideo.contains(100))){
                                logEventVideo("intro_vid_depth_100");
                                setProgressToServer(itemId, sessionId, 100, duration);
                                historyProgressVideo.add(100);
                            }
                            Log.e("PlayerActivity", String.valueOf(progress));
                            // Reposting goes through the field, so it targets whichever handler
                            // instance is stored when the tick runs.
                            introHandler.postDelayed(introRunnable, 100);
                        }
                        catch(Exception e){
                            Log.e("PlayerActivity", e.getMessage() );
                        }
                    }};
                introHandler.postDelayed(introRunnable, 0);
            }
            catch(Exception e){
                Log.e("PlayerActivity", e.getMessage() );
            }
        }
    }

    /**
     * Tutorial counterpart of analyticIntroVideo: identical bands and server calls, with
     * "tutorial_vid_depth_*" events on tutorialHandler.
     */
    public void analyticTutorialVideo(Player player){
        if(player!=null){
            try{
                tutorialHandler = new Handler();
                tutorialRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // Same percentage formula as the other loops; a zero duration or
                            // non-numeric item id ends this loop through the catch.
                            int progress = (int)((player.getCurrentPosition()*100)/player.getDuration());
                            Integer itemId = null;
                            if (PlayerActivity.this.itemId != null) {
                                itemId = Integer.parseInt(PlayerActivity.this.itemId);
                            }
                            int duration = (int) player.getDuration()/1000;
                            if((progress >= 5) && (progress <=10) && (!historyProgressVideo.contains(0))){
                                setProgressToServer(itemId, sessionId, 0, duration);
                                historyProgressVideo.add(0);
                            }
                            else if((progress >= 10) && (progress <=19) && (!historyProgressVideo.contains(10))){
                                logEventVideo("tutorial_vid_depth_10");
                                setProgressToServer(itemId, sessionId, 10, duration);
                                historyProgressVideo.add(10);
                            }
                            else if((progress >= 20) && (progress <=29) && (!historyProgressVideo.contains(20))){
                                logEventVideo("tutorial_vid_depth_20");
                                setProgressToServer(itemId, sessionId, 20, duration);
                                historyProgressVideo.add(20);
                            }
                            else if((progress >= 30) && (progress <=39) && (!historyProgressVideo.contains(30))){
                                logEventVideo("tutorial_vid_depth_30");
                                setProgressToServer(itemId, sessionId, 30, duration);
                                historyProgressVideo.add(30);
                            }
                            else if((progress >= 40) && (progress <=49) && (!historyProgressVideo.contains(40))){
                                logEventVideo("tutorial_vid_depth_40");
                                setProgressToServer(itemId, sessionId, 40, duration);
                                historyProgressVideo.add(40);
                            }
                            else if((progress >= 50) && (progress <=59) && (!historyProgressVideo.contains(50))){
                                logEventVideo("tutorial_vid_depth_50");
                                setProgressToServer(itemId, sessionId, 50, duration);
                                historyProgressVideo.add(50);
                            }
                            else if((progress >= 60) && (progress <=69) && (!historyProgressVideo.contains(60))){
                                logEventVideo("tutorial_vid_depth_60");
                                setProgressToServer(itemId, sessionId, 60, duration);
                                historyProgressVideo.add(60);
                            }
                            else if((progress >= 70) && (progress <=79) && (!historyProgressVideo.contains(70))){
                                logEventVideo("tutorial_vid_depth_70");
                                setProgressToServer(itemId, sessionId, 70, duration);
                                historyProgressVideo.add(70);
                            }
                            else if((progress >= 80) && (progress <=89) && (!historyProgressVideo.contains(80))){
                                logEventVideo("tutorial_vid_depth_80");
                                setProgressToServer(itemId, sessionId, 80, duration);
                                historyProgressVideo.add(80);
                            }
                            else if((progress >= 90) && (progress <=99) && (!historyProgressVideo.contains(90))){
                                logEventVideo("tutorial_vid_depth_90");
                                setProgressToServer(itemId, sessionId, 90, duration);
                                historyProgressVideo.add(90);
                            }
                            else if((progress >= 100) && (!historyProgressVideo.contains(100))){
                                logEventVideo("tutorial_vid_depth_100");
                                setProgressToServer(itemId, sessionId, 100, duration);
                                historyProgressVideo.add(100);
                            }
                            Log.e("PlayerActivity", String.valueOf(progress));
                            // Keeps the loop alive every 100 ms until an exception or rmHandler
                            // stops it.
                            tutorialHandler.postDelayed(tutorialRunnable, 100);
                        }
                        catch(Exception e){
                            Log.e("PlayerActivity", e.getMessage() );
                        }
                    }};
                tutorialHandler.postDelayed(tutorialRunnable, 0);
            }
            catch(Exception e){
                Log.e("PlayerActivity", e.getMessage() );
            }
        }
    }


    /**
     * Network-only source: an HTTP data source factory, given "exoplayer-codelab" as its user
     * agent, feeds an extractor source for the URI.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(
                new DefaultHttpDataSourceFactory("exoplayer-codelab")).
                createMediaSource(uri);
    }

    /**
     * Writes the position fields only when the player has already been released, since only then
     * does releasePlayer hold the latest values in those fields.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player==null){
            outState.putLong(PLAYBACK_POSITION, playbackPosition);
            outState.putInt(CURRENT_WINDOW_INDEX, currentWindow);
            outState.putBoolean(AUTOPLAY, playWhenReady);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop, so it stays active while the
        // activity is visible but paused.
        if (Util.SDK_INT > 23) {

            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // At API 23 and below the player is built here; above that, a null player is rebuilt too,
        // covering a build that failed or never ran in onStart.
        if ((Util.SDK_INT <= 23 || player == null)) {

            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the API 23 and below build in onResume.
        if (Util.SDK_INT <= 23) {

            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the above-API-23 build in onStart.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }


    /**
     * Copies position, window and autoplay into the fields before releasing, so the next
     * initializePlayer or a saved state resumes where playback stopped; a null player leaves the
     * fields unchanged.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }
    /**
     * Low-profile, fullscreen and sticky immersive flags hide the status and navigation bars, and
     * a swipe shows them only briefly.
     */
    private void hideSystemUi() {
        //noinspection deprecation
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending post, which stops each
     * self-reposting loop; the handlers are then nulled and any exception is ignored.
     */
    public void rmHandler(){
        try{
            videoHandler.removeCallbacksAndMessages(null);
            videoHandler = null;
            introHandler.removeCallbacksAndMessages(null);
            introHandler = null;
            tutorialHandler.removeCallbacksAndMessages(null);
            tutorialHandler = null;
        }
        catch(Exception ignored){
        }
    }

    @Override
    public void onDestroy(){
        // Clearing the handlers here stops the tracking loops from running once the activity is
        // destroyed.
        super.onDestroy();
        rmHandler();
    }
}
