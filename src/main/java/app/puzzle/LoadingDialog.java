/*
 * Shows the loading_screen layout in an AlertDialog that a back press or an outside tap cannot
 * cancel, and keeps the dialog in a public field for later dismissal.
 */
package app.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.app.romxjigsawgalaxy.R;

public class LoadingDialog {
	
	public Activity activity;
	public AlertDialog dialog;
	
	public LoadingDialog(Activity myActivity) {
		activity = myActivity;
	}
	
	public void show2() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.loading_screen, null);
		
		builder.setView(layout);
		builder.setCancelable(false);
	 
		dialog = builder.create();
		dialog.show();
	}

}
