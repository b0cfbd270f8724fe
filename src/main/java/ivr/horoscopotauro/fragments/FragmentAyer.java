/*
 * Shows yesterday's horoscope for one sign and records whether the user agreed with it. When the
 * view is created, onViewCreated binds the text views and fonts, and cargarTema applies the day or
 * night colours. verificarIdioma then sets the localized labels, sign names and colour names
 * before calling cargarHoroscopos, which reads one dbHoroscopos record for yesterday's day of
 * month and fills the texts. cargarHoroscopos hands off to cargarSignosCompatibles, which ends by
 * calling verificarVotacion. The vote lives in the "data" preferences under a key built from
 * fechaAyer and idVoto, and the Cierto, Falso and tvVotarOtravez handlers write that key and then
 * refresh the vote panel through verificarVotacion.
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

/**
 * Every piece of state below is filled during onViewCreated, so the methods that read it are only
 * reached from that call chain or from the click handlers it installs.
 */
public class FragmentAyer extends Fragment {
    /**
     * Bundle key that newInstance writes and onCreate reads; the two must use the same key for the
     * value to arrive.
     */
    private static final String ARG_COUNT = "param1";
    /**
     * Stays null when the fragment was built without arguments, because onCreate only assigns it
     * when getArguments() is non-null.
     */
    private Integer counter;

    /**
     * Set in onAttach; the click handlers and verificarVotacion read preferences through it, so
     * they depend on the fragment having been attached first.
     */
    private Context mContext;

    /**
     * Root inflated in onCreateView; several methods look views up through this field rather than
     * the onViewCreated parameter, which works because the framework passes that same root to
     * onViewCreated.
     */
    private View view;

    /**
     * Read from the "settings" preferences in verificarIdioma; the values "ESPANOL", "INGLES" and
     * "PORTUGUES" choose the texts in verificarIdioma, cargarHoroscopos and fecha, and any other
     * value matches none of their branches.
     */
    private String idioma;

    /**
     * Localized thank-you messages that verificarVotacion shows after a CIERTO or FALSO vote
     * respectively.
     */
    private String cierto, falso;

    private TextView tvFecha, tvFechaSub, tvAmor, tvSalud, tvDineroTrabajo, tvHoroscopoDiario, tvHoroscopoAmor, tvHoroscopoSalud, tvHoroscopoDineroTrabajo,
            tvVotacion, tvVotos, tvVotarOtravez, tvNumeroSuerte, tvNum, tvColor, tvCompatibles, tvSignoCompatible1,
            tvSignoCompatible2, tvSignoCompatible3;

    /**
     * Vote buttons; verificarVotacion hides both once a vote is stored and shows them again when
     * the stored vote is empty.
     */
    private CardView Cierto, Falso;
    private ImageView ivVoto;

    private Typeface Oswald, Oswald_Light, Beiruti;

    /**
     * Intro index of the loaded record, used as the last part of the vote key so that a vote
     * belongs to both yesterday's date and that particular intro text.
     */
    private Integer idVoto;

    /**
     * Localized sign names, filled by verificarIdioma and chosen in cargarSignosCompatibles by
     * sign number 1 (aries) through 12 (piscis).
     */
    private String aries = "", tauro = "", geminis = "", cancer = "", leo = "", virgo = "", libra = "", escorpio = "",
            sagitario = "", capricornio = "", acuario = "", piscis = "";
    /**
     * Localized colour names indexed by the record's colour number; verificarIdioma fills indices
     * 0 through 14.
     */
    private String[] colores = new String[16];

