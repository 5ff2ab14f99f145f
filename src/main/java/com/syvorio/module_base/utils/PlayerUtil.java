/*
 * Keeps one process-wide player for asset audio, with long tracks going through a MediaPlayer and
 * short clips through a SoundPool. regist creates the singleton from the first Context it
 * receives; readMediaPlayer and readySoudPool then create the two players, and loadSounds needs
 * readySoudPool to have run because it writes into the pool and its name-to-id map. The static
 * playSound, playMedia and dispose throw a RuntimeException if regist was never called, while
 * playback does nothing for a player that was not prepared. dispose releases both players but
 * keeps the singleton, so they must be created again before the next playback.
 */
package com.syvorio.module_base.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class PlayerUtil {
    private static PlayerUtil _playerUtil;
    private MediaPlayer _mediaPlayer;

    private SoundPool _soundPool;
    /**
     * Maps an asset name to the sound id returned by SoundPool.load; startSound looks names up
     * here.
     */
    private HashMap<String, Integer> _poolMap;

    /**
     * Asset currently loaded into _mediaPlayer, so replaying the same name skips reset and
     * prepare.
     */
    private String _preSoundName = null;
    private final Context _cx;
    int sourceId = 0;

    /**
     * 申请初始化，在Application中进行
     * 此注册与反注册进行配对使用，最好放在Application内
     *
     * @param cx @see
     * @return @see
     */
    public static PlayerUtil regist(Context cx) {
        // Later calls return the existing instance and ignore their Context.
        if (_playerUtil == null)
            _playerUtil = new PlayerUtil(cx);
        return _playerUtil;
    }

    private PlayerUtil(Context cx) {
        _cx = cx;
    }

    /**
     * 对Media的播放进行初始,比如说：音乐播放
     *
     * @return
     */
    public PlayerUtil readMediaPlayer() {
        _mediaPlayer = new MediaPlayer();
        return this;
    }

    /**
     * 对短音的播放进行准备
     *
     * @return 返回对象自身
     */
    public PlayerUtil readySoudPool() {
        // Up to 10 simultaneous streams on the system stream; calling this again replaces the pool
        // and empties the name map.
        _soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        _poolMap = new HashMap<String, Integer>();
        return this;
    }

    /**
     * 加载短音,在Asset中进行查找
     * 可语音文件都需要放入到Asset目录中
     *
     * @param sounds 声音名称
     */
    public void loadSounds(String... sounds) {

        AssetFileDescriptor afd = null;
        int sourceId = 0;
        try {
            // An IOException ends the loop: names before the failing one stay loaded, and the rest
            // are skipped.
            for (String name : sounds) {
                afd = _cx.getAssets().openFd(name);
                sourceId = _soundPool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 0);
                _poolMap.put(name, sourceId);
                afd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放Player的资料
     */
    private void release() {
        if (_mediaPlayer != null) {
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
        if (_soundPool != null) {
            _soundPool.release();
            _soundPool = null;
        }
    }

    /**
     * 注销RegistPlayer
     * 此注册与反注册进行配对使用，最好放在Application内
     */
    public static void dispose() {
        if (_playerUtil == null) {
            throw new RuntimeException("PlayerUtil 未初始化");
        }
        _playerUtil.release();
    }

    /**
     * 播放短语
     *
     * @param sound 声音名称
     */
    public static void playSound(String sound) {
        if (_playerUtil == null) {
            throw new RuntimeException("PlayerUtil 未初始化");
        }
        _playerUtil.startSound(sound);
    }

    /**
     * 播放媒体音乐
     *
     * @param sound 声音名称
     */
    public static void playMedia(String sound) {
        if (_playerUtil == null) {
            throw new RuntimeException("PlayerUtil 未初始化");
        }
        _playerUtil.startMedia(sound);
    }

    /**
     * 播放短语
     * 缺省采用的通道为STREAM_SYSTEM
     *
     * @param sound 声音名称
     */
    private synchronized void startSound(String sound) {
        if (_soundPool == null || _poolMap == null || !_poolMap.containsKey(sound)) {
            return;
        }
        try {
            Log.i("me", "play start");
            int sourceId = _poolMap.get(sound);
            // Full left and right volume, priority 1, no loop (0), normal rate (1).
            _soundPool.play(sourceId, 1, 1, 1, 0, 1);
            Log.i("me", "play end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放媒体音乐
     *
     * @param soundName
     */
    private void startMedia(String soundName) {
        if (_mediaPlayer == null) {
            return;
        }
        try {
            Log.i("me", "play start");
            AssetFileDescriptor fd;
            synchronized (_mediaPlayer) {
                // Blocks the caller in 200 ms waits until the current track stops; wait needs the
                // monitor, hence the synchronized block.
                while (_mediaPlayer.isPlaying()) {
                    _mediaPlayer.wait(200);
                }
            }
            if (_preSoundName == null || !_preSoundName.equals(soundName)) {
                _mediaPlayer.reset();
                fd = _cx.getAssets().openFd(soundName);
                _mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                _mediaPlayer.prepare();
                _preSoundName = soundName;
            }
            _mediaPlayer.start();
            Log.i("me", "play end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
