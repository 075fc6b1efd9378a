/*
 * Starts a new game from the slice settings popup. It closes the popup, puts 250x250 scaled copies
 * of the chosen picture into GamePlayActivity's static source and preview fields, launches
 * GamePlayActivity and finishes the activity that showed the popup.
 */
package app.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.app.romxjigsawgalaxy.SelectDifficulty;

public class StartGameClickListener implements View.OnClickListener {
    public final SliceSettingsPopup owner;

    public StartGameClickListener(SliceSettingsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.popupWindow = null;
        // Over a finished game (its Reset) the new game plays that game's picture.
        Bitmap picture = SliceSettingsPopup.appContext instanceof GamePlayActivity ? GamePlayActivity.previewBitmap : SelectDifficulty.previewBitmap;
        // The picture is already held in a local variable, so clearing these fields does not lose
        // it, even when it came from GamePlayActivity.previewBitmap.
        GamePlayActivity.sourceBitmap = null;
        GamePlayActivity.previewBitmap = null;
        GamePlayActivity.sourceBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);
        GamePlayActivity.previewBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);
        Intent intent = new Intent(SliceSettingsPopup.appContext, GamePlayActivity.class);
        intent.putExtra("estilo", -2);
        intent.putExtra("para_cargar", 0);
        // appContext must be an Activity, because the cast that follows startActivity throws
        // ClassCastException otherwise.
        SliceSettingsPopup.appContext.startActivity(intent);
        ((Activity) SliceSettingsPopup.appContext).finish();
    }
}
