/*
 * Drives a crop window laid over a scaled image: dragging from inside moves the window, and
 * dragging from the middle of any side resizes it. Each move rewrites the view's margins and size,
 * clamps them to imageSize by imageHeight and refreshes the view with the same region cut from
 * scaledBitmap, so the margins double as bitmap pixel coordinates. Touch-down stores offsets and
 * the grip mode in the shared ImageCropPopup state. Touch-up stores the final left, top and size
 * there, and ImageSelectClickListener later passes them to the game launch. cropBackground copies
 * the view's layout after every event.
 */
package app.puzzle;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CropTouchListener implements View.OnTouchListener {
    /**
     * Shared with the popup's other listeners; this class reads screen and image sizes,
     * mainLayout, scaledBitmap and cropBackground from it and writes the drag fields.
     */
    private final ImageCropPopup state;

    public CropTouchListener(ImageCropPopup state) {
        this.state = state;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Resizing stops at 30 percent of the screen width; a 720-pixel screen gives 216.
        int minSize = state.screenWidth * 30 / 100;
        RelativeLayout.LayoutParams pieceParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:
                // Distances from the touch to the right and bottom edges, made positive; the right
                // and bottom grips add them to the raw touch position to find where the finger
                // puts that edge.
                state.rightOffset = v.getWidth() - event.getX();
                if (state.rightOffset < 0)
                    state.rightOffset *= -1;
                state.bottomOffset = v.getHeight() - event.getY();
                if (state.bottomOffset < 0)
                    state.bottomOffset *= -1;
                // Left and top minus the raw touch position, so raw position plus these offsets
                // gives the view's new left and top as the finger moves.
                state.offsetLeft = v.getLeft() - event.getRawX();
                state.offsetTop = v.getTop() - event.getRawY();
                // Save the touch location relative to the view.
                state.touchDownX = event.getX();
                state.touchDownY = event.getY();
                // Check if the user is resizing the cropping/higlighting window.
                state.cellSize = v.getWidth() / 8;
                // The view is split into an 8 by 8 grid of cellSize; the middle four cells of the
                // top, right, bottom and left bands pick modes 1 to 4. For width 800, cellSize is
                // 100, and a touch at (400, 50) picks mode 1. Corners and the centre set nothing
                // and keep the 0 stored by the last touch-up, so they move the window.
                if (state.touchDownX > (state.cellSize * 2) && state.touchDownY < (state.cellSize * 2) && state.touchDownX < (state.cellSize * 6))
                    state.dragMode = 1;
                else if (state.touchDownX > (state.cellSize * 6) && state.touchDownY > (state.cellSize * 2) && state.touchDownY < (state.cellSize * 6))
                    state.dragMode = 2;
                else if (state.touchDownX > (state.cellSize * 2) && state.touchDownX < (state.cellSize * 6) && state.touchDownY > (state.cellSize * 6))
                    state.dragMode = 3;
                else if (state.touchDownX < (state.cellSize * 2) && state.touchDownY > (state.cellSize * 2) && state.touchDownY < (state.cellSize * 6))
                    state.dragMode = 4;
                break;
            case MotionEvent.ACTION_UP:
                // Saves the final placement that ImageSelectClickListener sends to the game
                // launch, and returns the grip to move mode for the next touch.
                state.pieceTop = pieceParams.topMargin;
                state.pieceLeft = pieceParams.leftMargin;
                state.dragMode = 0;
                state.pieceSize = v.getWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                // Mode 0 moves without resizing. Margins are clamped so the window stays within
                // imageSize by imageHeight, which also keeps the createBitmap region inside
                // scaledBitmap.
                if (state.dragMode == 0) {
                    // Moving whole crop window.
                    pieceParams.leftMargin = (int) (event.getRawX() + state.offsetLeft);
                    pieceParams.topMargin = (int) (event.getRawY() + state.offsetTop);
                    if (pieceParams.topMargin < 0)
                        pieceParams.topMargin = 0;
                    if ((pieceParams.topMargin + pieceParams.height) > state.imageHeight)
                        pieceParams.topMargin = state.imageHeight - pieceParams.height;
                    if (pieceParams.leftMargin < 0)
                        pieceParams.leftMargin = 0;
                    if ((pieceParams.leftMargin + pieceParams.width) > state.imageSize)
                        pieceParams.leftMargin = state.imageSize - pieceParams.width;
                    ((ImageView) v).setImageBitmap(Bitmap.createBitmap(state.scaledBitmap, pieceParams.leftMargin, pieceParams.topMargin, pieceParams.width, pieceParams.height));
                    v.setLayoutParams(pieceParams);
                } else if (state.dragMode == 1) {
                    // Draggin top side of crop window.
                    state.dragDelta = (int) (event.getRawY() + state.offsetTop);
                    // Subtracting the current top leaves how far the finger has moved the top
                    // edge; positive means downward, which shrinks the window.
                    state.dragDelta -= v.getTop();
                    // Width minus delta would fall under the minimum. The step is dropped and the
                    // window snaps to minSize. For example, minSize 324, width 330 and delta 10 give
                    // 324.
                    if (v.getWidth() < (minSize + state.dragDelta)) {
                        state.dragDelta = 0;
                        pieceParams.width = pieceParams.height = minSize;
                    }
                    // Top and left both move by dragDelta while width and height each lose twice
                    // that, so the window changes about its centre and both sides change equally.
                    // Width 500 and delta 10 give margins 10 larger and size 480; delta -10 gives
                    // size 520.
                    pieceParams.topMargin += state.dragDelta;
                    pieceParams.height -= (state.dragDelta * 2);
                    pieceParams.width -= (state.dragDelta * 2);
                    // A window taller than the image is cut back to imageHeight on both sides.
                    if (pieceParams.height > state.imageHeight) {
                        pieceParams.width = pieceParams.height = state.imageHeight;
                    }
                    v.setLayoutParams(pieceParams);
                    // If top reaching image boundary, then lock it in position and start adjusting sides.
                    if (pieceParams.topMargin < 0) {
                        pieceParams.topMargin = 0;
                        if (pieceParams.height >= state.imageHeight) {
                            // A window as tall as the image, pinned at top 0, has no room to
                            // shift, so the left margin is left where it is.
                            state.dragDelta = 0;
                        }
                    } else if ((pieceParams.topMargin + pieceParams.height) > state.imageHeight) {
                        // Past the bottom edge the window slides up; if that takes it to or above
                        // the top, it is pinned at 0 and the sideways shift is dropped.
                        pieceParams.topMargin = state.imageHeight - pieceParams.height;
                        if (pieceParams.topMargin <= 0) {
                            pieceParams.topMargin = 0;
                            state.dragDelta = 0;
                        }
                    }
                    // Applies the same delta to the left margin, then clamps it to the range 0 to
                    // imageSize minus width.
                    pieceParams.leftMargin += state.dragDelta;
                    if (pieceParams.leftMargin < 0)
                        pieceParams.leftMargin = 0;
                    if ((pieceParams.leftMargin + pieceParams.width) > state.imageSize)
                        pieceParams.leftMargin = state.imageSize - pieceParams.width;
                    v.setLayoutParams(pieceParams);
                    ((ImageView) v).setImageBitmap(Bitmap.createBitmap(state.scaledBitmap, pieceParams.leftMargin, pieceParams.topMargin, pieceParams.width, pieceParams.height));
                } else if (state.dragMode == 2) {
                    // Draggin right side of crop window.
                    state.dragDelta = (int) (event.getRawX() + state.rightOffset);
                    // rawX plus rightOffset is where the finger puts the right edge; subtracting
                    // that from mainLayout's left plus margin plus width gives the delta. Moving
                    // the finger 10 pixels inward gives 10 and shrinks the window by 20.
                    state.dragDelta = (state.mainLayout.getLeft() + pieceParams.leftMargin + pieceParams.width) - state.dragDelta;
                    if (v.getWidth() < (minSize + state.dragDelta)) {
                        state.dragDelta = 0;
                        pieceParams.width = pieceParams.height = minSize;
                    }
                    // From here on, this branch resizes and clamps the same way the top-grip
                    // branch does.
                    pieceParams.topMargin += state.dragDelta;
                    pieceParams.width -= (state.dragDelta * 2);
                    pieceParams.height -= (state.dragDelta * 2);
                    if (pieceParams.height > state.imageHeight) {
                        pieceParams.width = pieceParams.height = state.imageHeight;
                    }
                    v.setLayoutParams(pieceParams);
                    // If top reaching image boundary, then lock it in position and start adjusting sides.
                    if (pieceParams.topMargin < 0) {
                        pieceParams.topMargin = 0;
                        if (pieceParams.height >= state.imageHeight) {
                            // Height is at most imageHeight after the cap above, so inside this
                            // test it equals imageHeight and the top margin becomes 0.
                            pieceParams.topMargin = state.imageHeight - pieceParams.height;
                            state.dragDelta = 0;
                        }
                    } else if ((pieceParams.topMargin + pieceParams.height) > state.imageHeight) {
                        pieceParams.topMargin = state.imageHeight - pieceParams.height;
                        if (pieceParams.topMargin <= 0) {
                            pieceParams.topMargin = 0;
                            state.dragDelta = 0;
                        }
                    }
                    pieceParams.leftMargin += state.dragDelta;
                    if (pieceParams.leftMargin < 0)
                        pieceParams.leftMargin = 0;
                    if ((pieceParams.leftMargin + pieceParams.width) > state.imageSize)
                        pieceParams.leftMargin = state.imageSize - pieceParams.width;
                    v.setLayoutParams(pieceParams);
                    ((ImageView) v).setImageBitmap(Bitmap.createBitmap(state.scaledBitmap, pieceParams.leftMargin, pieceParams.topMargin, pieceParams.width, pieceParams.height));
                } else if (state.dragMode == 3) {
                    // Draggin bottom side of crop window.
                    state.dragDelta = (int) (event.getRawY() + state.bottomOffset);
                    // rawY plus bottomOffset is where the finger puts the bottom edge; the delta
                    // is how far that sits above mainLayout's top plus margin plus height, so
                    // dragging up shrinks the window.
                    state.dragDelta = (state.mainLayout.getTop() + pieceParams.topMargin + pieceParams.height) - state.dragDelta;
                    if (v.getWidth() < (minSize + state.dragDelta)) {
                        state.dragDelta = 0;
                        pieceParams.width = pieceParams.height = minSize;
                    }
                    pieceParams.topMargin += state.dragDelta;
                    pieceParams.width -= (state.dragDelta * 2);
                    pieceParams.height -= (state.dragDelta * 2);
                    if (pieceParams.height > state.imageHeight) {
                        pieceParams.width = pieceParams.height = state.imageHeight;
                    }
                    v.setLayoutParams(pieceParams);
                    // If top reaching image boundary, then lock it in position and start adjusting sides.
                    if (pieceParams.topMargin < 0) {
                        pieceParams.topMargin = 0;
                        if (pieceParams.height >= state.imageHeight) {
                            pieceParams.topMargin = state.imageHeight - pieceParams.height;
                            state.dragDelta = 0;
                        }
                    } else if ((pieceParams.topMargin + pieceParams.height) > state.imageHeight) {
                        pieceParams.topMargin = state.imageHeight - pieceParams.height;
                        if (pieceParams.topMargin <= 0) {
                            pieceParams.topMargin = 0;
                            state.dragDelta = 0;
                        }
                    }
                    pieceParams.leftMargin += state.dragDelta;
                    if (pieceParams.leftMargin < 0)
                        pieceParams.leftMargin = 0;
                    if ((pieceParams.leftMargin + pieceParams.width) > state.imageSize)
                        pieceParams.leftMargin = state.imageSize - pieceParams.width;
                    v.setLayoutParams(pieceParams);
                    ((ImageView) v).setImageBitmap(Bitmap.createBitmap(state.scaledBitmap, pieceParams.leftMargin, pieceParams.topMargin, pieceParams.width, pieceParams.height));
                } else if (state.dragMode == 4) {
                    // Draggin left side of crop window.
                    state.dragDelta = (int) (event.getRawX() + state.offsetLeft);
                    // Leaves how far the finger has moved the left edge to the right of its
                    // current position; positive shrinks the window and negative grows it.
                    state.dragDelta -= v.getLeft();
                    if (v.getWidth() < (minSize + state.dragDelta)) {
                        state.dragDelta = 0;
                        pieceParams.width = pieceParams.height = minSize;
                    }
                    pieceParams.topMargin += state.dragDelta;
                    pieceParams.height -= (state.dragDelta * 2);
                    pieceParams.width -= (state.dragDelta * 2);
                    if (pieceParams.height > state.imageHeight) {
                        pieceParams.width = pieceParams.height = state.imageHeight;
                    }
                    v.setLayoutParams(pieceParams);
                    // If top reaching image boundary, then lock it in position and start adjusting sides.
                    if (pieceParams.topMargin < 0) {
                        pieceParams.topMargin = 0;
                        if (pieceParams.height >= state.imageHeight) {
                            state.dragDelta = 0;
                        }
                    } else if ((pieceParams.topMargin + pieceParams.height) > state.imageHeight) {
                        pieceParams.topMargin = state.imageHeight - pieceParams.height;
                        if (pieceParams.topMargin <= 0) {
                            pieceParams.topMargin = 0;
                            state.dragDelta = 0;
                        }
                    }
                    pieceParams.leftMargin += state.dragDelta;
                    if (pieceParams.leftMargin < 0)
                        pieceParams.leftMargin = 0;
                    if ((pieceParams.leftMargin + pieceParams.width) > state.imageSize)
                        pieceParams.leftMargin = state.imageSize - pieceParams.width;
                    v.setLayoutParams(pieceParams);
                    ((ImageView) v).setImageBitmap(Bitmap.createBitmap(state.scaledBitmap, pieceParams.leftMargin, pieceParams.topMargin, pieceParams.width, pieceParams.height));
                }
                break;
        }
        // Runs after every event, down and up included, so cropBackground always takes the crop
        // view's latest layout.
        state.cropBackground.setLayoutParams(v.getLayoutParams());
        // Consuming every event, including the down, keeps the move and up events of the gesture
        // coming to this listener.
        return true;
    }
}
