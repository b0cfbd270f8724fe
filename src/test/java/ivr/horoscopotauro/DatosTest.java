/*
 * Checks the bundled data against itself rather than against the screens. One test reads each of
 * the 31 days through cargarHoroscopos and through a raw query by column name, so a shifted cursor
 * index shows up. The other test checks each of the three languages. Every daily, monthly and
 * annual index must stay inside the array or paragraph count it selects, and colors and compatible
 * signs must stay in range. Each weekly ranking row must also be a permutation of 0 to 11.
 */
package ivr.horoscopotauro;

import static org.junit.Assert.*;

import android.database.Cursor;

import ivr.horoscopotauro.horoscopos.HoroscoposEsp;
import ivr.horoscopotauro.horoscopos.HoroscoposIng;
import ivr.horoscopotauro.horoscopos.HoroscoposPor;
import ivr.horoscopotauro.ids.IDsAnuales;
import ivr.horoscopotauro.ids.IDsMensuales;
import ivr.horoscopotauro.ids.IDsRanking;
import ivr.horoscopotauro.sqlite.Horoscopos;
import ivr.horoscopotauro.sqlite.dbHoroscopos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatosTest {

    /**
     * Matches one or more line breaks, each with optional spaces, tabs or carriage returns around
     * it, so split counts paragraphs. Text, a blank line, then text gives two pieces. Trailing
     * separators add nothing because split drops trailing empty strings, but a leading one adds an
     * empty first piece.
     */
    private static final String SEPARADOR = "([ \\t\\r]*\\n[ \\t\\r]*)+";

    @Test
    public void baseDeDatos_devuelveElRegistroDeCadaDia() {
        dbHoroscopos db = new dbHoroscopos(App.contexto());
        for (int dia = 1; dia <= 31; dia++) {
            Horoscopos h = db.cargarHoroscopos(dia);
            // Reading by column name does not depend on the positional reads inside
            // cargarHoroscopos.
            Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM horoscopos WHERE dia = ?", new String[]{String.valueOf(dia)});
            assertTrue(c.moveToFirst());
            int[] esperado = new int[10];
            int[] leido = {h.getIntro(), h.getAmor(), h.getSalud(), h.getTrabajo(), h.getDinero(), h.getNs(), h.getCs(), h.getSc1(), h.getSc2(), h.getSc3()};
            String[] columnas = {"intro", "amor", "salud", "trabajo", "dinero", "ns", "cs", "sc1", "sc2", "sc3"};
            for (int i = 0; i < columnas.length; i++)
                esperado[i] = c.getInt(c.getColumnIndexOrThrow(columnas[i]));
            c.close();
            assertArrayEquals("día " + dia, esperado, leido);
        }
        db.close();
    }

    @Test
    public void indices_caenDentroDeLosTextosDeCadaIdioma() {
        String[][][] diarios = {
                {HoroscoposEsp.intro, HoroscoposEsp.amor, HoroscoposEsp.salud, HoroscoposEsp.trabajo, HoroscoposEsp.dinero},
                {HoroscoposIng.intro, HoroscoposIng.amor, HoroscoposIng.salud, HoroscoposIng.trabajo, HoroscoposIng.dinero},
                {HoroscoposPor.intro, HoroscoposPor.amor, HoroscoposPor.salud, HoroscoposPor.trabajo, HoroscoposPor.dinero}};
        String[][] mensuales = {HoroscoposEsp.mensual, HoroscoposIng.mensual, HoroscoposPor.mensual};
        String[][] anuales = {HoroscoposEsp.anual, HoroscoposIng.anual, HoroscoposPor.anual};
        int[][][] idsMensuales = {IDsMensuales.intro, IDsMensuales.amor, IDsMensuales.salud, IDsMensuales.trabajo, IDsMensuales.dinero};
        int[][][] idsAnuales = {IDsAnuales.idAries, IDsAnuales.idTauro, IDsAnuales.idGeminis, IDsAnuales.idCancer,
                IDsAnuales.idLeo, IDsAnuales.idVirgo, IDsAnuales.idLibra, IDsAnuales.idEscorpio, IDsAnuales.idSagitario,
                IDsAnuales.idCapricornio, IDsAnuales.idAcuario, IDsAnuales.idPiscis};

        dbHoroscopos db = new dbHoroscopos(App.contexto());
        for (int idioma = 0; idioma < 3; idioma++) {
            for (int dia = 1; dia <= 31; dia++) {
                Horoscopos h = db.cargarHoroscopos(dia);
                int[] indices = {h.getIntro(), h.getAmor(), h.getSalud(), h.getTrabajo(), h.getDinero()};
                // Daily indices are array positions, so each must be below the length of that
                // language's phrase array.
                for (int t = 0; t < 5; t++)
                    assertTrue("día " + dia, indices[t] >= 0 && indices[t] < diarios[idioma][t].length);
                assertTrue(h.getCs() >= 0 && h.getCs() <= 14);
                for (int signo : new int[]{h.getSc1(), h.getSc2(), h.getSc3()})
                    assertTrue(signo >= 1 && signo <= 12);
            }
            assertEquals(5, mensuales[idioma].length);
            for (int t = 0; t < 5; t++) {
                // Counted per language, since one index table is used with the Spanish, English
                // and Portuguese texts alike.
                int parrafos = mensuales[idioma][t].split(SEPARADOR).length;
                for (int[] signo : idsMensuales[t]) {
                    assertEquals(12, signo.length);
                    for (int i : signo)
                        assertTrue(i >= 0 && i < parrafos);
                }
            }
            assertEquals(5, anuales[idioma].length);
            for (int[][] signo : idsAnuales) {
                assertEquals(5, signo.length);
                for (int[] ano : signo)
                    for (int t = 0; t < 5; t++)
                        assertTrue(ano[t] >= 0 && ano[t] < anuales[idioma][t].split(SEPARADOR).length);
            }
        }
        db.close();

        // Una fila por semana (WEEK_OF_YEAR llega a 53), cada una una permutación de los 12 puestos
        assertEquals(54, IDsRanking.rankingSemanal.length);
        for (int[] semana : IDsRanking.rankingSemanal) {
            // Sorted on a copy so the shared static array keeps its order.
            int[] puestos = semana.clone();
            Arrays.sort(puestos);
            assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, puestos);
        }
    }
}
