package ivr.horoscopotauro.notificaciones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Al reiniciar el equipo se pierden las alarmas: vuelve a programar la notificación diaria.
 * AjustesActivity lo habilita al programar la primera.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the boot action is acted on. With notifications off nothing is rescheduled, the
        // same rule AlarmReceiver applies.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("notificaciones", true)) {
            AlarmReceiver.programarAlarma(context);
        }
    }
}
