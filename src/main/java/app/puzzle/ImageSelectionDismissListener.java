package app.puzzle;

import android.content.Context;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;

/**
 * Listener de cierre del popup de configuración. Compara el número de piezas
 * elegido con el anterior; si cambió, refresca las imágenes e informa al
 * PopupManager para que persista la preferencia.
 */
public class ImageSelectionDismissListener implements PopupWindow.OnDismissListener {
    public final ImageSelectionActivity activity;
    public final PopupManager popupManager;
    public final Context context;

    public ImageSelectionDismissListener(PopupManager popupManager, ImageSelectionActivity activity, Context context) {
        this.popupManager = popupManager;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        // The refresh runs only when the count changed, so closing the popup without moving the
        // bar leaves the gallery as it was.
        if (popupManager.lastPieceCount != popupManager.pieceCount) {
            activity.pieceCount = popupManager.pieceCount;
            // sortMode 0 reloads the local photos; any other value rebuilds the right gallery.
            if (popupManager.sortMode == 0) {
                activity.populateLocalPhotos();
            } else {
                activity.setupRightGallery();
            }

            // Se guarda la cantidad de fichas seleccionadas
            popupManager.savePreference(context, "num_piezas", popupManager.pieceCount);

            // Updated last, so a later dismiss with no change does nothing.
            popupManager.lastPieceCount = popupManager.pieceCount;
        }
    }
}
