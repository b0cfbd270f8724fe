/*
 * Holds the English horoscope texts in the same layout as the Spanish ones: five daily arrays of
 * seven phrases, plus mensual and anual with five templated entries each. Splitting a mensual
 * entry on "\n\n" yields four paragraphs and an anual entry three. The templates use <-signo->
 * with <-mes-> in mensual and with <-ano-> in anual, and every paragraph holds its period token at
 * least once, though <-signo-> is missing from some, such as mensual[2]'s first. The arrays are
 * public static and not final, so all readers share them and any class could overwrite an entry.
 */
package ivr.horoscopotauro.horoscopos;

/**
 * English texts, entry for entry in the same order as HoroscoposEsp: the indexes of IDsMensuales,
 * IDsAnuales and the database serve all three languages.
 */
public class HoroscoposIng {

    /**
     * Indexes 0 to 6 are valid. Every entry begins in lowercase except index 5, which opens with
     * Venus, and none ends with a stop, so each reads as the middle of a sentence that the
     * displaying code completes.
     */
    public static String[] intro = {
            "today patience will be your best ally to settle a matter you have been putting off",
            "the Moon invites you to slow down and enjoy the small things of the day",
            "an unexpected conversation will give you the clue you needed to make a decision",
            "your perseverance is starting to pay off and someone close to you will notice",
            "it is a good day to sort out your ideas before starting something new",
            "Venus makes you more sociable and open to new friendships",
            "avoid pointless arguments and save your strength for what really matters"
    };

    /**
     * Full sentences with a leading capital and no closing stop: amor[0] plus "." gives "A simple
     * gesture will make your partner feel special.". Indexes 1 and 6 contain a comma and index 4 a
     * colon, so a phrase is not always a single clause.
     */
    public static String[] amor = {
            "A simple gesture will make your partner feel special",
            "If you are single, a knowing look could turn into something more",
            "Listen before you answer and you will avoid a misunderstanding",
            "Tenderness will be the key to making up with someone dear",
            "Give it time: what is meant to come will come without hurry",
            "A quiet date at home will bring you closer than any fancy plan",
            "Say what you feel without fear, your honesty will be welcome"
    };

    /**
     * Seven health phrases, indexes 0 to 6, in the same capitalised, stop-less form. Index 2
     * contains an apostrophe, the only one among the daily arrays here, which matters to any code
     * that quotes these strings.
     */
    public static String[] salud = {
            "A walk in the open air will help you clear your mind",
            "Look after your throat and drink enough water during the day",
            "A good night's sleep will be your best medicine",
            "Stretch your back if you spend many hours sitting",
            "A light meal will leave you with more energy in the afternoon",
            "Cut down on coffee and you will feel less tense",
            "A few minutes of deep breathing will calm your nerves"
    };

    /**
     * Work phrases in the same order as the Spanish and Portuguese arrays; e.g. index 5 is the
     * praise from the boss in all three languages, so one index selects the same advice whatever
     * the language.
     */
    public static String[] trabajo = {
            "A stalled project finally moves forward thanks to your persistence",
            "Your colleagues will value your practical sense",
            "Check the details before handing in any report",
            "A meeting will let you show what you can do",
            "Do not take on more tasks than you can handle",
            "Your boss will recognise the effort of the last few weeks",
            "Organise your schedule and you will finish earlier than expected"
    };

    /**
     * Money phrases, seven entries with index 1 the only one holding a comma. The mensual entries
     * that follow keep the same topic order as the other two languages, so mensual[4] is the money
     * entry and its third paragraph speaks of extra income in all three.
     */
    public static String[] dinero = {
            "It is a good time to review your fixed expenses",
            "Avoid impulse buys, even if the offer seems irresistible",
            "A small extra income will give you some breathing room",
            "Saving a little every day will make a difference at the end of the month",
            "Do not lend money without making the terms clear",
            "A prudent investment is starting to pay off",
            "Compare prices before closing any deal"
    };

