/*
 * Tests the daily-notification flow under Robolectric. Turning on the settings switch or
 * confirming a time schedules one alarm for AlarmReceiver. When that alarm fires, the receiver
 * posts today's horoscope and schedules the next day. With notifications off it does neither, and
 * DeviceBootReceiver reschedules after a reboot. Each test reads the AlarmManager fetched in
 * permisos(), and compares trigger times against proxima(), which rebuilds the expected time the
 * same way the app computes it.
 */
package ivr.horoscopotauro;

import static ivr.horoscopotauro.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import ivr.horoscopotauro.horoscopos.HoroscoposIng;
import ivr.horoscopotauro.notificaciones.AlarmReceiver;
import ivr.horoscopotauro.notificaciones.DeviceBootReceiver;
import ivr.horoscopotauro.sqlite.Horoscopos;
import ivr.horoscopotauro.sqlite.dbHoroscopos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Robolectric supplies the shadows used here, which read scheduled alarms, posted notifications
 * and pending-intent targets without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

    /**
     * Fetched again before every test, so each test only sees alarms scheduled in its own run.
     */
    private AlarmManager alarmas;

    @Before
    public void permisos() {
        // Grants the notification permission and exact-alarm scheduling up front, so the switch
        // schedules directly instead of opening the permission flows covered in PantallasTest.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarmas = (AlarmManager) contexto().getSystemService(Context.ALARM_SERVICE);
    }

    /** La próxima vez que el reloj marque hora:minuto, como la calcula la app. */
    private static long proxima(int hora, int minuto) {
        // Example: at 10:15, proxima(9, 0) gives tomorrow at 09:00:00.000, while at 08:00 it gives
        // today. If now is exactly the target millisecond, after() is false and the result stays
        // today.
        Calendar c = Calendar.getInstance();
        Calendar ahora = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hora);
        c.set(Calendar.MINUTE, minuto);
        // Seconds and milliseconds are zeroed so the result can be compared with assertEquals
        // against the alarm's exact trigger time.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (ahora.after(c))
            c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /**
     * Fails the test unless exactly one alarm is scheduled and its PendingIntent targets
     * AlarmReceiver, so a duplicate or stray alarm is caught.
     */
    private ShadowAlarmManager.ScheduledAlarm unicaAlarmaDeAlarmReceiver() {
        List<ShadowAlarmManager.ScheduledAlarm> programadas = shadowOf(alarmas).getScheduledAlarms();
        assertEquals(1, programadas.size());
        ShadowAlarmManager.ScheduledAlarm alarma = programadas.get(0);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName());
        return alarma;
    }

    @Test
    public void ajustes_encenderYConfirmarHoraDejanLaAlarmaAEsaHora() {
        // Notifications start off, so the click below turns them on rather than off.
        ajustes().edit().putBoolean("notificaciones", false).commit();
        MainActivity main = iniciar("ESPANOL").get();
        AjustesActivity ajustesActivity = App.abrir(main, R.id.tvAjustes, AjustesActivity.class).get();

        ajustesActivity.findViewById(R.id.swNotificaciones).performClick();
        ShadowAlarmManager.ScheduledAlarm alarma = unicaAlarmaDeAlarmReceiver();
        // With no saved time, the first alarm is expected at 09:00.
        assertEquals(proxima(9, 0), alarma.triggerAtTime);
        // A non-null AlarmClockInfo shows the alarm was scheduled as an alarm clock, not as a
        // plain alarm.
        assertNotNull(alarma.getAlarmClockInfo());
        // Turning notifications on must also enable the boot receiver, or alarms would not come
        // back after a reboot.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, contexto().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(contexto(), DeviceBootReceiver.class)));

        ajustesActivity.findViewById(R.id.Notificaciones).performClick();
        // The row click opens a TimePickerDialog, which is the latest dialog at this point;
        // confirming it opens a second AlertDialog that asks for confirmation.
        TimePickerDialog reloj = (TimePickerDialog) ShadowDialog.getLatestDialog();
        reloj.updateTime(7, 30);
        reloj.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(0);

        assertEquals("07:30", texto(ajustesActivity, R.id.tvNotificacionesSubtitulo));
        // The default 0 in getInt makes a missing key fail the assertion instead of passing by
        // accident.
        assertEquals(7, ajustes().getInt("horaNotificacion", 0));
        assertEquals(30, ajustes().getInt("minutoNotificacion", 0));
        // AjustesActivity cambia el intent después de crear su PendingIntent. En Android eso no
        // toca al PendingIntent, pero en Robolectric sí, así que aquí la alarma de las 09:00 no
        // se reemplaza: basta con que esté la nueva.
        boolean nueva = false;
        // Scans every scheduled alarm, because the old 09:00 alarm may still be listed next to the
        // new one.
        for (ShadowAlarmManager.ScheduledAlarm programada : shadowOf(alarmas).getScheduledAlarms())
            nueva |= programada.triggerAtTime == proxima(7, 30) && AlarmReceiver.class.getName()
                    .equals(shadowOf(programada.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(nueva);
    }

    @Test
    public void alarma_publicaElHoroscopoDeHoyYProgramaLaDeManana() throws Exception {
        // Una hora que acaba de pasar, como cuando la alarma salta
        Calendar haceUnMinuto = Calendar.getInstance();
        // A time one minute in the past makes proxima roll to tomorrow, which is the case where
        // the receiver must schedule the next day.
        haceUnMinuto.add(Calendar.MINUTE, -1);
        ajustes().edit().putString("idioma", "INGLES")
                .putInt("horaNotificacion", haceUnMinuto.get(Calendar.HOUR_OF_DAY))
                .putInt("minutoNotificacion", haceUnMinuto.get(Calendar.MINUTE)).commit();
        // Schedules the alarm first, then fires its PendingIntent directly, which stands in for
        // the system delivering it.
        AlarmReceiver.programarAlarma(contexto());
        unicaAlarmaDeAlarmReceiver().operation.send();
        esperar(0);

        List<Notification> publicadas = shadowOf((NotificationManager) contexto().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, publicadas.size());
        dbHoroscopos db = new dbHoroscopos(contexto());
        // The stored horoscope is looked up by day of month, the same key used here to build the
        // expected text.
        Horoscopos hoy = db.cargarHoroscopos(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        db.close();
        Notification aviso = publicadas.get(0);
        assertEquals("Your horoscope for today", shadowOf(aviso).getContentTitle().toString());
        // The body is "Taurus, " plus the English intro sentence chosen by the day's intro index,
        // followed by a period.
        assertEquals("Taurus, " + HoroscoposIng.intro[hoy.getIntro()] + ".", shadowOf(aviso).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(aviso.contentIntent).getSavedIntent().getComponent().getClassName());

        long manana = proxima(haceUnMinuto.get(Calendar.HOUR_OF_DAY), haceUnMinuto.get(Calendar.MINUTE));
        // A trigger more than 23 hours ahead confirms the next alarm is tomorrow and not a re-fire
        // for today.
        assertTrue(manana > System.currentTimeMillis() + 23 * 3600 * 1000L);
        // The helper still finds exactly one alarm, so rescheduling replaced the fired alarm
        // instead of adding a second one.
        assertEquals(manana, unicaAlarmaDeAlarmReceiver().triggerAtTime);
    }

    @Test
    public void alarma_conNotificacionesApagadasNoPublicaNiReprograma() {
        ajustes().edit().putString("idioma", "ESPANOL").putBoolean("notificaciones", false).commit();
        // An explicit broadcast to AlarmReceiver, sent without scheduling anything first.
        contexto().sendBroadcast(new Intent(contexto(), AlarmReceiver.class));
        esperar(0);

        assertTrue(shadowOf((NotificationManager) contexto().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // With notifications off, nothing may be posted and no follow-up alarm may appear.
        assertTrue(shadowOf(alarmas).getScheduledAlarms().isEmpty());
    }

    @Test
    public void alReiniciar_vuelveAProgramarLaAlarma() {
        ajustes().edit().putString("idioma", "ESPANOL").putInt("horaNotificacion", 21).putInt("minutoNotificacion", 5).commit();
        // Calls onReceive directly with BOOT_COMPLETED to simulate a reboot; the saved 21:05 must
        // become the next trigger.
        new DeviceBootReceiver().onReceive(contexto(), new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(proxima(21, 5), unicaAlarmaDeAlarmReceiver().triggerAtTime);
    }
}
