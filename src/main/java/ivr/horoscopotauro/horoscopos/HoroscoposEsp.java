/*
 * Holds the Spanish horoscope texts as five daily arrays of seven short phrases each and two
 * templated arrays of five long entries. Each mensual entry is four paragraphs joined by "\n\n"
 * and each anual entry three, so splitting an entry on that separator gives indexes 0–3 or 0–2.
 * mensual carries the tokens <-signo-> and <-mes->, and anual carries <-signo-> and <-ano->; these
 * must be replaced before display. A paragraph need not hold every token, e.g. mensual[1]'s first
 * paragraph has only <-mes->. All seven arrays are public static and not final, so every reader
 * shares one instance that any class could reassign.
 */
package ivr.horoscopotauro.horoscopos;

/**
 * Textos en español. Los diarios van sin punto final (los fragments lo añaden) y la intro sigue
 * al nombre del signo. Los textos mensuales y anuales se dividen en párrafos por líneas en blanco;
 * IDsMensuales, IDsAnuales y la base de datos eligen los párrafos y las frases por su índice, así
 * que los tres idiomas guardan el mismo número de entradas en el mismo orden.
 */
public class HoroscoposEsp {

    /**
     * Seven entries, so a valid index is 0 to 6, and anything else throws
     * ArrayIndexOutOfBoundsException. Entries start in lowercase unless a proper noun leads, as
     * Venus does at index 5, and end without punctuation, so the surrounding text must supply the
     * sentence start and the stop.
     */
    public static String[] intro = {
            "hoy la paciencia será tu mejor aliada para resolver un asunto que llevas tiempo posponiendo",
            "la Luna te invita a bajar el ritmo y a disfrutar de las pequeñas cosas del día",
            "una conversación inesperada te dará la pista que necesitabas para tomar una decisión",
            "tu constancia empieza a dar frutos y alguien cercano lo va a notar",
            "es un buen día para ordenar tus ideas antes de lanzarte a algo nuevo",
            "Venus te vuelve más sociable y abierto a nuevas amistades",
            "evita las discusiones inútiles y guarda tus fuerzas para lo que de verdad importa"
    };

    /**
     * Seven phrases, each a full sentence that starts with a capital and lacks the closing stop;
     * e.g. amor[0] plus "." reads as one finished sentence. A phrase can still hold inner
     * punctuation: index 6 has a comma and index 4 a colon.
     */
    public static String[] amor = {
            "Un gesto sencillo hará que tu pareja se sienta especial",
            "Si estás solo, una mirada cómplice podría convertirse en algo más",
            "Escucha antes de responder y evitarás un malentendido",
            "La ternura será la clave para reconciliarte con alguien querido",
            "Date tiempo: lo que tenga que llegar llegará sin prisas",
            "Una cita tranquila en casa os unirá más que cualquier plan lujoso",
            "Di lo que sientes sin miedo, tu sinceridad será bien recibida"
    };

    /**
     * Same shape as amor: seven capitalised phrases at indexes 0 to 6, with no closing stop. The
     * phrases hold non-ASCII letters such as í and á, so the source must be compiled with an
     * encoding that reads them correctly.
     */
    public static String[] salud = {
            "Un paseo al aire libre te ayudará a despejar la mente",
            "Cuida tu garganta y bebe suficiente agua durante el día",
            "Dormir bien esta noche será tu mejor medicina",
            "Estira la espalda si pasas muchas horas sentado",
            "Una comida ligera te dejará con más energía por la tarde",
            "Reduce el café y notarás menos tensión",
            "Unos minutos de respiración profunda calmarán tus nervios"
    };

    /**
     * Seven work phrases in the same form. The index order is shared with HoroscoposIng and
     * HoroscoposPor; e.g. index 4 is the advice against taking on more tasks in all three.
     */
    public static String[] trabajo = {
            "Un proyecto estancado por fin avanza gracias a tu insistencia",
            "Tus compañeros valorarán tu sentido práctico",
            "Revisa los detalles antes de entregar cualquier informe",
            "Una reunión te permitirá mostrar lo que sabes hacer",
            "No aceptes más tareas de las que puedes asumir",
            "Tu jefe reconocerá el esfuerzo de las últimas semanas",
            "Organiza tu agenda y terminarás antes de lo previsto"
    };

    /**
     * Last of the five daily arrays, again seven capitalised phrases without a final stop; index 1
     * is the only one here with an inner comma. In mensual below, mensual[3].split("\n\n") gives
     * four paragraphs, the last starting "<-mes-> es un buen mes". Every mensual paragraph holds
     * at least one <-mes-> and every anual paragraph at least one <-ano->, so replacing those
     * tokens changes each paragraph.
     */
    public static String[] dinero = {
            "Es un buen momento para revisar tus gastos fijos",
            "Evita las compras impulsivas, aunque la oferta parezca irresistible",
            "Un pequeño ingreso extra te dará un respiro",
            "Ahorrar un poco cada día marcará la diferencia a fin de mes",
            "No prestes dinero sin dejar claras las condiciones",
            "Una inversión prudente empieza a dar resultados",
            "Compara precios antes de cerrar cualquier trato"
    };

