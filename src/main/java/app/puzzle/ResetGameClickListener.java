/*
 * Restarts the puzzle from the finish screen. It sets orderSetting to 2, closes the finish popup
 * and this popup, and rescales the last preview picture into both static bitmaps. It then launches
 * a new GamePlayActivity and finishes the current activity.
 */
package app.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.GamePlayActivity;

public class ResetGameClickListener implements View.OnClickListener {
    public final PopupManager game;
    public final PopupWindow popup;
    public final Context context;

    public ResetGameClickListener(PopupManager game, PopupWindow popup, Context context) {
        this.game = game;
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        game.orderSetting = 2;
        game.finishPopup.dismiss();
        popup.dismiss();
        // The finished game's picture is kept before the statics are cleared, and the new game
        // starts with it in place of this screen.
        Bitmap picture = GamePlayActivity.previewBitmap;
        GamePlayActivity.sourceBitmap = null;
        GamePlayActivity.previewBitmap = null;
        // Each static gets its own 250x250 bitmap scaled from the same kept picture.
        GamePlayActivity.sourceBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);
        GamePlayActivity.previewBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);
        // The new game is started with estilo -2 and para_cargar 0.
        Intent intent = new Intent(context, GamePlayActivity.class);
        intent.putExtra("estilo", -2);
        intent.putExtra("para_cargar", 0);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
