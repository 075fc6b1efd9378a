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
		if (getArguments() != null) {
			getArguments().getString("param1");
			getArguments().getString("param2");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LayoutInflater layoutInflater = LayoutInflater.from(l());
		View root = layoutInflater.inflate(R.layout.fragment_my_puzzles, container, false);
		settingsButton = root.findViewById(R.id.settings_IB_Id);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(l(), ProfileSettings.class);
				u0(intent);
			}
		});
		tabLayout = root.findViewById(R.id.tabLayout);
		viewPager = root.findViewById(R.id.viewPager);
		pagerAdapter = new HomeTabsAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		TabLayout.d tabListener = new TabLayout.d() {
			@Override
			public void c(TabLayout.g_2 tab) {
				viewPager.setCurrentItem(tab.d);
			}

			@Override
			public void a(TabLayout.g_2 tab) {

			}

			@Override
			public void b(TabLayout.g_2 tab) {

			}
		};
		if (!tabLayout.V.contains(tabListener)) {
			tabLayout.V.add(tabListener);
		}
		viewPager.q.a.add(new ViewPager2.e_2() {
			@Override
			public void c(int position) {
				tabLayout.h(position).a();
			}
		});
		tabLayout.setTabGravity(0);
		return root;
	}

	@Override
	public void e0() {
		super.e0();
		viewPager.setCurrentItem(0);
	}
}
