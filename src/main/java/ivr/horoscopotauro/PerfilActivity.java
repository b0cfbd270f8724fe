/*
 * Shows a zodiac sign's profile screen, with texts in the language saved in the "settings"
 * preferences, a light or dark palette chosen from the same preferences, and an adaptive banner ad
 * for users not flagged as premium. onCreate binds the views and fonts into fields, then calls
 * cargarTema, verificarIdioma, comprobarPremium and cargarAnuncios in that order, and each of
 * these reads the fields bound before it. The ad path starts the Mobile Ads SDK on a background
 * thread and switches to the UI thread to build the banner. It then retries failed loads with a
 * delay that depends on the error code. The adView and intentos fields are shared between that ad
 * callback chain and the lifecycle overrides.
 */
package ivr.horoscopotauro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

import java.util.Arrays;
import java.util.List;

/**
 * Single screen for the sign profile; it has no state beyond its fields and ends either through
 * the back card or when no language has been chosen yet.
 */
public class PerfilActivity extends AppCompatActivity {

    private View contentView;

    /**
     * The three typefaces are loaded once in onCreate and shared by every TextView. Oswald is used
     * for headings, Oswald_Light for the title, date and subtitle, and Beiruti for body text.
     */
    private Typeface Oswald;
    private Typeface Oswald_Light;
    private Typeface Beiruti;
    /**
     * Number of consecutive banner load failures since the last success. onAdFailedToLoad raises
     * it up to 3 and onAdLoaded sets it back to 0.
     */
    private int intentos = 0;

    /**
     * Views without the Txt suffix are section headings that get literal strings in
     * verificarIdioma; the matching Txt views get the body text from string resources.
     */
    private TextView tvTitulo;
    private TextView tvSigno;
    private TextView tvFecha;
    private TextView tvApodo;
    private TextView tvApodoSub;
    private TextView tvCaracteristicas;
    private TextView tvPlaneta;
    private TextView tvPlanetaTxt;
    private TextView tvColor;
    private TextView tvColorTxt;
    private TextView tvVirtudes;
    private TextView tvVirtudesTxt;
    private TextView tvElemento;
    private TextView tvElementoTxt;
    private TextView tvSignoOpuesto;
    private TextView tvSignoOpuestoTxt;
    private TextView tvDebilidades;
    private TextView tvDebilidadesTxt;
    private TextView tvCualidades;
    private TextView tvCualidadesTxt;
    private TextView tvFamosos;
    private TextView tvSignoFamoso1;
    private TextView tvSignoFamoso2;
    private TextView tvSignoFamoso3;

    /**
     * Card that acts as the back button; tapping it finishes this activity.
     */
    private CardView Volver;

    /**
     * Upper-cased sign name in the chosen language. It is set only in one of the three language
     * cases, so for any other language value it stays null.
     */
    private String signo;
    /**
     * Language code read from preferences; an empty string means none has been chosen yet.
     */
    private String idioma;

