/*
 * Shows the weekly ranking of the twelve signs. It takes this week's and last week's order from
 * IDsRanking.rankingSemanal, fills twelve rows with icon, name and a trend arrow, highlights the
 * row of the sign named by the signoEsp string, and says when the next ranking is due. onCreate
 * calls comprobarPremium and cargarAnuncios, then cargarTema, then verificarIdioma, which ends by
 * calling cargarRanking. That order matters because cargarRanking reads fondoPuesto, ico_up,
 * ico_down and the language arrays set earlier. The share button renders the visible ranking into
 * a hidden template, saves it as a JPEG and sends it through a chooser.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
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
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ivr.horoscopotauro.ids.IDsRanking;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Most fields are written once during onCreate and read later by the share flow. signoRanking,
 * fondoPuesto and the language arrays set during that chain are read again when the user taps
 * share.
 */
public class RankingActivity extends AppCompatActivity {

    /**
     * Stays null until the ads SDK has initialised and its callback has built the banner on the UI
     * thread. It is also null for premium users, so every lifecycle method checks it for null
     * before using it.
     */
    private AdView adView;
    /**
     * Holds the banner. comprobarPremium hides it for premium users, and onAdLoaded makes it
     * visible once an ad has loaded.
     */
    private FrameLayout ContenedorAdView;
    /**
     * signo is the upper-cased sign name in the chosen language and feeds the logo text of the
     * shared image. idioma holds one of ESPANOL, INGLES or PORTUGUES as read from the "settings"
     * preferences.
     */
    public String signo,idioma;                                             // Variables de idioma
    /**
     * End day and 1-based month of the displayed week, stored by cargarRanking. They are reused
     * there to work out the date of the next ranking.
     */
    public int diaFin = 0, mesFin = 0;
    /**
     * txtPuesto is appended to a position number: 3 becomes "3° PUESTO" in Spanish. txtDia and
     * txtDias are the singular and plural words used for the countdown.
     */
    public String txtPuesto, txtDia, txtDias, txtSemanas;
    private View contentView;                                        // Para control de las barras de notificacion
    private TextView tvTitulo, tvSigno, tvFecha, tvFechaCv, tvFechaCvSub, tvTexto1, tvTexto2, tvTexto3, tvTexto4;  // Vistas de texto
    private CardView cvCompartir, Volver;                                   // CardViews
    private TextView tvPuesto1, tvPuesto2, tvPuesto3, tvPuesto4, tvPuesto5, tvPuesto6, tvPuesto7, tvPuesto8, tvPuesto9, tvPuesto10, tvPuesto11, tvPuesto12;
    private TextView tvSignoPuesto1, tvSignoPuesto2, tvSignoPuesto3, tvSignoPuesto4, tvSignoPuesto5, tvSignoPuesto6, tvSignoPuesto7, tvSignoPuesto8, tvSignoPuesto9, tvSignoPuesto10, tvSignoPuesto11, tvSignoPuesto12;
    /**
     * fondoPuesto is the highlight colour string chosen by cargarTema. signoRanking is the
     * localized name of the sign found from signoEsp, and it is compared upper-cased against the
     * row labels.
     */
    public String fondoPuesto, signoRanking;
    /**
     * Drawable resource ids for the trend arrows, chosen by cargarTema to match day or night mode.
     * They stay 0 until that method runs, so it must come before cargarRanking.
     */
    private int ico_up = 0;
    private int ico_down = 0;
    /**
     * Index order is fixed: 0 is Aries through 11 is Pisces. cargarRanking relies on the same
     * numbering when it maps sign ids from the ranking table to names and icons.
     */
    private String[] signos = new String[12];       // Nombre de los signos
    private String[] dias = new String[7];          // Nombre de los dias de la semana
    /**
     * Indexed by Calendar.MONTH, so 0 is the first month. cargarRanking reads meses[mes - 1] for
     * the 1-based values it stores.
     */
    private String[] meses = new String[12];        // Nombre de los meses
    /**
     * A sentence such as "Del 3 al 9 de ..." built by cargarRanking. generarCaptura puts it on the
     * second line of the shared text.
     */
    private String fechaCaptura = "";               // Variable para guardar la fecha de las COSAS para compartir
    /**
     * Counts consecutive banner load failures. It is reset to 0 on a successful load and caps
     * retries at three.
     */
    private int intentos = 0;
    /**
     * Passed to RequestConfiguration.setTestDeviceIds before the banner is built, so requests from
     * these devices are treated as test requests.
     */
    private final String[] testDevices = {"40EB6774E4BBFC83A3EBD2166F9A85C1", "19DAD9C4CE59CD20A222109523B04025", "F8C57B2C9F66DB55EE421F35AA4861EB", "09FEC7E8BB49DA9D86F0035BE3D8CC6F", "2DF612DBE22808A6698CF82FAC3A8172"};
    /**
     * Loaded once in onCreate and applied both to on-screen views and to the matching views of the
     * share template.
     */
    private Typeface Oswald, Oswald_Light, Beiruti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because every lookup reads from
        // this view tree.
        setContentView(R.layout.activity_ranking);

        // Forzamos la orientacion vertical y desactivamos el rotado de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This is kept so the status bar flags can be changed on the window's content view.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        // Crear tipos de letras que se usaran en la APP
        Oswald = Typeface.createFromAsset(getAssets(), "fuentes/Oswald.otf");
        // Font files are read from the assets "fuentes" folder. Each typeface is created once here
        // and then shared by every text view, including the share template.
        Oswald_Light = Typeface.createFromAsset(getAssets(), "fuentes/Oswald-Light.ttf");
        Beiruti = Typeface.createFromAsset(getAssets(), "fuentes/Beiruti-Light.ttf");

        // Buscar las vistas
        tvTitulo = findViewById(R.id.tvTitulo);
        tvSigno = findViewById(R.id.tvSigno);
        tvFecha = findViewById(R.id.tvFecha);
        tvFechaCv = findViewById(R.id.tvFechaCv);
        tvFechaCvSub = findViewById(R.id.tvFechaCvSub);
        tvPuesto1 = findViewById(R.id.tvPuesto1);
        tvPuesto2 = findViewById(R.id.tvPuesto2);
        tvPuesto3 = findViewById(R.id.tvPuesto3);
        tvPuesto4 = findViewById(R.id.tvPuesto4);
        tvPuesto5 = findViewById(R.id.tvPuesto5);
        tvPuesto6 = findViewById(R.id.tvPuesto6);
        tvPuesto7 = findViewById(R.id.tvPuesto7);
        tvPuesto8 = findViewById(R.id.tvPuesto8);
        tvPuesto9 = findViewById(R.id.tvPuesto9);
        tvPuesto10 = findViewById(R.id.tvPuesto10);
        tvPuesto11 = findViewById(R.id.tvPuesto11);
        tvPuesto12 = findViewById(R.id.tvPuesto12);
        tvSignoPuesto1 = findViewById(R.id.tvSignoPuesto1);
        tvSignoPuesto2 = findViewById(R.id.tvSignoPuesto2);
        tvSignoPuesto3 = findViewById(R.id.tvSignoPuesto3);
        tvSignoPuesto4 = findViewById(R.id.tvSignoPuesto4);
        tvSignoPuesto5 = findViewById(R.id.tvSignoPuesto5);
        tvSignoPuesto6 = findViewById(R.id.tvSignoPuesto6);
        tvSignoPuesto7 = findViewById(R.id.tvSignoPuesto7);
        tvSignoPuesto8 = findViewById(R.id.tvSignoPuesto8);
        tvSignoPuesto9 = findViewById(R.id.tvSignoPuesto9);
        tvSignoPuesto10 = findViewById(R.id.tvSignoPuesto10);
        tvSignoPuesto11 = findViewById(R.id.tvSignoPuesto11);
        tvSignoPuesto12 = findViewById(R.id.tvSignoPuesto12);
        tvTexto1 = findViewById(R.id.tvTexto1);
        tvTexto2 = findViewById(R.id.tvTexto2);
        tvTexto3 = findViewById(R.id.tvTexto3);
        tvTexto4 = findViewById(R.id.tvTexto4);

        // Title and subtitle texts get the light or regular Oswald face. All twelve position
        // numbers and sign labels use regular Oswald, and the four explanatory paragraphs use
        // Beiruti.
        tvTitulo.setTypeface(Oswald_Light);
        tvSigno.setTypeface(Oswald);
        tvFecha.setTypeface(Oswald_Light);
        tvFechaCv.setTypeface(Oswald);
        tvFechaCvSub.setTypeface(Oswald_Light);
        tvPuesto1.setTypeface(Oswald);
        tvPuesto2.setTypeface(Oswald);
        tvPuesto3.setTypeface(Oswald);
        tvPuesto4.setTypeface(Oswald);
        tvPuesto5.setTypeface(Oswald);
        tvPuesto6.setTypeface(Oswald);
        tvPuesto7.setTypeface(Oswald);
        tvPuesto8.setTypeface(Oswald);
        tvPuesto9.setTypeface(Oswald);
        tvPuesto10.setTypeface(Oswald);
        tvPuesto11.setTypeface(Oswald);
        tvPuesto12.setTypeface(Oswald);
        tvSignoPuesto1.setTypeface(Oswald);
        tvSignoPuesto2.setTypeface(Oswald);
        tvSignoPuesto3.setTypeface(Oswald);
        tvSignoPuesto4.setTypeface(Oswald);
        tvSignoPuesto5.setTypeface(Oswald);
        tvSignoPuesto6.setTypeface(Oswald);
        tvSignoPuesto7.setTypeface(Oswald);
        tvSignoPuesto8.setTypeface(Oswald);
        tvSignoPuesto9.setTypeface(Oswald);
        tvSignoPuesto10.setTypeface(Oswald);
        tvSignoPuesto11.setTypeface(Oswald);
        tvSignoPuesto12.setTypeface(Oswald);
        tvTexto1.setTypeface(Beiruti);
        tvTexto2.setTypeface(Beiruti);
        tvTexto3.setTypeface(Beiruti);
        tvTexto4.setTypeface(Beiruti);

