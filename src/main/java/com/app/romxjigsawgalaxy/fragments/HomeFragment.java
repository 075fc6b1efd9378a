/*
 * Shows the coin count that SplashActivity loaded, or "Log In" when nobody is signed in. It starts
 * the ads SDK, preloads a rewarded ad and asks Firestore for the whole "Puzzles" collection. That
 * result goes to HomeImagesListener, which is given this fragment. The watch-ad button sends
 * signed-out users to LoginActivity and shows the held ad to everyone else.
 */
package com.app.romxjigsawgalaxy.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.LoginActivity;
import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.puzzle.fragments.HomeAdCallback;
import app.puzzle.fragments.HomeImagesListener;
import app.puzzle.fragments.RewardListener;
import app.puzzle.model.PuzzleItem2;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import f.t.g0.AppUtils;

/**
 * Home of the online app: the coin balance, the grid of store puzzles, and a rewarded ad that
 * earns coins.
 */
public class HomeFragment extends Fragment {
    /**
     * Static: each new HomeFragment (MainActivity3 makes one per tap on home) overwrites it with
     * its own view.
     */
    public static TextView coinsText;
    /**
     * Static, so a held ad outlives this fragment and is seen by every later instance. It is null
     * whenever no ad is held.
     */
    public static RewardedAd rewardedAd;
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * puzzles and gridRecycler are public, within reach of HomeImagesListener.
     */
    public ArrayList<PuzzleItem2> puzzles = new ArrayList<>();
    public RecyclerView gridRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        coinsText = rootView.findViewById(R.id.homeCoins_TV_Id);
        gridRecycler = rootView.findViewById(R.id.homeGrid_RV_Id);
        gridRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            coinsText.setText("Log In");
        } else {
            // SplashActivity.coins stays null until the splash screen's Firestore read succeeds in
            // this process.
            coinsText.setText(SplashActivity.coins);
        }
        // The completion listener does nothing; loadRewardedAd runs right after without waiting
        // for initialization.
        AppUtils.initializeAds(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        loadRewardedAd();
        rootView.findViewById(R.id.homeWatchAd_B_Id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is checked before ad readiness, so a signed-out user goes to login even
                // when an ad is loaded.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else if (rewardedAd == null) {
                    Toast.makeText(getContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
                } else {
                    // The full-screen callback is attached just before showing, with this fragment
                    // passed in.
                    rewardedAd.setFullScreenContentCallback(new HomeAdCallback(HomeFragment.this));
                    rewardedAd.show(getActivity(), new RewardListener(HomeFragment.this));
                }
            }
        });
        firestore.collection("Puzzles").get().addOnCompleteListener(new HomeImagesListener(this));
        return rootView;
    }

    /**
     * Loads the next rewarded ad unless one is already held.
     */
    public void loadRewardedAd() {
        if (rewardedAd == null) {
            RewardedAd.load(getContext(), "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("ContentValues", loadAdError.getMessage());
                            // Clearing it keeps the null check true, so the next loadRewardedAd
                            // call requests again.
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // From here any HomeFragment's watch button can show this ad, because
                            // the field is static.
                            rewardedAd = ad;
                        }
                    });
        }
    }
}
