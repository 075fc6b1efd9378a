package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.puzzle.ChronoHelper;
import app.puzzle.GamePlayAdCallback;
import app.puzzle.PieceBitmaps;
import app.puzzle.PuzzleBoard;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import f.t.g0.AppUtils;

/**
 * The puzzle board screen. The picture is cut into a square grid of pieces that wait in the tray
 * (scrollPiezas); the player drags them onto the board (layoutPuzzle), and PuzzleBoard joins
 * neighbours, fixes corners and places pieces, and runs the finish once every piece is placed.
 */
public class GamePlayActivity extends Activity implements View.OnTouchListener {
    public static int pieceCount;
    public static int adjustMode;
    public static int pieceStyle;
    public static int topOffset;
    public static ImageView[] pieceViews;
    public static Point[] piecePoints;
    public static Point[] pieceSlots;
    public static int[] pieceWidths;
    public static int[] pieceImageWidths;
    public static List<Integer> placedPieces;
    public static List<Integer> trayPieces;
    public static String imageLink;
    public static String imageName;
    public static int puzzleType;
    public static boolean popupOpen;
    public static Bitmap sourceBitmap;
    public static Bitmap previewBitmap;

    public ChronoHelper timer = new ChronoHelper();
    public long elapsedTime;
    public int bestKept;
    public String previousBest;
    public InterstitialAd interstitialAd;
    public int screenWidth;
    public int screenHeight;

