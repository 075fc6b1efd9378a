/*
 * Checks the paywall on the home grid: a tapped puzzle either starts SelectDifficulty with its
 * image link or opens a coin dialog that refuses when the balance is short. Each test builds the
 * home screen and taps grid positions through the AccountsTest helpers, and also reads the stored
 * coins back with them.
 */
package com.app.romxjigsawgalaxy;

import static com.app.romxjigsawgalaxy.AccountsTest.homeOf;
import static com.app.romxjigsawgalaxy.AccountsTest.main;
import static com.app.romxjigsawgalaxy.AccountsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Home screen rules: the first six puzzles are free, later ones need 5 coins. */
@RunWith(RobolectricTestRunner.class)
public class OnlineHomeTest {
    /**
     * The coins, level, experience, coin label and rewarded ad are static, so they outlive a test
     * in the same process and must be cleared before each one.
     */
    @Before
    public void reset() {
        SplashActivity.coins = SplashActivity.level = SplashActivity.experience = null;
        HomeFragment.coinsText = null;
        HomeFragment.rewardedAd = null;
    }

    @Test
    public void theFirstSixPuzzlesPlayFree() {
        MainActivity3 home = homeOf("3");
        // Position 5 is the sixth tile counting from zero and the last free one, so no dialog
        // appears and the balance stays 3.
        tap((RecyclerView) home.findViewById(R.id.homeGrid_RV_Id), 5);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectDifficulty.class.getName(), play.getComponent().getClassName());
        assertEquals("android.resource://com.app.romxjigsawgalaxy/drawable/city_2", play.getStringExtra("imageLink_key"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("3", HomeFragment.coinsText.getText().toString());
    }

    @Test
    public void aPaidPuzzleNeedsFiveCoins() {
        MainActivity3 home = homeOf("3");
        // Position 6, the seventh tile, is the first paid one; with 3 coins against a price of 5,
        // the confirm button must be refused.
        tap((RecyclerView) home.findViewById(R.id.homeGrid_RV_Id), 6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        main().idle();
        assertEquals("Not Enough Coins", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("3", HomeFragment.coinsText.getText().toString());
        assertEquals("3", AccountsTest.coinsOf(FirebaseAuth.getInstance().getCurrentUser().getUid()));
    }
}
