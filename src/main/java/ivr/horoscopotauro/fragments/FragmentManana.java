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
 * Shows tomorrow's horoscope for the sign: texts, lucky number and colour, three compatible signs,
 * and a like/dislike vote kept per day. Every date used here is tomorrow's date, not today's.
 */
public class FragmentManana extends Fragment
{
    //Decalarar las variables que sirven a todos los objetos dentro del fragment
    private Context mContext;
    /**
     * Set in onCreateView and used by every helper below. The helpers therefore must only run
     * after the layout has been inflated.
     */
    private View view;
    /**
     * Key for the integer passed in through newInstance. It must match between newInstance and
     * onCreate.
     */
    private static final String ARG_COUNT = "param3";

    private String idioma;
    private Integer counter, idVoto;
    /**
     * The sign names start empty and are only filled when verificarIdioma recognises the language.
     * The colours array has 16 slots, indexes 0 to 15; the texts fill 0 to 14.
     */
    private String cierto, falso, aries="", tauro="", geminis="", cancer="", leo="", virgo="", libra="", escorpio="", sagitario="", capricornio="", acuario="", piscis="";
    private Typeface Oswald, Oswald_Light, Beiruti;
    private TextView tvFecha, tvFechaSub, tvAmor, tvSalud, tvDineroTrabajo, tvHoroscopoDiario, tvHoroscopoAmor, tvHoroscopoSalud, tvHoroscopoDineroTrabajo,
            tvVotacion, tvVotos, tvVotarOtravez, tvNumeroSuerte, tvNum, tvColor, tvCompatibles, tvSignoCompatible1, tvSignoCompatible2, tvSignoCompatible3;
    private ImageView ivVoto;
    private CardView Cierto, Falso;
    private String[] colores = new String[16];




    /**
     * Keeps the host context so the click listeners and verificarVotacion can reach
     * SharedPreferences.
     */
    public void onAttach(Context context)
    {
        //Inicializa una variable de contexto para este fragment
        super.onAttach(context);
        mContext = context;
    }