        // Call order matters. The two ad methods only need ContenedorAdView. cargarTema sets
        // fondoPuesto and the arrow ids. verificarIdioma fills the language texts and arrays and
        // then runs cargarRanking, which reads all of these.
        comprobarPremium();
        // Does nothing for premium users. Otherwise it starts SDK initialisation on a background
        // thread, and the banner is added later from the UI thread.
        cargarAnuncios();       // Cargar los anuncios de AdMob
        cargarTema();
        // May finish this activity and open IdiomaActivity if no language is stored. In that case
        // cargarRanking is never reached.
        verificarIdioma();

        // Boton Compartir
        cvCompartir = findViewById(R.id.cvCompartir);
        // A tap disables this card until the capture runnable in generarCaptura has finished, so a
        // second tap cannot start a parallel capture.
        cvCompartir.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // ********************************************************
                                // ***************** CAPTURAR PANTALLA ********************
                                // ********************************************************

                                generarCaptura();
                            }
                        }
                );

        // Boton Volver
        Volver = findViewById(R.id.Volver);
        // Closes this screen only. Nothing is saved, because all ranking data is rebuilt from the
        // table on the next launch.
        Volver.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Cerrar y regresar a la pantalla anterior
                                finish();
                            }
                        }
                );
    }

    /**
     * Applies day or night colours to the window, status bar and every static view. It also sets
     * the theme-dependent values that cargarRanking later uses: fondoPuesto for the highlighted
     * row and ico_up / ico_down for the trend arrows.
     */
    private void cargarTema() {
        // Cargamos la configuracion guardada en la memoria del movil
        SharedPreferences getPrefs = getSharedPreferences
                (
                        "settings", Context.MODE_PRIVATE
                );
        // A missing key yields false, so a fresh install shows the day palette.
        boolean modoNoche = getPrefs.getBoolean("modo_noche", false);

        // Buscamos las vistas para los cambios de color
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws its own system bar
        // backgrounds, which this flag turns on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        LinearLayout Todo = findViewById(R.id.Todo);
        ImageView ivVolver = findViewById(R.id.ivVolver);
        CardView cvContenedor = findViewById(R.id.cvContenedor);
        LinearLayout BarraFecha = findViewById(R.id.BarraFecha);
        ImageView ivFondo = findViewById(R.id.ivFondo);
        ImageView ivCompartir = findViewById(R.id.ivCompartir);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ImageView ivIcoRanking = findViewById(R.id.ivIcoRanking);
        ImageView ivPuesto1 = findViewById(R.id.ivPuesto1);
        ImageView ivPuesto2 = findViewById(R.id.ivPuesto2);
        ImageView ivPuesto3 = findViewById(R.id.ivPuesto3);
        ImageView ivPuesto4 = findViewById(R.id.ivPuesto4);
        ImageView ivPuesto5 = findViewById(R.id.ivPuesto5);
        ImageView ivPuesto6 = findViewById(R.id.ivPuesto6);
        ImageView ivPuesto7 = findViewById(R.id.ivPuesto7);
        ImageView ivPuesto8 = findViewById(R.id.ivPuesto8);
        ImageView ivPuesto9 = findViewById(R.id.ivPuesto9);
        ImageView ivPuesto10 = findViewById(R.id.ivPuesto10);
        ImageView ivPuesto11 = findViewById(R.id.ivPuesto11);
        ImageView ivPuesto12 = findViewById(R.id.ivPuesto12);
        LinearLayout Barra1 = findViewById(R.id.Barra1);
        LinearLayout Barra2 = findViewById(R.id.Barra2);

        // SIZE_ORIGINAL makes Glide load the drawable at its full resolution instead of scaling it
        // down to the view's size. The image is then faded by the alpha set in each branch.
        Glide.with(this).load(R.drawable._splash).override(Target.SIZE_ORIGINAL).into(ivFondo);

        if(modoNoche)   // MODO NOCHE
        {
            // Clearing LIGHT_STATUS_BAR makes the status bar icons light so they stay readable on
            // the dark bar colour set next. The day branch sets the same flag to get dark icons.
            contentView.setSystemUiVisibility(contentView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
            // The background image is kept almost invisible: 5% opacity at night against 10% in
            // day mode.
            ivFondo.setAlpha(0.05f);
            ivCompartir.setColorFilter(Color.parseColor("#2BFFFFFF"), PorterDuff.Mode.SRC_IN);
            progressBar.setAlpha(0.5f);

            tvTexto1.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvTexto2.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvTexto3.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvTexto4.setTextColor(Color.parseColor("#A6FFFFFF"));
            ivIcoRanking.setColorFilter(Color.parseColor("#40FFFFFF"), PorterDuff.Mode.SRC_IN);

            // The arrow drawables are chosen per theme rather than tinted. cargarRanking later
            // sets them by resource id without any colour filter.
            ico_up = R.drawable.ico_up_noche;
            ico_down = R.drawable.ico_down_noche;

            // This ARGB string is low-alpha white. cargarRanking and generarCaptura pass it to
            // Color.parseColor to shade the row of the app's sign.
            fondoPuesto = "#0DFFFFFF";
            tvPuesto1.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto2.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto3.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto4.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto5.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto6.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto7.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto8.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto9.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto10.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto11.setTextColor(Color.parseColor("#91FFFFFF"));
            tvPuesto12.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto1.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto2.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto3.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto4.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto5.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto6.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto7.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto8.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto9.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto10.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto11.setTextColor(Color.parseColor("#91FFFFFF"));
            tvSignoPuesto12.setTextColor(Color.parseColor("#91FFFFFF"));

            ivPuesto1.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto2.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto3.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto4.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto5.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto6.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto7.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto8.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto9.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto10.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto11.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivPuesto12.setColorFilter(Color.parseColor("#91FFFFFF"), PorterDuff.Mode.SRC_IN);

            Barra1.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
            Barra2.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
        }
        else        // MODO DIA
        {
            window.setStatusBarColor(Color.parseColor("#F1F1F1"));
            // Reads the current flags and ORs in LIGHT_STATUS_BAR so any other visibility flags
            // already set are kept.
            int flags = contentView.getSystemUiVisibility();
            flags  |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            contentView.setSystemUiVisibility(flags);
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
            ivCompartir.setColorFilter(Color.parseColor("#2B000000"), PorterDuff.Mode.SRC_IN);
            progressBar.setAlpha(0.5f);

            tvTexto1.setTextColor(Color.parseColor("#A6000000"));
            tvTexto2.setTextColor(Color.parseColor("#A6000000"));
            tvTexto3.setTextColor(Color.parseColor("#A6000000"));
            tvTexto4.setTextColor(Color.parseColor("#A6000000"));
            ivIcoRanking.setColorFilter(Color.parseColor("#40000000"), PorterDuff.Mode.SRC_IN);

            ico_up = R.drawable.ico_up_dia;
            ico_down = R.drawable.ico_down_dia;

            // Low-alpha black, the day counterpart of the night highlight. It is shared the same
            // way with cargarRanking and the share template.
            fondoPuesto = "#0D000000";
            tvPuesto1.setTextColor(Color.parseColor("#91000000"));
            tvPuesto2.setTextColor(Color.parseColor("#91000000"));
            tvPuesto3.setTextColor(Color.parseColor("#91000000"));
            tvPuesto4.setTextColor(Color.parseColor("#91000000"));
            tvPuesto5.setTextColor(Color.parseColor("#91000000"));
            tvPuesto6.setTextColor(Color.parseColor("#91000000"));
            tvPuesto7.setTextColor(Color.parseColor("#91000000"));
            tvPuesto8.setTextColor(Color.parseColor("#91000000"));
            tvPuesto9.setTextColor(Color.parseColor("#91000000"));
            tvPuesto10.setTextColor(Color.parseColor("#91000000"));
            tvPuesto11.setTextColor(Color.parseColor("#91000000"));
            tvPuesto12.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto1.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto2.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto3.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto4.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto5.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto6.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto7.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto8.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto9.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto10.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto11.setTextColor(Color.parseColor("#91000000"));
            tvSignoPuesto12.setTextColor(Color.parseColor("#91000000"));

            ivPuesto1.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto2.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto3.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto4.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto5.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto6.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto7.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto8.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto9.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto10.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto11.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);
            ivPuesto12.setColorFilter(Color.parseColor("#91000000"), PorterDuff.Mode.SRC_IN);

            Barra1.setBackgroundColor(Color.parseColor("#0D000000"));
            Barra2.setBackgroundColor(Color.parseColor("#0D000000"));
        }

        // The sign image view receives the same splash drawable as the background, whichever theme
        // branch ran above.
        ImageView ivSigno = findViewById(R.id.ivSigno);
        Glide.with(this).load(R.drawable._splash).override(Target.SIZE_ORIGINAL).into(ivSigno);
    }

    // Metodo para verificar que Idioma se escogio previamente
    public void verificarIdioma()
    {    // Cargamos la informacion guardada en la memoria del movil
        // Reads the same "settings" store that IdiomaActivity is expected to write. An empty
        // string is the marker for "no language chosen yet".
        SharedPreferences getPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        idioma = getPrefs.getString("idioma","");
        // The language screen is started and this activity finished, then return skips
        // cargarRanking, whose text and array lookups would otherwise run with nothing filled in.
        if(idioma.equals(""))
        {
            // Si aun no se ha escogido el idioma, abrimos la pantalla en donde se puede hacer
            Intent intent = new Intent(this, IdiomaActivity.class);
            finish();
            startActivity(intent);
            return;
        }
        else
        {
            // Only ESPANOL, INGLES and PORTUGUES fill signo, the labels and the three arrays. Any
            // other stored value leaves them unset while cargarRanking is still called below.
            switch (idioma)
            {
                case "ESPANOL":
                    // Each branch reads the sign name from its own language resource (signoEsp,
                    // signoIng, signoPor). The highlighting later uses signoEsp whatever the
                    // language.
                    signo = getString(R.string.signoEsp).toUpperCase();     // Signo escogido por el usuario automaticamente
                    tvTitulo.setText("RANKING SEMANAL");
                    tvFecha.setText("EN EL RANKING DE LOS SIGNOS");
                    tvFechaCv.setText("RANKING SEMANAL");      // Titulo de la tarjeta de compartir
                    tvTexto2.setText("El ranking de los signos se obtiene cada semana tomando en cuenta la actividad de los usuarios.\n\nTu signo gana puntos con cada consulta que hagas a tu horóscopo. Por lo qué, entre más consultas tenga un signo, mejor le irá en el ranking semanal. Mostrando de manera divertida y dinámica qué tan activo está cada signo durante la semana.");
                    tvTexto3.setText("¡Recuerda consultar tu horóscopo diariamente para ayudar a tu signo a llegar a las primeras posiciones!");
                    // The suffix joins the position number directly, so position 2 reads "2°
                    // PUESTO". The medal check in cargarRanking rebuilds the same text to compare.
                    txtPuesto = "° PUESTO";
                    txtDia = "día";
                    txtDias = "días";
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
                    dias[0] = "Lunes";
                    dias[1] = "Martes";
                    dias[2] = "Miércoles";
                    dias[3] = "Jueves";
                    dias[4] = "Viernes";
                    dias[5] = "Sábado";
                    dias[6] = "Domingo";
                    meses[0] = "Enero";
                    meses[1] = "Febrero";
                    meses[2] = "Marzo";
                    meses[3] = "Abril";
                    meses[4] = "Mayo";
                    meses[5] = "Junio";
                    meses[6] = "Julio";
                    meses[7] = "Agosto";
                    meses[8] = "Septiembre";
                    meses[9] = "Octubre";
                    meses[10] = "Noviembre";
                    meses[11] = "Diciembre";
                    break;

                case "INGLES":
                    signo = getString(R.string.signoIng).toUpperCase();
                    tvTitulo.setText("WEEKLY RANKING");
                    tvFecha.setText("IN THE RANKING OF SIGNS");
                    tvFechaCv.setText("WEEKLY RANKING");
                    tvTexto2.setText("The ranking of the signs is obtained every week taking into account the activity of the users.\n\nYour sign earns points with each query you make to your horoscope. So, the more queries a sign has, the better it will do in the weekly ranking. Showing in a fun and dynamic way how active each sign is during the week.");
                    tvTexto3.setText("Remember to check your horoscope daily to help your sign reach the top positions!");
                    // English joins the number and suffix the same way as the other languages:
                    // position 2 becomes "2th PLACE". The medal comparison depends on this exact
                    // form.
                    txtPuesto = "th PLACE";
                    txtDia = "day";
                    txtDias = "days";
                    signos[0] = "ARIES";
                    signos[1] = "TAURUS";
                    signos[2] = "GEMINI";
                    signos[3] = "CANCER";
                    signos[4] = "LEO";
                    signos[5] = "VIRGO";
                    signos[6] = "LIBRA";
                    signos[7] = "SCORPIO";
                    signos[8] = "SAGITTARIUS";
                    signos[9] = "CAPRICORN";
                    signos[10] = "AQUARIUS";
                    signos[11] = "PISCES";
                    dias[0] = "Monday";
                    dias[1] = "Tuesday";
                    dias[2] = "Wednesday";
                    dias[3] = "Thursday";
                    dias[4] = "Friday";
                    dias[5] = "Saturday";
                    dias[6] = "Sunday";
                    meses[0] = "January";
                    meses[1] = "February";
                    meses[2] = "March";
                    meses[3] = "April";
                    meses[4] = "May";
                    meses[5] = "June";
                    meses[6] = "July";
                    meses[7] = "August";
                    meses[8] = "September";
                    meses[9] = "October";
                    meses[10] = "November";
                    meses[11] = "December";
                    break;

                case "PORTUGUES":
                    signo = getString(R.string.signoPor).toUpperCase();
                    tvTitulo.setText("RANKING SEMANAL");
                    tvFecha.setText("NO RANKING DE SIGNOS");
                    tvFechaCv.setText("RANKING SEMANAL");
                    tvTexto2.setText("A classificação dos signos é obtida semanalmente tendo em conta a atividade dos utilizadores.\n\nSeu signo ganha pontos a cada consulta que você faz ao seu horóscopo. Portanto, quanto mais consultas um letreiro tiver, melhor será seu desempenho no ranking semanal. Mostrando de forma divertida e dinâmica o quão ativo cada signo está durante a semana.");
                    tvTexto3.setText("Lembre-se de consultar seu horóscopo diariamente para ajudar seu signo a alcançar as primeiras posições!");
                    txtPuesto = "° LUGAR";
                    txtDia = "dia";
                    txtDias = "dias";
                    signos[0] = "ÁRIES";
                    signos[1] = "TOURO";
                    signos[2] = "GÊMEOS";
                    signos[3] = "CÂNCER";
                    signos[4] = "LEÃO";
                    signos[5] = "VIRGEM";
                    signos[6] = "LIBRA";
                    signos[7] = "ESCORPIÃO";
                    signos[8] = "SAGITÁRIO";
                    signos[9] = "CAPRICÓRNIO";
                    signos[10] = "AQUÁRIO";
                    signos[11] = "PEIXES";
                    dias[0] = "Segunda-feira";
                    dias[1] = "Terça-feira";
                    dias[2] = "Quarta-feira";
                    dias[3] = "Quinta-feira";
                    dias[4] = "Sexta-feira";
                    dias[5] = "Sabado";
                    dias[6] = "Domingo";
                    meses[0] = "Janeiro";
                    meses[1] = "Fevereiro";
                    meses[2] = "Março";
                    meses[3] = "Abril";
                    meses[4] = "Maio";
                    meses[5] = "Junho";
                    meses[6] = "Julho";
                    meses[7] = "Agosto";
                    meses[8] = "Setembro";
                    meses[9] = "Outubro";
                    meses[10] = "Novembro";
                    meses[11] = "Dezembro";
                    break;
            }
        }
        // Runs only after a language branch has filled the arrays, since the ranking rows take
        // their names from signos and the week period from meses.
        cargarRanking();
    }

    private void cargarRanking()
    {
        // Requires the launching Intent to carry extras with a "resultado" string. It is shown as
        // the heading of the first explanatory paragraph, followed by a colon.
        String areaRanking = getIntent().getExtras().getString("resultado");
        tvTexto1.setText(areaRanking+":");

        // The first locale of the app's configuration decides the week layout. Only an exact match
        // with Spanish-Spain selects a Monday start further down.
        Locale desiredLocale = getResources().getConfiguration().getLocales().get(0);
        Locale localeEspana = new Locale("es", "ES");

        // Definimos el array de los puestos del ranking y le asignamos el id de los signos con base en el ranking de la semana
        // Obtenemos la semana actual
        int[] puestos = new int[12];
        Calendar calendar = Calendar.getInstance();
        // With at least four days needed in the first week, week 1 is the first week holding four
        // or more days of the new year. The value read next is the row index into rankingSemanal.
        calendar.setMinimalDaysInFirstWeek(4);
        int semana = calendar.get(Calendar.WEEK_OF_YEAR);
        // Each table row stores, per sign id 0 to 11, that sign's 0-based position. For example,
        // puestos[4] == 0 means Leo leads this week. The week number is used directly as the row
        // index.
        puestos[0] = IDsRanking.rankingSemanal[semana][0];
        puestos[1] = IDsRanking.rankingSemanal[semana][1];
        puestos[2] = IDsRanking.rankingSemanal[semana][2];
        puestos[3] = IDsRanking.rankingSemanal[semana][3];
        puestos[4] = IDsRanking.rankingSemanal[semana][4];
        puestos[5] = IDsRanking.rankingSemanal[semana][5];
        puestos[6] = IDsRanking.rankingSemanal[semana][6];
        puestos[7] = IDsRanking.rankingSemanal[semana][7];
        puestos[8] = IDsRanking.rankingSemanal[semana][8];
        puestos[9] = IDsRanking.rankingSemanal[semana][9];
        puestos[10] = IDsRanking.rankingSemanal[semana][10];
        puestos[11] = IDsRanking.rankingSemanal[semana][11];


        // Definimos el array de los puestos del ranking y le asignamos el id de los signos con base en el ranking de la semana
        // Obtenemos la semana pasada
        int lastweek = calendar.get(Calendar.WEEK_OF_YEAR)-1;
        // Week 1 has no earlier row in the same year, so last week is taken as row 52 in that
        // case.
        if(lastweek < 1)
            lastweek = 52;
        int[] lastpuestos = {
                IDsRanking.rankingSemanal[lastweek][0],
                IDsRanking.rankingSemanal[lastweek][1],
                IDsRanking.rankingSemanal[lastweek][2],
                IDsRanking.rankingSemanal[lastweek][3],
                IDsRanking.rankingSemanal[lastweek][4],
                IDsRanking.rankingSemanal[lastweek][5],
                IDsRanking.rankingSemanal[lastweek][6],
                IDsRanking.rankingSemanal[lastweek][7],
                IDsRanking.rankingSemanal[lastweek][8],
                IDsRanking.rankingSemanal[lastweek][9],
                IDsRanking.rankingSemanal[lastweek][10],
                IDsRanking.rankingSemanal[lastweek][11]};

        // Obtenemos las fechas de inicio y fin de la semana
        // Only the es_ES locale gets a Monday to Sunday week. Every other locale, including other
        // Spanish ones, shows Sunday to Saturday, whatever day the device's calendar starts on.
        calendar.setFirstDayOfWeek(desiredLocale.equals(localeEspana) ? Calendar.MONDAY : Calendar.SUNDAY);
        // Setting DAY_OF_WEEK moves the date within the current week as defined by the first day
        // of week just set. This first set is overridden by the next one for Spain.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // El domingo como primer día de la semana

        if(desiredLocale.equals(localeEspana)) {
            // Only the last DAY_OF_WEEK set before the next get counts. For es_ES the start is
            // Monday, for every other locale it stays Sunday.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // El lunes como primer día de la semana para la configuración regional en español
        }

        // Reading a field forces the calendar to resolve the pending DAY_OF_WEEK, so the start day
        // and month must be taken before the calendar is moved to the week's end.
        int diaInicio = calendar.get(Calendar.DAY_OF_MONTH);
        int mesInicio = calendar.get(Calendar.MONTH) + 1;
        String m1 = meses[mesInicio - 1];

        // For a Sunday-first week, Saturday is the last day, so this gives the closing date for
        // every locale except es_ES.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // El sábado como último día de la semana

        if(desiredLocale.equals(localeEspana)) {
            // Calendar.SUNDAY is 1, which in a Monday-first week would land on the Sunday before
            // the Monday. The lenient value 8, one past Saturday, lands instead on the Sunday that
            // closes the week.
            calendar.set(Calendar.DAY_OF_WEEK, 8); // El domingo como último día de la semana para la configuración regional en español
        }

        // The calendar now sits on the last day of the week. Its YEAR is read again later to build
        // the date of the next ranking, which handles weeks that end in a new year.
        diaFin = calendar.get(Calendar.DAY_OF_MONTH);
        mesFin = calendar.get(Calendar.MONTH) + 1;
        String m2 = meses[mesFin - 1];

        // Obtenemos el idioma escogido por el usuario
        SharedPreferences getPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // This local variable shadows the field of the same name but reads the same preference
        // key, so the three blocks below see the same value verificarIdioma used.
        String idioma = getPrefs.getString("idioma","");

        // Cargamos las fechas
        if (idioma.equals("ESPANOL")) {
            String periodoContenedor;
            // When the week spans two months both names are shown. For example, start day 29 and
            // end day 4 give "29 de m1 al 4 de m2". Otherwise one month name follows the end day:
            // "3 al 9 de m2".
            if (mesInicio != mesFin)
                periodoContenedor = diaInicio + " de " + m1 + " al " + diaFin + " de " + m2;
            else
                periodoContenedor = diaInicio + " al " + diaFin + " de " + m2;
            // fechaCaptura keeps sentence case for the shared message, while the card subtitle
            // gets the upper-cased form.
            fechaCaptura = "Del " + periodoContenedor + ".";
            tvFechaCvSub.setText("DEL " + periodoContenedor.toUpperCase());
            txtSemanas = "DEL " + periodoContenedor.toUpperCase();
        }

        if (idioma.equals("INGLES")) {
            String periodoContenedor;
            // The English form puts the month first. Across months it reads "m1 29 to m2 4",
            // within one month "m2 3 to 9".
            if (mesInicio != mesFin)
                periodoContenedor = m1 + " " + diaInicio + " to " + m2 + " " + diaFin;
            else
                periodoContenedor = m2 + " " + diaInicio + " to " + diaFin;
            fechaCaptura = "From " + periodoContenedor + ".";
            tvFechaCvSub.setText("FROM " + periodoContenedor.toUpperCase());
            txtSemanas = "FROM " + periodoContenedor.toUpperCase();
        }

        if (idioma.equals("PORTUGUES")) {
            String periodoContenedor;
            // Portuguese uses "de" and "a" in the same two shapes as Spanish, chosen by whether
            // mesInicio equals mesFin.
            if (mesInicio != mesFin)
                periodoContenedor = diaInicio + " de " + m1 + " a " + diaFin + " de " + m2;
            else
                periodoContenedor = diaInicio + " a " + diaFin + " de " + m2;
            fechaCaptura = "De " + periodoContenedor + ".";
            tvFechaCvSub.setText("DE " + periodoContenedor.toUpperCase());
            txtSemanas = "DE " + periodoContenedor.toUpperCase();
        }

        // Inicializar el array
        int[] numSignos = new int[12];

        // Iterar sobre los IDs y asignar el número de signo correspondiente
        for (int i = 0; i < 12; i++)
        {
            // Inverts sign→position into position→sign. If puestos[3] is 0, numSignos[0] becomes
            // 3, so the first row shows Cancer. This assumes each row is a permutation of 0 to 11:
            // duplicates would leave some positions at the default sign 0, and values outside 0 to
            // 11 would throw.
            int id = puestos[i];
            numSignos[id] = i;
        }

        // Poner la información del ranking donde corresponda
        ImageView ivPuesto = null;
        // These three references are reassigned on every pass by the switch below, which covers
        // positions 0 to 11, so they are never null when used.
        TextView tvSignoPuesto = null;
        ImageView ivFlechaPuesto = null;

        for (int i = 0; i < 12; i++)
        {
            // Picks the icon, label and arrow views of row i+1 from the main layout by their fixed
            // ids.
            switch(i)
            {
                case 0:
                {
                    ivPuesto = findViewById(R.id.ivPuesto1);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto1);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto1);
                    break;
                }
                case 1:
                {
                    ivPuesto = findViewById(R.id.ivPuesto2);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto2);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto2);
                    break;
                }
                case 2:
                {
                    ivPuesto = findViewById(R.id.ivPuesto3);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto3);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto3);
                    break;
                }
                case 3:
                {
                    ivPuesto = findViewById(R.id.ivPuesto4);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto4);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto4);
                    break;
                }
                case 4:
                {
                    ivPuesto = findViewById(R.id.ivPuesto5);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto5);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto5);
                    break;
                }
                case 5:
                {
                    ivPuesto = findViewById(R.id.ivPuesto6);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto6);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto6);
                    break;
                }
                case 6:
                {
                    ivPuesto = findViewById(R.id.ivPuesto7);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto7);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto7);
                    break;
                }
                case 7:
                {
                    ivPuesto = findViewById(R.id.ivPuesto8);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto8);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto8);
                    break;
                }
                case 8:
                {
                    ivPuesto = findViewById(R.id.ivPuesto9);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto9);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto9);
                    break;
                }
                case 9:
                {
                    ivPuesto = findViewById(R.id.ivPuesto10);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto10);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto10);
                    break;
                }
                case 10:
                {
                    ivPuesto = findViewById(R.id.ivPuesto11);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto11);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto11);
                    break;
                }
                case 11:
                {
                    ivPuesto = findViewById(R.id.ivPuesto12);
                    tvSignoPuesto = findViewById(R.id.tvSignoPuesto12);
                    ivFlechaPuesto = findViewById(R.id.ivFlechaPuesto12);
                    break;
                }
            }
            // numSignos[i] is the sign at position i. Its icon and upper-cased localized name go
            // into that row, with the icon index matching the signos order.
            switch (numSignos[i])
            {
                case 0:
                {
                    ivPuesto.setImageResource(R.drawable.ico_aries);
                    tvSignoPuesto.setText(signos[0].toUpperCase());
                    break;
                }
                case 1:
                {
                    ivPuesto.setImageResource(R.drawable.ico_tauro);
                    tvSignoPuesto.setText(signos[1].toUpperCase());
                    break;
                }
                case 2:
                {
                    ivPuesto.setImageResource(R.drawable.ico_geminis);
                    tvSignoPuesto.setText(signos[2].toUpperCase());
                    break;
                }
                case 3:
                {
                    ivPuesto.setImageResource(R.drawable.ico_cancer);
                    tvSignoPuesto.setText(signos[3].toUpperCase());
                    break;
                }
                case 4:
                {
                    ivPuesto.setImageResource(R.drawable.ico_leo);
                    tvSignoPuesto.setText(signos[4].toUpperCase());
                    break;
                }
                case 5:
                {
                    ivPuesto.setImageResource(R.drawable.ico_virgo);
                    tvSignoPuesto.setText(signos[5].toUpperCase());
                    break;
                }
                case 6:
                {
                    ivPuesto.setImageResource(R.drawable.ico_libra);
                    tvSignoPuesto.setText(signos[6].toUpperCase());
                    break;
                }
                case 7:
                {
                    ivPuesto.setImageResource(R.drawable.ico_escorpio);
                    tvSignoPuesto.setText(signos[7].toUpperCase());
                    break;
                }
                case 8:
                {
                    ivPuesto.setImageResource(R.drawable.ico_sagitario);
                    tvSignoPuesto.setText(signos[8].toUpperCase());
                    break;
                }
                case 9:
                {
                    ivPuesto.setImageResource(R.drawable.ico_capricornio);
                    tvSignoPuesto.setText(signos[9].toUpperCase());
                    break;
                }
                case 10:
                {
                    ivPuesto.setImageResource(R.drawable.ico_acuario);
                    tvSignoPuesto.setText(signos[10].toUpperCase());
                    break;
                }
                case 11:
                {
                    ivPuesto.setImageResource(R.drawable.ico_piscis);
                    tvSignoPuesto.setText(signos[11].toUpperCase());
                    break;
                }
            }

            // Compares the sign's position this week with last week. A smaller number means it
            // climbed. For example, this week 1 (shown as 2nd) and last week 4 (shown as 5th)
            // selects ico_up. Equal positions set no arrow, leaving whatever the layout defines.
            // The +1 on both sides does not change the result.
            if((puestos[numSignos[i]]+1)<(lastpuestos[numSignos[i]]+1))
                ivFlechaPuesto.setImageResource(ico_up);
            if((puestos[numSignos[i]]+1)>(lastpuestos[numSignos[i]]+1))
                ivFlechaPuesto.setImageResource(ico_down);
        }

        LinearLayout Puesto1 = findViewById(R.id.Puesto1);
        LinearLayout Puesto2 = findViewById(R.id.Puesto2);
        LinearLayout Puesto3 = findViewById(R.id.Puesto3);
        LinearLayout Puesto4 = findViewById(R.id.Puesto4);
        LinearLayout Puesto5 = findViewById(R.id.Puesto5);
        LinearLayout Puesto6 = findViewById(R.id.Puesto6);
        LinearLayout Puesto7 = findViewById(R.id.Puesto7);
        LinearLayout Puesto8 = findViewById(R.id.Puesto8);
        LinearLayout Puesto9 = findViewById(R.id.Puesto9);
        LinearLayout Puesto10 = findViewById(R.id.Puesto10);
        LinearLayout Puesto11 = findViewById(R.id.Puesto11);
        LinearLayout Puesto12 = findViewById(R.id.Puesto12);

        // Cargar el signo y su puesto
        puestos = new int[12];
        // Rebuilds puestos from a fresh Calendar with the same minimal-days rule, so within the
        // same week it yields the same row as the first lookup.
        Calendar calendarRanking = Calendar.getInstance();
        calendarRanking.setMinimalDaysInFirstWeek(4);
        semana = calendarRanking.get(Calendar.WEEK_OF_YEAR);
        puestos[0] = IDsRanking.rankingSemanal[semana][0];
        puestos[1] = IDsRanking.rankingSemanal[semana][1];
        puestos[2] = IDsRanking.rankingSemanal[semana][2];
        puestos[3] = IDsRanking.rankingSemanal[semana][3];
        puestos[4] = IDsRanking.rankingSemanal[semana][4];
        puestos[5] = IDsRanking.rankingSemanal[semana][5];
        puestos[6] = IDsRanking.rankingSemanal[semana][6];
        puestos[7] = IDsRanking.rankingSemanal[semana][7];
        puestos[8] = IDsRanking.rankingSemanal[semana][8];
        puestos[9] = IDsRanking.rankingSemanal[semana][9];
        puestos[10] = IDsRanking.rankingSemanal[semana][10];
        puestos[11] = IDsRanking.rankingSemanal[semana][11];

        // The sign is chosen from the Spanish string resource whatever language is active. It must
        // equal one of these twelve names exactly, or tvSigno keeps its layout text and
        // signoRanking stays null for the highlighting below.
        switch (getString(R.string.signoEsp))
        {
            case "Aries":
                // Positions are 0-based in the table and shown 1-based, so puestos[0] == 2 shows
                // as "3" plus the language suffix.
                tvSigno.setText((puestos[0]+1)+txtPuesto);
                signoRanking = signos[0];
                break;
            case "Tauro":
                tvSigno.setText((puestos[1]+1)+txtPuesto);
                signoRanking = signos[1];
                break;
            case "Géminis":
                tvSigno.setText((puestos[2]+1)+txtPuesto);
                signoRanking = signos[2];
                break;
            case "Cáncer":
                tvSigno.setText((puestos[3]+1)+txtPuesto);
                signoRanking = signos[3];
                break;
            case "Leo":
                tvSigno.setText((puestos[4]+1)+txtPuesto);
                signoRanking = signos[4];
                break;
            case "Virgo":
                tvSigno.setText((puestos[5]+1)+txtPuesto);
                signoRanking = signos[5];
                break;
            case "Libra":
                tvSigno.setText((puestos[6]+1)+txtPuesto);
                signoRanking = signos[6];
                break;
            case "Escorpio":
                tvSigno.setText((puestos[7]+1)+txtPuesto);
                signoRanking = signos[7];
                break;
            case "Sagitario":
                tvSigno.setText((puestos[8]+1)+txtPuesto);
                signoRanking = signos[8];
                break;
            case "Capricornio":
                tvSigno.setText((puestos[9]+1)+txtPuesto);
                signoRanking = signos[9];
                break;
            case "Acuario":
                tvSigno.setText((puestos[10]+1)+txtPuesto);
                signoRanking = signos[10];
                break;
            case "Piscis":
                tvSigno.setText((puestos[11]+1)+txtPuesto);
                signoRanking = signos[11];
                break;

        }

        ImageView ivMedalla = findViewById(R.id.ivMedalla);
        // The medal is chosen by comparing the displayed text with the number plus txtPuesto, so
        // the comparison depends on tvSigno having been set just above. Positions 4 to 12 leave
        // ivMedalla as the layout defines it.
        if (tvSigno.getText().toString().equals("1"+txtPuesto))
        {
            ivMedalla.setImageResource(R.drawable.ico_medalla1);
            ivMedalla.setVisibility(View.VISIBLE);
        }
        if (tvSigno.getText().toString().equals("2"+txtPuesto))
        {
            ivMedalla.setImageResource(R.drawable.ico_medalla2);
            ivMedalla.setVisibility(View.VISIBLE);
        }
        if (tvSigno.getText().toString().equals("3"+txtPuesto))
        {
            ivMedalla.setImageResource(R.drawable.ico_medalla3);
            ivMedalla.setVisibility(View.VISIBLE);
        }

        // Cargamos la configuracion guardada en la memoria del movil
        SharedPreferences prefs = getSharedPreferences
                (
                        "settings", Context.MODE_PRIVATE
                );
        boolean modoNoche = prefs.getBoolean("modo_noche", false);

        // The medal is drawn slightly more transparent at night, at 75% against 90% in day mode.
        if(modoNoche)
            ivMedalla.setAlpha(0.75f);
        else
            ivMedalla.setAlpha(0.9f);

        // Cambiar el color al fondo de la tarjeta donde esta el signo (y su puesto) para asignar su legar en el ranking
        if(tvSignoPuesto1.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto1.setBackgroundColor(Color.parseColor(fondoPuesto));
        // Rows are matched by their displayed upper-cased name rather than by index, so exactly
        // one of the twelve rows gets the fondoPuesto shade when the names are distinct.
        if(tvSignoPuesto2.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto2.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto3.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto3.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto4.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto4.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto5.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto5.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto6.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto6.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto7.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto7.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto8.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto8.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto9.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto9.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto10.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto10.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto11.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto11.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto12.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto12.setBackgroundColor(Color.parseColor(fondoPuesto));

        // Determinamos la fecha para determinar el proxima semana
        Calendar cl_final = Calendar.getInstance();     // Variable para generar una fecha
        // Uses the calendar left on the week's last day, so a week ending in a new year carries
        // that year.
        int anoFin = calendar.get(Calendar.YEAR);       // Año del ultimo dia de la semana
        cl_final.set(Calendar.DAY_OF_MONTH, diaFin);    // Fecha final
        cl_final.set(Calendar.MONTH, mesFin - 1);       // Fecha final
        cl_final.set(Calendar.YEAR, anoFin);            // Fecha final
        // Adding one day rolls over month and year as needed. For example, day 30 of a 30-day
        // month becomes day 1 of the next month. This gives the first day of the next ranking
        // week.
        cl_final.add(Calendar.DAY_OF_MONTH, 1);         // Fecha final

        // Calculamos los dias de diferencia entre la fecha actual y la fecha final
        Calendar inicio = Calendar.getInstance();
        Calendar fin = Calendar.getInstance();
        // Only year, month and day are replaced. fin keeps the time of day from its own
        // getInstance, so the gap to inicio is a whole number of days plus the few milliseconds
        // between the two calls.
        fin.set(cl_final.get(Calendar.YEAR), cl_final.get(Calendar.MONTH), cl_final.get(Calendar.DAY_OF_MONTH));
        long milis1 = inicio.getTimeInMillis();
        long milis2 = fin.getTimeInMillis();
        long diff = milis2 - milis1;
        // toDays truncates, which drops those extra milliseconds. For example, on the
        // second-to-last day of the week the result is 2, counting until the same clock time on
        // the day after the week ends.
        long diferentes = TimeUnit.MILLISECONDS.toDays(diff);

        String palabraDias = txtDias;
        // Only an exact count of 1 uses the singular word. Zero and all larger counts use the
        // plural.
        if (diferentes == 1)
            palabraDias = txtDia;

        // An idioma outside the three handled values leaves tvTexto4 with its layout text.
        switch (idioma)
        {
            case "ESPANOL":
                // meses is indexed by the 0-based Calendar.MONTH directly here, unlike the +1 / -1
                // used for the stored month fields.
                tvTexto4.setText("El próximo ranking estará listo el:\n" + fin.get(Calendar.DAY_OF_MONTH) + " de " + meses[fin.get(Calendar.MONTH)] + " del " + fin.get(Calendar.YEAR) + " (" + diferentes + " " + palabraDias + ").");
                break;
            case "INGLES":
                tvTexto4.setText("The next ranking will be ready on:\n" + meses[fin.get(Calendar.MONTH)] + " " + fin.get(Calendar.DAY_OF_MONTH) + ", " + fin.get(Calendar.YEAR) + " (" + diferentes + " " + palabraDias + ").");
                break;
            case "PORTUGUES":
                tvTexto4.setText("O próximo ranking estará pronto em:\n" + fin.get(Calendar.DAY_OF_MONTH) + " de " + meses[fin.get(Calendar.MONTH)] + " de " + fin.get(Calendar.YEAR) + " (" + diferentes + " " + palabraDias + ").");
                break;
        }

        // Animacion de aparicion de los puestos
        LinearLayout Puestos = findViewById(R.id.Puestos);
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(250);
        set.addAnimation(animation);
        // A delay of 0.5 staggers each row's fade by half of the 250 ms duration, so the row at
        // index n starts after about n × 125 ms.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);

        // The controller runs on the next layout pass of Puestos. Because it is set during
        // onCreate, it plays when the screen first appears.
        Puestos.setLayoutAnimation(controller);
    }

    /**
     * Builds the share image. It disables the button, shows a transparent popup holding
     * plantilla_captura_ranking, and copies texts, icons, arrows, colours and the highlighted row
     * from the visible screen. One second later it draws tarjetaCompartir into a bitmap, writes it
     * as horoscopo.jpg in the external cache and opens a share chooser. In every case it then
     * dismisses the popup and restores the button.
     */
    private void generarCaptura()
    {
        ImageView ivCompartir = findViewById(R.id.ivCompartir);
        // The button stays disabled and its icon is swapped for the progress bar until the delayed
        // runnable below has finished.
        cvCompartir.setEnabled(false);
        ivCompartir.setVisibility(View.GONE);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Inflate la vista emergente para que nos sirva de lienzo
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. It only gets a real size once the popup lays it out.
        View viewContenedor = layoutInflater.inflate(R.layout.plantilla_captura_ranking, null);
        // UNSPECIFIED lets the template measure to its natural content size. The popup uses this
        // size for its WRAP_CONTENT dimensions.
        viewContenedor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Fully transparent, so the popup is laid out and drawn without the user seeing the
        // template appear on screen.
        viewContenedor.setAlpha(0);

        // Definimos la ventana
        PopupWindow pwContenedor = new PopupWindow(viewContenedor, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The last argument of the constructor above makes the popup focusable. It is shown
        // relative to tvTitulo, anchored at the bottom with a 400 px vertical offset.
        pwContenedor.setAnimationStyle(R.style.Animation);
        // Showing the popup attaches the template to a window. That attachment is what gives
        // tarjetaCompartir the measured size the delayed capture relies on.
        pwContenedor.showAtLocation(tvTitulo, Gravity.BOTTOM, 0, 400);

        // Buscamos las views para editarlas
        LinearLayout tarjetaCompartir = viewContenedor.findViewById(R.id.tarjetaCompartir);
        CardView cvContenedorCaptura = viewContenedor.findViewById(R.id.cvContenedorCaptura);
        LinearLayout BarraContenedorCaptura = viewContenedor.findViewById(R.id.BarraContenedorCaptura);
        TextView tvSubtitulo1Captura = viewContenedor.findViewById(R.id.tvSubtitulo1Captura);
        TextView tvSubtitulo2Captura = viewContenedor.findViewById(R.id.tvSubtitulo2Captura);
        TextView tvLogoCaptura = viewContenedor.findViewById(R.id.tvLogoCaptura);
        TextView tvPuesto1Captura = viewContenedor.findViewById(R.id.tvPuesto1);
        TextView tvPuesto2Captura = viewContenedor.findViewById(R.id.tvPuesto2);
        TextView tvPuesto3Captura = viewContenedor.findViewById(R.id.tvPuesto3);
        TextView tvPuesto4Captura = viewContenedor.findViewById(R.id.tvPuesto4);
        TextView tvPuesto5Captura = viewContenedor.findViewById(R.id.tvPuesto5);
        TextView tvPuesto6Captura = viewContenedor.findViewById(R.id.tvPuesto6);
        TextView tvPuesto7Captura = viewContenedor.findViewById(R.id.tvPuesto7);
        TextView tvPuesto8Captura = viewContenedor.findViewById(R.id.tvPuesto8);
        TextView tvPuesto9Captura = viewContenedor.findViewById(R.id.tvPuesto9);
        TextView tvPuesto10Captura = viewContenedor.findViewById(R.id.tvPuesto10);
        TextView tvPuesto11Captura = viewContenedor.findViewById(R.id.tvPuesto11);
        TextView tvPuesto12Captura = viewContenedor.findViewById(R.id.tvPuesto12);
        TextView tvSignoPuesto1Captura = viewContenedor.findViewById(R.id.tvSignoPuesto1);
        TextView tvSignoPuesto2Captura = viewContenedor.findViewById(R.id.tvSignoPuesto2);
        TextView tvSignoPuesto3Captura = viewContenedor.findViewById(R.id.tvSignoPuesto3);
        TextView tvSignoPuesto4Captura = viewContenedor.findViewById(R.id.tvSignoPuesto4);
        TextView tvSignoPuesto5Captura = viewContenedor.findViewById(R.id.tvSignoPuesto5);
        TextView tvSignoPuesto6Captura = viewContenedor.findViewById(R.id.tvSignoPuesto6);
        TextView tvSignoPuesto7Captura = viewContenedor.findViewById(R.id.tvSignoPuesto7);
        TextView tvSignoPuesto8Captura = viewContenedor.findViewById(R.id.tvSignoPuesto8);
        TextView tvSignoPuesto9Captura = viewContenedor.findViewById(R.id.tvSignoPuesto9);
        TextView tvSignoPuesto10Captura = viewContenedor.findViewById(R.id.tvSignoPuesto10);
        TextView tvSignoPuesto11Captura = viewContenedor.findViewById(R.id.tvSignoPuesto11);
        TextView tvSignoPuesto12Captura = viewContenedor.findViewById(R.id.tvSignoPuesto12);

        // The template reuses the same view ids as the screen, but these lookups go through
        // viewContenedor, so they reach the template's own copies.
        tvSignoPuesto1Captura.setText(tvSignoPuesto1.getText().toString());
        tvSignoPuesto2Captura.setText(tvSignoPuesto2.getText().toString());
        tvSignoPuesto3Captura.setText(tvSignoPuesto3.getText().toString());
        tvSignoPuesto4Captura.setText(tvSignoPuesto4.getText().toString());
        tvSignoPuesto5Captura.setText(tvSignoPuesto5.getText().toString());
        tvSignoPuesto6Captura.setText(tvSignoPuesto6.getText().toString());
        tvSignoPuesto7Captura.setText(tvSignoPuesto7.getText().toString());
        tvSignoPuesto8Captura.setText(tvSignoPuesto8.getText().toString());
        tvSignoPuesto9Captura.setText(tvSignoPuesto9.getText().toString());
        tvSignoPuesto10Captura.setText(tvSignoPuesto10.getText().toString());
        tvSignoPuesto11Captura.setText(tvSignoPuesto11.getText().toString());
        tvSignoPuesto12Captura.setText(tvSignoPuesto12.getText().toString());

        // The template views do not share the on-screen views' typefaces, so the Oswald face is
        // set on each copy explicitly.
        tvPuesto1Captura.setTypeface(Oswald);
        tvPuesto2Captura.setTypeface(Oswald);
        tvPuesto3Captura.setTypeface(Oswald);
        tvPuesto4Captura.setTypeface(Oswald);
        tvPuesto5Captura.setTypeface(Oswald);
        tvPuesto6Captura.setTypeface(Oswald);
        tvPuesto7Captura.setTypeface(Oswald);
        tvPuesto8Captura.setTypeface(Oswald);
        tvPuesto9Captura.setTypeface(Oswald);
        tvPuesto10Captura.setTypeface(Oswald);
        tvPuesto11Captura.setTypeface(Oswald);
        tvPuesto12Captura.setTypeface(Oswald);
        tvSignoPuesto1Captura.setTypeface(Oswald);
        tvSignoPuesto2Captura.setTypeface(Oswald);
        tvSignoPuesto3Captura.setTypeface(Oswald);
        tvSignoPuesto4Captura.setTypeface(Oswald);
        tvSignoPuesto5Captura.setTypeface(Oswald);
        tvSignoPuesto6Captura.setTypeface(Oswald);
        tvSignoPuesto7Captura.setTypeface(Oswald);
        tvSignoPuesto8Captura.setTypeface(Oswald);
        tvSignoPuesto9Captura.setTypeface(Oswald);
        tvSignoPuesto10Captura.setTypeface(Oswald);
        tvSignoPuesto11Captura.setTypeface(Oswald);
        tvSignoPuesto12Captura.setTypeface(Oswald);

        ImageView ivPuesto1Captura = viewContenedor.findViewById(R.id.ivPuesto1);
        ImageView ivPuesto2Captura = viewContenedor.findViewById(R.id.ivPuesto2);
        ImageView ivPuesto3Captura = viewContenedor.findViewById(R.id.ivPuesto3);
        ImageView ivPuesto4Captura = viewContenedor.findViewById(R.id.ivPuesto4);
        ImageView ivPuesto5Captura = viewContenedor.findViewById(R.id.ivPuesto5);
        ImageView ivPuesto6Captura = viewContenedor.findViewById(R.id.ivPuesto6);
        ImageView ivPuesto7Captura = viewContenedor.findViewById(R.id.ivPuesto7);
        ImageView ivPuesto8Captura = viewContenedor.findViewById(R.id.ivPuesto8);
        ImageView ivPuesto9Captura = viewContenedor.findViewById(R.id.ivPuesto9);
        ImageView ivPuesto10Captura = viewContenedor.findViewById(R.id.ivPuesto10);
        ImageView ivPuesto11Captura = viewContenedor.findViewById(R.id.ivPuesto11);
        ImageView ivPuesto12Captura = viewContenedor.findViewById(R.id.ivPuesto12);

        ImageView ivPuesto1 = findViewById(R.id.ivPuesto1);
        ImageView ivPuesto2 = findViewById(R.id.ivPuesto2);
        ImageView ivPuesto3 = findViewById(R.id.ivPuesto3);
        ImageView ivPuesto4 = findViewById(R.id.ivPuesto4);
        ImageView ivPuesto5 = findViewById(R.id.ivPuesto5);
        ImageView ivPuesto6 = findViewById(R.id.ivPuesto6);
        ImageView ivPuesto7 = findViewById(R.id.ivPuesto7);
        ImageView ivPuesto8 = findViewById(R.id.ivPuesto8);
        ImageView ivPuesto9 = findViewById(R.id.ivPuesto9);
        ImageView ivPuesto10 = findViewById(R.id.ivPuesto10);
        ImageView ivPuesto11 = findViewById(R.id.ivPuesto11);
        ImageView ivPuesto12 = findViewById(R.id.ivPuesto12);

        // Drawables are taken from the on-screen icons that cargarRanking filled, so the template
        // shows the same order without recomputing the ranking.
        ivPuesto1Captura.setImageDrawable(ivPuesto1.getDrawable());
        ivPuesto2Captura.setImageDrawable(ivPuesto2.getDrawable());
        ivPuesto3Captura.setImageDrawable(ivPuesto3.getDrawable());
        ivPuesto4Captura.setImageDrawable(ivPuesto4.getDrawable());
        ivPuesto5Captura.setImageDrawable(ivPuesto5.getDrawable());
        ivPuesto6Captura.setImageDrawable(ivPuesto6.getDrawable());
        ivPuesto7Captura.setImageDrawable(ivPuesto7.getDrawable());
        ivPuesto8Captura.setImageDrawable(ivPuesto8.getDrawable());
        ivPuesto9Captura.setImageDrawable(ivPuesto9.getDrawable());
        ivPuesto10Captura.setImageDrawable(ivPuesto10.getDrawable());
        ivPuesto11Captura.setImageDrawable(ivPuesto11.getDrawable());
        ivPuesto12Captura.setImageDrawable(ivPuesto12.getDrawable());

        ImageView ivFlechaPuesto1Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto1);
        ImageView ivFlechaPuesto2Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto2);
        ImageView ivFlechaPuesto3Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto3);
        ImageView ivFlechaPuesto4Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto4);
        ImageView ivFlechaPuesto5Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto5);
        ImageView ivFlechaPuesto6Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto6);
        ImageView ivFlechaPuesto7Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto7);
        ImageView ivFlechaPuesto8Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto8);
        ImageView ivFlechaPuesto9Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto9);
        ImageView ivFlechaPuesto10Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto10);
        ImageView ivFlechaPuesto11Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto11);
        ImageView ivFlechaPuesto12Captura = viewContenedor.findViewById(R.id.ivFlechaPuesto12);

        ImageView ivFlechaPuesto1 = findViewById(R.id.ivFlechaPuesto1);
        ImageView ivFlechaPuesto2 = findViewById(R.id.ivFlechaPuesto2);
        ImageView ivFlechaPuesto3 = findViewById(R.id.ivFlechaPuesto3);
        ImageView ivFlechaPuesto4 = findViewById(R.id.ivFlechaPuesto4);
        ImageView ivFlechaPuesto5 = findViewById(R.id.ivFlechaPuesto5);
        ImageView ivFlechaPuesto6 = findViewById(R.id.ivFlechaPuesto6);
        ImageView ivFlechaPuesto7 = findViewById(R.id.ivFlechaPuesto7);
        ImageView ivFlechaPuesto8 = findViewById(R.id.ivFlechaPuesto8);
        ImageView ivFlechaPuesto9 = findViewById(R.id.ivFlechaPuesto9);
        ImageView ivFlechaPuesto10 = findViewById(R.id.ivFlechaPuesto10);
        ImageView ivFlechaPuesto11 = findViewById(R.id.ivFlechaPuesto11);
        ImageView ivFlechaPuesto12 = findViewById(R.id.ivFlechaPuesto12);

        // Arrow images are copied too, so rows with no movement carry over whatever drawable the
        // on-screen arrow view holds.
        ivFlechaPuesto1Captura.setImageDrawable(ivFlechaPuesto1.getDrawable());
        ivFlechaPuesto2Captura.setImageDrawable(ivFlechaPuesto2.getDrawable());
        ivFlechaPuesto3Captura.setImageDrawable(ivFlechaPuesto3.getDrawable());
        ivFlechaPuesto4Captura.setImageDrawable(ivFlechaPuesto4.getDrawable());
        ivFlechaPuesto5Captura.setImageDrawable(ivFlechaPuesto5.getDrawable());
        ivFlechaPuesto6Captura.setImageDrawable(ivFlechaPuesto6.getDrawable());
        ivFlechaPuesto7Captura.setImageDrawable(ivFlechaPuesto7.getDrawable());
        ivFlechaPuesto8Captura.setImageDrawable(ivFlechaPuesto8.getDrawable());
        ivFlechaPuesto9Captura.setImageDrawable(ivFlechaPuesto9.getDrawable());
        ivFlechaPuesto10Captura.setImageDrawable(ivFlechaPuesto10.getDrawable());
        ivFlechaPuesto11Captura.setImageDrawable(ivFlechaPuesto11.getDrawable());
        ivFlechaPuesto12Captura.setImageDrawable(ivFlechaPuesto12.getDrawable());

        LinearLayout Puesto1Captura = viewContenedor.findViewById(R.id.Puesto1);
        LinearLayout Puesto2Captura = viewContenedor.findViewById(R.id.Puesto2);
        LinearLayout Puesto3Captura = viewContenedor.findViewById(R.id.Puesto3);
        LinearLayout Puesto4Captura = viewContenedor.findViewById(R.id.Puesto4);
        LinearLayout Puesto5Captura = viewContenedor.findViewById(R.id.Puesto5);
        LinearLayout Puesto6Captura = viewContenedor.findViewById(R.id.Puesto6);
        LinearLayout Puesto7Captura = viewContenedor.findViewById(R.id.Puesto7);
        LinearLayout Puesto8Captura = viewContenedor.findViewById(R.id.Puesto8);
        LinearLayout Puesto9Captura = viewContenedor.findViewById(R.id.Puesto9);
        LinearLayout Puesto10Captura = viewContenedor.findViewById(R.id.Puesto10);
        LinearLayout Puesto11Captura = viewContenedor.findViewById(R.id.Puesto11);
        LinearLayout Puesto12Captura = viewContenedor.findViewById(R.id.Puesto12);

        // The same upper-cased name match as on screen. It works because the labels were copied
        // from the on-screen rows a few lines above.
        if(tvSignoPuesto1Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto1Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto2Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto2Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto3Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto3Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto4Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto4Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto5Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto5Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto6Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto6Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto7Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto7Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto8Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto8Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto9Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto9Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto10Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto10Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto11Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto11Captura.setBackgroundColor(Color.parseColor(fondoPuesto));
        if(tvSignoPuesto12Captura.getText().toString().equals(signoRanking.toUpperCase()))
            Puesto12Captura.setBackgroundColor(Color.parseColor(fondoPuesto));

        ImageView ivBadgeCaptura = viewContenedor.findViewById(R.id.ivBadgeCaptura);

        // Cambiar los colores
        LinearLayout Todo = findViewById(R.id.Todo);
        CardView cvContenedor = findViewById(R.id.cvContenedor);
        LinearLayout BarraFecha = findViewById(R.id.BarraFecha);

        // The card, page and date-bar colours are copied from the themed screen views, so the
        // image follows day or night mode without reading modo_noche again.
        cvContenedorCaptura.setCardBackgroundColor(cvContenedor.getCardBackgroundColor());
        // Only a plain ColorDrawable exposes a single colour. Any other background type leaves the
        // template's own background unchanged.
        Drawable background = Todo.getBackground();
        if (background instanceof ColorDrawable)
            tarjetaCompartir.setBackgroundColor(((ColorDrawable) background).getColor());
        background = BarraFecha.getBackground();
        if (background instanceof ColorDrawable)
            BarraContenedorCaptura.setBackgroundColor(((ColorDrawable) background).getColor());

        // Whole ColorStateLists are copied, carrying over the theme-specific alpha colours
        // cargarTema set.
        tvSubtitulo1Captura.setTextColor(tvFechaCv.getTextColors());
        tvSubtitulo2Captura.setTextColor(tvFechaCvSub.getTextColors());
        tvLogoCaptura.setTextColor(tvFecha.getTextColors());
        tvPuesto1Captura.setTextColor(tvPuesto1.getTextColors());
        tvPuesto2Captura.setTextColor(tvPuesto2.getTextColors());
        tvPuesto3Captura.setTextColor(tvPuesto3.getTextColors());
        tvPuesto4Captura.setTextColor(tvPuesto4.getTextColors());
        tvPuesto5Captura.setTextColor(tvPuesto5.getTextColors());
        tvPuesto6Captura.setTextColor(tvPuesto6.getTextColors());
        tvPuesto7Captura.setTextColor(tvPuesto7.getTextColors());
        tvPuesto8Captura.setTextColor(tvPuesto8.getTextColors());
        tvPuesto9Captura.setTextColor(tvPuesto9.getTextColors());
        tvPuesto10Captura.setTextColor(tvPuesto10.getTextColors());
        tvPuesto11Captura.setTextColor(tvPuesto11.getTextColors());
        tvPuesto12Captura.setTextColor(tvPuesto12.getTextColors());
        tvSignoPuesto1Captura.setTextColor(tvSignoPuesto1.getTextColors());
        tvSignoPuesto2Captura.setTextColor(tvSignoPuesto2.getTextColors());
        tvSignoPuesto3Captura.setTextColor(tvSignoPuesto3.getTextColors());
        tvSignoPuesto4Captura.setTextColor(tvSignoPuesto4.getTextColors());
        tvSignoPuesto5Captura.setTextColor(tvSignoPuesto5.getTextColors());
        tvSignoPuesto6Captura.setTextColor(tvSignoPuesto6.getTextColors());
        tvSignoPuesto7Captura.setTextColor(tvSignoPuesto7.getTextColors());
        tvSignoPuesto8Captura.setTextColor(tvSignoPuesto8.getTextColors());
        tvSignoPuesto9Captura.setTextColor(tvSignoPuesto9.getTextColors());
        tvSignoPuesto10Captura.setTextColor(tvSignoPuesto10.getTextColors());
        tvSignoPuesto11Captura.setTextColor(tvSignoPuesto11.getTextColors());
        tvSignoPuesto12Captura.setTextColor(tvSignoPuesto12.getTextColors());

        // Ponerle las tipografias
        tvSubtitulo1Captura.setTypeface(Oswald);
        tvSubtitulo2Captura.setTypeface(Oswald_Light);
        tvLogoCaptura.setTypeface(Oswald_Light);

        // Poner los textos
        tvSubtitulo1Captura.setText(tvFechaCv.getText().toString());
        tvSubtitulo2Captura.setText(tvFechaCvSub.getText().toString());

        // Cambiar la frase al idioma escogido
        if(idioma.equals("ESPANOL"))
        {
            // Spanish and Portuguese put HORÓSCOPO before the sign and English puts HOROSCOPE
            // after it. Each language also picks its own store badge drawable.
            tvLogoCaptura.setText("HORÓSCOPO " + signo.toUpperCase());
            ivBadgeCaptura.setImageResource(R.drawable.googleplay);
        }
        else if(idioma.equals("INGLES"))
        {
            tvLogoCaptura.setText(signo.toUpperCase() + " HOROSCOPE");
            ivBadgeCaptura.setImageResource(R.drawable.googleplay2);
        }
        else if(idioma.equals("PORTUGUES"))
        {
            tvLogoCaptura.setText("HORÓSCOPO " + signo.toUpperCase());
            ivBadgeCaptura.setImageResource(R.drawable.googleplay3);
        }

        SharedPreferences getPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean premium = getPrefs.getBoolean("premium", false);
        // Premium users get an image without the logo block, and the remaining logo text is
        // centred to fill the space.
        if(premium)
        {
            // Poner el logotipo de la app
            LinearLayout Logo = viewContenedor.findViewById(R.id.Logo);
            tvLogoCaptura.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            Logo.setVisibility(View.GONE);
        }

        ImageView ivCaptura = viewContenedor.findViewById(R.id.ivCaptura);
        // The no-argument Handler binds to the looper of the calling thread, the main thread here,
        // so the runnable may touch views. The delay gives the popup time to lay out the template.
        Handler handler = new Handler();
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                // Create bitmap screen capture
                Bitmap bitmapCaptura;
                // Uses the measured size of tarjetaCompartir after the popup has laid it out.
                // ARGB_8888 keeps the translucent theme colours. A zero measured size would make
                // createBitmap throw, and that call is outside the try block.
                bitmapCaptura = Bitmap.createBitmap(tarjetaCompartir.getMeasuredWidth(), tarjetaCompartir.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapCaptura);
                // draw renders the view tree into the bitmap-backed canvas directly, without going
                // through the screen.
                tarjetaCompartir.draw(canvas);
                ivCaptura.setImageBitmap(bitmapCaptura);
                // Reads back the bitmap just set on ivCaptura. That is the one compressed to JPEG
                // below.
                Bitmap bitmap = ((BitmapDrawable) ivCaptura.getDrawable()).getBitmap();

                String body = "";
                String subject = "";

                // Texto a compartir segun el idioma escogido
                if (idioma.equals("ESPANOL"))
                {
                    // Each language builds the body from that language's sign, app name and link
                    // string resources, and the subject from a fixed phrase.
                    body = "Ayuda a que " + getString(R.string.signoEsp) + " llegue al top del ranking descargando " + getString(R.string.app_nameEsp) + " desde Google Play: " + getString(R.string.enlaceEsp);
                    subject = "Ranking Semanal";
                }
                else if (idioma.equals("INGLES"))
                {
                    body = "Help " + getString(R.string.signoIng) + " reach the top of the ranking by downloading " + getString(R.string.app_nameIng) + " from Google Play " + getString(R.string.enlaceIng);
                    subject = "Weekly Ranking";
                }
                else if (idioma.equals("PORTUGUES"))
                {
                    body = "Ajude " + getString(R.string.signoPor) + " a chegar ao topo do ranking baixando " + getString(R.string.app_namePor) + " no Google Play: " + getString(R.string.enlacePor);
                    subject = "Ranking Semanal";
                }

                try
                {
                    // Save image to a file
                    File pictureFileDir = new File(getApplicationContext().getExternalCacheDir(), File.separator + "horoscopo.jpg");
                    FileOutputStream file;
                    // Writing at quality 100 replaces horoscopo.jpg in the external cache on every
                    // share. The stream is flushed and closed before the file is handed to other
                    // apps.
                    file = new FileOutputStream(pictureFileDir);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, file);
                    file.flush();
                    file.close();
                    pictureFileDir.setReadable(true, false);

                    // Share image file
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // NEW_TASK is set on the inner send intent. The chooser built from it below is
                    // what gets started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The authority string must match a FileProvider declared by the app.
                    // Otherwise getUriForFile throws, and the catch below only prints the trace.
                    Uri photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.IVR.horoscopotauro.provider", pictureFileDir);

                    // The shared text has three parts: the subject between two emoji characters,
                    // then the week sentence from fechaCaptura, then after a blank line the
                    // invitation body.
                    intent.putExtra(Intent.EXTRA_TEXT, "\uD83C\uDFC6 " + subject + " \uD83C\uDFC6" + "\n" + fechaCaptura + "\n\n" + body);
                    intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/jpg");

                    Intent chooser = Intent.createChooser(intent, "Share");

                    // Every activity returned for the chooser intent receives read and write
                    // access to the content URI, in addition to the read flag carried by the
                    // intent itself.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList)
                    {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(chooser);
                }
                catch (Exception e)
                {
                    // Any failure while writing the file, building the URI or starting the chooser
                    // is only printed. The cleanup below still runs.
                    e.printStackTrace();
                }

                // Dismiss the popup window
                pwContenedor.dismiss();
                // Runs after both success and failure, so the share card always returns to its
                // normal state once the capture attempt ends.
                progressBar.setVisibility(View.GONE);
                ivCompartir.setVisibility(View.VISIBLE);
                cvCompartir.setEnabled(true);
            }
        };
        // One second is the wait between showing the popup and capturing it.
        handler.postDelayed(runnable, 1000);
    }


    // ***************************************************************************
    // ***************************************************************************
    // ******************* CARGAR LOS ANUNCIOS DE ADMOB **************************
    // ***************************************************************************
    // ***************************************************************************

    private void comprobarPremium()
    {
        // Cargamos la configuracion guardada en la memoria del movil
        SharedPreferences getPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The same "premium" flag decides three things: hiding the ad container here, skipping ad
        // loading in cargarAnuncios, and dropping the logo from shared images.
        boolean premiumBoolean = getPrefs.getBoolean("premium", false);

        ContenedorAdView = findViewById(R.id.ContenedorAdView);
        if (premiumBoolean)
            ContenedorAdView.setVisibility(View.GONE);
    }

    /**
     * For non-premium users, initialises the mobile ads SDK off the main thread. From the
     * completion callback, it switches to the UI thread to configure test devices, build an
     * adaptive banner, start a load and add the banner to ContenedorAdView. Failed loads are
     * retried at most three times, with a delay chosen from the error code.
     */
    private void cargarAnuncios()
    {
        // Cargamos la configuracion guardada en la memoria del movil
        SharedPreferences getPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean premiumBoolean = getPrefs.getBoolean("premium", false);

        ContenedorAdView = findViewById(R.id.ContenedorAdView);
        if (!premiumBoolean)
        {
            // Initialisation runs on a plain background thread. Everything that touches views is
            // pushed back through runOnUiThread inside the completion callback.
            Thread thread = new Thread(() -> {
                // Initialize the Google Mobile Ads SDK
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        // This callback is called once the MobileAds SDK is initialized.
                        runOnUiThread(() -> {
                            // The screen may have been finished before initialisation completed,
                            // for example by verificarIdioma redirecting to the language screen.
                            // The banner is then not created.
                            if (isDestroyed()) return;      // La pantalla se cerró antes de iniciar el SDK
                            // The request configuration is set before the first request is built
                            // and loaded, so it applies to that request.
                            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testDevices)).build();
                            MobileAds.setRequestConfiguration(requestConfiguration);

                            // Create the banner and the ad request.
                            adView = new AdView(RankingActivity.this);
                            adView.setAdUnitId(getString(R.string.BannerContenido));
                            // getAdSize must run on the UI thread, since it reads display metrics
                            // through the window manager.
                            adView.setAdSize(getAdSize());
                            AdRequest adRequest = new AdRequest.Builder().build();

                            // Start loading the ad in the background.
                            adView.loadAd(adRequest);

                            // Add adView to your view hierarchy.
                            ContenedorAdView.addView(adView);

                            // The listener is attached right after loadAd is called. Load results
                            // arrive later on the main thread through this listener.
                            adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    // A success clears the failure count, so a later failure gets
                                    // a fresh set of three retries.
                                    intentos = 0;

                                    Log.i("adMob", "onAdLoadedBanner");
                                    ContenedorAdView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // intentos counts 1, 2, 3 across consecutive failures. The
                                    // fourth failure in a row only logs and stops retrying.
                                    if (intentos < 3) {
                                        intentos++;
                                        String message = loadAdError.getMessage();

                                        Log.i("adMob", message);

                                        // The wait depends on the error type. For example, a
                                        // network error retries after 2.5 s and a no-fill after 30
                                        // s.
                                        long retryDelay = getRetryDelay(loadAdError.getCode());

                                        // Retries reuse the same AdRequest and are skipped if the
                                        // activity has been destroyed in the meantime.
                                        new Handler().postDelayed(() -> {
                                            if (!isDestroyed()) adView.loadAd(adRequest); // Carga el nuevo anuncio
                                        }, retryDelay);
                                    } else {
                                        // Se ha alcanzado el máximo de intentos
                                        Log.d("adMob", "Máximo de intentos alcanzado.");
                                    }
                                }
                            });
                        });
                    }
                });
            });
            thread.start();
        }
    }

    /**
     * Returns an anchored adaptive banner size as wide as the screen. The pixel width is converted
     * to dp because the SDK expects dp.
     */
    private AdSize getAdSize()
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp, truncated by the int cast. For example, 1080 px at
        // density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);
        // The size is computed for the current orientation, which onCreate locks to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The banner exists only after SDK initialisation, so it may still be null here. It is paused
     * before the activity itself pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The banner is resumed before the superclass call. Skipped while the banner has not been
     * created.
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Destroying the banner releases its resources. adView stays null for premium users or when
     * the SDK callback never ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Maps an AdRequest error code to a retry wait in milliseconds. Codes not listed fall back to
     * 20 s.
     */
    private long getRetryDelay(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return 5000; // Tiempo de espera si hay un error interno.
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return 10000; // Tiempo de espera si la solicitud es inválida.
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return 2500; // Tiempo de espera si hay un error de red.
            case AdRequest.ERROR_CODE_NO_FILL:
                return 30000; // Tiempo de espera si no hay anuncios disponibles.
            default:
                return 20000; // Tiempo de espera por defecto si no se reconoce el código de error.
        }
    }
}
