/*
 * Holds fixed, localized name tables for a calendar (times of day, months, years, elements,
 * colors, weekdays, chertogs, trees and hours), plus two functions that format a year counter.
 * Each entry is a Names value, built either directly from four strings whose texts read as Polish,
 * Slovak, Czech and Russian, in that order, or through namesOf, which is mostly given a single
 * Russian string. Several tables have equal lengths and line up by position, so a change to one
 * needs the same change in its partners. Every table is a read-only list built once, when the
 * object is first used.
 */
package top.jalnenia.starcircle.i18n

/**
 * As a Kotlin object this is a single shared instance, and none of its values change after
 * initialization. Callers pick an entry by zero-based position, so any index outside a list's size
 * throws when read. krugLet and krugZizni put their counter into every language string unchecked,
 * so zero or a negative number passes through as is, and the Russian form always gets the same
 * "-ое" suffix.
 */
object SmzhNames {
    /**
     * Four entries, the shortest table here; it has no partner list of the same length.
     */
    val timesOfDay = listOf(
        Names("Wieczór", "Večer", "Večer", "Вечер"),
        Names("Noc", "Noc", "Noc", "Ночь"),
        Names("Poranek", "Ráno", "Ráno", "Утро"),
        Names("Dzień", "Deň", "Den", "День")
    )

    /**
     * Nine entries, all built with namesOf from one Russian name each. Position i matches
     * monthDescriptions[i], which also has nine entries: for example index 1, Айлет, pairs with
     * "Новых Даров". Reordering one list without the other breaks that pairing.
     */
    val months = listOf(
        namesOf("Рамхат"),
        namesOf("Айлет"),
        namesOf("Бейлет"),
        namesOf("Гейлет"),
        namesOf("Дайлет"),
        namesOf("Елет"),
        namesOf("Вейлет"),
        namesOf("Хейлет"),
        namesOf("Тайлет")
    )

    /**
     * Описание месяцев.
     */
    val monthDescriptions = listOf(
        Names(
            "Bosiego Początku",
            "Božského Počiatku",
            "Božského Počátku",
            "Божественного Начала"
        ),
        Names("Nowych Darów", "Nových Darov", "Nových Darů", "Новых Даров"),
        Names(
            "Białego Blasku i Pokoju Świata",
            "Bieleho Jasu a Pokoja Sveta",
            "Bílého Jasu a Klidu Světa",
            "Белого Сияния и Покоя Мира"
        ),
        Names("Zamieci i Mrozu", "Fujavíc a Chladu", "Vánic a Chladu", "Вьюг и Стужи"),
        Names(
            "Przebudzenia Przyrody",
            "Prebúdzania Prírody",
            "Probouzení Přírody",
            "Пробуждения Природы"
        ),
        Names(
            "Siewu i Nadania Imienia",
            "Siatia a Pomenovania",
            "Setí a Pojmenování",
            "Посева и Наречения"
        ),
        Names("Wiatrów", "Vetrov", "Větrů", "Ветров"),
        Names(
            "Przyjmowania Darów Przyrody",
            "Prijímania Darov Prírody",
            "Přijímání Darů Přírody",
            "Получения Даров Природы"
        ),
        Names("Zakończenia", "Zavŕšenia", "Završení", "Завершения")
    )

    /**
     * Sixteen entries, mostly direct Names values with the four-language order. Index 5 (Феникса)
     * is the only one built with namesOf. Parentheses hold an alternative name inside the same
     * string, so "Wędrowca (Drogi)" is one display value, not two.
     */
    val yearDescriptions = listOf(
        Names("Wędrowca (Drogi)", "Pútnika (Cesty)", "Poutníka (Cesty)", "Странника (Пути)"),
        Names("Żercy", "Žreca", "Žrece", "Жреца"),
        Names("Kapłanki (Dziewy)", "Žrice (Devu)", "Žrice (Děvy)", "Жрицы (Девы)"),
        Names("Świata (Jawi)", "Sveta (Javi)", "Světa (Javi)", "Мира (Яви)"),
        Names("Zwoju", "Zvitku", "Svitku", "Свитка"),
        namesOf("Феникса"),
        Names("Lisa (Nawi)", "Líška (Navi)", "Lišky (Navi)", "Лиса (Нави)"),
        Names("Smoka", "Draka", "Draka", "Дракона"),
        Names("Węża", "Hada", "Hada", "Змея"),
        Names("Orła", "Orla", "Orla", "Орла"),
        Names("Delfina", "Delfína", "Delfína", "Дельфина"),
        Names("Konia", "Koňa", "Koně", "Коня"),
        Names("Psa", "Psa", "Psa", "Пса"),
        Names("Tura (Krowy)", "Tura (Kravy)", "Tura (Krávy)", "Тура (Коровы)"),
        Names("Domu", "Domu", "Domu", "Хором (Дома)"),
        Names("Świątyni", "Chrámu", "Chrámu", "Капища (Храма)")
    )

