/*
 * Builds a full-screen popup with five style thumbnails and seven text rows, then fills the rows
 * with the saved counts and best times for the selected style. show() creates the views and stores
 * them in the public arrays, and updateBestTimes() writes into timeTexts, so show() must run
 * first. Clicking a different thumbnail moves the highlight, flips that image, slides the text
 * rows out and back in, and reloads the rows for the new style. Times are read from the GameTimer
 * table and formatted by getTimeText().
 */
package app.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.MathStringUtils;

import com.app.romxjigsawgalaxy.R;

import java.util.ArrayList;

/**
 * Popup window for picking a puzzle style and showing its best times.
 */
public class StylePickerPopup {
	/**
	 * Index 0 to 4 of the highlighted thumbnail; it matches the view ids given to the thumbnail
	 * frames, so click handlers compare it with v.getId().
	 */
	public int selectedStyle;
	public ImageView[] styleImages;
	/**
	 * Seven rows, one per piece count from 16 to 256; created in show() and filled by
	 * updateBestTimes().
	 */
	public TextView[] timeTexts;

	public void show(int initialStyle, final Context context) {
		int pWidth = context.getResources().getDisplayMetrics().widthPixels;
		SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		final int pHeight = context.getResources().getDisplayMetrics().heightPixels;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.create_function_popup,
				null);

		final PopupWindow popup = new PopupWindow(layout,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setWidth(pWidth);
		popup.setHeight(pHeight);
		popup.setAnimationStyle(R.style.animationName);

		RelativeLayout contLBotones = (RelativeLayout) layout
				.findViewById(R.id.contenedorLBotones);
		// The thumbnail column takes 36% of the screen width, and each text row gets the remaining
		// width.
		RelativeLayout.LayoutParams contLBotonesParams = new RelativeLayout.LayoutParams(
				pWidth * 36 / 100, ViewGroup.LayoutParams.MATCH_PARENT);
		contLBotones.setLayoutParams(contLBotonesParams);
		contLBotones.setPadding(0, 0, 0, pHeight * 2 / 100);

		Button closeButton = (Button) layout.findViewById(R.id.cerrar);
		LinearLayout lBotones = (LinearLayout) layout
				.findViewById(R.id.lBotones);
		final LinearLayout lTextos = (LinearLayout) layout
				.findViewById(R.id.layoutTextos);

		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
				pHeight * 7 / 100, pHeight * 7 / 100);
		closeButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		closeButton.setLayoutParams(closeButtonParams);