    /** Intro, amor, salud, trabajo y dinero del mes, cuatro párrafos cada uno. */
    public static String[] mensual = {
            "<-mes-> llega con aire de renovación para <-signo->. Los astros te animan a cerrar etapas y a mirar hacia delante con calma.\n\n"
                    + "Durante <-mes->, <-signo-> sentirá la necesidad de poner orden en casa y en sus ideas. Lo que organices ahora te servirá el resto del año.\n\n"
                    + "Este mes de <-mes-> trae encuentros y noticias que sacarán a <-signo-> de la rutina. Aprovecha la curiosidad para aprender algo nuevo.\n\n"
                    + "<-signo-> vive en <-mes-> un mes de equilibrio: sin grandes sobresaltos, pero con avances firmes en lo que más te importa.",
            "En el amor, <-mes-> favorece las conversaciones sinceras. Si tienes pareja, es el momento de hacer planes juntos.\n\n"
                    + "Venus acompaña a <-signo-> durante <-mes->: la seducción está de tu lado y los solteros tendrán más de una oportunidad.\n\n"
                    + "<-mes-> pide paciencia en lo sentimental. No fuerces las situaciones y deja que las cosas sigan su ritmo.\n\n"
                    + "Un reencuentro inesperado marcará el mes de <-mes->. Escucha a tu corazón, pero no olvides lo que aprendiste.",
            "Tu energía se mantiene estable durante <-mes->. Mantén horarios regulares de sueño y de comida.\n\n"
                    + "En <-mes->, <-signo-> debe vigilar el estrés. El ejercicio suave y los paseos serán tus aliados.\n\n"
                    + "Cuida el cuello y la garganta este mes de <-mes-> y abrígate si cambia el tiempo.\n\n"
                    + "<-mes-> es ideal para empezar un hábito saludable. Pequeños cambios traerán grandes resultados.",
            "En lo laboral, <-mes-> premia la constancia de <-signo->. Tus superiores notarán tu esfuerzo.\n\n"
                    + "Durante <-mes-> surgirán nuevas responsabilidades. Organízate bien y no temas delegar.\n\n"
                    + "Un cambio en tu entorno de trabajo te obligará a adaptarte en <-mes->. Tu sentido práctico te ayudará.\n\n"
                    + "<-mes-> es un buen mes para presentar ideas, y <-signo-> sabrá defenderlas con argumentos sólidos.",
            "Las finanzas de <-signo-> se estabilizan en <-mes->. Es un buen momento para ahorrar.\n\n"
                    + "Cuidado con los gastos imprevistos de <-mes->: ten a mano un pequeño fondo de reserva.\n\n"
                    + "En <-mes-> podrías recibir un ingreso extra. Úsalo con cabeza antes de darte un capricho.\n\n"
                    + "<-mes-> invita a revisar contratos y suscripciones. Recortar lo innecesario te dará tranquilidad."
    };

    /** Diario, amor, salud, dinero A y dinero B del año, tres párrafos cada uno. */
    public static String[] anual = {
            "<-ano-> será para <-signo-> un año de crecimiento tranquilo pero constante. Lo que siembres en los primeros meses dará frutos en otoño.\n\n"
                    + "Durante <-ano->, <-signo-> aprenderá a soltar lo que ya no le aporta. Los cambios, aunque cuesten, abrirán puertas nuevas.\n\n"
                    + "El <-ano-> trae a <-signo-> viajes, nuevas amistades y la ocasión de retomar un sueño aparcado.",
            "En el amor, <-ano-> será un año de compromiso. Las relaciones estables se consolidan y los solteros encontrarán a alguien con quien compartir proyectos.\n\n"
                    + "Venus favorece a <-signo-> durante <-ano->: la pasión y la ternura estarán presentes, sobre todo en primavera.\n\n"
                    + "<-ano-> pedirá a <-signo-> más comunicación en pareja. Hablar con calma evitará tensiones innecesarias.",
            "La salud de <-signo-> será buena en <-ano-> si mantiene una rutina de ejercicio y descanso.\n\n"
                    + "En <-ano->, cuida la alimentación y escucha a tu cuerpo cuando te pida parar.\n\n"
                    + "<-ano-> es un buen año para dejar un mal hábito. Tu fuerza de voluntad será mayor que nunca.",
            "En el trabajo, <-ano-> traerá a <-signo-> reconocimiento por su esfuerzo y la posibilidad de asumir nuevas responsabilidades.\n\n"
                    + "Durante <-ano->, un cambio laboral podría sorprenderte. Analiza bien las ofertas antes de decidir.\n\n"
                    + "El <-ano-> premia la formación: un curso o una nueva habilidad mejorará tu posición profesional.",
            "En lo económico, <-ano-> será un año de orden para <-signo->. Ahorrar con constancia te permitirá darte un gusto a final de año.\n\n"
                    + "Durante <-ano->, evita los préstamos y las inversiones arriesgadas. La prudencia será tu mejor inversión.\n\n"
                    + "El <-ano-> trae a <-signo-> la ocasión de aumentar sus ingresos gracias a un proyecto propio."
    };
}
