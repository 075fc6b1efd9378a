/*
 * Builds a fixed category list each time the view is created. Two parallel arrays are paired by
 * index into Category rows, and each image name becomes an android.resource URI for a drawable of
 * this package. A vertical RecyclerView shows the rows through CategoryAdapter, which is given the
 * activity's fragment manager.
 */
package app.puzzle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;

import app.adapter.CategoryAdapter;
import app.puzzle.game.model.Category;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The list of categories: all puzzles, the collections, then one row per picture category. A
 * category's puzzles open over this list in totalCover_FL_Id.
 */
public class CategoriesFragment extends Fragment {
    /**
     * Name of the category last tapped; CategoryPuzzlesFragment lists its puzzles.
     */
    public static String cachedText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        // The two arrays are paired by index and must stay the same length. The loop runs over
        // names, so a shorter images array throws, and extra images entries are ignored; index 3,
        // for example, pairs "Butterflies" with "bfly_1".
        String[] names = {"All Puzzles", "Collections", "Garden", "Butterflies", "Birds", "City", "Cars", "Art", "Fish", "Flowers", "Dogs"};
        String[] images = {"garden_2", "art_3", "garden_1", "bfly_1", "brid_1", "city_1", "car_1", "art_1", "fish_1", "flowers_1", "dog_1"};
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            categories.add(new Category(names[i], "android.resource://" + getContext().getPackageName() + "/drawable/" + images[i]));
        }
        RecyclerView categoryList = rootView.findViewById(R.id.categoryList_RV_Id);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryList.setAdapter(new CategoryAdapter(getContext(), categories, getActivity().getSupportFragmentManager()));
        return rootView;
    }
}
