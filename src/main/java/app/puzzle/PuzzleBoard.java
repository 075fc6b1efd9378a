/*
 * Runs the jigsaw board's joining logic. Pieces are numbered row by row on a gridSize by gridSize
 * grid, and groups holds the sets of numbers already stuck together. Placing a piece starts a
 * chain moveRight, moveLeft, moveDown, moveUp, checkCornerContact. Each step looks up the moving
 * group and tests the grid neighbour in one direction; when their contact zones meet, slideGroup
 * carries the whole group beside the neighbour and mergeGroups joins the two. A snap to the
 * solution locks the board, and checkCompletion then plays a sound or, once every piece is placed,
 * saves results, requests an ad and shows the congratulations popup. Most piece state is shared
 * through GamePlayActivity's static arrays, and a piece's view id doubles as its index into them.
 */
package app.puzzle;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import f.t.g0.AppUtils;

public class PuzzleBoard
{
	public GamePlayActivity gameActivity;

	public RelativeLayout piecesContainer;
	public RelativeLayout puzzleLayout;
	public HorizontalScrollView piecesScroll;
	public LinearLayout mainLayout;

	public int spareCount;
	/**
	 * View ids of pieces not yet placed. Snapping removes ids from this list, and after each snap
	 * checkCompletion raises the ids that remain above the other views.
	 */
	public ArrayList <Integer> pendingIds;

	/**
	 * Set when a group snaps to its solution. While it is true, slideGroup, the four move steps,
	 * checkCornerContact and snapAllToSolution do nothing, and checkCompletion takes its locked
	 * branch. Within this class only returnPieceToBoard clears it.
	 */
	public boolean boardLocked = false;
	public Animation slideAnimation;

	public SoundManager soundPlayer;
	public int screenHeight;
	public int screenWidth;
	public int unusedCount;
	/**
	 * moveLeft subtracts this from the left neighbour's right edge, and moveUp adds it to its top
	 * limit. moveLeft rewrites any non-zero value to the play-area height, and every run of moveUp
	 * sets it back to 0.
	 */
	public int scrollOffset;
	public int lastIndex;
	/**
	 * Pieces per side of the grid, so piece n sits in row n / gridSize and column n % gridSize.
	 */
	public int gridSize;
	public float offsetY = 0;
	public float offsetX = 0;
	public int bottomBarHeight;
	public int boardHeight;
	public int tileCount;
	/**
	 * Margins the dragged piece had before slideGroup moved it. The other members' new margins are
	 * derived from their distance to these values.
	 */
	public int dragTopMargin;
	public int dragLeftMargin;
	/**
	 * One flag per corner piece, for numbers 0, gridSize-1, (gridSize-1)*gridSize and
	 * gridSize*gridSize-1 in that order. checkCornerContact sets a flag once that corner is found
	 * near its solution, and slideGroup then snaps any group that joins a group holding the fixed
	 * corner.
	 */
	public boolean firstCornerFixed;
	public boolean secondCornerFixed;
	public boolean thirdCornerFixed;
	public boolean lastCornerFixed = false;
	public boolean finished = false;
	public float dragOffsetX;
	public float dragScale;
	
	public Rect touchRect;
	/**
	 * Each inner list holds the piece numbers joined together. mergeGroups puts the moving group's
	 * members first and keeps their old order.
	 */
	public List <List<Integer>> groups = new ArrayList <List<Integer>>();
	/**
	 * Array snapshots of the group that holds the piece being moved and of the group it is
	 * joining, taken by findGroup and findTargetGroup. They do not follow later edits to groups
	 * until they are looked up again.
	 */
	public Integer [] movingGroup, targetGroup;
	/**
	 * Slots in groups where the two snapshots were found; mergeGroups relies on both being
	 * current.
	 */
	public int movingGroupIndex, targetGroupIndex;
	public int topBarHeight;
	public int pieceMargin;
	public int pendingIndex;

	/**
	 * Reads the views and the display size from the activity. gridSize is the truncated square
	 * root of the piece count, so 16 gives 4, 25 gives 5 and 20 would give 4.
	 */
	public PuzzleBoard(GamePlayActivity activity, int bottomBarHeight, int boardHeight, int topBarHeight, int pieceMargin)
	{

		mainLayout = activity.findViewById(R.id.mainLayout);
		
		gameActivity = activity;
		this.pieceMargin = pieceMargin;
		this.topBarHeight = topBarHeight;
		pendingIds = new ArrayList <Integer>();
		this.boardHeight = boardHeight;
		this.bottomBarHeight = bottomBarHeight;
		gridSize = (int)Math.sqrt(GamePlayActivity.pieceCount);
		piecesScroll = (HorizontalScrollView) activity.findViewById(R.id.scrollPiezas);
		piecesContainer = (RelativeLayout) activity.findViewById(R.id.contenedorPiezas);
		puzzleLayout = (RelativeLayout) activity.findViewById(R.id.layoutPuzzle);
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		soundPlayer = new SoundManager(activity);

	}

	/**
	 * Moves the whole moving group so that the given piece lands on (finalLeftMargin,
	 * finalTopMargin), or snaps the group to its solution when the group it joins is anchored. It
	 * expects movingGroup and targetGroup to be set for the current pair, which each move step
	 * does with findGroup and findTargetGroup just before calling.
	 */
	public void slideGroup(View view, int pieceId, int finalLeftMargin, int finalTopMargin)
	{
		if(boardLocked == false)
		{
			int newLeft;
			// Same value as gridSize, computed the same way from the piece count.
			int piecesPerSide = (int)Math.sqrt(GamePlayActivity.pieceCount); 
			
			int snapIntoPlace = 0;
			
			// A target group anchored at a fixed corner makes the joined group snap. With 4 pieces
			// per side the corners are pieces 0, 3, 12 and 15.
			for(int i = 0; i < targetGroup.length; i++)
			{
				if(targetGroup[i] == 0 && firstCornerFixed == true)
				{
					snapIntoPlace = 1;
					i = 500;
				}
				else if((targetGroup[i] == piecesPerSide - 1 && secondCornerFixed == true) || (targetGroup[i] == (piecesPerSide - 1)*piecesPerSide && thirdCornerFixed == true) || (targetGroup[i] == (piecesPerSide*piecesPerSide) - 1 && lastCornerFixed == true))
				{
					snapIntoPlace = 1;
					i = 500;
				}
			}
			// In adjust mode 1, joining any group that already holds a placed piece also snaps.
			// Piece numbers are compared directly with placedPieces, which stores view ids,
			// because the two are used interchangeably.
			if(GamePlayActivity.adjustMode == 1)
			{
				for(int i : targetGroup)
				{
					if(GamePlayActivity.placedPieces.contains(i))
					{
					snapIntoPlace = 1;
					}
				}
			}
			
			int oldLeftMargin;
			final int oldTopMargin;

			// These are still the pre-move margins, because animateTile writes new margins only
			// when its animation ends.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			oldLeftMargin = layoutParams.leftMargin;
			oldTopMargin = layoutParams.topMargin;

			// The slide distance is the end margin minus the start margin: moving from left 100 to
			// left 160 slides the piece 60 px to the right.
			animateTile(snapIntoPlace, pieceId, finalLeftMargin - oldLeftMargin, finalTopMargin - oldTopMargin, finalLeftMargin, finalTopMargin);

			dragTopMargin = oldTopMargin;
			dragLeftMargin = oldLeftMargin;
			// Other members are shifted by the dragged piece's offset. With dragLeftMargin 100 and
			// finalLeftMargin 160, a member at left 40 goes to 40 - (100 - 160) = 100. On a snap,
			// animateTile replaces that target with the member's own solution point. The loop
			// reuses pieceId for the member it is moving.
			for(int i = 0; i < movingGroup.length ; i++)
			{
				if(movingGroup[i] != pieceId)
				{
					pieceId = movingGroup[i];
					RelativeLayout.LayoutParams groupLayoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[pieceId].getLayoutParams();
					newLeft = groupLayoutParams.leftMargin - (dragLeftMargin - finalLeftMargin);
					final int newTop = groupLayoutParams.topMargin - (dragTopMargin - finalTopMargin);
					animateTile(snapIntoPlace, pieceId, newLeft - groupLayoutParams.leftMargin, newTop - groupLayoutParams.topMargin, newLeft, newTop);
				}
			}

			// On a snap, each member is recorded as placed and dropped from pendingIds. Locking
			// the board here makes the remaining move steps and the corner check do nothing.
			if(snapIntoPlace == 1)
			{
				for(int i = 0; i < movingGroup.length; i++)
				{
					// A piece already placed (joined to the group before) counts once.
					if(!GamePlayActivity.placedPieces.contains(GamePlayActivity.pieceViews[movingGroup[i]].getId()))
					{
						GamePlayActivity.placedPieces.add(GamePlayActivity.pieceViews[movingGroup[i]].getId());
					}
					// Integer.valueOf makes this remove the id as a value rather than the element
					// at that position.
					pendingIds.remove(Integer.valueOf(GamePlayActivity.pieceViews[movingGroup[i]].getId()));
				}
				boardLocked = true;
			}
			// Called after every join, whether or not it snapped; the lock state set just above
			// decides which sound or sequence follows.
			checkCompletion();
		}
	}

