package app.puzzle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import app.adapter.CollectionAdapter;
import app.puzzle.game.model.CollectionItem;
import f.m.b.w;
import h.g.b.a.l.e_2;
import h.g.b.a.l.i_2;
import h.g.d.v.a0;
import h.g.d.v.b0;

public class CollectionMyPuzzleFragment extends w {

    public RecyclerView collectionList;
    public ArrayList<CollectionItem> collections;
    public FirebaseFirestore firestore;


    public CollectionMyPuzzleFragment() {
        // Required empty public constructor
    }

    @Override
    public void L(final Bundle savedInstanceState) {
        super.L(savedInstanceState);
        if (this.v != null) {
            this.v.getString("param1");
            this.v.getString("param2");
        }
    }

    @Override
    public View P(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collection_my_puzzle,
                container, false);

        collectionList = view.findViewById(R.id.collectionList_RV_Id);

        collections = new ArrayList<>();

        firestore=FirebaseFirestore.c();


        firestore.a("Collections")

                .a()
                .c(new e_2<b0>() {

                    @Override
                    public void a(i_2<b0> task) {
                        // A fragment left before the query ends has no host to fill.
                        if (j() == null) {
                            return;
                        }
                        if (task.p()) {

                            for (a0 document : task.m()) {
                                collections.add(new CollectionItem(document.b("name"),document.b("image")));

                            }
                        }else {

                            Toast.makeText(l(), new StringBuilder("")
                                    .append(task.l()).toString(), Toast.LENGTH_SHORT).show();
                        }


                        collectionList.setLayoutManager(new LinearLayoutManager(l()));
                        collectionList.setAdapter(new CollectionAdapter(l(), collections, "", j().F()));

                    }

                });

        return view;
    }


}
