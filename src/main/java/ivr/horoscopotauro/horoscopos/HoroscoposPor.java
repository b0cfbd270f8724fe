/*
 * Holds the Portuguese horoscope texts: five daily arrays of seven phrases and the templated
 * mensual and anual arrays of five entries each. Their paragraphs are joined by "\n\n", four per
 * mensual entry and three per anual entry. The tokens <-signo->, <-mes-> and <-ano-> appear inside
 * sentences, as in "O ano de <-ano->", so the replacement text must fit mid-sentence. Every array
 * is public static and not final, so all callers share one instance that any class could reassign.
 */
package ivr.horoscopotauro.horoscopos;

/**
 * Textos em português, entrada por entrada na mesma ordem de HoroscoposEsp: os índices de
 * IDsMensuales, IDsAnuales e da base de dados servem aos três idiomas.
 */
public class HoroscoposPor {

    /**
     * Seven entries, indexes 0 to 6. Each starts in lowercase except index 5, which opens with
     * Vênus, and none has a final stop, so the surrounding text supplies the sentence start and
     * the period.
     */
    public static String[] intro = {
            "hoje a paciência será sua melhor aliada para resolver um assunto que você vem adiando",
            "a Lua convida você a diminuir o ritmo e aproveitar as pequenas coisas do dia",
            "uma conversa inesperada dará a pista de que você precisava para tomar uma decisão",
            "sua persistência começa a dar frutos e alguém próximo vai perceber",
            "é um bom dia para organizar suas ideias antes de começar algo novo",
            "Vênus deixa você mais sociável e aberto a novas amizades",
            "evite discussões inúteis e guarde suas forças para o que realmente importa"
    };

    /**
     * Capitalised sentences without the closing stop; e.g. amor[3] plus "." reads "A ternura será
     * a chave para fazer as pazes com alguém querido.". Index 4 has a colon, and indexes 1 and 6
     * have a comma.
     */
    public static String[] amor = {
            "Um gesto simples fará seu par se sentir especial",
            "Se você está solteiro, um olhar cúmplice pode virar algo mais",
            "Escute antes de responder e evitará um mal-entendido",
            "A ternura será a chave para fazer as pazes com alguém querido",
            "Dê tempo ao tempo: o que tiver de chegar chegará sem pressa",
            "Um encontro tranquilo em casa unirá vocês mais do que qualquer plano luxuoso",
            "Diga o que sente sem medo, sua sinceridade será bem recebida"
    };

    /**
     * Seven health phrases in the same form, none with inner punctuation. They contain letters
     * such as ã and ç, so the source encoding must match the compiler's for the text to appear
     * intact.
     */
    public static String[] salud = {
            "Um passeio ao ar livre ajudará a clarear a mente",
            "Cuide da garganta e beba água suficiente durante o dia",
            "Dormir bem esta noite será o seu melhor remédio",
            "Alongue as costas se passa muitas horas sentado",
            "Uma refeição leve deixará você com mais energia à tarde",
            "Diminua o café e sentirá menos tensão",
            "Alguns minutos de respiração profunda acalmarão seus nervos"
    };

    /**
     * Work phrases whose indexes line up with the Spanish and English arrays; e.g. index 0 is the
     * stalled project that finally moves forward in all three.
     */
    public static String[] trabajo = {
            "Um projeto parado finalmente avança graças à sua insistência",
            "Seus colegas valorizarão o seu senso prático",
            "Revise os detalhes antes de entregar qualquer relatório",
            "Uma reunião permitirá mostrar o que você sabe fazer",
            "Não aceite mais tarefas do que consegue assumir",
            "Seu chefe reconhecerá o esforço das últimas semanas",
            "Organize sua agenda e terminará antes do previsto"
    };

    /**
     * Money phrases, seven entries, with an inner comma only at index 1. The mensual and anual
     * arrays below keep the same topic order as the other languages, so anual[2] is health and
     * anual[4] money here too. The word "mês" appears beside the <-mes-> token in the templates,
     * so the replacement must be the month's name rather than a phrase.
     */
    public static String[] dinero = {
            "É um bom momento para revisar seus gastos fixos",
            "Evite compras por impulso, mesmo que a oferta pareça irresistível",
            "Uma pequena renda extra dará um respiro",
            "Poupar um pouco a cada dia fará diferença no fim do mês",
            "Não empreste dinheiro sem deixar claras as condições",
            "Um investimento prudente começa a dar resultados",
            "Compare preços antes de fechar qualquer negócio"
    };

