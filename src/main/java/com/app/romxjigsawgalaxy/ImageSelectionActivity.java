/*
 * Lets the user choose a puzzle picture in three ways. A left list offers nine category names, a
 * right two-column grid offers twelve bundled drawables of the current category, and a tile opens
 * a device photo picker. onCreate sizes the views as percentages of the screen, reads the
 * "MisPreferencias" settings (position, piece count, sound, colours) and ends by calling
 * setupRightGallery. The picker tile hides both containers and starts the picker with request code
 * 233. onActivityResult shows the containers again, decodes and EXIF-rotates the file, and routes
 * it to a crop popup. The static fields selectedImagePath and remoteBitmap carry the chosen image
 * to launchGamePlay and DownloadImageTask.
 */
package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapter;
import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.smarteist.autoimageslider.SliderView;

import droidninja.filepicker.FilePickerActivity;

import app.puzzle.ImageCropPopup;
import app.puzzle.CropTouchListener;
import app.puzzle.ShowLayoutClickListener;
import app.puzzle.HideLayoutClickListener;
import app.puzzle.ImageSelectClickListener;
import app.puzzle.DismissCleanupListener;
import app.puzzle.PopupManager;
import app.puzzle.MenuClickListener;
import app.puzzle.ScreenUtils;
import app.puzzle.IndexClickListener;
import app.puzzle.ThumbnailAdapter;
import app.puzzle.IndexKeyListener;
import app.puzzle.ImageSelectedCallback;
import app.puzzle.ImageItem;
import app.puzzle.EmptyDialogClickListener;
import app.puzzle.ClearImageCacheListener;
import app.puzzle.model.PuzzleItem2;
import app.util.MathStringUtils;

import droidninja.filepicker.PickerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import f.t.g0.AppUtils;

