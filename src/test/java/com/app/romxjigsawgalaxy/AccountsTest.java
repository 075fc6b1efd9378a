/*
 * Robolectric tests of the start and account flows. The splash routes by sign-in state and login
 * flag, sign-up takes a picked picture and writes the appUsers document, and login checks the
 * email and password. The main screen pays for a puzzle, rewards an ad and opens the profile.
 * Activities are chained with next, which runs the main looper one task at a time until the
 * current activity starts the expected one, then builds that activity from the started intent.
 * Accounts are seeded with account and read back with coinsOf, so balances are checked both on
 * HomeFragment's static label and in the store.
 */
package com.app.romxjigsawgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.puzzle.fragments.CategoriesFragment;
import app.puzzle.fragments.MyPuzzlesFragment;
import app.puzzle.fragments.StoreFragment2;
import droidninja.filepicker.FilePickerActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import f.t.g0.AppUtils;

/** Start and accounts: splash routing, sign-up, sign-in, the main screen and the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Holds picture files for sign-up. Its root is set as the filepicker.dir system property
     * before each test and cleared after.
     */
    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();

    @Before
    public void reset() {
        // Clears SplashActivity's cached values and HomeFragment's statics so that a balance or ad
        // from an earlier test is not reused.
        SplashActivity.coins = SplashActivity.level = SplashActivity.experience = null;
        HomeFragment.coinsText = null;
        HomeFragment.rewardedAd = null;
        System.setProperty("filepicker.dir", pictures.getRoot().getPath());
    }

    @After
    public void forgetPictures() {
        // JUnit deletes the temporary folder after each test, so the property is cleared to keep
        // it from pointing at a removed directory.
        System.clearProperty("filepicker.dir");
    }

    static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    /** Runs the main looper one task at a time until {@code from} starts an activity, then builds it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Checks once before running any task, since the start may already have happened during
        // setup. The loop gives up after 100 tasks, so a flow that never starts anything fails on
        // the assertion instead of spinning forever.
        Intent started = shadowOf(from).getNextStartedActivity();
        for (int n = 0; started == null && n < 100; n++) {
            main().runOneTask();
            started = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from, started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // The new activity is built from the started intent, so it receives exactly the extras the
        // previous activity put.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** An account with its appUsers document, as sign-up leaves it; signed in or not. */
    static String account(String email, String password, String coins, boolean signedIn) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, password);
        // The uid is read from the user just created. When signedIn is false, signOut undoes the
        // sign-in but leaves the document in place.
        String uid = auth.getCurrentUser().getUid();
        Map<String, String> user = new HashMap<>();
        // All values are strings; exp 120 and level 1 are what the splash and profile tests expect
        // to read back.
        user.put("Username", "ann");
        user.put("exp", "120");
        user.put("coins", coins);
        user.put("level", "1");
        FirebaseFirestore.getInstance().collection("appUsers").document(uid).set(user);
        if (!signedIn) auth.signOut();
        return uid;
    }

    static String coinsOf(String uid) {
        return FirebaseFirestore.getInstance().collection("appUsers").document(uid).get().getResult().getString("coins");
    }

    static void tap(RecyclerView grid, int position) {
        // Scrolls, then measures and lays the grid out at a fixed 480 by 800 so a view holder
        // exists at the position. It clicks the row's first child, not the row itself.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
    }

    @Test
    public void newUserSignsUpSignsInPaysForAPuzzleAndWatchesAnAd() throws Exception {
        File picture = pictures.newFile("me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG is written so the picked file is a real image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = next(splash, LoginActivity.class);
        // Sign-up is reached from the login screen, which finishes when SignUpActivity starts.
        login.signUp.performClick();
        SignUpActivity signUp = next(login, SignUpActivity.class);
        assertTrue(login.isFinishing());

        signUp.findViewById(R.id.signUpImage_IV_Id).performClick();
        Intent pick = shadowOf(signUp).getNextStartedActivity();
        // The picker is built from the intent sign-up started. Clicking its first list item, the
        // only file in the fresh folder, produces the result that is fed back to sign-up.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        files.performItemClick(null, 0, 0);
        shadowOf(signUp).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        type(signUp, R.id.signUpEmail_ET_Id, "new@mail.com");
        type(signUp, R.id.signUpUsername_ET_Id, "newbie");
        type(signUp, R.id.signUpPassword_ET_Id, "secret1");
        type(signUp, R.id.signUpConfirmPassword_ET_Id, "secret1");
        signUp.findViewById(R.id.register_B_Id).performClick();

        // Registering starts LoginActivity for an automatic sign-in.
        LoginActivity autoLogin = next(signUp, LoginActivity.class);
        assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());
        main().idleFor(java.time.Duration.ofSeconds(1)); // the automatic sign-in's answer arrives before the main screen is made
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The stored user holds the typed name, a starting balance of 50, no password field, and
        // an image URI whose path is an existing file.
        DocumentSnapshot user = FirebaseFirestore.getInstance().collection("appUsers").document(uid).get().getResult();
        assertEquals("newbie", user.getString("Username"));
        assertEquals("50", user.getString("coins"));
        assertNull(user.getString("passwords")); // the password stays with the accounts service
        assertTrue(new File(android.net.Uri.parse(user.getString("image")).getPath()).isFile());

        MainActivity3 home = next(autoLogin, MainActivity3.class);
        main().idle();
        assertEquals("Logged In Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("50", HomeFragment.coinsText.getText().toString());
        RecyclerView grid = home.findViewById(R.id.homeGrid_RV_Id);
        // The home grid is expected to hold 18 puzzles.
        assertEquals(18, grid.getAdapter().getItemCount());

        // Grid position 6 asks for 5 coins. Confirming starts SelectDifficulty with brid_2 and
        // lowers both the label and the stored balance from 50 to 45.
        tap(grid, 6);
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Play for 5 coins", shadowOf(pay).getMessage().toString());
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        main().idle();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectDifficulty.class.getName(), play.getComponent().getClassName());
        assertEquals("android.resource://com.app.romxjigsawgalaxy/drawable/brid_2", play.getStringExtra("imageLink_key"));
        assertEquals("45", HomeFragment.coinsText.getText().toString());
        assertEquals("45", coinsOf(uid));

        // The ad reward is applied at once, 45 to 55, with no confirmation dialog. After idle, a
        // fresh rewarded ad sits in the static field.
        home.findViewById(R.id.homeWatchAd_B_Id).performClick();
        assertEquals("55", HomeFragment.coinsText.getText().toString());
        assertEquals("55", coinsOf(uid));
        main().idle();
        assertNotNull(HomeFragment.rewardedAd); // the next ad is loaded after the shown one

        SplashActivity.coins = null; // the next start reads the balance back from the store
        // A fresh splash reads 55 back from the store and routes straight to MainActivity3.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity3.class);
        assertEquals("55", HomeFragment.coinsText.getText().toString());
    }

    /** A signed-in user with the login flag set, started from the launcher as after a restart. */
    static MainActivity3 homeOf(String coins) {
        // The login flag is set only after the account exists, so the splash routes to the main
        // screen instead of the login screen.
        account("ann@mail.com", "secret1", coins, true);
        AppUtils.setLoginFlag(RuntimeEnvironment.getApplication(), "true");
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity3.class);
    }

    @Test
    public void splashRoutesASignedInUserByTheLoginFlag() {
        // The same signed-in user is sent to LoginActivity while the login flag is unset, and to
        // MainActivity3 once it is "true". On that second route the splash finishes and caches the
        // stored coins, level and experience.
        String uid = account("ann@mail.com", "secret1", "30", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, LoginActivity.class);
        AppUtils.setLoginFlag(RuntimeEnvironment.getApplication(), "true");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, MainActivity3.class);
        assertTrue(splash.isFinishing());
        assertEquals("30", SplashActivity.coins);
        assertEquals("1", SplashActivity.level);
        assertEquals("120", SplashActivity.experience);
        assertEquals("30", coinsOf(uid));
        assertEquals("30", HomeFragment.coinsText.getText().toString());
    }

    @Test
    public void loginRefusesABadEmailAndAWrongPassword() {
        account("ann@mail.com", "secret1", "30", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("exception", ShadowToast.getTextOfLatestToast()); // started without extras
        // An address with no domain suffix is refused with a toast. The correct address with a
        // wrong password then reports no account, starts nothing and leaves no user signed in.
        type(login, R.id.userEmail_ET_Id, "ann@mail");
        type(login, R.id.userPassword_ET_Id, "secret1");
        login.signIn.performClick();
        assertEquals("Enter Email Correctly", ShadowToast.getTextOfLatestToast());
        type(login, R.id.userEmail_ET_Id, "ann@mail.com");
        type(login, R.id.userPassword_ET_Id, "wrong");
        login.signIn.performClick();
        main().idle();
        assertEquals("You don't have an account", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signInStoresTheUserAndProfileSettingsShowsIt() {
        String uid = account("ann@mail.org", "secret1", "30", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userEmail_ET_Id, "ann@mail.org");
        type(login, R.id.userPassword_ET_Id, "secret1");
        login.signIn.performClick();
        main().idle(); // the sign-in's answer arrives before the main screen is made
        MainActivity3 home = next(login, MainActivity3.class);
        main().idle();
        // Signing in sets the login flag to "true" and saves the uid in the default shared
        // preferences.
        assertEquals("true", AppUtils.getLoginFlag(home));
        assertEquals(uid, PreferenceManager.getDefaultSharedPreferences(home).getString("uid", null));
        // The ad is watched before the profile opens, so the profile shows 30 plus 10 = 40 coins
        // along with the stored name, level and experience.
        home.findViewById(R.id.homeWatchAd_B_Id).performClick();
        home.findViewById(R.id.nav_my_puzzles).performClick();
        main().idle();
        home.findViewById(R.id.settings_IB_Id).performClick();
        ProfileSettings profile = next(home, ProfileSettings.class);
        assertEquals("ann", ((TextView) profile.findViewById(R.id.profileUsername_TV_Id)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.profileLevel_TV_Id)).getText().toString());
        assertEquals("120", ((TextView) profile.findViewById(R.id.profileXp_TV_Id)).getText().toString());
        assertEquals("40", ((TextView) profile.findViewById(R.id.profileCoins_TV_Id)).getText().toString());
    }

    @Test
    public void mainScreenSwitchesBetweenItsScreens() {
        MainActivity3 home = homeOf("30");
        // Buttons and expected fragment classes are paired by index, and each click replaces the
        // fragment in nav_host_container.
        int[] buttons = {R.id.nav_categories, R.id.nav_store, R.id.nav_my_puzzles, R.id.nav_home};
        Class<?>[] screens = {CategoriesFragment.class, StoreFragment2.class, MyPuzzlesFragment.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            main().idle();
            assertEquals(screens[i], home.getSupportFragmentManager().findFragmentById(R.id.nav_host_container).getClass());
        }
    }

    @Test
    public void signUpErrorsShowTheirToasts() throws Exception {
        account("ann@mail.com", "secret1", "30", false);
        File picture = pictures.newFile("me.png");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.signUpImage_IV_Id).performClick();
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(picture.getPath()));
        // The picker result is supplied directly as a SELECTED_PHOTOS list naming the file,
        // without building the picker.
        shadowOf(signUp).receiveResult(shadowOf(signUp).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        type(signUp, R.id.signUpEmail_ET_Id, "ann@mail.com");
        type(signUp, R.id.signUpUsername_ET_Id, "ann2");
        type(signUp, R.id.signUpPassword_ET_Id, "secret2");
        type(signUp, R.id.signUpConfirmPassword_ET_Id, "secret2");
        signUp.findViewById(R.id.register_B_Id).performClick();
        main().idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already in use"));
        // Deleting the picked file before retrying with a new email makes the image upload fail,
        // and nothing is started.
        picture.delete();
        type(signUp, R.id.signUpEmail_ET_Id, "bob@mail.com");
        signUp.findViewById(R.id.register_B_Id).performClick();
        main().idle();
        assertEquals("Image Upload Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(signUp).getNextStartedActivity());
    }
}
