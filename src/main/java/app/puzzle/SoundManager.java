/*
 * Loads three puzzle sound effects into one SoundPool when constructed, and plays any of them by
 * the id that load returned.
 */
package app.puzzle;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.app.romxjigsawgalaxy.R;

public class SoundManager {

    public SoundPool soundPool;
    public int sound1;
    public int sound2;
    public int sound3;

    public Context context;
    public SoundManager(Context context) {
        // Up to 16 sounds can play at once on the music stream.
        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
        this.context = context;
        // load returns the id at once while decoding continues, so a play call made before loading
        // finishes produces no sound.
        sound1 = soundPool.load(context, R.raw.acoplar_pieza, 1);
        sound2 = soundPool.load(context, R.raw.acoplar_puzzle, 1);
        sound3 = soundPool.load(context, R.raw.final_puzzle, 1);
    }

    /**
     * soundId should be one of sound1, sound2 or sound3.
     */
    public void playSound(int soundId) {
        float left = 1.0f;
        float right = 1.0f;
        // A loop value of 0 plays the sound once. A rate of 1.0 is normal speed, and both channels
        // play at full volume.
        int loop = 0;
        int priority = 1;
        float rate = 1.0f;
        soundPool.play(soundId, left, right, priority, loop, rate);
    }
}
