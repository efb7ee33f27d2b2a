package com.branerix.spanish_language;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;

import java.util.HashMap;

/**
 * Shared sounds and screen facts. Sounds are res/raw files loaded once by name for the whole app.
 */
public class Helper {
	/**
	 * One pool of at most five streams serves every activity. Tests reach it here to read what was
	 * played.
	 */
	static final SoundPool soundPool = new SoundPool(5,
			AudioManager.STREAM_MUSIC, 0);
	private static final HashMap<String, Integer> sounds = new HashMap<String, Integer>();

	public static void InitSounds(Context context, String[] names) {
		for (String name : names) {
			// Names already loaded are skipped, so each activity can pass its full list without
			// loading a sound twice.
			if (!sounds.containsKey(name)) {
				int res = context.getResources().getIdentifier(name, "raw",
						context.getPackageName());
				sounds.put(name, soundPool.load(context, res, 1));
			}
		}
	}

	/**
	 * Plays a sound loaded by InitSounds; a name that was never loaded plays nothing.
	 */
	public static void playSound(Context context, String name) {
		Integer id = sounds.get(name);
		if (id != null) {
			// Full volume on both sides, priority 1, no loop, normal speed.
			soundPool.play(id, 1, 1, 1, 0, 1);
		}
	}

	public static Point getScreenSize() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
