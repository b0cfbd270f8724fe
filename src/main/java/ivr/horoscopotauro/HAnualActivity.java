/*
 * Shows a yearly horoscope screen for one sign, fills it with localized text and lets the user
 * share it as an image. onCreate looks up views and fonts, then hides or loads a banner ad based
 * on the stored "premium" flag, applies a light or dark palette from the stored "modo_noche" flag,
 * and reads the stored language. verificarIdioma sets the labels and the fields idioma and signo,
 * then after a short delay calls cargarHoroscopos. cargarHoroscopos picks paragraphs from
 * per-language text tables using an index table chosen by sign and year. generarCaptura depends on
 * idioma and signo already being set: it draws an off-screen copy of the card into a bitmap, saves
 * it as a JPEG in the external cache and opens a share chooser through a FileProvider URI. The
 * banner ad's lifetime follows the activity's pause, resume and destroy callbacks.
 */
package ivr.horoscopotauro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import ivr.horoscopotauro.ids.IDsAnuales;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HAnualActivity extends AppCompatActivity {
    // region Variables
    private TextView tvTitulo;
    private TextView tvSigno;
    private TextView tvFecha;
    private TextView tvFechaCv;
    private TextView tvFechaCvSub;
    private TextView tvAmor;
    private TextView tvSalud;
    private TextView tvDineroTrabajo;
    /**
     * Receives the first annual section (anual[0]). generarCaptura reads this text back, splits it
     * into two paragraphs and uses it as the body of the shared image.
     */
    private TextView tvHoroscopoDiario;
    private TextView tvHoroscopoAmor;
    private TextView tvHoroscopoSalud;
    private TextView tvHoroscopoDineroTrabajo;
    /**
     * Back button; its click listener only calls finish().
     */
    private CardView Volver;
    private CardView cvCompartir;
    /**
     * Root content view, kept so cargarTema can set or clear the light-status-bar flag on its
     * system UI visibility.
     */
    private View view;
    private Typeface Oswald;
    private Typeface Oswald_Light;
    private Typeface Beiruti;
    /**
     * Language code read from the "settings" preferences. The code only branches on "ESPANOL",
     * "INGLES" and "PORTUGUES", and an empty value sends the user to IdiomaActivity.
     */
    private String idioma;
    /**
     * Localized sign name from string resources. It replaces the "<-signo->" placeholder in the
     * texts and appears in the share title and logo.
     */
    private String signo;
    /**
     * Twelve localized sign names in zodiac order, index 0 Aries through 11 Pisces, filled by
     * verificarIdioma for the chosen language.
     */
    private String signos[] = new String[12];
    /**
     * Banner container. comprobarPremium hides it for premium users, and onAdLoaded makes it
     * visible once a banner arrives.
     */
    private FrameLayout ContenedorAdView;
    private AdView adView;
    /**
     * Count of banner reload attempts after failures. onAdFailedToLoad stops retrying once it
     * reaches 3, and onAdLoaded resets it to 0.
     */
    private int intentos = 0;
    /**
     * Device IDs passed to the ads request configuration as test devices.
     */
    private final String testDevices[] = {"40EB6774E4BBFC83A3EBD2166F9A85C1",
                                          "1977C94E715CEE283731B90378E7618F",
                                          "F8128E4FAE0FD08B787F69A4A0CF183A",
                                          "09029E6FCE99953A037DD6D73FAE493B",
                                          "2D13BD89B68E47F65AEF040CF0F1B6A4"};
    /**
     * Splits on one or more line breaks together with the spaces, tabs and carriage returns around
     * them, so blank lines never produce empty paragraphs between texts. For example, "Uno.\r\n
     * \r\nDos." splits into ["Uno.", "Dos."].
     */
    private static final String PARAGRAPH_SPLIT_REGEX = "([ \\t\\r]*\\n[ \\t\\r]*)+";
    // endregion

    // region onCreate, verificarIdioma, cargarHoroscopos, onClickListener
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_hanual);
        //Fijar orientación vertical:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //region Obtener vistas
        view = getWindow().getDecorView().findViewById(android.R.id.content);
        //Cargar fuentes
        Oswald = Typeface.createFromAsset(getAssets(), "fuentes/Oswald.otf");
        Oswald_Light = Typeface.createFromAsset(getAssets(), "fuentes/Oswald-Light.ttf");
        Beiruti = Typeface.createFromAsset(getAssets(), "fuentes/Beiruti-Light.ttf");
        //Obtener views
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
        //setTypeface:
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
        //endregion

        comprobarPremium();
        cargarAnuncios();
        cargarTema();
        verificarIdioma();

        /**
         * onClickListener para el botón flotante (compartir)
         */
        cvCompartir = findViewById(R.id.cvCompartir);
        // Sharing goes through generarCaptura, which disables this card until its delayed capture
        // finishes.
        cvCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generarCaptura();
            }
        });

        /**
         * onClickListener para el botón volver:
         */
        Volver = findViewById(R.id.Volver);
        Volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Reads "modo_noche" (default false, meaning light) and recolors every themed view. The dark
     * branch uses translucent white (ARGB alpha B3, 80, A6, 1A, 2B) over #242527, and the light
     * branch uses the same alphas in black over #F1F1F1, so the two palettes stay symmetric.
     */
    private void cargarTema() {
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean modoOscuro = prefs.getBoolean("modo_noche", false);

        //Definición de vistas:
        Window window = this.getWindow();
        // On Android, setStatusBarColor only takes effect when the window draws its own system bar
        // backgrounds, so this flag is set before either branch colors the bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //define padre:
        LinearLayout Todo = findViewById(R.id.Todo);
        //define vistas:
        ImageView ivVolver, ivSigno, ivIcoAmor, ivIcoSalud, ivIcoTrabajo, ivCompartir, ivFondo;
        CardView cvContenedor;
        LinearLayout BarraFecha, Separador1, Separador2, Separador3;
        ivVolver = findViewById(R.id.ivVolver);
        cvContenedor = findViewById(R.id.cvContenedor);
        BarraFecha = findViewById(R.id.BarraFecha);
        Separador1 = findViewById(R.id.Separador1);
        Separador2 = findViewById(R.id.Separador2);
        Separador3 = findViewById(R.id.Separador3);
        ivIcoAmor = findViewById(R.id.ivIcoAmor);
        ivIcoSalud = findViewById(R.id.ivIcoSalud);
        ivIcoTrabajo = findViewById(R.id.ivIcoTrabajo);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ivCompartir = findViewById(R.id.ivCompartir);
        ivFondo = findViewById(R.id.ivFondo); //fondo zodiaco
        //Fijar la imagen de fondo de forma temporal:
        RequestBuilder<Drawable> fondoTemporal = Glide.with(this).load(R.drawable._splash).override(Target.SIZE_ORIGINAL);
        fondoTemporal.into(ivFondo);

        //lógica y código para el modo noche:
        if (modoOscuro) {
            //color de la barra de estado:
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#242527"));

            Todo.setBackgroundColor(Color.parseColor("#242527"));
            ivVolver.setColorFilter(Color.parseColor("#B3FFFFFF"), PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvSigno.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvFecha.setTextColor(Color.parseColor("#80FFFFFF"));
            cvContenedor.setCardBackgroundColor(Color.parseColor("#303030"));
            BarraFecha.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
            tvFechaCv.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvFechaCvSub.setTextColor(Color.parseColor("#80FFFFFF"));
            // The background image is faded more in dark mode (0.05) than in light mode (0.1).
            ivFondo.setAlpha(0.05f);
            tvAmor.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvSalud.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3FFFFFF"));
            ivIcoAmor.setColorFilter(Color.parseColor("#A6FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivIcoSalud.setColorFilter(Color.parseColor("#A6FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivIcoTrabajo.setColorFilter(Color.parseColor("#A6FFFFFF"), PorterDuff.Mode.SRC_IN);
            tvHoroscopoDiario.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoAmor.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoSalud.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoDineroTrabajo.setTextColor(Color.parseColor("#A6FFFFFF"));
            Separador1.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            Separador2.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            Separador3.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            ivCompartir.setColorFilter(Color.parseColor("#2BFFFFFF"), PorterDuff.Mode.SRC_IN);
            progressBar.setAlpha(0.5f);
        }
        //lógica y código para el modo claro:
        else {
            //color de la barra de estado:
            window.setStatusBarColor(Color.parseColor("#F1F1F1"));
            // Setting the light-status-bar flag switches the icons to dark so they show on the
            // light #F1F1F1 bar.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#F1F1F1"));

            Todo.setBackgroundColor(Color.parseColor("#F1F1F1"));
            ivVolver.setColorFilter(Color.parseColor("#B3000000"), PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#B3000000"));
            tvSigno.setTextColor(Color.parseColor("#B3000000"));
            tvFecha.setTextColor(Color.parseColor("#80000000"));
            cvContenedor.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
            BarraFecha.setBackgroundColor(Color.parseColor("#0D000000"));
            tvFechaCv.setTextColor(Color.parseColor("#B3000000"));
            tvFechaCvSub.setTextColor(Color.parseColor("#80000000"));
            ivFondo.setAlpha(0.1f);
            tvAmor.setTextColor(Color.parseColor("#B3000000"));
            tvSalud.setTextColor(Color.parseColor("#B3000000"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3000000"));
            ivIcoAmor.setColorFilter(Color.parseColor("#A6000000"), PorterDuff.Mode.SRC_IN);
            ivIcoSalud.setColorFilter(Color.parseColor("#A6000000"), PorterDuff.Mode.SRC_IN);
            ivIcoTrabajo.setColorFilter(Color.parseColor("#A6000000"), PorterDuff.Mode.SRC_IN);
            tvHoroscopoDiario.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoAmor.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoSalud.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoDineroTrabajo.setTextColor(Color.parseColor("#A6000000"));
            Separador1.setBackgroundColor(Color.parseColor("#1A000000"));
            Separador2.setBackgroundColor(Color.parseColor("#1A000000"));
            Separador3.setBackgroundColor(Color.parseColor("#1A000000"));
            ivCompartir.setColorFilter(Color.parseColor("#2B000000"), PorterDuff.Mode.SRC_IN);
            progressBar.setAlpha(0.5f);
        }

        //Reemplazar imagen:
        ivSigno = findViewById(R.id.ivSigno);
        RequestBuilder<Drawable> fondoReal = Glide.with(this).load(R.drawable._splash).override(Target.SIZE_ORIGINAL);
        fondoReal.into(ivSigno);
    }

    /**
     * Verificar idioma y obtener signo según el idioma guardado:
     */
    public void verificarIdioma() {
        // Both this screen and the language picker use the "settings" preferences file; an unset
        // "idioma" defaults to the empty string.
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        idioma = prefs.getString("idioma", "");

        // With no language saved, the activity finishes and opens IdiomaActivity. The return skips
        // the labels and the delayed loader, so cargarHoroscopos never runs with an empty idioma.
        if (idioma.equals("")) {
            Intent irIdioma = new Intent(this, IdiomaActivity.class);
            finish();
            startActivity(irIdioma);
            return;
        } else {
            // The device's current calendar year is shown in the date label, e.g. "HOROSCOPE FOR
            // 2025".
            Calendar calendar = Calendar.getInstance();
            int int_ano = calendar.get(Calendar.YEAR);
            // Each case takes the sign name from its language's string resource and sets every
            // section label and the twelve localized sign names.
            switch (idioma) {
                case "ESPANOL":
                    signo = getString(R.string.signoEsp);
                    tvTitulo.setText("HORÓSCOPO ANUAL");
                    tvFecha.setText("HORÓSCOPO PARA EL " + int_ano);
                    tvFechaCvSub.setText("PREDICCIÓN ANUAL");
                    tvAmor.setText("AMOR");
                    tvSalud.setText("SALUD");
                    tvDineroTrabajo.setText("DINERO / TRABAJO");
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
                    signo = getString(R.string.signoIng);
                    tvTitulo.setText("YEARLY HOROSCOPE");
                    tvFecha.setText("HOROSCOPE FOR " + int_ano);
                    tvFechaCvSub.setText("YEARLY PREDICTION");
                    tvAmor.setText("LOVE");
                    tvSalud.setText("HEALT");
                    tvDineroTrabajo.setText("MONEY / JOB");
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
                    signo = getString(R.string.signoPor);
                    tvTitulo.setText("HORÓSCOPO ANUAL");
                    tvFecha.setText("HORÓSCOPO PARA " + int_ano);
                    tvFechaCvSub.setText("PREVISÃO ANUAL");
                    tvAmor.setText("AMOR");
                    tvSalud.setText("SAÚDE");
                    tvDineroTrabajo.setText("DINHEIRO / TRABALHO");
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
            // The sign is shown in upper case, e.g. "Tauro" becomes "TAURO".
            tvSigno.setText(signo.toUpperCase());
            tvFechaCvSub.setVisibility(View.INVISIBLE);
        }

        // The texts are loaded after a 500 ms delay while progressBar1 spins. tvFechaCvSub stays
        // INVISIBLE until then, so the subtitle appears together with the text.
        final ProgressBar progressBar = findViewById(R.id.progressBar1);
        // The Handler is created on the main thread, so the posted Runnable also runs there and
        // may touch the views.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                cargarHoroscopos();
                tvFechaCvSub.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Carga los horóscopos
     */
    private void cargarHoroscopos() {
        // The year is read again here; it selects the index row below and fills the "<-ano->"
        // placeholder.
        Calendar calendar = Calendar.getInstance();
        int int_ano = calendar.get(Calendar.YEAR);

        // Each array starts as a single empty string, so the variables are never null even if
        // idioma matches none of the three branches.
        String[] div_horoAnualDiario = new String[]{""};
        String[] div_horoAnualAmor = new String[]{""};
        String[] div_horoAnualSalud = new String[]{""};
        String[] div_horoAnualDineroA = new String[]{""};
        String[] div_horoAnualDineroB = new String[]{""};
        //Dividir en párrafos:
        if (idioma.equals("ESPANOL")) {
            // Each language table holds five texts, anual[0] to anual[4]: general, love, health,
            // and two money/work variants. Both placeholders are substituted before splitting,
            // e.g. "Año <-ano->" becomes "Año 2025", and each text becomes an array of paragraphs.
            div_horoAnualDiario = HoroscoposEsp.anual[0].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualAmor = HoroscoposEsp.anual[1].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualSalud = HoroscoposEsp.anual[2].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualDineroA = HoroscoposEsp.anual[3].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualDineroB = HoroscoposEsp.anual[4].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
        } else if (idioma.equals("INGLES")) {
            div_horoAnualDiario = HoroscoposIng.anual[0].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualAmor = HoroscoposIng.anual[1].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualSalud = HoroscoposIng.anual[2].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualDineroA = HoroscoposIng.anual[3].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualDineroB = HoroscoposIng.anual[4].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
        } else if (idioma.equals("PORTUGUES")) {
            div_horoAnualDiario = HoroscoposPor.anual[0].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualAmor = HoroscoposPor.anual[1].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualSalud = HoroscoposPor.anual[2].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualDineroA = HoroscoposPor.anual[3].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
            div_horoAnualDineroB = HoroscoposPor.anual[4].replace("<-signo->", signo).replace("<-ano->", int_ano + "").split(PARAGRAPH_SPLIT_REGEX);
        }
        //Seleccionar números de párrafos:
        String id_signo_ref = getString(R.string.idSigno);
        String txtDiario = "", txtAmor = "", txtSalud = "", txtDineroTrabajo = "";
        // Each index table row holds five paragraph indexes, in the same column order as the five
        // texts: general, love, health, money A, money B. Every index must be below its paragraph
        // array's length, or the lookup throws ArrayIndexOutOfBoundsException.
        int[][] ids_anuales = IDsAnuales.idAries;
        switch (id_signo_ref) {
            case "1":
                ids_anuales = IDsAnuales.idAries;
                break;
            case "2":
                ids_anuales = IDsAnuales.idTauro;
                break;
            case "3":
                ids_anuales = IDsAnuales.idGeminis;
                break;
            case "4":
                ids_anuales = IDsAnuales.idCancer;
                break;
            case "5":
                ids_anuales = IDsAnuales.idLeo;
                break;
            case "6":
                ids_anuales = IDsAnuales.idVirgo;
                break;
            case "7":
                ids_anuales = IDsAnuales.idLibra;
                break;
            case "8":
                ids_anuales = IDsAnuales.idEscorpio;
                break;
            case "9":
                ids_anuales = IDsAnuales.idSagitario;
                break;
            case "10":
                ids_anuales = IDsAnuales.idCapricornio;
                break;
            case "11":
                ids_anuales = IDsAnuales.idAcuario;
                break;
            case "12":
                ids_anuales = IDsAnuales.idPiscis;
                break;
        }
        String txtDineroTrabajoA = "", txtDineroTrabajoB = "";
        // The year picks the table row: 2024 uses row 2, 2025 row 3, 2026 row 0, 2027 row 1, and
        // any other year row 4. For example, in 2025 with sign "2", txtAmor is
        // div_horoAnualAmor[IDsAnuales.idTauro[3][1]].
        switch (int_ano) {
            case 2024:
                txtDiario = div_horoAnualDiario[ids_anuales[2][0]];
                txtAmor = div_horoAnualAmor[ids_anuales[2][1]];
                txtSalud = div_horoAnualSalud[ids_anuales[2][2]];
                txtDineroTrabajoA = div_horoAnualDineroA[ids_anuales[2][3]];
                txtDineroTrabajoB = div_horoAnualDineroB[ids_anuales[2][4]];
                break;
            case 2025:
                txtDiario = div_horoAnualDiario[ids_anuales[3][0]];
                txtAmor = div_horoAnualAmor[ids_anuales[3][1]];
                txtSalud = div_horoAnualSalud[ids_anuales[3][2]];
                txtDineroTrabajoA = div_horoAnualDineroA[ids_anuales[3][3]];
                txtDineroTrabajoB = div_horoAnualDineroB[ids_anuales[3][4]];
                break;
            case 2026:
                txtDiario = div_horoAnualDiario[ids_anuales[0][0]];
                txtAmor = div_horoAnualAmor[ids_anuales[0][1]];
                txtSalud = div_horoAnualSalud[ids_anuales[0][2]];
                txtDineroTrabajoA = div_horoAnualDineroA[ids_anuales[0][3]];
                txtDineroTrabajoB = div_horoAnualDineroB[ids_anuales[0][4]];
                break;
            case 2027:
                txtDiario = div_horoAnualDiario[ids_anuales[1][0]];
                txtAmor = div_horoAnualAmor[ids_anuales[1][1]];
                txtSalud = div_horoAnualSalud[ids_anuales[1][2]];
                txtDineroTrabajoA = div_horoAnualDineroA[ids_anuales[1][3]];
                txtDineroTrabajoB = div_horoAnualDineroB[ids_anuales[1][4]];
                break;
            default:
                txtDiario = div_horoAnualDiario[ids_anuales[4][0]];
                txtAmor = div_horoAnualAmor[ids_anuales[4][1]];
                txtSalud = div_horoAnualSalud[ids_anuales[4][2]];
                txtDineroTrabajoA = div_horoAnualDineroA[ids_anuales[4][3]];
                txtDineroTrabajoB = div_horoAnualDineroB[ids_anuales[4][4]];
        }

        //Fijar horóscopos separados por párrafos:
        tvHoroscopoDiario.setText(txtDiario);
        tvHoroscopoAmor.setText(txtAmor);
        tvHoroscopoSalud.setText(txtSalud);
        // Year parity picks the money text. Even years such as 2024 show variant B, and odd years
        // such as 2025 show variant A.
        txtDineroTrabajo = int_ano % 2 == 0 ? txtDineroTrabajoB : txtDineroTrabajoA;
        tvHoroscopoDineroTrabajo.setText(txtDineroTrabajo);

        //Fecha de compartir:
        tvFechaCv.setText(int_ano + "");
    }
    // endregion

    // region generarCaptura

    /**
     * Genera la captura de pantalla para compartir horóscopo
     */
    private void generarCaptura() {
        final ImageView ivCompartir = findViewById(R.id.ivCompartir);

        // Disabling the button stops a second tap from starting another capture while the first
        // one is pending. The delayed Runnable re-enables it.
        cvCompartir.setEnabled(false);
        ivCompartir.setVisibility(View.GONE);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        //Instanciar el layout personalizado:
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The template is inflated with no parent, then measured unconstrained so the popup has a
        // size before it is shown.
        View popupView = inflater.inflate(R.layout.plantilla_capturas, null);

        //Calcular medidas:
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //Invisible:
        popupView.setAlpha(0.0f);

        //Crear popup window y mostrarlo:
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.Animation);
        // showAtLocation only uses tvTitulo to find the window token. The popup sits at the bottom
        // of the screen, raised 400 px.
        popupWindow.showAtLocation(tvTitulo, Gravity.BOTTOM, 0, 400);

        //region Obtener vistas lienzo:
        final LinearLayout tarjetaCompartir = popupView.findViewById(R.id.tarjetaCompartir);
        CardView cvContenedorCaptura = popupView.findViewById(R.id.cvContenedorCaptura);
        cvContenedorCaptura.setVisibility(View.VISIBLE);
        LinearLayout BarraContenedorCaptura = popupView.findViewById(R.id.BarraContenedorCaptura);
        ImageView ivSignoCaptura = popupView.findViewById(R.id.ivSignoCaptura);
        TextView tvSignoCaptura = popupView.findViewById(R.id.tvSignoCaptura);
        TextView tvFechaCaptura = popupView.findViewById(R.id.tvFechaCaptura);
        ImageView ivFondoCaptura = popupView.findViewById(R.id.ivFondoCaptura);
        TextView tvSub1Captura = popupView.findViewById(R.id.tvSubtitulo1Captura);
        TextView tvSub2Captura = popupView.findViewById(R.id.tvSubtitulo2Captura);
        TextView tvHoroscopoCaptura = popupView.findViewById(R.id.tvHoroscopoCaptura);
        TextView tvLogoCaptura = popupView.findViewById(R.id.tvLogoCaptura);
        //endregion

        //region Obtener vistas formulario actual:
        //Definición de vistas:
        //define padre:
        LinearLayout Todo = findViewById(R.id.Todo);
        CardView cvContenedor = findViewById(R.id.cvContenedor);
        LinearLayout BarraFecha = findViewById(R.id.BarraFecha);
        ImageView ivSigno = findViewById(R.id.ivSigno);
        ImageView ivFondo = findViewById(R.id.ivFondo);
        //endregion

        //region Definir colores desde el formulario actual:
        ivSignoCaptura.setColorFilter(ivSigno.getColorFilter());
        tvSignoCaptura.setTextColor(tvSigno.getTextColors());
        tvFechaCaptura.setTextColor(tvFecha.getTextColors());
        Drawable background = Todo.getBackground();
        // Only a ColorDrawable background can be read as one color. Any other background type
        // leaves the template's own background in place.
        if (background instanceof ColorDrawable)
            tarjetaCompartir.setBackgroundColor(((ColorDrawable) background).getColor());
        cvContenedorCaptura.setCardBackgroundColor(cvContenedor.getCardBackgroundColor());
        tvSub1Captura.setTextColor(tvFechaCv.getTextColors());
        tvSub2Captura.setTextColor(tvFechaCvSub.getTextColors());
        background = BarraFecha.getBackground();
        if (background instanceof ColorDrawable)
            BarraContenedorCaptura.setBackgroundColor(((ColorDrawable) background).getColor());
        ivFondoCaptura.setColorFilter(ivFondo.getColorFilter());
        tvHoroscopoCaptura.setTextColor(tvHoroscopoDiario.getTextColors());
        tvLogoCaptura.setTextColor(tvFecha.getTextColors());
        //endregion

        //Asignar valor de vistas del formulario actual:
        tvSignoCaptura.setText(tvSigno.getText().toString());
        ivSignoCaptura.setImageDrawable(ivSigno.getDrawable());
        tvFechaCaptura.setText(tvFecha.getText().toString());
        tvSub1Captura.setText(tvFechaCv.getText().toString());
        tvSub2Captura.setText(tvFechaCvSub.getText().toString());

        //region Calcular tamaño de pantalla (diagonal en pulgadas):
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        // Physical size is pixels divided by dots per inch on each axis. For example, 1080/420 ≈
        // 2.57 and 2400/420 ≈ 5.71, giving a diagonal of about 6.27 inches, so that device takes
        // the phone branch below.
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        //endregion

        //Dividir en 2 párrafos por el punto más cercano a la mitad:
        String horoscopoCompleto = tvHoroscopoDiario.getText().toString();
        int midpoint = horoscopoCompleto.length() / 2;
        int nextPeriod = horoscopoCompleto.indexOf('.', midpoint);
        // Splits the annual text into two paragraphs at the period closest to its middle. For a
        // 100-character text, midpoint is 50; with periods at 40 and 55 the distances are 10 and
        // 5, so it splits at 55. On a tie the earlier period wins. With no period at all it cuts
        // at the midpoint itself.
        int prevPeriod = horoscopoCompleto.lastIndexOf('.', midpoint);
        int splitIndex = nextPeriod != -1 && prevPeriod != -1 ?
                (Math.abs(midpoint - prevPeriod) <= Math.abs(midpoint - nextPeriod) ? prevPeriod : nextPeriod) :
                (nextPeriod != -1 ? nextPeriod : (prevPeriod != -1 ? prevPeriod : midpoint - 1));
        // Cutting at splitIndex + 1 keeps the period in the first paragraph, and trim drops the
        // spaces that start the second. For an empty text, splitIndex is -1, so the result is just
        // "\n\n".
        tvHoroscopoCaptura.setText(horoscopoCompleto.substring(0, splitIndex + 1) + "\n\n" + horoscopoCompleto.substring(splitIndex + 1).trim());

        //region validar longitud del texto
        int tamPantalla, tamTexto = tvHoroscopoCaptura.getText().toString().length();
        // Card height in dp grows in 25-step increments with text length. Screens of 7 inches or
        // more range from 775 to 900; smaller ones range from 475 to 600. For example, a
        // 520-character text on a phone exceeds 500 but not 550, so it gets 550.
        if (diagonalInches >= 7.0) {
            tamPantalla = 775;
            if (tamTexto > 400) tamPantalla = 800;
            if (tamTexto > 450) tamPantalla = 825;
            if (tamTexto > 500) tamPantalla = 850;
            if (tamTexto > 550) tamPantalla = 875;
            if (tamTexto > 600) tamPantalla = 900;
        } else {
            tamPantalla = 475;
            if (tamTexto > 400) tamPantalla = 500;
            if (tamTexto > 450) tamPantalla = 525;
            if (tamTexto > 500) tamPantalla = 550;
            if (tamTexto > 550) tamPantalla = 575;
            if (tamTexto > 600) tamPantalla = 600;
        }
        //endregion

        final int fAlto;
        // Converts dp to pixels using the display density; for example, 550 dp at density 2.625
        // gives 1443 px.
        fAlto = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tamPantalla, getResources().getDisplayMetrics());

        //Definir tamaño del lienzo:
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, fAlto);
        tarjetaCompartir.setLayoutParams(layoutParams);

        //Establecer fuentes en el lienzo:
        tvSignoCaptura.setTypeface(Oswald);
        tvFechaCaptura.setTypeface(Oswald_Light);
        tvSub1Captura.setTypeface(Oswald);
        tvSub2Captura.setTypeface(Oswald_Light);
        tvHoroscopoCaptura.setTypeface(Beiruti);
        tvLogoCaptura.setTypeface(Oswald_Light);
        //Cambiar texto según el idioma:
        ImageView ivBadgeCaptura = popupView.findViewById(R.id.ivBadgeCaptura);
        // Each language gets its own logo wording and badge image; the English variant puts the
        // sign before the word.
        if (idioma.equals("ESPANOL")) {
            tvLogoCaptura.setText("HORÓSCOPO " + signo.toUpperCase());
            ivBadgeCaptura.setImageResource(R.drawable.googleplay);
        } else if (idioma.equals("INGLES")) {
            tvLogoCaptura.setText(signo.toUpperCase() + " HOROSCOPE");
            ivBadgeCaptura.setImageResource(R.drawable.googleplay2);
        } else if (idioma.equals("PORTUGUES")) {
            tvLogoCaptura.setText("HORÓSCOPO " + signo.toUpperCase());
            ivBadgeCaptura.setImageResource(R.drawable.googleplay3);
        }
        //Ocultar publicidad si el usuario es premium:
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        boolean premium = settings.getBoolean("premium", false);
        // For premium users the Logo block is removed and the logo text is centered in its place.
        if (premium) {
            LinearLayout Logo = popupView.findViewById(R.id.Logo);
            tvLogoCaptura.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            Logo.setVisibility(View.GONE);
        }

        final ImageView ivCaptura = popupView.findViewById(R.id.ivCaptura);

        // The one-second delay lets the shown popup run a layout pass with the new height before
        // drawing. Bitmap.createBitmap throws IllegalArgumentException if the measured width or
        // height is still 0.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Drawing the card directly into a Canvas backed by an ARGB_8888 bitmap renders it
                // exactly as laid out, independent of what is on screen.
                Bitmap bmp = Bitmap.createBitmap(tarjetaCompartir.getMeasuredWidth(), tarjetaCompartir.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                tarjetaCompartir.draw(canvas);
                ivCaptura.setImageBitmap(bmp);

                // The bitmap is read back from ivCaptura; it is the same bitmap that was just set
                // on it.
                bmp = ((BitmapDrawable) ivCaptura.getDrawable()).getBitmap();
                String titulo = "", mensaje = "";
                Calendar calendar = Calendar.getInstance();
                int int_ano = calendar.get(Calendar.YEAR);

                if (idioma.equals("ESPANOL")) {
                    titulo = "Horóscopo " + signo;
                    mensaje = "Predicción para este año " + int_ano + ".\n\nConsulta tu horóscopo completo para el " + int_ano + " descargando Horóscopo " + signo + " desde Google Play: " + getString(R.string.enlaceEsp);
                } else if (idioma.equals("INGLES")) {
                    titulo = signo + " Horoscope";
                    mensaje = "Prediction for this year " + int_ano + ".\n\nCheck your complete horoscope for the " + int_ano + " by downloading " + signo + " Horoscope from Google Play: " + getString(R.string.enlaceIng);
                } else if (idioma.equals("PORTUGUES")) {
                    titulo = "Horóscopo " + signo;
                    mensaje = "Previsões para este ano " + int_ano + ".\n\nVerifique seu horóscopo completo para o " + int_ano + " baixando Horóscopo " + signo + " no Google Play: " + getString(R.string.enlacePor);
                }

                try {
                    // The image is always written to the same name in the external cache
                    // directory, so each share overwrites the previous file.
                    File cachePath = new File(getApplicationContext().getExternalCacheDir(), File.separator + "horoscopo.jpg");
                    FileOutputStream stream = new FileOutputStream(cachePath);
                    // JPEG at quality 100 keeps the text as sharp as the format allows. Flush and
                    // close must happen before the URI is handed out, or the receiver may read a
                    // partial file.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();

                    cachePath.setReadable(true, false);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.IVR.horoscopotauro.provider", cachePath);
                    // The shared text combines the emoji resource on both sides of the title with
                    // the localized message built above.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.emoji) + " " + titulo + " " + getString(R.string.emoji) + "\n" + mensaje);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/jpg");
                    Intent chooser = Intent.createChooser(shareIntent, "Share");
                    // URI permission is granted explicitly to every package that can handle the
                    // chooser. Some targets don't receive the intent's grant flag through the
                    // chooser.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(chooser);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Restores the share button and hides the spinner that was shown when the capture
                // started.
                popupWindow.dismiss();
                progressBar.setVisibility(View.GONE);
                ivCompartir.setVisibility(View.VISIBLE);
                cvCompartir.setEnabled(true);
            }
        }, 1000);
    }
    // endregion

    // region Gestión de publicidad del usuario
    private void comprobarPremium() {
        // comprobarPremium only hides the ad container. cargarAnuncios checks the same flag
        // separately to decide whether to load a banner at all.
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        boolean premium = settings.getBoolean("premium", false);
        ContenedorAdView = findViewById(R.id.ContenedorAdView);
        if (premium) ContenedorAdView.setVisibility(View.GONE);
    }

    /**
     * Carga los anuncios:
     */
    private void cargarAnuncios() {
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        boolean premium = settings.getBoolean("premium", false);
        ContenedorAdView = findViewById(R.id.ContenedorAdView);
        // Premium users skip the whole SDK setup, so adView stays null and the lifecycle methods
        // below do nothing.
        if (!premium) {
            // The SDK is initialized off the main thread. Its completion callback then switches
            // back to the UI thread, because building an AdView and adding it to the container
            // require the main thread.
            new Thread(() -> {
                // Initialize the Google Mobile Ads SDK on a background thread.
                MobileAds.initialize(this, initializationStatus -> {
                    runOnUiThread(() -> {
                        if (isDestroyed()) return;      // La pantalla se cerró antes de iniciar el SDK

                        // Load a banner ad.

                        MobileAds.setRequestConfiguration(
                                new RequestConfiguration.Builder()
                                        .setTestDeviceIds(Arrays.asList(testDevices))
                                        .build());

                        // A new banner is created after initialization, with the ad unit from
                        // resources and an adaptive size that matches the screen width.
                        adView = new AdView(this);
                        adView.setAdUnitId(getString(R.string.BannerContenido));
                        adView.setAdSize(getAdSize());

                        final AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        // The container is only made visible by onAdLoaded, so a failed request
                        // never shows an empty ad area.
                        ContenedorAdView.addView(adView);

                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                intentos = 0;
                                Log.i("adMob", "onAdLoadedBanner");
                                ContenedorAdView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Up to three reloads follow failures, each after a delay chosen
                                // by error code. For example, a network error retries after 2.5
                                // seconds. A fourth failure only logs and stops.
                                if (intentos < 3) {
                                    intentos = intentos + 1;
                                    Log.i("adMob", loadAdError.getMessage());
                                    long retryDelay = getRetryDelay(loadAdError.getCode());
                                    // The delayed reload checks isDestroyed so it never loads into
                                    // a banner whose activity has already closed.
                                    new Handler().postDelayed(() -> { if (!isDestroyed()) adView.loadAd(adRequest); }, retryDelay);
                                } else {
                                    Log.d("adMob", "Máximo de intentos alcanzado.");
                                }
                            }
                        });
                    });
                });

            }).start();
        }
    }

    /**
     * Fija el tamaño del anuncio
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // The adaptive banner width is in dp: pixel width divided by density. For example, 1080 /
        // 2.625 = 411 dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Pausa el anuncio:
     */
    @Override
    public void onPause() {
        // adView is null for premium users and until SDK initialization creates it, hence the
        // checks here and in onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Reanuda el anuncio:
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Destruye el anuncio:
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroying the banner before super.onDestroy releases its resources while the
            // activity is still valid.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Maps an ad load error code to a retry delay in milliseconds. A network error waits 2500 (2.5
     * seconds), no fill waits 30000, and any unlisted code waits 20000.
     */
    private long getRetryDelay(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return 5000; // 5 segundos
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return 10000; // 10 segundos
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return 2500;
            case AdRequest.ERROR_CODE_NO_FILL:
                return 30000;
            default:
                return 20000;
        }
    }
    // endregion
}
