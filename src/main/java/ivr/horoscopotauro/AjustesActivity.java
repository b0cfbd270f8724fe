package ivr.horoscopotauro;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ivr.horoscopotauro.notificaciones.AlarmReceiver;
import ivr.horoscopotauro.notificaciones.DeviceBootReceiver;

import java.text.DecimalFormat;
import java.util.Calendar;

public class AjustesActivity extends AppCompatActivity {

    // Tipografías
    private Typeface Oswald;
    private Typeface Oswald_Light;
    private Typeface Roboto;
    private Typeface Roboto_Medium;

    // Layouts y vistas
    private View vistaContenido;
    private CardView Volver;
    private TextView tvTitulo;
    private TextView tvNotificacionesTitulo;
    private TextView tvNotificacionesSubtitulo;
    private TextView tvIdiomaTitulo;
    private TextView tvIdiomaSubtitulo;
    private LinearLayout Notificaciones;
    private LinearLayout Idioma;

    // Switch para activar o desactivar las notificaciones.
    private SwitchMaterial swNotificaciones;

    // Hora y minuto de la notificación diaria.
    private int hora;
    private int minuto;

    // Variables para gestionar los permisos y su recepción desde onResume().
    private boolean permisoNotificacionesSolicitado = false;
    private boolean permisoAlarmasSolicitado = false;

