/*
 * Helpers that drive the app under Robolectric the way a user would. They set the saved language,
 * build MainActivity, click options and follow the intent each click starts. esperar advances the
 * main looper so posted and delayed work runs before views are read.
 */
package ivr.horoscopotauro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Arranca la app desde MainActivity y recorre su menú como lo haría el usuario. */
final class App {

    static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences ajustes() {
        return contexto().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    static ActivityController<MainActivity> iniciar(String idioma) {
        // commit writes synchronously, so MainActivity finds the language when it is created;
        // without one it sends the user to IdiomaActivity, as InicioTest shows.
        ajustes().edit().putString("idioma", idioma).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        esperar(0);
        return main;
    }

    /** Pulsa una opción y abre la actividad que esa opción arrancó. */
    static <T extends Activity> ActivityController<T> abrir(Activity desde, int opcion, Class<T> clase) {
        desde.findViewById(opcion).performClick();
        // Takes the started intent off Robolectric's queue, so each call sees only what the latest
        // click started.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        ActivityController<T> abierta = Robolectric.buildActivity(clase, intent).setup();
        // Los horóscopos mensual y anual se cargan 500 ms después
        esperar(600);
        return abierta;
    }

    /** La vista de la pestaña 0 (ayer), 1 (hoy) o 2 (mañana). */
    static View pestana(MainActivity main, int posicion) {
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(posicion, false);
        esperar(0);
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by
        // default is the position; requireView throws if that page has no view.
        return main.getSupportFragmentManager().findFragmentByTag("f" + posicion).requireView();
    }

    static void esperar(long ms) {
        // Moves the looper clock forward by ms and runs every task due by then; 0 only runs what
        // is already pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    static String texto(Activity actividad, int id) {
        return texto(actividad.getWindow().getDecorView(), id);
    }

    private App() {
    }
}
