/*
 * Plays one video from a CameraFileModel with ExoPlayer on a SurfaceView, and shows elapsed and
 * total time in a TextView and a SeekBar. initTitleBar reads the model from the intent extra that
 * start() writes. initData then uses that model to build the player and its media source, so
 * initTitleBar must run first. Every player state change calls updateProgress, which redraws the
 * time views and posts itself again through mHandler while playback continues. Dragging the seek
 * bar pauses playback, and releasing it seeks. onPause and onDestroy cancel the pending refresh,
 * and onDestroy also releases the player.
 */
package com.evratix.thinksnsplus.motioncamera;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.motioncamera.lycamera.BaseActivity;
import com.evratix.thinksnsplus.motioncamera.model.CameraFileModel;
import com.evratix.thinksnsplus.motioncamera.util.WzhAppUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Formatter;
import java.util.Locale;

public class LocalVideoPlayerActivity extends BaseActivity implements Player.Listener {

    public static final String TAG = LocalVideoPlayerActivity.class.getSimpleName();
    @BindView(R.id.surfaceview)
    public SurfaceView mSurfaceView;
    @BindView(R.id.action_play)
    public ImageView mIvPlayView;
    @BindView(R.id.tv_time)
    public TextView mTimeView;
    @BindView(R.id.seekbar)
    public SeekBar mTimeBar;
    /**
     * Built once in initData behind a null check and released in onDestroy; the listener methods
     * below are called with this instance.
     */
    public SimpleExoPlayer mPlayer;
    public CameraFileModel mCameraFileModel;
    public static final int MAX_UPDATE_INTERVAL_MS = 1000;
    /**
     * Not assigned in this class, so it keeps the int default 0 and the lower clamp in
     * updateProgress is 0 ms.
     */
    public int timeBarMinUpdateIntervalMs;
    /**
     * One shared instance, so removeCallbacks can cancel whichever refresh is pending before a new
     * one is posted.
     */
    public final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Kept so a finished video can be rebuilt and prepared again from the play button.
     */
    public String mVideoUrl;

    @Override
    public int viewId() {
        return R.layout.activity_local_video_player;
    }


    @Override
    public void initTitleBar() {
        // Uses the same extra key that start() writes; the title shows the model's name.
        mCameraFileModel = (CameraFileModel) getIntent().getSerializableExtra("cameraFileModel");
        tvBaseCenterTitle.setText(mCameraFileModel.getName());
    }

    @Override
    public void initData() {
        mVideoUrl = mCameraFileModel.getUrl();
        // Reused by every Util.getStringForTime call in updateProgress.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Skips player creation if initData runs again, so only one player and one listener
        // registration exist.
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(new DefaultTrackSelector(this)).build();
            // Keeps the screen on while this surface is shown.
            mSurfaceView.getHolder().setKeepScreenOn(true);
            mPlayer.setVideoSurfaceView(mSurfaceView);
            mPlayer.addListener(this);
            // Set before prepare so playback starts as soon as the source is ready.
            mPlayer.setPlayWhenReady(true);
            MediaSource mediaSource = buildMediaSource(mVideoUrl);
            // buildMediaSource returns null after it has already finished the activity, so prepare
            // is skipped in that case.
            if (mediaSource != null) mPlayer.prepare(mediaSource);
        }

        mTimeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    // Pauses while the thumb is dragged, so the refresh loop does not move the bar
                    // under the finger.
                    if (isPlaying()) mPlayer.setPlayWhenReady(false);
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    // Progress is in milliseconds, because updateProgress sets the bar's max to
                    // the duration. For example, a 90000 ms video with the thumb at the middle
                    // gives seekTo(45000). Playback then resumes even if it was paused before the
                    // drag.
                    mPlayer.seekTo(seekBar.getProgress());
                    mPlayer.setPlayWhenReady(true);
                }
            }
        });
    }

    @OnClick(R.id.action_play)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_play && mPlayer != null) {
            if (isPlaying()) {
                mPlayer.setPlayWhenReady(false);
            } else {
                // Once the video has ended, the source is rebuilt from mVideoUrl and prepared
                // again. playWhenReady is not touched here, so playback restarts only if that flag
                // is still set.
                if (mPlayer.getPlaybackState() == Player.STATE_ENDED) {
                    mPlayer.prepare(buildMediaSource(mVideoUrl));
                } else {
                    mPlayer.setPlayWhenReady(true);
                }
            }
        }
    }

    /**
     * Counts as playing only when neither ended nor idle and mPlayer.getPlayWhenReady() holds. Buffering with
     * that flag set also counts.
     */
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.getPlaybackState() != Player.STATE_ENDED && mPlayer.getPlaybackState()
                != Player.STATE_IDLE && mPlayer.getPlayWhenReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mHandler turns any later postDelayed or removeCallbacks into a no-op.
        if (mHandler != null) {
            removeCallbacks(updateProgressAction);
            mHandler = null;
        }
        if (mPlayer != null) {
            // The listener is removed before release, so no callback reaches this activity
            // afterwards.
            mPlayer.removeListener(this);
            mPlayer.setPlayWhenReady(false);
            mPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            if (isPlaying()) mPlayer.setPlayWhenReady(false);
        }
        // Stops the refresh loop; it restarts when a player state change calls updateProgress
        // again.
        removeCallbacks(updateProgressAction);
    }

    /**
     * 创建视频资源源
     */
    private MediaSource buildMediaSource(String videoUrl) {

        // A null or empty URL shows a short toast, closes the activity and returns null; callers
        // must allow for a null result.
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, "路径不存在!", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        }
        // Any string starting with "http", which includes "https", is streamed through a network
        // data source factory; every other string is treated as a local file path.
        if (videoUrl.startsWith("http") || videoUrl.startsWith("https")) {
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(this, Util.getUserAgent(this, "wzh"));
            return new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUrl));

        } else {
            DataSpec dataSpec = new DataSpec(Uri.fromFile(new File(videoUrl)));
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                // Opens and closes the file once as a check. A failure is only printed, and
                // building the source continues.
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            // The factory hands back the same FileDataSource instance on every call.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };
            return new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(dataSpec.uri));
        }
    }

    /***************************************时间栏部分 **************/
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Not assigned in this class, so it stays 0 and the position equals the player's current
     * position.
     */
    public long currentWindowOffset;

    /**
     * Redraws the time text and the seek bar from the player, then decides whether and when to run
     * again.
     */
    private void updateProgress() {
        // Stops the loop once the activity is closing.
        if (isFinishing()) {
            return;
        }

        long position = 0;
        if (mPlayer != null) {
            position = currentWindowOffset + mPlayer.getCurrentPosition();
            mPlayer.getBufferedPosition();
        }
        if (mTimeView != null) {
            // Shows the elapsed and total time side by side, e.g. "0:45  1:30" for 45000 of 90000
            // ms.
            mTimeView.setText(String.format("%s  %s", Util.getStringForTime(formatBuilder, formatter, position), Util
                    .getStringForTime(formatBuilder, formatter, mPlayer.getDuration())));
        }
        String s = Util.getStringForTime(formatBuilder, formatter, position);
        Log.e(TAG, "stringForTime...." + s);
        if (mTimeBar != null) {
            // Max and progress are both in milliseconds, cast to int, so bar progress equals the
            // playback position.
            mTimeBar.setMax((int) mPlayer.getDuration());
            mTimeBar.setProgress((int) position);
        }
        Log.e(TAG, "updateProgress.." + position);
        // Remove scheduled updates.
        removeCallbacks(updateProgressAction);
        // Schedule an update if necessary.
        int playbackState = mPlayer == null ? Player.STATE_IDLE : mPlayer.getPlaybackState();
        // While playing, the next refresh is timed to the next whole second of media time.
        // Example: at position 45300, the delay is 1000 - 300 = 700, and min(45300, 700) = 700. At
        // speed 2.0 it becomes 350 ms, and the clamp to [0, 1000] keeps it at 350. At position 0
        // the progress is 0, so the delay is 0 and the refresh is posted at once.
        if (playbackState == Player.STATE_READY && mPlayer.getPlayWhenReady()) {
            long delayMs;
            int progress = mTimeBar != null ? mTimeBar.getProgress() : MAX_UPDATE_INTERVAL_MS;
            delayMs = MAX_UPDATE_INTERVAL_MS - position % MAX_UPDATE_INTERVAL_MS;
            delayMs = Math.min(progress, delayMs);

            // Calculate the delay until the next update in order to match the adjusted time bar refresh rate.
            float playbackSpeed = mPlayer.getPlaybackParameters().speed;
            if (playbackSpeed > 0) {
                delayMs = (long) (delayMs / playbackSpeed);
            } else {
                // A speed of zero or below cannot scale the delay, so a full second is used
                // instead.
                delayMs = MAX_UPDATE_INTERVAL_MS;
            }
            delayMs = Util.constrainValue(delayMs, timeBarMinUpdateIntervalMs, MAX_UPDATE_INTERVAL_MS);
            postDelayed(updateProgressAction, delayMs);
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            // While buffering or paused in a non-final state, the bar is polled once a second; in
            // the ended or idle state no refresh is posted and the loop stops.
            postDelayed(updateProgressAction, MAX_UPDATE_INTERVAL_MS);
        }
    }

    /*******************************************事件回调************************************/
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Log.e(TAG, "onTimelineChanged...." + reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.e(TAG, "onPositionDiscontinuity...." + reason);
    }

    /**
     * These listener overrides only hand off to the interface defaults.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Each state change restarts the refresh loop. The icon shows pause under the same test
        // isPlaying uses, and play otherwise.
        updateProgress();
        if ((mPlayer != null && Player.STATE_ENDED != playbackState && Player.STATE_IDLE != playbackState) && mPlayer
                .getPlayWhenReady()) {
            mIvPlayView.setImageResource(R.drawable.ic_pause_circle_outline_white_24dp);
        } else {
            mIvPlayView.setImageResource(R.drawable.ic_play_circle_outline_white_24dp);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    /***********************************视频回调************************/
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        Log.e(TAG, "onVideoSizeChanged width=" + width + " height=" + height);
        //适配当前界面
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x;
        // Fits the video to the screen width and keeps its aspect ratio. For example, a 1920x1080
        // video on a 1080 px wide screen gives 1080 * 0.5625 = 607 px of height.
        int showHeight = (int) (screenWidth * ((float) height / (float) width));
        mSurfaceView.getHolder().setFixedSize(screenWidth, showHeight);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    private void postDelayed(Runnable runnable, long delayMs) {
        // Skipped while finishing, and when onDestroy has cleared the handler.
        if (isFinishing()) return;
        if (mHandler != null) mHandler.postDelayed(runnable, delayMs);
    }

    private void removeCallbacks(Runnable runnable) {
        if (mHandler == null) return;
        mHandler.removeCallbacks(runnable);
    }

    /**
     * 拉起当前页面的入口
     */
    public static void start(Context activity, CameraFileModel cameraFileModel) {

        // Passes the model under the "cameraFileModel" key that initTitleBar reads.
        WzhAppUtil.startActivity(activity, LocalVideoPlayerActivity.class, null, null, new String[]{
                "cameraFileModel"}, new Serializable[]{cameraFileModel});

    }

    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity. It is
     * used only to schedule updateProgressAction, and its handleMessage adds nothing to the
     * default.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
