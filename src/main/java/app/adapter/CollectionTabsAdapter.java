/*
 * Supplies the three pages of a ViewPager2 tab set: position 0 is LockedCollectionsFragment, 1 is
 * LockedPuzzlesFragment and 2 is UnlockedCollectionsFragment.
 */
package app.adapter;

import app.puzzle.fragments.LockedCollectionsFragment;
import app.puzzle.fragments.LockedPuzzlesFragment;
import app.puzzle.fragments.UnlockedCollectionsFragment;

public class CollectionTabsAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public CollectionTabsAdapter(androidx.fragment.app.Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // Must match the cases in createFragment; raising it without adding a case sends the extra
        // pages to the default.
        return 3;
    }

    @Override
    public androidx.fragment.app.Fragment createFragment(int i) {
        androidx.fragment.app.Fragment fragment = null;
        switch (i) {
            case 0: {
                fragment = new LockedCollectionsFragment();
                break;
            }
            case 1: {
                fragment = new LockedPuzzlesFragment();
                break;
            }
            case 2: {
                fragment = new UnlockedCollectionsFragment();
                break;
            }
            // With a count of 3 this is not reached; it returns the first page's fragment so the
            // result is never null.
            default: {
                fragment = new LockedCollectionsFragment();
            }
        }
        return fragment;
    }
}
