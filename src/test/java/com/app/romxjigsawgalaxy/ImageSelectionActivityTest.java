/*
 * Robolectric tests of ImageSelectionActivity, reached through HomeActivity's start tile. They
 * cover the category gallery, the banner slider, photos picked with the file picker, EXIF
 * rotation, the crop square, the saved photos list and the drawer menu. setUp clears shared
 * statics and grants storage permission before building the screen from the intent Home started.
 * pick() writes a JPEG with a chosen orientation tag into a temporary folder and points the picker
 * at it through the "filepicker.dir" property, which tearDown clears. It then routes the picker's
 * answer back, after which tests read the crop square's layout params and the extras of the game
 * intent.
 */
package com.app.romxjigsawgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.model.PuzzleItem2;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;

import com.smarteist.autoimageslider.SliderView;

import droidninja.filepicker.FilePickerActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {
    /**
     * Prefix of the city pictures' resource URIs; appending 1 to 12 gives each gallery item's
     * link.
     */
    static final String CITY = "android.resource://com.app.romxjigsawgalaxy/drawable/city_";

    /**
     * A fresh folder per pick leaves the picker's directory with a single file.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    ImageSelectionActivity isa;

    static byte[] image(int w, int h, String type) throws IOException {
        // Builds a w by h image, black except for a red pixel at (0, 0), encoded by the JVM's
        // ImageIO in the given format; it is used to write saved photos to disk.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 0xff0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, type, out);
        return out.toByteArray();
    }

    @Before
    public void setUp() {
        // Static bitmaps and the picked path survive between tests and are read by the activities,
        // so they are cleared first.
        GamePlayActivity.sourceBitmap = GamePlayActivity.previewBitmap = null;
        ImageSelectionActivity.selectedImagePath = null;
        // With the permission granted, the pick tile goes straight to the file picker; the denial
        // test revokes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.imgStart).performClick();
        // The screen is built from the intent HomeActivity's start tile actually sent, so it gets
        // the extras that path sets.
        isa = Robolectric.buildActivity(ImageSelectionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // The picker directory property is process-wide. Clearing it keeps a later test's picker
        // from listing a deleted temporary folder.
        System.clearProperty("filepicker.dir");
    }

    static void idle() {
        // Runs everything that is due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    View leftTile(int position) {
        RecyclerView rv = isa.findViewById(R.id.rvLeft);
        // RecyclerView binds holders only for shown positions, so the list scrolls first and lets
        // layout run; otherwise findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageLeft);
    }

    Intent nextStarted() {
        return shadowOf(isa).getNextStartedActivity();
    }

    /** Photos tile, pick tile, the picker's only file, and its answer back to the selection screen. */
    void pick(int w, int h, int orientation) throws IOException {
        File dir = tmp.newFolder();
        File photo = new File(dir, "photo.jpg");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.RED);
        g.fillRect(0, 0, w / 2, h / 2); // a red quarter, top left as stored
        ImageIO.write(img, "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Only the orientation tag changes, so the stored pixels stay unrotated and the activity
        // must turn them.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // The picker lists this folder through the property, so the new photo is its only entry.
        System.setProperty("filepicker.dir", dir.getPath());
        // Position 9, the last of the ten categories, is the photos entry.
        leftTile(9).performClick();
        ((ViewGroup) ((ViewGroup) isa.findViewById(R.id.contenedor_selec2)).getChildAt(0)).getChildAt(1).performClick();
        // The first row of the photos container holds the pick tile as its second child. Tapping
        // it opens the picker and shows the progress layout until the answer arrives.
        assertEquals(View.VISIBLE, isa.progressLayout.getVisibility());
        Intent request = shadowOf(isa).getNextStartedActivityForResult().intent;
        // The picker runs from the very request intent. Its first item is clicked, and its result
        // code and intent are routed back to the selection screen as an activity result.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        shadowOf(isa).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(photo.getPath(), ImageSelectionActivity.selectedImagePath);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTappedCategoryFillsTheGalleryAndATapPlaysThatPicture() throws Exception {
        RecyclerView left = isa.findViewById(R.id.rvLeft);
        // Ten category tiles; position 3 selects the city_ prefix.
        assertEquals(10, left.getAdapter().getItemCount());
        leftTile(3).performClick();
        assertEquals("city_", isa.currentPrefix);
        RecyclerView right = isa.findViewById(R.id.rvRight);
        java.util.List<PuzzleItem2> items = ((ImagesAdapterRight) right.getAdapter()).items;
        // The gallery holds twelve items, whose links are CITY followed by 1 to 12.
        assertEquals(12, items.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(CITY + (i + 1), items.get(i).imageLink);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        right.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageRight).performClick();
        Intent game = null;
        // The tapped picture is not ready at once. The loop sleeps 50 ms and drains the looper up
        // to 100 times, 5 s in all, until an intent has started.
        for (int i = 0; i < 100 && game == null; i++) {
            Thread.sleep(50);
            idle();
            game = nextStarted();
        }
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        // The third tile, position 2, plays city_3 with estilo -2, the same value GamePlayTest's
        // offline path uses.
        assertEquals(CITY + 3, game.getStringExtra("nombre_imagen"));
        assertEquals(-2, game.getIntExtra("estilo", 0));
        assertEquals(CITY + 3, GamePlayActivity.imageLink);
        // remoteBitmap holds the full decoded resource, while the game statics get 250 px copies.
        assertTrue(BitmapFactory.decodeResource(isa.getResources(), R.drawable.city_3).sameAs(ImageSelectionActivity.remoteBitmap));
        assertEquals(250, GamePlayActivity.sourceBitmap.getWidth());
        assertEquals(250, GamePlayActivity.previewBitmap.getHeight());
    }

    @Test
    public void bannerSliderShowsAndCyclesItsThreeItems() {
        SliderView slider = isa.findViewById(R.id.slider);
        assertNotNull(slider.findViewById(R.id.myimage));
        // Each 3 s of looper time advances the slider by one page, and after the third item it
        // wraps to 0.
        for (int expected : new int[] {1, 2, 0}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(expected, slider.getCurrentPagePosition());
        }
    }

    @Test
    public void pickedPhotoIsRotatedByItsExifTag() throws IOException {
        // A 60x40 photo tagged rotate 90 becomes 40x60, which is portrait.
        pick(60, 40, ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(40, isa.selectedBitmap.getWidth());
        assertEquals(60, isa.selectedBitmap.getHeight());
        RelativeLayout.LayoutParams cropper = square(popup().getContentView());
        assertEquals(282, cropper.width); // portrait: showCropper, 423 high (90 % of 470), square centred
        // The square is 423 x 40 / 60 = 282 wide, centred on the 423-high image: (423 - 282) / 2 =
        // 70.5, which is kept as 70.
        assertEquals(70, cropper.topMargin);
        // Once the crop popup shows, the progress layout is hidden and the photos row is visible
        // again.
        assertEquals(View.GONE, isa.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, isa.findViewById(R.id.contenedor_selec2).getVisibility());
    }

    static void touch(View v, int action, float x, float y) {
        // Coordinates are local to the view, and each event is followed by 100 ms of looper time
        // so its layout change applies before the next event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static RelativeLayout.LayoutParams square(View crop) {
        return (RelativeLayout.LayoutParams) crop.findViewById(R.id.imgTransfarant2).getLayoutParams();
    }

    void assertGame(int style, int x, int y, int w, int h, int side) {
        Intent game = nextStarted();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(ImageSelectionActivity.selectedImagePath, game.getStringExtra("nombre_imagen"));
        // Missing extras read as -1, so any absent value shows in the comparison.
        int[] got = {game.getIntExtra("estilo", 0), game.getIntExtra("p_x", -1), game.getIntExtra("p_y", -1),
                game.getIntExtra("ancho", -1), game.getIntExtra("alto", -1), game.getIntExtra("ancho_recuadro", -1)};
        // Compared as strings so that a failure prints all six values at once.
        assertEquals(java.util.Arrays.toString(new int[] {style, x, y, w, h, side}), java.util.Arrays.toString(got));
    }

    void assertSelectionShown() {
        assertEquals(View.GONE, isa.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, isa.findViewById(R.id.contenedor_selec1).getVisibility());
        assertEquals(View.VISIBLE, isa.findViewById(R.id.contenedor_selec2).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // BitmapFactory as on a device
    public void aDeniedCancelledOrUnreadablePickLeavesTheSelectionShown() {
        // The photos entry is tapped first so that the pick tile exists.
        leftTile(9).performClick();
        View pickTile = ((ViewGroup) ((ViewGroup) isa.findViewById(R.id.contenedor_selec2)).getChildAt(0)).getChildAt(1);
        // With the permission denied, the tap shows the rationale toast and leaves the selection
        // up.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        pickTile.performClick();
        assertEquals(isa.getString(R.string.permission_filepicker_rationale), ShadowToast.getTextOfLatestToast());
        assertSelectionShown();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        pickTile.performClick();
        Intent request = shadowOf(isa).getNextStartedActivityForResult().intent;
        // A cancelled picker returns the screen to the selection.
        shadowOf(isa).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertSelectionShown();
        // The tap is repeated and an answer is sent on the earlier request. It names gone.jpg, a
        // file never written, which cannot be decoded.
        pickTile.performClick();
        ArrayList<String> gone = new ArrayList<>(Arrays.asList(new File(tmp.getRoot(), "gone.jpg").getPath()));
        shadowOf(isa).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", gone));
        assertSelectionShown();
    }

    @Test
    public void widePhotoOpensTheCropPopupAndAcceptStartsTheGame() throws IOException {
        // A 120x60 photo with no rotation is wide, and it is shown 320 wide and 160 high.
        pick(120, 60, ExifInterface.ORIENTATION_NORMAL);
        PopupWindow p = popup();
        View crop = p.getContentView();
        idle();
        // screen 320 wide: image 320 x 160, square 160 centred
        assertEquals(160, square(crop).width);
        // (320 - 160) / 2 = 80 centres the square.
        assertEquals(80, square(crop).leftMargin);
        View sq = crop.findViewById(R.id.imgTransfarant2);
        // Grabbed at its centre (80, 80) and dragged 420 px right, the square would pass the right
        // edge, so it stops at 320 - 160 = 160.
        touch(sq, MotionEvent.ACTION_DOWN, 80, 80);
        touch(sq, MotionEvent.ACTION_MOVE, 500, 80);
        touch(sq, MotionEvent.ACTION_UP, 500, 80);
        assertEquals(160, square(crop).leftMargin);
        // button2 swaps the main layout for the square layout, and oscuro swaps it back.
        crop.findViewById(R.id.button2).performClick();
        assertEquals(View.GONE, crop.findViewById(R.id.layMain).getVisibility());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.layout_cuadrado).getVisibility());
        crop.findViewById(R.id.oscuro).performClick();
        assertEquals(View.VISIBLE, crop.findViewById(R.id.layMain).getVisibility());
        // button3 accepts: the popup closes, and the game starts with estilo -4, the square's left
        // and top, the shown size and the side.
        crop.findViewById(R.id.button3).performClick();
        assertFalse(p.isShowing());
        assertGame(-4, 160, 0, 320, 160, 160);
    }

    @Test
    public void cropSquareIsClampedToTheImageAndTheMinimumSide() throws IOException {
        pick(120, 60, ExifInterface.ORIENTATION_NORMAL);
        View crop = popup().getContentView();
        idle();
        View sq = crop.findViewById(R.id.imgTransfarant2);
        touch(sq, MotionEvent.ACTION_DOWN, 80, 10); // top edge band: shrink below 30 % of 320
        touch(sq, MotionEvent.ACTION_MOVE, 80, 150);
        touch(sq, MotionEvent.ACTION_UP, 80, 150);
        // 30 % of 320 is 96, the smallest side allowed, although the drag asked for less.
        assertEquals(96, square(crop).width);
        touch(sq, MotionEvent.ACTION_DOWN, 48, 48); // centre: move far left and up
        touch(sq, MotionEvent.ACTION_MOVE, -400, -400);
        touch(sq, MotionEvent.ACTION_UP, -400, -400);
        // A move far up and left is clamped to the image's top-left corner.
        assertEquals(0, square(crop).leftMargin);
        assertEquals(0, square(crop).topMargin);
        touch(sq, MotionEvent.ACTION_DOWN, 5, 48); // left edge band: grow past the image
        touch(sq, MotionEvent.ACTION_MOVE, -300, 48);
        touch(sq, MotionEvent.ACTION_UP, -300, 48);
        // Growing from the left band is capped at 160, the shown image's height.
        assertEquals(160, square(crop).height);
        crop.findViewById(R.id.button3).performClick();
        // The square sits at (0, 0) with side 160 inside the 320x160 shown image.
        assertGame(-4, 0, 0, 320, 160, 160);
    }

    @Test
    public void nearSquarePhotoOpensTheCropperAndAcceptStartsTheGame() throws IOException {
        pick(101, 100, ExifInterface.ORIENTATION_NORMAL);
        View crop = popup().getContentView();
        assertEquals(294, square(crop).width); // 92 % of 320, squashed to a square
        crop.findViewById(R.id.button3).performClick();
        // Here the whole shown 294x294 image is the square.
        assertGame(-4, 0, 0, 294, 294, 294);
    }

    @Test
    public void savedPhotosShowWithDeleteButtonAndDeleteRemovesTheFile() throws IOException {
        // Saved photos are listed from ajpk-tmp under external storage; two PNGs make two tiles.
        File saved = new File(Environment.getExternalStorageDirectory(), "ajpk-tmp");
        saved.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            java.nio.file.Files.write(new File(saved, name).toPath(), image(30, 30, "png"));
        }
        leftTile(9).performClick();
        ViewGroup photos = isa.findViewById(R.id.contenedor_selec2);
        // Three children: the pick row plus one per saved photo.
        assertEquals(3, photos.getChildCount());
        ((ViewGroup) photos.getChildAt(1)).getChildAt(2).performClick();
        // The third child of the first saved tile is its delete button, which asks for
        // confirmation before deleting.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this photo?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming removes one file and its tile.
        assertEquals(1, saved.list().length);
        assertEquals(2, photos.getChildCount());
    }

    @Test
    public void menuButtonAndMenuKeyOpenTheDrawerAndItsButtonsWork() {
        ((ViewGroup) isa.findViewById(R.id.layoutBoton_menu)).getChildAt(0).performClick();
        PopupWindow drawer = popup();
        ViewGroup menu = drawer.getContentView().findViewById(R.id.layoutMenu);
        // The drawer has five entries. The first closes the drawer, given 600 ms of looper time.
        assertEquals(5, menu.getChildCount());
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(drawer.isShowing());

        // Values written now appear when the settings entry opens below.
        HomeActivityTest.prefs().edit().putInt("estilo_pieza", 2).putInt("num_piezas", 64).commit();
        isa.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        drawer = popup();
        assertTrue(drawer.isShowing());
        menu = drawer.getContentView().findViewById(R.id.layoutMenu);
        menu.getChildAt(1).performClick();
        PopupWindow settings = popup();
        View v = settings.getContentView();
        assertEquals("64", ((TextView) v.findViewById(R.id.textView2)).getText().toString());
        assertEquals(R.drawable.estilo2, HomeActivityTest.resOf(((ImageView) v.findViewById(R.id.estilo_pieza)).getDrawable()));
        HomeActivityTest.tapsFlip(v, R.id.ajuste, "num_ajuste", 0);
        HomeActivityTest.tapsFlip(v, R.id.ordenar, "num_ordenar", 1);
        HomeActivityTest.tapsFlip(v, R.id.sonido, "num_sonido", 1);
        ((SeekBar) v.findViewById(R.id.seekBar1)).setProgress(45);
        // Progress 45 is in band 40 to 49, which is 144 pieces; back saves it to preferences and
        // to isa.pieceCount.
        v.findViewById(R.id.imgBack).performClick();
        assertEquals(144, HomeActivityTest.prefs().getInt("num_piezas", 0));
        assertEquals(144, isa.pieceCount);
        assertEquals("bfly_", isa.currentPrefix); // the gallery keeps its category

        // Entries 3 and 4 both view the market URI of the package; entry 2 opens a popup holding
        // contenedorLBotones.
        menu.getChildAt(3).performClick();
        assertEquals("market://details?id=com.app.romxjigsawgalaxy", nextStarted().getDataString());
        menu.getChildAt(4).performClick();
        assertEquals("market://details?id=com.app.romxjigsawgalaxy", nextStarted().getDataString());
        menu.getChildAt(2).performClick();
        assertNotNull(popup().getContentView().findViewById(R.id.contenedorLBotones));
        assertTrue(popup().isShowing());
        // imageView1 in the drawer closes it.
        drawer.getContentView().findViewById(R.id.imageView1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(drawer.isShowing());
    }

    @Test
    public void moreGamesFallsBackToTheStoreWebPage() {
        // A store web page intent, which a fake browser is registered to resolve.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.romxjigsawgalaxy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(isa.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws. The market
        // intent therefore cannot start, and the intent seen started is the registered web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((ViewGroup) isa.findViewById(R.id.layoutBoton_menu)).getChildAt(0).performClick();
        ((ViewGroup) popup().getContentView().findViewById(R.id.layoutMenu)).getChildAt(3).performClick();
        assertEquals(web.getDataString(), nextStarted().getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exifTagsTurnThePhotoUpright() throws IOException {
        // Rotate 270 turns 60x40 into 40x60 and carries the red quarter (x 0 to 29, y 0 to 19 as
        // stored) to the bottom left, so (5, 55) is red.
        pick(60, 40, ExifInterface.ORIENTATION_ROTATE_270);
        assertEquals(40, isa.selectedBitmap.getWidth());
        assertTrue(Color.red(isa.selectedBitmap.getPixel(5, 55)) > 150);
        // Rotate 180 keeps the size 60x40 and moves the quarter to the bottom right: (55, 35) is
        // red and (5, 5) is not.
        pick(60, 40, ExifInterface.ORIENTATION_ROTATE_180);
        assertEquals(60, isa.selectedBitmap.getWidth());
        assertTrue(Color.red(isa.selectedBitmap.getPixel(55, 35)) > 150);
        assertTrue(Color.red(isa.selectedBitmap.getPixel(5, 5)) < 100);
    }

    /** The saved photos' tiles, after a tap on the photos entry. */
    Bitmap[] savedTiles() {
        leftTile(9).performClick();
        ViewGroup photos = isa.findViewById(R.id.contenedor_selec2);
        // Child 0 is the pick row, so the tiles start at child 1, and each tile's first child is
        // its image.
        Bitmap[] tiles = new Bitmap[photos.getChildCount() - 1];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = ((BitmapDrawable) ((ImageView) ((ViewGroup) photos.getChildAt(i + 1)).getChildAt(0)).getDrawable()).getBitmap();
        }
        return tiles;
    }

    GamePlayActivity playPicked() throws IOException {
        // A rotate-90 photo, accepted at its default square, is played from the intent the crop
        // popup started.
        pick(60, 40, ExifInterface.ORIENTATION_ROTATE_90);
        popup().getContentView().findViewById(R.id.button3).performClick();
        return Robolectric.buildActivity(GamePlayActivity.class, nextStarted()).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoIsPlayedUprightAndListedUnsolvedUntilItsGameIsFinished() throws IOException {
        GamePlayActivity game = playPicked();
        // turned by 90 degrees, the red quarter is at the top right
        assertTrue(Color.red(GamePlayActivity.previewBitmap.getPixel(200, 40)) > 150);
        assertTrue(Color.red(GamePlayActivity.previewBitmap.getPixel(50, 40)) < 100);
        // Left unsolved, the game leaves a tile for the photo and a fotos_media entry
        // "photo.jpg_36" set to 1.
        game.finish();
        Bitmap[] unsolved = savedTiles();
        assertEquals(1, unsolved.length);
        assertEquals(1, isa.getSharedPreferences("fotos_media", 0).getInt("photo.jpg_36", 0));

        // The same photo played and solved still has one tile, now with a different bitmap, and
        // fotos_media becomes empty.
        GamePlayTest.finish(playPicked());
        Bitmap[] solved = savedTiles();
        assertEquals(1, solved.length);
        assertFalse(solved[0].sameAs(unsolved[0]));
        assertTrue(isa.getSharedPreferences("fotos_media", 0).getAll().isEmpty());
    }
}
