package ivr.horoscopotauro.sqlite;

/**
 * Registro de un día: índices de las frases de HoroscoposX (intro, amor, salud, trabajo y
 * dinero), número de la suerte (ns), color de la suerte (cs, de 0 a 14) y tres signos
 * compatibles (sc1..sc3, de 1 = Aries a 12 = Piscis).
 */
public class Horoscopos {

    /**
     * Immutable, built from one database row by dbHoroscopos.cargarHoroscopos. sc1..sc3 are
     * 1-based, so name arrays are indexed with sc - 1; cs and the text indices are 0-based.
     */
    private final int intro, amor, salud, trabajo, dinero, ns, cs, sc1, sc2, sc3;

    public Horoscopos(int intro, int amor, int salud, int trabajo, int dinero, int ns, int cs, int sc1, int sc2, int sc3) {
        this.intro = intro;
        this.amor = amor;
        this.salud = salud;
        this.trabajo = trabajo;
        this.dinero = dinero;
        this.ns = ns;
        this.cs = cs;
        this.sc1 = sc1;
        this.sc2 = sc2;
        this.sc3 = sc3;
    }

    public int getIntro() {
        return intro;
    }

    public int getAmor() {
        return amor;
    }

    public int getSalud() {
        return salud;
    }

    public int getTrabajo() {
        return trabajo;
    }

    public int getDinero() {
        return dinero;
    }

    public int getNs() {
        return ns;
    }

    public int getCs() {
        return cs;
    }

    public int getSc1() {
        return sc1;
    }

    public int getSc2() {
        return sc2;
    }

    public int getSc3() {
        return sc3;
    }
}
