/*
 * Runs the home screen. Start opens image selection; settings and difficulty each build a
 * full-screen popup that reads piece count, style, adjust and order modes from the private
 * MisPreferencias file, copies some into public fields and passes this activity to app.puzzle
 * listener classes. Other views show a privacy toast, share a store link, open the store page or
 * try to open an external messaging conversation. saveIntPreference writes one int back to that
 * file, and applyTint filters the chosen style view yellow and four others white. Screen size,
 * read in onCreate before any popup can open, sizes every popup and style icon.
 */
package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.PieceStyleClickListener;
import app.puzzle.AdjustToggleClickListener;
import app.puzzle.OrderToggleClickListener;
import app.puzzle.SoundToggleClickListener;
import app.puzzle.PiecesDismissListener;
import app.puzzle.BackKeyListener;
import app.puzzle.HomeDismissClickListener;
import app.puzzle.GridSizeSeekListener;
import app.puzzle.HomeCloseClickListener;
import app.puzzle.StyleResetClickListener;
import app.puzzle.HomeStyleOneListener;
import app.puzzle.HomeStyleTwoListener;
import app.puzzle.Style3ClickListener;
import app.puzzle.Style4ClickListener;
import app.puzzle.HomeDismissListener;
import app.puzzle.HomeKeyDismissListener;
import app.puzzle.HomeDismissButtonListener;
import app.puzzle.PieceCountSeekBarListener;
import androidx.core.content.ContextCompat;

/**
 * Every field is public, so listener objects given this activity can read and set pieceCount,
 * adjustMode, orderMode and lastPieceCount directly.
 */
public class HomeActivity extends AppCompatActivity {
    public static final int DEFAULT_RES = 0 ;
    public ImageSelectionActivity imageSelection;
    /**
     * Start, settings and difficulty buttons; onCreate binds them to the imgStart, imgSetting and
     * imgDeficult views.
     */
    public LinearLayout stt,stg,setg;
    public ImageView policy,share,rateus;
    /**
     * Display size in pixels, captured once in onCreate; each popup is created at exactly this
     * size, and style icons are scaled from the height.
     */
    public int screenWidth,screenHeight;
    /**
     * lastPieceCount holds the count read from preferences, and pieceCount starts equal to it
     * each time a popup opens. The seek bar cases cover 16 to 256; the default is 36.
     */
    public int pieceCount,adjustMode,orderMode,lastPieceCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        imageSelection=new ImageSelectionActivity();
        // Each cast assumes the view in activity_main has that type; a mismatch throws
        // ClassCastException while the activity starts, before any listener is set.
        stt=(LinearLayout)findViewById(R.id.imgStart);
        stg=(LinearLayout)findViewById(R.id.imgSetting);
        policy=(ImageView)findViewById(R.id.imgPolicy);
        share=(ImageView)findViewById(R.id.imgShare);
        rateus=(ImageView)findViewById(R.id.imgRateUs);
        setg=(LinearLayout)findViewById(R.id.imgDeficult);


        // find the view and set up the click listener

                findViewById(R.id.banner_container).setOnClickListener(new View.OnClickListener() {

                    // Opens a conversation screen in an external messaging app through an explicit
                    // component name, with the target given as the jid extra: a fixed number with
                    // separators stripped and a server suffix appended.
                    public void onClick(View v) {


                        // If that app is absent, startActivity throws ActivityNotFoundException;
                        // the empty catch swallows it and any other exception, so the tap simply
                        // does nothing.
                        try {
                            String smsNumber = "15550000000";

                            Intent sendIntent = new Intent("android.intent.action.MAIN");

                            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

                            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");

                            startActivity(sendIntent);
                        } catch (Exception e) {

                        }
                    }
                });


        // Read here, not in each click handler, so both popups share one value; widthPixels and
        // heightPixels reflect the orientation at creation time.
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;



