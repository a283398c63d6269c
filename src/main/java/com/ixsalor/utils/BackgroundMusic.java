package com.ixsalor.utils;

import android.content.Context;

public class BackgroundMusic {
    public static BackgroundMusic backgroundMusic;

    public BackgroundMusic(Context context) {
    }

    public void setBackgroundVolume(float volume) {
    }

    public void playBackgroundMusic(String path, boolean isLoop) {
    }

    public void pauseBackgroundMusic() {
    }

    public void resumeBackgroundMusic() {
    }

    public void stopBackgroundMusic() {
    }

    public void end() {
    }
}
