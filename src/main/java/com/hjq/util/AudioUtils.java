/*
 * Plays one short localized sound effect at a time from the app's assets, behind a static on/off
 * switch that starts off. playAudio builds an asset path from a language prefix and the type
 * constant. It then creates a MediaPlayer, stores it in the shared static field and prepares it on
 * the calling thread. The player starts from its prepared callback and releases itself on
 * completion, while stopAudio stops and releases whatever player the field still holds.
 */
package com.hjq.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.http.EasyConfig;
import com.hjq.http.mainfun.MainFun;

import java.io.IOException;

import u3007o0u3007o0.u3007Ooo_2;

public class AudioUtils {
    public static final int COIN_SHOW_TYPE = 0;
    public static final int REWARD_SHOW_TYPE = 1;
    public static final int WITHDRAW_MEET_TYPE = 2;
    public static final int REWARD_DOUBLE_TYPE = 3;
    public static final int WITHDRAW_SHOW_TYPE = 4;
    public static final int INFORM_SHOW_TYPE = 5;
    public static final int WITHDRAW_SUCCESS_TYPE = 6;
    private static MediaPlayer mMediaPlayer;
    /**
     * Starts false, so nothing plays until audioOn is called; audioOff does not stop a sound that
     * is already playing.
     */
    public static boolean audioSwitch = false;

    public static void audioOff() {
        audioSwitch = false;
    }

    public static void audioOn() {
        audioSwitch = true;
    }

    public static void playAudio(int type) {
        if (!audioSwitch) {
            return;
        }
        // On devices below Android N the method returns without playing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String language = MainFun.getInstance().getLanguage();
            u3007Ooo_2.〇Ooo(EasyConfig.getInstance().getLogTag(),"AudioUtils playAudio: " + language);
            String soundFileName;
            // The prefix is chosen by substring, checked in this order: a code such as "pt-BR"
            // gives "pt_", and "en" or any code containing neither "in" nor "pt" falls back to
            // "en_".
            if (language.contains("in")){
                soundFileName= "audio/" + "in_";
            }else if (language.contains("pt")){
                soundFileName= "audio/" + "pt_";
            }else {
                soundFileName= "audio/" + "en_";
            }
            // A type outside 0 to 6 appends no name, so type 9 with the English prefix yields
            // "audio/en_.mp3".
            switch (type) {
                case COIN_SHOW_TYPE:
                    soundFileName = soundFileName + "coin_show";
                    break;
                case REWARD_SHOW_TYPE:
                    soundFileName = soundFileName + "reward_show";
                    break;
                case WITHDRAW_MEET_TYPE:
                    soundFileName = soundFileName + "withdraw_meet";
                    break;
                case REWARD_DOUBLE_TYPE:
                    soundFileName = soundFileName + "reward_double";
                    break;
                case WITHDRAW_SHOW_TYPE:
                    soundFileName = soundFileName + "withdraw_show";
                    break;
                case INFORM_SHOW_TYPE:
                    soundFileName = soundFileName + "inform_show";
                    break;
                case WITHDRAW_SUCCESS_TYPE:
                    soundFileName = soundFileName + "withdraw_success";
                    break;
            }
            soundFileName = soundFileName + ".mp3";
            // Each call replaces the field with a new player, so stopAudio can only reach the
            // latest one. Every player is released once it completes or fails.
            mMediaPlayer = new MediaPlayer();
            //AssetManager加载方法
            try {
                AssetFileDescriptor afd = ActivityUtils.getTopActivity().getAssets().openFd(soundFileName);
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(afd);
                // The descriptor can be closed once the player has taken it as its data source.
                afd.close();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        // The field is cleared only if it still points at this player, so a newer
                        // player started by a later call keeps its reference.
                        if (mMediaPlayer == mp) {
                            mMediaPlayer = null;
                        }
                    }
                });
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Preparation runs on the calling thread, and starting playback is left to the
                // prepared listener.
                mMediaPlayer.prepare();
            } catch (IOException e) {
                // On an I/O failure, such as a missing asset, the new player is released and the
                // field cleared, so stopAudio finds nothing to stop.
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

    }

    public static void stopAudio() {

        // Only a player that is still playing is stopped and released. A finished player has
        // already released itself.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
