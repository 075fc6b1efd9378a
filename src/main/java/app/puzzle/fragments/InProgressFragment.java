/*
 * Lists the signed-in user's unfinished puzzles. On every resume it queries the InProgress
 * documents whose uid matches the current user, then rebuilds an InProgressAdapter over a
 * two-column grid. onCreateView must have run first, so recyclerView exists when the query
 * completes. A signed-out user gets a toast, and the list is left as it was.
 */
package app.puzzle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InProgressAdapter;
import app.puzzle.game.model.InProgressPuzzle;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;


import java.util.ArrayList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class InProgressFragment extends Fragment {
	public RecyclerView recyclerView;
	public InProgressAdapter inProgressAdapter;
	/**
	 * Created once per fragment instance and refilled in place on every resume.
	 */
	public ArrayList<InProgressPuzzle> inProgressPuzzles = new ArrayList<>();

	public InProgressFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_in_progress, container, false);
		recyclerView = root.findViewById(R.id.inProgressPuzzles_RV_Id);
		return root;
	}

	public void onResume() {
		super.onResume();
		if (FirebaseAuth.getInstance().getCurrentUser() != null) {
			try {
				// The list is emptied before the query is sent. The callback clears it again
				// before adding, so if two resumes' queries both complete, only the last result
				// set remains.
				inProgressPuzzles.clear();
			} catch (Exception ignored) {
			}
			FirebaseFirestore.getInstance().collection("InProgress").whereEqualTo("uid", FirebaseAuth.getInstance().getCurrentUser().getUid()).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
				@Override
				public void onComplete(Task<QuerySnapshot> task) {
					if (task.isSuccessful()) {
						if (inProgressPuzzles.size() > 0) {
							inProgressPuzzles.clear();
						}
						for (QueryDocumentSnapshot document : task.getResult()) {
							// The number field is read as the list of placed pieces.
							// ServerTimestampBehavior.NONE yields null for any pending server
							// timestamp instead of an estimate.
							ArrayList placedPieces = (ArrayList) document.get(FieldPath.of("number"), DocumentSnapshot.ServerTimestampBehavior.NONE);
							inProgressPuzzles.add(new InProgressPuzzle(document.getString("uid"), document.getString("uuid"), document.getString("imageLink"), document.getString("pieces"), document.getString("percent"), placedPieces, document.getId()));
						}
						// The layout manager and adapter are replaced on each completed query
						// rather than updated.
						recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
						inProgressAdapter = new InProgressAdapter(getContext(), inProgressPuzzles);
						recyclerView.setAdapter(inProgressAdapter);
						inProgressAdapter.notifyDataSetChanged();
					} else if (getContext() != null) {
						// A fragment already left has no context to show the failure in.
						Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			Toast.makeText(getContext(), "You are not logged in", Toast.LENGTH_SHORT).show();
		}

	}
}
