/*
 * Builds a one-day horoscope screen and lets the user vote true or false on the reading. It styles
 * the screen for a light or night theme, picks a database record by the day of the month, and
 * turns that record's indexes into text through per-language tables. Language and theme come from
 * the "settings" preferences, while votes and a copy of the day's reading go to the "data"
 * preferences. onViewCreated drives the work in order: fonts, then cargarTema, then
 * verificarIdioma, which sets the language strings that cargarHoroscopos, cargarSignosCompatibles
 * and verificarVotacion then read. Each vote button stores a value under a key built from today's
 * date and the intro index, and verificarVotacion redraws the vote area from that value.
 */
package ivr.horoscopotauro.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import ivr.horoscopotauro.R;
import ivr.horoscopotauro.horoscopos.HoroscoposEsp;
import ivr.horoscopotauro.horoscopos.HoroscoposIng;
import ivr.horoscopotauro.horoscopos.HoroscoposPor;
import ivr.horoscopotauro.sqlite.Horoscopos;
import ivr.horoscopotauro.sqlite.dbHoroscopos;

import java.util.Calendar;

public class FragmentHoy extends Fragment {

    /**
     * Language code read from "settings". Only "INGLES", "PORTUGUES" and "ESPANOL" match the
     * switches below, so any other value, including the empty default, leaves every localized text
     * unset.
     */
    private String idioma;
    /**
     * cierto and falso hold the thank-you message shown after a true or false vote. The sign names
     * start empty and are filled by verificarIdioma, which must run before cargarSignosCompatibles
     * reads them.
     */
    private String cierto, falso, aries = "", tauro = "", geminis = "", cancer = "", leo = "", virgo = "", libra = "";
    private String escorpio = "", sagitario = "", capricornio = "", acuario = "", piscis = "";
    /**
     * Localized color names, indexed by the record's lucky-color number. verificarIdioma fills
     * indexes 0 to 14 only.
     */
    private String[] colores = new String[16];
    /**
     * counter comes from the creation arguments. idVoto is the day's intro index and forms the
     * last part of every vote key, so cargarHoroscopos must set it before any vote is read or
     * written.
     */
    private Integer counter, idVoto;
    /**
     * Set in onAttach and used by the click handlers and verificarVotacion to reach the "data"
     * preferences.
     */
    private Context mContext;
    /**
     * Root view kept from onCreateView so that later methods, including delayed callbacks, can
     * look up child views.
     */
    private View view;
    private Typeface Oswald, Oswald_Light, Beiruti;
    private CardView Cierto, Falso;
    private TextView tvFecha, tvFechaSub, tvAmor, tvSalud, tvDineroTrabajo, tvHoroscopoDiario, tvHoroscopoAmor, tvHoroscopoSalud;
    private TextView tvHoroscopoDineroTrabajo, tvVotacion, tvVotarOtravez, tvNumeroSuerte, tvNum, tvColor, tvCompatibles, tvVotos;
    private TextView tvSignoCompatible1, tvSignoCompatible2, tvSignoCompatible3;
    private ImageView ivVoto;