    public PuzzleBoard board;
    public SharedPreferences prefs;
    public RelativeLayout rootLayout;
    /**
     * True when the picture is the online one (imageLink): leaving the game unfinished keeps an
     * "InProgress" document for a signed-in player.
     */
    public boolean online;
    public int gridSize;
    public int cellSize;
    public int pieceMargin;
    public int topBarHeight;
    public int trayHeight;
    public int boardLeft;
    public int boardTop;
    // Drag state: the finger's start, where the piece was grabbed, and the dragged group's margins.
    public float startX, startY;
    public int grabX, grabY;
    public Integer[] dragGroup;
    public int[][] startMargins;
    public int[] dragBounds;
    public ImageView ghost;
    public View frame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        rootLayout = (RelativeLayout) findViewById(R.id.layout1);
        prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // The background chosen in the colour popup (AppUtils.saveBackgroundColor); none chosen, the layout's own.
        if (prefs.contains("color_fondo")) {
            rootLayout.setBackgroundColor(AppUtils.getBackgroundColor(this));
        }
        Intent intent = getIntent();
        puzzleType = intent.getIntExtra("estilo", -1);
        // Without "nombre_imagen" (a game from SelectDifficulty, or a replay) the name set before stays.
        if (intent.hasExtra("nombre_imagen")) {
            imageName = intent.getStringExtra("nombre_imagen");
        }
        online = imageLink != null && imageLink.equals(imageName);
        // A resumed game keeps the piece count it was saved with.
        String pieces = intent.getStringExtra("pieces");
        pieceCount = pieces != null ? Integer.parseInt(pieces) : prefs.getInt("num_piezas", 36);
        pieceStyle = prefs.getInt("estilo_pieza", 0);
        adjustMode = prefs.getInt("num_ajuste", 0);
        topOffset = 0;
        popupOpen = false;
        Bitmap image = loadImage(intent);
        if (image == null) {
            Toast.makeText(this, "The picture could not be read", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (puzzleType == -3 || puzzleType == -4) {
            keepPhoto();
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        gridSize = (int) Math.sqrt(pieceCount);
        // The board (gridSize cells a side) and the tray (a piece and a half high) share what is
        // left under the timer bar; cells are a multiple of 4 so that the tab depth is exact.
        topBarHeight = screenHeight * 6 / 100;
        int room = screenHeight * 94 / 100 - topBarHeight;
        cellSize = Math.min(screenWidth * 96 / 100 / gridSize, (room - screenHeight / 50) * 2 / (2 * gridSize + 3));
        cellSize -= cellSize % 4;
        pieceMargin = pieceStyle == 3 ? cellSize / 2 : cellSize / 4;
        trayHeight = cellSize * 3 / 2 + screenHeight / 50;
        int side = gridSize * cellSize;
        boardLeft = (screenWidth - side) / 2;
        boardTop = Math.max(0, (room - trayHeight - side) / 2);
        findViewById(R.id.chronometer1).getLayoutParams().height = topBarHeight;
        findViewById(R.id.scrollPiezas).getLayoutParams().height = trayHeight;
        board = new PuzzleBoard(this, trayHeight, side, topBarHeight, pieceMargin);
        // The frame shows where the pieces go.
        frame = new View(this);
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(2, 0x88FFFFFF);
        shape.setColor(0x22FFFFFF);
        frame.setBackgroundDrawable(shape);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(side, side);
        frameParams.leftMargin = boardLeft;
        frameParams.topMargin = boardTop;
        board.puzzleLayout.addView(frame, frameParams);
        cutPieces(image, (List) intent.getSerializableExtra("list"));
        Chronometer chronometer = (Chronometer) findViewById(R.id.chronometer1);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        AppUtils.showHelpGuide(this, prefs.getInt("num_ayuda", 0), 0, 0);
        // Loaded now, so that the finish (PuzzleBoard.checkCompletion) has an ad to show.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new GamePlayAdCallback(this));
    }

    /**
     * The square picture to cut: the prepared bitmap (estilo -2), or the photo at nombre_imagen
     * scaled to a square (-3) or cropped to the square chosen in ImageCropPopup (-4), whose
     * position and side were measured on the photo scaled to ancho x alto.
     */
    public Bitmap loadImage(Intent intent) {
        if (puzzleType != -3 && puzzleType != -4) {
            return sourceBitmap;
        }
        Bitmap photo = imageName == null ? null : BitmapFactory.decodeFile(imageName);
        if (photo == null) {
            return null;
        }
        // Turned upright by its EXIF orientation, as ImageSelectionActivity measured the crop on it.
        try {
            int orientation = new ExifInterface(imageName).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            photo = ImageSelectionActivity.rotateBitmap(photo, orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int width = intent.getIntExtra("ancho", photo.getWidth());
        int height = intent.getIntExtra("alto", photo.getHeight());
        Bitmap square;
        if (puzzleType == -3) {
            square = Bitmap.createScaledBitmap(photo, width, width, true);
        } else {
            int frameSide = intent.getIntExtra("ancho_recuadro", Math.min(width, height));
            square = Bitmap.createBitmap(Bitmap.createScaledBitmap(photo, width, height, true),
                    intent.getIntExtra("p_x", 0), intent.getIntExtra("p_y", 0), frameSide, frameSide);
        }
        sourceBitmap = Bitmap.createScaledBitmap(square, 250, 250, true);
        previewBitmap = Bitmap.createScaledBitmap(square, 250, 250, true);
        return square;
    }

    /**
     * A game from a picked photo keeps a copy of it in ajpk-tmp, which the photo view lists as
     * unsolved at this piece count ("fotos_media" key "<file name>_<count>" = 1). From here the
     * game is known by the file name, so that PuzzleBoard clears that key when it is finished.
     */
    public void keepPhoto() {
        File photo = new File(imageName);
        File folder = new File(Environment.getExternalStorageDirectory(), "ajpk-tmp");
        try {
            folder.mkdirs();
            Files.copy(photo.toPath(), new File(folder, photo.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        imageName = photo.getName();
        getSharedPreferences("fotos_media", Context.MODE_PRIVATE).edit().putInt(imageName + "_" + pieceCount, 1).commit();
    }

    /**
     * Offset, size and shape tag of the piece at row r, column c: {dx, dy, width, height, tag}.
     * The view sits at (c*cell + dx, r*cell + dy) of the solved board. Styles 0, 2 and 4 alternate
     * pieces with tabs on the left/right sides ("H", where (r+c) is even) and pieces with tabs on
     * the top/bottom sides ("V"), a tab pm deep wherever a neighbour exists, so that neighbours
     * overlap by pm. Style 3 cycles eight shapes on a cell of 2*pm; style 1 is plain squares.
     */
    public static int[] pieceShape(int r, int c, int n, int style, int cell, int pm) {
        if (style == 1) {
            return new int[] {0, 0, cell, cell, 0};
        }
        if (style == 3) {
            int tag = ((c + 2 * (r / 2)) % 4) + 4 * (r % 2);
            boolean wide = tag == 1 || tag == 7;
            boolean tall = tag == 0 || tag == 3 || tag == 5 || tag == 6;
            return new int[] {wide ? -pm : 0, tag == 5 || tag == 6 ? -pm : 0, wide ? 3 * pm : 2 * pm, tall ? 3 * pm : 2 * pm, tag};
        }
        boolean h = (r + c) % 2 == 0;
        boolean left = c > 0, right = c < n - 1, top = r > 0, bottom = r < n - 1;
        int tag;
        if (!top && !left) {
            tag = 0;
        } else if (!top && !right) {
            tag = 3;
        } else if (!bottom && !left) {
            tag = 10;
        } else if (!bottom && !right) {
            tag = 13;
        } else if (!top) {
            tag = h ? 2 : 1;
        } else if (!left) {
            tag = h ? 8 : 4;
        } else if (!right) {
            tag = h ? 7 : 9;
        } else if (!bottom) {
            tag = h ? 11 : 12;
        } else {
            tag = h ? 5 : 6;
        }
        if (h) {
            return new int[] {left ? -pm : 0, 0, cell + (left ? pm : 0) + (right ? pm : 0), cell, tag};
        }
        return new int[] {0, top ? -pm : 0, cell, cell + (top ? pm : 0) + (bottom ? pm : 0), tag};
    }

    public Bitmap pieceMask(int tag) {
        switch (pieceStyle) {
            case 0:
                return PieceBitmaps.loadPieceBitmap(this, tag, "pieza_0_");
            case 2:
                return PieceBitmaps.loadOrientedPiece(this, tag, "pieza_2_");
            case 3:
                return PieceBitmaps.loadDefaultPiece(this, tag);
            case 4:
                return PieceBitmaps.loadGridPiece(this, tag, gridSize);
        }
        return null;
    }

    /**
     * Cuts the picture into the pieces (view id = piece number, tag = shape), records each
     * solution point, puts the pieces listed as already placed (a resumed game) on the board as one
     * placed group, and lines the others up in the tray, in order or shuffled ("num_ordenar").
     */
    public void cutPieces(Bitmap image, List restored) {
        Bitmap full = Bitmap.createScaledBitmap(image, gridSize * cellSize, gridSize * cellSize, true);
        Paint cut = new Paint();
        cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        pieceViews = new ImageView[pieceCount];
        piecePoints = new Point[pieceCount];
        placedPieces = new ArrayList<Integer>();
        trayPieces = new ArrayList<Integer>();
        for (int i = 0; i < pieceCount; i++) {
            int[] shape = pieceShape(i / gridSize, i % gridSize, gridSize, pieceStyle, cellSize, pieceMargin);
            int x = (i % gridSize) * cellSize + shape[0];
            int y = (i / gridSize) * cellSize + shape[1];
            Bitmap piece = Bitmap.createBitmap(shape[2], shape[3], Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(piece);
            canvas.drawBitmap(full, -x, -y, null);
            Bitmap mask = pieceMask(shape[4]);
            if (mask != null) {
                canvas.drawBitmap(Bitmap.createScaledBitmap(mask, shape[2], shape[3], true), 0, 0, cut);
            }
            ImageView view = new ImageView(this);
            view.setImageBitmap(piece);
            view.setId(i);
            view.setTag(shape[4]);
            view.setOnTouchListener(this);
            pieceViews[i] = view;
            piecePoints[i] = new Point(boardLeft + x, boardTop + y);
        }
        List<Integer> placed = new ArrayList<Integer>();
        if (restored != null) {
            for (Object id : restored) {
                placed.add(((Number) id).intValue());
            }
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < pieceCount; i++) {
            if (placed.contains(i)) {
                board.puzzleLayout.addView(pieceViews[i], at(piecePoints[i].x, piecePoints[i].y));
                placedPieces.add(i);
            } else {
                board.addGroup(i);
                order.add(i);
            }
        }
        if (!placed.isEmpty()) {
            board.groups.add(placed);
            int last = gridSize - 1;
            board.firstCornerFixed = placed.contains(0);
            board.secondCornerFixed = placed.contains(last);
            board.thirdCornerFixed = placed.contains(last * gridSize);
            board.lastCornerFixed = placed.contains(pieceCount - 1);
        }
        if (prefs.getInt("num_ordenar", 1) == 0) {
            Collections.shuffle(order);
        }
        int left = 0;
        for (int i : order) {
            Bitmap piece = ((BitmapDrawable) pieceViews[i].getDrawable()).getBitmap();
            board.piecesContainer.addView(pieceViews[i], at(left, (trayHeight - piece.getHeight()) / 2));
            trayPieces.add(i);
            left += piece.getWidth() + screenWidth / 100;
        }
    }

    public static RelativeLayout.LayoutParams at(int left, int top) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popupOpen || trayPieces == null) {
            return false;
        }
        if (trayPieces.contains(v.getId())) {
            return dragFromTray(v, event);
        }
        return dragOnBoard(v, event);
    }

    /**
     * A tray piece pulled upwards is dragged as a floating copy over the whole screen (a sideways
     * move is left to the tray, which scrolls); let go over the board it goes there (see
     * dropOnBoard), over the tray it stays where it was.
     */
    public boolean dragFromTray(View v, MotionEvent event) {
        int[] at = new int[2];
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.getLocationOnScreen(at);
            startX = event.getRawX();
            startY = event.getRawY();
            grabX = (int) startX - at[0];
            grabY = (int) startY - at[1];
            return true;
        }
        if (ghost == null && action == MotionEvent.ACTION_MOVE && Math.abs(event.getRawY() - startY) > Math.abs(event.getRawX() - startX)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            ghost = new ImageView(this);
            ghost.setImageBitmap(((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap());
            rootLayout.addView(ghost);
            v.setVisibility(View.INVISIBLE);
        }
        if (ghost == null) {
            return true;
        }
        rootLayout.getLocationOnScreen(at);
        ghost.setLayoutParams(at((int) event.getRawX() - grabX - at[0], (int) event.getRawY() - grabY - at[1]));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            rootLayout.removeView(ghost);
            ghost = null;
            v.setVisibility(View.VISIBLE);
            board.puzzleLayout.getLocationOnScreen(at);
            int x = (int) event.getRawX() - grabX - at[0];
            int y = (int) event.getRawY() - grabY - at[1];
            if (action == MotionEvent.ACTION_UP && y + v.getHeight() / 2 < board.puzzleLayout.getHeight()) {
                dropOnBoard(v, x, y);
            }
        }
        return true;
    }

    /**
     * Dropped near its own spot (its top-left within a quarter of its size), the piece goes to
     * that spot through returnPieceToBoard, and with adjust on it is placed there at once.
     * Dropped elsewhere it stays where it was let go. Either way the neighbour chain runs.
     */
    public void dropOnBoard(View v, int x, int y) {
        int id = v.getId();
        board.pendingIds.add(id);
        board.scrollOffset = screenHeight - (topBarHeight + topOffset + trayHeight);
        board.updateTouchRect(v);
        if (board.touchRect.contains(x + v.getWidth() * 3 / 4, y + v.getHeight() * 3 / 4)) {
            board.returnPieceToBoard(v, id);
            if (adjustMode == 1) {
                board.findGroup(id);
                board.snapAllToSolution();
            }
            return;
        }
        board.piecesContainer.removeView(v);
        x = Math.max(0, Math.min(x, board.puzzleLayout.getWidth() - v.getWidth()));
        y = Math.max(0, Math.min(y, board.puzzleLayout.getHeight() - v.getHeight()));
        board.puzzleLayout.addView(v, at(x, y));
        trayPieces.remove(Integer.valueOf(id));
        board.boardLocked = false;
        board.moveRight(0, id);
        board.adjustPiecesScroll();
    }

    /**
     * A piece on the board moves with its whole group, kept inside the board area; when it is let
     * go the neighbour chain runs for it. Groups holding a placed piece stay where they are.
     */
    public boolean dragOnBoard(View v, MotionEvent event) {
        int id = v.getId();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            board.findGroup(id);
            dragGroup = board.movingGroup;
            for (int piece : dragGroup) {
                if (placedPieces.contains(piece)) {
                    dragGroup = null;
                    return true;
                }
            }
            startX = event.getRawX();
            startY = event.getRawY();
            startMargins = new int[dragGroup.length][];
            for (int k = 0; k < dragGroup.length; k++) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pieceViews[dragGroup[k]].getLayoutParams();
                startMargins[k] = new int[] {params.leftMargin, params.topMargin};
                pieceViews[dragGroup[k]].bringToFront();
            }
            dragBounds = new int[] {-board.getGroupLeft(), board.puzzleLayout.getWidth() - board.getGroupRight(),
                    -board.getGroupTop(), board.puzzleLayout.getHeight() - board.getGroupBottom()};
            return true;
        }
        if (dragGroup == null) {
            return true;
        }
        int dx = Math.max(dragBounds[0], Math.min(dragBounds[1], (int) (event.getRawX() - startX)));
        int dy = Math.max(dragBounds[2], Math.min(dragBounds[3], (int) (event.getRawY() - startY)));
        for (int k = 0; k < dragGroup.length; k++) {
            pieceViews[dragGroup[k]].setLayoutParams(at(startMargins[k][0] + dx, startMargins[k][1] + dy));
        }
        if (action == MotionEvent.ACTION_UP) {
            board.boardLocked = false;
            board.scrollOffset = screenHeight - (topBarHeight + topOffset + trayHeight);
            board.moveRight(Arrays.asList(dragGroup).indexOf(id), id);
            dragGroup = null;
        }
        return true;
    }

    /**
     * A signed-in player leaving an unfinished online game keeps it as an "InProgress" document
     * (the one resumed is rewritten), read back by InProgressFragment.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing() && online && board != null && !popupOpen && placedPieces != null && FirebaseAuth.getInstance().getCurrentUser() != null) {
            Map<String, Object> game = new HashMap<String, Object>();
            game.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
            game.put("uuid", UUID.randomUUID().toString());
            game.put("imageLink", imageLink);
            game.put("pieces", String.valueOf(pieceCount));
            game.put("percent", String.valueOf(placedPieces.size() * 100 / pieceCount));
            game.put("number", new ArrayList<Integer>(placedPieces));
            CollectionReference games = FirebaseFirestore.getInstance().collection("InProgress");
            if ("inProgress".equals(SelectDifficulty.previous) && SelectDifficulty.docId != null) {
                games.document(SelectDifficulty.docId).set(game);
            } else {
                games.add(game);
            }
        }
    }
}
