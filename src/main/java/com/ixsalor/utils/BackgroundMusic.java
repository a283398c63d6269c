/*
 * Wraps one MediaPlayer that is prepared asynchronously. All public methods and both player
 * callbacks synchronize on the instance, so a worker thread calling play and the main thread
 * calling pause, stop or end see the same state. paused records the wanted state, so a player that
 * finishes preparing after a pause or stop stays silent. ended turns every later play into a
 * no-op. Each play releases the previous player, and callbacks from an older player are dropped by
 * comparing it with the current one.
 */
package com.ixsalor.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 游戏界面共用的背景音乐播放器(BackgroundMusic.backgroundMusic)。
 * playBackgroundMusic 可在子线程调用；界面在播放器准备好之前关闭(stop/end)也是安全的。
 */
public class BackgroundMusic {
    private static final String TAG = "BackgroundMusic";
    public static BackgroundMusic backgroundMusic;

    private MediaPlayer player;
    /**
     * Fraction from 0 to 1 for MediaPlayer.setVolume; the default of 0.5 equals
     * setBackgroundVolume(50).
     */
    private float volume = 0.5f;
    private boolean prepared;
    private boolean paused;
    private boolean ended;

    /**
     * Ends the instance held in the static field; this constructor does not store the new instance
     * there.
     */
    public BackgroundMusic(Context context) {
        // 同一时间只放一首：新一轮的音乐结束上一轮留下的
        if (backgroundMusic != null) {
            backgroundMusic.end();
        }
    }

    /**
     * 音量，按百分比给出(如 50)；在播放前设置，播放器准备好时生效。
     */
    public synchronized void setBackgroundVolume(float volume) {
        this.volume = volume / 100f;
    }

    /**
     * 播放 path(经 Const.url 换成当前服务器地址)，异步准备，准备好后开始播放。
     */
    public synchronized void playBackgroundMusic(String path, boolean isLoop) {
        if (ended) {
            return;
        }
        // Drops the previous player and its prepared flag, and clears paused so the new track
        // starts once ready.
        release();
        paused = false;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(Const.url(path));
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    onPlayerPrepared(mp);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.w(TAG, "music error " + what + "/" + extra);
                    synchronized (BackgroundMusic.this) {
                        // An error from a player that was already replaced is ignored, so it
                        // cannot release the current one.
                        if (player == mp) {
                            release();
                        }
                    }
                    // Returning true marks the error handled, so MediaPlayer does not go on to
                    // call a completion listener.
                    return true;
                }
            });
            // Stored before prepareAsync so the prepared callback's identity check matches this
            // player.
            player = mediaPlayer;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            mediaPlayer.release();
            // player can equal mediaPlayer only when prepareAsync itself failed; earlier failures
            // leave player null from release().
            if (player == mediaPlayer) {
                player = null;
            }
        }
    }

    private synchronized void onPlayerPrepared(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        prepared = true;
        mp.setVolume(volume, volume);
        // A pause or stop during preparation left paused true, so the track is not started.
        if (!paused) {
            mp.start();
        }
    }

    public synchronized void pauseBackgroundMusic() {
        paused = true;
        // isPlaying is only asked of a prepared player.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void resumeBackgroundMusic() {
        paused = false;
        // A resume during preparation only clears paused, and onPlayerPrepared then starts the
        // track.
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public synchronized void stopBackgroundMusic() {
        paused = true;
        // While still preparing there is nothing to stop: the player is kept, and paused stops it
        // from starting later.
        if (player != null && prepared) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
            // 停止后需要重新准备，这里直接释放
            release();
        }
    }

    /**
     * 结束：释放播放器，之后的播放请求都被忽略(包括尚未执行的子线程)。
     */
    public synchronized void end() {
        ended = true;
        release();
    }

    /**
     * Not synchronized itself; every caller already holds the instance lock.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
