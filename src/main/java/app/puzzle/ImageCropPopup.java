/*
 * Shows a full-screen popup in which the user picks a square part of a chosen picture, or the
 * whole picture, before a game starts. showCropper scales the bitmap to fit the screen and lays a
 * square crop view over it. A touch listener moves that square or resizes it from the middle of an
 * edge, recutting the preview on every move. The committed crop lives in public fields that
 * ACTION_UP updates and the accept button hands, with the mode, to
 * ImageSelectionActivity.launchGamePlay. Closing without accepting undoes the selection state of
 * the calling Activity.
 */
package app.puzzle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;
import com.app.romxjigsawgalaxy.R;

import java.io.File;

public class ImageCropPopup {
	public Context context;
	public Bitmap scaledBitmap;
	/**
	 * Width of one cell of the 8 by 8 grid laid over the crop square on touch-down; the grid
	 * decides which edge, if any, is being resized.
	 */
	public int cellSize = 0;
	/**
	 * Set on touch-down: offsetLeft and offsetTop turn raw screen coordinates back into the view's
	 * left and top, and rightOffset and bottomOffset are the finger's distances to the right and
	 * bottom edges.
	 */
	public float offsetLeft, offsetTop, rightOffset, bottomOffset, touchDownX,
			touchDownY;
	/**
	 * dragMode 0 moves the square and 1 to 4 resize from top, right, bottom and left; mode is -4
	 * for a crop and -3 for the whole picture; pieceLeft, pieceTop and pieceSize hold the last
	 * committed crop in scaled-image pixels; confirmed becomes 1 only on accept.
	 */
	public int dragMode, dragDelta, mode, imageSize, imageHeight,
			screenWidth, screenHeight, pieceTop, pieceLeft, pieceSize, confirmed;
	public ImageView cropImage, cropBackground;
	public RelativeLayout mainLayout;