    /**
     * Android recreates fragments through a public no-argument constructor, so any setup must come
     * from the arguments bundle, as newInstance does.
     */
    public FragmentAyer() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so later code can reach preferences and assets through this context.
        mContext = context;
    }

    /**
     *
     * @param contador Recibimos el contador para mostrar la versión del fragment que acuerdo con su posición.
     */
    public static FragmentAyer newInstance(Integer contador) {
        FragmentAyer fragment = new FragmentAyer();
        Bundle args = new Bundle();
        // Arguments set here are restored by the framework when the fragment is recreated, which
        // is why the value goes into the bundle instead of into a field.
        args.putInt(ARG_COUNT, contador);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment came from the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            counter = getArguments().getInt(ARG_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_ayer, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The three typefaces are loaded from the app's assets each time the view is created and
        // shared by all the text views below.
        Oswald = Typeface.createFromAsset(mContext.getAssets(), "fuentes/Oswald.otf");
        Oswald_Light = Typeface.createFromAsset(mContext.getAssets(), "fuentes/Oswald-Light.ttf");
        Beiruti = Typeface.createFromAsset(mContext.getAssets(), "fuentes/Beiruti-Light.ttf");

        // All text views must be bound before cargarTema and verificarIdioma run, since both write
        // colours and text into these fields.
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

        // Order matters: cargarTema only sets colours, while verificarIdioma sets idioma and the
        // localized fields and then loads the record, which also sets idVoto before any vote
        // button can be tapped.
        cargarTema();
        verificarIdioma();

        // Tapping Cierto stores "CIERTO" under this date's vote key, scrolls down and redraws the
        // vote panel.
        Cierto = view.findViewById(R.id.Cierto);
        Cierto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The key joins "voto", fechaAyer() and idVoto; for example, when yesterday is 5
                // March 2024 and idVoto is 7, it is "voto5/2/2024.7". fechaAyer() is evaluated
                // again at tap time, not reused from load time.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("voto" + fechaAyer() + "." + idVoto, "CIERTO");
                // commit writes synchronously before returning, so the value is stored by the time
                // verificarVotacion reads it 100 ms later.
                editor.commit();
                scrollAbajo();
                // A Handler made with no arguments binds to the current thread's looper, here the
                // main thread that runs onClick, so verificarVotacion runs on the UI thread after
                // 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        verificarVotacion();
                    }
                }, 100);
            }
        });

        // Same flow as Cierto but stores "FALSO", which verificarVotacion turns into the falso
        // message and the dislike icon.
        Falso = view.findViewById(R.id.Falso);
        Falso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = mContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("voto" + fechaAyer() + "." + idVoto, "FALSO");
                editor.commit();
                scrollAbajo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        verificarVotacion();
                    }
                }, 100);
            }
        });

        // Resetting stores an empty string, which verificarVotacion treats the same as no vote and
        // shows the Cierto and Falso buttons again; unlike voting, it does not scroll.
        tvVotarOtravez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = mContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                editor.putString("voto" + fechaAyer() + "." + idVoto, "");
                editor.commit();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        verificarVotacion();
                    }
                }, 200);
            }
        });
    }

    /**
     * Reads "modo_noche" from the "settings" preferences (false when absent) and recolours the
     * card, date bar, headings, texts, icons and separators for night or day.
     */
    private void cargarTema() {

        //Verificamos en que modo estamos
        SharedPreferences prefs = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean nightMode = prefs.getBoolean("modo_noche", false);

        CardView cvContenedor = view.findViewById(R.id.cvContenedor);
        LinearLayout barra_fecha = view.findViewById(R.id.BarraFecha);
        ImageView ivSignoGrandeFondo = view.findViewById(R.id.ivFondo);
        ImageView ivIcoAmor = view.findViewById(R.id.ivIcoAmor);
        ImageView ivIcoSalud = view.findViewById(R.id.ivIcoSalud);
        ImageView ivIcoTrabajo = view.findViewById(R.id.ivIcoTrabajo);
        LinearLayout formato_separador0 = view.findViewById(R.id.Separador);
        LinearLayout formato_separador1 = view.findViewById(R.id.Separador1);
        LinearLayout formato_separador2 = view.findViewById(R.id.Separador2);
        LinearLayout formato_separador3 = view.findViewById(R.id.Separador3);

        // Glide ties the load to this fragment's lifecycle; Target.SIZE_ORIGINAL makes it decode
        // the image at its full size rather than the ImageView's measured size.
        Glide.with(this).load(R.drawable._splash).override(Target.SIZE_ORIGINAL).into(ivSignoGrandeFondo);

        // Colours use Color.parseColor's #AARRGGBB form, where the first two hex digits are alpha;
        // night mode uses white at several alpha levels over a dark card, so text strength varies
        // by role.
        if (nightMode) {

            cvContenedor.setCardBackgroundColor(Color.parseColor("#303030"));

            barra_fecha.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
            tvFecha.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvFechaSub.setTextColor(Color.parseColor("#80FFFFFF"));
            // The large background image is faded more in night mode (0.05) than in day mode
            // (0.1).
            ivSignoGrandeFondo.setAlpha(0.05F);

            tvAmor.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvCompatibles.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvSalud.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvVotos.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvNumeroSuerte.setTextColor(Color.parseColor("#B3FFFFFF"));

            // SRC_IN keeps each icon's shape and replaces its colour with the given one, so the
            // icons follow the theme.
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

            formato_separador0.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            formato_separador1.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            formato_separador2.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            formato_separador3.setBackgroundColor(Color.parseColor("#1AFFFFFF"));

        } else {

            // Day mode repeats the night branch on the same views with black in place of white, so
            // a view added to one branch needs the same entry here.
            cvContenedor.setCardBackgroundColor(Color.parseColor("#FAFAFA"));

            barra_fecha.setBackgroundColor(Color.parseColor("#0D000000"));
            tvFecha.setTextColor(Color.parseColor("#B3000000"));
            tvFechaSub.setTextColor(Color.parseColor("#80000000"));
            ivSignoGrandeFondo.setAlpha(0.1F);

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

            formato_separador0.setBackgroundColor(Color.parseColor("#1A000000"));
            formato_separador1.setBackgroundColor(Color.parseColor("#1A000000"));
            formato_separador2.setBackgroundColor(Color.parseColor("#1A000000"));
            formato_separador3.setBackgroundColor(Color.parseColor("#1A000000"));

        }

    }

    /**
     * Antes de llamar a cargar horoscopo verificamos en qué idioma está la aplicación.
     */
    public void verificarIdioma() {
        // An absent "idioma" setting gives an empty string, so idioma is never null when the
        // switch below runs.
        SharedPreferences prefs = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        idioma = prefs.getString("idioma", "");

        switch (idioma) {

            case "ESPANOL":
                tvAmor.setText("AMOR");
                tvSalud.setText("SALUD");
                tvDineroTrabajo.setText("DINERO / TRABAJO");
                tvVotos.setText("¿QUE OPINAS?");
                tvVotarOtravez.setText("Cambiar de opinión");
                // Only stored here; verificarVotacion uses these later, after a vote exists.
                cierto = "GRACIAS POR TU OPINIÓN\nES MUY IMPORTANTE PARA NOSOTROS.";
                falso = "GRACIAS POR TU OPINIÓN\nLA TOMAREMOS EN CUENTA PARA MEJORAR.";
                tvNumeroSuerte.setText("NÚMERO & COLOR DE LA SUERTE");
                tvCompatibles.setText("Signos compatibles del día de ayer:");
                aries = "ARIES";
                tauro = "TAURO";
                geminis = "GÉMINIS";
                cancer = "CÁNCER";
                leo = "LEO";
                virgo = "VIRGO";
                libra = "LIBRA";
                escorpio = "ESCORPIO";
                sagitario = "SAGITARIO";
                capricornio = "CAPRICORNIO";
                acuario = "ACUARIO";
                piscis = "PISCIS";
                // The array order is the colour numbering used by the record's colour field, so
                // all three languages must keep the same order.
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
                colores[13] = "SALMÓN";
                colores[14] = "MORADO";
                break;

            case "INGLES":
                tvAmor.setText("LOVE");
                tvSalud.setText("HEALT");
                tvDineroTrabajo.setText("MONEY / JOB");
                tvVotos.setText("WHAT DO YOU THINK?");
                tvVotarOtravez.setText("Change your mind");
                cierto = "THANK YOU FOR YOUR OPINION\nIT IS VERY IMPORTANT FOR US.";
                falso = "THANK YOU FOR YOUR OPINION\nWE WILL TAKE IT INTO ACCOUNT TO IMPROVE.";
                tvNumeroSuerte.setText("LUCKY NUMBER & COLOUR");
                tvCompatibles.setText("Yesterday's compatible signs:");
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
                tvSalud.setText("SAÚDE");
                tvDineroTrabajo.setText("DINHEIRO / TRABALHO");
                tvVotos.setText("O QUE VOCÊ ACHA?");
                tvVotarOtravez.setText("Mudar de idéia");
                cierto = "OBRIGADO PELA SUA OPINIÃO\nÉ MUITO IMPORTANTE PARA NÓS.";
                falso = "OBRIGADO PELA SUA OPINIÃO\nLEVAMOS ISSO EM CONTA PARA MELHORAR.";
                tvNumeroSuerte.setText("NÚMERO & COR DA SORTE");
                tvCompatibles.setText("Signos compatíveis de ontem:");
                aries = "ÁRIES";
                tauro = "TOURO";
                geminis = "GÊMEOS";
                cancer = "CÂNCER";
                leo = "LEÃO";
                virgo = "VIRGEM";
                libra = "LIBRA";
                escorpio = "ESCORPIÃO";
                sagitario = "SAGITÁRIO";
                capricornio = "CAPRICÓRNIO";
                acuario = "AQUÁRIO";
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
                colores[13] = "SALMÃO";
                colores[14] = "ROXO";
                break;
        }

        // Called after the switch because cargarHoroscopos and cargarSignosCompatibles read
        // idioma, colores and the sign names set above.
        cargarHoroscopos();

    }

    /**
     * Loads yesterday's record, resolves each index against the localized text arrays and fills
     * every text view, then stores a summary in the "data" preferences.
     */
    private void cargarHoroscopos() {
        int compatibles[] = new int[3];
        dbHoroscopos myDB = new dbHoroscopos(getActivity());
        // The lookup uses only yesterday's day of month from diaAyer, 1 to 31, so the record
        // chosen depends on that number alone.
        Horoscopos h = myDB.cargarHoroscopos(diaAyer());
        // The intro index doubles as the vote identifier, so two days that share an intro index
        // and a date key would share a vote.
        idVoto = h.getIntro();
        int ns = h.getNs();
        int cs = h.getCs();
        compatibles[0] = h.getSc1();
        compatibles[1] = h.getSc2();
        compatibles[2] = h.getSc3();

        // These remain empty when idioma matches none of the three languages.
        String Intro = "", Amor = "", Salud = "", Dinero = "", Trabajo = "";

        if (idioma.equals("ESPANOL")) {
            // The intro starts with the sign name from the string resources and a comma; each
            // record field is an index into the matching array, so it must fall within that
            // array's length.
            Intro = getString(R.string.signoEsp) + ", " + HoroscoposEsp.intro[h.getIntro()];
            Amor = HoroscoposEsp.amor[h.getAmor()];
            Salud = HoroscoposEsp.salud[h.getSalud()];
            Trabajo = HoroscoposEsp.trabajo[h.getTrabajo()];
            Dinero = HoroscoposEsp.dinero[h.getDinero()];
        } else if (idioma.equals("INGLES")) {
            Intro = getString(R.string.signoIng) + ", " + HoroscoposIng.intro[h.getIntro()];
            Amor = HoroscoposIng.amor[h.getAmor()];
            Salud = HoroscoposIng.salud[h.getSalud()];
            Trabajo = HoroscoposIng.trabajo[h.getTrabajo()];
            Dinero = HoroscoposIng.dinero[h.getDinero()];
        } else if (idioma.equals("PORTUGUES")) {
            Intro = getString(R.string.signoPor) + ", " + HoroscoposPor.intro[h.getIntro()];
            Amor = HoroscoposPor.amor[h.getAmor()];
            Salud = HoroscoposPor.salud[h.getSalud()];
            Trabajo = HoroscoposPor.trabajo[h.getTrabajo()];
            Dinero = HoroscoposPor.dinero[h.getDinero()];
        }

        tvFecha.setText(fecha("dia"));
        tvFechaSub.setText(fecha("completa"));
        // Each section gets a trailing period because the arrays hold sentences without one.
        tvHoroscopoDiario.setText(Intro + ".");

        tvHoroscopoAmor.setText(Amor + ".");
        tvHoroscopoSalud.setText(Salud + ".");

        // Con número de la suerte par se muestra el dinero, si no el trabajo
        if (ns % 2 == 0)
            tvHoroscopoDineroTrabajo.setText(Dinero+".");
        else
            tvHoroscopoDineroTrabajo.setText(Trabajo+".");

        // Appending "" converts ns to a String; TextView.setText(int) would instead read the
        // number as a string resource id.
        tvNum.setText(ns + "");

        // For cs from 0 to 15 this shows colores[cs]; any other value leaves tvColor with whatever
        // text it already had.
        switch (cs) {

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
            case 15:
                tvColor.setText(colores[15]);
                break;

        }

        // Safe to close here because every field needed later is already copied out of h.
        myDB.close();

        // cargarSignosCompatibles ends by calling verificarVotacion, so the vote panel is drawn
        // only after idVoto has been set above.
        cargarSignosCompatibles(compatibles);

        // horoscopoAyer is read back from tvHoroscopoDiario, so it includes the sign prefix and
        // trailing period; the three sign numbers are saved as raw 1–12 values, not names.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putString("horoscopoAyer", tvHoroscopoDiario.getText().toString());
        editor.putInt("compatible1Ayer", h.getSc1());
        editor.putInt("compatible2Ayer", h.getSc2());
        editor.putInt("compatible3Ayer", h.getSc3());
        editor.commit();

    }

    /**
     * For each of the three slots, picks the slot's text and image views, maps sign number 1–12 to
     * the localized name and drawable, then rewrites the name in title case.
     */
    private void cargarSignosCompatibles(int[] compatibles) {

        TextView tvSignoCompatible = null;
        ImageView ivSignoCompatible = null;
        // Holds the drawable id for the current slot; it is reassigned on every pass of the loop.
        int foto = 1;

        for (int i = 0; i < 3; i++) {

            // Slot i uses the i-th pair of views, which matches compatibles[i] as filled from
            // getSc1, getSc2 and getSc3.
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

            // The numbering runs from 1 for aries to 12 for piscis in the usual zodiac order, and
            // the same number picks both the name and the drawable.
            switch (compatibles[i]) {
                case 1:
                    tvSignoCompatible.setText(aries);
                    foto = R.drawable.aries;
                    break;
                case 2:
                    tvSignoCompatible.setText(tauro);
                    foto = R.drawable.tauro;
                    break;
                case 3:
                    tvSignoCompatible.setText(geminis);
                    foto = R.drawable.geminis;
                    break;
                case 4:
                    tvSignoCompatible.setText(cancer);
                    foto = R.drawable.cancer;
                    break;
                case 5:
                    tvSignoCompatible.setText(leo);
                    foto = R.drawable.leo;
                    break;
                case 6:
                    tvSignoCompatible.setText(virgo);
                    foto = R.drawable.virgo;
                    break;
                case 7:
                    tvSignoCompatible.setText(libra);
                    foto = R.drawable.libra;
                    break;
                case 8:
                    tvSignoCompatible.setText(escorpio);
                    foto = R.drawable.escorpio;
                    break;
                case 9:
                    tvSignoCompatible.setText(sagitario);
                    foto = R.drawable.sagitario;
                    break;
                case 10:
                    tvSignoCompatible.setText(capricornio);
                    foto = R.drawable.capricornio;
                    break;
                case 11:
                    tvSignoCompatible.setText(acuario);
                    foto = R.drawable.acuario;
                    break;
                case 12:
                    tvSignoCompatible.setText(piscis);
                    foto = R.drawable.piscis;
                    break;
                default:
                    foto = 1;
                    break;
            }

            // Turns the upper-case name into title case, for example "GÉMINIS" becomes "Géminis"
            // and "SAGITTARIUS" becomes "Sagittarius"; this needs at least one character of text,
            // which holds when a sign 1–12 matched for one of the three languages.
            String aux = tvSignoCompatible.getText().toString();
            tvSignoCompatible.setText(aux.substring(0, 1).toUpperCase()+aux.substring(1).toLowerCase());
            ivSignoCompatible.setImageResource(foto);
        }

        // The vote panel is drawn last, once every horoscope field is in place.
        verificarVotacion();
    }

    /**
     * Reads the stored vote for yesterday's date and idVoto and shows one of three states: buttons
     * only when the value is empty, or the thank-you text, icon and change link for "CIERTO" or
     * "FALSO"; any other stored value changes nothing.
     */
    public void verificarVotacion() {

        SharedPreferences prefs = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Missing keys return "", so a day with no vote and a reset vote look the same here.
        String estadoVoto = prefs.getString("voto" + fechaAyer() + "." + idVoto, "");

        // Views are looked up again on each call, so the fields are bound even if this runs before
        // the click listeners were installed.
        Cierto = view.findViewById(R.id.Cierto);
        Falso = view.findViewById(R.id.Falso);
        tvVotarOtravez = view.findViewById(R.id.tvVotarOtravez);
        ivVoto = view.findViewById(R.id.ivVoto);

        // No vote yet: offer the two buttons and hide the message, icon and change link.
        if (estadoVoto.equals("")) {
            Cierto = view.findViewById(R.id.Cierto);
            Falso = view.findViewById(R.id.Falso);

            Cierto.setVisibility(View.VISIBLE);
            Falso.setVisibility(View.VISIBLE);

            tvVotacion.setVisibility(View.GONE);
            tvVotarOtravez.setVisibility(View.GONE);
            ivVoto.setVisibility(View.GONE);
        } else if (estadoVoto.equals("CIERTO")) {
            // Agreed: show the cierto message with the like icon, offer the change link and hide
            // both buttons.
            tvVotacion.setText(cierto);
            ivVoto.setVisibility(View.VISIBLE);
            tvVotacion.setVisibility(View.VISIBLE);
            tvVotarOtravez.setVisibility(View.VISIBLE);

            Cierto.setVisibility(View.GONE);
            Falso.setVisibility(View.GONE);

            ivVoto.setImageResource(R.drawable.like);

        } else if (estadoVoto.equals("FALSO")) {
            // Disagreed: same layout as the CIERTO branch but with the falso message and the
            // dislike icon.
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
     * The 250 ms delay is longer than the 100 ms refresh the vote handlers post, so the scroll is
     * queued after the vote panel changes and reaches the newly shown message at the bottom.
     */
    private void scrollAbajo() {
        final ScrollView Scroll = view.findViewById(R.id.Scroll);
        Scroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                // fullScroll with FOCUS_DOWN moves to the bottom of the ScrollView's content.
                Scroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 250);
    }

    /**
     * Formats yesterday's date in the current language: "dia" gives the weekday name and
     * "completa" the full date, both upper-cased; any other format string, or an unknown language,
     * gives an empty string.
     */
    private String fecha(String formato) {
        Calendar c = Calendar.getInstance();
        // Subtracting one day rolls over month and year boundaries, so 1 March 2024 becomes 29
        // February 2024 and 1 January becomes 31 December of the previous year.
        c.add(Calendar.DATE, -1);

        String aux = "";

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is why 1 maps to Domingo or
        // Sunday in the chains below.
        int diaSemana = c.get(Calendar.DAY_OF_WEEK);
        int dia = c.get(Calendar.DAY_OF_MONTH);
        // MONTH is zero-based: 0 is January and 11 is December.
        int mes = c.get(Calendar.MONTH);
        int anio = c.get(Calendar.YEAR);

        if (formato.equals("dia")) {

            switch (idioma) {

                case "ESPANOL":
                    if (diaSemana == 2)
                        aux = "Lunes";
                    else if (diaSemana == 3)
                        aux = "Martes";
                    else if (diaSemana == 4)
                        aux = "Miércoles";
                    else if (diaSemana == 5)
                        aux = "Jueves";
                    else if (diaSemana == 6)
                        aux = "Viernes";
                    else if (diaSemana == 7)
                        aux = "Sábado";
                    else if (diaSemana == 1)
                        aux = "Domingo";
                    break;

                case "INGLES":
                    if (diaSemana == 2)
                        aux = "Monday";
                    else if (diaSemana == 3)
                        aux = "Tuesday";
                    else if (diaSemana == 4)
                        aux = "Wednesday";
                    else if (diaSemana == 5)
                        aux = "Thursday";
                    else if (diaSemana == 6)
                        aux = "Friday";
                    else if (diaSemana == 7)
                        aux = "Saturday";
                    else if (diaSemana == 1)
                        aux = "Sunday";
                    break;

                case "PORTUGUES":
                    if (diaSemana == 2)
                        aux = "Segunda-feira";
                    else if (diaSemana == 3)
                        aux = "Terça-feira";
                    else if (diaSemana == 4)
                        aux = "Quarta-feira";
                    else if (diaSemana == 5)
                        aux = "Quinta-feira";
                    else if (diaSemana == 6)
                        aux = "Sexta-feira";
                    else if (diaSemana == 7)
                        aux = "Sábado";
                    else if (diaSemana == 1)
                        aux = "Domingo";
                    break;
            }


        } else if (formato.equals("completa")) {
            switch (idioma) {

                case "ESPANOL":
                    if (mes == 0)
                        aux = "Enero";
                    else if (mes == 1)
                        aux = "Febrero";
                    else if (mes == 2)
                        aux = "Marzo";
                    else if (mes == 3)
                        aux = "Abril";
                    else if (mes == 4)
                        aux = "Mayo";
                    else if (mes == 5)
                        aux = "Junio";
                    else if (mes == 6)
                        aux = "Julio";
                    else if (mes == 7)
                        aux = "Agosto";
                    else if (mes == 8)
                        aux = "Septiembre";
                    else if (mes == 9)
                        aux = "Octubre";
                    else if (mes == 10)
                        aux = "Noviembre";
                    else if (mes == 11)
                        aux = "Diciembre";
                    // Spanish order, e.g. Tuesday 5 March 2024 gives "5 DE MARZO DEL 2024" after
                    // the final upper-casing.
                    aux = dia + " de " + aux + " del " + anio;
                    break;

                case "INGLES":
                    if (mes == 0)
                        aux = "January";
                    else if (mes == 1)
                        aux = "February";
                    else if (mes == 2)
                        aux = "March";
                    else if (mes == 3)
                        aux = "April";
                    else if (mes == 4)
                        aux = "May";
                    else if (mes == 5)
                        aux = "June";
                    else if (mes == 6)
                        aux = "July";
                    else if (mes == 7)
                        aux = "August";
                    else if (mes == 8)
                        aux = "September";
                    else if (mes == 9)
                        aux = "October";
                    else if (mes == 10)
                        aux = "November";
                    else if (mes == 11)
                        aux = "December";
                    // English puts the month first, e.g. "MARCH 5, 2024".
                    aux = aux + " " + dia + ", " + anio;
                    break;

                case "PORTUGUES":
                    if (mes == 0)
                        aux = "Janeiro";
                    else if (mes == 1)
                        aux = "Fevereiro";
                    else if (mes == 2)
                        aux = "Março";
                    else if (mes == 3)
                        aux = "Abril";
                    else if (mes == 4)
                        aux = "Maio";
                    else if (mes == 5)
                        aux = "Junho";
                    else if (mes == 6)
                        aux = "Julho";
                    else if (mes == 7)
                        aux = "Agosto";
                    else if (mes == 8)
                        aux = "Setembro";
                    else if (mes == 9)
                        aux = "Outubro";
                    else if (mes == 10)
                        aux = "Novembro";
                    else if (mes == 11)
                        aux = "Dezembro";
                    // Portuguese uses "de" twice, e.g. "5 DE MARÇO DE 2024".
                    aux = dia + " de " + aux + " de " + anio;
                    break;
            }
        }
        // toUpperCase() with no argument uses the device's default locale for the case mapping.
        return aux.toUpperCase();
    }

    /**
     * Calendar.DATE is the same field as DAY_OF_MONTH, so for 1 March 2024 this returns 29.
     */
    private int diaAyer() {
        //Obtenemos el día del mes de ayer para identificar el horóscopo de ese día.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        return c.get(Calendar.DATE);
    }

    /**
     * @return Devolvemos la fecha de ayer como string con día, mes y año concatenados, para
     * luego usarlo para guardar el estado de la votación.
     */
    public String fechaAyer() {
        // The clock is read on every call, so a vote tapped after midnight builds its key from the
        // new yesterday, not the date shown on screen.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        // The key is yesterday's day of month, zero-based month and year, separated by "/" so no
        // two dates give the same text. For example, 5 March 2024 gives "5/2/2024", since March is
        // month 2.
        return "" + c.get(Calendar.DATE) + "/" + c.get(Calendar.MONTH) + "/" + c.get(Calendar.YEAR);
    }

}
