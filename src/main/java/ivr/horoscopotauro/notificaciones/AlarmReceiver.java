/*
 * Posts the daily horoscope notification and keeps the daily alarm chain going. onReceive reads
 * the "settings" preferences and loads today's record from dbHoroscopos. It builds the sign name
 * plus that record's intro phrase in the saved language, posts it on its own channel, and then
 * calls programarAlarma for the next alarm. Each alarm fires once, so the re-arm at the end of
 * onReceive is what makes it repeat; DeviceBootReceiver calls the same static method.
 */
package ivr.horoscopotauro.notificaciones;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ivr.horoscopotauro.MainActivity;
import ivr.horoscopotauro.R;
import ivr.horoscopotauro.horoscopos.HoroscoposEsp;
import ivr.horoscopotauro.horoscopos.HoroscoposIng;
import ivr.horoscopotauro.horoscopos.HoroscoposPor;
import ivr.horoscopotauro.sqlite.Horoscopos;
import ivr.horoscopotauro.sqlite.dbHoroscopos;

import java.util.Calendar;

/**
 * Recibe la alarma diaria que programa AjustesActivity: publica el horóscopo de hoy y programa la
 * alarma del día siguiente.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CANAL = "horoscopo_diario";

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        //Apagar el switch no cancela la alarma: con las notificaciones desactivadas no se publica ni se reprograma nada
        if (!sp.getBoolean("notificaciones", true))
            return;

        //Horóscopo de hoy, como lo muestra FragmentHoy
        dbHoroscopos db = new dbHoroscopos(context);
        // Keyed by day of month only, so the 5th of every month shows the same intro; the helper
        // is closed at once because only the ints copied into Horoscopos are used.
        Horoscopos horoscopos = db.cargarHoroscopos(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        db.close();

        String titulo, texto;
        // Any value other than INGLES or PORTUGUES, including no saved value at all, falls back to
        // Spanish.
        switch (sp.getString("idioma", "")) {
            case "INGLES":
                titulo = "Your horoscope for today";
                texto = context.getString(R.string.signoIng) + ", " + HoroscoposIng.intro[horoscopos.getIntro()] + ".";
                break;
            case "PORTUGUES":
                titulo = "Seu horóscopo de hoje";
                texto = context.getString(R.string.signoPor) + ", " + HoroscoposPor.intro[horoscopos.getIntro()] + ".";
                break;
            default:
                titulo = "Tu horóscopo de hoy";
                texto = context.getString(R.string.signoEsp) + ", " + HoroscoposEsp.intro[horoscopos.getIntro()] + ".";
                break;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed on Android 8.0 and later, where a notification without a channel is not
            // shown; creating it again on every alarm does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CANAL, "Horóscopo diario", NotificationManager.IMPORTANCE_DEFAULT));
        }

        //Al tocar la notificación se abre la app
        Intent abrir = new Intent(context, MainActivity.class);
        abrir.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require a mutability flag; FLAG_UPDATE_CURRENT keeps one
        // PendingIntent for request code 0 and refreshes its intent.
        PendingIntent pendingAbrir = PendingIntent.getActivity(context, 0, abrir, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CANAL)
                .setSmallIcon(R.drawable.ico_tauro)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(texto))
                .setContentIntent(pendingAbrir)
                .setAutoCancel(true);
        // The fixed id 1 makes each day's notification replace the previous one instead of
        // stacking.
        manager.notify(1, builder.build());

        programarAlarma(context);
    }

    /**
     * Programa la alarma a la hora guardada en "settings" (09:00 por defecto), como lo hace
     * AjustesActivity: con el código 100, hoy si la hora aún no ha pasado o si no mañana.
     */
    public static void programarAlarma(Context context) {

        SharedPreferences sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        int hora = sp.getInt("horaNotificacion", 9);
        int minuto = sp.getInt("minutoNotificacion", 0);

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 100 with the same receiver intent yields the same PendingIntent each time,
        // so the new alarm replaces any pending one rather than adding a second.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendario = Calendar.getInstance();
        Calendar ahora = Calendar.getInstance();
        calendario.set(Calendar.HOUR_OF_DAY, hora);
        calendario.set(Calendar.MINUTE, minuto);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MILLISECOND, 0);

        // Example: with 09:00 saved, the alarm fires at 09:00:00.000 and this runs a moment later,
        // so now is after today's 09:00 and the alarm moves to tomorrow at 09:00. Adding to
        // DAY_OF_MONTH rolls over month and year ends.
        if (ahora.after(calendario)) {
            calendario.add(Calendar.DAY_OF_MONTH, 1);
        }

        //Alarma exacta si el permiso "Alarmas y recordatorios" lo permite
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmMgr.canScheduleExactAlarms()) {
            // setAlarmClock fires at the exact time even in Doze; below Android 12 no permission
            // is needed for it.
            alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(calendario.getTimeInMillis(), alarmIntent), alarmIntent);
        } else {
            // Without the exact-alarm permission the alarm is inexact, and the system may deliver
            // it later than the set time.
            alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendario.getTimeInMillis(), alarmIntent);
        }
    }
}