    /** Introdução, amor, saúde, trabalho e dinheiro do mês, quatro parágrafos cada um. */
    public static String[] mensual = {
            "<-mes-> chega com ar de renovação para <-signo->. Os astros animam você a encerrar etapas e a olhar para a frente com calma.\n\n"
                    + "Durante <-mes->, <-signo-> sentirá a necessidade de pôr ordem na casa e nas ideias. O que você organizar agora servirá pelo resto do ano.\n\n"
                    + "Este mês de <-mes-> traz encontros e notícias que tirarão <-signo-> da rotina. Aproveite a curiosidade para aprender algo novo.\n\n"
                    + "<-signo-> vive em <-mes-> um mês de equilíbrio: sem grandes sustos, mas com avanços firmes no que mais importa para você.",
            "No amor, <-mes-> favorece as conversas sinceras. Se você tem um par, é hora de fazer planos juntos.\n\n"
                    + "Vênus acompanha <-signo-> durante <-mes->: a sedução está do seu lado e os solteiros terão mais de uma oportunidade.\n\n"
                    + "<-mes-> pede paciência no lado sentimental. Não force as situações e deixe as coisas seguirem o seu ritmo.\n\n"
                    + "Um reencontro inesperado marcará o mês de <-mes->. Escute o seu coração, mas não esqueça o que aprendeu.",
            "Sua energia se mantém estável durante <-mes->. Mantenha horários regulares de sono e de refeições.\n\n"
                    + "Em <-mes->, <-signo-> deve vigiar o estresse. Exercícios leves e passeios serão seus aliados.\n\n"
                    + "Cuide do pescoço e da garganta neste mês de <-mes-> e agasalhe-se se o tempo mudar.\n\n"
                    + "<-mes-> é ideal para começar um hábito saudável. Pequenas mudanças trarão grandes resultados.",
            "No trabalho, <-mes-> premia a persistência de <-signo->. Seus superiores notarão o seu esforço.\n\n"
                    + "Durante <-mes-> surgirão novas responsabilidades. Organize-se bem e não tenha medo de delegar.\n\n"
                    + "Uma mudança no seu ambiente de trabalho obrigará você a se adaptar em <-mes->. Seu senso prático ajudará.\n\n"
                    + "<-mes-> é um bom mês para apresentar ideias, e <-signo-> saberá defendê-las com argumentos sólidos.",
            "As finanças de <-signo-> se estabilizam em <-mes->. É um bom momento para poupar.\n\n"
                    + "Cuidado com os gastos imprevistos de <-mes->: tenha à mão um pequeno fundo de reserva.\n\n"
                    + "Em <-mes-> você poderá receber uma renda extra. Use-a com juízo antes de se dar um presente.\n\n"
                    + "<-mes-> convida a revisar contratos e assinaturas. Cortar o desnecessário trará tranquilidade."
    };

    /** Diário, amor, saúde, dinheiro A e dinheiro B do ano, três parágrafos cada um. */
    public static String[] anual = {
            "<-ano-> será para <-signo-> um ano de crescimento tranquilo, mas constante. O que você semear nos primeiros meses dará frutos no outono.\n\n"
                    + "Durante <-ano->, <-signo-> aprenderá a soltar o que já não acrescenta nada. As mudanças, mesmo difíceis, abrirão novas portas.\n\n"
                    + "O ano de <-ano-> traz a <-signo-> viagens, novas amizades e a chance de retomar um sonho adiado.",
            "No amor, <-ano-> será um ano de compromisso. As relações estáveis se consolidam e os solteiros encontrarão alguém com quem dividir projetos.\n\n"
                    + "Vênus favorece <-signo-> durante <-ano->: a paixão e a ternura estarão presentes, sobretudo na primavera.\n\n"
                    + "<-ano-> pedirá a <-signo-> mais comunicação a dois. Conversar com calma evitará tensões desnecessárias.",
            "A saúde de <-signo-> será boa em <-ano-> com uma rotina de exercícios e descanso.\n\n"
                    + "Em <-ano->, cuide da alimentação e escute o seu corpo quando ele pedir para parar.\n\n"
                    + "<-ano-> é um bom ano para largar um mau hábito. Sua força de vontade será maior do que nunca.",
            "No trabalho, <-ano-> trará a <-signo-> reconhecimento pelo esforço e a chance de assumir novas responsabilidades.\n\n"
                    + "Durante <-ano->, uma mudança no trabalho pode surpreender você. Analise bem as ofertas antes de decidir.\n\n"
                    + "O ano de <-ano-> premia a formação: um curso ou uma nova habilidade melhorará sua posição profissional.",
            "No lado financeiro, <-ano-> será um ano de ordem para <-signo->. Poupar com constância permitirá um presente no fim do ano.\n\n"
                    + "Durante <-ano->, evite empréstimos e investimentos arriscados. A prudência será o seu melhor investimento.\n\n"
                    + "O ano de <-ano-> traz a <-signo-> a chance de aumentar a renda graças a um projeto próprio."
    };
}
