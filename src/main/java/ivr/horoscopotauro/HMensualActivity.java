/*
 * Shows the monthly horoscope for the sign named in the app's string resources, in the language
 * saved in shared preferences, and lets the user share it as an image. onCreate binds views and
 * fonts, then reads the "premium" flag to hide the banner or load one, and applies night or day
 * colors from "modo_noche". It then sets the localized labels, or sends the user to the language
 * chooser when none is saved, and schedules cargarHoroscopos half a second later. cargarHoroscopos
 * fills placeholders in template texts and picks one paragraph per category from IDsMensuales
 * tables, indexed by sign and current month. generarCaptura copies the on-screen colors and texts
 * into an inflated template shown in a hidden popup, sizes it by text length and screen diagonal,
 * and after one second draws it to a JPEG in the external cache and opens a share chooser.
 * verificarIdioma sets the idioma and signo fields, and fecha, cargarHoroscopos and generarCaptura
 * read them, so it must run before any of those.
 */
package ivr.horoscopotauro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import ivr.horoscopotauro.horoscopos.HoroscoposEsp;
import ivr.horoscopotauro.horoscopos.HoroscoposIng;
import ivr.horoscopotauro.horoscopos.HoroscoposPor;
import ivr.horoscopotauro.ids.IDsMensuales;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The suppression applies to every member of the class, not only to one call.
 */
@SuppressLint("ResourceType")
public class HMensualActivity extends AppCompatActivity {
    /**
     * Matches one or more line breaks together with any spaces, tabs or carriage returns around
     * them, so "A\n \nB" splits into ["A", "B"] rather than leaving an empty paragraph between
     * them; a leading break would still yield an empty first element.
     */
    private final static String PARAGRAPH_SPLIT_REGEX = "([ \\t\\r]*\\n[ \\t\\r]*)+";

    /**
     * Banner container. comprobarPremium hides it for premium users, cargarAnuncios adds the ad
     * view to it, and onAdLoaded makes it visible.
     */
    private FrameLayout ContenedorAdView;
    /**
     * Stays null until the ads SDK finishes initializing, and never gets created for premium
     * users, which is why every lifecycle method checks it before use.
     */
    private AdView adView;

    /**
     * Loaded once from assets in onCreate and reused by generarCaptura, so the captured card uses
     * the same fonts as the screen.
     */
    private Typeface Oswald, Oswald_Light, Beiruti;

    /**
     * idioma holds "ESPANOL", "INGLES", "PORTUGUES" or an empty string when nothing is saved yet;
     * signo is the localized sign name taken from a string resource in verificarIdioma.
     */
    private String signo, idioma;
    /**
     * Filled in verificarIdioma with the twelve localized sign names, index 0 for Aries through 11
     * for Pisces.
     */
    private String[] signos = new String[12];

    /**
     * Volver closes the screen; cvCompartir starts a capture and is disabled while that capture is
     * running.
     */
    private CardView Volver, cvCompartir;

    /**
     * It is set in onCreate and is used to change the status bar icon flags.
     */
    private View view;

    /**
     * Bound in onCreate; generarCaptura later reads both their text and their current colors, so
     * the theme and texts set here carry over into the shared image.
     */
    private TextView tvTitulo, tvSigno, tvFecha, tvFechaCv, tvFechaCvSub, tvAmor, tvSalud, tvDineroTrabajo, tvHoroscopoDiario, tvHoroscopoAmor, tvHoroscopoSalud, tvHoroscopoDineroTrabajo;


    /**
     * Counts ad load failures in a row; onAdLoaded resets it to zero and onAdFailedToLoad stops
     * retrying once it reaches 3.
     */
    private int intentos = 0;

    /**
     * Passed to the ads request configuration as test device ids, so those devices receive test
     * ads rather than live ones.
     */
    private final String[] testDevices = {
            "4083F0D65C4B34D6FDF8F2AF5B8B71A6",
            "1977C94E715CEE283731B90378E7618F",
            "F8128E4FAE0FD08B787F69A4A0CF183A",
            "09029E6FCE99953A037DD6D73FAE493B",
            "2D13BD89B68E47F65AEF040CF0F1B6A4"
    };

    //|--------------------EMPIEZA CREACIÓN DE ACTIVIDAD--------------------|
    @Override