    /**
     * Holds the banner. comprobarPremium hides it for premium users and onAdLoaded makes it
     * visible.
     */
    private FrameLayout ContenedorAdView;
    /**
     * Stays null until the SDK finishes initializing and the UI-thread callback builds the banner,
     * and it is never set for premium users, which is why every lifecycle override checks it for
     * null.
     */
    private AdView adView;
    /**
     * Device IDs passed to RequestConfiguration in cargarAnuncios so that ad requests from those
     * devices are served as test ads.
     */
    private final String[] testDevices = {
            "4083F0D65C4B34D6FDF8F2AF5B8B71A6",
            "1977C94E715CEE283731B90378E7618F",
            "F8128E4FAE0FD08B787F69A4A0CF183A",
            "09029E6FCE99953A037DD6D73FAE493B",
            "2D13BD89B68E47F65AEF040CF0F1B6A4"
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil);
        // Locks the screen to portrait, so getAdSize only ever sees the portrait width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Kept in a field so cargarTema can change the system UI flags. It points at this
        // activity's content view.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        // Font files are read from the fuentes folder under assets.
        Oswald = Typeface.createFromAsset(getAssets(), "fuentes/Oswald.otf");
        Oswald_Light = Typeface.createFromAsset(getAssets(), "fuentes/Oswald-Light.ttf");
        Beiruti = Typeface.createFromAsset(getAssets(), "fuentes/Beiruti-Light.ttf");
        tvTitulo = findViewById(R.id.tvTitulo);
        tvSigno = findViewById(R.id.tvSigno);
        tvFecha = findViewById(R.id.tvFecha);
        tvApodo = findViewById(R.id.tvApodo);
        tvApodoSub = findViewById(R.id.tvApodoSub);
        tvCaracteristicas = findViewById(R.id.tvCaracteristicas);
        tvPlaneta = findViewById(R.id.tvPlaneta);
        tvPlanetaTxt = findViewById(R.id.tvPlanetaTxt);
        tvElemento = findViewById(R.id.tvElemento);
        tvElementoTxt = findViewById(R.id.tvElementoTxt);
        tvColor = findViewById(R.id.tvColor);
        tvColorTxt = findViewById(R.id.tvColorTxt);
        tvSignoOpuesto = findViewById(R.id.tvSignoOpuesto);
        tvSignoOpuestoTxt = findViewById(R.id.tvSignoOpuestoTxt);
        tvVirtudes = findViewById(R.id.tvVirtudes);
        tvVirtudesTxt = findViewById(R.id.tvVirtudesTxt);
        tvDebilidades = findViewById(R.id.tvDebilidades);
        tvDebilidadesTxt = findViewById(R.id.tvDebilidadesTxt);
        tvCualidades = findViewById(R.id.tvCualidades);
        tvCualidadesTxt = findViewById(R.id.tvCualidadesTxt);
        tvFamosos = findViewById(R.id.tvFamosos);
        tvSignoFamoso1 = findViewById(R.id.tvSignoFamoso1);
        tvSignoFamoso2 = findViewById(R.id.tvSignoFamoso2);
        tvSignoFamoso3 = findViewById(R.id.tvSignoFamoso3);
        // Applies the shared typefaces here, so the theme and language methods only change colors
        // and text.
        tvTitulo.setTypeface(Oswald_Light);
        tvSigno.setTypeface(Oswald);
        tvFecha.setTypeface(Oswald_Light);
        tvApodo.setTypeface(Oswald);
        tvApodoSub.setTypeface(Oswald_Light);
        tvPlaneta.setTypeface(Oswald);
        tvElemento.setTypeface(Oswald);
        tvColor.setTypeface(Oswald);
        tvSignoOpuesto.setTypeface(Oswald);
        tvVirtudes.setTypeface(Oswald);
        tvDebilidades.setTypeface(Oswald);
        tvCualidades.setTypeface(Oswald);
        tvFamosos.setTypeface(Oswald);
        tvCaracteristicas.setTypeface(Beiruti);
        tvPlanetaTxt.setTypeface(Beiruti);
        tvElementoTxt.setTypeface(Beiruti);
        tvColorTxt.setTypeface(Beiruti);
        tvSignoOpuestoTxt.setTypeface(Beiruti);
        tvVirtudesTxt.setTypeface(Beiruti);
        tvDebilidadesTxt.setTypeface(Beiruti);
        tvCualidadesTxt.setTypeface(Beiruti);
        tvSignoFamoso1.setTypeface(Beiruti);
        tvSignoFamoso2.setTypeface(Beiruti);
        tvSignoFamoso3.setTypeface(Beiruti);