    /**
     * Nine entries that line up by position with colors. For example, index 0 here, Земля, pairs
     * with colors[0] "Земного (Чёрного)", and index 5, Свага, built with namesOf, pairs with
     * "Свага (Небесного)".
     */
    val elements = listOf(
        Names("Ziemia", "Zem", "Země", "Земля"),
        Names("Gwiazda", "Hviezda", "Hvězda", "Звезда"),
        Names("Ogień", "Oheň", "Oheň", "Огонь"),
        Names("Słońce", "Slnko", "Slunce", "Солнце"),
        Names("Drzewo", "Strom", "Strom", "Дерево"),
        namesOf("Свага"),
        Names("Ocean", "Oceán", "Oceán", "Океан"),
        Names("Księżyc", "Mesiac", "Měsíc", "Луна"),
        Names("Bóg", "Boh", "Bůh", "Бог")
    )

    /**
     * Each color is an adjective form of the element at the same index in elements, followed by
     * the plain color in parentheses, so both lists must keep the same nine-entry order.
     */
    val colors = listOf(
        Names(
            "Ziemskiego (Czarnego)",
            "Zemského (Čierneho)",
            "Zemského (Černého)",
            "Земного (Чёрного)"
        ),
        Names(
            "Gwiaździstego (Czerwonego)",
            "Hviezdneho (Červeného)",
            "Hvězdného (Červeného)",
            "Звёздного (Красного)"
        ),
        Names(
            "Ognistego (Szkarłatnego)",
            "Ohnivého (Šarlátového)",
            "Ohnivého (Šarlatového)",
            "Огненного (Алого)"
        ),
        Names(
            "Słonecznego (Złotego)",
            "Slnečného (Zlatého)",
            "Slunečního (Zlatého)",
            "Солнечного (Златого)"
        ),
        Names(
            "Drzewnego (Zielonego)",
            "Drevného (Zeleného)",
            "Dřevěného (Zeleného)",
            "Древесного (Зеленого)"
        ),
        Names(
            "Swaga (Niebiańskiego)",
            "Svaga (Nebeského)",
            "Svaga (Nebeského)",
            "Свага (Небесного)"
        ),
        Names(
            "Morskiego (Niebieskiego)",
            "Morského (Modrého)",
            "Mořského (Modrého)",
            "Морского (Синего)"
        ),
        Names(
            "Księżycowego (Fioletowego)",
            "Mesačného (Fialového)",
            "Měsíčního (Fialového)",
            "Лунного (Фиолетового)"
        ),
        Names(
            "Boskiego (Białego)",
            "Božského (Bieleho)",
            "Božského (Bílého)",
            "Божественного (Белого)"
        )
    )

    /**
     * Nine weekdays, parallel by index with shortSmzhWeekdays, dayGods and dayDescriptions, which
     * all hold nine entries. Days with no Polish, Slovak or Czech form (indices 2, 3, 5, 6 and 7)
     * are built with namesOf from the Russian name alone.
     */
    val weekdays = listOf(
        Names("Poniedziałek", "Pondelok", "Pondělí", "Понедельник"),
        Names("Wtorek", "Utorok", "Úterý", "Вторник"),
        namesOf("Тритейник"),
        namesOf("Четверик"),
        Names("Piątek", "Piatok", "Pátek", "Пятница"),
        namesOf("Шестица"),
        namesOf("Седьмица"),
        namesOf("Осьмица"),
        Names("Niedziela", "Nedeľa", "Neděle", "Неделя")
    )

    /**
     * Abbreviations of weekdays at the same index. Where four strings are given, namesOf receives
     * the Russian form first and then the Polish, Slovak and Czech ones, which is the reverse of
     * the Names constructor, where Russian comes last. Index 0 passes "Пн", "Pn", "Po", "Po" in
     * that order.
     */
    val shortSmzhWeekdays = listOf(
        namesOf("Пн", "Pn", "Po", "Po"),
        namesOf("Вт", "Wt", "Ut", "Út"),
        namesOf("Тр"),
        namesOf("Чт"),
        namesOf("Пт", "Pt", "Pi", "Pá"),
        namesOf("Шт"),
        namesOf("См"),
        namesOf("Ом"),
        namesOf("Нд", "Nd", "Ne", "Ne")
    )