        stt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image selection opens on top; home stays on the back stack, so Back returns
                // here.
                startActivity(new Intent(HomeActivity.this,ImageSelectionActivity.class));
            }
        });


        stg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept locally because it sets the popup height, the style icon size and an
                // argument of the style listener.
                int height = HomeActivity.this.screenHeight;

                LayoutInflater layoutInflater =
                        (LayoutInflater)HomeActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the layout root's own size params are not
                // applied; the PopupWindow below sets the size instead.
                View popupView = layoutInflater.inflate(R.layout.game_slice_style_setting, null);
                // Covers the whole screen: width and height come from the display size cached in
                // onCreate.
                final PopupWindow piecesPopup = new PopupWindow(popupView, HomeActivity.this.screenWidth, height);
                piecesPopup.setAnimationStyle(R.style.animationName);
                Button sonido,ajuste,ordenar;
                final ImageView estilo_pieza;
                int num_sonido;
                // Same file name and MODE_PRIVATE as saveIntPreference, so values written there
                // are read back here the next time a popup opens.
                SharedPreferences prefs = getSharedPreferences("MisPreferencias",
                        Context.MODE_PRIVATE);
                // adjustMode, lastPieceCount and orderMode live in fields, where listeners given
                // this activity can reach them.
                HomeActivity.this.adjustMode = prefs.getInt("num_ajuste", 0);
                // estil stays local: 0 to 3 pick estilo0 to estilo3, and any other stored value,
                // including a negative one, falls through to estilo4.
                int estil = prefs.getInt("estilo_pieza", 0);
                HomeActivity.this.lastPieceCount = prefs.getInt("num_piezas", 36);


                final TextView pieceCountText = (TextView) popupView.findViewById(R.id.textView2);
                ImageView img_back = (ImageView)popupView.findViewById(R.id.imgBack);
                img_back.setOnClickListener(new HomeDismissButtonListener(HomeActivity.this, piecesPopup));
                HomeActivity.this.pieceCount = HomeActivity.this.lastPieceCount;
                pieceCountText.setText(String.valueOf(HomeActivity.this.pieceCount));


                final SeekBar seekBar = (SeekBar) popupView.findViewById(R.id.seekBar1);
                // The seven counts are squares of the even sides 4 to 16, placed ten steps apart
                // at 5, 15, ... 65 on a bar of 0 to 70; for example 100 is 10 by 10, the fifth
                // entry, so progress 35.
                seekBar.setMax(70);


                // seek bar position for the stored piece count
                switch (HomeActivity.this.lastPieceCount) {
                    // A stored count outside these seven matches no case, so the bar keeps its
                    // initial progress while the label still shows that count.
                    case 16:
                        seekBar.setProgress(5);
                        break;

                    case 36:
                        seekBar.setProgress(15);
                        break;

                    case 64:
                        seekBar.setProgress(25);
                        break;

                    case 100:
                        seekBar.setProgress(35);
                        break;

                    case 144:
                        seekBar.setProgress(45);
                        break;

                    case 196:
                        seekBar.setProgress(55);
                        break;

                    case 256:
                        seekBar.setProgress(65);
                        break;
                }
                // The listener is handed this activity, whose public pieceCount it can reach, and
                // the label that shows the count.
                seekBar.setOnSeekBarChangeListener(new PieceCountSeekBarListener(HomeActivity.this, pieceCountText


                ));

                estilo_pieza = (ImageView)popupView.findViewById(R.id.estilo_pieza);
                estilo_pieza.setPadding(5,5,5,5);

                                 // Style 0 uses a taller icon, 7% of screen height wide and 9%
                                 // tall; every other style uses a 7% square.
                                 if (estil == 0) {
                                int styleResource = R.drawable.estilo0;
                                Drawable d = ContextCompat.getDrawable(HomeActivity.this,styleResource);

                                // Multiplying before dividing keeps precision in int math: at
                                // height 1999, 1999*7/100 = 139, whereas 1999/100*7 would give
                                // 133.
                                int iconWidth = height * 7/100;
                                int iconHeight = height*9/100;

                                d.setBounds(0, 0, iconWidth, iconHeight);
                                estilo_pieza.setImageDrawable(d);

                            } else {
                             int styleResource;
                             if(estil == 1) {
                                 styleResource = R.drawable.estilo1;
                             }
                             else if(estil == 2) {
                                 styleResource = R.drawable.estilo2;
                             }
                            else if(estil == 3)
                             {  styleResource = R.drawable.estilo3;
                                }
                             else
                                 styleResource =  R.drawable.estilo4;


                                Drawable d = ContextCompat.getDrawable(HomeActivity.this,styleResource);

                                int iconSize = height*7/100;
                                d.setBounds(0,
                                        0,
                                        iconSize,
                                        iconSize);
                                estilo_pieza.setImageDrawable(d);

                            }
                // Turns off the system click sound for this view; the adjust, order and sound
                // buttons below do the same.
                estilo_pieza.setSoundEffectsEnabled(false);
                // The listener receives the same prefs and the screen height used above to size
                // the icon, plus the icon view itself.
                estilo_pieza.setOnClickListener(new PieceStyleClickListener(HomeActivity.this, prefs, HomeActivity.this, height, estilo_pieza));

                ajuste = (Button) popupView.findViewById(R.id.ajuste);
                // adjustMode 0 shows white_button; any other value shows round_button.
                if (HomeActivity.this.adjustMode == 0) {

                    ajuste.setBackgroundResource(R.drawable.white_button);
                } else {

                    ajuste.setBackgroundResource(R.drawable.round_button);
                }


                ajuste.setSoundEffectsEnabled(false);
                // Passed the button and this activity, whose adjustMode field holds the state read
                // from prefs above.
                ajuste.setOnClickListener(new AdjustToggleClickListener(HomeActivity.this, ajuste, HomeActivity.this));
                HomeActivity.this.orderMode = prefs.getInt("num_ordenar", 1);
                ordenar = (Button) popupView.findViewById(R.id.ordenar);
                // As for ajuste and sonido: 0 shows white_button and any other value
                // round_button. The default is 1, so a first run shows round.
                if (HomeActivity.this.orderMode == 0) {

                    ordenar.setBackgroundResource(R.drawable.white_button);
                } else {

                    ordenar.setBackgroundResource(R.drawable.round_button);
                }


                ordenar.setSoundEffectsEnabled(false);
                ordenar.setOnClickListener(new OrderToggleClickListener(HomeActivity.this, ordenar, HomeActivity.this));
                sonido = (Button) popupView.findViewById(R.id.sonido);
                // Unlike adjust and order, the sound state is kept only in this local, never in a
                // field of the activity.
                num_sonido = prefs.getInt("num_sonido", 1);
                if (num_sonido == 0) {

                    sonido.setBackgroundResource(R.drawable.white_button);
                } else {

                    sonido.setBackgroundResource(R.drawable.round_button);
                }

                sonido.setPadding(5, 5, 5, 5);
                sonido.setSoundEffectsEnabled(false);
                // num_sonido is passed by value: the listener starts from the state read when
                // this popup opened and flips it on each tap.
                sonido.setOnClickListener(new SoundToggleClickListener(HomeActivity.this, num_sonido, sonido, HomeActivity.this));
                // Given only this activity; it runs each time this popup is dismissed, however
                // that happens.
                piecesPopup.setOnDismissListener(new PiecesDismissListener(HomeActivity.this));
                // Focusable lets the popup take key events, and focus in touch mode on the content
                // view lets the key listener below receive Back without a prior tap.
                piecesPopup.setFocusable(true);
                piecesPopup.getContentView().setFocusableInTouchMode(true);

                piecesPopup.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
                // Set after showing; it sits on the content view, so it receives keys only while
                // the popup holds focus.
                piecesPopup.getContentView().setOnKeyListener(new BackKeyListener(HomeActivity.this, piecesPopup));
            }
        });


        policy.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          try {
                                              // Only shows a placeholder message; no policy page
                                              // is opened.
                                              Toast.makeText(HomeActivity.this, "Set Your Privacy Policy", Toast.LENGTH_LONG).show();

                                          } catch (Exception e) {

                                          }
                                      }


                                  });

                share.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 try {
                                                     // ACTION_SEND with text/plain offers the message to
                                                     // any app that accepts plain text; createChooser
                                                     // asks the user to pick one each time.
                                                     Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                                     sharingIntent.setType("text/plain");
                                                     // The link is built from getPackageName, so it
                                                     // points to the store page of whichever package is
                                                     // running this code.
                                                     String shareBody = "\nLet me recommend you this application" + "\n\n"+"https://play.google.com/store/apps/details?id="+getPackageName()+"\n\n";
                                                     String shareSub = getResources().getString(R.string.app_name);
                                                     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                                                     sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                                     // Failures, such as no app handling the send, are
                                                     // swallowed by the empty catch.
                                                     startActivity(Intent.createChooser(sharingIntent, "Share"));
                                                 } catch (Exception e) {

                                                 }
                                             }
                                         });




        rateus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                Uri uri;
                final  Activity activity = HomeActivity.this;
                final String packageName = activity.getPackageName();
                try {
                    // Tries the market: scheme first, which a store app can open directly.
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(new StringBuilder("market://details?id=").append(
                                    packageName).toString())));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    // Falls back to the store's web page, built from the same package name, when
                    // no app handles market: links.
                    uri = Uri.parse(
                            new StringBuilder("https://play.google.com/store/apps/details?id=").append(packageName).toString());

                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
            }

        });

        setg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Builds the difficulty popup: the same preference reads, count label and seek bar
                // as the settings popup, plus five style views, one tinted for the stored style,
                // and an OK button.
                int height = HomeActivity.this.screenHeight;
                LayoutInflater layoutInflater =
                        (LayoutInflater)HomeActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.game_slice_style_setting_deficult, null);
                final PopupWindow popupWindow = new PopupWindow(popupView, HomeActivity.this.screenWidth, height);
                popupWindow.setAnimationStyle(R.style.animationName);

                SharedPreferences prefs = getSharedPreferences("MisPreferencias",
                        Context.MODE_PRIVATE);
                // Refreshed even though this popup has no adjust button, so the field matches the
                // stored value whichever popup opened last.
                HomeActivity.this.adjustMode = prefs.getInt("num_ajuste", 0);
                int estil = prefs.getInt("estilo_pieza", 0);
                HomeActivity.this.lastPieceCount = prefs.getInt("num_piezas", 36);



                final ImageView estilo_pieza,estilo_pieza1,estilo_pieza2, estilo_pieza3, estilo_pieza4;

                final TextView pieceCountText = (TextView) popupView.findViewById(R.id.textView2);


                ImageView img_back = (ImageView)popupView.findViewById(R.id.imgBack);
                // Wired like the settings popup but through separate listener classes:
                // HomeDismissClickListener here, then HomeCloseClickListener, HomeDismissListener
                // and HomeKeyDismissListener below.
                img_back.setOnClickListener(new HomeDismissClickListener(HomeActivity.this, popupWindow));
                HomeActivity.this.pieceCount = HomeActivity.this.lastPieceCount;
                pieceCountText.setText(String.valueOf(HomeActivity.this.pieceCount));


                final SeekBar seekBar = (SeekBar) popupView.findViewById(R.id.seekBar1);
                // Same maximum and count-to-progress table as the settings popup; both must stay
                // in step, since they read the same stored count.
                seekBar.setMax(70);


                // seek bar position for the stored piece count
                switch (HomeActivity.this.lastPieceCount) {
                    case 16:
                        seekBar.setProgress(5);
                        break;

                    case 36:
                        seekBar.setProgress(15);
                        break;

                    case 64:
                        seekBar.setProgress(25);
                        break;

                    case 100:
                        seekBar.setProgress(35);
                        break;

                    case 144:
                        seekBar.setProgress(45);
                        break;

                    case 196:
                        seekBar.setProgress(55);
                        break;

                    case 256:
                        seekBar.setProgress(65);
                        break;
                }
                // GridSizeSeekListener takes the same arguments as PieceCountSeekBarListener in
                // the settings popup.
                seekBar.setOnSeekBarChangeListener(new GridSizeSeekListener(HomeActivity.this, pieceCountText
                       ));

                Button tick;
                tick=(Button)popupView.findViewById(R.id.btnOkay);
                tick.setOnClickListener(new HomeCloseClickListener(HomeActivity.this, popupWindow));

                estilo_pieza = (ImageView)popupView.findViewById(R.id.estilo_pieza);
                estilo_pieza1 = (ImageView)popupView.findViewById(R.id.estilo_pieza1);
                estilo_pieza2 = (ImageView)popupView.findViewById(R.id.estilo_pieza2);
                estilo_pieza3 = (ImageView)popupView.findViewById(R.id.estilo_pieza3);
                estilo_pieza4 = (ImageView)popupView.findViewById(R.id.estilo_pieza4);
                // Only the first style view gets padding; the other four keep their layout
                // padding.
                estilo_pieza.setPadding(5,5,5,5);


                // Only the stored style's view is tinted here; the other four keep no filter. Any
                // value outside 0 to 3, including a negative one, marks view 4, matching estilo4
                // in the settings popup.
                if (estil == 0) {
                    estilo_pieza.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.yellow), PorterDuff.Mode.MULTIPLY);

                }

                else if(estil == 1)
                    estilo_pieza1.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.yellow), PorterDuff.Mode.MULTIPLY);
                else if(estil == 2)
                    estilo_pieza2.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.yellow), PorterDuff.Mode.MULTIPLY);
                else if(estil == 3)
                    estilo_pieza3.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.yellow), PorterDuff.Mode.MULTIPLY);
                else
                    estilo_pieza4.setColorFilter(ContextCompat.getColor(HomeActivity.this,R.color.yellow), PorterDuff.Mode.MULTIPLY);



                // Only the first view has click sounds turned off; views 1 to 4 keep the default.
                estilo_pieza.setSoundEffectsEnabled(false);
                // Each listener gets its own view first and the other four after, the
                // selected-then-others order of applyTint's parameters; the order among the four
                // varies, but every call names all five views.
                estilo_pieza.setOnClickListener(new StyleResetClickListener(HomeActivity.this, HomeActivity.this, height, estilo_pieza, estilo_pieza1, estilo_pieza2, estilo_pieza3, estilo_pieza4));
                estilo_pieza1.setOnClickListener(new HomeStyleOneListener(HomeActivity.this, HomeActivity.this, height, estilo_pieza1, estilo_pieza, estilo_pieza2, estilo_pieza3, estilo_pieza4));
                estilo_pieza2.setOnClickListener(new HomeStyleTwoListener(HomeActivity.this, HomeActivity.this, height, estilo_pieza2, estilo_pieza1, estilo_pieza, estilo_pieza3, estilo_pieza4));
                estilo_pieza3.setOnClickListener(new Style3ClickListener(HomeActivity.this, HomeActivity.this, height, estilo_pieza3, estilo_pieza, estilo_pieza2, estilo_pieza1, estilo_pieza4));
                estilo_pieza4.setOnClickListener(new Style4ClickListener(HomeActivity.this, HomeActivity.this, height, estilo_pieza4, estilo_pieza, estilo_pieza2, estilo_pieza1, estilo_pieza3));




                // Read although this popup has no order button, keeping orderMode current like
                // adjustMode above.
                HomeActivity.this.orderMode = prefs.getInt("num_ordenar", 1);
                popupWindow.setOnDismissListener(new HomeDismissListener(HomeActivity.this));
                // Same focus setup as the settings popup, so Back reaches HomeKeyDismissListener.
                popupWindow.setFocusable(true);
                popupWindow.getContentView().setFocusableInTouchMode(true);

                popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
                popupWindow.getContentView().setOnKeyListener(new HomeKeyDismissListener(HomeActivity.this, popupWindow));
            }
        });
    }




    /**
     * Tints the chosen style's view yellow and the other four white, both with MULTIPLY, as the
     * difficulty popup does for the stored style when it opens.
     */
    public static void applyTint(HomeActivity activity, ImageView selected, ImageView other1, ImageView other2, ImageView other3, ImageView other4) {
        // With MULTIPLY each image channel is scaled by the filter colour's channel, so a channel
        // at full value leaves the image channel unchanged and a lower one darkens it.
        selected.setColorFilter(ContextCompat.getColor(activity, R.color.yellow), PorterDuff.Mode.MULTIPLY);
        // Every other view is filtered white, replacing any yellow filter set earlier, since a
        // view holds one colour filter at a time.
        other1.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
        other2.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
        other3.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
        other4.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Stores one int under key type in MisPreferencias, the file both popups read; a later call
     * with the same key replaces the value. Any Context reaches the same file, since it is looked
     * up by name.
     */
    public void saveIntPreference(Context context, String type, int id){

        SharedPreferences.Editor editor = context.getSharedPreferences("MisPreferencias",
                Context.MODE_PRIVATE).edit();
        editor.putInt(type, id);
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded; that result is discarded here.
        editor.commit();
    }


}