	/**
	 * Reacts to the end of a join. An unlocked board means a plain join and plays sound1. A locked
	 * board means a snap: still-pending pieces are raised, then sound2 plays, or, when
	 * placedPieces holds pieceCount entries, the finish sequence runs 1400 ms later. Each sound
	 * plays only while the "num_sonido" preference is non-zero, and that preference defaults to 1.
	 */
	public void checkCompletion()
	{

		if(boardLocked == true)
		{
			// Raising pending pieces keeps loose pieces drawn above the ones just placed.
			for(int i = 0; i <pendingIds.size(); i++)
			{
				GamePlayActivity.pieceViews[pendingIds.get(i)].bringToFront();
			}
			// Completion is judged only by the size of placedPieces, so it depends on each id
			// being added just once; the contains checks before every add keep to that.
			if(GamePlayActivity.placedPieces.size() == GamePlayActivity.pieceCount)
			{
				// Any views still listed as tray pieces are taken out of the tray container before
				// the finish.
				for(int i = 0; i < GamePlayActivity.trayPieces.size(); i++)
				{
					piecesContainer.removeView(GamePlayActivity.pieceViews[GamePlayActivity.trayPieces.get(i)]);
				}

				SharedPreferences soundPrefs = soundPlayer.context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

				if(soundPrefs.getInt("num_sonido", 1) != 0)
				{
					soundPlayer.playSound(soundPlayer.sound3);
				}

				// The finish work waits 1400 ms, well after the 200 ms slide of the last snap has
				// ended.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							((Vibrator) PuzzleBoard.this.gameActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
							GamePlayActivity.popupOpen = true;

							GamePlayActivity.pieceViews = null;
							
							// The reward adds to the coins that the online part's start read.
							if(FirebaseAuth.getInstance().getCurrentUser()!=null && SplashActivity.coins!=null)
							{
								// The record holds the user's uid and the puzzle image. On
								// success, RewardCallback receives the database and the loading
								// dialog shown while the write runs; a failure goes to
								// ErrorToastListener.
								FirebaseFirestore db = FirebaseFirestore.getInstance();
								FirebaseAuth mAuth = FirebaseAuth.getInstance();
								Map<String,Object> docData = new HashMap <>();
								docData.put("uid", mAuth.getCurrentUser().getUid());
								docData.put("image", GamePlayActivity.imageLink);
								
								final   LoadingDialog loadingDialog = new LoadingDialog(gameActivity);
								loadingDialog.show2();
								
								db.collection("Completed").add(docData).addOnSuccessListener(new RewardCallback(PuzzleBoard.this, db, loadingDialog)).addOnFailureListener(new ErrorToastListener(PuzzleBoard.this));
							}
							else{

								Toast.makeText( PuzzleBoard.this.gameActivity, "Login to save your progress", Toast.LENGTH_SHORT).show();

							}

							// Reset here and raised further down when the stored best time still
							// stands.
							gameActivity.bestKept = 0;

							GameStorage gameStorage = new GameStorage(gameActivity);
							gameActivity.elapsedTime = gameActivity.timer.stopAndGetElapsed(gameActivity);

							// The timer result is divided by 1000 and negated, so a value of
							// -83000 becomes 83; this is the number stored and compared below.
							gameActivity.elapsedTime = (gameActivity.elapsedTime / 1000) * -1;

							String elapsedTimeText = gameActivity.timer.formatTime(gameActivity.elapsedTime);
							String imageName = GamePlayActivity.imageName;
							int puzzleType = GamePlayActivity.puzzleType;
							String pieceCountText = String.valueOf(GamePlayActivity.pieceCount);
							int elapsedTime = (int)gameActivity.elapsedTime;

							// Saved progress is keyed by imageName_pieceCount, for example
							// "sky_16". With puzzleType -1 that key is removed from
							// "puzzles_media"; with any other type it is removed from
							// "fotos_media".
							if(puzzleType == -1)
							{
								gameStorage.deleteGame(imageName + "_" + pieceCountText);
								gameStorage.removePreference(imageName + "_" + pieceCountText, "puzzles_media");
							}
							if(puzzleType != -1)
							{
								gameStorage.deleteGame(imageName + "_" + pieceCountText);
								gameStorage.removePreference(imageName + "_" + pieceCountText, "fotos_media");
							}

							int rowCount = 0, bestTime = 0;

							// Marks the image as done at this piece count in table Hechos, in a
							// column named "nombre" plus the count, such as nombre16. Exactly one
							// matching row is updated to "1"; any other number of rows, zero
							// included, leads to an insert of a new row holding the name and 1.
							SQLiteDatabase db = new GameDatabaseHelper(gameStorage.context, "DBPuntuacion", null, 1).getWritableDatabase();
							String doneColumn = "nombre" + pieceCountText;
							if(db != null)
							{
								Cursor doneCursor = db.query("Hechos", new String[] {"nombre"}, "nombre=?", new String[] {imageName}, null, null, null);

								rowCount = doneCursor.getCount();
								doneCursor.close();

								if(rowCount == 1)
								{
									ContentValues doneValues = new ContentValues();
									doneValues.put(doneColumn, "1");
									db.update("Hechos", doneValues, "nombre=?", new String[] {imageName});
								}
								else
								{
									// Only the image name is bound as a parameter; the column name
									// is built from the piece count's digits.
									String insertSql = "INSERT INTO  Hechos(nombre," + doneColumn + ") SELECT * FROM (SELECT ? ,1)";
									db.execSQL(insertSql, new Object[] {imageName});
								}

								db.close();
							}
							// A new handle is opened because the one above was closed after the
							// Hechos write.
							db = new GameDatabaseHelper(gameStorage.context, "DBPuntuacion", null, 1).getWritableDatabase();
							if(db != null)
							{
								// One GameTimer row per piece style ("estilo_0" ...) keeps the best
								// time and the count of finished games per piece count, read by
								// StylePickerPopup.
								String estilo = "estilo_" + GamePlayActivity.pieceStyle;
								Cursor timerCursor = db.query("GameTimer", new String[] {"crono" + pieceCountText, "hechos" + pieceCountText}, "nombre=?", new String[] {estilo}, null, null, null);
								ContentValues timer = new ContentValues();
								timer.put("crono" + pieceCountText, elapsedTime);
								timer.put("hechos" + pieceCountText, 1);
								// With 16 pieces, a stored crono16 of 90 and a run of 83 stores
								// 83, while a stored 70 is kept; a stored 0 counts as no time yet.
								// hechos16 goes up by one, or starts at 1 in a new row named after
								// the style.
								if(timerCursor.moveToFirst())
								{
									if(timerCursor.getInt(0) != 0 && timerCursor.getInt(0) <= elapsedTime)
									{
										timer.put("crono" + pieceCountText, timerCursor.getInt(0));
									}
									timer.put("hechos" + pieceCountText, timerCursor.getInt(1) + 1);
									db.update("GameTimer", timer, "nombre=?", new String[] {estilo});
								}
								else
								{
									timer.put("nombre", estilo);
									db.insert("GameTimer", null, timer);
								}
								timerCursor.close();
								db.close();
							}
							// The number of finished games for a piece count is kept under the
							// bare count, such as key "16". The best time is kept under "crono16"
							// and is written when none is stored (0) or when this run is faster.
							// commit writes each change before returning.
							SharedPreferences prefs = gameStorage.context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
							int num_hechos = prefs.getInt(pieceCountText, 0);
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt(pieceCountText, num_hechos + 1).commit();

							prefs = gameStorage.context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
							bestTime = prefs.getInt("crono" + pieceCountText, 0);

							if(bestTime == 0 || elapsedTime < bestTime)
							{
								editor = prefs.edit();
								editor.putInt("crono" + pieceCountText, elapsedTime).commit();
							}

							// bestKept becomes 1 when this run did not beat the stored bestTime;
							// previousBest carries bestTime to the popup, null when there was none.
							if(bestTime != 0 && elapsedTime >= bestTime)
							{

								gameActivity.bestKept = 1;

							}

							gameActivity.previousBest = gameActivity.timer.formatTime(bestTime);

							if(bestTime == 0)
							{
								gameActivity.previousBest = null;
							}

							// InterstitialAd.load reports its result later through
							// GamePlayAdCallback. The null test below therefore reads
							// gameActivity.interstitialAd as it is when this code runs, not the ad
							// requested here.
							AppUtils.initializeAds(gameActivity, new AdListenerStub(gameActivity));

							AdRequest adReq = new AdRequest.Builder().build();

							InterstitialAd.load(PuzzleBoard.this.gameActivity, "ca-app-pub-0000000000000000/0000000000", adReq, new GamePlayAdCallback(gameActivity));

							if(gameActivity.interstitialAd != null)
							{

								gameActivity.interstitialAd.show(gameActivity);


								gameActivity.interstitialAd.setFullScreenContentCallback(new GamePlayEmptyCallback(gameActivity));


							}
							else
							{
								Toast.makeText(gameActivity, "No Ad", Toast.LENGTH_SHORT).show();
							}

							// The saved copy in the InProgress collection is deleted only when
							// SelectDifficulty.previous is "inProgress". Any exception in this
							// block is ignored and the finish sequence carries on.
							if(FirebaseAuth.getInstance().getCurrentUser()!=null)
							{
								try
								{
									if(SelectDifficulty.previous.equals("inProgress"))
									{
										FirebaseFirestore db2 = FirebaseFirestore.getInstance();
										db2.collection("InProgress").document(SelectDifficulty.docId).delete();

									}
								}

								catch(Exception n)
								{}
							}
							else
							{
								Toast.makeText(gameActivity, "Login to save Progress", Toast.LENGTH_SHORT).show();

							}
							
							// The board view is cleared and the static piece arrays and lists are
							// nulled. The popup still receives the time text and bestKept
							// computed above.
							final RelativeLayout relLayout = (RelativeLayout)gameActivity.findViewById(R.id.layout1);
							relLayout.removeAllViews();
							GamePlayActivity.pieceViews = null;
							GamePlayActivity.pieceSlots = null;
							GamePlayActivity.pieceWidths = null;
							GamePlayActivity.piecePoints = null;
							GamePlayActivity.pieceImageWidths = null;

							GamePlayActivity.placedPieces = null;
							GamePlayActivity.trayPieces = null;


							new PopupManager().showCongratsPopup(gameActivity, gameActivity, gameActivity.screenWidth, gameActivity.screenHeight, elapsedTimeText, gameActivity.previousBest, gameActivity.bestKept);

							relLayout.setBackgroundColor(Color.TRANSPARENT);
						}
					}, 1400);
			}
			else
			{
				// A snap that still leaves pieces unplaced plays sound2.
				SharedPreferences soundPrefs = soundPlayer.context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

				if(soundPrefs.getInt("num_sonido", 1) != 0)
				{
					soundPlayer.playSound(soundPlayer.sound2);
				}
			}
		}
		else
		{
			// Reached when the join did not snap, so the board is still unlocked; this plays
			// sound1.
			SharedPreferences soundPrefs = soundPlayer.context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

			if(soundPrefs.getInt("num_sonido", 1) != 0)
			{
				soundPlayer.playSound(soundPlayer.sound1);
			}
		}
	}

	/**
	 * Plays a 200 ms translate and then writes the end margins, because a TranslateAnimation moves
	 * only the drawing, not the layout. With snapIntoPlace 1 the margins come from the piece's
	 * solution point instead, and a scale animation follows.
	 */
	public void animateTile(final int snapIntoPlace, final int pieceId, final int slideX, final int slideY, int leftMargin, int topMargin)
	{
		if(snapIntoPlace == 1)
		{
			leftMargin = GamePlayActivity.piecePoints[pieceId].x;
			topMargin = GamePlayActivity.piecePoints[pieceId].y;
		}

		// TranslateAnimation offsets are measured from where the view is drawn now, so slideX and
		// slideY must be the end margins minus the current margins, as every caller computes them.
		slideAnimation = new TranslateAnimation(0, slideX, 0, slideY);

		slideAnimation.setDuration(200);

		GamePlayActivity.pieceViews[pieceId].startAnimation(slideAnimation);

		// Final copies of the margins are needed so the anonymous listener can read them.
		final int endLeft = leftMargin;
		final int endTop = topMargin;

		slideAnimation.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationEnd(Animation animation)
				{
					// The finished slide is cleared from the view, then the end margins are
					// written and the layout params are set again, so the move becomes part of the
					// layout.
					GamePlayActivity.pieceViews[pieceId].setAnimation(null);
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[pieceId].getLayoutParams();
					lp.leftMargin = endLeft;
					lp.topMargin = endTop;
					GamePlayActivity.pieceViews[pieceId].setLayoutParams(lp);
					// On a snap, the R.anim.scale animation plays once the piece sits at its
					// solution point.
					if(snapIntoPlace == 1)
					{
						GamePlayActivity.pieceViews[pieceId].startAnimation(AnimationUtils.loadAnimation(gameActivity, R.anim.scale));
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationStart(Animation animation)
				{
				}	
			});
	}

	/**
	 * Moves every member of movingGroup straight to its solution point and marks each as placed
	 * and no longer pending. It then locks the board and runs checkCompletion. It acts on whatever
	 * movingGroup holds; checkCornerContact refreshes that snapshot just before calling.
	 */
	public void snapAllToSolution()
	{
		if(boardLocked == false)
		{
			for(int piece : movingGroup)
			{

				final int id = piece;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[id].getLayoutParams();
				// Distances from the current margins to the solution point: a solution x of 300
				// and a current left of 250 give a dx of 50.
				int dx = GamePlayActivity.piecePoints[id].x - params.leftMargin;
				int dy = GamePlayActivity.piecePoints[id].y - params.topMargin;

				pendingIds.remove(Integer.valueOf(GamePlayActivity.pieceViews[id].getId()));

				if(!GamePlayActivity.placedPieces.contains(GamePlayActivity.pieceViews[id].getId()))
				{
					GamePlayActivity.placedPieces.add(GamePlayActivity.pieceViews[id].getId());
				}
				// The distances are taken against the current margins. The zero end margins are
				// replaced by the solution point because snapIntoPlace is 1.
				animateTile(1, id, dx, dy, 0, 0);

			}
			boardLocked = true;
			checkCompletion();

		}
	}

	/**
	 * Second step of the join chain. It tries to attach the piece at movingGroup[index] to its
	 * left grid neighbour, the number minus 1, and then passes on to moveDown. When a join
	 * happened it waits 300 ms first, so the 200 ms slide ends before the next step reads view
	 * positions.
	 */
	public void moveLeft(final int index, final int pieceId)
	{
		if(boardLocked == false)
		{

			Point newMoveLeft = new Point();
			boolean tileMoved = false;
			// The group is looked up again because an earlier step may have merged groups. index
			// still points at the same piece, because mergeGroups keeps the moving members first
			// and in their old order.
			findGroup(pieceId);

			// Skipped when the left neighbour already belongs to the same group.
			if(!Arrays.asList(movingGroup).contains(movingGroup[index] - 1))
			{
				int count = movingGroup[index];
				boolean corner = true;
				// Pieces in the left column, numbers 0, gridSize, 2*gridSize and so on, have no
				// left neighbour. With gridSize 4, piece 8 clears corner and no join is tried.
				for(int jx = 0; jx < gridSize; jx++)
				{
					if(count != jx *gridSize)
					{}
					else
					{
						corner = false;
						jx = gridSize;
					}
				}
				if(corner == true)
				{
					// The piece would end with its right edge at the neighbour's right edge, less
					// scrollOffset, plus its own width; the join is tried only if that stays
					// within screenWidth + pieceMargin. With the neighbour's right at 900, offset
					// 0, width 150, screen 1080 and margin 20, 1050 <= 1100 passes.
					int neighbourRight = GamePlayActivity.pieceViews[movingGroup[index] - 1].getRight() - scrollOffset;
					int landingRight = neighbourRight + GamePlayActivity.pieceViews[movingGroup[index]].getWidth();

					if(landingRight <= screenWidth + pieceMargin)
					{
						// The AppUtils zones for this piece's left side and the neighbour's right
						// side must overlap. Rect.intersect returns false when the two only share
						// an edge, and it shrinks the rectangle it is called on to the overlap.
						if(AppUtils.leftContactZone(movingGroup[index], GamePlayActivity.pieceStyle).intersect(AppUtils.rightContactZone(movingGroup[index] - 1, GamePlayActivity.pieceStyle)))
						{
							// The neighbour's group is needed before slideGroup, whose corner and
							// placed tests read targetGroup.
							findTargetGroup(movingGroup[index] - 1);

							ImageView movingPiece = null;
							ImageView checkView = null;
							// Style 3 offsets are whole multiples of pieceMargin from the
							// neighbour's left edge, chosen by the moving piece's shape tag. With
							// tag 2 or 4, pieceMargin 10 and the neighbour's left at 200, the
							// piece lands at x 230. A tag with no case leaves the point at (0, 0).
							if(GamePlayActivity.pieceStyle == 3)
							{
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								checkView = GamePlayActivity.pieceViews[movingGroup[index] - 1];

								newMoveLeft = new Point();
								switch((Integer)movingPiece.getTag())
								{
									case 0:case 3:case 6:
										{
										newMoveLeft.x = checkView.getLeft() + (pieceMargin * 2);
										newMoveLeft.y = checkView.getTop();
										break;
										}
									case 1:
										{
										newMoveLeft.x = checkView.getLeft() + pieceMargin;
										newMoveLeft.y = checkView.getTop();
										break;
										}
									case 2:case 4:
										{
										newMoveLeft.x = checkView.getLeft() + (pieceMargin * 3);
										newMoveLeft.y = checkView.getTop();
										break;
										}
									case 5:
										{
										newMoveLeft.x = checkView.getLeft() + (pieceMargin * 2);
										newMoveLeft.y = checkView.getTop() - pieceMargin;
										break;
										}
									case 7:
										{
										newMoveLeft.x = checkView.getLeft() + pieceMargin;
										newMoveLeft.y = checkView.getTop() + pieceMargin;
										break;
										}
										
								}
							}
							else if(GamePlayActivity.pieceStyle == 1)
							{
								// Style 1 pieces sit flush against the neighbour's right edge, at
								// the same top.
								checkView = GamePlayActivity.pieceViews[movingGroup[index] - 1];
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								
								newMoveLeft.x = checkView.getRight();
								newMoveLeft.y = checkView.getTop();
								
							}
							
							else
							{

								// The other styles overlap the neighbour by pieceMargin and are
								// aligned vertically by tag. Tags 1 to 3 share the top, 5 and 7
								// are centred, 6 and 9 rise by half the height difference, and 11
								// to 13 share the bottom. With the neighbour's top at 200, its
								// height 100 and the piece's height 140, tag 6 gives y = 200 - 20
								// = 180.
								checkView = GamePlayActivity.pieceViews[movingGroup[index] - 1];
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								newMoveLeft = new Point();

								switch((Integer)movingPiece.getTag())
								{
									case 1:case 2:case 3:
										{
										newMoveLeft.x = checkView.getRight() - pieceMargin;
										newMoveLeft.y = checkView.getTop();
										break;
										}
									case 5:case 7:
										{
										newMoveLeft.x = checkView.getRight() - pieceMargin;
										newMoveLeft.y = checkView.getTop() + ((checkView.getHeight() - movingPiece.getHeight()) / 2);
										break;
										}
									case 6:case 9:
										{
										newMoveLeft.x = checkView.getRight() - pieceMargin;
										newMoveLeft.y = checkView.getTop() - ((movingPiece.getHeight() - checkView.getHeight()) / 2);
										break;
										}
									case 11:case 12:case 13:
										{
										newMoveLeft.x = checkView.getRight() - pieceMargin;
										newMoveLeft.y = checkView.getBottom() - movingPiece.getHeight();
										break;
										}
								}
							}
							
							// slideGroup runs before mergeGroups because it still needs the moving
							// and target groups separately; mergeGroups then folds the neighbour's
							// group in.
							slideGroup(GamePlayActivity.pieceViews[movingGroup[index]], movingGroup[index], newMoveLeft.x, newMoveLeft.y);

							mergeGroups(movingGroup[index] - 1);

							tileMoved = true;
						}
					}
				}
			}

			// A non-zero scrollOffset is replaced by the play-area height: screen height less the
			// top bar, topOffset and the bottom bar.
			if(this.scrollOffset != 0)
			{
				this.scrollOffset = screenHeight - (topBarHeight + GamePlayActivity.topOffset + bottomBarHeight);
			}
			if(tileMoved == true)
			{

				new Handler().postDelayed(new Runnable()
					{	
						@Override
						public void run()
						{	
							moveDown(index, pieceId);
						}
					}, 
					300);
			}
			else
			{
				moveDown(index, pieceId);
			}
		}
	}

	/**
	 * First step of the join chain, started by returnPieceToBoard. It tries the right neighbour,
	 * the number plus 1, and then hands on to moveLeft, after 300 ms if a join happened. The
	 * right-column test matches numbers jx*gridSize - 1, which are 3, 7, 11 and 15 for gridSize 4.
	 */
	public void moveRight(final int index, final int pieceId)
	{
		if(boardLocked == false)
		{

			Point newMoveRight = new Point();
			boolean tileMoved = false;

			findGroup(pieceId);

			if(!Arrays.asList(movingGroup).contains(movingGroup[index] + 1))
			{
				int count = movingGroup[index];
				boolean corner = true;

				for(int jx = 1; jx < gridSize + 1; jx++)
				{
					if(count != jx * gridSize - 1)
					{}
					else
					{
						corner = false;
						jx = gridSize + 1;
					}
				}

				if(corner == true)
				{
					// The piece would land one width to the left of the neighbour; the join is
					// tried only if that left edge is at least -pieceMargin.
					int landingLeft = GamePlayActivity.pieceViews[movingGroup[index] + 1].getLeft() - GamePlayActivity.pieceViews[movingGroup[index]].getWidth();

					if(landingLeft >= 0 - pieceMargin)
					{
						if(AppUtils.rightContactZone(movingGroup[index], GamePlayActivity.pieceStyle).intersect(AppUtils.leftContactZone(movingGroup[index] + 1, GamePlayActivity.pieceStyle)))
						{
							findTargetGroup(movingGroup[index] + 1);

							ImageView movingPiece = null;
							ImageView checkView = null;

							// Style 3 again uses pieceMargin multiples chosen by tag, this time
							// measured back from the neighbour's left edge; tags without a case
							// leave (0, 0).
							if(GamePlayActivity.pieceStyle == 3)
							{
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								checkView = GamePlayActivity.pieceViews[movingGroup[index] + 1];

								newMoveRight = new Point();
								switch((Integer)movingPiece.getTag())
								{
									case 0:
										{
										newMoveRight.x = checkView.getLeft() - pieceMargin;
										newMoveRight.y = checkView.getTop();
										break;
										}
									case 1:case 7:
										{
										newMoveRight.x = checkView.getLeft() - (pieceMargin * 3);
										newMoveRight.y = checkView.getTop();
										break;
										}
										
									case 2:case 3:case 5:
										{
										newMoveRight.x = checkView.getLeft() - (pieceMargin * 2);
										newMoveRight.y = checkView.getTop();
										break;
										}
									case 4:
										{
										newMoveRight.x = checkView.getLeft() - (pieceMargin * 2);
										newMoveRight.y = checkView.getTop() + pieceMargin;
										break;
										}
									case 6:
										{
										newMoveRight.x = checkView.getLeft() - pieceMargin;
										newMoveRight.y = checkView.getTop() - pieceMargin;
										break;
										}
										
								}
							}
							else if(GamePlayActivity.pieceStyle == 1)
							{
								checkView = GamePlayActivity.pieceViews[movingGroup[index] + 1];		
								// Style 1 uses one grid cell's width, boardHeight / gridSize. With
								// boardHeight 800 and gridSize 4, a neighbour at left 500 puts the
								// piece at x 300.
								int width = boardHeight/this.gridSize;
								newMoveRight.x = (checkView.getLeft() - width);
								newMoveRight.y = checkView.getTop();
							}
							
							else
							{

								// The x value places the piece's right edge pieceMargin past the
								// neighbour's left edge: a neighbour at left 500, width 130 and
								// margin 15 give x 385. Tags 4 and 6 rise by half the height
								// difference, 5 and 8 drop by it, and 10 to 12 share the bottom
								// edge.
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								checkView = GamePlayActivity.pieceViews[movingGroup[index] + 1];
								newMoveRight = new Point();

								switch((Integer)movingPiece.getTag())
								{
									case 0:case 1:case 2:
										{
										newMoveRight.x = checkView.getLeft() - movingPiece.getWidth() + pieceMargin;
										newMoveRight.y = checkView.getTop();
										break;
										}
									case 4:case 6:
										{
										newMoveRight.x = checkView.getLeft() - movingPiece.getWidth() + pieceMargin;
										newMoveRight.y = checkView.getTop() - ((movingPiece.getHeight() - checkView.getHeight()) / 2);
										break;
										}
									case 5:case 8:
										{
										newMoveRight.x = checkView.getLeft() - movingPiece.getWidth() + pieceMargin;
										newMoveRight.y = checkView.getTop() + ((checkView.getHeight() - movingPiece.getHeight()) / 2);
										break;
										}
									case 10:case 11:case 12:
										{
										newMoveRight.x = checkView.getLeft() - movingPiece.getWidth() + pieceMargin;
										newMoveRight.y = checkView.getBottom() - movingPiece.getHeight();
										break;
										}
								}
							}

							slideGroup(GamePlayActivity.pieceViews[movingGroup[index]], movingGroup[index], newMoveRight.x, newMoveRight.y);

							mergeGroups(movingGroup[index] + 1);

							tileMoved = true;
						}
					}
				}
			}

			// As in the other steps, the next direction waits 300 ms after a join so the slide can
			// finish.
			if(tileMoved == true)
			{

				new Handler().postDelayed(new Runnable()
					{	
						@Override
						public void run()
						{	
							moveLeft(index, pieceId);
						}
					}, 
					300);
			}
			else
			{
				moveLeft(index, pieceId);
			}
		}
	}

	/**
	 * Fourth step of the join chain. It tries the neighbour above, the number minus gridSize, and
	 * then checkCornerContact; numbers below gridSize are in the top row and skip the join. Each
	 * run resets scrollOffset to 0 after checkCornerContact has been called or scheduled.
	 */
	public void moveUp(final int index, final int tile)
	{
		if(boardLocked == false)
		{

			Point newMoveUp = new Point();
			boolean tileMoved = false;

			findGroup(tile);

			findGroup(tile);

			if(!Arrays.asList(movingGroup).contains(movingGroup[index] - gridSize))
			{
				int count = movingGroup[index];
				boolean corner = true;
				for(int i = 0; i < gridSize; i++)
				{
					if(count != i)
					{}
					else
					{
						corner = false;
						i = gridSize;
					}
				}
				if(corner == true)
				{
					// The piece would end with its bottom at the upper neighbour's bottom plus its
					// own height, and that must not pass topBarHeight + topOffset + pieceMargin +
					// scrollOffset.
					int neighbourBottom = GamePlayActivity.pieceViews[movingGroup[index] - gridSize].getBottom();
					int landingBottom = neighbourBottom + GamePlayActivity.pieceViews[movingGroup[index]].getHeight();

					if(landingBottom <= topBarHeight + GamePlayActivity.topOffset + pieceMargin + scrollOffset)
					{
						if(AppUtils.topContactZone(movingGroup[index], GamePlayActivity.pieceStyle).intersect(AppUtils.bottomContactZone(movingGroup[index] - gridSize, GamePlayActivity.pieceStyle)))
						{

							findTargetGroup(movingGroup[index] - gridSize);

							ImageView movingPiece = null;
							ImageView checkView = null;

							// Style 3 placements sit at or just above the neighbour's bottom edge,
							// nudged by one pieceMargin according to the tag.
							if(GamePlayActivity.pieceStyle == 3)
							{
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								checkView = GamePlayActivity.pieceViews[movingGroup[index] - gridSize];

								newMoveUp = new Point();
								switch((Integer)movingPiece.getTag())
								{
									case 0:case 1:case 2:case 3:
										{
										newMoveUp.x = checkView.getLeft();
										newMoveUp.y = checkView.getBottom();
										break;
										}
									case 5:
										{
										newMoveUp.x = checkView.getLeft() + pieceMargin;
										newMoveUp.y = checkView.getBottom() - pieceMargin;
										break;
										}
									case 4:case 6:
										{
										newMoveUp.x = checkView.getLeft();
										newMoveUp.y = checkView.getBottom() - pieceMargin;
										break;
										}
									case 7:
										{
										newMoveUp.x = checkView.getLeft() - pieceMargin;
										newMoveUp.y = checkView.getBottom() - pieceMargin;
										break;
										}
									
								}
							}
							else if(GamePlayActivity.pieceStyle == 1)
							{

								// Style 1 pieces sit directly under the neighbour, at the same
								// left.
								checkView = GamePlayActivity.pieceViews[movingGroup[index] - gridSize];
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								newMoveUp = new Point();

								newMoveUp.x = checkView.getLeft();
								newMoveUp.y = (checkView.getBottom());

							}
							else
							{
								// The other styles tuck pieceMargin up into the neighbour's
								// bottom. Tags 4, 8 and 10 share the left edge, 5 and 11 shift
								// left by half the width difference, 6 and 12 are centred, and 7,
								// 9 and 13 share the right edge. With the neighbour's left at 300,
								// its width 100 and the piece's width 140, tag 5 gives x 280.
								movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
								checkView = GamePlayActivity.pieceViews[movingGroup[index] - gridSize];
								newMoveUp = new Point();

								switch((Integer)movingPiece.getTag())
								{
									case 4:case 8:case 10:
										{
										newMoveUp.x = checkView.getLeft();
										newMoveUp.y = checkView.getBottom() - pieceMargin;
										break;
										}
									case 5:case 11:
										{
										newMoveUp.x = checkView.getLeft() - ((movingPiece.getWidth() - checkView.getWidth()) / 2);
										newMoveUp.y = checkView.getBottom() - pieceMargin;
										break;
										}
									case 6:case 12:
										{
										newMoveUp.x = (checkView.getLeft() + ((checkView.getWidth() - movingPiece.getWidth()) / 2));
										newMoveUp.y = checkView.getBottom() - pieceMargin;
										break;
										}
									case 7:case 9:case 13:
										{
										newMoveUp.x = checkView.getRight() - movingPiece.getWidth();
										newMoveUp.y = checkView.getBottom() - pieceMargin;
										break;
										}
								}
							}

							slideGroup(GamePlayActivity.pieceViews[movingGroup[index]], movingGroup[index], newMoveUp.x, newMoveUp.y);

							tileMoved = true;

							mergeGroups(movingGroup[index] - gridSize);

						}
					}
				}
			}

			if(tileMoved == true)
			{

				new Handler().postDelayed(new Runnable()
					{	
						@Override
						public void run()
						{	
							checkCornerContact(tile);
						}
					}, 
					300);
			}
			else
			{
				checkCornerContact(tile);
			}
			this.scrollOffset = 0;
		}
	}

	/**
	 * Third step of the join chain. It tries the neighbour below, the number plus gridSize, and
	 * then moveUp. The bottom-row test matches gridSize*gridSize - i for i from 1 to gridSize,
	 * which is 12 to 15 for gridSize 4.
	 */
	public void moveDown(final int index, final int tile)
    {
        if (!boardLocked)
        {

            Point newMoveDown = new Point();   
            boolean tileMoved = false;
            findGroup(tile);

            findGroup(tile);

            if (!Arrays.asList(movingGroup).contains(movingGroup[index] + gridSize))
            {
                int count = movingGroup[index];
                boolean corner = true;

                for(int i = 1;i<gridSize + 1;i++)
                {
                    if(count != (gridSize * gridSize) - i){}
                    else
                    {
                        corner = false;
                        i = gridSize + 1;
                    }
                }

                if (corner == true)
                {
                    // The piece would land one height above the lower neighbour; the join is tried
                    // only if that top is at least -pieceMargin.
                    int landingTop = GamePlayActivity.pieceViews[movingGroup[index] + gridSize].getTop() - GamePlayActivity.pieceViews[movingGroup[index]].getHeight();

                    if (landingTop >= 0 - pieceMargin)
                    {		
                        if (AppUtils.bottomContactZone(movingGroup[index], GamePlayActivity.pieceStyle).intersect(AppUtils.topContactZone(movingGroup[index] + gridSize, GamePlayActivity.pieceStyle)))
                        {
                            findTargetGroup(movingGroup[index] + gridSize);

                            ImageView movingPiece = null;
                            ImageView checkView = null;

                            // Style 3 placements sit above the lower neighbour's top by one to
                            // three pieceMargin, with a sideways nudge for tags 1 and 3.
                            if(GamePlayActivity.pieceStyle == 3)
                            {
                                movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
                                checkView = GamePlayActivity.pieceViews[movingGroup[index] + gridSize];

                                newMoveDown = new Point();
                                switch((Integer)movingPiece.getTag())
                                {
                                    case 0:case 4:case 7:
									{
                                        newMoveDown.x = checkView.getLeft();
                                        newMoveDown.y = checkView.getTop() - (pieceMargin * 2);
									break;
										}
									case 1:
									{
                                        newMoveDown.x = checkView.getLeft() - pieceMargin;
                                        newMoveDown.y = checkView.getTop() - pieceMargin;
									break;
										}
									case 2:
									{
                                        newMoveDown.x = checkView.getLeft();
                                        newMoveDown.y = checkView.getTop() - pieceMargin;
									break;
										}
									case 3:
									{
                                        newMoveDown.x = checkView.getLeft() + pieceMargin;
                                        newMoveDown.y = checkView.getTop() - (pieceMargin * 2);
									break;
										}
									case 5:case 6:
									{
                                        newMoveDown.x = checkView.getLeft();
                                        newMoveDown.y = checkView.getTop() - (pieceMargin * 3);
									break;
										}
								}
                            }
                            else if (GamePlayActivity.pieceStyle == 1)
                            {
                                ImageView bottomView = GamePlayActivity.pieceViews[movingGroup[index] + gridSize];

                                // Style 1 uses one cell's height, boardHeight / gridSize, above
                                // the lower neighbour's top.
                                int height = boardHeight/this.gridSize;

                                newMoveDown = new Point();

                                newMoveDown.x = bottomView.getLeft();
                                newMoveDown.y = (bottomView.getTop() - height);
                            }
                            else
                            {
                                // The y value puts the piece's bottom pieceMargin into the lower
                                // neighbour: a top of 400, a height of 130 and a margin of 15 give
                                // y 285. Tags 0, 4 and 8 share the left edge, 1 and 6 are centred,
                                // 2 and 5 shift left by half the width difference, and 3, 7 and 9
                                // share the right edge.
                                movingPiece = GamePlayActivity.pieceViews[movingGroup[index]];
                                checkView = GamePlayActivity.pieceViews[movingGroup[index] + gridSize];

                                newMoveDown = new Point();
                                switch((Integer)movingPiece.getTag())
                                {
                                    case 0:case 4:case 8:
                                    {
                                        newMoveDown.x = checkView.getLeft();
                                        newMoveDown.y = (checkView.getTop() - movingPiece.getHeight()) + pieceMargin;
                                    break;
										}
                                        
									case 1:case 6:
									{
                                        newMoveDown.x = checkView.getLeft() + ((checkView.getWidth() - movingPiece.getWidth()) / 2);
                                        newMoveDown.y = (checkView.getTop() - movingPiece.getHeight()) + pieceMargin;
									break;
										}
                                        
									case 2:case 5:
									{
                                        newMoveDown.x = checkView.getLeft() - ((movingPiece.getWidth() - checkView.getWidth()) / 2);
                                        newMoveDown.y = (checkView.getTop() - movingPiece.getHeight()) + pieceMargin;
									break;
										}
									case 3:case 7:case 9:
                                    {
                                        newMoveDown.x = checkView.getRight() - movingPiece.getWidth();
                                        newMoveDown.y = (checkView.getTop() - movingPiece.getHeight()) + pieceMargin;
                                    break;
										}
                                }
                            }

                            slideGroup(GamePlayActivity.pieceViews[movingGroup[index]], movingGroup[index], newMoveDown.x, newMoveDown.y);

                            tileMoved = true;

                            mergeGroups(movingGroup[index] + gridSize);
                        }
                    }
                }
            }

            if (tileMoved == true)
            {
                // Wait before checking the next direction so the slide can play
                new Handler().postDelayed(new Runnable()
                    {	
                        @Override
                        public void run()
                        {	
                            moveUp(index, tile);
                        }
                    }, 
                    300);
            }
            else
            {
                moveUp(index, tile);
            }
        }
    }

	/**
	 * Last step of the join chain, run only while the board is unlocked and in adjust mode 0. It
	 * tests just the first corner piece the group holds that is not yet fixed, in the order 0,
	 * gridSize-1, (gridSize-1)*gridSize, gridSize*gridSize-1. Any other unfixed corners in the
	 * same group wait for a later call.
	 */
	public void checkCornerContact(final int index)
	{

		if(boardLocked == false && GamePlayActivity.adjustMode == 0)
		{
			Rect pieceRect;
			Rect marginRect;

			movingGroup = null;

			findGroup(index);

			if(Arrays.asList(movingGroup).contains(0) && firstCornerFixed == false)
			{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[0].getLayoutParams();

				// Both rectangles are half the piece's width and height, one placed at the
				// solution point and one at the current margins. A 120 by 120 piece solved at
				// (0,0) overlaps at margins (40,-30) but not at (60,0), because touching edges do
				// not count.
				pieceRect = new Rect(GamePlayActivity.piecePoints[0].x, GamePlayActivity.piecePoints[0].y, GamePlayActivity.piecePoints[0].x + (GamePlayActivity.pieceViews[0].getWidth() / 2), GamePlayActivity.piecePoints[0].y + (GamePlayActivity.pieceViews[0].getHeight() / 2));

				marginRect = new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + (GamePlayActivity.pieceViews[0].getWidth() / 2), layoutParams.topMargin + (GamePlayActivity.pieceViews[0].getHeight() / 2));

				// Without an overlap the method returns at once, fixing nothing and snapping
				// nothing.
				if(!pieceRect.intersect(marginRect))
				{
					return;
				}
				// The flag stays set, so later joins into a group holding this corner snap in
				// slideGroup.
				firstCornerFixed = true;
			}
			else if(Arrays.asList(movingGroup).contains(gridSize - 1) && secondCornerFixed == false)
			{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[(gridSize - 1)].getLayoutParams();

				pieceRect = new Rect(GamePlayActivity.piecePoints[(gridSize - 1)].x, GamePlayActivity.piecePoints[(gridSize - 1)].y, GamePlayActivity.piecePoints[(gridSize - 1)].x + (GamePlayActivity.pieceViews[(gridSize - 1)].getWidth() / 2), GamePlayActivity.piecePoints[(gridSize - 1)].y + (GamePlayActivity.pieceViews[(gridSize - 1)].getHeight() / 2));

				marginRect = new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + (GamePlayActivity.pieceViews[(gridSize - 1)].getWidth() / 2), layoutParams.topMargin + (GamePlayActivity.pieceViews[(gridSize - 1)].getHeight() / 2));

				if(!pieceRect.intersect(marginRect))
				{
					return;
				}
				secondCornerFixed = true;
			}
			else if(Arrays.asList(movingGroup).contains((gridSize - 1) * gridSize) && thirdCornerFixed == false)
			{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[(gridSize - 1) * gridSize].getLayoutParams();

				pieceRect = new Rect(GamePlayActivity.piecePoints[(gridSize - 1) * gridSize].x, GamePlayActivity.piecePoints[(gridSize - 1) * gridSize].y, GamePlayActivity.piecePoints[0].x + (GamePlayActivity.pieceViews[(gridSize - 1) * gridSize].getWidth() / 2), GamePlayActivity.piecePoints[(gridSize - 1) * gridSize].y + (GamePlayActivity.pieceViews[(gridSize - 1) * gridSize].getHeight() / 2));

				marginRect = new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + (GamePlayActivity.pieceViews[(gridSize - 1) * gridSize].getWidth() / 2), layoutParams.topMargin + (GamePlayActivity.pieceViews[(gridSize - 1) * gridSize].getHeight() / 2));

				if(!pieceRect.intersect(marginRect))
				{
					return;
				}
				thirdCornerFixed = true;
			}

			else if(Arrays.asList(movingGroup).contains((gridSize * gridSize) - 1) && this.lastCornerFixed == false)
			{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[(gridSize * gridSize) - 1].getLayoutParams();

				pieceRect = new Rect(GamePlayActivity.piecePoints[(gridSize * gridSize) - 1].x, GamePlayActivity.piecePoints[(gridSize * gridSize) - 1].y, GamePlayActivity.piecePoints[(gridSize * gridSize) - 1].x + (GamePlayActivity.pieceViews[(gridSize * gridSize) - 1].getWidth() / 2), GamePlayActivity.piecePoints[(gridSize * gridSize) - 1].y + (GamePlayActivity.pieceViews[(gridSize * gridSize) - 1].getHeight() / 2));

				marginRect = new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + (GamePlayActivity.pieceViews[(gridSize * gridSize) - 1].getWidth() / 2), layoutParams.topMargin + (GamePlayActivity.pieceViews[(gridSize * gridSize) - 1].getHeight() / 2));

				if(!pieceRect.intersect(marginRect))
				{
					return;
				}
				this.lastCornerFixed = true;
			}
			else
			{
				return;
			}

			// A corner of the group has just reached its place: snap the whole group
			snapAllToSolution();
		}

	}

	/**
	 * Appends a one-piece group; findGroup and findTargetGroup can find a piece only once it has a
	 * group.
	 */
	public void addGroup(int id)
	{
		List <Integer> group = new ArrayList <Integer>();

		group.add(id);
		groups.add(group);
	}

	/**
	 * Builds a rectangle of half the view's size over the lower-right quarter of its solution
	 * rectangle: a 120 by 100 view solved at (30,40) gives (90,90) to (150,140).
	 */
	public void updateTouchRect(View v)
	{
		touchRect = new Rect(0, 0, v.getWidth() / 2, v.getHeight() / 2);

		touchRect.offsetTo(GamePlayActivity.piecePoints[v.getId()].x + (v.getWidth() / 2), GamePlayActivity.piecePoints[v.getId()].y + (v.getHeight() / 2));

	}

	/**
	 * Replaces the moving group and the group holding tile with one list, moving members first,
	 * stored in the lower of the two slots. It expects movingGroup and movingGroupIndex to be
	 * current for that group.
	 */
	public void mergeGroups(final int tile)
	{
		int lowerIndex;

		findTargetGroup(tile);

		List<Integer> newGroup = new ArrayList<Integer>();
		for(int j : movingGroup)
		{
			newGroup.add(j);
		}

		for(int j : targetGroup)
		{
			newGroup.add(j);
		}

		// The higher slot is removed first so the lower one does not shift. With the moving group
		// at 2 and the target at 5, slot 5 goes, then slot 2, and the merged list takes slot 2.
		groups.remove(Math.max(movingGroupIndex, targetGroupIndex));

		lowerIndex = Math.min(movingGroupIndex, targetGroupIndex);

		groups.remove(lowerIndex);
		groups.add(lowerIndex, newGroup);
	}

	/**
	 * Copies the first group that holds id into movingGroup and records its slot. If no group
	 * holds id, both fields keep their previous values.
	 */
	public void findGroup(int id)
	{
		int c;

		for(c = 0; c < groups.size(); c++)
		{
			if(groups.get(c).contains(id))
			{
				movingGroup = new Integer[groups.get(c).size()];
				movingGroup = groups.get(c).toArray(movingGroup);
				movingGroupIndex = c;
				c = 500;
			}
		}
	}

	/**
	 * Same lookup as findGroup, filling targetGroup and targetGroupIndex instead.
	 */
	public void findTargetGroup(int id)
	{

		for(int c = 0; c < groups.size(); c++)
		{
			if(groups.get(c).contains(id))
			{
				targetGroup = new Integer[groups.get(c).size()];
				targetGroup = groups.get(c).toArray(targetGroup);
				targetGroupIndex = c;
				c = 500;
			}
		}
	}

	/**
	 * Returns the smallest getTop among movingGroup's views. indexOf picks the first member with
	 * that value, and that member's top is the same minimum.
	 */
	public int getGroupTop()
	{
		int i;
		List <Integer> positions = new ArrayList();

		for(int j : movingGroup)
		{
			positions.add(Integer.valueOf(GamePlayActivity.pieceViews[j].getTop()));
		}

		i = movingGroup[positions.indexOf(Integer.valueOf(Collections.min(positions)))];

		return GamePlayActivity.pieceViews[i].getTop();


	}
	/**
	 * Returns the largest getBottom among movingGroup's views, taken from the first member that
	 * has it.
	 */
	public int getGroupBottom()
	{
		int i;
		List <Integer> positions = new ArrayList();

		for(int j : movingGroup)
		{
			positions.add(Integer.valueOf(GamePlayActivity.pieceViews[j].getBottom()));
		}

		i = movingGroup[positions.indexOf(Integer.valueOf(Collections.max(positions)))];

		return GamePlayActivity.pieceViews[i].getBottom();


	}
	/**
	 * Returns the smallest getLeft among movingGroup's views.
	 */
	public int getGroupLeft()
	{
		int i;
		List <Integer> positions = new ArrayList();

		for(int j : movingGroup)
		{
			positions.add(Integer.valueOf(GamePlayActivity.pieceViews[j].getLeft()));
		}

		i = movingGroup[positions.indexOf(Integer.valueOf(Collections.min(positions)))];

		return GamePlayActivity.pieceViews[i].getLeft();


	}
	/**
	 * Returns the largest getRight among movingGroup's views.
	 */
	public int getGroupRight()
	{
		int i;
		List <Integer> positions = new ArrayList();

		for(int j : movingGroup)
		{
			positions.add(Integer.valueOf(GamePlayActivity.pieceViews[j].getRight()));
		}

		i = movingGroup[positions.indexOf(Integer.valueOf(Collections.max(positions)))];

		return GamePlayActivity.pieceViews[i].getRight();
	}
	public void adjustPiecesScroll()
	{
// Passes the play-area height, the screen height less topOffset, the top bar and the bottom bar:
// with 1920 - (100 + 150 + 300) that is 1370.
AppUtils.closeTrayGaps(gameActivity, gridSize, screenHeight - (GamePlayActivity.topOffset + topBarHeight + bottomBarHeight), topBarHeight, screenWidth);
	}
	/**
	 * Places a piece view on the puzzle layout at its solution point and takes it off the tray
	 * list. It then unlocks the board, starts the join chain at moveRight with index 0, and lets
	 * the tray close the gap it left.
	 */
	public void returnPieceToBoard(View select, int id)
	{
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) select.getLayoutParams();
		layoutParams.leftMargin = GamePlayActivity.piecePoints[id].x;
		layoutParams.topMargin = GamePlayActivity.piecePoints[id].y;
		// The view is first detached from whichever parent holds it, because addView rejects a
		// child that already has a parent.
		if(select.getParent() == puzzleLayout)
		{
			puzzleLayout.removeView(select);
		}
		if(select.getParent() == piecesContainer)
		{
			piecesContainer.removeView(select);
		}
		select.setLayoutParams(layoutParams);
		puzzleLayout.addView(select);
		select.bringToFront();
		// Integer.valueOf removes the id as a value rather than the element at that position.
		GamePlayActivity.trayPieces.remove(Integer.valueOf(select.getId()));
		// A previous snap may have left the board locked, which would make moveRight return at
		// once.
		boardLocked = false;
		// Index 0 picks the first member of the group that holds this id.
		moveRight(0, select.getId());
		adjustPiecesScroll();
	}

}
