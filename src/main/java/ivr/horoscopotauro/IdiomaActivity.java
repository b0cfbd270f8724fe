/*
 * Lets the user pick one of three languages and then hands off to MainActivity. onCreate binds the
 * fonts and views, paints the screen from the stored night-mode flag, and titles it from any
 * stored language. It then wires each card to a listener that writes that card's code under
 * "idioma" in the private "settings" preferences, starts MainActivity and finishes. The theme and
 * title steps read the view fields, so they must run after the findViewById calls.
 */
package ivr.horoscopotauro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class IdiomaActivity extends AppCompatActivity {

    /**
     * Content root of the window; cargarTema edits its system UI flags, so it must be assigned
     * before cargarTema runs.
     */
    private View view;
    private Typeface Oswald, Roboto;
    private TextView tvTitulo, tvEspanol, tvIngles, tvPortugues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idioma);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Vista raíz para cambiar la visibilidad de la barra de estado
        view = getWindow().getDecorView().findViewById(android.R.id.content);

        //Fuentes
        Oswald = Typeface.createFromAsset(getAssets(), "fuentes/Oswald.otf");
        Roboto = Typeface.createFromAsset(getAssets(), "fuentes/Roboto.ttf");

        tvTitulo = findViewById(R.id.tvTitulo);
        tvEspanol = findViewById(R.id.tvEspanol);
        tvIngles = findViewById(R.id.tvIngles);
        tvPortugues = findViewById(R.id.tvPortugues);

        tvTitulo.setTypeface(Oswald);
        tvEspanol.setTypeface(Roboto);
        tvIngles.setTypeface(Roboto);
        tvPortugues.setTypeface(Roboto);

        // cargarTema needs view and the four TextViews set above, and verificarIdioma overwrites
        // tvTitulo's text; running either one earlier would hit null fields.
        cargarTema();
        verificarIdioma();

        //Cada opción guarda su idioma y abre la pantalla principal
        elegirAlPresionar((CardView) findViewById(R.id.cvEspanol), "ESPANOL");
        elegirAlPresionar((CardView) findViewById(R.id.cvIngles), "INGLES");
        elegirAlPresionar((CardView) findViewById(R.id.cvPortugues), "PORTUGUES");
    }

    /**
     * The code stored here must be exactly ESPANOL, INGLES or PORTUGUES, the values
     * verificarIdioma switches on in this class and in MainActivity; MainActivity sets none of its
     * labels for any other value. Each card's anonymous listener captures its own idioma.
     */
    private void elegirAlPresionar(CardView opcion, final String idioma) {
        opcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putString("idioma", idioma);
                // commit writes synchronously, so the choice is on disk before this screen
                // finishes; MainActivity reads it back in its own verificarIdioma.
                editor.commit();

                startActivity(new Intent(IdiomaActivity.this, MainActivity.class));
                // Finishing removes the picker from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });
    }


    //|--------------------MODO NOCHE--------------------|
    private void cargarTema() {
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A missing key defaults to false, so the first launch gets the light palette.
        boolean modoNoche = prefs.getBoolean("modo_noche", false);

        Window window = getWindow();
        // This flag lets the window draw the status bar background, which setStatusBarColor below
        // needs.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        LinearLayout Todo = findViewById(R.id.Todo);

        String fondo, tarjeta, texto;
        if (modoNoche) {
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives light status icons on the dark
            // background, and the else branch ORs it in to get dark icons on the light one. The
            // other bits of the current visibility are kept.
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            fondo = "#242527";
            tarjeta = "#303030";
            // Colours are #AARRGGBB: B3 is 179/255, so texto is white at about 70% opacity, and
            // the day branch uses the same alpha on black.
            texto = "#B3FFFFFF";
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            fondo = "#F1F1F1";
            tarjeta = "#FAFAFA";
            texto = "#B3000000";
        }

        window.setStatusBarColor(Color.parseColor(fondo));
        Todo.setBackgroundColor(Color.parseColor(fondo));
        ((CardView) findViewById(R.id.cvEspanol)).setCardBackgroundColor(Color.parseColor(tarjeta));
        ((CardView) findViewById(R.id.cvIngles)).setCardBackgroundColor(Color.parseColor(tarjeta));
        ((CardView) findViewById(R.id.cvPortugues)).setCardBackgroundColor(Color.parseColor(tarjeta));
        tvTitulo.setTextColor(Color.parseColor(texto));
        tvEspanol.setTextColor(Color.parseColor(texto));
        tvIngles.setTextColor(Color.parseColor(texto));
        tvPortugues.setTextColor(Color.parseColor(texto));
    }


    //|--------------------MÉTODOS DE IDIOMA--------------------|
    public void verificarIdioma() {
        // Sin idioma guardado el título se muestra en los tres idiomas
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // An absent key yields "", which matches no case and takes the default, the three-language
        // title shown on first launch.
        switch (prefs.getString("idioma", "")) {
            case "ESPANOL":
                tvTitulo.setText("ELIGE TU IDIOMA");
                break;
            case "INGLES":
                tvTitulo.setText("CHOOSE YOUR LANGUAGE");
                break;
            case "PORTUGUES":
                tvTitulo.setText("ESCOLHA SEU IDIOMA");
                break;
            default:
                tvTitulo.setText("ELIGE TU IDIOMA\nCHOOSE YOUR LANGUAGE\nESCOLHA SEU IDIOMA");
                break;
        }
    }
}