        // The theme is applied before any text is set; the two steps touch different properties of
        // the same views, so their order does not change the result.
        cargarTema();
        verificarIdioma();
        comprobarPremium();
        cargarAnuncios();
        // The back card is wired last, after the screen may already have been finished by
        // verificarIdioma.
        Volver = findViewById(R.id.Volver);
        Volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Closing the activity returns to whatever screen is below it in the task.
                finish();
            }
        });
    }

    /**
     * Reads modo_noche, which defaults to false (light theme), and recolors the status bar,
     * backgrounds and every TextView to match. It also loads the splash drawable into both the
     * background image and the sign image through Glide.
     */
    private void cargarTema() {
        final SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        final boolean modo_noche = preferences.getBoolean("modo_noche", false);

        final Window window = getWindow();
        // The window has to draw the system bar backgrounds itself for the setStatusBarColor calls
        // below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        final LinearLayout Todo = findViewById(R.id.Todo);
        final LinearLayout BannerPrincipal = findViewById(R.id.BannerPrincipal);
        final ImageView ivVolver = findViewById(R.id.ivVolver);
        final CardView cvContenedor = findViewById(R.id.cvContenedor);
        final LinearLayout barraContenedor = findViewById(R.id.BarraContenedor);
        final ImageView ivFondo = findViewById(R.id.ivFondo);
        // SIZE_ORIGINAL makes Glide decode the drawable at its full size instead of scaling it to
        // the ImageView's bounds.
        RequestOptions opcion = new RequestOptions().override(Target.SIZE_ORIGINAL);
        Glide.with(this).load(R.drawable._splash).apply(opcion).into(ivFondo);

        // The dark palette is white at varying ARGB alpha. For example, #b3FFFFFF has alpha 0xB3 =
        // 179 of 255 (about 70 %), #a6 is 166 (about 65 %), #80 is 128 (50 %) and #0D is 13 (about
        // 5 %). Headings use 70 %, body text 65 % and dates or subtitles 50 %.
        if (modo_noche) {
            int flags = contentView.getSystemUiVisibility();
            // Clears only the light-status-bar bit and keeps the other flags. With that bit off,
            // the status bar icons are drawn light on the dark #242527 bar.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            contentView.setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.parseColor("#242527"));

            Todo.setBackgroundColor(Color.parseColor("#242527"));
            BannerPrincipal.setBackgroundColor(Color.parseColor("#242527"));
            ivVolver.setColorFilter(Color.parseColor("#b3FFFFFF"), PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvSigno.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvFecha.setTextColor(Color.parseColor("#80FFFFFF"));
            cvContenedor.setCardBackgroundColor(Color.parseColor("#303030"));
            barraContenedor.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
            tvApodo.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvApodoSub.setTextColor(Color.parseColor("#80FFFFFF"));
            // The background image is fainter in dark mode (5 % opacity) than in light mode (10
            // %).
            ivFondo.setAlpha(0.05f);
            tvCaracteristicas.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvPlaneta.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvColor.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvVirtudes.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvElemento.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvSignoOpuesto.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvDebilidades.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvCualidades.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvPlanetaTxt.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvColorTxt.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvVirtudesTxt.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvElementoTxt.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvSignoOpuestoTxt.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvDebilidadesTxt.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvCualidadesTxt.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvFamosos.setTextColor(Color.parseColor("#b3FFFFFF"));
            tvSignoFamoso1.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvSignoFamoso2.setTextColor(Color.parseColor("#a6FFFFFF"));
            tvSignoFamoso3.setTextColor(Color.parseColor("#a6FFFFFF"));
        } else {
            // The light palette mirrors the dark one with black at the same alpha values, and sets
            // the light-status-bar bit so the icons are drawn dark on the #F1F1F1 bar.
            window.setStatusBarColor(Color.parseColor("#F1F1F1"));
            contentView.setSystemUiVisibility(contentView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#F1F1F1"));

            Todo.setBackgroundColor(Color.parseColor("#F1F1F1"));
            BannerPrincipal.setBackgroundColor(Color.parseColor("#F1F1F1"));
            ivVolver.setColorFilter(Color.parseColor("#b3000000"), PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#b3000000"));
            tvSigno.setTextColor(Color.parseColor("#b3000000"));
            tvFecha.setTextColor(Color.parseColor("#80000000"));
            cvContenedor.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
            barraContenedor.setBackgroundColor(Color.parseColor("#0D000000"));
            tvApodo.setTextColor(Color.parseColor("#b3000000"));
            tvApodoSub.setTextColor(Color.parseColor("#80000000"));
            ivFondo.setAlpha(0.1f);
            tvPlaneta.setTextColor(Color.parseColor("#b3000000"));
            tvColor.setTextColor(Color.parseColor("#b3000000"));
            tvVirtudes.setTextColor(Color.parseColor("#b3000000"));
            tvElemento.setTextColor(Color.parseColor("#b3000000"));
            tvSignoOpuesto.setTextColor(Color.parseColor("#b3000000"));
            tvDebilidades.setTextColor(Color.parseColor("#b3000000"));
            tvCualidades.setTextColor(Color.parseColor("#b3000000"));
            tvPlanetaTxt.setTextColor(Color.parseColor("#a6000000"));
            tvColorTxt.setTextColor(Color.parseColor("#a6000000"));
            tvVirtudesTxt.setTextColor(Color.parseColor("#a6000000"));
            tvElementoTxt.setTextColor(Color.parseColor("#a6000000"));
            tvSignoOpuestoTxt.setTextColor(Color.parseColor("#a6000000"));
            tvDebilidadesTxt.setTextColor(Color.parseColor("#a6000000"));
            tvCualidadesTxt.setTextColor(Color.parseColor("#a6000000"));
            tvFamosos.setTextColor(Color.parseColor("#b3000000"));
            tvSignoFamoso1.setTextColor(Color.parseColor("#a6000000"));
            tvSignoFamoso2.setTextColor(Color.parseColor("#a6000000"));
            tvSignoFamoso3.setTextColor(Color.parseColor("#a6000000"));
        }

        // The sign image is loaded at original size from the same drawable as the background, but
        // without the alpha change.
        final ImageView ivSigno = findViewById(R.id.ivSigno);
        RequestOptions opcion2 = new RequestOptions().override(Target.SIZE_ORIGINAL);
        Glide.with(this).load(R.drawable._splash).apply(opcion2).into(ivSigno);
    }

    /**
     * When no language is saved, it finishes this screen and opens IdiomaActivity. Otherwise it
     * fills the headings with literal strings and the body views with the Esp, Ing or Por string
     * resources, then attaches a fade-in animation to the content layout.
     */
    public void verificarIdioma() {
        final SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        // getString returns the default "" when the key is missing, so a first launch takes the
        // IdiomaActivity branch.
        idioma = preferences.getString("idioma", "");
        if (idioma.equals("")) {
            final Intent irElegirIdioma = new Intent(PerfilActivity.this, IdiomaActivity.class);
            finish();
            startActivity(irElegirIdioma);
        } else {
            // Only ESPANOL, INGLES and PORTUGUES are handled. Any other value leaves the layout's
            // texts in place and signo null.
            switch (idioma) {
                case "ESPANOL":
                    tvPlaneta.setText("PLANETA REGENTE");
                    tvElemento.setText("ELEMENTO");
                    tvColor.setText("COLOR");
                    tvSignoOpuesto.setText("SIGNO OPUESTO");
                    tvVirtudes.setText("VIRTUDES");
                    tvDebilidades.setText("DEBILIDADES");
                    tvCualidades.setText("CUALIDADES");
                    tvApodoSub.setText("CARACTERÍSTICAS");
                    // Upper-casing uses the device's default locale.
                    signo = getString(R.string.signoEsp).toUpperCase();
                    // Word order differs by language: Spanish and Portuguese put the sign after
                    // "PERFIL DE", English puts it before "PROFILE".
                    tvTitulo.setText("PERFIL DE " + signo);
                    tvFecha.setText(getString(R.string.fechaEsp));
                    tvApodo.setText(getString(R.string.perfilApodoEsp));
                    tvCaracteristicas.setText(getString(R.string.perfilCaracteristicasEsp));
                    tvPlanetaTxt.setText(getString(R.string.perfilPlanetaEsp));
                    tvElementoTxt.setText(getString(R.string.perfilElementoEsp));
                    tvColorTxt.setText(getString(R.string.perfilColorEsp));
                    tvSignoOpuestoTxt.setText(getString(R.string.perfilOpuestoEsp));
                    tvVirtudesTxt.setText(getString(R.string.perfilVirtudesEsp));
                    tvDebilidadesTxt.setText(getString(R.string.perfilDebilidadesEsp));
                    tvCualidadesTxt.setText(getString(R.string.perfilCualidadesEsp));
                    tvFamosos.setText(getString(R.string.perfilFamososEsp));
                    break;
                case "INGLES":
                    tvPlaneta.setText("RULING PLANET");
                    tvElemento.setText("ELEMENT");
                    tvColor.setText("COLOUR");
                    tvSignoOpuesto.setText("OPPOSITE SIGN");
                    tvVirtudes.setText("VIRTUES");
                    tvDebilidades.setText("WEAKNESSES");
                    tvCualidades.setText("QUALITIES");
                    tvApodoSub.setText("CHARACTERISTICS");
                    signo = getString(R.string.signoIng).toUpperCase();
                    tvTitulo.setText(signo + " PROFILE");
                    tvFecha.setText(getString(R.string.fechaIng));
                    tvApodo.setText(getString(R.string.perfilApodoIng));
                    tvCaracteristicas.setText(getString(R.string.perfilCaracteristicasIng));
                    tvPlanetaTxt.setText(getString(R.string.perfilPlanetaIng));
                    tvElementoTxt.setText(getString(R.string.perfilElementoIng));
                    tvColorTxt.setText(getString(R.string.perfilColorIng));
                    tvSignoOpuestoTxt.setText(getString(R.string.perfilOpuestoIng));
                    tvVirtudesTxt.setText(getString(R.string.perfilVirtudesIng));
                    tvDebilidadesTxt.setText(getString(R.string.perfilDebilidadesIng));
                    tvCualidadesTxt.setText(getString(R.string.perfilCualidadesIng));
                    tvFamosos.setText(getString(R.string.perfilFamososIng));
                    break;
                case "PORTUGUES":
                    tvPlaneta.setText("PLANETA GOVERNANTE");
                    tvElemento.setText("ELEMENTO");
                    tvColor.setText("COR");
                    tvSignoOpuesto.setText("SIGNO OPOSTO");
                    tvVirtudes.setText("VIRTUDES");
                    tvDebilidades.setText("PONTOS FRACOS");
                    tvCualidades.setText("QUALIDADES");
                    tvApodoSub.setText("CARACTERÍSTICAS");
                    signo = getString(R.string.signoPor).toUpperCase();
                    tvTitulo.setText("PERFIL DE " + signo);
                    tvFecha.setText(getString(R.string.fechaPor));
                    tvApodo.setText(getString(R.string.perfilApodoPor));
                    tvCaracteristicas.setText(getString(R.string.perfilCaracteristicasPor));
                    tvPlanetaTxt.setText(getString(R.string.perfilPlanetaPor));
                    tvElementoTxt.setText(getString(R.string.perfilElementoPor));
                    tvColorTxt.setText(getString(R.string.perfilColorPor));
                    tvSignoOpuestoTxt.setText(getString(R.string.perfilOpuestoPor));
                    tvVirtudesTxt.setText(getString(R.string.perfilVirtudesPor));
                    tvDebilidadesTxt.setText(getString(R.string.perfilDebilidadesPor));
                    tvCualidadesTxt.setText(getString(R.string.perfilCualidadesPor));
                    tvFamosos.setText(getString(R.string.perfilFamososPor));
                    break;
            }
            // Set after the switch so every language case shares one assignment of the sign name.
            tvSigno.setText(signo);

            // Each child of Contenido fades from 0 to 1 over 500 ms. The 0.5 delay is a fraction
            // of that duration, so each child starts 250 ms after the one before it. With four
            // children, the last one starts at 750 ms and is fully visible at 1250 ms.
            final LinearLayout Contenido = findViewById(R.id.Contenido);
            final AnimationSet set = new AnimationSet(true);
            final Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            set.addAnimation(animation);
            final LayoutAnimationController controller = new LayoutAnimationController(
                    set, 0.5f
            );
            // The layout animation runs on the layout's first pass, which happens after onCreate
            // returns.
            Contenido.setLayoutAnimation(controller);
        }
    }

    /**
     * Reads the premium flag, which defaults to false, and hides the ad container only when it is
     * true. It also binds ContenedorAdView, which cargarAnuncios binds again.
     */
    private void comprobarPremium() {
        final SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        final boolean premium = preferences.getBoolean("premium", false);
        ContenedorAdView = findViewById(R.id.ContenedorAdView);

        if (premium) {
            ContenedorAdView.setVisibility(View.GONE);
        }
    }

    /**
     * For non-premium users, initializes the Mobile Ads SDK on a new thread. In the completion
     * callback it builds an anchored adaptive banner on the UI thread, adds it to ContenedorAdView
     * and loads it. A load failure schedules a reload after a delay chosen by getRetryDelay.
     */
    private void cargarAnuncios() {
        final SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        final boolean premium = preferences.getBoolean("premium", false);
        ContenedorAdView = findViewById(R.id.ContenedorAdView);

        if (!premium) {
            new Thread(
                    () -> {
                        // The SDK is started from a worker thread so that its initialization does
                        // not run on the UI thread.
                        MobileAds.initialize(
                                PerfilActivity.this,
                                new OnInitializationCompleteListener() {
                                    @Override
                                    public void onInitializationComplete(final InitializationStatus initializationStatus) {
                                        // The callback switches to the UI thread because creating
                                        // the AdView and adding it to the container must happen
                                        // there.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isDestroyed()) return;      // La pantalla se cerró antes de iniciar el SDK
                                                // Test device IDs are set before the first request
                                                // so that request is already treated as a test
                                                // request on those devices.
                                                final List<String> testDeviceIds = Arrays.asList(testDevices);
                                                RequestConfiguration configuration = new RequestConfiguration.Builder()
                                                        .setTestDeviceIds(testDeviceIds)
                                                        .build();
                                                MobileAds.setRequestConfiguration(configuration);

                                                adView = new AdView(PerfilActivity.this);
                                                adView.setAdUnitId(getString(R.string.BannerContenido));
                                                // The size depends on the current screen width, so
                                                // it is computed when the banner is created rather
                                                // than in the layout.
                                                adView.setAdSize(getAdSize());

                                                AdRequest adRequest = new AdRequest.Builder().build();
                                                adView.loadAd(adRequest);
                                                // The banner is added to the container right after
                                                // loadAd, and the container stays as it is until
                                                // onAdLoaded.
                                                ContenedorAdView.addView(adView);

                                                adView.setAdListener(new AdListener() {
                                                    @Override
                                                    public void onAdLoaded() {
                                                        // A success resets the counter, so a later failure
                                                        // gets a full set of retries again.
                                                        intentos = 0;
                                                        Log.i("adMob", "onAdLoadedBanner");
                                                        // The container is shown once an ad has actually
                                                        // been received.
                                                        ContenedorAdView.setVisibility(View.VISIBLE);
                                                    }

                                                    @Override
                                                    public void onAdFailedToLoad(final LoadAdError error) {
                                                        // The counter goes 0→1, 1→2 and 2→3, each time
                                                        // scheduling one reload. The failure seen at 3 only
                                                        // logs, so one banner gets at most four load
                                                        // attempts: the first request plus three retries.
                                                        if (intentos < 3) {
                                                            intentos++;
                                                            Log.i("adMob", error.getMessage());
                                                            // For example, a network error waits 2500 ms before
                                                            // the next attempt, and a no-fill waits 30000 ms.
                                                            long retryDelay = getRetryDelay(error.getCode());
                                                            // The Handler is created inside the listener, which
                                                            // runs on the main thread, so the reload is also
                                                            // posted to the main thread.
                                                            new Handler().postDelayed(() -> {
                                                                // The delay can outlast the screen, so no reload is
                                                                // issued once the activity has been destroyed. The
                                                                // same AdRequest object is sent again.
                                                                if (!isDestroyed()) adView.loadAd(adRequest);
                                                            }, retryDelay);
                                                        } else {
                                                            Log.d("adMob", "Máximo de intentos alcanzado.");
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                    }).start();
        }
    }

    /**
     * Converts the display width from pixels to density-independent pixels and asks the SDK for an
     * anchored adaptive banner of that width in the current orientation. For example, 1080 px at
     * density 2.75 gives (int)(392.7) = 392 dp.
     */
    private AdSize getAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;

        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        float density = outMetrics.density;
        int adWidth = (int)(widthPixels / density);
        // The SDK chooses the banner height for the given width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass handles the pause. The null check covers
        // premium users and the time before SDK initialization completes.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner resumes its refresh when the screen returns to the foreground, under the same
        // null condition as onPause.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources. Pending retries check isDestroyed, so they will not
        // reload it after this.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Maps an AdMob error code to a retry delay in milliseconds. Any code not listed, such as a
     * code added later by the SDK, gets 20000 ms.
     */
    private long getRetryDelay(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return 5000;  // 5 segundos para error interno
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return 10000; // 10 segundos para solicitud inválida
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return 2500;  // 2.5 segundos para error de red
            case AdRequest.ERROR_CODE_NO_FILL:
                return 30000; // 30 segundos para no hay relleno
            default:
                return 20000; // Tiempo de reintento por defecto de 20 segundos
        }
    }
}
