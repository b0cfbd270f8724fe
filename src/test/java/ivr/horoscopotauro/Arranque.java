/*
 * Walks through a first launch and dumps the main screen as text and as an image. When
 * MainActivity finishes at once because no language is saved, the code follows its intent to
 * IdiomaActivity. It clicks the chosen card and builds the MainActivity that click starts. After
 * waiting for delayed loads, it prints the visible texts depth first and renders the decor view.
 */
package ivr.horoscopotauro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Arranca la app bajo Robolectric, su anfitrión aquí: abre MainActivity, elige el idioma en
 * IdiomaActivity como lo haría el usuario (-Didioma=ESPANOL, INGLES o PORTUGUES), imprime los
 * textos de la pantalla principal y la dibuja en target/pantalla-principal.png.
 * No es una prueba: solo corre con mvn test -Dtest=Arranque.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class Arranque {

    @Test
    public void iniciar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (main.isFinishing()) {
            Intent aIdioma = shadowOf(main).getNextStartedActivity();
            IdiomaActivity idioma = Robolectric.buildActivity(IdiomaActivity.class, aIdioma).setup().get();
            String elegido = System.getProperty("idioma", "ESPANOL");
            // Any value other than INGLES or PORTUGUES, a misspelled one included, picks the
            // Spanish card.
            idioma.findViewById(elegido.equals("INGLES") ? R.id.cvIngles : elegido.equals("PORTUGUES") ? R.id.cvPortugues : R.id.cvEspanol).performClick();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(idioma).getNextStartedActivity()).setup().get();
        }
        App.esperar(500);

        View pantalla = main.getWindow().getDecorView();
        imprimir(pantalla);

        // Sized from the decor view's laid-out width and height, which the w400dp-h800dp-xhdpi
        // qualifiers fix.
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        // Relative to the working directory; if target does not exist, FileOutputStream throws and
        // the run fails.
        File png = new File("target/pantalla-principal.png");
        try (FileOutputStream salida = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Imagen de la pantalla: " + png.getAbsolutePath());
    }

    private static void imprimir(View vista) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped as a whole.
        if (!vista.isShown())
            return;
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
            System.out.println(((TextView) vista).getText());
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
                imprimir(((ViewGroup) vista).getChildAt(i));
    }
}