    /** Intro, love, health, work and money of the month, four paragraphs each. */
    public static String[] mensual = {
            "<-mes-> arrives with a feeling of renewal for <-signo->. The stars encourage you to close chapters and look ahead calmly.\n\n"
                    + "During <-mes->, <-signo-> will feel the need to put the home and the mind in order. What you organise now will serve you for the rest of the year.\n\n"
                    + "This <-mes-> brings meetings and news that will pull <-signo-> out of the routine. Use your curiosity to learn something new.\n\n"
                    + "<-signo-> lives a balanced month in <-mes->: no big surprises, but steady progress in what matters most to you.",
            "In love, <-mes-> favours honest conversations. If you have a partner, it is time to make plans together.\n\n"
                    + "Venus is with <-signo-> during <-mes->: charm is on your side and singles will have more than one chance.\n\n"
                    + "<-mes-> calls for patience in matters of the heart. Do not force things and let them follow their own pace.\n\n"
                    + "An unexpected reunion will mark the month of <-mes->. Listen to your heart, but do not forget what you learned.",
            "Your energy stays steady during <-mes->. Keep regular hours for sleep and meals.\n\n"
                    + "In <-mes->, <-signo-> should watch out for stress. Gentle exercise and walks will be your allies.\n\n"
                    + "Look after your neck and throat this <-mes-> and wrap up warm if the weather changes.\n\n"
                    + "<-mes-> is ideal for starting a healthy habit. Small changes will bring big results.",
            "At work, <-mes-> rewards the perseverance of <-signo->. Your superiors will notice your effort.\n\n"
                    + "During <-mes-> new responsibilities will come up. Get organised and do not be afraid to delegate.\n\n"
                    + "A change at your workplace will make you adapt in <-mes->. Your practical sense will help you.\n\n"
                    + "<-mes-> is a good month to present ideas, and <-signo-> will know how to defend them with solid arguments.",
            "The finances of <-signo-> settle down in <-mes->. It is a good time to save.\n\n"
                    + "Watch out for unexpected expenses in <-mes->: keep a small reserve fund at hand.\n\n"
                    + "In <-mes-> you could receive some extra income. Use it wisely before treating yourself.\n\n"
                    + "<-mes-> invites you to review contracts and subscriptions. Cutting what you do not need will give you peace of mind."
    };

    /** Daily, love, health, money A and money B of the year, three paragraphs each. */
    public static String[] anual = {
            "<-ano-> will be a year of calm but steady growth for <-signo->. What you sow in the first months will bear fruit in autumn.\n\n"
                    + "During <-ano->, <-signo-> will learn to let go of what no longer adds anything. Changes, however hard, will open new doors.\n\n"
                    + "<-ano-> brings <-signo-> travels, new friends and the chance to take up a postponed dream again.",
            "In love, <-ano-> will be a year of commitment. Stable relationships grow stronger and singles will meet someone to share plans with.\n\n"
                    + "Venus favours <-signo-> during <-ano->: passion and tenderness will be there, above all in spring.\n\n"
                    + "<-ano-> will ask <-signo-> for more communication as a couple. Talking calmly will avoid needless tension.",
            "The health of <-signo-> will be good in <-ano-> with a routine of exercise and rest.\n\n"
                    + "In <-ano->, watch your diet and listen to your body when it asks you to stop.\n\n"
                    + "<-ano-> is a good year to drop a bad habit. Your willpower will be stronger than ever.",
            "At work, <-ano-> will bring <-signo-> recognition for its effort and the chance to take on new responsibilities.\n\n"
                    + "During <-ano->, a change at work could surprise you. Weigh the offers carefully before deciding.\n\n"
                    + "<-ano-> rewards training: a course or a new skill will improve your professional position.",
            "Financially, <-ano-> will be a year of order for <-signo->. Saving steadily will let you treat yourself at the end of the year.\n\n"
                    + "During <-ano->, avoid loans and risky investments. Prudence will be your best investment.\n\n"
                    + "<-ano-> brings <-signo-> the chance to increase its income thanks to a project of its own."
    };
}
