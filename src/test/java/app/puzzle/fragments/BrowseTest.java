/*
 * Robolectric tests that drive MainActivity3 through the categories and My puzzles screens against
 * the seeded store. They check which puzzles each list shows, which intent a tap starts and what
 * coins it costs. Each test starts from Ui.reset, which clears the app's static coins, labels, ads
 * and unlocked ids. Ui.signUp then seeds a user whose appUsers document holds the given coins, and
 * Ui.open goes through the splash when someone is signed in before clicking a nav button. Ui.links
 * reduces each puzzle link to its last path segment, so lists are compared by name, while
 * Ui.drawable rebuilds full links for intent extras.
 */
package app.puzzle.fragments;

import static app.puzzle.fragments.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.romxjigsawgalaxy.MainActivity3;
import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.app.romxjigsawgalaxy.ShowCollectionFromCategory;
import com.app.romxjigsawgalaxy.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import app.adapter.ImageAdapter;

/** Categories and My puzzles, from MainActivity3 on the seeded store. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * The statics on the fragments and SplashActivity outlive any single activity, so they are
     * cleared before each test. Without this, a balance or cached text from one test would show up
     * in the next.
     */
    @Before
    public void setUp() {
        reset();
    }

    /**
     * Taps the card in the given category row, then expects a CategoryPuzzlesFragment to have been
     * placed in totalCover_FL_Id and casts to it.
     */
    private CategoryPuzzlesFragment openCategory(MainActivity3 main, int row) {
        tap(list(main, R.id.categoryList_RV_Id), row, R.id.selectCategory_CV_Id);
        return (CategoryPuzzlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.totalCover_FL_Id);
    }

    @Test
    public void categoryListsOnlyItsPuzzlesAndTheFirstSixAreFree() {
        String uid = signUp("50");
        MainActivity3 main = open(R.id.nav_categories);
        // Row 4 of the category list is expected to be Birds, holding exactly brid_1 and brid_2 in
        // that order.
        CategoryPuzzlesFragment birds = openCategory(main, 4);
        assertEquals("Birds", birds.categoryName.getText().toString());
        assertEquals(Arrays.asList("brid_1", "brid_2"), links(birds.puzzles));
        // Index 1 is the second puzzle, so play starts at once with no payment dialog and the
        // stored balance stays at 50.
        tap(birds.puzzlesRecycler, 1, R.id.imageRight);
        Intent play = started(main);
        assertEquals(SelectDifficulty.class.getName(), play.getComponent().getClassName());
        assertEquals(drawable("brid_2"), play.getStringExtra("imageLink_key"));
        assertEquals("50", storedCoins(uid));
    }

    @Test
    public void allPuzzlesChargeFiveCoinsFromTheSeventh() {
        String uid = signUp("50");
        MainActivity3 main = open(R.id.nav_categories);
        // Row 0 is the all-puzzles category with 18 entries. Index 6 is the seventh puzzle, the
        // first one that asks for coins.
        CategoryPuzzlesFragment all = openCategory(main, 0);
        assertEquals(18, all.puzzles.size());
        tap(all.puzzlesRecycler, 6, R.id.imageRight);
        // Nothing may start until the payment dialog is confirmed.
        assertNull(started(main));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming takes 5 coins, so 50 becomes 45 in both the SplashActivity.coins cache and
        // the stored appUsers document. Play then starts with that same puzzle's link.
        assertEquals("45", SplashActivity.coins);
        assertEquals("45", storedCoins(uid));
        assertEquals(all.puzzles.get(6).imageLink, started(main).getStringExtra("imageLink_key"));
    }

    @Test
    public void tooFewCoinsToPlayFromTheSeventh() {
        // 4 coins is one short of the 5-coin price. Confirming the dialog on index 7 must toast,
        // start nothing and leave the stored balance at 4.
        String uid = signUp("4");
        MainActivity3 main = open(R.id.nav_categories);
        tap(openCategory(main, 0).puzzlesRecycler, 7, R.id.imageRight);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not Enough Coins", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
        assertEquals("4", storedCoins(uid));
    }

    @Test
    public void collectionsCategoryOpensACollectionsPuzzles() {
        // No user is signed up here, so Ui.open builds MainActivity3 directly without passing
        // through the splash.
        MainActivity3 main = open(R.id.nav_categories);
        tap(list(main, R.id.categoryList_RV_Id), 1, R.id.selectCategory_CV_Id);
        // Row 1, the collections category, starts ShowCollectionFromCategory instead of replacing
        // a fragment, so that activity is built from the started intent.
        ShowCollectionFromCategory show = Robolectric.buildActivity(ShowCollectionFromCategory.class, started(main)).setup().get();
        idle();
        // Row 2 of the collection list is expected to be Streets, with city_3, car_3 and city_4.
        // Its puzzle at index 1 starts play with car_3.
        tap(list(show, R.id.collectionList_RV_Id), 2, R.id.collectionSelect_Cv_Id);
        CollectionFragment streets = (CollectionFragment) show.getSupportFragmentManager().findFragmentById(R.id.nav_host_container_category);
        assertEquals("Streets", streets.collectionNameView.getText().toString());
        assertEquals(Arrays.asList("city_3", "car_3", "city_4"), links(streets.puzzles));
        tap(streets.puzzleList, 1, R.id.imageRight);
        assertEquals(drawable("car_3"), started(show).getStringExtra("imageLink_key"));
        // A back key sent to the collection's view must put the collection list fragment back into
        // the same container.
        streets.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(show.getSupportFragmentManager().findFragmentById(R.id.nav_host_container_category) instanceof CollectionFromCategoriesFragment);
    }

    @Test
    public void collectionListsLeftBeforeTheirQueryEndsAreLeftAlone() {
        signUp("50");
        MainActivity3 main = open(R.id.nav_home);
        FragmentManager fm = main.getSupportFragmentManager();
        // Each of the four collection list fragments is shown and then replaced before its store
        // query answers. The test passes as long as delivering those answers to detached fragments
        // throws nothing.
        for (Fragment left : new Fragment[]{new CollectionFromCategoriesFragment(), new CollectionMyPuzzleFragment(),
                new UnlockedCollectionsFragment(), new LockedCollectionsFragment()}) {
            fm.beginTransaction().replace(R.id.nav_host_container, left).commitNow();
            // Replacing with a bare Fragment with commitNow detaches the list right away, before
            // idle runs the pending query callbacks.
            fm.beginTransaction().replace(R.id.nav_host_container, new Fragment()).commitNow();
            idle(); // the query's answer reaches the fragment after it was left
        }
    }

    @Test
    public void myPuzzlesCollectionShowsItsPuzzles() {
        MainActivity3 main = open(R.id.nav_my_puzzles);
        // Tab 1 of My puzzles lists collections. Row 0 is expected to hold garden_3, flowers_3 and
        // garden_4, and index 2 plays garden_4.
        tab(main, R.id.tabLayout, 1);
        tap(list(main, R.id.collectionList_RV_Id), 0, R.id.collectionSelect_Cv_Id);
        CollectionFragment nature = (CollectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        assertEquals(Arrays.asList("garden_3", "flowers_3", "garden_4"), links(nature.puzzles));
        tap(nature.puzzleList, 2, R.id.imageRight);
        Intent play = started(main);
        assertEquals(SelectDifficulty.class.getName(), play.getComponent().getClassName());
        assertEquals(drawable("garden_4"), play.getStringExtra("imageLink_key"));
    }

    @Test
    public void completedTabListsTheUsersFinishedPuzzlesOnce() {
        String uid = signUp("50");
        // Four Completed documents are added: garden_1 twice and dog_1 for this user, and fish_1
        // for another uid. The tab must filter by uid and show each image once, leaving 2 rows.
        add("Completed", "uid", uid, "image", drawable("garden_1"));
        add("Completed", "uid", uid, "image", drawable("dog_1"));
        add("Completed", "uid", uid, "image", drawable("garden_1"));
        add("Completed", "uid", "someoneElse", "image", drawable("fish_1"));
        MainActivity3 main = open(R.id.nav_my_puzzles);
        ImageAdapter shown = (ImageAdapter) list(main, R.id.userPuzzlesList_RV_Id).getAdapter();
        assertEquals(2, shown.getItemCount());
        // The rows are compared as sets because the test does not fix their order.
        assertEquals(new HashSet<>(Arrays.asList(drawable("garden_1"), drawable("dog_1"))),
                new HashSet<>(Arrays.asList(shown.items.get(0).image, shown.items.get(1).image)));
    }

    @Test
    public void inProgressPuzzleResumesThroughSelectDifficulty() {
        String uid = signUp("50");
        // An InProgress document with 36 pieces, 40 percent and a list of piece numbers. add
        // returns the generated id, which the resume intent must carry as docId.
        String docId = add("InProgress", "uid", uid, "uuid", "u1", "imageLink", drawable("city_2"), "pieces", "36",
                "percent", "40", "number", Arrays.asList(3, 5, 8));
        MainActivity3 main = open(R.id.nav_my_puzzles);
        tab(main, R.id.tabLayout, 2);
        // Tab 2 lists in-progress puzzles, and the percent field is shown with a trailing percent
        // sign.
        assertEquals("40%", ((TextView) main.findViewById(R.id._percent)).getText().toString());
        tap(list(main, R.id.inProgressPuzzles_RV_Id), 0, R.id.iv_image);
        Intent resume = started(main);
        assertEquals(SelectDifficulty.class.getName(), resume.getComponent().getClassName());
        assertEquals(drawable("city_2"), resume.getStringExtra("imageLink_key"));
        assertEquals("inProgress", resume.getStringExtra("previous"));
        assertEquals("36", resume.getStringExtra("pieces"));
        // The Integer list comes back as Longs because Firestore keeps whole numbers as 64-bit
        // integers.
        assertEquals(Arrays.asList(3L, 5L, 8L), resume.getSerializableExtra("list"));
        assertEquals(docId, resume.getStringExtra("docId"));
    }
}
