/*
 * Hosts the store screen: a balance view, a TabLayout kept in step with a ViewPager2 of
 * CollectionTabsAdapter pages, and a rewarded video ad offered from the balance. onCreateView
 * configures and initializes the ads SDK and starts loading one rewarded ad into the static
 * rewardedAd. It also wires the balance tap to a watch-ad prompt when a user is signed in, or to
 * LoginActivity otherwise. The ad's lifecycle is shared with StoreAdCallback, which clears
 * rewardedAd when an ad fails or closes and calls loadRewardedAd again. CoinRewardListener
 * receives the earned-reward event.
 */
package app.puzzle.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.CollectionTabsAdapter;

import com.app.romxjigsawgalaxy.LoginActivity;
import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import f.t.g0.AppUtils;

public class StoreFragment2 extends Fragment {
    public TabLayout tabLayout;
    /**
     * LockedPuzzlesFragment reaches this pager and moves it to the first page on Back.
     */
    public ViewPager2 viewPager;
    public CollectionTabsAdapter pagerAdapter;
    /**
     * Static, so it refers to the view created by the latest onCreateView and can be reached
     * without a fragment instance.
     */
    public static TextView coinsText;
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public StoreFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_store, container, false);
        tabLayout = rootView.findViewById(R.id.storeTabLayout_TL_Id);
        viewPager = rootView.findViewById(R.id.storeViewPager_VP_Id);
        coinsText = rootView.findViewById(R.id.userCoinsStore_TV_Id);
        TextView makeAccountMessage = rootView.findViewById(R.id.makeAccountMessageSF_TV_Id);
        // Starts from SplashActivity.coins. The text is replaced by "Log In" below when
        // no user is signed in.
        coinsText.setText(SplashActivity.coins);

        List<String> testDeviceIds = Arrays.asList("1C7821A7DE86CB2500C44E90CA94842A");
        // The ids are copied into an ArrayList, which is the type passed to the
        // RequestConfiguration below.
        ArrayList<String> deviceIdList = new ArrayList<>();
        if (testDeviceIds != null) {
            deviceIdList.addAll(testDeviceIds);
        }
        AppUtils.setAdRequestConfiguration(new RequestConfiguration(-1, -1, null, deviceIdList));

        // Initialize the mobile ads SDK.
        AppUtils.initializeAds(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Loading starts right away so an ad may be ready by the time the balance is tapped;
        // showRewardedVideo reports the case where it is not.
        loadRewardedAd();

        coinsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user signed in, tapping the balance opens LoginActivity instead of the ad prompt.
                if(FirebaseAuth.getInstance().getCurrentUser() != null){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setMessage("Watch ads to gain 10 coins?");
                    alertDialog.setPositiveButton("Watch", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showRewardedVideo();
                        }
                    });
                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }else{
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

            }
        });

        // When signed out, zero resource ids remove all four compound drawables. This leaves plain
        // "Log In" text, which leads to LoginActivity through the click listener above.
        if(FirebaseAuth.getInstance().getCurrentUser() == null){
            coinsText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
            );
            coinsText.setText("Log In");
        }else{
            coinsText.setVisibility(View.VISIBLE);
        }
        pagerAdapter = new CollectionTabsAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager, and the page callback below moves the tab strip when
                // the user swipes.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected triggers onTabReselected, which does
                // nothing, so this callback and the tab listener do not keep calling each other.
                tabLayout.getTabAt(position).select();
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        return rootView;
    }

    private void showRewardedVideo(){
        // rewardedAd is null until a load finishes, and again after an ad fails to show or is
        // dismissed, so a tap in those windows only shows the toast.
        if(rewardedAd == null){
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            Toast.makeText(getContext(), "The rewarded ad wasn't ready yet.", Toast.LENGTH_SHORT).show();
        }else{
            // The callback is set before show so that a failure or dismissal clears the static
            // slot and, on dismissal, starts the next load. CoinRewardListener is the listener
            // that show calls when the user earns the reward.
            rewardedAd.setFullScreenContentCallback(new StoreAdCallback(this));
            rewardedAd.show(getActivity(), new CoinRewardListener(this));
        }
    }

    /**
     * Static and shared with StoreAdCallback; this single field holds at most one loaded ad.
     */
    public static RewardedAd rewardedAd;
    public final void loadRewardedAd() {
        // Does nothing while an ad is held, so repeated calls never replace a loaded ad.
        if (rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(getContext(),
                    "ca-app-pub-0000000000000000/0000000000", adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("ContentValues", loadAdError.getMessage());
                            // Leaves the slot empty; a later call to loadRewardedAd, such as the
                            // one in onCreateView, tries again.
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d("ContentValues", "onAdLoaded");
                        }
                    });
        }
    }

}
