/*
 * Supplies three ViewPager2 pages for the home tabs: 0 is UserPuzzlesFragment, 1 is
 * CollectionMyPuzzleFragment and 2 is InProgressFragment.
 */
package app.adapter;

import app.puzzle.fragments.CollectionMyPuzzleFragment;
import app.puzzle.fragments.InProgressFragment;
import app.puzzle.fragments.UserPuzzlesFragment;

public class HomeTabsAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public HomeTabsAdapter(androidx.fragment.app.Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the number of cases handled in createFragment.
        return 3;
    }

    @Override
    public androidx.fragment.app.Fragment createFragment(int i) {
        androidx.fragment.app.Fragment fragment = null;
        switch (i) {
            case 0: {
                fragment = new UserPuzzlesFragment();
                break;
            }
            case 1: {
                fragment = new CollectionMyPuzzleFragment();
                break;
            }
            case 2: {
                fragment = new InProgressFragment();
                break;
            }
            // Positions outside 0 to 2 fall back to UserPuzzlesFragment instead of returning null.
            default: {
                fragment = new UserPuzzlesFragment();
            }
        }
        return fragment;
    }
}