    /**
     * Nine single-string entries aligned with weekdays. Each string pairs a name with a second
     * name in parentheses, except the last, and is kept as one display value.
     */
    val dayGods = listOf(
        namesOf("Хорс (Меркурий)"),
        namesOf("Орей (Марс)"),
        namesOf("Перун (Юпитер)"),
        namesOf("Варуна (Уран)"),
        namesOf("Индра (Хирон)"),
        namesOf("Стрибог (Сатурн)"),
        namesOf("Сварог (Дея-пояс астероидов)"),
        namesOf("Заря-Мерцана (Венера)"),
        namesOf("Ярило-Солнце")
    )

    /**
     * Position i describes weekdays[i]. Indices 2 and 6 share the same rest-and-fast text, index 8
     * is the rest day with guests and songs, and index 7 adds the bracketed prefix. All other
     * indices repeat the plain work-day text, for example index 1, Вторник, which gives "День
     * труда".
     */
    val dayDescriptions = listOf(
        Names(
            "Początek, dzień pracy",
            "Začiatok, deň práce",
            "Začátek, den práce",
            "Начало, день труда"
        ),
        Names("Dzień pracy", "Deň práce", "Den práce", "День труда"),
        Names("Odpoczynek, post", "Oddych, pôst", "Odpočinek, půst", "Отдых, пост"),
        Names("Dzień pracy", "Deň práce", "Den práce", "День труда"),
        Names("Dzień pracy", "Deň práce", "Den práce", "День труда"),
        Names("Dzień pracy", "Deň práce", "Den práce", "День труда"),
        Names("Odpoczynek, post", "Oddych, pôst", "Odpočinek, půst", "Отдых, пост"),
        Names(
            "(Oś świata) dzień pracy",
            "(Os sveta) deň práce",
            "(Osa světa) den práce",
            "(Ось мира) день труда"
        ),
        Names(
            "Odpoczynek, dzień gości i pieśni",
            "Oddych, deň hostí a piesní",
            "Odpočinek, den hostů a písní",
            "Отдых, день гостей, песен"
        )
    )

    /**
     * Sixteen chertogs, aligned by index with chertogGods and trees, which also hold sixteen
     * entries each. Index 0 Дева pairs with chertogGods[0] Джива and trees[0] Яблоня.
     */
    val chertogs = listOf(
        namesOf("Дева"),
        namesOf("Вепрь"),
        namesOf("Щука"),
        namesOf("Лебедь"),
        namesOf("Змей"),
        namesOf("Ворон"),
        namesOf("Медведь"),
        namesOf("Бусел"),
        namesOf("Волк"),
        namesOf("Лиса"),
        namesOf("Тур"),
        namesOf("Лось"),
        namesOf("Финист"),
        namesOf("Конь"),
        namesOf("Орёл"),
        namesOf("Рас")
    )

    /**
     * Sixteen Russian-only names, one per chertog at the same position. Рамхат at index 1 is also
     * the text of months[0], but the two lists are separate values and do not reference each
     * other.
     */
    val chertogGods = listOf(
        namesOf("Джива"),
        namesOf("Рамхат"),
        namesOf("Рожана"),
        namesOf("Макошь"),
        namesOf("Семаргл"),
        namesOf("Коляда"),
        namesOf("Сварог"),
        namesOf("Род"),
        namesOf("Велес"),
        namesOf("Марена"),
        namesOf("Крышень"),
        namesOf("Лада"),
        namesOf("Вышень"),
        namesOf("Купала"),
        namesOf("Перун"),
        namesOf("Тарх")
    )

    /**
     * Tree names for the chertog at the same index. Some entries hold two trees in one
     * comma-separated string, for example index 6 "Малина, Бук", so a consumer gets them as a
     * single value, not as a list.
     */
    val trees = listOf(
        Names("Jabłoń", "Jabloň", "Jabloň", "Яблоня"),
        Names("Grusza", "Hruška", "Hrušeň", "Груша"),
        Names("Śliwa", "Slivka", "Švestka", "Слива"),
        Names("Sosna", "Borovica", "Borovice", "Сосна"),
        Names("Lipa", "Lipa", "Lípa", "Липа"),
        Names("Modrzew", "Smrekovec", "Modřín", "Лиственница"),
        Names("Malina, Buk", "Malina, Buk", "Malina, Buk", "Малина, Бук"),
        Names("Wierzba", "Vŕba", "Vrba", "Ива"),
        Names("Topola", "Topoľ", "Topol", "Тополь"),
        Names("Porzeczka, Grab", "Ríbezľa, Hrab", "Rybíz, Habr", "Смородина, Граб"),
        Names("Osika", "Osika", "Osika", "Осина"),
        Names("Brzoza", "Breza", "Bříza", "Берёза"),
        Names("Wiśnia", "Višňa", "Višeň", "Вишня"),
        Names("Paproć, Wiąz", "Papraď, Brest", "Kapradí, Jilm", "Папоротник, Вяз"),
        Names("Dąb", "Dub", "Dub", "Дуб"),
        Names("Jesion, Igt", "Jaseň, Igt", "Jasan, Igt", "Ясень, Игт")
    )

