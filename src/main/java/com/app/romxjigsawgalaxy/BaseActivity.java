/*
 * Shows the base_activity layout and reads an image name, a piece count and a piece style from the
 * extras of the intent that started it.
 */
package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);


        Bundle extras = getIntent().getExtras();
        String imageName = extras.getString("nombre_imagen");
        int numPiezas = extras.getInt("para_cargar");
        // A missing style extra gives -1.
        int style = extras.getInt("estilo", -1);

    }
}
