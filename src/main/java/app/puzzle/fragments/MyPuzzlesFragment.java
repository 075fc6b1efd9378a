/*
 * Hosts the user's puzzle tabs: a ViewPager2 driven by HomeTabsAdapter, kept in step with a
 * TabLayout by two listeners. It also has a settings button that opens ProfileSettings. Every
 * resume returns the pager to the first page.
 */
package app.puzzle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.HomeTabsAdapter;

import com.app.romxjigsawgalaxy.ProfileSettings;
import com.app.romxjigsawgalaxy.R;
import com.google.android.material.tabs.TabLayout;

public class MyPuzzlesFragment extends Fragment {
	public ViewPager2 viewPager;
	public ImageButton settingsButton;
	public TabLayout tabLayout;
	public HomeTabsAdapter pagerAdapter;

	public MyPuzzlesFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		View root = layoutInflater.inflate(R.layout.fragment_my_puzzles, container, false);
		settingsButton = root.findViewById(R.id.settings_IB_Id);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ProfileSettings.class);
				startActivity(intent);
			}
		});
		tabLayout = root.findViewById(R.id.tabLayout);
		viewPager = root.findViewById(R.id.viewPager);
		pagerAdapter = new HomeTabsAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// Tab to page: selecting a tab moves the pager to the same index.
		TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		};
		tabLayout.addOnTabSelectedListener(tabListener);
		// Page to tab: swiping selects the matching tab. The round trip stops there, because
		// selecting the already-current tab goes to onTabReselected, which does nothing.
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				// getTabAt returns null for a position without a tab, so the tab count must cover
				// every page the adapter provides.
				tabLayout.getTabAt(position).select();
			}
		});
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to this fragment shows the first page, and the page callback selects the
		// first tab to match.
		viewPager.setCurrentItem(0);
	}
}
