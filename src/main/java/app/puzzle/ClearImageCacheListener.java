/*
 * Dialog button handler that discards what is stored for one image: it deletes the image's file
 * from the ajpk-tmp folder on external storage, removes that image's per-size entries from the
 * fotos_media preferences, then empties the local photo container and has the activity rebuild it.
 */
package app.puzzle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.LinearLayout;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;
import com.app.romxjigsawgalaxy.R;

import java.io.File;

public class ClearImageCacheListener
  implements DialogInterface.OnClickListener
{
  public final ImageSelectionActivity activity;
  public final String imageName;

  public ClearImageCacheListener(ImageSelectionActivity activity, String imageName)
  {
    this.activity = activity;
    this.imageName = imageName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // File.delete returns false instead of throwing when the file is absent, and the result is not
    // checked, so the clear still proceeds.
    new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ajpk-tmp/" + this.imageName).delete();

    SharedPreferences mediaPrefs = this.activity.getSharedPreferences("fotos_media", Context.MODE_PRIVATE);
    // The suffixes 16 through 256 are the same piece counts PieceSizeListener can pick, so each
    // key belongs to one puzzle size of this image.
    if (mediaPrefs.contains(this.imageName + "_16"))
      mediaPrefs.edit().remove(this.imageName + "_16").commit();
    if (mediaPrefs.contains(this.imageName + "_36"))
      mediaPrefs.edit().remove(this.imageName + "_36").commit();
    if (mediaPrefs.contains(this.imageName + "_64"))
      mediaPrefs.edit().remove(this.imageName + "_64").commit();
    if (mediaPrefs.contains(this.imageName + "_100"))
      mediaPrefs.edit().remove(this.imageName + "_100").commit();
    if (mediaPrefs.contains(this.imageName + "_144"))
      mediaPrefs.edit().remove(this.imageName + "_144").commit();
    if (mediaPrefs.contains(this.imageName + "_196"))
      mediaPrefs.edit().remove(this.imageName + "_196").commit();
    if (mediaPrefs.contains(this.imageName + "_256")) {
      mediaPrefs.edit().remove(this.imageName + "_256").commit();
    }

    LinearLayout localContainer = (LinearLayout) this.activity.findViewById(R.id.contenedor_selec2);
    localContainer.removeAllViews();
    this.activity.populateLocalPhotos();
  }
}
