/*
 * Twelve five-by-five tables of paragraph indices, one per sign, each read as table[row][column]
 * with rows and columns as the class comment lays out. Each entry selects one paragraph of a
 * three-paragraph annual text, and every value shown is 0, 1 or 2. DatosTest splits each annual
 * text of every language on blank lines and checks that each entry stays below that paragraph
 * count. A value of 3 would therefore need a fourth paragraph in all three languages.
 */
package ivr.horoscopotauro.ids;

/**
 * Párrafo de cada texto anual (HoroscoposX.anual) por signo. Cada tabla tiene una fila por año,
 * como las elige HAnualActivity (0 = 2026, 1 = 2027, 2 = 2024, 3 = 2025, 4 = cualquier otro
 * año), y una columna por texto: diario, amor, salud, dinero A y dinero B. Los textos tienen tres
 * párrafos, así que los índices van de 0 a 2.
 */
public class IDsAnuales {

    /**
     * Worked example: idAries[1][4] is 2, so for row 1 the fifth text (dinero B) shows its third
     * paragraph. Each table must keep five rows of five entries, which DatosTest also checks.
     */
    public static int[][] idAries = {
            {0, 2, 1, 1, 1},
            {2, 2, 0, 1, 2},
            {2, 0, 2, 0, 2},
            {1, 0, 2, 0, 2},
            {0, 1, 1, 0, 0}
    };

    public static int[][] idTauro = {
            {1, 1, 0, 0, 0},
            {0, 1, 0, 2, 1},
            {1, 0, 1, 0, 0},
            {0, 2, 2, 2, 2},
            {0, 1, 2, 2, 0}
    };

    public static int[][] idGeminis = {
            {1, 2, 1, 2, 2},
            {0, 0, 2, 2, 1},
            {0, 1, 0, 0, 2},
            {0, 1, 0, 0, 1},
            {2, 2, 0, 1, 1}
    };

    public static int[][] idCancer = {
            {0, 2, 2, 2, 0},
            {2, 2, 2, 2, 2},
            {0, 1, 0, 2, 1},
            {0, 2, 1, 1, 0},
            {0, 0, 0, 1, 1}
    };

    public static int[][] idLeo = {
            {2, 0, 1, 2, 2},
            {0, 0, 0, 0, 2},
            {0, 2, 1, 1, 1},
            {2, 2, 0, 1, 0},
            {0, 1, 0, 2, 0}
    };

    public static int[][] idVirgo = {
            {2, 2, 0, 1, 2},
            {0, 2, 1, 0, 1},
            {2, 0, 0, 0, 1},
            {0, 2, 1, 2, 1},
            {2, 2, 1, 2, 1}
    };

    public static int[][] idLibra = {
            {0, 2, 2, 2, 0},
            {2, 1, 0, 0, 1},
            {0, 1, 2, 2, 2},
            {2, 2, 0, 1, 2},
            {2, 0, 0, 1, 2}
    };

    public static int[][] idEscorpio = {
            {0, 2, 1, 2, 0},
            {0, 2, 1, 0, 2},
            {2, 2, 1, 0, 0},
            {0, 0, 2, 2, 1},
            {0, 1, 1, 0, 1}
    };

    public static int[][] idSagitario = {
            {2, 1, 0, 1, 2},
            {2, 0, 1, 2, 0},
            {0, 0, 1, 1, 0},
            {1, 1, 1, 1, 2},
            {1, 1, 1, 2, 2}
    };

    public static int[][] idCapricornio = {
            {1, 1, 1, 1, 0},
            {0, 2, 2, 0, 0},
            {0, 2, 1, 2, 1},
            {0, 2, 2, 1, 0},
            {0, 0, 1, 0, 2}
    };

    public static int[][] idAcuario = {
            {1, 2, 2, 1, 0},
            {2, 2, 1, 2, 2},
            {1, 2, 1, 1, 1},
            {0, 0, 2, 1, 0},
            {2, 2, 0, 1, 0}
    };

    public static int[][] idPiscis = {
            {1, 2, 2, 0, 1},
            {1, 2, 1, 2, 0},
            {2, 1, 2, 0, 2},
            {2, 1, 2, 1, 1},
            {0, 2, 2, 2, 2}
    };
}