public class ImageSelectionActivity extends Activity {
    /**
     * Set in onActivityResult to the first picked path. It is static so the static launchGamePlay
     * can read it, which means launchGamePlay sees whichever path was picked last.
     */
    public static String selectedImagePath;
    /**
     * Written by DownloadImageTask on its worker thread with the full decoded picture. The
     * 250-pixel copies for the game are scaled from it.
     */
    public static Bitmap remoteBitmap;
    /**
     * Decided in onCreate from the "num_color_fondo" and "posicion_color" preferences; each of the
     * three colour branches there sets it.
     */
    public int menuBackgroundColor;
    /**
     * Comes from the "valor_scroll" extra. When it is 1, populateLocalPhotos scrolls scrollView2
     * to the saved "posicion_frame" offset and then resets it to 0, so the restore happens once.
     */
    public int scrollRestoreFlag;
    /**
     * Set to 60% of the screen width in onCreate, for example 648 on a 1080-pixel screen. It must
     * be set before populateLocalPhotos, which sizes every tile and scaled photo with it.
     */
    public int squareSize;
    public SharedPreferences prefs;
    /**
     * Built by DownloadImageTask on its worker thread and read by the runnable it posts to the UI
     * thread.
     */
    public Intent gameIntent;
    public RecyclerView leftRecycler;
    public RecyclerView rightRecycler;
    public Bitmap selectedBitmap;
    public RelativeLayout progressLayout;
    /**
     * Set by setupRightGallery from the category position. For a position outside 1 to 9 no case
     * matches, and the previous value is kept.
     */
    public String currentPrefix;
    /**
     * Read from "num_piezas" with a default of 36. It forms part of each photo's key in the
     * "fotos_media" preferences, so a photo's stored state is kept per piece count.
     */
    public int pieceCount;
    public int screenWidth;
    public int screenHeight;
    public int puzzlePosition;
    /**
     * The three remote pictures shown by the auto-cycling slider set up in onCreate.
     */
    public String sliderUrl1 = "https://wallpapers.example/wp-content/uploads/2020/04/Beautiful-Girl-Wallpapers-New-Photos-Images-Pictures.jpg";
    public String sliderUrl2 = "https://greetings.example/wp-content/uploads/2021/02/Good-Morning-Images-HD-1.jpg";
    public String sliderUrl3 = "https://img.freepik.com/premium-photo/astronaut-outer-open-space-planet-earth-stars-provide-background-erforming-space-planet-earth-sunrise-sunset-our-home-iss-elements-this-image-furnished-by-nasa_150455-16829.jpg?w=740";
    /**
     * Filled in onCreate with the nine category names given to the left list's adapter.
     */
    public List<String> leftImageNames = new ArrayList<>();
    public List<String> puzzleNames = new ArrayList<>();
    /**
     * Given to the picker as its preselection and replaced by the picker's result in
     * onActivityResult.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Rebuilds the contenedor_selec2 container. It first adds a tile that opens the picker, then
     * one tile with a delete button for each file in the "ajpk-tmp" folder of external storage.
     * The folder is created if it does not exist.
     */
    public void populateLocalPhotos() {
        ArrayList photoPaths = new ArrayList();
        String tempDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/ajpk-tmp";
        File tempDir = new File(tempDirPath);
        int photoCount = 0;
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        if (tempDir.isDirectory()) {
            File[] fileList = tempDir.listFiles();
            // listFiles returns null when the path is not a readable directory; that case counts
            // as zero photos, so only the picker tile is added.
            photoCount = fileList == null ? 0 : fileList.length;
            for (int index = 0; index < photoCount; ++index) {
                photoPaths.add(fileList[index].getAbsolutePath());
            }
        }
        // Bottom padding under each tile, 4% of the screen width; on a 1080-pixel screen that is
        // 43.
        int marginPadding = this.screenWidth * 4 / 100;
        LinearLayout contentLayout = (LinearLayout) this.findViewById(R.id.contenedor_selec2);
        // Clearing first keeps repeated calls from stacking duplicate tiles.
        contentLayout.removeAllViews();

        FrameLayout galleryItem = new FrameLayout(this);
        ImageView galleryImage = new ImageView(this);
        Button galleryFrame = new Button(this);
        galleryItem.setPadding(0, 0, 0, marginPadding);
        contentLayout.addView(galleryItem);

        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(this.squareSize, this.squareSize);
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        galleryFrame.setBackgroundResource(R.drawable.marco_button);
        galleryImage.setScaleType(ImageView.ScaleType.FIT_XY);
        galleryImage.setAdjustViewBounds(true);
        galleryImage.setImageResource(R.drawable.foto);
        galleryItem.addView(galleryImage, imageLayoutParams);
        // The frame button is added after the image, so it draws over it and receives the taps.
        galleryItem.addView(galleryFrame, imageLayoutParams);
        // A stored 0 turns off click sounds on the tiles; a missing value defaults to 1, sounds
        // on.
        int soundSetting = this.prefs.getInt("num_sonido", 1);

        if (soundSetting == 0) {
            galleryFrame.setSoundEffectsEnabled(false);
        }

        // When the picker opens, hides both containers and shows the progress layout;
        // onActivityResult makes the containers visible again whatever the picker returns.
        galleryFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the photo picker for a single image
                ImageSelectionActivity activity = ImageSelectionActivity.this;
                Bundle pickerExtras = new Bundle();
                // Resets the picker's shared static state from any earlier pick before configuring
                // this one.
                PickerManager.c.clear();
                PickerManager.b.clear();
                PickerManager.d.clear();
                PickerManager.maxCount = -1;
                // Of the two assignments, the last one holds, so the picker allows a single image.
                PickerManager.maxCount = 1;
                // The previous result is handed back as the preselection.
                pickerExtras.putStringArrayList("SELECTED_PHOTOS", activity.selectedPhotos);
                PickerManager.theme = R.style.LibAppTheme;
                pickerExtras.putInt("EXTRA_PICKER_TYPE", 17);
                // On Android 6 and above, without the storage permission only a toast appears and
                // the picker is not opened. The containers then stay visible, because the hiding
                // happens only in the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_filepicker_rationale), Toast.LENGTH_SHORT).show();
                } else {
                    ImageSelectionActivity.this.findViewById(R.id.contenedor_selec2).setVisibility(View.GONE);
                    ImageSelectionActivity.this.findViewById(R.id.contenedor_selec1).setVisibility(View.GONE);
                    ImageSelectionActivity.this.progressLayout.setVisibility(View.VISIBLE);
                    PickerManager.providerAuthorities = activity.getApplicationContext().getPackageName() + ".droidninja.filepicker.provider";
                    Intent pickerIntent = new Intent(activity, FilePickerActivity.class);
                    pickerIntent.putExtras(pickerExtras);
                    // onActivityResult acts only on this request code, 233.
                    activity.startActivityForResult(pickerIntent, 233);
                }
            }
        });
        // Holds an int per photo file and piece count; a value of 1 makes the loop below draw the
        // no_resuelto overlay on that tile.
        SharedPreferences mediaPrefs = this.getSharedPreferences("fotos_media", Context.MODE_PRIVATE);
        for (int photoIndex = 0; photoIndex < photoCount; ++photoIndex) {
            String[] pathParts = ((String) photoPaths.get(photoIndex)).split("/");
            Bitmap photoBitmap = BitmapFactory.decodeFile((String) photoPaths.get(photoIndex));
            // The decoded file is forced to a squareSize square whatever its aspect ratio.
            photoBitmap = Bitmap.createScaledBitmap(photoBitmap, this.squareSize, this.squareSize, true);
            RelativeLayout photoLayout = new RelativeLayout(this);
            ImageView photoImage = new ImageView(this);
            Button photoFrame = new Button(this);
            // The 5%-of-height size set here is replaced a few lines below by a fixed 70 by 70
            // pixels, with a left margin of 300 and a right margin of 70.
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(this.screenHeight * 5 / 100, this.screenHeight * 5 / 100);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(this.squareSize, this.squareSize);
            Button deleteButton = new Button(this);
            deleteButton.setBackgroundResource(R.drawable.icon_eliminar);
            photoLayout.setPadding(0, 0, 0, marginPadding);
            buttonParams.height = 70;
            buttonParams.width = 70;
            buttonParams.setMargins(300, 0, 70, 0);
            deleteButton.setLayoutParams(buttonParams);

            String fileName;
            contentLayout.addView(photoLayout);
            photoLayout.addView(photoImage);
            photoLayout.addView(photoFrame, frameParams);
            photoLayout.addView(deleteButton, buttonParams);

            fileName = pathParts[pathParts.length - 1];
            // The key is the file name, an underscore and the piece count; a file named photo.jpg
            // at 36 pieces reads "photo.jpg_36". A missing key reads as 0, so no overlay is drawn.
            int unsolved = mediaPrefs.getInt(fileName + "_" + String.valueOf(this.pieceCount), 0);

            if (unsolved == 1) {
                Bitmap overlay = BitmapFactory.decodeStream(this.getResources().openRawResource(R.drawable.no_resuelto));
                Bitmap scaledOverlay = Bitmap.createScaledBitmap(overlay, this.squareSize, this.squareSize, true);
                // The combined bitmap copies the scaled photo's size and config, so the overlay,
                // also scaled to squareSize, lines up with it exactly.
                Bitmap combined = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), photoBitmap.getConfig());
                Canvas canvas = new Canvas(combined);
                canvas.drawBitmap(photoBitmap, new Matrix(), null);
                canvas.drawBitmap(scaledOverlay, new Matrix(), null);
                if (overlay != null) {
                    overlay.recycle();
                }

                if (scaledOverlay != null) {
                    scaledOverlay.recycle();
                }

                // The plain photo is recycled only after both layers have been drawn onto the
                // combined bitmap, which replaces it.
                photoBitmap.recycle();
                photoBitmap = combined;
            }

            photoImage.setImageBitmap(photoBitmap);
            photoImage.setScaleType(ImageView.ScaleType.FIT_XY);
            photoImage.setAdjustViewBounds(true);
            photoFrame.setBackgroundResource(R.drawable.marco_button);
            // Both buttons take the loop index as their id, which lets the delete handler below
            // find the file path through getId.
            photoFrame.setId(photoIndex);
            deleteButton.setId(photoIndex);
            if (soundSetting == 0) {
                photoFrame.setSoundEffectsEnabled(false);
                deleteButton.setSoundEffectsEnabled(false);
            }


            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The id is an index into photoPaths. The file name taken from it goes to
                    // ClearImageCacheListener if the user confirms in the dialog.
                    String[] parts = ((String) photoPaths.get(clicked.getId())).split("/");
                    ImageSelectionActivity activity = ImageSelectionActivity.this;
                    String name = parts[parts.length - 1];
                    (new AlertDialog.Builder(activity)).setMessage((String) activity.getResources().getText(R.string.eliminar)).setPositiveButton((String) activity.getResources().getText(R.string.si), new ClearImageCacheListener(activity, name)).setNegativeButton("No", new EmptyDialogClickListener(activity)).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });
        }
        // The scroll is posted 100 ms later, so it runs after this method returns rather than
        // while the tiles are still being added.
        if (this.scrollRestoreFlag == 1) {
            final ScrollView scrollView = (ScrollView) this.findViewById(R.id.scrollView2);
            (new Handler()).postDelayed((new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, ImageSelectionActivity.this.prefs.getInt("posicion_frame", 0));
                    ImageSelectionActivity.this.scrollRestoreFlag = 0;
                }
            }), 100L);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Undoes the hiding done when the picker tile was clicked, whatever the picker returned.
        this.progressLayout.setVisibility(View.GONE);
        findViewById(R.id.contenedor_selec2).setVisibility(View.VISIBLE);
        findViewById(R.id.contenedor_selec1).setVisibility(View.VISIBLE);
        // A cancelled pick or missing data changes nothing.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            // The result replaces the list, so the next time the picker opens it preselects these
            // paths.
            this.selectedPhotos = new ArrayList<>();
            this.selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            if (this.selectedPhotos.size() > 0) {

                FileInputStream fis = null;
                // Only the first picked path is used, matching the picker's limit of one image.
                selectedImagePath = this.selectedPhotos.get(0);

                try {
                    fis = new FileInputStream(new File(selectedImagePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // When the file could not be opened, fis is null and this decode gives null, which
                // the check below turns into an early return.
                Bitmap decodedBitmap = BitmapFactory.decodeStream(fis, null, null);
                if (fis != null)
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                // A file that can't be opened or read as a picture leaves the screen as it was.
                if (decodedBitmap == null) {
                    return;
                }


                selectedBitmap = decodedBitmap;


                // The EXIF data is read from the same path. If it cannot be read, the orientation
                // counts as normal and no rotation is done.
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(selectedImagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                // Only the three rotation tags are handled; any other orientation value leaves the
                // bitmap as decoded.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        selectedBitmap = rotateBitmap(selectedBitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        selectedBitmap = rotateBitmap(selectedBitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        selectedBitmap = rotateBitmap(selectedBitmap, 270);
                        break;

                }

                // A portrait or exactly square picture skips the crop popup built here and goes
                // straight to showCropper in the outer else.
                if (selectedBitmap.getWidth() > selectedBitmap.getHeight()) {

                    ImageCropPopup imageCrop = new ImageCropPopup(this);
                    // A wide picture gets the crop popup when it is wider than tall by at least 2%
                    // of its height. For 1000x980, 20 >= 19, so the popup opens. For 1000x990, 10
                    // < 19, so the picture is stretched square below.
                    if ((selectedBitmap.getWidth() - selectedBitmap.getHeight()) >= (selectedBitmap.getHeight() * 2 / 100)) {
                        // Clearly wide image: let the user choose a square region in a popup
                        Bitmap source = selectedBitmap;
                        View cropView = ((LayoutInflater) imageCrop.context.getSystemService("layout_inflater"))
                                .inflate(R.layout.gallery_image_crop, null);
                        PopupWindow cropWindow = new PopupWindow(cropView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The popup is sized to the whole screen as held by imageCrop.
                        cropWindow.setWidth(imageCrop.screenWidth);
                        cropWindow.setHeight(imageCrop.screenHeight);
                        imageCrop.cropImage = (ImageView) cropView.findViewById(R.id.imgTransfarant2);
                        RelativeLayout squareLayout = (RelativeLayout) cropView.findViewById(R.id.layout_cuadrado);
                        int squarePadding = ScreenUtils.getScreenLayoutClass(imageCrop.context);
                        squareLayout.setPadding(squarePadding, squarePadding, squarePadding, squarePadding);
                        imageCrop.cropBackground = (ImageView) cropView.findViewById(R.id.imgTransfarant1);
                        // The square preview layout starts hidden; the dark and toggle buttons
                        // switch its visibility through their listeners.
                        squareLayout.setVisibility(View.GONE);
                        imageCrop.mainLayout = (RelativeLayout) cropView.findViewById(R.id.layMain);
                        imageCrop.imageSize = imageCrop.screenWidth;
                        // The height is scaled to a popup width equal to the image width. With
                        // screenWidth 800 and a 1600x1200 source, the side is 600.
                        int squareSide = source.getHeight() * imageCrop.imageSize / source.getWidth();
                        imageCrop.imageHeight = squareSide;
                        // This squeezed square copy feeds only the im_cuadrado preview. The field
                        // is reassigned a few lines below to a copy that keeps the aspect ratio.
                        imageCrop.scaledBitmap = Bitmap.createScaledBitmap(source, squareSide, squareSide, true);
                        imageCrop.mode = -4;
                        RelativeLayout.LayoutParams squareParams = new RelativeLayout.LayoutParams(imageCrop.imageHeight, imageCrop.imageHeight);
                        squareParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        squareLayout.setLayoutParams(squareParams);
                        ImageView squareImage = (ImageView) cropView.findViewById(R.id.im_cuadrado);
                        squareImage.setImageBitmap(imageCrop.scaledBitmap);
                        squareImage.setLayoutParams(new RelativeLayout.LayoutParams(imageCrop.imageHeight, imageCrop.imageHeight));
                        // The aspect-kept copy is imageSize by imageHeight, for example 800x600
                        // for a 1600x1200 source. The crop and the full view are both cut from it.
                        imageCrop.scaledBitmap = Bitmap.createScaledBitmap(source, imageCrop.imageSize, imageCrop.imageHeight, true);
                        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(imageCrop.imageSize, imageCrop.imageHeight);
                        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        imageCrop.mainLayout.setLayoutParams(mainParams);
                        ImageView fullImage = (ImageView) cropView.findViewById(R.id.im_hv);
                        fullImage.setLayoutParams(new RelativeLayout.LayoutParams(imageCrop.imageSize, imageCrop.imageHeight));
                        fullImage.setImageBitmap(imageCrop.scaledBitmap);
                        RelativeLayout.LayoutParams cropParams = new RelativeLayout.LayoutParams(imageCrop.imageHeight, imageCrop.imageHeight);
                        // The crop square starts centred horizontally. With width 800 and height
                        // 600, pieceLeft is 100.
                        imageCrop.pieceLeft = cropParams.leftMargin = (imageCrop.imageSize - imageCrop.imageHeight) / 2;
                        imageCrop.cropImage.setLayoutParams(cropParams);
                        // The first crop preview is a full-height square cut at pieceLeft. With
                        // 800x600 it covers x from 100 to 700.
                        imageCrop.cropImage.setImageBitmap(Bitmap.createBitmap(imageCrop.scaledBitmap, cropParams.leftMargin, 0,
                                imageCrop.imageHeight, imageCrop.imageHeight));
                        ScreenUtils screenUtils = new ScreenUtils();
                        imageCrop.cropBackground.setBackgroundResource(screenUtils.getBackgroundDrawableId(imageCrop.context, 4));
                        imageCrop.cropBackground.setLayoutParams(cropParams);
                        cropView.findViewById(R.id.telonNegro)
                                .setLayoutParams(new RelativeLayout.LayoutParams(imageCrop.imageSize, imageCrop.imageHeight));
                        // The starting square is stored on imageCrop along with pieceLeft; the
                        // touch and button listeners all receive imageCrop.
                        imageCrop.pieceTop = 0;
                        imageCrop.pieceSize = imageCrop.imageHeight;
                        imageCrop.cropImage.setOnTouchListener(new CropTouchListener(imageCrop));
                        // Read from the same "MisPreferencias" file as the activity's prefs; a
                        // value of 0 turns off click sounds on the three popup buttons.
                        int cropSound = imageCrop.context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("num_sonido", 1);
                        Button toggleButton = (Button) cropView.findViewById(R.id.button2);
                        Button darkButton = (Button) cropView.findViewById(R.id.oscuro);
                        // Text size by screen size class: large 18, xlarge 24, otherwise 14
                        darkButton.setTextSize((imageCrop.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ? 18
                                : (imageCrop.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 24 : 14);
                        darkButton.setOnClickListener(new ShowLayoutClickListener(imageCrop, squareLayout, darkButton, toggleButton));
                        toggleButton.setOnClickListener(new HideLayoutClickListener(imageCrop, squareLayout, toggleButton, darkButton));
                        Button acceptButton = (Button) cropView.findViewById(R.id.button3);
                        acceptButton.setOnClickListener(new ImageSelectClickListener(imageCrop, cropWindow));
                        if (cropSound == 0) {
                            darkButton.setSoundEffectsEnabled(false);
                            toggleButton.setSoundEffectsEnabled(false);
                            acceptButton.setSoundEffectsEnabled(false);
                        }
                        // With a background set and the popup focusable and outside-touchable, a
                        // tap outside or Back dismisses it, and DismissCleanupListener then runs.
                        cropWindow.setBackgroundDrawable(new BitmapDrawable());
                        cropWindow.setOutsideTouchable(true);
                        cropWindow.setFocusable(true);
                        cropWindow.showAtLocation(cropView, Gravity.CENTER_HORIZONTAL, 0, 0);
                        cropWindow.setOnDismissListener(new DismissCleanupListener(imageCrop));
                    } else {
                        // Near-square wide pictures are stretched to width by width; 1000x990
                        // becomes 1000x1000.
                        selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, selectedBitmap.getWidth(), selectedBitmap.getWidth(), true);

                        imageCrop.showCropper(selectedBitmap);
                    }

                } else {

                    ImageCropPopup imageCrop = new ImageCropPopup(this);
                    imageCrop.showCropper(selectedBitmap);
                }
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen size is read first, because every size below is a percentage of it.
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        this.setContentView(R.layout.home_image_selection);

        ArrayList sliderItems = new ArrayList<>();
        SliderView sliderView = this.findViewById(R.id.slider);
        sliderItems.add(new ImageItem(sliderUrl1, ""));
        sliderItems.add(new ImageItem(sliderUrl2, ""));
        sliderItems.add(new ImageItem(sliderUrl3, ""));

        ThumbnailAdapter adapter = new ThumbnailAdapter(sliderItems);

        sliderView.setAutoCycleDirection(0);
        sliderView.setSliderAdapter(adapter);
        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();
        leftRecycler = findViewById(R.id.rvLeft);
        rightRecycler = findViewById(R.id.rvRight);
        // The left list scrolls vertically; the right grid has two columns.
        leftRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rightRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // ===== OBTENCION DE EXTRAS =====//
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "valor_scroll" reads as 0, so no scroll restore happens.
            this.scrollRestoreFlag = extras.getInt("valor_scroll");
        }
        this.prefs = this.getSharedPreferences("MisPreferencias", MODE_PRIVATE);
        // Defaults to 1; setupRightGallery adds one to it to choose a category.
        this.puzzlePosition = prefs.getInt("posicion", 1);
        this.pieceCount = this.prefs.getInt("num_piezas", 36);
        this.progressLayout = (RelativeLayout) this.findViewById(R.id.layProgressBar);
        // On a 1080-pixel-wide screen this gives 648.
        this.squareSize = this.screenWidth * 60 / 100;
        this.progressLayout.setVisibility(View.GONE);

        RelativeLayout menuLayout = (RelativeLayout) this.findViewById(R.id.layoutBoton_menu);
        // The menu area is 36% of the width by 8% of the height; on 1080x1920 that is 388 by 153.
        menuLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth * 36 / 100, screenHeight * 8 / 100));
        RelativeLayout.LayoutParams menuButtonParams = new RelativeLayout.LayoutParams(this.screenHeight * 7 / 100, this.screenHeight * 7 / 100);
        menuButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        Button menuButton = new Button(this);
        menuButton.setBackgroundResource(R.drawable.icon_menu);
        menuLayout.addView(menuButton);
        menuButton.setLayoutParams(menuButtonParams);

        int soundEnabled = this.prefs.getInt("num_sonido", 1);
        if (soundEnabled == 0) {
            menuButton.setSoundEffectsEnabled(false);
        }


        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ImageSelectionActivity.this.showMenuDrawer();
            }
        });
        int toolPadding = this.screenWidth * 2 / 100;
        int contentPadding = this.screenWidth * 4 / 100;
        // The left column takes 32% of the width and the right column 68%, so together they span
        // the screen.
        RelativeLayout.LayoutParams scrollViewLeftLayout = new RelativeLayout.LayoutParams(this.screenWidth * 32 / 100, screenHeight * 92 / 100);
        scrollViewLeftLayout.topMargin = this.screenHeight * 7 / 100;
        ScrollView scrollViewLeft = (ScrollView) this.findViewById(R.id.scrollView1);
        scrollViewLeft.setPadding(contentPadding, toolPadding, 0, 0);
        scrollViewLeft.setLayoutParams(scrollViewLeftLayout);
        ScrollView scrollViewRight = (ScrollView) this.findViewById(R.id.scrollView2);
        scrollViewRight.setPadding(contentPadding, toolPadding, contentPadding, toolPadding);
        RelativeLayout.LayoutParams scrollViewRightLayout = new RelativeLayout.LayoutParams(this.screenWidth * 68 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scrollViewRightLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        scrollViewRightLayout.topMargin = this.screenWidth * 2 / 100;
        scrollViewRight.setLayoutParams(scrollViewRightLayout);
        RelativeLayout backgroundLayout = (RelativeLayout) this.findViewById(R.id.layout1);
        this.menuBackgroundColor = this.prefs.getInt("num_color_fondo", -2);
        int colorPosition = this.prefs.getInt("posicion_color", 0);

        // A stored -2 is the default and selects the alternate menu icon. Any other value except
        // 0, with a non-zero "posicion_color", gives a darkened colour used to filter the
        // background and tint the icon. All remaining cases take their colour from AppUtils.
        if (this.menuBackgroundColor == -2) {
            menuButton.setBackgroundResource(R.drawable.icon_menu_2);
            this.menuBackgroundColor = -13740676;
        } else if (this.menuBackgroundColor != 0 && colorPosition != 0) {
            SharedPreferences colorPrefs = this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
            int bgColor = colorPrefs.getInt("num_color_fondo", -2);
            if (bgColor != 0 && bgColor != -2) {
                float[] hsvArray = new float[3];
                Color.colorToHSV(bgColor, hsvArray);
                // Saturation is cut to 80% and value to 50%, while hue is kept, so a value of 1.0
                // becomes 0.5.
                hsvArray[1] *= 0.8F;
                hsvArray[2] *= 0.5F;
                hsvArray[0] *= 1.0F;
                this.menuBackgroundColor = Color.HSVToColor(hsvArray);
            } else {
                this.menuBackgroundColor = bgColor;
            }
            Drawable backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.fondo_claro);
            backgroundDrawable.setColorFilter(this.menuBackgroundColor, PorterDuff.Mode.SCREEN);
            backgroundLayout.setBackgroundDrawable(backgroundDrawable);
            Drawable menuDrawable = ContextCompat.getDrawable(this, R.drawable.icon_menu);
            menuDrawable.setColorFilter(this.menuBackgroundColor, PorterDuff.Mode.SRC_IN);
            menuButton.setBackgroundDrawable(menuDrawable);
        } else {
            int selectedBackgroundColor = AppUtils.getBackgroundColor(this);
            menuLayout.setBackgroundColor(selectedBackgroundColor);
            backgroundLayout.setBackgroundColor(selectedBackgroundColor);
            this.menuBackgroundColor = -13312;
        }

        int recyclerHeight = this.screenWidth * 28 / 100;
        String[] imagesName = {"garden_1", "bfly_1", "brid_1", "city_1", "car_1", "art_1", "fish_1", "flowers_1", "dog_1"};
        this.leftImageNames = new ArrayList<>();
        try {
            for (int i = 0; i < 9; i++) {
                leftImageNames.add(imagesName[i]);
            }
        } catch (Exception ignored) {
        }
        // The left list shows the nine names, and each selection goes to ImageSelectedCallback
        // with this activity.
        leftRecycler.setAdapter(new ImagesAdapter(this, this.leftImageNames, new ImageSelectedCallback(this)));

        // The request is asynchronous; setupRightGallery below runs without waiting for the user's
        // answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            this.shouldShowRequestPermissionRationale(
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            this.requestPermissions(
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }

        this.setupRightGallery();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed to super below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        // The Menu key opens the same drawer as the on-screen menu button.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.showMenuDrawer();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the side drawer with its five buttons; the menu button and the Menu key both call it.
     */
    public void showMenuDrawer() {
            PopupManager popupManager = new PopupManager();
            int width = this.screenWidth;
            int height = this.screenHeight;
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService("layout_inflater");
            View view = layoutInflater.inflate(R.layout.drawer_game_menu, null);
            // The popup covers the whole screen, while the visible layout inside it is narrower
            // and slides in from the left.
            popupManager.settingsPopup = new PopupWindow(view, width, height);
            popupManager.layout = (RelativeLayout) view.findViewById(R.id.layoutMenu);
            popupManager.layout.setLayoutParams(new RelativeLayout.LayoutParams(MathStringUtils.scaleAdd(width, 36, 100, 1), height));
            SharedPreferences prefs = this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
            int colorValue;
            int myColor = prefs.getInt("num_color_fondo", -2);
            // This uses the same colour rule as onCreate but darkens further, with the value cut
            // to 30%.
            if (myColor != 0 && myColor != -2) {
                float[] hsv = new float[3];
                Color.colorToHSV(myColor, hsv);
                hsv[1] *= 0.8F;
                hsv[2] *= 0.3F;
                hsv[0] *= 1.0F;
                // The alpha is forced to 0xDD, 221 of 255, while the RGB bits are kept, so the
                // drawer is slightly see-through.
                colorValue = Color.HSVToColor(hsv) & 0xffffff | 0xdd000000;
            } else {
                colorValue = -903987877;
            }
            popupManager.layout.setBackgroundColor(colorValue);

            // Button tops are spaced by 14% of the height; on 1920 that is 268, giving tops at 0,
            // 268, 536, 804 and 1072.
            int buttonSpacing = height * 14 / 100;
            int soundSetting = prefs.getInt("num_sonido", 1);
            String[] iconNames = new String[]{"icon_back_1", "icon_config2_1", "icon_copa0_1", "icon_juegos_1", "icon_rate_1"};

            Button[] buttonArray = new Button[5];
            for (int index = 0; index < 5; ++index) {
                buttonArray[index] = new Button(this);
                // The ids 0 to 4 follow the order of iconNames.
                buttonArray[index].setId(index);
                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(height * 7 / 100, height * 7 / 100);
                buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                buttonParams.topMargin = buttonSpacing * index;
                popupManager.layout.addView(buttonArray[index], buttonParams);
                // Each icon is looked up by name at run time. A name with no matching drawable
                // gives id 0, which leaves the button without a background.
                buttonArray[index].setBackgroundResource(this.getResources().getIdentifier(iconNames[index], "drawable", this.getPackageName()));
                if (soundSetting == 0) {
                    buttonArray[index].setSoundEffectsEnabled(false);
                }

                // Each button gets its own MenuClickListener, which receives the popup manager,
                // the screen size and the whole button array.
                buttonArray[index].setOnClickListener(new MenuClickListener(popupManager, this, width, this, height, buttonArray));
            }
            ImageView closeImage = (ImageView) view.findViewById(R.id.imageView1);
            if (soundSetting == 0) {
                closeImage.setSoundEffectsEnabled(false);
            }

            closeImage.setOnClickListener(new IndexClickListener(popupManager, width));
            // The layout slides in from the left by the drawer's width over 300 ms, and fillAfter
            // keeps it at its end position.
            TranslateAnimation slideIn = new TranslateAnimation((float) (-width * 36 / 100), 0.0F, 0.0F, 0.0F);
            slideIn.setDuration(300L);
            slideIn.setFillAfter(true);
            popupManager.layout.startAnimation(slideIn);
            popupManager.settingsPopup.setFocusable(true);
            popupManager.settingsPopup.getContentView().setFocusableInTouchMode(true);
            // The popup is shown shifted up by 8% of the screen height.
            popupManager.settingsPopup.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, -height * 8 / 100);
            // The content view was made focusable in touch mode above, so this key listener can
            // receive Back and other keys while the drawer is open.
            popupManager.settingsPopup.getContentView().setOnKeyListener(new IndexKeyListener(popupManager, width));
    }

    /**
     * Packs the chosen image path and crop geometry as extras and starts the game. "nombre_imagen"
     * and "estilo" are the same keys DownloadImageTask uses.
     */
    public static void launchGamePlay(Context context, int style, int pX, int pY, int width, int height, int frameWidth) {
        // The path comes from the static selectedImagePath, so this must run after
        // onActivityResult has set it. The other extras carry the crop position, its size and the
        // frame width.
        Intent startGamePlayIntent = new Intent(context, GamePlayActivity.class);
        startGamePlayIntent.putExtra("nombre_imagen", selectedImagePath);
        startGamePlayIntent.putExtra("estilo", style);
        startGamePlayIntent.putExtra("p_x", pX);
        startGamePlayIntent.putExtra("p_y", pY);
        startGamePlayIntent.putExtra("ancho", width);
        startGamePlayIntent.putExtra("alto", height);
        startGamePlayIntent.putExtra("ancho_recuadro", frameWidth);
        context.startActivity(startGamePlayIntent);
    }

    /**
     * Walks the tree depth-first. It detaches each background drawable's callback and then empties
     * each group after its children have been handled; onDestroy applies it to the root layout.
     */
    public final void clearViewTree(View view) {
        if (view.getBackground() != null) {
            // With its callback cleared, the drawable no longer holds a reference back to the
            // view.
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); ++index) {
                this.clearViewTree(((ViewGroup) view).getChildAt(index));
            }

            // Some ViewGroup subclasses, such as AdapterView, throw on removeAllViews; swallowing
            // the exception lets the walk go on.
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Returns a new rotated bitmap and leaves the source unchanged. For 90 or 270 degrees, width
     * and height swap, so 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    public void setupRightGallery() {
        LinearLayout photoContainer = (LinearLayout) this.findViewById(R.id.contenedor_selec2);
        // This is the same container that populateLocalPhotos fills, so each method replaces what
        // the other one added.
        photoContainer.removeAllViews();
        ArrayList<PuzzleItem2> galleryItems = new ArrayList<>();


        int position;
        // The category is the one after the field's index, and a later call (a new piece count)
        // keeps it. The default of 1 gives position 2, which is "bfly_".
        position = puzzlePosition + 1;

        switch (position) {
            case 1:
                currentPrefix = "garden_";
                break;
            case 2:
                currentPrefix = "bfly_";
                break;
            case 3:
                currentPrefix = "brid_";
                break;
            case 4:
                currentPrefix = "city_";
                break;
            case 5:
                currentPrefix = "car_";
                break;
            case 6:
                currentPrefix = "art_";
                break;
            case 7:
                currentPrefix = "fish_";
                break;
            case 8:
                currentPrefix = "flowers_";
                break;
            case 9:
                currentPrefix = "dog_";
                break;
        }

        this.getSharedPreferences("puzzles_media", Context.MODE_PRIVATE);
        this.puzzleNames = new ArrayList<>();
        // Builds twelve names numbered from 1, such as "bfly_1" to "bfly_12".
        for (int index = 0; index < 12; index++) {
            int number = index;
            ++number;
            StringBuilder sb = new StringBuilder(String.valueOf(currentPrefix)).append(String.valueOf(number));
            String puzzleName = sb.toString();
            this.puzzleNames.add(puzzleName);
        }

        // The gallery holds the category's twelve pictures, drawables the app ships.
        for (String puzzleName : this.puzzleNames) {
            galleryItems.add(new PuzzleItem2("android.resource://" + this.getPackageName() + "/drawable/" + puzzleName, ""));
        }
        // ImageClickHandler gets the same list as the adapter, so the positions it receives index
        // the same items.
        rightRecycler.setAdapter(new ImagesAdapterRight(this, galleryItems, new ImageClickHandler(this, galleryItems)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view tree is cleared after super.onDestroy, starting at the root layout1.
        this.clearViewTree(this.findViewById(R.id.layout1));
        // This only requests a collection; the runtime decides whether one runs.
        System.gc();
    }


}