    //Metodo que instancia el fragment para recibir un valor-argumento desde la activity
    public static FragmentManana newInstance(Integer counter2)
    {
        // The value goes through the arguments Bundle rather than a constructor, so the framework
        // can restore it when it recreates the fragment.
        FragmentManana fragment = new FragmentManana();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, counter2);
        fragment.setArguments(args);
        return fragment;
    }
    public void onCreate(Bundle savedInstanceState)
    {
        //Captura el valor-argumento recibido, y lo asigna a la variable entera declarada arriba
        super.onCreate(savedInstanceState);
        // counter stays null when the fragment has no arguments.
        if (getArguments() != null) {counter = getArguments().getInt(ARG_COUNT);}
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Inflar el fragment en la activity y devolver su contenido a una variable de tipo vista
        view = inflater.inflate(R.layout.fragment_manana, container, false);
        return view;
    }

    /**
     * The order matters here. Fonts and views must be set before cargarTema and verificarIdioma,
     * because those calls colour and fill the same TextViews. verificarIdioma also loads the
     * horoscope, which sets idVoto before any vote button can be pressed.
     */
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        //Asigna las fuentes y tipografías a los objetos correspondientes
        Oswald=Typeface.createFromAsset(mContext.getAssets(),"fuentes/Oswald.otf");
        Oswald_Light=Typeface.createFromAsset(mContext.getAssets(),"fuentes/Oswald-Light.ttf");
        Beiruti=Typeface.createFromAsset(mContext.getAssets(),"fuentes/Beiruti-Light.ttf");

        //Localiza los objetos de tipo gráfico sobre el fragment
        tvFecha=view.findViewById(R.id.tvFecha);
        tvFechaSub=view.findViewById(R.id.tvFechaSub);
        tvAmor=view.findViewById(R.id.tvAmor);
        tvSalud=view.findViewById(R.id.tvSalud);
        tvDineroTrabajo=view.findViewById(R.id.tvDineroTrabajo);
        tvHoroscopoDiario=view.findViewById(R.id.tvHoroscopoDiario);
        tvHoroscopoAmor=view.findViewById(R.id.tvHoroscopoAmor);
        tvHoroscopoSalud=view.findViewById(R.id.tvHoroscopoSalud);
        tvHoroscopoDineroTrabajo=view.findViewById(R.id.tvHoroscopoDineroTrabajo);
        tvVotacion=view.findViewById(R.id.tvVotacion);
        tvVotos=view.findViewById(R.id.tvVotos);
        tvVotarOtravez=view.findViewById(R.id.tvVotarOtravez);
        tvNumeroSuerte=view.findViewById(R.id.tvNumeroSuerte);
        tvNum=view.findViewById(R.id.tvNum);
        tvColor=view.findViewById(R.id.tvColor);
        tvCompatibles=view.findViewById(R.id.tvCompatibles);
        tvSignoCompatible1=view.findViewById(R.id.tvSignoCompatible1);
        tvSignoCompatible2=view.findViewById(R.id.tvSignoCompatible2);
        tvSignoCompatible3=view.findViewById(R.id.tvSignoCompatible3);

        //Asigna las fuentes a los objetos correspondientes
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

        //Activa la opcion para cargar el tema diurno o nocturno
        cargarTema();

        //Método que verifica el idioma y carga los textos y nombres correspondientes
        verificarIdioma();

        //Detecta cuando se ha presionado el boton "like" o "Cierto"
        Cierto=view.findViewById(R.id.Cierto);
        // Stores "CIERTO" under the vote key for tomorrow's horoscope. The key has the form "voto"
        // + fechaManana() + "." + idVoto, so a vote only applies to that day and that intro id.
        Cierto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Inicializa una variable para escribir en la memoria permanente
                SharedPreferences settings1 = mContext.getSharedPreferences("data", mContext.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings1.edit();

                //Inicializa una variable de tipo cadena, para guardar en la memoria permanente: el voto, la fecha actual y el id del voto
                String putVoto = "voto" + fechaManana() + "." + String.valueOf(idVoto);
                editor.putString(putVoto, "CIERTO");
                // commit() writes synchronously, so the delayed verificarVotacion call below
                // already sees the new value.
                editor.commit();

                //Método que lleva la vista de la página al final
                scrollAbajo();

                //Captura el voto de la memoria permanente y visualiza el mensaje de agradecimiento correspondiente en el dispositivo
                Handler handler1 = new Handler();
                // The 100 ms delay lets the click finish before the buttons are hidden. The scroll
                // is posted at 250 ms, so it runs after the view has been swapped.
                handler1.postDelayed(new Runnable() {public void run() {verificarVotacion();}}, 100);
            }
        });

        //Detecta cuando se ha presionado el boton "dislike" o "Falso"
        Falso=view.findViewById(R.id.Falso);
        // Same as the Cierto button, but it stores "FALSO", which makes verificarVotacion show the
        // dislike image and the falso message.
        Falso.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Inicializa una variable para escribir en la memoria permanente
                SharedPreferences settings1 = mContext.getSharedPreferences("data", mContext.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings1.edit();

                //Inicializa una variable de tipo cadena, para guardar en la memoria permanente: el voto, la fecha actual y el id del voto
                String putVoto = "voto" + fechaManana() + "." + String.valueOf(idVoto);
                editor.putString(putVoto, "FALSO");
                editor.commit();

                //Método que lleva la vista de la página al final
                scrollAbajo();

                //Captura el voto de la memoria permanente y visualiza el mensaje de agradecimiento correspondiente en el dispositivo
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {public void run() {verificarVotacion();}}, 100);
            }
        });

        //Detecta cuando se ha presionado el botón "Volver a votar" y borra la votación anterior guardada
        tvVotarOtravez.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Inicializa una variable para escribir en la memoria permanente
                SharedPreferences settings1 = mContext.getSharedPreferences("data", mContext.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings1.edit();

                //Inicializa una variable de tipo cadena, para guardar en la memoria permanente: el voto, la fecha actual y el id del voto
                String putVoto = "voto" + fechaManana() + "." + String.valueOf(idVoto);
                // Storing an empty string counts as "no vote", because verificarVotacion treats ""
                // the same as a missing key and shows the voting buttons again.
                editor.putString(putVoto, "");
                editor.commit();

                //Vuelve a mostrar los botones de votación
                Handler handler1 = new Handler();
                // Here the delay is 200 ms instead of 100. No scroll is posted for this button.
                handler1.postDelayed(new Runnable() {public void run() {verificarVotacion();}}, 200);
            }
        });
    }

    /**
     * Applies the day or night colours from the "modo_noche" setting, which defaults to false (day
     * mode). The colour strings are #AARRGGBB, so the first byte is the opacity. For example, B3 =
     * 179/255 ≈ 70 %, A6 ≈ 65 %, 99 = 60 %, 80 ≈ 50 %, 1A ≈ 10 % and 0D ≈ 5 %.
     */
    private void cargarTema()
    {
        //Inicialize una variable para capturar el estado del switch de "Modo Noche" desde la memoria permanente
        SharedPreferences settings = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean modo_noche = settings.getBoolean("modo_noche", false);

        //Inicializa los objetos que se veran afectados en la interfaz por el tema elegido
        CardView cvContenedor=view.findViewById(R.id.cvContenedor);
        LinearLayout BarraFecha=view.findViewById(R.id.BarraFecha);
        ImageView ivFondo=view.findViewById(R.id.ivFondo);
        ImageView ivIcoAmor=view.findViewById(R.id.ivIcoAmor);
        ImageView ivIcoSalud=view.findViewById(R.id.ivIcoSalud);
        ImageView ivIcoTrabajo=view.findViewById(R.id.ivIcoTrabajo);
        LinearLayout Separador=view.findViewById(R.id.Separador);
        LinearLayout Separador1=view.findViewById(R.id.Separador1);
        LinearLayout Separador2=view.findViewById(R.id.Separador2);
        LinearLayout Separador3=view.findViewById(R.id.Separador3);

        // Target.SIZE_ORIGINAL makes Glide load the background at full resolution instead of
        // scaling it to the ImageView.
        Glide.with(this).load(R.drawable._splash).override(Target.SIZE_ORIGINAL).into(ivFondo);

        //Si el "Modo Noche" está activo = TRUE (1), ajustará los objetos con colores "oscuros"
        if(modo_noche == true)
        {
            // Night mode uses white text at various opacities over a dark card. Day mode below
            // mirrors it with black at the same opacities.
            cvContenedor.setCardBackgroundColor(Color.parseColor("#303030"));
            BarraFecha.setBackgroundColor(Color.parseColor("#0DFFFFFF"));
            tvFecha.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvFechaSub.setTextColor(Color.parseColor("#80FFFFFF"));
            // The background image is only a faint watermark: 5 % opacity at night and 10 % by
            // day.
            ivFondo.setAlpha(0.05f);
            tvAmor.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvCompatibles.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvSalud.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvDineroTrabajo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvVotos.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvNumeroSuerte.setTextColor(Color.parseColor("#B3FFFFFF"));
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
            Separador.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            Separador1.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            Separador2.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            Separador3.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
        }
        else
        {
            cvContenedor.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
            BarraFecha.setBackgroundColor(Color.parseColor("#0D000000"));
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
            Separador.setBackgroundColor(Color.parseColor("#1A000000"));
            Separador1.setBackgroundColor(Color.parseColor("#1A000000"));
            Separador2.setBackgroundColor(Color.parseColor("#1A000000"));
            Separador3.setBackgroundColor(Color.parseColor("#1A000000"));
        }
    }

    /**
     * Reads the "idioma" setting, which defaults to an empty string. Only "ESPANOL", "PORTUGUES"
     * and "INGLES" fill the labels, sign names and colours. For any other value those stay as the
     * layout or the field defaults left them.
     */
    public void verificarIdioma()
    {
        //Inicialize una variable para capturar el idioma seleccionado desde la memoria permanente
        SharedPreferences settings = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        idioma = settings.getString("idioma", "");

        // A switch on a String throws if the value is null. The "" default passed to getString
        // keeps idioma non-null when the key is absent.
        switch(idioma)
        {
            case "ESPANOL":
                tvAmor.setText("AMOR");
                tvSalud.setText("SALUD");
                tvDineroTrabajo.setText("DINERO / TRABAJO");
                tvVotos.setText("¿QUE OPINAS?");
                tvVotarOtravez.setText("Cambiar de opinión");
                cierto = "GRACIAS POR TU OPINIÓN\nES MUY IMPORTANTE PARA NOSOTROS.";
                falso = "GRACIAS POR TU OPINIÓN\nLA TOMAREMOS EN CUENTA PARA MEJORAR.";
                tvNumeroSuerte.setText("NÚMERO & COLOR DE LA SUERTE");
                tvCompatibles.setText("Signos compatibles del día de hoy:");
                aries="ARIES"; tauro="TAURO"; geminis="GÉMINIS"; cancer="CÁNCER"; leo="LEO"; virgo="VIRGO"; libra="LIBRA"; escorpio="ESCORPIO";
                sagitario="SAGITARIO"; capricornio="CAPRICORNIO"; acuario="ACUARIO"; piscis="PISCIS";
                colores[0]="BLANCO"; colores[1]="AMARILLO"; colores[2]="AZUL"; colores[3]="VERDE"; colores[4]="ROJO"; colores[5]="GRIS";
                colores[6]="VIOLETA"; colores[7]="ROSA"; colores[8]="NEGRO"; colores[9]="NARANJA"; colores[10]="TURQUESA"; colores[11]="CORAL";
                colores[12]="MAGENTA"; colores[13]="SALMÓN"; colores[14]="MORADO";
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
                tvCompatibles.setText("Signos compatíveis de amanhã:");
                aries="ÁRIES"; tauro="TOURO"; geminis="GÊMEOS"; cancer="CÂNCER"; leo="LEÃO"; virgo="VIRGEM"; libra="LIBRA"; escorpio="ESCORPIÃO";
                sagitario="SAGITÁRIO"; capricornio="CAPRICÓRNIO"; acuario="AQUÁRIO"; piscis="PEIXES";
                colores[0]="BRANCO"; colores[1]="AMARELO"; colores[2]="AZUL"; colores[3]="VERDE"; colores[4]="VERMELHO"; colores[5]="CINZA";
                colores[6]="VIOLETA"; colores[7]="ROSA"; colores[8]="PRETO"; colores[9]="LARANJA"; colores[10]="TURQUESA"; colores[11]="CORAL";
                colores[12]="MAGENTA"; colores[13]="SALMÃO"; colores[14]="ROXO";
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
                tvCompatibles.setText("Tomorrow's compatible signs:");
                aries="ARIES"; tauro="TAURUS"; geminis="GEMINI"; cancer="CANCER"; leo="LEO"; virgo="VIRGO"; libra="LIBRA"; escorpio="SCORPIO";
                sagitario="SAGITTARIUS"; capricornio="CAPRICORN"; acuario="AQUARIUS"; piscis="PISCES";
                colores[0]="WHITE"; colores[1]="YELLOW"; colores[2]="BLUE"; colores[3]="GREEN"; colores[4]="RED"; colores[5]="GRAY";
                colores[6]="VIOLET"; colores[7]="PINK"; colores[8]="BLACK"; colores[9]="ORANGE"; colores[10]="TURQUOISE"; colores[11]="CORAL";
                colores[12]="MAGENTA"; colores[13]="SALMON"; colores[14]="PURPLE";
                break;
        }
        // Must run after the switch, because cargarHoroscopos and cargarSignosCompatibles read the
        // language strings and the colours array set above.
        cargarHoroscopos();
    }

    /**
     * Loads tomorrow's record from the local database, fills the texts and saves a summary to the
     * "data" preferences. The record is looked up by day of month only (1 to 31), so the same
     * entry comes back for that day number every month.
     */
    private void cargarHoroscopos()
    {
        //Inicializar una matriz entera de 3 celdas
        int[] signos = new int[3];

        //Inicializar una referencia a la base de datos llamada Horoscopos
        dbHoroscopos dbhoroscopos = new dbHoroscopos(getActivity());

        //Inicializar un contenedor de quienes por el momento vendra siendo el registro de un horóscopo
        Horoscopos horos = null;

        //Inicializar una variable llamada horos que almacenara la informacion del horóscopo del dia que se consulto
        horos = dbhoroscopos.cargarHoroscopos(diaManana());

        //Recoger la información de dicho contenedor en el fomato correcto para ser procesado
        idVoto = horos.getIntro();
        // Each value read from the record is used directly as an array index into the
        // HoroscoposEsp/Por/Ing tables. They must stay within those arrays' bounds.
        int num = horos.getNs();
        int col = horos.getCs();
        signos[0] = horos.getSc1();
        signos[1] = horos.getSc2();
        signos[2] = horos.getSc3();

        //Inicializar variables de tipo cadena, para gusrdar las cadenas con la información que se cargara por el momento al horóscopo
        String header = ""; //Para el encabezado del horóscopo
        String amor = ""; //Para la cadena que representa el horóscopo sobre "amor"
        String salud = ""; //Para la cadena que representa el horóscopo sobre "salud"
        String trabajo = ""; //Para la cadena que representa el horóscopo sobre "trabajo"
        String dinero = ""; //Para la cadena que representa el horóscopo sobre "dinero"

        // If the language is not one of the three, every text stays "". The views then show just
        // ".".
        if(idioma.equals("ESPANOL"))
        {
            header = getString(R.string.signoEsp) + ", " + HoroscoposEsp.intro[horos.getIntro()];
            amor = HoroscoposEsp.amor[horos.getAmor()];
            salud = HoroscoposEsp.salud[horos.getSalud()];
            trabajo = HoroscoposEsp.trabajo[horos.getTrabajo()];
            dinero = HoroscoposEsp.dinero[horos.getDinero()];
        }
        else if(idioma.equals("PORTUGUES"))
        {
            header = getString(R.string.signoPor) + ", " + HoroscoposPor.intro[horos.getIntro()];
            amor = HoroscoposPor.amor[horos.getAmor()];
            salud = HoroscoposPor.salud[horos.getSalud()];
            trabajo = HoroscoposPor.trabajo[horos.getTrabajo()];
            dinero = HoroscoposPor.dinero[horos.getDinero()];
        }
        else if(idioma.equals("INGLES"))
        {
            header = getString(R.string.signoIng) + ", " + HoroscoposIng.intro[horos.getIntro()];
            amor = HoroscoposIng.amor[horos.getAmor()];
            salud = HoroscoposIng.salud[horos.getSalud()];
            trabajo = HoroscoposIng.trabajo[horos.getTrabajo()];
            dinero = HoroscoposIng.dinero[horos.getDinero()];
        }

        //Llenar los objetos que serán cargados en el fragment con el horóscopo almacenado para mañana
        tvFecha.setText(fecha("dia"));
        tvFechaSub.setText(fecha("completa"));
        tvHoroscopoDiario.setText(header + ".");
        tvHoroscopoAmor.setText(amor + ".");
        tvHoroscopoSalud.setText(salud + ".");
        // The lucky number also decides which text is shown: even gives the money text, odd gives
        // the job text. For example, num 7 shows trabajo and num 8 shows dinero.
        tvHoroscopoDineroTrabajo.setText(((num%2)==0 ? dinero : trabajo) + ".");
        // Appending "" turns the int into a String. Passing the int directly would make setText
        // look it up as a string resource id.
        tvNum.setText(num + "");

        // col picks a colour name by its index, 0 to 14, from the language-specific colores array.
        switch(col)
        {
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

        //Cerrar la base de datos
        dbhoroscopos.close();

        //Método que carga los signos compatibles del día de mañana
        cargarSignosCompatibles(signos);

        //Guardar en la memoria permanente el horóscopo y los signos compatibles de mañana
        SharedPreferences settings2 = getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = settings2.edit();
        // Saves the header as displayed, including the language prefix and the trailing ".", and
        // the three sign numbers (1 to 12) for other screens to read under the "...Manana" keys.
        editor2.putString("horoscopoManana", tvHoroscopoDiario.getText().toString());
        editor2.putInt("compatible1Manana", horos.getSc1());
        editor2.putInt("compatible2Manana", horos.getSc2());
        editor2.putInt("compatible3Manana", horos.getSc3());
        editor2.commit();
    }

    /**
     * Fills the three compatible-sign slots. Each value in signos maps 1 to 12 onto the signs from
     * Aries to Pisces.
     */
    private void cargarSignosCompatibles(int[] signos)
    {
        TextView tvSigno = null;
        ImageView ivSigno = null;
        int img = 1;

        for ( int i = 0 ; i < 3; i++ )
        {
            if(i==0)
            {
                tvSigno=view.findViewById(R.id.tvSignoCompatible1);
                ivSigno=view.findViewById(R.id.ivSignoCompatible1);
            }
            else if(i==1)
            {
                tvSigno = view.findViewById(R.id.tvSignoCompatible2);
                ivSigno = view.findViewById(R.id.ivSignoCompatible2);
            }
            else if(i==2)
            {
                tvSigno=view.findViewById(R.id.tvSignoCompatible3);
                ivSigno=view.findViewById(R.id.ivSignoCompatible3);
            }

            // For a value outside 1 to 12, the slot's text is left as it was, and img is set to 1.
            switch(signos[i])
            {
                case 1:
                    tvSigno.setText(aries);
                    img = R.drawable.aries;
                    break;
                case 2:
                    tvSigno.setText(tauro);
                    img = R.drawable.tauro;
                    break;
                case 3:
                    tvSigno.setText(geminis);
                    img = R.drawable.geminis;
                    break;
                case 4:
                    tvSigno.setText(cancer);
                    img = R.drawable.cancer;
                    break;
                case 5:
                    tvSigno.setText(leo);
                    img = R.drawable.leo;
                    break;
                case 6:
                    tvSigno.setText(virgo);
                    img = R.drawable.virgo;
                    break;
                case 7:
                    tvSigno.setText(libra);
                    img = R.drawable.libra;
                    break;
                case 8:
                    tvSigno.setText(escorpio);
                    img = R.drawable.escorpio;
                    break;
                case 9:
                    tvSigno.setText(sagitario);
                    img = R.drawable.sagitario;
                    break;
                case 10:
                    tvSigno.setText(capricornio);
                    img = R.drawable.capricornio;
                    break;
                case 11:
                    tvSigno.setText(acuario);
                    img = R.drawable.acuario;
                    break;
                case 12:
                    tvSigno.setText(piscis);
                    img = R.drawable.piscis;
                    break;
                default:
                    img = 1;
                    break;
            }

            //Dejar la primera letra en mayuscula y el resto de letras en minusculas
            String str = tvSigno.getText().toString();
            str = str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
            tvSigno.setText(str);

            //Asigna las imagenes correspondientes a los objetos necesarios
            ivSigno.setImageResource(img);
        }
        //Inicializar la verificación de la votación por el usuario
        verificarVotacion();
    }

    /**
     * Shows either the two vote buttons or the thank-you message, based on the stored vote for
     * tomorrow's key. Any stored value other than "", "CIERTO" or "FALSO" leaves the visibility
     * unchanged.
     */
    public void verificarVotacion()
    {
        //Inicializar una variable para capturar el voto almacenado en el dispositivo
        SharedPreferences settings = mContext.getSharedPreferences("data", mContext.MODE_PRIVATE);
        // Must match the key built in the three click listeners exactly.
        String getVoto = "voto" + fechaManana() + "." + String.valueOf(idVoto);
        String voto = settings.getString(getVoto,"");

        //Localizar los objetos que serán ocultados o mostrados de acuerdo a la votación del usuario
        Cierto=view.findViewById(R.id.Cierto);
        Falso=view.findViewById(R.id.Falso);
        tvVotarOtravez=view.findViewById(R.id.tvVotarOtravez);
        ivVoto=view.findViewById(R.id.ivVoto);

        // A missing key and a value cleared by "Cambiar de opinión" both read as "", which is why
        // both bring the buttons back.
        if(voto.equals(""))
        {
            //Mostrar los botones "Like" y "Dislike" y ocultar el mensaje de agradecimiento
            Cierto=view.findViewById(R.id.Cierto);
            Falso=view.findViewById(R.id.Falso);

            Cierto.setVisibility(View.VISIBLE);
            Falso.setVisibility(View.VISIBLE);
            tvVotacion.setVisibility(View.GONE);
            tvVotarOtravez.setVisibility(View.GONE);
            ivVoto.setVisibility(View.GONE);
        }
        else if(voto.equals("CIERTO"))
        {
            //Mostrar el mensaje de agradecimiento, ocultar los botones de votación y mostrar la imagen del pulgar arriba final
            tvVotacion.setText(cierto);
            ivVoto.setVisibility(View.VISIBLE);
            tvVotacion.setVisibility(View.VISIBLE);
            tvVotarOtravez.setVisibility(View.VISIBLE);
            Cierto.setVisibility(View.GONE);
            Falso.setVisibility(View.GONE);
            ivVoto.setImageResource(R.drawable.like);
        }
        else if(voto.equals("FALSO"))
        {
            //Mostrar el mensaje de agradecimiento, ocultar los botones de votación y mostrar la imagen del pulgar abajo final
            tvVotacion.setText(falso);
            ivVoto.setVisibility(View.VISIBLE);
            tvVotacion.setVisibility(View.VISIBLE);
            tvVotarOtravez.setVisibility(View.VISIBLE);
            Cierto.setVisibility(View.GONE);
            Falso.setVisibility(View.GONE);
            ivVoto.setImageResource(R.drawable.dislike);
        }
    }

    //Método que lleva la vista de la página al final
    private void scrollAbajo()
    {
        final ScrollView scroll=view.findViewById(R.id.Scroll);
        // The 250 ms delay lets the layout settle after the visibility changes before scrolling to
        // the bottom.
        scroll.postDelayed(new Runnable() {public void run() {scroll.fullScroll(ScrollView.FOCUS_DOWN);}}, 250);
    }

    /**
     * Formats tomorrow's date in the current language. "dia" gives the weekday, "completa" gives
     * the full date, and the result is always upper case. An unknown str or language returns "".
     */
    private String fecha(String str)
    {
        String fecha="";
        Calendar Fecha = Calendar.getInstance();
        // Adds one day so the date matches the horoscope being shown. Calendar rolls over month
        // and year ends, so the last day of a month moves to the 1st of the next.
        Fecha.add(Calendar.DATE,1);

        int dyW = Fecha.get(Calendar.DAY_OF_WEEK);
        int dd = Fecha.get(Calendar.DAY_OF_MONTH);
        int mm = Fecha.get(Calendar.MONTH);
        int yy = Fecha.get(Calendar.YEAR);

        if(str.equals("dia"))
        {
            switch(idioma)
            {
                case "ESPANOL":
                    // This default is always replaced, because DAY_OF_WEEK is always one of the
                    // seven values tested below.
                    fecha = "Domingo";
                    if(dyW==Calendar.MONDAY){fecha="Lunes";}
                    else if(dyW==Calendar.TUESDAY){fecha="Martes";}
                    else if(dyW==Calendar.WEDNESDAY){fecha="Miércoles";}
                    else if(dyW==Calendar.THURSDAY){fecha="Jueves";}
                    else if(dyW==Calendar.FRIDAY){fecha="Viernes";}
                    else if(dyW==Calendar.SATURDAY){fecha="Sábado";}
                    else if(dyW==Calendar.SUNDAY){fecha="Domingo";}
                    break;

                case "PORTUGUES":
                    fecha = "Domingo";
                    if(dyW==Calendar.MONDAY){fecha="Segunda-feira";}
                    else if(dyW==Calendar.TUESDAY){fecha="Terça-feira";}
                    else if(dyW==Calendar.WEDNESDAY){fecha="Quarta-feira";}
                    else if(dyW==Calendar.THURSDAY){fecha="Quinta-feira";}
                    else if(dyW==Calendar.FRIDAY){fecha="Sexta-feira";}
                    else if(dyW==Calendar.SATURDAY){fecha="Sábado";}
                    else if(dyW==Calendar.SUNDAY){fecha="Domingo";}
                    break;

                case "INGLES":
                    fecha = "SUNDAY";
                    if(dyW==Calendar.MONDAY){fecha="Monday";}
                    else if(dyW==Calendar.TUESDAY){fecha="Tuesday";}
                    else if(dyW==Calendar.WEDNESDAY){fecha="Wednesday";}
                    else if(dyW==Calendar.THURSDAY){fecha="Thursday";}
                    else if(dyW==Calendar.FRIDAY){fecha="Friday";}
                    else if(dyW==Calendar.SATURDAY){fecha="Saturday";}
                    else if(dyW==Calendar.SUNDAY){fecha="Sunday";}
                    break;

            }
        }
        else if(str.equals("completa"))
        {
            switch(idioma)
            {
                case "ESPANOL":
                    // Calendar.MONTH is zero-based (January is 0), so it is compared against the
                    // Calendar constants rather than the numbers 1 to 12.
                    fecha = "Agosto";
                    if(mm==Calendar.JANUARY){fecha="Enero";}
                    else if(mm==Calendar.FEBRUARY){fecha="Febrero";}
                    else if(mm==Calendar.MARCH){fecha="Marzo";}
                    else if(mm==Calendar.APRIL){fecha="Abril";}
                    else if(mm==Calendar.MAY){fecha="Mayo";}
                    else if(mm==Calendar.JUNE){fecha="Junio";}
                    else if(mm==Calendar.JULY){fecha="Julio";}
                    else if(mm==Calendar.AUGUST){fecha="Agosto";}
                    else if(mm==Calendar.SEPTEMBER){fecha="Septiembre";}
                    else if(mm==Calendar.OCTOBER){fecha="Octubre";}
                    else if(mm==Calendar.NOVEMBER){fecha="Noviembre";}
                    else if(mm==Calendar.DECEMBER){fecha="Diciembre";}
                    // For example, day 3 of Marzo with year Y gives "3 de Marzo del Y", which is
                    // then upper-cased.
                    fecha=dd +" de "+ fecha +" del "+yy;
                    break;

                case "PORTUGUES":
                    fecha = "Agosto";
                    if(mm==Calendar.JANUARY){fecha="Janeiro";}
                    else if(mm==Calendar.FEBRUARY){fecha="Fevereiro";}
                    else if(mm==Calendar.MARCH){fecha="Março";}
                    else if(mm==Calendar.APRIL){fecha="Abril";}
                    else if(mm==Calendar.MAY){fecha="Maio";}
                    else if(mm==Calendar.JUNE){fecha="Junho";}
                    else if(mm==Calendar.JULY){fecha="Julho";}
                    else if(mm==Calendar.AUGUST){fecha="Agosto";}
                    else if(mm==Calendar.SEPTEMBER){fecha="Setembro";}
                    else if(mm==Calendar.OCTOBER){fecha="Outubro";}
                    else if(mm==Calendar.NOVEMBER){fecha="Novembro";}
                    else if(mm==Calendar.DECEMBER){fecha="Dezembro";}
                    fecha=dd +" de "+ fecha +" de "+yy;
                    break;

                case "INGLES":
                    if(mm==Calendar.JANUARY){fecha="January";}
                    else if(mm==Calendar.FEBRUARY){fecha="February";}
                    else if(mm==Calendar.MARCH){fecha="March";}
                    else if(mm==Calendar.APRIL){fecha="April";}
                    else if(mm==Calendar.MAY){fecha="May";}
                    else if(mm==Calendar.JUNE){fecha="June";}
                    else if(mm==Calendar.JULY){fecha="July";}
                    else if(mm==Calendar.AUGUST){fecha="August";}
                    else if(mm==Calendar.SEPTEMBER){fecha="September";}
                    else if(mm==Calendar.OCTOBER){fecha="October";}
                    else if(mm==Calendar.NOVEMBER){fecha="November";}
                    else if(mm==Calendar.DECEMBER){fecha="December";}
                    // English puts the month first, for example "March 3, Y".
                    fecha=fecha +" "+ dd +", "+ yy;
                    break;

            }

        }
        return fecha.toUpperCase();
    }

    /**
     * Tomorrow's date as day, month and year separated by "/", used only inside the vote keys. The
     * month is zero-based, so for day 5 of month index 2 the text is "5/2/" followed by the year.
     */
    public String fechaManana()
    {
        Calendar Fecha = Calendar.getInstance();
        Fecha.add(Calendar.DATE,1);
        return ""+Fecha.get(Calendar.DAY_OF_MONTH)+"/"+Fecha.get(Calendar.MONTH)+"/"+Fecha.get(Calendar.YEAR);
    }

    /**
     * Tomorrow's day of the month, from 1 to 31. It is the only key used to pick the database
     * record.
     */
    private int diaManana()
    {
        Calendar Fecha = Calendar.getInstance();
        Fecha.add(Calendar.DATE,1);
        return Fecha.get(Calendar.DAY_OF_MONTH);
    }
}