    // Variables para preparar los popup y/o textos en uso.
    private String idioma;
    private String txtDesactivadas;
    private String msgHoraNotificacion;
    private String txtNotificaciones1;
    private String txtNotificaciones2;
    private String txtNotificacionesSi;
    private String txtNotificacionesNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Crear vista
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajustes);

        //Bloquear orientación de pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Vista de contenido usada para ajustar la barra de estado
        vistaContenido = getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        //Cargar las tipografías:
        Oswald = Typeface.createFromAsset(getAssets(),"fuentes/Oswald.otf");
        Oswald_Light = Typeface.createFromAsset(getAssets(),"fuentes/Oswald-Light.ttf");
        Roboto = Typeface.createFromAsset(getAssets(), "fuentes/Roboto.ttf");
        Roboto_Medium = Typeface.createFromAsset(getAssets(), "fuentes/Roboto-Medium.ttf");

        //Cargar vistas:

        tvTitulo = findViewById(R.id.tvTitulo);
        tvNotificacionesTitulo = findViewById(R.id.tvNotificacionesTitulo);
        tvNotificacionesSubtitulo = findViewById(R.id.tvNotificacionesSubtitulo);
        tvIdiomaTitulo = findViewById(R.id.tvIdiomaTitulo);
        tvIdiomaSubtitulo = findViewById(R.id.tvIdiomaSubtitulo);

        //Aplicar tipografías a vistas
        tvTitulo.setTypeface(Oswald_Light);
        tvNotificacionesTitulo.setTypeface(Oswald);
        tvNotificacionesSubtitulo.setTypeface(Oswald_Light);
        tvIdiomaTitulo.setTypeface(Oswald);
        tvIdiomaSubtitulo.setTypeface(Oswald_Light);

        //Aplicar idioma y colores seleccionados por el usuario
        cargarTema();
        verificarIdioma();
        verificarPermisos();

        //Si el SwitchMaterial de Notificaciones es presionado
        swNotificaciones = findViewById(R.id.swNotificaciones);
        // This listener is attached after verificarPermisos() has already set the initial state,
        // so that first setChecked does not run it. Later calls to setChecked run it only when the
        // checked state actually changes.
        swNotificaciones.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //Cargar preferencias
                SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                // The defaults of 9 and 0 match the ones used everywhere else in this class: 09:00
                // when nothing is stored.
                int horaSP = sp.getInt("horaNotificacion", 9);
                int minSP = sp.getInt("minutoNotificacion", 0);

                //Formato de dos dígitos para la hora y los minutos
                DecimalFormat formato_horaMinuto = new DecimalFormat("00");

                //Si el SwitchMaterial está activado (ON)
                if (swNotificaciones.isChecked()) {

                    //Si el android es igual o mayor a 13/Tiramisú/API 33
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        //Si el permiso a notificaciones está otorgado
                        if (ActivityCompat.checkSelfPermission(AjustesActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {

                            //Activar notificaciones a las horaSP:minSP
                            Notificaciones.setEnabled(true);
                            editor.putBoolean("notificaciones", true).apply();
                            tvNotificacionesSubtitulo.setText(formato_horaMinuto.format(horaSP) + ":" + formato_horaMinuto.format(minSP));
                            programarNotificacion();
                            // Once notifications are on, the user is asked for the exact alarm
                            // permission if it is missing (API 31 and above only).
                            comprobarPermisoExacto();

                            //Si el permiso a notificaciones fue denegado o aún no se otorga
                        } else {

                            //Solicitar permisos de notificaciones
                            solicitarPermisos();
                        }

                        //Si no: se trata de los API levels 1 al 32
                    } else {

                        //Activar notificaciones a las horaSP:minSP
                        Notificaciones.setEnabled(true);
                        editor.putBoolean("notificaciones", true).apply();
                        tvNotificacionesSubtitulo.setText(formato_horaMinuto.format(horaSP) + ":" + formato_horaMinuto.format(minSP));
                        programarNotificacion();
                    }

                    //Si el SwitchMaterial no está activado (OFF)
                } else {

                    //Desactivar notificaciones
                    Notificaciones.setEnabled(false);
                    editor.putBoolean("notificaciones", false).apply();
                    // Turning off only stores the flag and updates the text; the alarm that is
                    // already scheduled is not cancelled here.
                    tvNotificacionesSubtitulo.setText(txtDesactivadas);
                }
            }
        });

        //Si el layout Notificaciones es presionado
        Notificaciones = findViewById(R.id.Notificaciones);
        Notificaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Si las notificaciones están activadas
                SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);

                // The default of true matches verificarPermisos(), so a fresh install behaves as
                // if notifications were on.
                if (sp.getBoolean("notificaciones", true)) {

                    //Cargar preferencias
                        //Hora
                    final int horaSP = sp.getInt("horaNotificacion", 9);
                    final int minSP = sp.getInt("minutoNotificacion", 0);

                    //Abrir dialogo emergente para seleccionar una nueva hora y minuto
                    TimePickerDialog timePickerDialog = new TimePickerDialog(AjustesActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, final int horaDialog, final int minutoDialog) {

                            //Preparar textos de la nueva hora y el minuto
                            final String horaTV = (horaDialog < 10 ? "0" : "") + horaDialog;
                            final String minutoTV = (minutoDialog < 10 ? "0" : "") + minutoDialog;

                            final String horaTVSP = (horaSP < 10 ? "0" : "") + horaSP;
                            final String minutoTVSP = (minSP < 10 ? "0" : "") + minSP;

                            //Desplegar cuadro de texto emergente
                            AlertDialog.Builder builder = new AlertDialog.Builder(AjustesActivity.this);
                            //Establecer título y mensaje de texto
                            builder.setTitle(txtNotificaciones1);
                            builder.setMessage(txtNotificaciones2 + horaTV + ":" + minutoTV + "?")

                                    //Si el boton positivo (YES/SI/SÍ) es presionado
                                    .setPositiveButton(txtNotificacionesSi, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            //Preparar actividad para aplicar los cambios
                                            hora = horaDialog;
                                            minuto = minutoDialog;
                                            programarNotificacion();
                                            comprobarPermisoExacto();
                                            tvNotificacionesSubtitulo.setText(horaTV + ":" + minutoTV);
                                        }
                                        //Si el botón negativo (NO/NO/NÃO) es presionado
                                    }).setNegativeButton(txtNotificacionesNo, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            //Retrotraer el textview hacia el inicio (si es el caso)
                                            tvNotificacionesSubtitulo.setText(horaTVSP + ":" + minutoTVSP);
                                        }
                                    });

                            //Construir y desplegar el dialogo emergente
                            final AlertDialog b = builder.create();
                            b.show();
                        }
                    }, horaSP, minSP, true);

                    //Desplegar el timepickerdialog
                    timePickerDialog.show();
                }
            }
        });

        //Si el layout Idioma es presionado
        Idioma = findViewById(R.id.Idioma);
        Idioma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Mostrar popup de idiomas disponibles
                    //Preparación y muestra del popup desplegable
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AjustesActivity.this);
                View popupIdiomas = View.inflate(AjustesActivity.this, R.layout.popup_idiomas, null);
                bottomSheetDialog.setContentView(popupIdiomas);

                ((View) popupIdiomas.getParent()).setBackgroundColor(getColor(android.R.color.transparent));

                bottomSheetDialog.show();

                    //Carga de vistas
                TextView tvPopupTitulo = popupIdiomas.findViewById(R.id.tvTitulo);
                TextView tvEspanol = popupIdiomas.findViewById(R.id.tvEspanol);
                TextView tvIngles = popupIdiomas.findViewById(R.id.tvIngles);
                TextView tvPortugues = popupIdiomas.findViewById(R.id.tvPortugues);

                    //Aplicación de tipografías
                tvPopupTitulo.setTypeface(Oswald);
                tvEspanol.setTypeface(Roboto);
                tvIngles.setTypeface(Roboto);
                tvPortugues.setTypeface(Roboto);

                    //Carga de vistas adicionales
                MaterialRadioButton rbEspanol = popupIdiomas.findViewById(R.id.rbEspanol);
                MaterialRadioButton rbIngles = popupIdiomas.findViewById(R.id.rbIngles);
                MaterialRadioButton rbPortugues = popupIdiomas.findViewById(R.id.rbPortugues);

                CardView cvContenedor = popupIdiomas.findViewById(R.id.cvContenedor);
                CardView cvBarra = popupIdiomas.findViewById(R.id.cvBarra);

                //Si el tema oscuro está activado
                //Carga de preferencias
                SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
                if (sp.getBoolean("modo_noche", false)) {

                    //Cargar y aplicar vistas
                    cvContenedor.setCardBackgroundColor(Color.parseColor("#242527"));
                    cvBarra.setCardBackgroundColor(Color.parseColor("#1AFFFFFF"));

                    tvPopupTitulo.setTextColor(Color.parseColor("#BFFFFFFF"));

                    tvEspanol.setTextColor(Color.parseColor("#A6FFFFFF"));
                    tvIngles.setTextColor(Color.parseColor("#A6FFFFFF"));
                    tvPortugues.setTextColor(Color.parseColor("#A6FFFFFF"));

                    rbEspanol.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#A6FFFFFF")));
                    rbIngles.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#A6FFFFFF")));
                    rbPortugues.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#A6FFFFFF")));

                    //Si el tema oscuro no está activado (OFF)
                } else {

                    //Cargar y aplicar vistas
                    cvContenedor.setCardBackgroundColor(Color.parseColor("#F1F1F1"));
                    cvBarra.setCardBackgroundColor(Color.parseColor("#1A000000"));

                    tvPopupTitulo.setTextColor(Color.parseColor("#BF000000"));

                    tvEspanol.setTextColor(Color.parseColor("#BF000000"));
                    tvIngles.setTextColor(Color.parseColor("#BF000000"));
                    tvPortugues.setTextColor(Color.parseColor("#BF000000"));

                    rbEspanol.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#A6000000")));
                    rbIngles.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#A6000000")));
                    rbPortugues.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#A6000000")));
                }

                //Si el idioma seleccionado es español
                if (idioma.equals("ESPANOL")) {

                    //Aplicar idioma
                    tvPopupTitulo.setText("SELECCIONA TU IDIOMA");

                    rbEspanol.setChecked(true);
                    rbIngles.setChecked(false);
                    rbPortugues.setChecked(false);
                }

                //Si el idioma seleccionado es inglés
                if (idioma.equals("INGLES")) {

                    //Aplicar idioma
                    tvPopupTitulo.setText("SELECT YOUR LANGUAGE");

                    rbEspanol.setChecked(false);
                    rbIngles.setChecked(true);
                    rbPortugues.setChecked(false);
                }

                //Si el idioma seleccionado es portugués
                if (idioma.equals("PORTUGUES")) {

                    //Aplicar idioma
                    tvPopupTitulo.setText("SELECIONE SEU IDIOMA");

                    rbEspanol.setChecked(false);
                    rbIngles.setChecked(false);
                    rbPortugues.setChecked(true);
                }

                //Si el RadioButton de ESPAÑOL es presionado
                rbEspanol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (rbEspanol.isChecked()) {

                            //Actualizar vistas
                            rbEspanol.setChecked(true);
                            rbEspanol.setClickable(false);
                            rbIngles.setChecked(false);
                            rbIngles.setClickable(false);
                            rbPortugues.setChecked(false);
                            rbPortugues.setClickable(false);

                            //Retrasar un poco las actividades para que se actualice también la visualización del RadioButton correspondiente
                            Handler handler = new Handler();
                            // The 500 ms delay lets the radio animation finish before the sheet
                            // closes and the texts reload.
                            handler.postDelayed(new Runnable() {
                                public void run() {

                                    //Cerrar pop up
                                    bottomSheetDialog.cancel();
                                    //Cambiar idioma a Español
                                    modificarIdioma("ESPANOL");
                                }
                            }, 500);

                        }
                    }
                });

                //Si el RadioButton de INGLÉS es presionado
                rbIngles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (rbIngles.isChecked()) {

                            //Actualizar vistas
                            rbEspanol.setChecked(false);
                            rbEspanol.setClickable(false);
                            rbIngles.setChecked(true);
                            rbIngles.setClickable(false);
                            rbPortugues.setChecked(false);
                            rbPortugues.setClickable(false);

                            //Retrasar un poco las actividades para que se actualice también la visualización del RadioButton correspondiente
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {

                                    //Cerrar pop up
                                    bottomSheetDialog.cancel();
                                    //Cambiar idioma a Inglés
                                    modificarIdioma("INGLES");
                                }
                            }, 500);

                        }
                    }
                });

                //Si el RadioButton de PORTUGUES es presionado
                rbPortugues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (rbPortugues.isChecked()) {

                            //Actualizar vistas
                            rbEspanol.setChecked(false);
                            rbEspanol.setClickable(false);
                            rbIngles.setChecked(false);
                            rbIngles.setClickable(false);
                            rbPortugues.setChecked(true);
                            rbPortugues.setClickable(false);

                            //Retrasar un poco las actividades para que se actualice también la visualización del RadioButton correspondiente
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {

                                    //Cerrar pop up
                                    bottomSheetDialog.cancel();
                                    //Cambiar idioma a Portugués
                                    modificarIdioma("PORTUGUES");
                                }
                            }, 500);

                        }
                    }
                });
            }
        });

        //Si el CardView Volver es presionado
        Volver = findViewById(R.id.Volver);
        Volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Regresar a la actividad principal
                finish();
            }
        });
    }

    //cargarTema: Método usado para establecer un tema u otro según las preferencias del usuario. La gran mayoría son recoloreos, pocos componentes son exclusivos por tema.
    private void cargarTema() {

        //Carga de preferencias
        final SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        boolean modoNoche = sp.getBoolean("modo_noche", false);

        //Permitir que la ventana dibuje el fondo de las barras del sistema
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //Carga de vistas
        LinearLayout Todo = findViewById(R.id.Todo);
        LinearLayout BannerPrincipal = findViewById(R.id.BannerPrincipal);

        ImageView iconoVolver = findViewById(R.id.ivVolver);
        ImageView iconoNotif = findViewById(R.id.ivIcoNotif);
        ImageView iconoIdioma = findViewById(R.id.ivIcoIdioma);

        //Si el tema oscuro es TRUE
        if (modoNoche) {

            //Aplicación de recolores
            vistaContenido.setSystemUiVisibility(vistaContenido.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#242527"));

            Todo.setBackgroundColor(Color.parseColor("#242527"));
            BannerPrincipal.setBackgroundColor(Color.parseColor("#242527"));

            iconoVolver.setColorFilter(Color.parseColor("#B3FFFFFF"), PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#B3FFFFFF"));
            iconoNotif.setColorFilter(Color.parseColor("#B3FFFFFF"), PorterDuff.Mode.SRC_IN);
            iconoIdioma.setColorFilter(Color.parseColor("#B3FFFFFF"), PorterDuff.Mode.SRC_IN);
            tvNotificacionesTitulo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvNotificacionesSubtitulo.setTextColor(Color.parseColor("#80FFFFFF"));
            tvIdiomaTitulo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvIdiomaSubtitulo.setTextColor(Color.parseColor("#80FFFFFF"));

            //Si no: el tema oscuro es FALSE
        } else {

            //Aplicación de recolores

                //System UI: barra de estado con iconos oscuros sobre fondo claro.
            window.setStatusBarColor(Color.parseColor("#F1F1F1"));
            // The light status bar flag makes the status bar icons dark over the light background.
            vistaContenido.setSystemUiVisibility(vistaContenido.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#F1F1F1"));

            Todo.setBackgroundColor(Color.parseColor("#F1F1F1"));
            BannerPrincipal.setBackgroundColor(Color.parseColor("#F1F1F1"));

            iconoVolver.setColorFilter(Color.parseColor("#B3000000"), PorterDuff.Mode.SRC_IN);
            tvTitulo.setTextColor(Color.parseColor("#B3000000"));
            iconoNotif.setColorFilter(Color.parseColor("#B3000000"), PorterDuff.Mode.SRC_IN);
            iconoIdioma.setColorFilter(Color.parseColor("#B3000000"), PorterDuff.Mode.SRC_IN);
            tvNotificacionesTitulo.setTextColor(Color.parseColor("#B3000000"));
            tvNotificacionesSubtitulo.setTextColor(Color.parseColor("#80000000"));
            tvIdiomaTitulo.setTextColor(Color.parseColor("#B3000000"));
            tvIdiomaSubtitulo.setTextColor(Color.parseColor("#80000000"));
        }
    }

    //verificarIdioma: Método usado para cargar los textos necesarios para la actividad.
    public void verificarIdioma() {

        //Seleccionar el idioma guardado
        //Carga de preferencia
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        // A stored value other than the three handled cases leaves the layout texts as they are
        // and the text fields unset.
        idioma = sp.getString("idioma", "");

        switch (idioma) {
            case "ESPANOL":
                tvTitulo.setText("AJUSTES");
                tvNotificacionesTitulo.setText("NOTIFICACIONES");
                tvIdiomaTitulo.setText("IDIOMA");
                tvIdiomaSubtitulo.setText("ESPAÑOL");

                txtDesactivadas = "DESACTIVADAS";

                msgHoraNotificacion = "Notificación programada para las ";
                txtNotificaciones1 = "Notificaciones";
                txtNotificaciones2 = "¿Seguro que deseas establecer las notificaciones diarias a las ";
                txtNotificacionesSi = "SI";
                txtNotificacionesNo = "NO";
                break;

            case "INGLES":
                tvTitulo.setText("SETTINGS");
                tvNotificacionesTitulo.setText("NOTIFICATIONS");
                tvIdiomaTitulo.setText("LANGUAJE");
                tvIdiomaSubtitulo.setText("ENGLISH");

                txtDesactivadas = "OFF";

                msgHoraNotificacion = "Scheduled notification for ";
                txtNotificaciones1 = "Notifications";
                txtNotificaciones2 = "Are you sure you want to set daily notifications to ";
                txtNotificacionesSi = "YES";
                txtNotificacionesNo = "NO";
                break;

            case "PORTUGUES":
                tvTitulo.setText("CONFIGURAÇÕES");
                tvNotificacionesTitulo.setText("NOTIFICACIONES");
                tvIdiomaTitulo.setText("IDIOMA");
                tvIdiomaSubtitulo.setText("PORTUGUÊS");

                txtDesactivadas = "DESATIVADAS";

                msgHoraNotificacion = "Notificação agendada para ";
                txtNotificaciones1 = "Notificações";
                txtNotificaciones2 = "Tem certeza de que deseja definir as notificações diárias para as ";
                txtNotificacionesSi = "SIM";
                txtNotificacionesNo = "NÃO";
                break;
        }
    }

    //verificarPermisos: Método usado para cargar el estado guardado de las notificaciones y mostrar los textos que correspondan.
    public void verificarPermisos(){

        //Carga de preferencias
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        // The defaults here are notifications on at 09:00, the same as elsewhere in this class.
        boolean notificaciones = sp.getBoolean("notificaciones", true);
        hora = sp.getInt("horaNotificacion", 9);
        minuto = sp.getInt("minutoNotificacion", 0);

        // The switch and the layout are looked up here because this method runs from onCreate
        // before they are assigned there.
        swNotificaciones = findViewById(R.id.swNotificaciones);
        Notificaciones = findViewById(R.id.Notificaciones);

        DecimalFormat formato_horaMinuto = new DecimalFormat("00");

        //Si las notificaciones están activadas
        if (notificaciones) {

            Notificaciones.setEnabled(true);
            swNotificaciones.setChecked(true);
            tvNotificacionesSubtitulo.setText(formato_horaMinuto.format(hora) + ":" + formato_horaMinuto.format(minuto));

        } else {

            Notificaciones.setEnabled(false);
            swNotificaciones.setChecked(false);
            tvNotificacionesSubtitulo.setText(txtDesactivadas);
        }
    }

    //programarNotificacion: Método usado para programar la notificación.
    private void programarNotificacion() {

        //Preparar alarmas
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // From Android 12 (API 31) a PendingIntent must declare its mutability, so
            // FLAG_MUTABLE is added there. FLAG_UPDATE_CURRENT reuses the existing PendingIntent
            // for request code 100 instead of creating a second one.
            alarmIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {

            alarmIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        //VITAL: Cancelar los programas anteriores cuando se configuran combinaciones que generan resultados ya probados previamente.
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        // Cancelling with a PendingIntent that matches the one built above (same receiver and
        // request code 100) removes the alarm set earlier. This keeps only one daily alarm pending
        // after each reschedule.
        alarmMgr.cancel(alarmIntent);

        Calendar calendario = Calendar.getInstance();
        Calendar ahora = Calendar.getInstance();
        calendario.setTimeInMillis(System.currentTimeMillis());
        calendario.set(Calendar.HOUR_OF_DAY, hora);
        calendario.set(Calendar.MINUTE, minuto);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MILLISECOND, 0);

        //Si resulta que la hora actual es posterior a la hora programada
        if (ahora.after(calendario)) {

            //Avance un día
            calendario.add(Calendar.DAY_OF_MONTH, 1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // An exact alarm clock needs the "Alarms and reminders" permission from API 31 on.
            // Without it the alarm falls back to setAndAllowWhileIdle, which can still fire in
            // Doze but may be delayed.
            if (alarmMgr.canScheduleExactAlarms()) {

                alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(calendario.getTimeInMillis(), alarmIntent), alarmIntent);

            } else {

                alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendario.getTimeInMillis(), alarmIntent);
            }

        } else {

            // Below API 31 no exact alarm permission exists, so setAlarmClock is always used.
            alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(calendario.getTimeInMillis(), alarmIntent), alarmIntent);
        }

        //Actualizar preferencias
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("horaNotificacion", hora);
        editor.putInt("minutoNotificacion", minuto);

        // commit() writes synchronously, so the stored hour and minute are on disk before this
        // method goes on to enable the boot receiver.
        editor.commit();

        // The hour and the minute are zero-padded and joined hour first. For example, 7:05 gives
        // "07:05".
        String notifMinuto = (minuto < 10 ? "0" : "") + minuto;
        String notifHora = (hora < 10 ? "0" : "") + hora;

        Log.d("LogNotif", "NOTIFICACIÓN #01 REPROGRAMADA PARA LAS " + notifHora + ":" + notifMinuto);

        //Reprogramar la notificación si el equipo se reinicia.
        ComponentName bootReceiver = new ComponentName(AjustesActivity.this, DeviceBootReceiver.class);
        PackageManager pm = AjustesActivity.this.getPackageManager();
        // Enabling the boot receiver component lets the notification be rescheduled after a
        // restart. DONT_KILL_APP keeps the running process alive while the component state
        // changes.
        pm.setComponentEnabledSetting(bootReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // The Snackbar is anchored to tvTitulo only to find a parent view to show in.
        Snackbar.make(tvTitulo, msgHoraNotificacion + notifHora + ":" + notifMinuto, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
    }

    //modificarIdioma: Método usado para actualizar el idioma seleccionado por el usuario.
    //ENTRADA: Su parámetro acepta uno de tres posibles valores como un string, estos son: ESPANOL/INGLES/PORTUGUES.
    private void modificarIdioma(String nuevoIdioma) {

        Log.d("LogAjustes","Nuevo idioma seleccionado");

        //Carga de preferencias
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        //Actualizar el idioma con el seleccionado
        editor.putString("idioma",nuevoIdioma).apply();

        //Actualizar idioma
        verificarIdioma();
        verificarPermisos();
    }

    //comprobarPermisoExacto: Método usado para comprobar si el usuario tiene otorgado el permiso alarmas y recordatorios, necesario para gestionar notificaciones a través de lo establecido.
    private void comprobarPermisoExacto(){

        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // The popup is shown only on API 31 and above, and only while exact alarms are not
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (!alarmMgr.canScheduleExactAlarms()) {

                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AjustesActivity.this);
                View popupPermisos = View.inflate(AjustesActivity.this, R.layout.popup_permisos, null);
                bottomSheetDialog.setContentView(popupPermisos);

                ((View) popupPermisos.getParent()).setBackgroundColor(getColor(android.R.color.transparent));

                bottomSheetDialog.show();

                TextView tvPopupTitulo = popupPermisos.findViewById(R.id.tvTitulo);
                TextView tvPopupTexto1 = popupPermisos.findViewById(R.id.tvTexto1);
                TextView tvPopupTexto2 = popupPermisos.findViewById(R.id.tvTexto2);
                TextView tvPopupOmitir = popupPermisos.findViewById(R.id.tvOmitir);
                TextView tvOtorgar = popupPermisos.findViewById(R.id.tvOtorgar);

                tvPopupTitulo.setTypeface(Oswald);
                tvPopupTexto1.setTypeface(Roboto);
                tvPopupTexto2.setTypeface(Roboto_Medium);
                tvPopupOmitir.setTypeface(Roboto);
                tvOtorgar.setTypeface(Roboto);

                CardView cvContenedor = popupPermisos.findViewById(R.id.cvContenedor);
                CardView cvBarra = popupPermisos.findViewById(R.id.cvBarra);
                ImageView ivIcono = popupPermisos.findViewById(R.id.ivIcono);
                CardView cvOtorgar = popupPermisos.findViewById(R.id.cvOtorgar);
                final ProgressBar progressBar = popupPermisos.findViewById(R.id.progressBar);

                SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
                if (sp.getBoolean("modo_noche", false)) {

                    cvContenedor.setCardBackgroundColor(Color.parseColor("#242527"));
                    cvBarra.setCardBackgroundColor(Color.parseColor("#1AFFFFFF"));

                    tvPopupTitulo.setTextColor(Color.parseColor("#BFFFFFFF"));
                    ivIcono.setColorFilter(Color.parseColor("#99FFFFFF"), PorterDuff.Mode.SRC_IN);

                    tvPopupTexto1.setTextColor(Color.parseColor("#8CFFFFFF"));
                    tvPopupTexto2.setTextColor(Color.parseColor("#8CFFFFFF"));

                    tvPopupOmitir.setTextColor(Color.parseColor("#80FFFFFF"));

                    cvOtorgar.setCardBackgroundColor(Color.parseColor("#2EA274"));
                    tvOtorgar.setTextColor(Color.parseColor("#000000"));
                    progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                } else {

                    cvContenedor.setCardBackgroundColor(Color.parseColor("#F1F1F1"));
                    cvBarra.setCardBackgroundColor(Color.parseColor("#1A000000"));

                    tvPopupTitulo.setTextColor(Color.parseColor("#BF000000"));
                    ivIcono.setColorFilter(Color.parseColor("#99000000"), PorterDuff.Mode.SRC_IN);

                    tvPopupTexto1.setTextColor(Color.parseColor("#8C000000"));
                    tvPopupTexto2.setTextColor(Color.parseColor("#8C000000"));

                    tvPopupOmitir.setTextColor(Color.parseColor("#80000000"));

                    cvOtorgar.setCardBackgroundColor(Color.parseColor("#258860"));
                    tvOtorgar.setTextColor(Color.parseColor("#FFFFFF"));
                    progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }

                if (idioma.equals("ESPANOL")) {

                    tvPopupTitulo.setText("PERMISO REQUERIDO");
                    tvPopupTexto1.setText("Para garantizar que recibas notificaciones exactas, es necesario que otorgues el permiso de \"Alarmas y recordatorios\" a nuestra aplicación.");
                    tvPopupTexto2.setText("¿Qué deseas hacer?");
                    tvPopupOmitir.setText("Omitir");
                    tvOtorgar.setText("Otorgar permiso");
                }

                if (idioma.equals("INGLES")) {

                    tvPopupTitulo.setText("PERMISSION REQUIRED");
                    tvPopupTexto1.setText("To ensure you receive accurate notifications, you need to grant the \"Alarms & reminders\" permission to our app.");
                    tvPopupTexto2.setText("What would you like to do?");
                    tvPopupOmitir.setText("Skip");
                    tvOtorgar.setText("Grant permission");
                }

                if (idioma.equals("PORTUGUES")) {

                    tvPopupTitulo.setText("PERMISSÃO NECESSÁRIA");
                    tvPopupTexto1.setText("Para garantir que você receba notificações precisas, você precisa conceder permissão de \"Alarmes e lembretes\" ao nosso aplicativo.");
                    tvPopupTexto2.setText("O que você deseja fazer?");
                    tvPopupOmitir.setText("Omitir");
                    tvOtorgar.setText("Conceder permissão");
                }

                final CardView cvOmitir = popupPermisos.findViewById(R.id.cvOmitir);

                cvOmitir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bottomSheetDialog.cancel();
                    }
                });

                cvOtorgar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both buttons are disabled while the spinner shows, to prevent a double
                        // tap.
                        cvOmitir.setEnabled(false);
                        cvOtorgar.setEnabled(false);
                        tvOtorgar.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        Handler handler = new Handler();
                        // The sheet closes at 500 ms and the system settings screen opens at 650
                        // ms. The flag set there is checked in onResume() when the user returns.
                        handler.postDelayed(bottomSheetDialog::cancel,500);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + getPackageName())));
                                permisoAlarmasSolicitado = true;
                            }
                        }, 650);
                    }
                });
            }
        }
    }

    //solicitarPermisos: Método usado para emitir una solicitud de permisos a notificaciones
    private void solicitarPermisos(){

        String[] permisos = {Manifest.permission.POST_NOTIFICATIONS};

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

            // Request code 80 is the value matched in onRequestPermissionsResult().
            requestPermissions(permisos, 80);
        }
    }

    //onRequestPermissionsResult: Método usado interceptar el resultado de la solicitud de permisos.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Si es la solicitud del permiso de notificaciones
        if (requestCode == 80) {

            SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            //Si se otorga el permiso
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                swNotificaciones.setChecked(true);
                editor.putBoolean("notificaciones", true).apply();
                verificarPermisos();
                programarNotificacion();
                comprobarPermisoExacto();

                //Si se deniega el permiso
            } else {

                swNotificaciones.setChecked(false);

                //Si el usuario NO marcó la casilla 'No volver a preguntar'
                if (ActivityCompat.shouldShowRequestPermissionRationale(AjustesActivity.this, Manifest.permission.POST_NOTIFICATIONS)) {

                    editor.putBoolean("notificaciones", false).apply();

                    //Si el usuario SÍ marcó la casilla 'No volver a preguntar'
                } else {

                    // The first time no rationale is returned, permisoDenegado is only recorded.
                    // From the second such denial on, the notification settings of the app are
                    // opened instead.
                    if (sp.getBoolean("permisoDenegado", false)) {

                        // Abrir la configuración de la app para la casilla 'No volver a preguntar' marcada
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Below API 26 there is no notification settings screen for a
                                // single app, so the general app details screen is opened.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                    Intent i = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    i.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);

                                } else {

                                    Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(i);
                                }

                                // Tells onResume() to check the permission again once the user
                                // comes back from settings.
                                permisoNotificacionesSolicitado = true;
                            }
                        }, 250);

                    }
                    editor.putBoolean("permisoDenegado", true).apply();
                }
            }

        }
    }

    //Método usado para perfeccionar el resultado entre la selección del usuario y la respuesta registrada.
    @Override
    public void onResume() {
        super.onResume();

        //Al volver de la configuración de notificaciones, activar las notificaciones si el permiso ya fue otorgado
        if (permisoNotificacionesSolicitado) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                //Si el permiso a notificaciones está otorgado
                if (ActivityCompat.checkSelfPermission(AjustesActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {

                    SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
                    sp.edit().putBoolean("notificaciones", true).apply();
                    verificarPermisos();
                    programarNotificacion();
                }
            }
            // The flag is cleared whatever the outcome, so the check runs only once per trip to
            // settings.
            permisoNotificacionesSolicitado = false;
        }

        //Si se volvió de la solicitud del permiso de alarmas y recordatorios
        if (permisoAlarmasSolicitado) {

            //Obtenemos si las notificaciones están activadas
            SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
            boolean notificaciones = sp.getBoolean("notificaciones", true);

            AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                // If notifications are on but exact alarms are still not allowed after returning
                // from settings, the popup is shown again.
                if (!alarmMgr.canScheduleExactAlarms() && notificaciones == true) {

                    comprobarPermisoExacto();
                }
            }
            permisoAlarmasSolicitado = false;
        }
    }
}
