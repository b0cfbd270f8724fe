/*
 * Exercises each secondary screen opened from MainActivity under Robolectric. It checks the texts
 * shown in a chosen language against the horoscope tables and ID tables, and the share button's
 * chooser intent. It also covers the weekly ranking layout and dates, the settings dialogs and
 * permission prompts, the terms links, and the ad banner with and without premium. parrafo()
 * rebuilds an expected paragraph from a raw table entry. compartir() resets FileProvider's static
 * cache, clicks share and checks the resulting intent. id() resolves the numbered ranking views by
 * name.
 */
package ivr.horoscopotauro;

import static ivr.horoscopotauro.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ivr.horoscopotauro.horoscopos.HoroscoposIng;
import ivr.horoscopotauro.horoscopos.HoroscoposPor;
import ivr.horoscopotauro.ids.IDsAnuales;
import ivr.horoscopotauro.ids.IDsMensuales;
import ivr.horoscopotauro.ids.IDsRanking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

    /**
     * Matches one or more line breaks, each with optional surrounding spaces, tabs or carriage
     * returns. Blank lines between paragraphs therefore count as one separator, so "a\n \n b"
     * splits into ["a", "b"].
     */
    private static final String SEPARADOR = "([ \\t\\r]*\\n[ \\t\\r]*)+";

    private static String parrafo(String texto, String marca, String valor, String signo, int indice) {
        // Fills in the sign placeholder, then the date marker, then returns the paragraph at the
        // given index. Example: ("x <-mes->\n\ny", "<-mes->", "May", "Taurus", 0) returns "x May".
        return texto.replace("<-signo->", signo).replace(marca, valor).split(SEPARADOR)[indice];
    }

    /** Pulsa compartir y devuelve el intent ACTION_SEND que lleva el selector. */
    private static Intent compartir(Activity pantalla) throws ReflectiveOperationException {
        // Robolectric da a cada prueba otra carpeta temporal, pero FileProvider guarda en un campo
        // estático las raíces de la primera prueba que compartió
        Field raices = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection is needed to clear it; otherwise a later test
        // would resolve files against an earlier test's deleted folder.
        raices.setAccessible(true);
        ((Map<?, ?>) raices.get(null)).clear();

        pantalla.findViewById(R.id.cvCompartir).performClick();
        // The chooser is read only after waiting 1100, so the share has been started before
        // getNextStartedActivity is checked.
        esperar(1100);
        Intent selector = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        Uri imagen = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image must travel as a content URI from this FileProvider authority, not as a
        // file path.
        assertEquals("content", imagen.getScheme());
        assertEquals("com.IVR.horoscopotauro.provider", imagen.getAuthority());
        return envio;
    }

    @Test
    public void mensual_textosDelMesYCompartir() throws ReflectiveOperationException {
        MainActivity main = iniciar("INGLES").get();
        HMensualActivity mensual = App.abrir(main, R.id.tvMensual, HMensualActivity.class).get();

        Calendar hoy = Calendar.getInstance();
        int mes = hoy.get(Calendar.MONTH);
        String nombreMes = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(hoy.getTime());
        // Row 1 of each IDsMensuales table is the one used for Taurus here, indexed by the 0-based
        // month, and it picks which paragraph of the English template is expected.
        assertEquals(parrafo(HoroscoposIng.mensual[0], "<-mes->", nombreMes, "Taurus", IDsMensuales.intro[1][mes]), texto(mensual, R.id.tvHoroscopoDiario));
        assertEquals(parrafo(HoroscoposIng.mensual[1], "<-mes->", nombreMes, "Taurus", IDsMensuales.amor[1][mes]), texto(mensual, R.id.tvHoroscopoAmor));
        assertEquals(parrafo(HoroscoposIng.mensual[2], "<-mes->", nombreMes, "Taurus", IDsMensuales.salud[1][mes]), texto(mensual, R.id.tvHoroscopoSalud));
        // Años impares: trabajo (texto 3); pares: dinero (texto 4)
        String dineroTrabajo = hoy.get(Calendar.YEAR) % 2 != 0
                ? parrafo(HoroscoposIng.mensual[3], "<-mes->", nombreMes, "Taurus", IDsMensuales.trabajo[1][mes])
                : parrafo(HoroscoposIng.mensual[4], "<-mes->", nombreMes, "Taurus", IDsMensuales.dinero[1][mes]);
        assertEquals(dineroTrabajo, texto(mensual, R.id.tvHoroscopoDineroTrabajo));
        // The date card shows the month name in upper case.
        assertEquals(nombreMes.toUpperCase(), texto(mensual, R.id.tvFechaCv));

        String mensaje = compartir(mensual).getStringExtra(Intent.EXTRA_TEXT);
        // Only the start of the shared text is fixed; the rest depends on the month's horoscope.
        assertTrue(mensaje.startsWith("♉ Taurus Horoscope ♉\nPrediction for this " + nombreMes + "."));
    }

    @Test
    public void anual_textosDelAnoYCompartir() throws ReflectiveOperationException {
        MainActivity main = iniciar("PORTUGUES").get();
        HAnualActivity anual = App.abrir(main, R.id.tvAnual, HAnualActivity.class).get();

        int ano = Calendar.getInstance().get(Calendar.YEAR);
        // Maps the year to a row of IDsAnuales.idTauro. For example, 2025 gives row 3 and 2026
        // gives row 0, and any year outside 2024 to 2027 falls back to row 4.
        int fila = ano == 2024 ? 2 : ano == 2025 ? 3 : ano == 2026 ? 0 : ano == 2027 ? 1 : 4;
        int[] ids = IDsAnuales.idTauro[fila];
        String a = String.valueOf(ano);
        assertEquals(parrafo(HoroscoposPor.anual[0], "<-ano->", a, "Touro", ids[0]), texto(anual, R.id.tvHoroscopoDiario));
        assertEquals(parrafo(HoroscoposPor.anual[1], "<-ano->", a, "Touro", ids[1]), texto(anual, R.id.tvHoroscopoAmor));
        assertEquals(parrafo(HoroscoposPor.anual[2], "<-ano->", a, "Touro", ids[2]), texto(anual, R.id.tvHoroscopoSalud));
        // Años pares: dinero B (texto 4); impares: dinero A (texto 3)
        String dineroTrabajo = ano % 2 == 0
                ? parrafo(HoroscoposPor.anual[4], "<-ano->", a, "Touro", ids[4])
                : parrafo(HoroscoposPor.anual[3], "<-ano->", a, "Touro", ids[3]);
        assertEquals(dineroTrabajo, texto(anual, R.id.tvHoroscopoDineroTrabajo));
        // The date card shows the bare year.
        assertEquals(a, texto(anual, R.id.tvFechaCv));

        String mensaje = compartir(anual).getStringExtra(Intent.EXTRA_TEXT);
        // The Portuguese share text starts with the sign header and the year.
        assertTrue(mensaje.startsWith("♉ Horóscopo Touro ♉\nPrevisões para este ano " + ano + "."));

        // Compartir antes de que el texto se cargue no rompe la pantalla
        HAnualActivity recienAbierta = Robolectric.buildActivity(HAnualActivity.class).setup().get();
        // A freshly built activity has no text loaded yet; this call passes as long as sharing
        // still reaches the chooser without crashing.
        compartir(recienAbierta);
    }

    @Test
    public void perfil_textosDelSignoEnElIdiomaElegido() {
        MainActivity main = iniciar("INGLES").get();
        PerfilActivity perfil = App.abrir(main, R.id.tvPerfil, PerfilActivity.class).get();

        assertEquals("TAURUS PROFILE", texto(perfil, R.id.tvTitulo));
        // The date, virtues and famous-people texts come from English string resources, so they
        // are compared through getString rather than as literals.
        assertEquals(perfil.getString(R.string.fechaIng), texto(perfil, R.id.tvFecha));
        assertEquals("Venus", texto(perfil, R.id.tvPlanetaTxt));
        assertEquals("Earth", texto(perfil, R.id.tvElementoTxt));
        assertEquals("Scorpio", texto(perfil, R.id.tvSignoOpuestoTxt));
        assertEquals(perfil.getString(R.string.perfilVirtudesIng), texto(perfil, R.id.tvVirtudesTxt));
        assertEquals(perfil.getString(R.string.perfilFamososIng), texto(perfil, R.id.tvFamosos));
    }

    @Test
    public void ranking_puestosDeLaSemanaSignoResaltadoYCompartir() throws ReflectiveOperationException {
        MainActivity main = iniciar("INGLES").get();
        RankingActivity ranking = App.abrir(main, R.id.tvRanking, RankingActivity.class).get();

        Calendar hoy = Calendar.getInstance();
        // With at least four days required in the first week, the week number follows the
        // ISO-style rule this test expects the ranking to use.
        hoy.setMinimalDaysInFirstWeek(4);
        int semana = hoy.get(Calendar.WEEK_OF_YEAR);
        int[] estaSemana = IDsRanking.rankingSemanal[semana];
        // The previous week of week 1 wraps to week 52.
        int[] pasada = IDsRanking.rankingSemanal[semana > 1 ? semana - 1 : 52];
        String[] signos = {"ARIES", "TAURUS", "GEMINI", "CANCER", "LEO", "VIRGO", "LIBRA", "SCORPIO",
                "SAGITTARIUS", "CAPRICORN", "AQUARIUS", "PISCES"};

        for (int signo = 0; signo < 12; signo++) {
            // Each entry of a week row holds a sign's 0-based place, indexed by sign in the order
            // of the signos array, and views are numbered from 1. Example: estaSemana[1] == 4
            // means Taurus sits in the fifth row, tvSignoPuesto5.
            int puesto = estaSemana[signo] + 1;
            assertEquals(signos[signo], texto(ranking, id("tvSignoPuesto" + puesto)));
            Drawable flecha = ((ImageView) ranking.findViewById(id("ivFlechaPuesto" + puesto))).getDrawable();
            // An unchanged place shows no arrow. A smaller index than last week means the sign
            // moved up, so the up arrow is expected; otherwise the down arrow.
            if (estaSemana[signo] == pasada[signo])
                assertNull(flecha);
            else
                assertEquals(estaSemana[signo] < pasada[signo] ? R.drawable.ico_up_dia : R.drawable.ico_down_dia,
                        shadowOf(flecha).getCreatedFromResId());
            Drawable fondo = ranking.findViewById(id("Puesto" + puesto)).getBackground();
            // Only Taurus (index 1) may have this specific ColorDrawable background; every other
            // row must not.
            assertEquals(signo == 1, fondo instanceof ColorDrawable && ((ColorDrawable) fondo).getColor() == 0x0D000000);
        }
        int puestoTauro = estaSemana[1] + 1;
        // The place is always formatted with "th", whatever the number.
        assertEquals(puestoTauro + "th PLACE", texto(ranking, R.id.tvSigno));
        // The medal shows only for places 1 to 3.
        assertEquals(puestoTauro <= 3 ? View.VISIBLE : View.GONE, ranking.findViewById(R.id.ivMedalla).getVisibility());
        assertTrue(texto(ranking, R.id.tvFechaCvSub).startsWith("FROM "));
        assertTrue(texto(ranking, R.id.tvTexto4).startsWith("The next ranking will be ready on:\n"));

        String mensaje = compartir(ranking).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(mensaje.startsWith("\uD83C\uDFC6 Weekly Ranking \uD83C\uDFC6\nFrom "));
        assertTrue(mensaje.contains("Help Taurus reach the top of the ranking"));
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void ranking_fueraDeEsES_laSemanaVaDeDomingoASabadoAunqueElCalendarioEmpieceEnLunes() {
        MainActivity main = iniciar("INGLES").get();
        RankingActivity ranking = App.abrir(main, R.id.tvRanking, RankingActivity.class).get();

        Calendar domingo = Calendar.getInstance();
        // DAY_OF_WEEK is 1 for Sunday, so this moves back to this week's Sunday. Example: on a
        // Wednesday (4), it adds -3 days.
        domingo.add(Calendar.DATE, 1 - domingo.get(Calendar.DAY_OF_WEEK));
        Calendar sabado = (Calendar) domingo.clone();
        sabado.add(Calendar.DATE, 6);
        SimpleDateFormat mesDia = new SimpleDateFormat("MMMM d", Locale.ENGLISH);
        // If Sunday and Saturday share a month, only Saturday's day number is shown, e.g. "FROM
        // MARCH 2 TO 8". Otherwise the month is repeated, e.g. "FROM MARCH 30 TO APRIL 5".
        String fin = sabado.get(Calendar.MONTH) == domingo.get(Calendar.MONTH)
                ? String.valueOf(sabado.get(Calendar.DATE)) : mesDia.format(sabado.getTime());
        assertEquals(("FROM " + mesDia.format(domingo.getTime()) + " TO " + fin).toUpperCase(), texto(ranking, R.id.tvFechaCvSub));
        // El próximo ranking, el domingo siguiente
        domingo.add(Calendar.DATE, 7);
        assertTrue(texto(ranking, R.id.tvTexto4).contains(new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH).format(domingo.getTime())));
    }

    private static int id(String nombre) {
        // Looks up a view id by resource name so the twelve numbered ranking rows can be reached
        // in a loop; getIdentifier returns 0 for a name that does not exist.
        return contexto().getResources().getIdentifier(nombre, "id", contexto().getPackageName());
    }

    @Test
    public void ajustes_horaNotificacionesEIdioma() {
        MainActivity main = iniciar("ESPANOL").get();
        AjustesActivity ajustes = App.abrir(main, R.id.tvAjustes, AjustesActivity.class).get();
        // With no saved time, the Spanish subtitle shows the default 09:00.
        assertEquals("09:00", texto(ajustes, R.id.tvNotificacionesSubtitulo));

        // Elegir una hora pide confirmación; con NO la hora no cambia
        ajustes.findViewById(R.id.Notificaciones).performClick();
        TimePickerDialog reloj = (TimePickerDialog) ShadowDialog.getLatestDialog();
        reloj.updateTime(7, 30);
        reloj.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(0);
        AlertDialog confirmar = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation message repeats the chosen time, so it proves the picker's 07:30
        // reached the dialog.
        assertEquals("¿Seguro que deseas establecer las notificaciones diarias a las 07:30?",
                shadowOf(confirmar).getMessage().toString());
        confirmar.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        esperar(0);
        assertEquals("09:00", texto(ajustes, R.id.tvNotificacionesSubtitulo));

        // Apagadas: el texto lo dice y tocar la fila ya no abre el reloj
        ajustes.findViewById(R.id.swNotificaciones).performClick();
        // The switch click turns notifications off; the default true makes a missing key fail.
        assertFalse(ajustes().getBoolean("notificaciones", true));
        assertEquals("DESACTIVADAS", texto(ajustes, R.id.tvNotificacionesSubtitulo));
        ajustes.findViewById(R.id.Notificaciones).performClick();
        // The same dialog object is still the latest, which shows tapping the row opened nothing
        // new.
        assertSame(confirmar, ShadowDialog.getLatestDialog());

        // Idioma en la hoja inferior
        ajustes.findViewById(R.id.Idioma).performClick();
        BottomSheetDialog hoja = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("SELECCIONA TU IDIOMA", ((TextView) hoja.findViewById(R.id.tvTitulo)).getText().toString());
        hoja.findViewById(R.id.rbIngles).performClick();
        esperar(600);
        assertFalse(hoja.isShowing());
        // Choosing English saves INGLES and relabels the open screen at once, including the OFF
        // state that was set above.
        assertEquals("INGLES", ajustes().getString("idioma", ""));
        assertEquals("SETTINGS", texto(ajustes, R.id.tvTitulo));
        assertEquals("OFF", texto(ajustes, R.id.tvNotificacionesSubtitulo));
    }

    @Test
    public void ajustes_permisosDeNotificacionesYAlarmasExactas() {
        ajustes().edit().putBoolean("notificaciones", false).commit();
        MainActivity main = iniciar("INGLES").get();
        AjustesActivity ajustes = App.abrir(main, R.id.tvAjustes, AjustesActivity.class).get();

        // Sin permiso de notificaciones, encender el switch lo pide
        SwitchMaterial sw = ajustes.findViewById(R.id.swNotificaciones);
        sw.performClick();
        // With the permission not granted, turning the switch on asks for POST_NOTIFICATIONS with
        // request code 80.
        assertEquals(80, shadowOf(ajustes).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(ajustes).getLastRequestedPermission().requestedPermissions);

        // Concedido: se activan y, sin permiso de alarmas exactas, se ofrece pedirlo
        shadowOf(ajustes.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Result 0 is PERMISSION_GRANTED; the permission is also granted in the shadow first, so
        // the activity can see it when the callback runs.
        ajustes.onRequestPermissionsResult(80, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertTrue(sw.isChecked());
        assertTrue(ajustes().getBoolean("notificaciones", false));
        // Exact alarms are not enabled in this test, so after notifications turn on, a bottom
        // sheet asking for that permission appears.
        BottomSheetDialog popup = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("PERMISSION REQUIRED", ((TextView) popup.findViewById(R.id.tvTitulo)).getText().toString());
        popup.findViewById(R.id.cvOtorgar).performClick();
        esperar(700);
        Intent pedirAlarmas = shadowOf(ajustes).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, pedirAlarmas.getAction());
        // The settings intent targets this app's package, so the system opens the exact-alarm page
        // for this app.
        assertEquals("package:ivr.horoscopotauro", pedirAlarmas.getDataString());
    }

    @Test
    public void terminos_enlacesYCorreo() {
        MainActivity main = iniciar("INGLES").get();
        TerminosActivity terminos = App.abrir(main, R.id.tvTerminos, TerminosActivity.class).get();
        assertEquals("Terms & Conditions", texto(terminos, R.id.tvTitulo));

        TextView contacto = terminos.findViewById(R.id.tvContenido4Terminos);
        // The contact text holds a clickable span, and the first span is taken as the mail link.
        ClickableSpan correo = ((Spanned) contacto.getText()).getSpans(0, contacto.length(), ClickableSpan.class)[0];
        correo.onClick(contacto);
        Intent selector = shadowOf(terminos).getNextStartedActivity();
        // The mail intent arrives wrapped in a chooser, so it is read from EXTRA_INTENT.
        Intent aCorreo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, aCorreo.getAction());
        assertEquals("mailto:contacto@apps-ejemplo.example", aCorreo.getDataString());

        // Sin navegador instalado, un aviso
        shadowOf(terminos.getApplication()).checkActivities(true);
        terminos.findViewById(R.id.tvEnlace1Terminos).performClick();
        assertEquals("No installed browser found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(terminos).getNextStartedActivity());

        Intent enlace = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developers.google.com/admob/terms"));
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "Navegador";
        // Registers a fake browser for exactly this URL, so only the second link can resolve and
        // be started.
        shadowOf(terminos.getPackageManager()).addResolveInfoForIntent(enlace, navegador);
        terminos.findViewById(R.id.tvEnlace2Terminos).performClick();
        Intent abierto = shadowOf(terminos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abierto.getAction());
        assertEquals(enlace.getData(), abierto.getData());
    }

    @Test
    public void banner_seMuestraSalvoConPremium() throws InterruptedException {
        MainActivity main = iniciar("ESPANOL").get();
        PerfilActivity perfil = App.abrir(main, R.id.tvPerfil, PerfilActivity.class).get();
        FrameLayout contenedor = perfil.findViewById(R.id.ContenedorAdView);
        // Polls for up to about 2 seconds (200 tries of 10 ms), because the banner is shown
        // asynchronously.
        for (int i = 0; i < 200 && contenedor.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            esperar(0);
        }
        assertEquals(View.VISIBLE, contenedor.getVisibility());
        // The container's first child is the placeholder view labelled "Anuncio".
        assertEquals("Anuncio", ((TextView) contenedor.getChildAt(0)).getText().toString());

        ajustes().edit().putBoolean("premium", true).commit();
        PerfilActivity premium = App.abrir(main, R.id.tvPerfil, PerfilActivity.class).get();
        // The premium screen gets one fixed wait instead of polling, since the expected state is
        // that nothing ever appears.
        Thread.sleep(200);
        esperar(0);
        FrameLayout sinAnuncio = premium.findViewById(R.id.ContenedorAdView);
        // With premium set, the container must stay hidden and empty.
        assertEquals(View.GONE, sinAnuncio.getVisibility());
        assertEquals(0, sinAnuncio.getChildCount());
    }
}
