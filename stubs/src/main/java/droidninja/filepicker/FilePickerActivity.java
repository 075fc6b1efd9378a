// Stand-in for droidninja's FilePickerActivity (not served here): lists the image files of one
// folder (system property "filepicker.dir", else the public Pictures folder) by name; a tap returns
// its path in "SELECTED_PHOTOS" with RESULT_OK; back leaves the default RESULT_CANCELED.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists one folder's image files by name, and a tap returns that file's path and finishes.
 */
public class FilePickerActivity extends Activity {
    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PickerManager.theme != 0) {
            setTheme(PickerManager.theme);
        }
        super.onCreate(savedInstanceState);
        String dir = System.getProperty("filepicker.dir");
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] all = folder.listFiles();
        ArrayList<String> names = new ArrayList<>();
        if (all != null) {
            Arrays.sort(all);
            for (File f : all) {
                String n = f.getName().toLowerCase();
                if (f.isFile() && n.matches(".*\\.(jpg|jpeg|png|webp|gif)")) {
                    files.add(f);
                    names.add(f.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One tap returns one path and maxCount is ignored, unlike the library's picker,
                // which allows selecting up to that many.
                ArrayList<String> picked = new ArrayList<>();
                picked.add(files.get(position).getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
                finish();
            }
        });
        setContentView(list);
    }
}