    protected void onCreate(Bundle savedInstanceState){

        //*******************************************************************************************
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls would return
        // null.
        setContentView(R.layout.activity_hmensual);
        // Locks the screen to portrait, so the capture heights chosen in generarCaptura only ever
        // apply to a portrait layout.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        //*******************************************************************************************
        //Vista raíz para cambiar la visibilidad de la barra de estado
        view = this.getWindow().getDecorView().findViewById(android.R.id.content);


        //*******************************************************************************************
        //Dar estilo a la fuente
        Oswald = Typeface.createFromAsset(getAssets(),  "fuentes/Oswald.otf");
        // The light and regular weights serve titles and dates; Beiruti is used for the horoscope
        // body text.
        Oswald_Light = Typeface.createFromAsset(getAssets(),  "fuentes/Oswald-Light.ttf");
        Beiruti = Typeface.createFromAsset(getAssets(),  "fuentes/Beiruti-Light.ttf");


        //*******************************************************************************************
        //Declarar elementos de la activity
        tvTitulo = findViewById(R.id.tvTitulo);
        tvSigno = findViewById(R.id.tvSigno);
        tvFecha = findViewById(R.id.tvFecha);
        tvFechaCv = findViewById(R.id.tvFechaCv);
        tvFechaCvSub = findViewById(R.id.tvFechaCvSub);

        tvAmor = findViewById(R.id.tvAmor);
        tvSalud = findViewById(R.id.tvSalud);
        tvDineroTrabajo = findViewById(R.id.tvDineroTrabajo);

        tvHoroscopoDiario = findViewById(R.id.tvHoroscopoDiario);
        tvHoroscopoAmor = findViewById(R.id.tvHoroscopoAmor);
        tvHoroscopoSalud = findViewById(R.id.tvHoroscopoSalud);
        tvHoroscopoDineroTrabajo = findViewById(R.id.tvHoroscopoDineroTrabajo);


        //*******************************************************************************************
        //Darle estilo a las fuentes de la activity
        tvTitulo.setTypeface(Oswald_Light);
        tvSigno.setTypeface(Oswald);
        tvFecha.setTypeface(Oswald_Light);
        tvFechaCv.setTypeface(Oswald);
        tvFechaCvSub.setTypeface(Oswald_Light);

        tvAmor.setTypeface(Oswald);
        tvSalud.setTypeface(Oswald);
        tvDineroTrabajo.setTypeface(Oswald);

        tvHoroscopoDiario.setTypeface(Beiruti);
        tvHoroscopoAmor.setTypeface(Beiruti);
        tvHoroscopoSalud.setTypeface(Beiruti);
        tvHoroscopoDineroTrabajo.setTypeface(Beiruti);


        //*******************************************************************************************
        //Comprobación de estado premium
        comprobarPremium();

        //*******************************************************************************************
        //Cargar anuncios
        cargarAnuncios();


        //*******************************************************************************************
        //Cargar tema dese preferencias compartidas
        cargarTema();


        //*******************************************************************************************
        //Mostrar la ventana según el idioma
        verificarIdioma();


        //*******************************************************************************************
        //Crear el botón para generar captura
        cvCompartir = findViewById(R.id.cvCompartir);
        // Each tap builds a fresh share image; generarCaptura disables this card until the delayed
        // capture finishes, so further taps are ignored meanwhile.
        cvCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generarCaptura();
            }
        });


        //*******************************************************************************************
        //Crear botón para volver a la pantalla horoscopos
        Volver = findViewById(R.id.Volver);
        Volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this activity and returns to whatever activity started it.
                finish();
            }
        });
    }


    //|--------------------MÉTODOS DE PERSONALIZACIÓN--------------------|

    //|--------------------MODO NOCHE--------------------|
    private void cargarTema() {
        // Uses the same "settings" file as the language and premium reads; when "modo_noche" was
        // never stored, the default false gives the day theme.
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean estadoNoche = prefs.getBoolean("modo_noche", false);

        Window window = this.getWindow();
        // This flag is required for setStatusBarColor below to take effect on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        LinearLayout Todo = findViewById(R.id.Todo);

        ImageView ivVolver = findViewById(R.id.ivVolver);

        CardView cvContenedor = findViewById(R.id.cvContenedor);
        LinearLayout BarraFecha = findViewById(R.id.BarraFecha);
        ImageView ivFondo = findViewById(R.id.ivFondo);

        ImageView ivIcoAmor = findViewById(R.id.ivIcoAmor);
        ImageView ivIcoSalud = findViewById(R.id.ivIcoSalud);
        ImageView ivIcoTrabajo = findViewById(R.id.ivIcoTrabajo);

        LinearLayout Separador1 = findViewById(R.id.Separador1);
        LinearLayout Separador2 = findViewById(R.id.Separador2);
        LinearLayout Separador3 = findViewById(R.id.Separador3);

        ImageView ivCompartir = findViewById(R.id.ivCompartir);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // Loads the splash drawable at full size into the background image; each theme branch
        // below only changes its alpha, 0.05 at night and 0.1 by day.
        Glide.with(this)
                .load(R.drawable._splash)
                .override(Target.SIZE_ORIGINAL)
                .into(ivFondo);

        // Night colors are ARGB hex strings with an alpha prefix, so "#B3FFFFFF" is white at
        // 0xB3/255, about 70% opacity. Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the
        // status bar icons to light ones so they show on the dark bar.
        if (estadoNoche) {
            //Modo Noche
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#242527"));
            Todo.setBackgroundColor(Color.parseColor("#242527"));
            ivVolver.setColorFilter(Color.parseColor("#B3FFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvSigno.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvFecha.setTextColor(Color.parseColor("#80FFFFFF"));
            cvContenedor.setCardBackgroundColor(Color.parseColor("#303030"));
            BarraFecha.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
            tvFechaCv.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvFechaCvSub.setTextColor(Color.parseColor("#80FFFFFF"));
            ivFondo.setAlpha((float)0.05);
            tvAmor.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvSalud.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3FFFFFF"));
            ivIcoAmor.setColorFilter(Color.parseColor("#A6FFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);
            ivIcoSalud.setColorFilter(Color.parseColor("#A6FFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);
            ivIcoTrabajo.setColorFilter(Color.parseColor("#A6FFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);
            tvHoroscopoDiario.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoAmor.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoSalud.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoDineroTrabajo.setTextColor(Color.parseColor("#A6FFFFFF"));
            Separador1.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            Separador2.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            Separador3.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            // The share icon is tinted very faintly; generarCaptura hides it and shows progressBar
            // in its place while it works.
            ivCompartir.setColorFilter(Color.parseColor("#2BFFFFFF"), android.graphics.PorterDuff.Mode.SRC_IN);
            progressBar.setAlpha((float)0.5);
        }
        else {
            //Modo Normal
            window.setStatusBarColor(Color.parseColor("#F1F1F1"));
            // Setting the light status bar flag makes the status bar icons dark so they stay
            // visible on the light gray bar.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#F1F1F1"));
            Todo.setBackgroundColor(Color.parseColor("#F1F1F1"));
            ivVolver.setColorFilter(Color.parseColor("#B3000000"), android.graphics.PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#B3000000"));
            tvSigno.setTextColor(Color.parseColor("#B3000000"));
            tvFecha.setTextColor(Color.parseColor("#80000000"));
            cvContenedor.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
            BarraFecha.setBackgroundColor(Color.parseColor("#0D000000"));
            tvFechaCv.setTextColor(Color.parseColor("#B3000000"));
            tvFechaCvSub.setTextColor(Color.parseColor("#80000000"));
            ivFondo.setAlpha((float)0.1);
            tvAmor.setTextColor(Color.parseColor("#B3000000"));
            tvSalud.setTextColor(Color.parseColor("#B3000000"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3000000"));
            ivIcoAmor.setColorFilter(Color.parseColor("#A6000000"), android.graphics.PorterDuff.Mode.SRC_IN);
            ivIcoSalud.setColorFilter(Color.parseColor("#A6000000"), android.graphics.PorterDuff.Mode.SRC_IN);
            ivIcoTrabajo.setColorFilter(Color.parseColor("#A6000000"), android.graphics.PorterDuff.Mode.SRC_IN);
            tvHoroscopoDiario.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoAmor.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoSalud.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoDineroTrabajo.setTextColor(Color.parseColor("#A6000000"));
            Separador1.setBackgroundColor(Color.parseColor("#1A000000"));
            Separador2.setBackgroundColor(Color.parseColor("#1A000000"));
            Separador3.setBackgroundColor(Color.parseColor("#1A000000"));
            ivCompartir.setColorFilter(Color.parseColor("#2B000000"), android.graphics.PorterDuff.Mode.SRC_IN);
            progressBar.setAlpha((float)0.5);
        }


        //*******************************************************************************************
        //Cargar imagen del Signo en la App
        ImageView ivUser = findViewById(R.id.ivSigno);
        // The sign image gets the same drawable, and generarCaptura copies this drawable into the
        // capture template.
        Glide.with(this)
                .load(R.drawable._splash)
                .override(Target.SIZE_ORIGINAL)
                .into(ivUser);

    }


    //|--------------------MÉTODOS DE IDIOMA--------------------|
    public void verificarIdioma()
    {
        //*******************************************************************************************
        //Obtener elidioma elegido desde un SharedPreferences
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

        // The empty default marks that no language has been chosen yet.
        idioma = prefs.getString("idioma", "");

        // With no saved language, the language chooser opens and this activity finishes. The
        // return skips the labels and the delayed horoscope load, leaving signo null, but onCreate
        // still goes on to wire the two buttons.
        if (idioma.equals(""))
        {
            Intent irElegirIdioma = new Intent(this, IdiomaActivity.class);
            finish();
            startActivity(irElegirIdioma);
            return;
        }
        else
        {
            //*******************************************************************************************
            //Ventana Principal con el idioma NO VACIO

            switch (idioma)
            {
                // Each case sets the sign name, the localized titles and the sign names array.
                // fecha() can be called here because idioma was assigned just above.
                case "ESPANOL":

                    //*******************************************************************************************
                    //Obtener el nombre del Signo Zodiacal elegido en el idioma elegido
                    signo = getString(R.string.signoEsp);
                    tvTitulo.setText("HORÓSCOPO MENSUAL");
                    // The month comes from fecha() in upper case, for example "HORÓSCOPO DE MAYO"
                    // in May.
                    tvFecha.setText("HORÓSCOPO DE " + fecha().toUpperCase());
                    tvFechaCvSub.setText("PREDICCIÓN MENSUAL");

                    tvAmor.setText("AMOR");
                    tvSalud.setText("SALUD");
                    tvDineroTrabajo.setText("DINERO / TRABAJO");

                    //*******************************************************************************************
                    //Inicialización arreglo
                    signos[0] = "Aries";
                    signos[1] = "Tauro";
                    signos[2] = "Géminis";
                    signos[3] = "Cáncer";
                    signos[4] = "Leo";
                    signos[5] = "Virgo";
                    signos[6] = "Libra";
                    signos[7] = "Escorpio";
                    signos[8] = "Sagitario";
                    signos[9] = "Capricornio";
                    signos[10] = "Acuario";
                    signos[11] = "Piscis";

                    break;

                case "INGLES":

                    //*******************************************************************************************
                    //Obtener el nombre del Signo Zodiacal elegido en el idioma elegido
                    signo = getString(R.string.signoIng);
                    tvTitulo.setText("MONTHLY HOROSCOPE");
                    // English puts the month first, for example "MAY HOROSCOPE".
                    tvFecha.setText(fecha().toUpperCase() + " HOROSCOPE");
                    tvFechaCvSub.setText("MONTHLY PREDICTION");

                    tvAmor.setText("LOVE");
                    tvSalud.setText("HEALT");
                    tvDineroTrabajo.setText("MONEY / JOB");

                    //*******************************************************************************************
                    //Inicialización arreglo
                    signos[0] = "Aries";
                    signos[1] = "Taurus";
                    signos[2] = "Gemini";
                    signos[3] = "Cancer";
                    signos[4] = "Leo";
                    signos[5] = "Virgo";
                    signos[6] = "Libra";
                    signos[7] = "Scorpio";
                    signos[8] = "Sagittarius";
                    signos[9] = "Capricorn";
                    signos[10] = "Aquarius";
                    signos[11] = "Pisces";

                    break;


                case "PORTUGUES":

                    //*******************************************************************************************
                    //Obtener el nombre del Signo Zodiacal elegido en el idioma elegido
                    signo = getString(R.string.signoPor);
                    tvTitulo.setText("HORÓSCOPO MENSAL");
                    tvFecha.setText("HORÓSCOPO DE " + fecha().toUpperCase());
                    tvFechaCvSub.setText("PREVISÃO MENSAL");

                    tvAmor.setText("AMOR");
                    tvSalud.setText("SAÚDE");
                    tvDineroTrabajo.setText("DINHEIRO / TRABALHO");

                    //*******************************************************************************************
                    //Inicialización arreglo
                    signos[0] = "Áries";
                    signos[1] = "Touro";
                    signos[2] = "Gêmeos";
                    signos[3] = "Câncer";
                    signos[4] = "Leão";
                    signos[5] = "Virgem";
                    signos[6] = "Libra";
                    signos[7] = "Escorpião";
                    signos[8] = "Sagitário";
                    signos[9] = "Capricórnio";
                    signos[10] = "Aquário";
                    signos[11] = "Peixes";

                    break;
            }

            // The subtitle is hidden with INVISIBLE rather than GONE, so it keeps its space and
            // the card does not shift when the delayed load shows it again.
            tvSigno.setText(signo.toUpperCase());
            tvFechaCvSub.setVisibility(View.INVISIBLE);
        }


        //|--------------------MÉTODO DE CARGA PRINCIPAL--------------------|
        ProgressBar progressBar = findViewById(R.id.progressBar1);
        // A Handler created on the main thread posts to the main looper, so cargarHoroscopos runs
        // on the UI thread 500 ms after onCreate returns. The screen first appears with its labels
        // and the spinner, and the horoscope text arrives after that.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cargarHoroscopos();
                tvFechaCvSub.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, 500);
    }

    //************************************************************************************************************************************************************************
    //Cargar los horóscopos
    private void cargarHoroscopos()
    {
        //Año actual
        Calendar Ano = Calendar.getInstance();
        // Only the year's parity is used, to choose between the work and money texts further down.
        int anoActual = Ano.get(Calendar.YEAR);

        //*******************************************************************************************
        //Declaración variables para la obtención de los horóscopos diarios
        String[] Intro = {""};
        // Each array starts with one empty entry and is replaced below only when idioma matches
        // one of the three languages.
        String[] Salud = {""};
        String[] Amor = {""};
        String[] Dinero = {""};
        String[] Trabajo = {""};

        //*******************************************************************************************
        //Obtener los horóscopos según el idioma escogido desde el Array Horos, vamos reemplazando los
        //indicadores(Signo y Fecha) con datos relevantes
        if(idioma.equals("ESPANOL"))
        {

            // Template indexes are 0 intro, 1 love, 2 health, 3 work and 4 money. Each template
            // gets the sign name and month name put in place of "<-signo->" and "<-mes->", then is
            // split into paragraphs so one paragraph can be picked per category.
            Intro = HoroscoposEsp.mensual[0].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Amor= HoroscoposEsp.mensual[1].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Salud = HoroscoposEsp.mensual[2].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Trabajo = HoroscoposEsp.mensual[3].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Dinero = HoroscoposEsp.mensual[4].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
        }
        else if(idioma.equals("INGLES"))
        {
            Intro = HoroscoposIng.mensual[0].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Amor = HoroscoposIng.mensual[1].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Salud = HoroscoposIng.mensual[2].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Trabajo = HoroscoposIng.mensual[3].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Dinero  = HoroscoposIng.mensual[4].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
        }
        else if(idioma.equals("PORTUGUES"))
        {
            Intro = HoroscoposPor.mensual[0].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Amor = HoroscoposPor.mensual[1].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Salud = HoroscoposPor.mensual[2].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Trabajo = HoroscoposPor.mensual[3].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
            Dinero  = HoroscoposPor.mensual[4].replace("<-signo->", signo).replace("<-mes->", fecha()).split(PARAGRAPH_SPLIT_REGEX);
        }

        //Obtener id del signo
        int idSigno = Integer.parseInt(getString(R.string.idSigno)) - 1;

        //Impresión del horóscopo atomático en su text view correspondiente
        tvHoroscopoDiario.setText(Intro[IDsMensuales.intro[idSigno][mes()]]);
        tvHoroscopoAmor.setText(Amor[IDsMensuales.amor[idSigno][mes()]]);
        tvHoroscopoSalud.setText(Salud[IDsMensuales.salud[idSigno][mes()]]);

        // Both candidates are read, even though only one is shown, because the choice depends on
        // the year below.
        String cargarTrabajo = Trabajo[IDsMensuales.trabajo[idSigno][mes()]];
        String cargarDinero = Dinero[IDsMensuales.dinero[idSigno][mes()]];


        //Asignación de categorias seg{un el año (DINERO / TRABAJO)
        tvHoroscopoDineroTrabajo.setText(anoActual % 2 != 0 ? cargarTrabajo : cargarDinero);

        //Asignación del nombre del mes en la carta
        tvFechaCv.setText(fecha().toUpperCase());
    }

    //|--------------------CREAR CAPTURA DEL HORÓSCOPO--------------------|
    private void generarCaptura()
    {
        //Obtención icono compartir
        ImageView ivCompartir = findViewById(R.id.ivCompartir);

        // The button is disabled and its icon swapped for the spinner here; the delayed runnable
        // at the end restores them after the share attempt, even when that attempt throws.
        cvCompartir.setEnabled(false);
        ivCompartir.setVisibility(View.GONE);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        //*******************************************************************************************
        //Obtener plantilla (layout)
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The template is inflated without a parent and measured unconstrained, so it gets a
        // measured size before it is shown.
        @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.plantilla_capturas, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Zero alpha keeps the popup invisible to the user while it is still attached to a window,
        // where it can be laid out and drawn.
        popupView.setAlpha(0);

        //*******************************************************************************************
        //Agregarlo a la view "popup" e insertar mostarlo dentro de la ventana "view"
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.Animation);
        popup.showAtLocation(tvTitulo, Gravity.BOTTOM, 0, 400);

        //*******************************************************************************************
        //Insertar los elementos de la plantilla
        LinearLayout tarjetaCompartir = popupView.findViewById(R.id.tarjetaCompartir);

        CardView cvContenedorCaptura = popupView.findViewById(R.id.cvContenedorCaptura);
        // The container card is forced visible in case the template layout hides it.
        cvContenedorCaptura.setVisibility(View.VISIBLE);

        LinearLayout BarraContenedorCaptura = popupView.findViewById(R.id.BarraContenedorCaptura);

        ImageView ivSignoCaptura = popupView.findViewById(R.id.ivSignoCaptura);
        TextView tvSignoCaptura = popupView.findViewById(R.id.tvSignoCaptura);
        TextView tvFechaCaptura = popupView.findViewById(R.id.tvFechaCaptura);

        ImageView ivFondoCaptura = popupView.findViewById(R.id.ivFondoCaptura);
        TextView tvSubtitulo1Captura = popupView.findViewById(R.id.tvSubtitulo1Captura);
        TextView tvSubtitulo2Captura = popupView.findViewById(R.id.tvSubtitulo2Captura);
        TextView tvHoroscopoCaptura = popupView.findViewById(R.id.tvHoroscopoCaptura);

        TextView tvLogoCaptura = popupView.findViewById(R.id.tvLogoCaptura);

        LinearLayout Todo = findViewById(R.id.Todo);
        CardView cvContenedor = findViewById(R.id.cvContenedor);
        LinearLayout BarraFecha = findViewById(R.id.BarraFecha);
        ImageView ivSigno = findViewById(R.id.ivSigno);
        ImageView ivFondo = findViewById(R.id.ivFondo);

        // Colors are read back from the live views rather than from preferences, so the capture
        // matches whichever theme cargarTema applied.
        ivSignoCaptura.setColorFilter(ivSigno.getColorFilter());
        tvSignoCaptura.setTextColor(tvSigno.getTextColors());
        tvFechaCaptura.setTextColor(tvFecha.getTextColors());

        // The background color can only be read back when the drawable is a ColorDrawable, which
        // setBackgroundColor in cargarTema produces; otherwise the template keeps its own
        // background.
        Drawable background = Todo.getBackground();
        if (background instanceof ColorDrawable)
            tarjetaCompartir.setBackgroundColor(((ColorDrawable) background).getColor());

        cvContenedorCaptura.setCardBackgroundColor(cvContenedor.getCardBackgroundColor());
        tvSubtitulo1Captura.setTextColor(tvFechaCv.getTextColors());
        tvSubtitulo2Captura.setTextColor(tvFechaCvSub.getTextColors());

        Drawable background2 = BarraFecha.getBackground();
        if (background2 instanceof ColorDrawable)
            BarraContenedorCaptura.setBackgroundColor(((ColorDrawable) background2).getColor());

        ivFondoCaptura.setColorFilter(ivFondo.getColorFilter());

        tvHoroscopoCaptura.setTextColor(tvHoroscopoDiario.getTextColors());

        // The logo text takes the same color as the date label.
        tvLogoCaptura.setTextColor(tvFecha.getTextColors());

        //*******************************************************************************************
        //Colocar los valores de acuerdo a lo establecido anteriormente en las TextView
        tvSignoCaptura.setText(tvSigno.getText().toString());
        ivSignoCaptura.setImageDrawable(ivSigno.getDrawable());
        tvFechaCaptura.setText(tvFecha.getText().toString());
        tvSubtitulo1Captura.setText(tvFechaCv.getText().toString());
        tvSubtitulo2Captura.setText(tvFechaCvSub.getText().toString());

        //*******************************************************************************************
        //Obtener la diagonal de la pantalla en pulgadas
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Physical size is pixels divided by dots per inch on each axis. For a 1080×2340 screen at
        // 420 dpi that gives about 2.57 and 5.57 inches, a diagonal of about 6.14, which is under
        // 7 and so takes the phone heights below.
        float widthInch = metrics.widthPixels / metrics.xdpi;
        float heightInch = metrics.heightPixels / metrics.ydpi;
        double diagonalInch = Math.sqrt(Math.pow(widthInch, 2) + Math.pow(heightInch, 2));

        //*******************************************************************************************
        //Dividir el horóscopo en dos párrafos por el punto más cercano a la mitad
        String tmp = tvHoroscopoDiario.getText().toString();
        String res;

        // The split moves to the period nearest the middle, and a tie goes to the earlier one
        // because the test is strictly greater. With length 100, mid 50 and periods at 44 and 58,
        // the distances are 6 and 8, so mid becomes 44. With no period at all, the split stays at
        // length/2.
        int mid = tmp.length() / 2; //get the middle of the String
        int posPuntoAdelante = tmp.indexOf('.', mid);
        int posPuntoAtras = tmp.lastIndexOf('.', mid);

        if(posPuntoAdelante != -1 || posPuntoAtras != -1)
        {
            if(posPuntoAtras == -1 || (posPuntoAdelante != -1 && (Math.abs(mid - posPuntoAtras) > Math.abs(mid - posPuntoAdelante))))
            {
                mid = posPuntoAdelante;
            }
            else
            {
                mid = posPuntoAtras;
            }
        }

        // The text is cut just after the chosen period with a blank line inserted, and trim
        // removes the space that began the second sentence.
        res = tmp.substring(0, mid + 1) + "\n\n" + tmp.substring(mid + 1).trim();
        tvHoroscopoCaptura.setText(res);

        //*******************************************************************************************
        //Asignación de espacio personalizado para el LinearLayout "TarjetaCompartir" según el texto del horóscopo diario
        int textoHoroscopoDiario = tvHoroscopoCaptura.getText().toString().length();
        int Altura;

        // Heights grow by 25 dp for every 50 characters past 400, capped above 600 characters.
        // Phones go from 475 to 600 dp and tablets from 775 to 900 dp, so 480 characters on a
        // phone gives 525 dp.
        if(diagonalInch >= 7.0){
            //Tablet(Espacio en dp)
            Altura = textoHoroscopoDiario <= 400 ? 775 : (textoHoroscopoDiario <= 450) ? 800 : (textoHoroscopoDiario <= 500) ?  825 : (textoHoroscopoDiario <= 550) ? 850 : (textoHoroscopoDiario <= 600) ? 875 : 900;
        }
        else{
            //SmartPhone(Espacio en dp)
            Altura = textoHoroscopoDiario <= 400 ? 475 : (textoHoroscopoDiario <= 450) ? 500 : (textoHoroscopoDiario <= 500) ?  525 : (textoHoroscopoDiario <= 550) ? 550 : (textoHoroscopoDiario <= 600) ? 575 : 600;
        }

        //*******************************************************************************************
        //Convertimos dp a píxeles(dispositivos android usan dp)
        int AlturaPx = (int) TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, Altura, getResources().getDisplayMetrics());

        //*******************************************************************************************
        //Asignando la nueva altura a tarjetaCompartir en píxeles
        tarjetaCompartir.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AlturaPx));

        //*******************************************************************************************
        //Dar estilo a las fuentes de la plantilla
        tvSignoCaptura.setTypeface(Oswald);
        tvFechaCaptura.setTypeface(Oswald_Light);
        tvSubtitulo1Captura.setTypeface(Oswald);
        tvSubtitulo2Captura.setTypeface(Oswald_Light);
        tvHoroscopoCaptura.setTypeface(Beiruti);
        tvLogoCaptura.setTypeface(Oswald_Light);

        //*******************************************************************************************
        //LOGO SEGÚN IDIOMA
        ImageView ivBadgeCaptura = popupView.findViewById(R.id.ivBadgeCaptura);

        // Only the logo text and the badge image change per language; an unknown language leaves
        // the template's own values.
        if (idioma.equals("ESPANOL"))
        {
            tvLogoCaptura.setText("HORÓSCOPO " + signo.toUpperCase());
            ivBadgeCaptura.setImageResource(R.drawable.googleplay);
        }

        else if (idioma.equals("INGLES"))
        {
            tvLogoCaptura.setText(signo.toUpperCase() + " HOROSCOPE");
            ivBadgeCaptura.setImageResource(R.drawable.googleplay2);
        }

        else if (idioma.equals("PORTUGUES"))
        {
            tvLogoCaptura.setText("HORÓSCOPO " + signo.toUpperCase());
            ivBadgeCaptura.setImageResource(R.drawable.googleplay3);
        }

        //*******************************************************************************************
        //Comprobación de estado premium
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean estado = prefs.getBoolean("premium", false);
        // Premium users get a capture without the Logo block, and the logo text is centered in the
        // space left.
        if(estado)
        {
            LinearLayout Logo = popupView.findViewById(R.id.Logo);
            tvLogoCaptura.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            Logo.setVisibility(View.GONE);
        }


        //*******************************************************************************************
        //Insertar la imagen dentro de la plantilla
        ImageView ivCaptura = popupView.findViewById(R.id.ivCaptura);

        //*******************************************************************************************
        //HANDLER DE GENERACIÓN DE CAPTURA
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //*******************************************************************************************
                //Insertar imagen en Bitmap
                Bitmap bitmap = Bitmap.createBitmap(tarjetaCompartir.getMeasuredWidth(), tarjetaCompartir.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                tarjetaCompartir.draw(canvas);

                ivCaptura.setImageBitmap(bitmap);

                // setImageBitmap wraps the bitmap in a BitmapDrawable, so the cast reads back the
                // bitmap just drawn.
                Bitmap bm = ((BitmapDrawable)ivCaptura.getDrawable()).getBitmap();
                String Horoscopo = "";
                String texto = "";

                // The share message holds the localized title and month, plus a store link from
                // the language's string resource.
                if (idioma.equals("ESPANOL"))
                {
                    Horoscopo = "Horóscopo " + signo;
                    texto = "Predicción para este mes de " + fecha() + ".\n\n" +
                            "Consulta tu horóscopo completo de este mes descargando Horóscopo " + signo +
                            " desde Google Play: " + getString(R.string.enlaceEsp);
                }
                else if (idioma.equals("INGLES"))
                {
                    Horoscopo = signo + " Horoscope";
                    texto = "Prediction for this " + fecha() + ".\n\n" +
                            "Check your complete horoscope for this month by downloading " + signo +
                            " Horoscope from Google Play: " + getString(R.string.enlaceIng);
                }
                else if (idioma.equals("PORTUGUES"))
                {
                    Horoscopo = "Horóscopo " + signo;
                    texto = "Previsão para este mês de " + fecha() + ".\n\n" +
                            "Verifique seu horóscopo completo para este mês baixando Horóscopo " + signo +
                            " no Google Play: " + getString(R.string.enlacePor);
                }

                try
                {
                    // A fixed file name means each share overwrites the previous image in the
                    // external cache.
                    File file = new File(getApplicationContext().getExternalCacheDir(), File.separator + "horoscopo.jpg");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // Full JPEG quality; the stream is flushed and closed before the file is
                    // handed to other apps.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);

                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FileProvider.getUriForFile needs this authority to match a provider declared
                    // in the manifest whose paths cover the external cache, or it throws
                    // IllegalArgumentException, which the catch below swallows.
                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.IVR.horoscopotauro.provider", file);
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.emoji) + " " + Horoscopo + " " + getString(R.string.emoji) + "\n" + texto);
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/jpg");

                    Intent chooser = Intent.createChooser(intent, "Share");

                    // On top of the read flag on the intent, every package the package manager
                    // resolves for the chooser intent is granted read and write access to the
                    // image URI.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);

                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivity(chooser);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Dismissing here, after the chooser has started, keeps the hidden popup attached
                // only for the capture's duration.
                popup.dismiss();

                progressBar.setVisibility(View.GONE);

                ivCompartir.setVisibility(View.VISIBLE);
                cvCompartir.setEnabled(true);
            }
        }, 1000);

    }

    //|--------------------OBTENER MES--------------------|
    private String fecha() {
        // Calendar.MONTH is 0-based, so a value of 4 gives "Mayo", "May" or "Maio". Each call
        // reads the clock again, and a language outside the three cases returns an empty string.
        Calendar c = Calendar.getInstance();
        int ind = c.get(Calendar.MONTH);
        String m = "";

        switch (idioma) {
            case "ESPANOL":

                if (ind == 0) {
                    m = "Enero";
                } else if (ind == 1) {
                    m = "Febrero";
                } else if (ind == 2) {
                    m = "Marzo";
                } else if (ind == 3) {
                    m = "Abril";
                } else if (ind == 4) {
                    m = "Mayo";
                } else if (ind == 5) {
                    m = "Junio";
                } else if (ind == 6) {
                    m = "Julio";
                } else if (ind == 7) {
                    m = "Agosto";
                } else if (ind == 8) {
                    m = "Septiembre";
                } else if (ind == 9) {
                    m = "Octubre";
                } else if (ind == 10) {
                    m = "Noviembre";
                } else if (ind == 11) {
                    m = "Diciembre";
                }

                break;

            case "INGLES":

                if (ind == 0) {
                    m = "January";
                } else if (ind == 1) {
                    m = "February";
                } else if (ind == 2) {
                    m = "March";
                } else if (ind == 3) {
                    m = "April";
                } else if (ind == 4) {
                    m = "May";
                } else if (ind == 5) {
                    m = "June";
                } else if (ind == 6) {
                    m = "July";
                } else if (ind == 7) {
                    m = "August";
                } else if (ind == 8) {
                    m = "September";
                } else if (ind == 9) {
                    m = "October";
                } else if (ind == 10) {
                    m = "November";
                } else if (ind == 11) {
                    m = "December";
                }
                break;

            case "PORTUGUES":
                if (ind == 0) {
                    m = "Janeiro";
                } else if (ind == 1) {
                    m = "Fevereiro";
                } else if (ind == 2) {
                    m = "Março";
                } else if (ind == 3) {
                    m = "Abril";
                } else if (ind == 4) {
                    m = "Maio";
                } else if (ind == 5) {
                    m = "Junho";
                } else if (ind == 6) {
                    m = "Julho";
                } else if (ind == 7) {
                    m = "Agosto";
                } else if (ind == 8) {
                    m = "Setembro";
                } else if (ind == 9) {
                    m = "Outubro";
                } else if (ind == 10) {
                    m = "Novembro";
                } else if (ind == 11) {
                    m = "Dezembro";
                }

                break;
        }
        return m;
    }

    //|--------------------OBTENER ENTERO MES--------------------|
    private int mes() {
        // The same 0-based month, 0 for January through 11 for December, serves as the column
        // index into the IDsMensuales tables.
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MONTH);
    }


    //|--------------------VERIFICACIÓN DE COMPRA--------------------|
    private void comprobarPremium(){
        // A missing "premium" key counts as not premium, so the banner container stays in the
        // layout.
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean estado = prefs.getBoolean("premium", false);

        ContenedorAdView = findViewById(R.id.ContenedorAdView);

        if(estado)
            ContenedorAdView.setVisibility(View.GONE);
    }


    //|--------------------ANUNCIOS ADMOB--------------------|
    private void cargarAnuncios() {

        // The premium flag is read again here, so premium users never initialize the ads SDK or
        // create an ad view.
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean estado = prefs.getBoolean("premium", false);

        //*******************************************************************************************
        //Instanciación contenedor
        ContenedorAdView = findViewById(R.id.ContenedorAdView);

        if(!estado){
            //*******************************************************************************************
            //Empezamos el Thread
            new Thread(() -> {
                // Initialization is started from a background thread, and its completion handler
                // moves back to the UI thread, because the ad view is created and added to the
                // layout there.
                MobileAds.initialize(this, initializationStatus -> runOnUiThread(() -> {
                    if (isDestroyed()) return;      // La pantalla se cerró antes de iniciar el SDK
                    //Añadir TestDevices
                    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList(testDevices))
                            .build();
                    // The test device configuration is set before the first request is built, so
                    // it applies to every load from this view.
                    MobileAds.setRequestConfiguration(requestConfiguration);

                    // Create a new ad view.
                    adView = new AdView(HMensualActivity.this);
                    // The ad unit id comes from a string resource, and the size is an adaptive
                    // banner sized to the screen width.
                    adView.setAdUnitId(getString(R.string.BannerContenido));
                    adView.setAdSize(getAdSize());

                    // Create an ad request.
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();

                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);

                    // Add the ad view to your activity layout.
                    ContenedorAdView.addView(adView);


                    //*******************************************************************************************
                    // Insertar un listener
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            intentos = 0; // Restablece el contador si la carga fue exitosa.
                            Log.i("adMob", "onAdLoadedBanner");
                            ContenedorAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (intentos < 3) { // Limitar a 3 intentos.
                                // The first load plus three retries means at most four attempts in
                                // a row: failures one to three each schedule another load, and the
                                // fourth failure, with intentos at 3, only logs.
                                intentos++;

                                Log.i("adMob", loadAdError.getMessage());
                                // Calcula el tiempo de retardo basado en el código de error.
                                long delayMillis = getRetryDelay(loadAdError.getCode());
                                // The same request object is reused, and the retry is skipped if
                                // the activity has been destroyed during the wait.
                                new Handler().postDelayed(() -> { if (!isDestroyed()) adView.loadAd(adRequest); }, delayMillis);
                            } else {
                                Log.d("adMob", "Máximo de intentos alcanzado.");
                            }
                        }
                    });

                }));
            }).start();
        }
    }

    /**
     * Ad width in dp is the screen width in pixels divided by density, so 1080 px at density 2.625
     * gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        if(widthPixels == 0){
            widthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The banner is paused before the activity pauses and resumed after it resumes; the null check
     * covers premium users and an SDK that has not yet finished initializing.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The ad view is destroyed before the activity itself is torn down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //|--------------------OBTENER RETRASO DESDE ERROR CODE--------------------|
    private long getRetryDelay(int errorCode) {
        // The returned values are milliseconds for Handler.postDelayed; network errors wait the
        // least and no-fill waits the most, while unlisted codes fall to the 20 s default.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: // INTERNAL ERROR
                return 5000; // Esperar 5 segundos.
            case AdRequest.ERROR_CODE_INVALID_REQUEST: // INVALID REQUEST
                return 10000; // Esperar 10 segundos.
            case AdRequest.ERROR_CODE_NETWORK_ERROR: // NETWORK ERROR
                return 2500; // Esperar 2.5 segundos.
            case AdRequest.ERROR_CODE_NO_FILL: // NO FILL
                return 30000; // Esperar 30 segundos.
            default:
                return 20000; // Esperar 20 segundos.
        }
    }
}