    /**
     * Bundle key under which newInstance stores its integer and onCreate reads it back.
     */
    private static final String ARG_COUNT = "param2";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The integer travels in the arguments bundle rather than a constructor, so it is still there
     * when the framework recreates the fragment with its empty constructor.
     */
    public static FragmentHoy newInstance(Integer param2) {
        FragmentHoy fragment = new FragmentHoy();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, counter stays null.
            counter = getArguments().getInt(ARG_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself. The same root is kept in view for later lookups.
        return view = inflater.inflate(R.layout.fragment_hoy, container, false);
    }

    //onViewCreated()
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        //Fuentes
        Oswald = Typeface.createFromAsset(mContext.getAssets(), "fuentes/Oswald.otf");
        // Each createFromAsset call reads a font file from the app's assets. The three faces are
        // then shared by the text views below.
        Oswald_Light = Typeface.createFromAsset(mContext.getAssets(), "fuentes/Oswald-Light.ttf");
        Beiruti = Typeface.createFromAsset(mContext.getAssets(), "fuentes/Beiruti-Light.ttf");

        //Localizar TextViews
        tvFecha = v.findViewById(R.id.tvFecha);
        tvFechaSub = v.findViewById(R.id.tvFechaSub);
        tvAmor = v.findViewById(R.id.tvAmor);
        tvSalud = v.findViewById(R.id.tvSalud);
        tvDineroTrabajo = v.findViewById(R.id.tvDineroTrabajo);
        tvHoroscopoDiario = v.findViewById(R.id.tvHoroscopoDiario);
        tvHoroscopoAmor = v.findViewById(R.id.tvHoroscopoAmor);
        tvHoroscopoSalud = v.findViewById(R.id.tvHoroscopoSalud);
        tvHoroscopoDineroTrabajo = v.findViewById(R.id.tvHoroscopoDineroTrabajo);
        tvVotacion = v.findViewById(R.id.tvVotacion);
        tvVotos = v.findViewById(R.id.tvVotos);
        tvVotarOtravez = v.findViewById(R.id.tvVotarOtravez);
        tvNumeroSuerte = v.findViewById(R.id.tvNumeroSuerte);
        tvNum = v.findViewById(R.id.tvNum);
        tvColor = v.findViewById(R.id.tvColor);
        tvCompatibles = v.findViewById(R.id.tvCompatibles);
        tvSignoCompatible1 = v.findViewById(R.id.tvSignoCompatible1);
        tvSignoCompatible2 = v.findViewById(R.id.tvSignoCompatible2);
        tvSignoCompatible3 = v.findViewById(R.id.tvSignoCompatible3);

        //Aplicar fuentes a textviews
        tvFecha.setTypeface(Oswald);
        tvFechaSub.setTypeface(Oswald_Light);
        tvAmor.setTypeface(Oswald);
        tvSalud.setTypeface(Oswald);
        tvDineroTrabajo.setTypeface(Oswald);
        tvHoroscopoDiario.setTypeface(Beiruti);
        tvHoroscopoAmor.setTypeface(Beiruti);
        tvHoroscopoSalud.setTypeface(Beiruti);
        tvHoroscopoDineroTrabajo.setTypeface(Beiruti);
        tvVotacion.setTypeface(Oswald_Light);
        tvVotos.setTypeface(Oswald);
        tvVotarOtravez.setTypeface(Beiruti);
        tvNumeroSuerte.setTypeface(Oswald);
        tvNum.setTypeface(Oswald);
        tvColor.setTypeface(Oswald);
        tvCompatibles.setTypeface(Beiruti);
        tvSignoCompatible1.setTypeface(Beiruti);
        tvSignoCompatible2.setTypeface(Beiruti);
        tvSignoCompatible3.setTypeface(Beiruti);

        //M\u00e9todos
        cargarTema();
        // Theme comes first, then language. verificarIdioma ends by loading the horoscope, the
        // compatible signs and the vote state, all of which need the labels and localized names it
        // sets.
        verificarIdioma();

        //Imagenes para votar
        Cierto = view.findViewById(R.id.Cierto);
        // Cierto comes from the stored root view, which is the same view as v in this method.
        Cierto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Guardar voto
                SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
                // The key joins today's date and the intro index. For example, on the 5th of March
                // with intro index 12 it is "voto5/2/" plus the year plus ".12", so a vote only
                // applies to that day's reading. commit writes synchronously, so the value is
                // stored before the delayed refresh reads it.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("voto" + fechaHoy() + "." + idVoto, "CIERTO");
                editor.commit();

                // Both steps are delayed posts on the main thread. The vote area refreshes at 100
                // ms and the scroll runs at 250 ms, so the scroll comes after the vote area has
                // changed.
                scrollAbajo();
                // A Handler built without a Looper binds to the current thread's Looper, which is
                // the main thread inside a click handler.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        verificarVotacion();
                    }
                }, 100);

            }
        });

        Falso = v.findViewById(R.id.Falso);
        // Works the same as the Cierto handler but stores "FALSO", which verificarVotacion shows
        // with the dislike image and the falso message.
        Falso.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Guardar voto
                SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("voto" + fechaHoy() + "." + idVoto, "FALSO");
                editor.commit();

                scrollAbajo();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        verificarVotacion();
                    }
                }, 100);

            }
        });

        // Lets the user withdraw today's vote so the two vote buttons return.
        tvVotarOtravez.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Borrar voto
                SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Writing an empty string instead of removing the key is enough, because
                // verificarVotacion treats "" the same as a missing key.
                editor.putString("voto" + fechaHoy() + "." + idVoto, "");
                editor.commit();

                // This path does not scroll, and the refresh waits 200 ms instead of 100 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        verificarVotacion();
                    }
                }, 200);

            }
        });

    }


    /**
     * Applies light or night colors. In both themes each element keeps the same alpha and only the
     * base color flips between white and black, so titles, body text and separators keep the same
     * relative emphasis.
     */
    private void cargarTema() {

        SharedPreferences preferences = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // If the setting is missing, the light theme is used.
        boolean temaNoche = preferences.getBoolean("modo_noche", false);

        CardView cvContenedor = view.findViewById(R.id.cvContenedor);
        LinearLayout barraFecha = view.findViewById(R.id.BarraFecha);
        ImageView ivFondo = view.findViewById(R.id.ivFondo);
        ImageView ivIcoAmor = view.findViewById(R.id.ivIcoAmor);
        ImageView ivIcoSalud = view.findViewById(R.id.ivIcoSalud);
        ImageView ivIcoTrabajo = view.findViewById(R.id.ivIcoTrabajo);
        LinearLayout lSeparador = view.findViewById(R.id.Separador);
        LinearLayout lSeparador1 = view.findViewById(R.id.Separador1);
        LinearLayout lSeparador2 = view.findViewById(R.id.Separador2);
        LinearLayout lSeparador3 = view.findViewById(R.id.Separador3);

        //Icono de fondo
        Glide.with(this)
                .load(R.drawable._splash)
                .override(Target.SIZE_ORIGINAL)
                .into(ivFondo);

        //Cambio de tema
        if (temaNoche) {

            // In ARGB hex the first pair is alpha: B3 is about 70% opacity for headings, A6 about
            // 65% for body text and icons, 99 is 60%, 80 is 50%, 1A about 10% for separators and
            // 0D about 5% for the date bar.
            cvContenedor.setCardBackgroundColor(Color.parseColor("#303030"));
            barraFecha.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
            tvFecha.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvFechaSub.setTextColor(Color.parseColor("#80FFFFFF"));
            ivFondo.setAlpha(0.05f);
            tvAmor.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvCompatibles.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvSalud.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvVotos.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvNumeroSuerte.setTextColor(Color.parseColor("#B3FFFFFF"));
            // SRC_IN keeps each icon's own alpha as its shape and replaces its colors with the
            // tint.
            ivIcoAmor.setColorFilter(Color.parseColor("#A6FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivIcoSalud.setColorFilter(Color.parseColor("#A6FFFFFF"), PorterDuff.Mode.SRC_IN);
            ivIcoTrabajo.setColorFilter(Color.parseColor("#A6FFFFFF"), PorterDuff.Mode.SRC_IN);
            tvHoroscopoDiario.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoAmor.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvSignoCompatible1.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvSignoCompatible2.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvSignoCompatible3.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoSalud.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvHoroscopoDineroTrabajo.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvVotacion.setTextColor(Color.parseColor("#99FFFFFF"));
            tvVotarOtravez.setTextColor(Color.parseColor("#80FFFFFF"));
            tvNum.setTextColor(Color.parseColor("#A6FFFFFF"));
            tvColor.setTextColor(Color.parseColor("#A6FFFFFF"));
            lSeparador.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            lSeparador1.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            lSeparador2.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            lSeparador3.setBackgroundColor(Color.parseColor("#1AFFFFFF"));

        } else {

            cvContenedor.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
            barraFecha.setBackgroundColor(Color.parseColor("#0D000000"));
            tvFecha.setTextColor(Color.parseColor("#B3000000"));
            tvFechaSub.setTextColor(Color.parseColor("#80000000"));
            ivFondo.setAlpha(0.1f);
            tvAmor.setTextColor(Color.parseColor("#B3000000"));
            tvCompatibles.setTextColor(Color.parseColor("#B3000000"));
            tvSalud.setTextColor(Color.parseColor("#B3000000"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3000000"));
            tvVotos.setTextColor(Color.parseColor("#B3000000"));
            tvNumeroSuerte.setTextColor(Color.parseColor("#B3000000"));
            ivIcoAmor.setColorFilter(Color.parseColor("#A6000000"), PorterDuff.Mode.SRC_IN);
            ivIcoSalud.setColorFilter(Color.parseColor("#A6000000"), PorterDuff.Mode.SRC_IN);
            ivIcoTrabajo.setColorFilter(Color.parseColor("#A6000000"), PorterDuff.Mode.SRC_IN);
            tvHoroscopoDiario.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoAmor.setTextColor(Color.parseColor("#A6000000"));
            tvSignoCompatible1.setTextColor(Color.parseColor("#A6000000"));
            tvSignoCompatible2.setTextColor(Color.parseColor("#A6000000"));
            tvSignoCompatible3.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoSalud.setTextColor(Color.parseColor("#A6000000"));
            tvHoroscopoDineroTrabajo.setTextColor(Color.parseColor("#A6000000"));
            tvVotacion.setTextColor(Color.parseColor("#99000000"));
            tvVotarOtravez.setTextColor(Color.parseColor("#80000000"));
            tvNum.setTextColor(Color.parseColor("#A6000000"));
            tvColor.setTextColor(Color.parseColor("#A6000000"));
            lSeparador.setBackgroundColor(Color.parseColor("#1A000000"));
            lSeparador1.setBackgroundColor(Color.parseColor("#1A000000"));
            lSeparador2.setBackgroundColor(Color.parseColor("#1A000000"));
            lSeparador3.setBackgroundColor(Color.parseColor("#1A000000"));

        }

    }


    /**
     * Sets the fixed labels and fills the sign and color names for the stored language, then loads
     * the day's content. The switch must finish before cargarHoroscopos runs, since the color and
     * sign fields are read there.
     */
    public void verificarIdioma() {

        SharedPreferences preferences = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        idioma = preferences.getString("idioma", "");

        // An unset preference yields "", which matches no case. In that case labels keep their
        // layout text, cierto, falso and colores stay null, and the sign names stay empty.
        switch (idioma) {

            case "INGLES":
                tvAmor.setText("LOVE");
                tvSalud.setText("HEALT");
                tvDineroTrabajo.setText("MONEY / JOB");
                tvVotos.setText("WHAT DO YOU THINK?");
                tvVotarOtravez.setText("Change your mind");
                cierto = "THANK YOU FOR YOUR OPINION\nIT IS VERY IMPORTANT FOR US.";
                falso = "THANK YOU FOR YOUR OPINION\nWE WILL TAKE IT INTO ACCOUNT TO IMPROVE.";
                tvNumeroSuerte.setText("LUCKY NUMBER & COLOUR");
                tvCompatibles.setText("Compatible signs of today:");
                aries = "ARIES";
                tauro = "TAURUS";
                geminis = "GEMINI";
                cancer = "CANCER";
                leo = "LEO";
                virgo = "VIRGO";
                libra = "LIBRA";
                escorpio = "SCORPIO";
                sagitario = "SAGITTARIUS";
                capricornio = "CAPRICORN";
                acuario = "AQUARIUS";
                piscis = "PISCES";
                colores[0] = "WHITE";
                colores[1] = "YELLOW";
                colores[2] = "BLUE";
                colores[3] = "GREEN";
                colores[4] = "RED";
                colores[5] = "GRAY";
                colores[6] = "VIOLET";
                colores[7] = "PINK";
                colores[8] = "BLACK";
                colores[9] = "ORANGE";
                colores[10] = "TURQUOISE";
                colores[11] = "CORAL";
                colores[12] = "MAGENTA";
                colores[13] = "SALMON";
                colores[14] = "PURPLE";
                break;

            case "PORTUGUES":
                tvAmor.setText("AMOR");
                tvSalud.setText("SA\u00daDE");
                tvDineroTrabajo.setText("DINHEIRO / TRABALHO");
                tvVotos.setText("O QUE VOC\u00ca ACHA?");
                tvVotarOtravez.setText("Mudar de id\u00e9ia");
                cierto = "OBRIGADO PELA SUA OPINI\u00c3O\n\u00c9 MUITO IMPORTANTE PARA N\u00d3S.";
                falso = "OBRIGADO PELA SUA OPINI\u00c3O\nLEVAMOS ISSO EM CONTA PARA MELHORAR.";
                tvNumeroSuerte.setText("N\u00daMERO & COR DA SORTE");
                tvCompatibles.setText("Signos compat\u00edveis de hoje:");
                aries = "\u00c1RIES";
                tauro = "TOURO";
                geminis = "G\u00caMEOS";
                cancer = "C\u00c2NCER";
                leo = "LE\u00c3O";
                virgo = "VIRGEM";
                libra = "LIBRA";
                escorpio = "ESCORPI\u00c3O";
                sagitario = "SAGIT\u00c1RIO";
                capricornio = "CAPRIC\u00d3RNIO";
                acuario = "AQU\u00c1RIO";
                piscis = "PEIXES";
                colores[0] = "BRANCO";
                colores[1] = "AMARELO";
                colores[2] = "AZUL";
                colores[3] = "VERDE";
                colores[4] = "VERMELHO";
                colores[5] = "CINZA";
                colores[6] = "VIOLETA";
                colores[7] = "ROSA";
                colores[8] = "PRETO";
                colores[9] = "LARANJA";
                colores[10] = "TURQUESA";
                colores[11] = "CORAL";
                colores[12] = "MAGENTA";
                colores[13] = "SALM\u00c3O";
                colores[14] = "ROXO";
                break;

            case "ESPANOL":
                tvAmor.setText("AMOR");
                tvSalud.setText("SALUD");
                tvDineroTrabajo.setText("DINERO / TRABAJO");
                tvVotos.setText("\u00bfQUE OPINAS?");
                tvVotarOtravez.setText("Cambiar de opini\u00f3n");
                cierto = "GRACIAS POR TU OPINI\u00d3N\nES MUY IMPORTANTE PARA NOSOTROS.";
                falso = "GRACIAS POR TU OPINI\u00d3N\nLA TOMAREMOS EN CUENTA PARA MEJORAR.";
                tvNumeroSuerte.setText("N\u00daMERO & COLOR DE LA SUERTE");
                tvCompatibles.setText("Signos compatibles del d\u00eda de hoy:");
                aries = "ARIES";
                tauro = "TAURO";
                geminis = "G\u00c9MINIS";
                cancer = "C\u00c1NCER";
                leo = "LEO";
                virgo = "VIRGO";
                libra = "LIBRA";
                escorpio = "ESCORPIO";
                sagitario = "SAGITARIO";
                capricornio = "CAPRICORNIO";
                acuario = "ACUARIO";
                piscis = "PISCIS";
                colores[0] = "BLANCO";
                colores[1] = "AMARILLO";
                colores[2] = "AZUL";
                colores[3] = "VERDE";
                colores[4] = "ROJO";
                colores[5] = "GRIS";
                colores[6] = "VIOLETA";
                colores[7] = "ROSA";
                colores[8] = "NEGRO";
                colores[9] = "NARANJA";
                colores[10] = "TURQUESA";
                colores[11] = "CORAL";
                colores[12] = "MAGENTA";
                colores[13] = "SALM\u00d3N";
                colores[14] = "MORADO";
                break;

        }

        cargarHoroscopos();

    }


    private void cargarHoroscopos() {

        // Opens the database for this single load. It is closed again after the color is set.
        dbHoroscopos db = new dbHoroscopos(getActivity());
        // diaHoy returns 1 to 31, so the same record is shown on that day number in every month.
        Horoscopos horoscopos = db.cargarHoroscopos(diaHoy());
        // The intro index doubles as the vote id, so the vote buttons appear again whenever the
        // date or the intro changes.
        idVoto = horoscopos.getIntro();
        int numeroSuerte = horoscopos.getNs();
        int colorSuerte = horoscopos.getCs();
        // Holds the three compatible-sign numbers in slot order for cargarSignosCompatibles.
        int[] signosCompatibles = {horoscopos.getSc1(), horoscopos.getSc2(), horoscopos.getSc3()};
        // These stay empty when the language is not recognized, leaving only the trailing period
        // in each text view.
        String pintaHoy = "", amorHoy = "", saludHoy = "", trabajoHoy = "", dineroHoy = "";

        if (idioma.equals("ESPANOL")) {
            // Every index from the record must lie inside the matching table array, or the lookup
            // throws ArrayIndexOutOfBoundsException. The sign name from string resources starts
            // the intro, followed by a comma.
            pintaHoy = getString(R.string.signoEsp) + ", " + HoroscoposEsp.intro[horoscopos.getIntro()];
            amorHoy = HoroscoposEsp.amor[horoscopos.getAmor()];
            saludHoy = HoroscoposEsp.salud[horoscopos.getSalud()];
            trabajoHoy = HoroscoposEsp.trabajo[horoscopos.getTrabajo()];
            dineroHoy = HoroscoposEsp.dinero[horoscopos.getDinero()];
        } else if (idioma.equals("INGLES")) {
            pintaHoy = getString(R.string.signoIng) + ", " + HoroscoposIng.intro[horoscopos.getIntro()];
            amorHoy = HoroscoposIng.amor[horoscopos.getAmor()];
            saludHoy = HoroscoposIng.salud[horoscopos.getSalud()];
            trabajoHoy = HoroscoposIng.trabajo[horoscopos.getTrabajo()];
            dineroHoy = HoroscoposIng.dinero[horoscopos.getDinero()];
        } else if (idioma.equals("PORTUGUES")) {
            pintaHoy = getString(R.string.signoPor) + ", " + HoroscoposPor.intro[horoscopos.getIntro()];
            amorHoy = HoroscoposPor.amor[horoscopos.getAmor()];
            saludHoy = HoroscoposPor.salud[horoscopos.getSalud()];
            trabajoHoy = HoroscoposPor.trabajo[horoscopos.getTrabajo()];
            dineroHoy = HoroscoposPor.dinero[horoscopos.getDinero()];
        }

        // Both date strings depend on idioma, which was set just before this method was called.
        tvFecha.setText(fecha("dia"));
        tvFechaSub.setText(fecha("completa"));
        tvHoroscopoDiario.setText(pintaHoy + ".");
        tvHoroscopoAmor.setText(amorHoy + ".");
        tvHoroscopoSalud.setText(saludHoy + ".");
        // Only one of money or work is shown. An even lucky number picks dineroHoy and an odd one
        // picks trabajoHoy, so 4 shows the money text and 7 the work text.
        tvHoroscopoDineroTrabajo.setText((numeroSuerte % 2 == 0 ? dineroHoy : trabajoHoy) + ".");
        tvNum.setText(numeroSuerte + "");

        // Values 0 to 14 pick a localized name that verificarIdioma filled in.
        switch (colorSuerte) {
            case 0:
                tvColor.setText(colores[0]);
                break;
            case 1:
                tvColor.setText(colores[1]);
                break;
            case 2:
                tvColor.setText(colores[2]);
                break;
            case 3:
                tvColor.setText(colores[3]);
                break;
            case 4:
                tvColor.setText(colores[4]);
                break;
            case 5:
                tvColor.setText(colores[5]);
                break;
            case 6:
                tvColor.setText(colores[6]);
                break;
            case 7:
                tvColor.setText(colores[7]);
                break;
            case 8:
                tvColor.setText(colores[8]);
                break;
            case 9:
                tvColor.setText(colores[9]);
                break;
            case 10:
                tvColor.setText(colores[10]);
                break;
            case 11:
                tvColor.setText(colores[11]);
                break;
            case 12:
                tvColor.setText(colores[12]);
                break;
            case 13:
                tvColor.setText(colores[13]);
                break;
            case 14:
                tvColor.setText(colores[14]);
                break;
            // colores has 16 slots, so 15 has a slot too, with no text. Values outside 0 to 15
            // match no case and leave tvColor unchanged.
            case 15:
                tvColor.setText(colores[15]);
                break;
        }

        // Closing here is safe for what follows, since every value needed later was already read
        // into horoscopos and signosCompatibles.
        db.close();

        // This call ends by running verificarVotacion, so the vote area is drawn only after idVoto
        // is set.
        cargarSignosCompatibles(signosCompatibles);

        //Guardar info
        SharedPreferences preferences = getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the intro as displayed, with the sign name and final period. The three compatible
        // signs are stored as raw numbers, not names.
        editor.putString("horoscopoHoy", tvHoroscopoDiario.getText().toString());
        editor.putInt("compatible1Hoy", horoscopos.getSc1());
        editor.putInt("compatible2Hoy", horoscopos.getSc2());
        editor.putInt("compatible3Hoy", horoscopos.getSc3());
        editor.commit();

    }


    /**
     * Fills the three compatible-sign slots from numbers 1 to 12, in zodiac order, with a
     * localized name and the matching drawable, then refreshes the vote area.
     */
    private void cargarSignosCompatibles(int[] signos) {

        int idImagen = 1;
        TextView tvSignoCompatible = null;
        ImageView ivSignoCompatible = null;

        // Each pass uses the text and image views of slot i + 1, so the array must have at least
        // three entries.
        for (int i = 0; i < 3; i++) {

            if (i == 0) {
                tvSignoCompatible = view.findViewById(R.id.tvSignoCompatible1);
                ivSignoCompatible = view.findViewById(R.id.ivSignoCompatible1);
            } else if (i == 1) {
                tvSignoCompatible = view.findViewById(R.id.tvSignoCompatible2);
                ivSignoCompatible = view.findViewById(R.id.ivSignoCompatible2);
            } else if (i == 2) {
                tvSignoCompatible = view.findViewById(R.id.tvSignoCompatible3);
                ivSignoCompatible = view.findViewById(R.id.ivSignoCompatible3);
            }

            switch (signos[i]) {
                case 1:
                    tvSignoCompatible.setText(aries);
                    idImagen = R.drawable.aries;
                    break;
                case 2:
                    tvSignoCompatible.setText(tauro);
                    idImagen = R.drawable.tauro;
                    break;
                case 3:
                    tvSignoCompatible.setText(geminis);
                    idImagen = R.drawable.geminis;
                    break;
                case 4:
                    tvSignoCompatible.setText(cancer);
                    idImagen = R.drawable.cancer;
                    break;
                case 5:
                    tvSignoCompatible.setText(leo);
                    idImagen = R.drawable.leo;
                    break;
                case 6:
                    tvSignoCompatible.setText(virgo);
                    idImagen = R.drawable.virgo;
                    break;
                case 7:
                    tvSignoCompatible.setText(libra);
                    idImagen = R.drawable.libra;
                    break;
                case 8:
                    tvSignoCompatible.setText(escorpio);
                    idImagen = R.drawable.escorpio;
                    break;
                case 9:
                    tvSignoCompatible.setText(sagitario);
                    idImagen = R.drawable.sagitario;
                    break;
                case 10:
                    tvSignoCompatible.setText(capricornio);
                    idImagen = R.drawable.capricornio;
                    break;
                case 11:
                    tvSignoCompatible.setText(acuario);
                    idImagen = R.drawable.acuario;
                    break;
                case 12:
                    tvSignoCompatible.setText(piscis);
                    idImagen = R.drawable.piscis;
                    break;
                // A number outside 1 to 12 leaves the slot's text unchanged and sets idImagen to 1
                // instead of a sign drawable.
                default:
                    idImagen = 1;
                    break;
            }

            // Turns the upper-case name into title case: "SAGITTARIUS" becomes "Sagittarius" and
            // "ÁRIES" becomes "Áries". The text must have at least one character, since
            // substring(0, 1) on an empty string throws.
            String texto = tvSignoCompatible.getText().toString();
            tvSignoCompatible.setText(texto.substring(0, 1).toUpperCase() + texto.substring(1).toLowerCase());
            ivSignoCompatible.setImageResource(idImagen);

        }

        verificarVotacion();

    }


    /**
     * Reads today's stored vote and shows either the two vote buttons or the thank-you message
     * with a like or dislike image and the change-vote link. A value other than "", "CIERTO" or
     * "FALSO" matches no branch and leaves visibility as it was.
     */
    public void verificarVotacion() {

        SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing key returns "", which counts as not yet voted.
        String voto = preferences.getString("voto" + fechaHoy() + "." + idVoto, "");

        // Imagenes votar
        Cierto = view.findViewById(R.id.Cierto);
        // The views are looked up again from the stored root on every call, so the fields point
        // into this view even when the call comes from a delayed callback.
        Falso = view.findViewById(R.id.Falso);
        tvVotarOtravez = view.findViewById(R.id.tvVotarOtravez);
        ivVoto = view.findViewById(R.id.ivVoto);

        if (voto.equals("")) {

            Cierto = view.findViewById(R.id.Cierto);
            Falso = view.findViewById(R.id.Falso);
            Cierto.setVisibility(View.VISIBLE);
            Falso.setVisibility(View.VISIBLE);
            tvVotacion.setVisibility(View.GONE);
            tvVotarOtravez.setVisibility(View.GONE);
            ivVoto.setVisibility(View.GONE);

        } else if (voto.equals("CIERTO")) {

            // Both voted branches show the message, image and change-vote link and hide the
            // buttons. They differ only in the text and the drawable.
            tvVotacion.setText(cierto);
            ivVoto.setVisibility(View.VISIBLE);
            tvVotacion.setVisibility(View.VISIBLE);
            tvVotarOtravez.setVisibility(View.VISIBLE);
            Cierto.setVisibility(View.GONE);
            Falso.setVisibility(View.GONE);
            ivVoto.setImageResource(R.drawable.like);

        } else if (voto.equals("FALSO")) {

            tvVotacion.setText(falso);
            ivVoto.setVisibility(View.VISIBLE);
            tvVotacion.setVisibility(View.VISIBLE);
            tvVotarOtravez.setVisibility(View.VISIBLE);
            Cierto.setVisibility(View.GONE);
            Falso.setVisibility(View.GONE);
            ivVoto.setImageResource(R.drawable.dislike);

        }

    }


    /**
     * Scrolls to the very end of the content using fullScroll with FOCUS_DOWN.
     */
    private void scrollAbajo() {

        final ScrollView scrollView = view.findViewById(R.id.Scroll);

        // The 250 ms delay on the ScrollView's own queue lets the vote area change visibility
        // before the scroll is measured.
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 250);

    }


    /**
     * Builds an upper-case date string for the current language. "dia" gives the weekday name, and
     * "completa" gives the month name with day and year in that language's order. Any other format
     * or an unrecognized language returns an empty string.
     */
    private String fecha(String formato) {

        String fecha = "";
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and Calendar.MONTH from 0
        // for January to 11 for December. The branches below follow these ranges.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        if (formato.equals("dia")) {

            switch (idioma) {

                case "INGLES":

                    if (dayOfWeek == 2) {
                        fecha = "Monday";
                    } else if (dayOfWeek == 3) {
                        fecha = "Tuesday";
                    } else if (dayOfWeek == 4) {
                        fecha = "Wednesday";
                    } else if (dayOfWeek == 5) {
                        fecha = "Thursday";
                    } else if (dayOfWeek == 6) {
                        fecha = "Friday";
                    } else if (dayOfWeek == 7) {
                        fecha = "Saturday";
                    } else if (dayOfWeek == 1) {
                        fecha = "Sunday";
                    }
                    break;

                case "ESPANOL":

                    if (dayOfWeek == 2) {
                        fecha = "Lunes";
                    } else if (dayOfWeek == 3) {
                        fecha = "Martes";
                    } else if (dayOfWeek == 4) {
                        fecha = "Mi\u00e9rcoles";
                    } else if (dayOfWeek == 5) {
                        fecha = "Jueves";
                    } else if (dayOfWeek == 6) {
                        fecha = "Viernes";
                    } else if (dayOfWeek == 7) {
                        fecha = "S\u00e1bado";
                    } else if (dayOfWeek == 1) {
                        fecha = "Domingo";
                    }
                    break;

                case "PORTUGUES":

                    if (dayOfWeek == 2) {
                        fecha = "Segunda-feira";
                    } else if (dayOfWeek == 3) {
                        fecha = "Ter\u00e7a-feira";
                    } else if (dayOfWeek == 4) {
                        fecha = "Quarta-feira";
                    } else if (dayOfWeek == 5) {
                        fecha = "Quinta-feira";
                    } else if (dayOfWeek == 6) {
                        fecha = "Sexta-feira";
                    } else if (dayOfWeek == 7) {
                        fecha = "S\u00e1bado";
                    } else if (dayOfWeek == 1) {
                        fecha = "Domingo";
                    }
                    break;

            }

        } else if (formato.equals("completa")) {

            switch (idioma) {

                case "INGLES":

                    if (month == 0) {
                        fecha = "January";
                    } else if (month == 1) {
                        fecha = "February";
                    } else if (month == 2) {
                        fecha = "March";
                    } else if (month == 3) {
                        fecha = "April";
                    } else if (month == 4) {
                        fecha = "May";
                    } else if (month == 5) {
                        fecha = "June";
                    } else if (month == 6) {
                        fecha = "July";
                    } else if (month == 7) {
                        fecha = "August";
                    } else if (month == 8) {
                        fecha = "September";
                    } else if (month == 9) {
                        fecha = "October";
                    } else if (month == 10) {
                        fecha = "November";
                    } else if (month == 11) {
                        fecha = "December";
                    }

                    // English puts the month first: the 5th of March becomes "March 5, " plus the
                    // year, and "MARCH 5, " after the final upper-casing.
                    fecha = fecha + " " + dayOfMonth + ", " + year;
                    break;

                case "ESPANOL":

                    if (month == 0) {
                        fecha = "Enero";
                    } else if (month == 1) {
                        fecha = "Febrero";
                    } else if (month == 2) {
                        fecha = "Marzo";
                    } else if (month == 3) {
                        fecha = "Abril";
                    } else if (month == 4) {
                        fecha = "Mayo";
                    } else if (month == 5) {
                        fecha = "Junio";
                    } else if (month == 6) {
                        fecha = "Julio";
                    } else if (month == 7) {
                        fecha = "Agosto";
                    } else if (month == 8) {
                        fecha = "Septiembre";
                    } else if (month == 9) {
                        fecha = "Octubre";
                    } else if (month == 10) {
                        fecha = "Noviembre";
                    } else if (month == 11) {
                        fecha = "Diciembre";
                    }

                    // Spanish puts the day first with "de" and "del": "5 de Marzo del " plus the
                    // year.
                    fecha = dayOfMonth + " de " + fecha + " del " + year;
                    break;

                case "PORTUGUES":

                    if (month == 0) {
                        fecha = "Janeiro";
                    } else if (month == 1) {
                        fecha = "Fevereiro";
                    } else if (month == 2) {
                        fecha = "Mar\u00e7o";
                    } else if (month == 3) {
                        fecha = "Abril";
                    } else if (month == 4) {
                        fecha = "Maio";
                    } else if (month == 5) {
                        fecha = "Junho";
                    } else if (month == 6) {
                        fecha = "Julho";
                    } else if (month == 7) {
                        fecha = "Agosto";
                    } else if (month == 8) {
                        fecha = "Setembro";
                    } else if (month == 9) {
                        fecha = "Outubro";
                    } else if (month == 10) {
                        fecha = "Novembro";
                    } else if (month == 11) {
                        fecha = "Dezembro";
                    }

                    // Portuguese uses "de" twice: "5 de Março de " plus the year.
                    fecha = dayOfMonth + " de " + fecha + " de " + year;
                    break;

            }

        }

        // toUpperCase without arguments uses the device's default locale.
        return fecha.toUpperCase();

    }


    /**
     * Builds the date part of every vote key from the current local date, so a stored vote stops
     * applying once the date changes.
     */
    public String fechaHoy() {

        Calendar calendar = Calendar.getInstance();
        // The key is day, zero-based month and year separated by "/", so no two dates collide.
        return "" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.MONTH) + "/" + calendar.get(Calendar.YEAR);

    }


    /**
     * Returns the day of the month, 1 to 31, which cargarHoroscopos uses to choose the database
     * record.
     */
    private int diaHoy() {

        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);

    }


}