	public ImageCropPopup(Context context) {
		this.context = context;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	public void showCropper(final Bitmap bitmap) {
		// Obtain inflater and inflate adjust dialog layout
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.gallery_image_crop, null);
		final PopupWindow cropWindow = new PopupWindow(layout,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cropWindow.setWidth(screenWidth);
		cropWindow.setHeight(screenHeight);
		// Fit to 92% of screen width keeping the aspect ratio, and if that is taller than 90% of
		// screen height fit the height instead. On 1080x1920 a 1000x1500 picture gives 993x1489,
		// while a 500x2000 one first gives 993x3972 and so becomes 432x1728.
		imageSize = screenWidth * 92 / 100;
		imageHeight = bitmap.getHeight() * imageSize / bitmap.getWidth();
		if (imageHeight > (screenHeight * 90 / 100)) {
			imageHeight = screenHeight * 90 / 100;
			imageSize = imageHeight * bitmap.getWidth() / bitmap.getHeight();
		}
		cropImage = (ImageView) layout.findViewById(R.id.imgTransfarant2);
		final ImageView hideImage = (ImageView) layout
				.findViewById(R.id.im_hv);
		final ImageView telonNegro = (ImageView) layout
				.findViewById(R.id.telonNegro);
		RelativeLayout layout_cuadrado = (RelativeLayout) layout
				.findViewById(R.id.layout_cuadrado);
		int squarePadding = ScreenUtils.getScreenLayoutClass(context);
		layout_cuadrado.setPadding(squarePadding, squarePadding, squarePadding, squarePadding);
		cropBackground = (ImageView) layout
				.findViewById(R.id.imgTransfarant1);
		// Starts in crop mode (-4), so the whole-picture square stays hidden until the toggle
		// button is pressed.
		layout_cuadrado.setVisibility(View.GONE);
		mainLayout = (RelativeLayout) layout.findViewById(R.id.layMain);
		mode = -4;
		// This first copy squeezes the whole picture into a square for the whole-picture view; the
		// field is then reassigned to the aspect-correct copy, which is the one crops are cut from
		// and that is recycled on dismiss.
		scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageSize, imageSize,
				true);
		RelativeLayout.LayoutParams squareParams = new RelativeLayout.LayoutParams(
				imageSize, imageSize);
		squareParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		squareParams.topMargin = screenHeight * 5 / 100;
		layout_cuadrado.setLayoutParams(squareParams);
		final ImageView cuadrado = (ImageView) layout
				.findViewById(R.id.im_cuadrado);
		cuadrado.setImageBitmap(scaledBitmap);
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
				imageSize, imageHeight);
		mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		mainParams.topMargin = screenHeight * 5 / 100; 
		mainLayout.setLayoutParams(mainParams);
		hideImage.setLayoutParams(new RelativeLayout.LayoutParams(imageSize,
				imageHeight));
		scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageSize, imageHeight,
				true);
		hideImage.setImageBitmap(scaledBitmap);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				imageSize, imageSize);
		// The first square spans the full width and is centred vertically; for 993x1489 its top
		// margin is (1489-993)/2 = 248.
		params.topMargin = (imageHeight - imageSize) / 2;
		pieceTop = params.topMargin;
		// cropImage and cropBackground share this one LayoutParams object, so edits made through
		// either view move both.
		cropImage.setLayoutParams(params);
		cropImage.setImageBitmap(Bitmap.createBitmap(scaledBitmap, 0,
				params.topMargin, imageSize, imageSize));
		ScreenUtils screenUtils = new ScreenUtils();
		cropBackground.setBackgroundResource(screenUtils.getBackgroundDrawableId(context,4));
		cropBackground.setLayoutParams(params);
		telonNegro.setLayoutParams(new RelativeLayout.LayoutParams(imageSize,
				imageHeight));
		// These defaults are what accept passes if the square is never touched: the centred
		// full-width crop.
		pieceLeft = 0;
		pieceSize = imageSize;
		cropImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Smallest allowed side, 30% of screen width, e.g. 324 px on a 1080 px wide
				// screen.
				final int MIN_SIZE = screenWidth * 30 / 100;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
						.getLayoutParams();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					rightOffset = view.getWidth() - event.getX();
					if (rightOffset < 0)
						rightOffset *= -1;
					bottomOffset = view.getHeight() - event.getY();
					if (bottomOffset < 0)
						bottomOffset *= -1;

					offsetLeft = view.getLeft() - event.getRawX();
					offsetTop = view.getTop() - event.getRawY();

					touchDownX = event.getX();
					touchDownY = event.getY();
					cellSize = view.getWidth() / 8;

					// Touches in the middle four cells along an edge, two cells deep, resize from
					// that edge; centre and corner touches leave dragMode at 0, so they move the
					// square. With a 600 px square the cells are 75 px, and a touch at (300, 40)
					// picks the top edge.
					if (touchDownX > cellSize * 2 && touchDownY < cellSize * 2
							&& touchDownX < cellSize * 6) {
						// Activo zona superior
						dragMode = 1;
					} else if (touchDownX > cellSize * 6
							&& touchDownY > cellSize * 2
							&& touchDownY < cellSize * 6) {
						// Activo zona derecha
						dragMode = 2;
						break;
					} else if (touchDownX > cellSize * 2
							&& touchDownX < cellSize * 6
							&& touchDownY > cellSize * 6) {
						// Activo zona inferior
						dragMode = 3;
					} else if (touchDownX < cellSize * 2
							&& touchDownY > cellSize * 2
							&& touchDownY < cellSize * 6) {
						// Activo zona izquierda
						dragMode = 4;
					}
					break;
				case MotionEvent.ACTION_UP:
					// Commits the square's final place and size, read back from the view, for the
					// accept button.
					pieceTop = cropImage.getTop();
					pieceLeft = cropImage.getLeft();
					dragMode = 0;
					pieceSize = cropImage.getWidth();
					break;
				case MotionEvent.ACTION_MOVE:
					if (dragMode == 0) {
						// The square follows the finger and is then clamped to lie wholly inside
						// the imageSize by imageHeight picture.
						params.leftMargin = (int) (event.getRawX() + offsetLeft);
						params.topMargin = (int) (event.getRawY() + offsetTop);
						if (params.topMargin < 0)
							params.topMargin = 0;
						if ((params.topMargin + view.getHeight()) > imageHeight)
							params.topMargin = imageHeight - view.getHeight();
						if (params.leftMargin < 0)
							params.leftMargin = 0;
						if ((params.leftMargin + view.getWidth()) > imageSize)
							params.leftMargin = imageSize - view.getWidth();
					} else if (dragMode == 1) {
						// Delta is how far the finger has pushed the top edge down; the square
						// loses delta on every side, keeping its centre. A 600 px square at (100,
						// 200) with delta 20 becomes 560 px at (120, 220).
						dragDelta = (int) (event.getRawY() + offsetTop);

						dragDelta -= view.getTop();

						// A shrink that would go below MIN_SIZE snaps the square to MIN_SIZE and
						// cancels this move's shift.
						if (view.getWidth() < (MIN_SIZE + dragDelta)) {
							dragDelta = 0;
							params.height = MIN_SIZE;
							params.width = MIN_SIZE;
						}
						params.leftMargin += dragDelta;
						params.height -= dragDelta * 2;
						params.width -= dragDelta * 2;

						if (params.width > imageSize) {
							params.width = imageSize;
							params.height = imageSize;
						}

						view.setLayoutParams(params);

						// Pull the square back inside horizontally; once it is as wide as the
						// picture, the vertical shift is cancelled too.
						if (params.leftMargin < 0) {
							params.leftMargin = 0;
							if ((params.leftMargin + params.width) >= imageSize) {
								dragDelta = 0;
							}
						} else if ((params.leftMargin + params.width) > imageSize) {
							params.leftMargin = imageSize - params.width;
							if (params.leftMargin <= 0) {
								params.leftMargin = 0;
								dragDelta = 0;
							}
						}
						// The same shift moves the top, and the vertical clamp keeps the rectangle
						// inside scaledBitmap, which createBitmap below requires.
						params.topMargin += dragDelta;
						if (params.topMargin < 0)
							params.topMargin = 0;
						if ((params.topMargin + params.height) > imageHeight)
							params.topMargin = imageHeight - params.height;
					} else if (dragMode == 2) {
						// rawX plus rightOffset is where the finger puts the right edge; delta is
						// the current right edge, offset by mainLayout's left, minus that, so
						// dragging inward is positive and shrinks the square about its centre.
						dragDelta = (int) (event.getRawX() + rightOffset);
						dragDelta = params.leftMargin + params.width
								+ mainLayout.getLeft() - dragDelta;
						if (view.getWidth() < (MIN_SIZE + dragDelta)) {
							dragDelta = 0;
							params.height = MIN_SIZE;
							params.width = MIN_SIZE;
						}
						params.leftMargin += dragDelta;
						params.width -= dragDelta * 2;
						params.height -= dragDelta * 2;

						if (params.width > imageSize) {
							params.height = imageSize;
							params.width = imageSize;
						}

						view.setLayoutParams(params);
						if (params.leftMargin < 0) {
							params.leftMargin = 0;
							if ((params.leftMargin + params.width) >= imageSize) {
								params.leftMargin = imageSize - params.width;
								dragDelta = 0;
							}
						} else if ((params.leftMargin + params.width) > imageSize) {
							params.leftMargin = imageSize - params.width;
							if (params.leftMargin <= 0) {
								params.leftMargin = 0;
								dragDelta = 0;
							}
						}

						params.topMargin += dragDelta;
						if (params.topMargin < 0)
							params.topMargin = 0;
						if ((params.topMargin + params.height) > imageHeight)
							params.topMargin = imageHeight - params.height;
					} else if (dragMode == 3) {
						// Same as the right edge, on the vertical axis with bottomOffset and
						// mainLayout's top.
						dragDelta = (int) (event.getRawY() + bottomOffset);
						dragDelta = params.topMargin + params.height
								+ mainLayout.getTop() - dragDelta;

						if (view.getWidth() < (MIN_SIZE + dragDelta)) {
							dragDelta = 0;
							params.height = MIN_SIZE;
							params.width = MIN_SIZE;
						}
						params.leftMargin += dragDelta;
						params.width -= dragDelta * 2;
						params.height -= dragDelta * 2;

						if (params.width > imageSize) {
							params.width = imageSize;
							params.height = imageSize;
						}

						view.setLayoutParams(params);

						if (params.leftMargin < 0) {
							params.leftMargin = 0;
							if ((params.leftMargin + params.width) >= imageSize) {
								params.leftMargin = imageSize - params.width;
								dragDelta = 0;
							}
						} else if ((params.leftMargin + params.width) > imageSize) {
							params.leftMargin = imageSize - params.width;
							if (params.leftMargin <= 0) {
								params.leftMargin = 0;
								dragDelta = 0;
							}
						}

						params.topMargin += dragDelta;
						if (params.topMargin < 0)
							params.topMargin = 0;
						if ((params.topMargin + params.height) > imageHeight)
							params.topMargin = imageHeight - params.height;
					} else if (dragMode == 4) {
						// Like the top case, delta is how far the finger has pushed the left edge
						// to the right.
						dragDelta = (int) (event.getRawX() + offsetLeft);
						dragDelta -= view.getLeft();
						if (view.getWidth() < (MIN_SIZE + dragDelta)) {
							dragDelta = 0;
							params.height = MIN_SIZE;
							params.width = MIN_SIZE;
						}
						params.leftMargin += dragDelta;
						params.height -= dragDelta * 2;
						params.width -= dragDelta * 2;

						if (params.width > imageSize) {
							params.width = imageSize;
							params.height = imageSize;
						}

						view.setLayoutParams(params);
						if (params.leftMargin < 0) {
							params.leftMargin = 0;
							if ((params.leftMargin + params.width) >= imageSize) {
								dragDelta = 0;
							}
						} else if ((params.leftMargin + params.width) > imageSize) {
							params.leftMargin = imageSize - params.width;
							if (params.leftMargin <= 0) {
								params.leftMargin = 0;
								dragDelta = 0;
							}
						}

						params.topMargin += dragDelta;
						if (params.topMargin < 0)
							params.topMargin = 0;
						if ((params.topMargin + params.height) > imageHeight)
							params.topMargin = imageHeight - params.height;
					} else
						break;
					// Both views take the new rectangle and the preview is recut from the
					// aspect-correct bitmap at that rectangle.
					view.setLayoutParams(params);
					cropBackground.setLayoutParams(params);
					cropImage.setImageBitmap(Bitmap.createBitmap(scaledBitmap,
							params.leftMargin, params.topMargin, params.width,
							params.height));
				}
				return true;
			}
		});
		// A stored sound setting of 0 turns off click sounds on the three buttons; a missing
		// setting reads as 1.
		int sonido = context.getSharedPreferences(
				"MisPreferencias", Context.MODE_PRIVATE).getInt(
				"num_sonido", 1);
		final Button toggleButton = (Button) layout.findViewById(R.id.button2);
		final Button darkButton = (Button) layout
				.findViewById(R.id.oscuro);

		darkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each mode button disables itself and enables the other, so only the other choice
				// can be pressed.
				mode = -4;
				layout_cuadrado.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				darkButton.setEnabled(false);
				toggleButton.setEnabled(true);
			}
		});

		toggleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mode = -3;
				mainLayout.setVisibility(View.GONE);
				layout_cuadrado.setVisibility(View.VISIBLE);
				toggleButton.setEnabled(false);
				darkButton.setEnabled(true);
			}
		});

		Button acceptButton = (Button) layout.findViewById(R.id.button3);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before dismiss so that the dismiss listener skips the cancel cleanup.
				confirmed = 1;
				cropWindow.dismiss();
				ImageSelectionActivity.launchGamePlay(context, mode, pieceLeft, pieceTop, imageSize,
						imageHeight, pieceSize);
			}
		});

		if (sonido == 0) {
			darkButton.setSoundEffectsEnabled(false);
			toggleButton.setSoundEffectsEnabled(false);
			acceptButton.setSoundEffectsEnabled(false);
		}
		// With a background, outside-touchable and focusable set, a tap outside or the back key
		// dismisses the popup and runs the listener below.
		cropWindow.setBackgroundDrawable(new BitmapDrawable());
		cropWindow.setOutsideTouchable(true);
		cropWindow.setFocusable(true);
		cropWindow.showAtLocation(layout, Gravity.CENTER_HORIZONTAL, 0, 0);
		// When user dismisses the adjuster context menu
		cropWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				if (scaledBitmap != null) {
					scaledBitmap.recycle();
					scaledBitmap = null;
				}
				// Cancelled: hide the progress bar, delete the temporary picture file and show the
				// selection containers again; the casts need the context to be an Activity.
				if (confirmed==0) {
					((Activity) context).findViewById(R.id.layProgressBar)
							.setVisibility(View.GONE);
					File newFile = new File(Environment
							.getExternalStorageDirectory() + "/ajpk-tmp/tmp.smg");
					if (newFile.exists())
						newFile.delete();
					((Activity) context).findViewById(R.id.contenedor_selec2)
							.setVisibility(View.VISIBLE);
					((Activity) context).findViewById(R.id.contenedor_selec1)
							.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
}