    /**
     * В сутках 16 часов.
     */
    val hours = listOf(
        namesOf("Паобѣдъ"),
        namesOf("Вѣчиръ"),
        namesOf("Ничь"),
        namesOf("Полничь"),
        namesOf("Заутра"),
        namesOf("Зауря"),
        namesOf("Заурнице"),
        namesOf("Настя"),
        namesOf("Сваор"),
        namesOf("Утрось"),
        namesOf("Поутрось"),
        namesOf("Обестина"),
        namesOf("Обед"),
        namesOf("Подани"),
        namesOf("Утдайни"),
        namesOf("Поудани")
    )

    /**
     * Sixteen bracketed descriptions, one per entry of hours at the same index. For example,
     * hours[0] Паобѣдъ pairs with "(начало новых суток)" and hours[8] Сваор with "(восход
     * Солнца)". The brackets are part of the stored text, so callers append the description
     * without adding their own.
     */
    val hourDescriptions = listOf(
        Names(
            "(początek nowego dnia)",
            "(začiatok nového dňa)",
            "(začátek nového dne)",
            "(начало новых суток)"
        ),
        Names(
            "(pojawienie się gwiezdnej rosy na Niebiosach)",
            "(objavenie hviezdnej rosy na Nebesiach)",
            "(objevení hvězdné rosy na Nebesích)",
            "(появление звездной росы на Небесах)"
        ),
        Names(
            "(nieparzysty czas trzech Księżyców)",
            "(nepárny čas troch Mesiacov)",
            "(lichý čas tří Měsíců)",
            "(нечётное время трёх Лун)"
        ),
        Names(
            "(pełna droga Księżyców)",
            "(plná cesta Mesiacov)",
            "(plná cesta Měsíců)",
            "(полный путь Лун)"
        ),
        Names(
            "(gwiezdne ukojenie rosy)",
            "(hviezdne utíšenie rosy)",
            "(hvězdné utišení rosy)",
            "(звездное утешение росы)"
        ),
        Names(
            "(gwiezdny blask, zorza)",
            "(hviezdny jas, zora)",
            "(hvězdný jas, záře)",
            "(звездное сияние, заря)"
        ),
        Names(
            "(koniec gwiezdnego blasku)",
            "(koniec hviezdneho jasu)",
            "(konec hvězdného jasu)",
            "(окончание звездного сияния)"
        ),
        Names("(poranna zorza)", "(ranná zora)", "(ranní záře)", "(утренняя заря)"),
        Names("(wschód Słońca)", "(východ Slnka)", "(východ Slunce)", "(восход Солнца)"),
        Names("(uspokojenie rosy)", "(utíšenie rosy)", "(utišení rosy)", "(успокоение росы)"),
        Names(
            "(droga zbierania uspokojonej rosy)",
            "(cesta zbierania utíšenej rosy)",
            "(cesta sbírání utišené rosy)",
            "(путь собирания успокоенной росы)"
        ),
        Names(
            "(obiednia, wspólne zebranie)",
            "(obedňa, spoločné zhromaždenie)",
            "(polední shromáždění)",
            "(обедня, совместное собрание)"
        ),
        Names("(obiad, posiłek)", "(obed, jedlo)", "(oběd, jídlo)", "(обед, обесть (трапеза))"),
        Names(
            "(odpoczynek po posiłku)",
            "(oddych po jedle)",
            "(odpočinek po jídle)",
            "(отдых после трапезы)"
        ),
        Names(
            "(czas zakończenia działań)",
            "(čas ukončenia činov)",
            "(čas ukončení činů)",
            "(время окончания деяний)"
        ),
        Names(
            "(zakończony dzień)",
            "(zavŕšený deň)",
            "(završený den)",
            "(завершенный день)"
        )
    )

    /**
     * A single Names value rather than a list, so it carries one term in all four languages and no
     * index applies.
     */
    val sorokovnik = Names(
        "sorokownik",
        "sorokovník",
        "sorokovník",
        "сороковник"
    )

    /**
     * Круг Лет
     */
    fun krugLet(counter: Int) = Names(
        "$counter. Leto w Kręgu Lat",
        "$counter. Leto v Kruhu Liet",
        "$counter. Leto v Kruhu Let",
        "$counter-ое Лѣто в Круге Лет"
    )

    /**
     * Круг Жизни
     */
    fun krugZizni(counter: Int) = Names(
        "$counter. Leto w Kręgu Życia",
        "$counter. Leto v Kruhu Života",
        "$counter. Leto v Kruhu Života",
        "$counter-ое Лѣто в Круге Жизни"
    )
}
