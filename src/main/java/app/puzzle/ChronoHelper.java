package app.puzzle;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Chronometer;

import com.app.romxjigsawgalaxy.R;

/**
 * Utility class for chronometer/timer logic.
 */
public class ChronoHelper {

	/**
	 * Stops the chronometer in the given activity and returns its base minus
	 * the current elapsed realtime, in milliseconds. Returns 0 if there is no
	 * chronometer.
	 */
	public long stopAndGetElapsed(Context context) {
		// The context must be an Activity, or this cast fails.
		Chronometer chronometer = (Chronometer) ((Activity) context)
				.findViewById(R.id.chronometer1);
		if (chronometer == null)
			return 0;

		chronometer.stop();
		// The chronometer shows elapsedRealtime minus base, so this is the shown time negated:
		// after 5 s it returns about -5000.
		return chronometer.getBase() - SystemClock.elapsedRealtime();
	}

	/**
	 * Formats a given number of seconds into a human-readable time string.
	 * For example: 125 seconds -> "02:05"
	 */
	public String formatTime(long timeSeconds) {
		// Values outside the int range wrap in this cast. For example, 3725 gives "1:02:05".
		int time = (int) timeSeconds;
		String hora_fin;
		String minutos_fin, segundos_fin;
		int segundos = time;
		int minutos = (int) (segundos / 60f);
		segundos = segundos % 60;

		if (minutos < 10)
			minutos_fin = "0";
		else
			minutos_fin = "";

		if (segundos < 10)
			segundos_fin = ":0";
		else
			segundos_fin = ":";

		if (minutos < 60) {
			hora_fin = "" + minutos_fin + minutos + segundos_fin;
		} else {
			int horas = minutos / 60;
			minutos = minutos % 60;

			if (minutos < 10)
				minutos_fin = "0";
			if (segundos < 10)
				segundos_fin = ":0";

			hora_fin = horas + ":" + minutos_fin + minutos + segundos_fin;
		}

		return hora_fin + segundos;
	}
}
