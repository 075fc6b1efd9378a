/*
 * Robolectric tests of MainActivity3's store tab: the coin label and its ad reward, locked and
 * unlocked collections, per-puzzle unlocking, and how failed store reads and writes leave dialogs
 * and balances. The tests share the Ui helpers. reset clears static state, signUp seeds a user's
 * coins, and open goes through the splash when signed in and clicks the store button. tab and tap
 * click a tab or a row's child view and then idle the main looper. Balances are checked on the
 * static StoreFragment2.coinsText and in the appUsers document, and often again after reopening,
 * to show that the stored value is what the next start reads.
 */
package app.puzzle.fragments;

import static app.puzzle.fragments.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.LoginActivity;
import com.app.romxjigsawgalaxy.MainActivity3;
import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.adapter.CollectionAdapter;
import app.adapter.UnlockableImageAdapter;
import app.puzzle.game.model.CollectionItem;

/** The store, from MainActivity3's store tab on the seeded store. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * StoreFragment2.coinsText and rewardedAd are static, so they are cleared along with the other
     * statics; otherwise one test's label would carry into the next.
     */
    @Before
    public void setUp() {
        reset();
    }

    /**
     * Reads the static coins label held by StoreFragment2. With no user signed in, the tests
     * expect it to read Log In instead of a number.
     */
    private static String balance() {
        return StoreFragment2.coinsText.getText().toString();
    }

    /**
     * Collects collection names in adapter order. The cast requires the list's adapter to be a
     * CollectionAdapter.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (CollectionItem c : ((CollectionAdapter) list.getAdapter()).items) out.add(c.name);
        return out;
    }

    /**
     * Taps a collection card and returns the PuzzleFromStoreFragment from the frame that tab uses:
     * storeFragStoreTab_FL_Id for locked collections, storeFragUnlockedCollectionTab_FL_Id for
     * unlocked ones.
     */
    private static PuzzleFromStoreFragment openCollection(MainActivity3 main, int listId, int row, int frameId) {
        tap(list(main, listId), row, R.id.collectionSelect_Cv_Id);
        return (PuzzleFromStoreFragment) main.getSupportFragmentManager().findFragmentById(frameId);
    }

    @Test
    public void signedOutStoreOffersLogInAndSignedInShowsCoins() {
        MainActivity3 main = open(R.id.nav_store);
        // While signed out, the label reads Log In and clicking it starts LoginActivity. After
        // signUp the store is reopened, so the label shows the seeded 70.
        assertEquals("Log In", balance());
        StoreFragment2.coinsText.performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        signUp("70");
        open(R.id.nav_store);
        assertEquals("70", balance());
    }

    @Test
    public void watchingTheAdAddsTenCoins() {
        String uid = signUp("50");
        open(R.id.nav_store);
        // While signed in, clicking the label asks to watch an ad. Confirming adds 10, so 50
        // becomes 60 on the label and in the stored document, and reopening reads 60 back.
        StoreFragment2.coinsText.performClick();
        assertEquals("Watch ads to gain 10 coins?", shadowOf(dialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("60", balance());
        assertEquals("60", storedCoins(uid));
        open(R.id.nav_store);
        assertEquals("60", balance());
    }

    @Test
    public void unlockingACollectionTakes350Coins() {
        String uid = signUp("400");
        MainActivity3 main = open(R.id.nav_store);
        // The locked list is expected in exactly this order before anything is unlocked.
        assertEquals(Arrays.asList("Ocean", "Sky", "Gallery"), names(list(main, R.id.lockedCollectionList_RV_Id)));
        PuzzleFromStoreFragment ocean = openCollection(main, R.id.lockedCollectionList_RV_Id, 0, R.id.storeFragStoreTab_FL_Id);
        assertEquals(Arrays.asList("fish_3", "fish_4", "fish_5"), links(ocean.puzzles));
        // Before unlocking, tapping a puzzle only toasts Unlock Me! and starts nothing.
        tap(ocean.puzzleList, 0, R.id.imageRight);
        assertEquals("Unlock Me!", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
        // Unlocking costs 350, so 400 becomes 50. The button then hides and the same fragment's
        // puzzles become playable.
        ocean.unlockButton.performClick();
        idle();
        assertEquals("50", balance());
        assertEquals("50", storedCoins(uid));
        assertEquals(View.GONE, ocean.unlockButton.getVisibility());
        tap(ocean.puzzleList, 1, R.id.imageRight);
        Intent play = started(main);
        assertEquals(SelectDifficulty.class.getName(), play.getComponent().getClassName());
        assertEquals(drawable("fish_4"), play.getStringExtra("imageLink_key"));
        // Back returns to the locked list, which no longer shows Ocean. A single
        // UnlockedCollections document records Ocean with fish_9 as its image, and reopening still
        // reads 50.
        ocean.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        LockedCollectionsFragment back = (LockedCollectionsFragment) main.getSupportFragmentManager().findFragmentById(R.id.storeFragStoreTab_FL_Id);
        assertEquals(Arrays.asList("Sky", "Gallery"), names(back.collectionList));
        List<Map<String, String>> unlocked = docs("UnlockedCollections", "uid", uid);
        assertEquals(1, unlocked.size());
        assertEquals("Ocean", unlocked.get(0).get("collectionName"));
        assertEquals(drawable("fish_9"), unlocked.get(0).get("image"));
        open(R.id.nav_store);
        assertEquals("50", balance());
    }

    @Test
    public void aFailedUnlockClosesItsLoadingDialogAndKeepsTheCoins() {
        signUp("400");
        MainActivity3 main = open(R.id.nav_store);
        PuzzleFromStoreFragment ocean = openCollection(main, R.id.lockedCollectionList_RV_Id, 0, R.id.storeFragStoreTab_FL_Id);
        // The store is made unreachable only after the collection has loaded, so the list is shown
        // but the unlock write fails. The loading dialog must close, the toast carries error text
        // naming firestore.json, and both the balance and the button stay unchanged.
        storeUnreachable();
        ocean.unlockButton.performClick();
        idle();
        assertFalse(dialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("firestore.json"));
        assertEquals("400", balance());
        assertEquals(View.VISIBLE, ocean.unlockButton.getVisibility());
    }

    @Test
    public void failedReadsOfPuzzleListsCloseTheirLoadingDialogs() {
        // The store is made unreachable before anything reads it, so both the all-puzzles list and
        // the locked-puzzles tab fail their reads. Each must dismiss its loading dialog.
        storeUnreachable();
        MainActivity3 main = open(R.id.nav_categories);
        tap(list(main, R.id.categoryList_RV_Id), 0, R.id.selectCategory_CV_Id);
        CategoryPuzzlesFragment all = (CategoryPuzzlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.totalCover_FL_Id);
        assertFalse(all.loadingDialog.dialog.isShowing());
        main = open(R.id.nav_store);
        tab(main, R.id.storeTabLayout_TL_Id, 1);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void unlockingACollectionNeeds350CoinsAndASignIn() {
        // 349 is one below the 350 price, so the first click only toasts. After signing out, the
        // second click toasts a login prompt. Neither click writes a document or changes the
        // stored balance.
        String uid = signUp("349");
        MainActivity3 main = open(R.id.nav_store);
        PuzzleFromStoreFragment sky = openCollection(main, R.id.lockedCollectionList_RV_Id, 1, R.id.storeFragStoreTab_FL_Id);
        sky.unlockButton.performClick();
        assertEquals("Not enough coins(need 350 coins)", ShadowToast.getTextOfLatestToast());
        FirebaseAuth.getInstance().signOut();
        sky.unlockButton.performClick();
        assertEquals("Login to buy collections", ShadowToast.getTextOfLatestToast());
        assertTrue(docs("UnlockedCollections", "uid", uid).isEmpty());
        assertEquals("349", storedCoins(uid));
    }

    @Test
    public void unlockingAPuzzleTakesFiveCoinsAndDropsItFromTheList() {
        String uid = signUp("50");
        MainActivity3 main = open(R.id.nav_store);
        // Tab 1 holds four locked puzzles. The uniqueId of row 1 is kept so it can be matched
        // against the stored unlock.
        tab(main, R.id.storeTabLayout_TL_Id, 1);
        RecyclerView locked = list(main, R.id.lockedPuzzlesList_RV_Id);
        assertEquals(4, locked.getAdapter().getItemCount());
        String id = ((UnlockableImageAdapter) locked.getAdapter()).items.get(1).uniqueId;
        tap(locked, 1, R.id.iv_imageCollection);
        assertEquals("Unlock Puzzle", shadowOf(dialog()).getTitle().toString());
        // Confirming removes the row (4 to 3) and charges 5 coins (50 to 45). It also stores an
        // UnlockedPuzzles document with that uniqueId and toasts a pointer to the unlocked
        // puzzles.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, locked.getAdapter().getItemCount());
        assertEquals("45", balance());
        assertEquals("45", storedCoins(uid));
        assertEquals(id, docs("UnlockedPuzzles", "uid", uid).get(0).get("uniqueId"));
        assertEquals("Check the Unlocked Puzzles", ShadowToast.getTextOfLatestToast());
        // After reopening, the balance is still 45 and 3 rows remain, so a fresh load keeps the
        // unlocked puzzle out of the list.
        main = open(R.id.nav_store);
        tab(main, R.id.storeTabLayout_TL_Id, 1);
        assertEquals("45", balance());
        assertEquals(3, list(main, R.id.lockedPuzzlesList_RV_Id).getAdapter().getItemCount());
        // A full back press, down then up, on the puzzles tab must select tab 0 again and show its
        // LockedCollectionsFragment.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(0, ((TabLayout) main.findViewById(R.id.storeTabLayout_TL_Id)).getSelectedTabPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.storeFragStoreTab_FL_Id) instanceof LockedCollectionsFragment);
    }

    @Test
    public void unlockedCollectionsPlayTheirPuzzles() {
        String uid = signUp("50");
        // Seeding an UnlockedCollections document for Sky removes Sky from the locked list and
        // lists it on tab 2. Opened from there, the unlock button is gone and index 2 plays
        // brid_5.
        add("UnlockedCollections", "collectionName", "Sky", "image", drawable("brid_9"), "uid", uid);
        MainActivity3 main = open(R.id.nav_store);
        assertEquals(Arrays.asList("Ocean", "Gallery"), names(list(main, R.id.lockedCollectionList_RV_Id)));
        tab(main, R.id.storeTabLayout_TL_Id, 2);
        assertEquals(Arrays.asList("Sky"), names(list(main, R.id.unlockedCollectionList_RV_Id)));
        PuzzleFromStoreFragment sky = openCollection(main, R.id.unlockedCollectionList_RV_Id, 0, R.id.storeFragUnlockedCollectionTab_FL_Id);
        assertEquals(View.GONE, sky.unlockButton.getVisibility());
        tap(sky.puzzleList, 2, R.id.imageRight);
        Intent play = started(main);
        assertEquals(SelectDifficulty.class.getName(), play.getComponent().getClassName());
        assertEquals(drawable("brid_5"), play.getStringExtra("imageLink_key"));
    }
}
