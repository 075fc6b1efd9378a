package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.os.Bundle;

/**
 * Reads its start arguments; "estilo" reads as -1 when missing.
 */
public class BaseActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);


        // getExtras() is null without extras, so the reads below then throw.
        Bundle intent = getIntent().getExtras();
        String imageName = intent.getString("nombre_imagen");
        int numPiezas = intent.getInt("para_cargar");
        int my_position = intent.getInt("estilo", -1);

    }
}
