/*
 * Main screen. It reads the night-mode flag and the language code from the private "settings"
 * preferences, colours and labels every view to match, and fills a three-tab pager with the
 * yesterday, today and tomorrow fragments. When no language is stored, it finishes at once and
 * opens IdiomaActivity instead. The menu labels start other activities, and the night switch
 * stores its new state and recreates the activity. onRestart recreates it when either stored value
 * differs from the idioma and modoNoche fields captured while drawing; these fields and pestanas
 * are the state the theme, language and tab code share.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ivr.horoscopotauro.fragments.FragmentAyer;
import ivr.horoscopotauro.fragments.FragmentHoy;
import ivr.horoscopotauro.fragments.FragmentManana;

public class MainActivity extends AppCompatActivity {

    /**
     * Content root whose system UI flags cargarTema changes; it is set before cargarTema runs.
     */
    private View view;
    private Typeface Oswald, Oswald_Light;
    private TextView tvTitulo, tvModoNoche, tvMensual, tvAnual, tvPerfil, tvRanking, tvAjustes, tvTerminos;
    private SwitchMaterial swModoNoche;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    // Idioma y modo con los que se dibujó la pantalla, para redibujarla si cambian en otra actividad
    private String idioma;
    private boolean modoNoche;
    /**
     * Tab titles for positions 0, 1 and 2. verificarIdioma fills them and the TabLayoutMediator
     * reads them, so the length must match the adapter's getItemCount of 3.
     */
    private final String[] pestanas = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Vista raíz para cambiar la visibilidad de la barra de estado
        view = getWindow().getDecorView().findViewById(android.R.id.content);

        //Fuentes
        Oswald = Typeface.createFromAsset(getAssets(), "fuentes/Oswald.otf");
        Oswald_Light = Typeface.createFromAsset(getAssets(), "fuentes/Oswald-Light.ttf");

        //Vistas
        tvTitulo = findViewById(R.id.tvTitulo);
        tvModoNoche = findViewById(R.id.tvModoNoche);
        tvMensual = findViewById(R.id.tvMensual);
        tvAnual = findViewById(R.id.tvAnual);
        tvPerfil = findViewById(R.id.tvPerfil);
        tvRanking = findViewById(R.id.tvRanking);
        tvAjustes = findViewById(R.id.tvAjustes);
        tvTerminos = findViewById(R.id.tvTerminos);
        swModoNoche = findViewById(R.id.swModoNoche);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        tvTitulo.setTypeface(Oswald);
        tvModoNoche.setTypeface(Oswald_Light);
        tvMensual.setTypeface(Oswald);
        tvAnual.setTypeface(Oswald);
        tvPerfil.setTypeface(Oswald);
        tvRanking.setTypeface(Oswald);
        tvAjustes.setTypeface(Oswald);
        tvTerminos.setTypeface(Oswald);

        //Métodos
        cargarTema();
        verificarIdioma();

        //Interruptor del modo noche: guarda la preferencia y vuelve a dibujar la pantalla
        swModoNoche.setChecked(modoNoche);
        swModoNoche.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putBoolean("modo_noche", isChecked);
                editor.commit();
                // recreate runs onCreate anew, and cargarTema then reads the value just committed;
                // commit is synchronous, so the write finishes first.
                recreate();
            }
        });

        //Menú
        abrirAlPresionar(tvMensual, HMensualActivity.class);
        abrirAlPresionar(tvAnual, HAnualActivity.class);
        abrirAlPresionar(tvPerfil, PerfilActivity.class);
        abrirAlPresionar(tvAjustes, AjustesActivity.class);
        abrirAlPresionar(tvTerminos, TerminosActivity.class);
        tvRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RankingActivity muestra la opción elegida como "resultado:" sobre su explicación
                Intent intent = new Intent(MainActivity.this, RankingActivity.class);
                // The extra carries the label in the current language, e.g. "WEEKLY RANKING" for
                // INGLES or "RANKING SEMANAL" for ESPANOL and PORTUGUES.
                intent.putExtra("resultado", tvRanking.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Al volver de otra actividad (por ejemplo, de AjustesActivity tras cambiar el idioma), la
     * pantalla y sus pestañas se vuelven a crear si el idioma o el modo guardados ya no son los
     * que se mostraron.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Example: the screen was drawn with idioma ESPANOL and the settings now hold INGLES, so
        // equals is false and the screen is rebuilt; a change to modo_noche alone does the same.
        // onRestart only follows onStop, so this runs when returning from an activity that covered
        // this one.
        if (!prefs.getString("idioma", "").equals(idioma) || prefs.getBoolean("modo_noche", false) != modoNoche)
            recreate();
    }

    /**
     * Shared click wiring for the plain menu entries. MainActivity stays open underneath, which
     * lets onRestart fire on return.
     */
    private void abrirAlPresionar(TextView opcion, final Class<?> actividad) {
        opcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, actividad));
            }
        });
    }


    //|--------------------MODO NOCHE--------------------|
    private void cargarTema() {
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Kept in the field so onCreate can preset the switch and onRestart can compare against
        // it.
        modoNoche = prefs.getBoolean("modo_noche", false);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        LinearLayout Todo = findViewById(R.id.Todo);
        LinearLayout Menu = findViewById(R.id.Menu);

        String fondo, barra, texto, textoSuave;
        if (modoNoche) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            fondo = "#242527";
            // 0D is 13/255, about 5% alpha, so barra is a faint white wash over fondo in night
            // mode and a faint black one by day.
            barra = "#0DFFFFFF";
            texto = "#B3FFFFFF";
            textoSuave = "#80FFFFFF";
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            fondo = "#F1F1F1";
            barra = "#0D000000";
            texto = "#B3000000";
            textoSuave = "#80000000";
        }

        window.setStatusBarColor(Color.parseColor(fondo));
        Todo.setBackgroundColor(Color.parseColor(fondo));
        Menu.setBackgroundColor(Color.parseColor(barra));
        tabLayout.setBackgroundColor(Color.parseColor(barra));
        // The first argument colours the unselected tabs and the second the selected one; an alpha
        // of 80 is 128/255, about half opacity, against texto's B3.
        tabLayout.setTabTextColors(Color.parseColor(textoSuave), Color.parseColor(texto));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(texto));
        tvTitulo.setTextColor(Color.parseColor(texto));
        tvModoNoche.setTextColor(Color.parseColor(textoSuave));
        tvMensual.setTextColor(Color.parseColor(texto));
        tvAnual.setTextColor(Color.parseColor(texto));
        tvPerfil.setTextColor(Color.parseColor(texto));
        tvRanking.setTextColor(Color.parseColor(texto));
        tvAjustes.setTextColor(Color.parseColor(texto));
        tvTerminos.setTextColor(Color.parseColor(texto));
    }


    //|--------------------MÉTODOS DE IDIOMA--------------------|
    public void verificarIdioma() {
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Stored in the field for onRestart's comparison.
        idioma = prefs.getString("idioma", "");

        // Sin idioma guardado se cierra la pantalla y se abre la elección de idioma
        if (idioma.equals("")) {
            Intent irIdioma = new Intent(this, IdiomaActivity.class);
            finish();
            startActivity(irIdioma);
            return;
        }

        // Only the three codes IdiomaActivity writes are handled; any other non-empty value sets
        // none of these texts and leaves every pestanas entry null.
        switch (idioma) {
            case "ESPANOL":
                tvTitulo.setText(getString(R.string.app_nameEsp).toUpperCase());
                tvModoNoche.setText("MODO NOCHE");
                tvMensual.setText("MENSUAL");
                tvAnual.setText("ANUAL");
                tvPerfil.setText("PERFIL");
                tvRanking.setText("RANKING SEMANAL");
                tvAjustes.setText("AJUSTES");
                tvTerminos.setText("TÉRMINOS");
                pestanas[0] = "AYER";
                pestanas[1] = "HOY";
                pestanas[2] = "MAÑANA";
                break;

            case "INGLES":
                tvTitulo.setText(getString(R.string.app_nameIng).toUpperCase());
                tvModoNoche.setText("NIGHT MODE");
                tvMensual.setText("MONTHLY");
                tvAnual.setText("YEARLY");
                tvPerfil.setText("PROFILE");
                tvRanking.setText("WEEKLY RANKING");
                tvAjustes.setText("SETTINGS");
                tvTerminos.setText("TERMS");
                pestanas[0] = "YESTERDAY";
                pestanas[1] = "TODAY";
                pestanas[2] = "TOMORROW";
                break;

            case "PORTUGUES":
                tvTitulo.setText(getString(R.string.app_namePor).toUpperCase());
                tvModoNoche.setText("MODO NOITE");
                tvMensual.setText("MENSAL");
                tvAnual.setText("ANUAL");
                tvPerfil.setText("PERFIL");
                tvRanking.setText("RANKING SEMANAL");
                tvAjustes.setText("CONFIGURAÇÕES");
                tvTerminos.setText("TERMOS");
                pestanas[0] = "ONTEM";
                pestanas[1] = "HOJE";
                pestanas[2] = "AMANHÃ";
                break;
        }

        // Called after the switch so the mediator finds pestanas already filled.
        cargarPestanas();
    }


    //|--------------------PESTAÑAS AYER / HOY / MAÑANA--------------------|
    private void cargarPestanas() {
        // FragmentStateAdapter(this) binds the page fragments to this activity's FragmentManager
        // and lifecycle; positions run from 0 to getItemCount() - 1.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 gives FragmentAyer and 2 gives FragmentManana; any other position, in
                // practice 1, falls through to FragmentHoy. Each fragment receives its position.
                if (position == 0)
                    return FragmentAyer.newInstance(position);
                if (position == 2)
                    return FragmentManana.newInstance(position);
                return FragmentHoy.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });

        // The mediator must attach after setAdapter. It builds one tab per adapter item and titles
        // tab i with pestanas[i], e.g. tab 2 reads MAÑANA in Spanish.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(pestanas[position]);
            }
        }).attach();

        //HOY se muestra primero
        viewPager.setCurrentItem(1, false);
    }
}