		// A stored value of 0 turns off click sounds on the thumbnails; the close button is silent
		// either way.
		int numSound = prefs.getInt("num_sonido", 1);
		closeButton.setSoundEffectsEnabled(false);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popup.dismiss();
			}
		});

		timeTexts = new TextView[7];
		styleImages = new ImageView[5];

		selectedStyle = initialStyle;

		FrameLayout[] frameTexts = new FrameLayout[7];
		// Text size steps up on large and extra-large screens; each row is 12% of the screen
		// height, so the seven rows take 84%.
		for (int i = 0; i < 7; i++) {
			frameTexts[i] = new FrameLayout(context);

			timeTexts[i] = new TextView(context);
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				timeTexts[i].setTextSize(28);
			} else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				timeTexts[i].setTextSize(34);
			} else {
				timeTexts[i].setTextSize(16);
			}

			timeTexts[i].setTextColor(Color.WHITE);
			timeTexts[i].setGravity(Gravity.CENTER_VERTICAL);
			timeTexts[i].setPadding(pWidth * 10 / 100, 0, 0, 0);
			frameTexts[i].addView(timeTexts[i]);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					pWidth - contLBotonesParams.width, pHeight * 12 / 100);
			lTextos.addView(frameTexts[i], lp);
		}

		final FrameLayout[] sImages = new FrameLayout[5];
		// One shared outline drawable marks whichever thumbnail is selected, and click handlers
		// move it between frames.
		final GradientDrawable cuadrado = new GradientDrawable();
		cuadrado.setStroke(ScreenUtils.getGridSize(context, 1), 0xffffcc00);
		cuadrado.setColor(Color.TRANSPARENT);

		for (int i = 0; i < 5; i++) {
			RelativeLayout.LayoutParams fsImages = new RelativeLayout.LayoutParams(
					pHeight * 15 / 100, pHeight * 15 / 100);
			fsImages.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			sImages[i] = new FrameLayout(context);
			// The id equals the loop index, so a handler can map a clicked frame back to its slot
			// in sImages and styleImages.
			sImages[i].setId(i);

			if (numSound == 0)
				sImages[i].setSoundEffectsEnabled(false);
			lBotones.addView(sImages[i], fsImages);
			styleImages[i] = new ImageView(context);
			styleImages[i].setPadding(pWidth * 3 / 100, pWidth * 3 / 100, pWidth * 3 / 100, pWidth * 3 / 100);
			sImages[i].addView(styleImages[i]);
			styleImages[i].setId(i);

			if (i == selectedStyle) {
				sImages[selectedStyle].setBackgroundDrawable(cuadrado);
			}
			sImages[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicking the thumbnail that is already selected does nothing, so no
					// animation or reload runs.
					if (selectedStyle != v.getId()) {
						selectedStyle = v.getId();
						// The clicked frame gets the outline and the other four frames are cleared
						// to transparent.
						for (int j = 0; j < 5; j++) {
							if (j == v.getId())
								v.setBackgroundDrawable(cuadrado);
							else
								sImages[j].setBackgroundColor(Color.TRANSPARENT);
						}

						Animation rotarImagen = new FlipAnimation(0, -90,
								styleImages[v.getId()].getWidth() / 2.0f,
								styleImages[v.getId()].getHeight() / 2.0f);
						rotarImagen.setDuration(400);
						rotarImagen.setFillAfter(true);
						rotarImagen.setInterpolator(new AccelerateInterpolator());
						rotarImagen
								.setAnimationListener(new ImageSwapAnimationListener(
										true, styleImages[v.getId()],
										styleImages[v.getId()], 0));
						styleImages[v.getId()].startAnimation(rotarImagen);

						// The rows slide down by a full screen height over 500 ms, and a task
						// posted for 500 ms later slides them from one screen height above back
						// into place, so they seem to drop out and return from the top.
						TranslateAnimation bajarTextos = new TranslateAnimation(
								0, 0, 0, pHeight);
						bajarTextos.setDuration(500);
						bajarTextos.setFillAfter(true);
						lTextos.startAnimation(bajarTextos);

						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								TranslateAnimation subirTextos = new TranslateAnimation(
										0, 0, -pHeight, 0);
								subirTextos.setDuration(500);
								subirTextos.setFillAfter(true);
								lTextos.startAnimation(subirTextos);
								subirTextos
										.setAnimationListener(new EmptyAnimationListener());
							}

							public class EmptyAnimationListener implements
									Animation.AnimationListener {
								@Override
								public void onAnimationEnd(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationStart(Animation animation) {
								}
							}
						}, 500);
						// This runs at once but posts its text change 300 ms later, so the new
						// text appears while the rows are still sliding out.
						updateBestTimes(v.getId(), context);
					}
				}
			});
		}
		styleImages[0].setImageResource(R.drawable.estilo_0);
		styleImages[1].setImageResource(R.drawable.estilo_1);
		styleImages[2].setImageResource(R.drawable.estilo_2);
		styleImages[3].setImageResource(R.drawable.estilo_3);
		styleImages[4].setImageResource(R.drawable.estilo_4);

		// The content view has to be focusable for the key listener below to receive Back and Menu
		// presses.
		popup.getContentView().setFocusableInTouchMode(true);
		popup.setFocusable(true);

		popup.showAtLocation(layout, Gravity.CENTER_HORIZONTAL, 0, 0);
		// Fills the rows for the starting style once the popup is on screen.
		updateBestTimes(selectedStyle, context);

		popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the first key-down of Back or Menu closes the popup and consumes the event;
				// every other key event is passed on.
				if (((keyCode == KeyEvent.KEYCODE_MENU)
						&& (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
						|| ((keyCode == KeyEvent.KEYCODE_BACK)
								&& (event.getRepeatCount() == 0) && (event
								.getAction() == KeyEvent.ACTION_DOWN))) {
					popup.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Reads the GameTimer row whose name is built from "estilo_" and the style index into a flat
	 * list, then sets the seven rows 300 ms later through a Handler on the calling thread's
	 * looper.
	 */
	public void updateBestTimes(int selectedStyle, final Context context) {
		final ArrayList<Integer> times = new ArrayList<Integer>();
		GameDatabaseHelper gdbhelper = new GameDatabaseHelper(context,
				"DBPuntuacion", null, 1);

		SQLiteDatabase db = gdbhelper.getWritableDatabase();

		if (db != null) {
			Cursor c = db
					.query("GameTimer", new String[] {}, "nombre=?",
							new String[] { MathStringUtils.concatWithInt("estilo_", selectedStyle) },
							null, null, null);

			// With no matching row, sixteen zeros are added so the display loop's indices 0 to 13
			// still exist, giving counts of 0 and times of 00:00.
			if (c.getCount() == 0) {
				for (int m = 0; m < 16; m++) {
					times.add(0);
				}
			}

			if (c.moveToFirst()) {
				do {
					// Columns 1 to 7 become entries 0 to 6, shown as best times, and columns 8 to
					// 14 become entries 7 to 13, shown after each piece-count label.
					times.add(c.getInt(1));
					times.add(c.getInt(2));
					times.add(c.getInt(3));
					times.add(c.getInt(4));
					times.add(c.getInt(5));
					times.add(c.getInt(6));
					times.add(c.getInt(7));
					times.add(c.getInt(8));
					times.add(c.getInt(9));
					times.add(c.getInt(10));
					times.add(c.getInt(11));
					times.add(c.getInt(12));
					times.add(c.getInt(13));
					times.add(c.getInt(14));
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		}
		final String fichas = context.getResources().getString(R.string.fichas);
		final String[] chips = new String[] {
				MathStringUtils.concatTwo("16 ", fichas), 
				MathStringUtils.concatTwo("36 ", fichas),
				MathStringUtils.concatTwo("64 ", fichas),
				MathStringUtils.concatTwo("100 ", fichas),
				MathStringUtils.concatTwo("144 ", fichas),
				MathStringUtils.concatTwo("196 ", fichas),
				MathStringUtils.concatTwo("256 ", fichas) };

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Row i puts the label for its piece total with entry i+7 on the first line and
				// entry i, formatted as a time, on the second.
				for (int i = 0; i < 7; i++) {
					timeTexts[i].setText(chips[i] + ": " + times.get(i + 7)
							+ System.getProperty("line.separator")
							+ context.getResources().getString(R.string.mejor_tiempo) + ": " + getTimeText(times.get(i)));
				}
			}
		}, 300);

	}

	/**
	 * Splits seconds into minutes and seconds, adding hours only from 60 minutes up: 125 gives 2
	 * and 5, so "02:05".
	 */
	String getTimeText(int totalSeconds) {
		String hora_fin, minutos_fin, segundos_fin;
		int minutos;
		int segundos = totalSeconds;
		minutos = (int) (segundos / 60f);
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
			// At an hour or more the hour is unpadded and minutes are padded again after the
			// remainder: 3725 seconds is 62 minutes, then 1 hour 2 minutes, so "1:02:05".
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
