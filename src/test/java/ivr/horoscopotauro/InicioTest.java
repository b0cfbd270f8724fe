/*
 * End-to-end checks of the main screen and its menu under Robolectric, with preferences starting
 * empty in each test. They cover the first launch through IdiomaActivity, the three daily tabs
 * against the database, votes kept per day, the menu targets, night mode, and a language change
 * made while AjustesActivity is open. Expected daily texts are rebuilt from dbHoroscopos and the
 * English phrase arrays, so the assertions follow the data rather than fixed strings.
 */
package ivr.horoscopotauro;

import static ivr.horoscopotauro.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;

import ivr.horoscopotauro.horoscopos.HoroscoposIng;
import ivr.horoscopotauro.sqlite.Horoscopos;
import ivr.horoscopotauro.sqlite.dbHoroscopos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * Indexed by sign number minus one: sc values run from 1 (Aries) to 12 (Pisces).
     */
    private static final String[] SIGNOS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    /**
     * One name per lucky color index from 0 to 14, the range DatosTest checks.
     */
    private static final String[] COLORES = {"WHITE", "YELLOW", "BLUE", "GREEN", "RED", "GRAY", "VIOLET", "PINK",
            "BLACK", "ORANGE", "TURQUOISE", "CORAL", "MAGENTA", "SALMON", "PURPLE"};

    @Test
    public void primeraVez_pideElIdiomaYMuestraHoyEnEseIdioma() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no language saved, MainActivity finishes at once and starts IdiomaActivity.
        assertTrue(main.isFinishing());

        Intent aIdioma = shadowOf(main).getNextStartedActivity();
        assertEquals(IdiomaActivity.class.getName(), aIdioma.getComponent().getClassName());
        IdiomaActivity idioma = Robolectric.buildActivity(IdiomaActivity.class, aIdioma).setup().get();
        // Clicking the Spanish card saves ESPANOL, starts a new MainActivity and finishes
        // IdiomaActivity, each checked below.
        MainActivity nueva = App.abrir(idioma, R.id.cvEspanol, MainActivity.class).get();

        assertEquals("ESPANOL", ajustes().getString("idioma", ""));
        assertTrue(idioma.isFinishing());
        TabLayout pestanas = nueva.findViewById(R.id.tabLayout);
        // The selected tab is today, position 1 between yesterday and tomorrow.
        assertEquals("HOY", pestanas.getTabAt(pestanas.getSelectedTabPosition()).getText().toString());
        assertEquals("MAÑANA", pestanas.getTabAt(2).getText().toString());
        assertTrue(texto(pestana(nueva, 1), R.id.tvHoroscopoDiario).startsWith("Tauro, "));
    }

    @Test
    public void primeraVez_lasPantallasConCargaPropiaLlevanAlIdiomaSinFallar() {
        Class<?>[] pantallas = {RankingActivity.class, HMensualActivity.class, HAnualActivity.class};
        for (Class<?> pantalla : pantallas) {
            Intent intent = new Intent(contexto(), pantalla).putExtra("resultado", "RANKING");
            Activity abierta = Robolectric.buildActivity(pantalla.asSubclass(Activity.class), intent).setup().get();
            // Waits past the delayed load; each screen must then have finished and sent the user
            // to IdiomaActivity instead of failing.
            esperar(600);
            assertTrue(abierta.isFinishing());
            assertEquals(IdiomaActivity.class.getName(), shadowOf(abierta).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void horoscopoDiario_cadaPestanaMuestraSuDia() {
        MainActivity main = iniciar("INGLES").get();

        for (int posicion = 0; posicion < 3; posicion++) {
            View pestana = pestana(main, posicion);
            Calendar dia = Calendar.getInstance();
            // Positions 0, 1 and 2 map to day offsets -1, 0 and +1; adding to DATE crosses month
            // ends, so on the 1st yesterday uses the previous month's last day.
            dia.add(Calendar.DATE, posicion - 1);
            dbHoroscopos db = new dbHoroscopos(contexto());
            Horoscopos h = db.cargarHoroscopos(dia.get(Calendar.DAY_OF_MONTH));
            db.close();

            assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dia.getTime()).toUpperCase(), texto(pestana, R.id.tvFecha));
            assertEquals(new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH).format(dia.getTime()).toUpperCase(), texto(pestana, R.id.tvFechaSub));
            assertEquals("Taurus, " + HoroscoposIng.intro[h.getIntro()] + ".", texto(pestana, R.id.tvHoroscopoDiario));
            assertEquals(HoroscoposIng.amor[h.getAmor()] + ".", texto(pestana, R.id.tvHoroscopoAmor));
            assertEquals(HoroscoposIng.salud[h.getSalud()] + ".", texto(pestana, R.id.tvHoroscopoSalud));
            // Mirrors the app's rule: an even lucky number shows the money phrase and an odd one
            // the work phrase. On day 1, ns 19 is odd, so trabajo[6] is expected.
            String dineroTrabajo = h.getNs() % 2 == 0 ? HoroscoposIng.dinero[h.getDinero()] : HoroscoposIng.trabajo[h.getTrabajo()];
            assertEquals(dineroTrabajo + ".", texto(pestana, R.id.tvHoroscopoDineroTrabajo));
            assertEquals(String.valueOf(h.getNs()), texto(pestana, R.id.tvNum));
            assertEquals(COLORES[h.getCs()], texto(pestana, R.id.tvColor));
            assertEquals(SIGNOS[h.getSc1() - 1], texto(pestana, R.id.tvSignoCompatible1));
            assertEquals(SIGNOS[h.getSc2() - 1], texto(pestana, R.id.tvSignoCompatible2));
            assertEquals(SIGNOS[h.getSc3() - 1], texto(pestana, R.id.tvSignoCompatible3));
        }
        String[] claves = {"horoscopoAyer", "horoscopoHoy", "horoscopoManana"};
        // Each tab also stores its daily text in the "data" preferences under its own key.
        for (String clave : claves)
            assertTrue(contexto().getSharedPreferences("data", Context.MODE_PRIVATE).getString(clave, "").startsWith("Taurus, "));
    }

    @Test
    public void horoscopoDiario_colorDeLaSuerteQuinceNoRompeLasPestanas() {
        dbHoroscopos db = new dbHoroscopos(contexto());
        ContentValues valores = new ContentValues();
        valores.put("cs", 15);
        // A null where clause updates every row, so all three tabs load a color index one past
        // COLORES and must still render.
        db.getWritableDatabase().update("horoscopos", valores, null, null);
        db.close();

        MainActivity main = iniciar("INGLES").get();
        for (int posicion = 0; posicion < 3; posicion++)
            assertTrue(texto(pestana(main, posicion), R.id.tvHoroscopoDiario).startsWith("Taurus, "));
    }

    @Test
    public void votar_agradeceYCambiarDeOpinionDevuelveLosBotones() {
        MainActivity main = iniciar("ESPANOL").get();
        View hoy = pestana(main, 1);
        hoy.findViewById(R.id.Falso).performClick();
        // Lets the delayed part of the vote reaction run before the views are read.
        esperar(300);

        assertEquals(View.GONE, hoy.findViewById(R.id.Cierto).getVisibility());
        assertEquals(View.VISIBLE, hoy.findViewById(R.id.ivVoto).getVisibility());
        assertEquals(R.drawable.dislike, shadowOf(((android.widget.ImageView) hoy.findViewById(R.id.ivVoto)).getDrawable()).getCreatedFromResId());
        assertTrue(texto(hoy, R.id.tvVotacion).startsWith("GRACIAS POR TU OPINIÓN"));

        // El voto se guarda por día: hoy sigue votado al volver a abrir la app, ayer no
        MainActivity otraVez = iniciar("ESPANOL").get();
        View hoyOtraVez = pestana(otraVez, 1);
        assertEquals(View.VISIBLE, hoyOtraVez.findViewById(R.id.tvVotacion).getVisibility());
        assertEquals(View.VISIBLE, pestana(otraVez, 0).findViewById(R.id.Cierto).getVisibility());

        // Fetched again after showing tab 0, so the click reaches the view now attached for tab 1.
        hoyOtraVez = pestana(otraVez, 1);
        hoyOtraVez.findViewById(R.id.tvVotarOtravez).performClick();
        esperar(300);
        assertEquals(View.VISIBLE, hoyOtraVez.findViewById(R.id.Cierto).getVisibility());
        assertEquals(View.VISIBLE, hoyOtraVez.findViewById(R.id.Falso).getVisibility());
        assertEquals(View.GONE, hoyOtraVez.findViewById(R.id.tvVotacion).getVisibility());
    }

    @Test
    public void menu_cadaOpcionAbreSuPantalla() {
        MainActivity main = iniciar("PORTUGUES").get();
        int[] opciones = {R.id.tvMensual, R.id.tvAnual, R.id.tvPerfil, R.id.tvAjustes, R.id.tvTerminos, R.id.tvRanking};
        Class<?>[] pantallas = {HMensualActivity.class, HAnualActivity.class, PerfilActivity.class,
                AjustesActivity.class, TerminosActivity.class, RankingActivity.class};
        for (int i = 0; i < opciones.length; i++) {
            main.findViewById(opciones[i]).performClick();
            // Each getNextStartedActivity call consumes one intent, so every pass sees only the
            // activity its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(pantallas[i].getName(), intent.getComponent().getClassName());
        }

        // Opened for real so its delayed load runs, then the heading is read under the Portuguese
        // setting.
        RankingActivity ranking = App.abrir(main, R.id.tvRanking, RankingActivity.class).get();
        assertEquals("RANKING SEMANAL:", texto(ranking, R.id.tvTexto1));
    }

    @Test
    public void modoNoche_guardaLaPreferenciaYRecolorea() {
        ActivityController<MainActivity> main = iniciar("ESPANOL");
        main.get().findViewById(R.id.swModoNoche).performClick();
        esperar(0);

        // The switch stores its state under modo_noche in "settings" before the night colors are
        // checked.
        assertTrue(ajustes().getBoolean("modo_noche", false));
        MainActivity redibujada = main.get();
        assertEquals(0xFF242527, ((ColorDrawable) redibujada.findViewById(R.id.Todo).getBackground()).getColor());
        CardView tarjeta = pestana(redibujada, 1).findViewById(R.id.cvContenedor);
        assertEquals(0xFF303030, tarjeta.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void alVolverDeAjustes_lasPestanasMuestranElNuevoIdioma() {
        ActivityController<MainActivity> main = iniciar("ESPANOL");
        App.abrir(main.get(), R.id.tvAjustes, AjustesActivity.class);
        // Changes the language behind the open settings screen, as if the user had picked English
        // there.
        ajustes().edit().putString("idioma", "INGLES").commit();

        // Runs the lifecycle that a return from another activity goes through, so the tabs must
        // pick up the new language on restart or resume.
        main.pause().stop().restart().start().resume();
        esperar(0);

        TabLayout pestanas = main.get().findViewById(R.id.tabLayout);
        // Tab titles switch too: position 1 reads TODAY instead of HOY.
        assertEquals("TODAY", pestanas.getTabAt(1).getText().toString());
        assertTrue(texto(pestana(main.get(), 1), R.id.tvHoroscopoDiario).startsWith("Taurus, "));
    }
}
