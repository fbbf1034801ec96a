/*
 * Holds every user-facing text for the live wallpaper's entry screen, settings, background preview
 * and purchase flow. Each text is a Names constant built from four translations passed in one
 * fixed order, which by their wording are Polish, Slovak, Czech and Russian. The constants are
 * public, static and final, so callers can read them directly or through the getters on the single
 * INSTANCE, and both routes return the same object. Nothing here picks a language or fills
 * placeholders: texts with %s or %d slots must be formatted by their caller with matching
 * arguments. A new text needs all four versions in the same order, plus a getter to keep the
 * getter set complete.
 */
package top.jalnenia.starcircle.i18n;

/**
 * Final, with a private constructor, so INSTANCE is the only object of this class. It holds no
 * state of its own, because every constant is static, and it serves only as a receiver for the
 * instance-style getters below.
 */
public final class WallpaperStringNames {
    /**
     * Declared first, so it is initialized before any Names constant below, while all of them are
     * still null. The empty constructor never reads them, but any code added to the constructor
     * that touches a constant would see null instead of the text.
     */
    public static final WallpaperStringNames INSTANCE = new WallpaperStringNames();

    /**
     * The abbreviation is spelled in each language's own form: SMZH, SMŽH twice, then СМЗХ. This
     * matches the form used in the other texts of the same slot, such as showInfoBlock and
     * clockExtraSmzhHourName, so a change to the spelling must be made in all of them.
     */
    public static final Names liveWallpaperSmzhTitle = new Names(
            "Tapeta live SMZH",
            "Živá tapeta SMŽH",
            "Živá tapeta SMŽH",
            "Живые обои СМЗХ"
    );

    /**
     * Names takes its four texts by position only, so swapping two arguments puts the wrong
     * language into a slot without any compile-time error. The order used here is the reference
     * for every constant in this class.
     */
    public static final Names entryDescription = new Names(
            "Dostosuj zegar SMZH i otwórz systemowy podgląd, aby zastosować tapetę na ekran główny lub ekran blokady, jeśli urządzenie to obsługuje.",
            "Nastavte hodiny SMŽH a otvorte systémový náhľad, aby ste tapetu použili na hlavnej obrazovke alebo zamknutej obrazovke, ak to zariadenie podporuje.",
            "Nastavte hodiny SMŽH a otevřete systémový náhled, abyste tapetu použili na hlavní obrazovce nebo zamykací obrazovce, pokud to zařízení podporuje.",
            "Настройте часы СМЗХ и откройте системный предпросмотр, чтобы применить обои для главного экрана или экрана блокировки, если это поддерживается устройством."
    );

    /**
     * Billing outcome messages, one constant per result, so each success, pending or failure case
     * can be shown with its own wording. None of them has a placeholder, so they can be shown as
     * they are without formatting.
     */
    public static final Names purchaseUnavailableFromWindow = new Names("Zakup jest niedostępny z tego okna.", "Nákup nie je dostupný z tohto okna.", "Nákup není z tohoto okna dostupný.", "Покупка недоступна из этого окна.");
    public static final Names googlePlayConnectionFailed = new Names("Nie udało się połączyć z Google Play.", "Nepodarilo sa pripojiť ku Google Play.", "Nepodařilo se připojit ke Google Play.", "Не удалось подключиться к Google Play.");
    public static final Names purchaseLoadFailed = new Names("Nie udało się załadować zakupu.", "Nepodarilo sa načítať nákup.", "Nepodařilo se načíst nákup.", "Не удалось загрузить покупку.");
    public static final Names purchaseNotFound = new Names("Zakup nie został jeszcze znaleziony w Google Play.", "Nákup sa zatiaľ nenašiel v Google Play.", "Nákup zatím nebyl v Google Play nalezen.", "Покупка пока не найдена в Google Play.");
    public static final Names purchaseUnavailable = new Names("Zakup jest niedostępny.", "Nákup nie je dostupný.", "Nákup není dostupný.", "Покупка недоступна.");
    public static final Names purchaseOpenFailed = new Names("Nie udało się otworzyć zakupu.", "Nepodarilo sa otvoriť nákup.", "Nepodařilo se otevřít nákup.", "Не удалось открыть покупку.");
    public static final Names purchaseActivated = new Names("Zakup został aktywowany.", "Nákup bol aktivovaný.", "Nákup byl aktivován.", "Покупка активирована.");
    public static final Names purchaseFailed = new Names("Nie udało się wykonać zakupu.", "Nepodarilo sa vykonať nákup.", "Nepodařilo se provést nákup.", "Не удалось выполнить покупку.");
    public static final Names purchasePending = new Names("Zakup oczekuje na potwierdzenie Google Play.", "Nákup čaká na potvrdenie Google Play.", "Nákup čeká na potvrzení Google Play.", "Покупка ожидает подтверждения Google Play.");
    public static final Names purchaseAcknowledgeFailed = new Names("Nie udało się potwierdzić zakupu.", "Nepodarilo sa potvrdiť nákup.", "Nepodařilo se potvrdit nákup.", "Не удалось подтвердить покупку.");

    /**
     * buyBackgrounds has no slots and can be shown as it is. buyBackgroundsWithPrice adds one %s
     * slot for a price text. For example, 'Kupić tła (%s)' formatted with "4.99" gives 'Kupić tła
     * (4.99)', and the Russian slot gives 'Приобрести фоны (4.99)'. Formatting it with no argument
     * makes java.util.Formatter throw MissingFormatArgumentException.
     */
    public static final Names buyBackgrounds = new Names("Kupić tła", "Kúpiť pozadia", "Koupit pozadí", "Приобрести фоны");
    public static final Names buyBackgroundsWithPrice = new Names("Kupić tła (%s)", "Kúpiť pozadia (%s)", "Koupit pozadí (%s)", "Приобрести фоны (%s)");
    /**
     * States the purchased outcome as a completed fact, unlike purchaseActivated above, which
     * names no product.
     */
    public static final Names backgroundsPurchased = new Names("Obrazkowe tła zostały zakupione.", "Obrázkové pozadia sú zakúpené.", "Obrázková pozadí jsou zakoupena.", "Картинные фоны приобретены.");

    public static final Names configureLiveWallpaper = new Names("Nastavit tapetę live", "Nastaviť živú tapetu", "Nastavit živou tapetu", "Настроить живые обои");

    /**
     * The grid size 6 by 9 is written into the text of all four versions. If the layout size
     * changes, each translation must be edited by hand, because no number is filled in here.
     */
    public static final Names settingsDescription = new Names(
            "Dostosuj tekstowy zegar w siatce 6 na 9. Obrazkowe tło może poruszać się podczas przewijania ekranów launchera. Zmiany są zapisywane od razu.",
            "Nastavte textové hodiny v mriežke 6 na 9. Obrázkové pozadie sa môže pohybovať pri posúvaní plôch launchera. Zmeny sa ukladajú okamžite.",
            "Nastavte textové hodiny v mřížce 6 na 9. Obrázkové pozadí se může pohybovat při posouvání ploch launcheru. Změny se ukládají okamžitě.",
            "Настройте текстовые часы по сетке 6 на 9. Картинный фон может двигаться при листании рабочих экранов лаунчера. Изменения сохраняются сразу."
    );

    /**
     * Section heading for the clock settings. The unprefixed positionFromLeft and offsetFromTop
     * follow it, while the info and events blocks have their own prefixed variants further down.
     */
    public static final Names clockSection = new Names("Zegar", "Hodiny", "Hodiny", "Часы");
    public static final Names clockGridWidth = new Names("Szerokość zegara w siatce", "Šírka hodín v mriežke", "Šířka hodin v mřížce", "Ширина часов по сетке");
    public static final Names positionFromLeft = new Names("Położenie od lewej krawędzi", "Poloha od ľavého okraja", "Poloha od levého okraje", "Положение от левого края");
    public static final Names offsetFromTop = new Names("Odsunięcie od góry", "Posun od vrchu", "Posun odshora", "Смещение от верха");
    /**
     * Two %d slots, filled in argument order. With 3 and 9 it gives '3 z 9' in the first three
     * slots and '3 из 9' in the Russian one. %d accepts only integral arguments, so a float or
     * String argument makes Formatter throw IllegalFormatConversionException.
     */
    public static final Names valueOf = new Names("%d z %d", "%d z %d", "%d z %d", "%d из %d");
    public static final Names moveObjectsWithBackground = new Names("Przesuwać zegar i bloki razem z tłem", "Pohybovať hodiny a bloky spolu s pozadím", "Pohybovat hodiny a bloky spolu s pozadím", "Двигать часы и блоки вместе с фоном");
    /**
     * The 130 percent width is literal text here, and the Czech version writes it with a space
     * before the sign. These strings contain a bare %, so they must be shown as they are. If one
     * were ever passed as a format pattern, the % would have to be escaped as %%, or Formatter
     * would read it as the start of a conversion.
     */
    public static final Names moveObjectsDescription = new Names(
            "Gdy włączone, zegar, parametry i wydarzenia są przypięte do siatki o szerokości 130% ekranu i przewijają się razem z tłem. Gdy wyłączone, zostają jak widżety nad tapetą.",
            "Ak je zapnuté, hodiny, parametre a udalosti sú viazané na mriežku širokú 130% obrazovky a posúvajú sa spolu s pozadím. Ak je vypnuté, zostávajú ako widgety nad tapetou.",
            "Když je zapnuto, hodiny, parametry a události jsou navázané na mřížku širokou 130 % obrazovky a posouvají se spolu s pozadím. Když je vypnuto, zůstávají jako widgety nad tapetou.",
            "Если включено, часы, параметры и события привязываются к сетке шириной 130% экрана и скроллятся вместе с фоном. Если выключено — остаются как виджеты поверх обоев."
    );

    /**
     * Heading for the block of parameters; the labels below repeat the clock's position labels.
     */
    public static final Names infoBlockSection = new Names("Blok parametrów", "Blok parametrov", "Blok parametrů", "Блок параметров");
    public static final Names showInfoBlock = new Names("Pokazywać parametry SMZH", "Zobrazovať parametre SMŽH", "Zobrazovat parametry SMŽH", "Показывать параметры СМЗХ");
    /**
     * Prefixed with the block's name so the text differs from the unprefixed positionFromLeft and
     * offsetFromTop used for the clock.
     */
    public static final Names infoPositionFromLeft = new Names("Parametry: położenie od lewej krawędzi", "Parametre: poloha od ľavého okraja", "Parametry: poloha od levého okraje", "Параметры: положение от левого края");
    public static final Names infoOffsetFromTop = new Names("Parametry: odsunięcie od góry", "Parametre: posun od vrchu", "Parametry: posun odshora", "Параметры: смещение от верха");
    /**
     * One %d slot for the largest number of items allowed. For example, 3 gives 'Można wybrać
     * najwyżej 3 pozycje, aby zmieściły się w bloku.' The limit itself is not stored here, so the
     * number shown comes entirely from the caller's argument.
     */
    public static final Names maxInfoItemsDescription = new Names("Można wybrać najwyżej %d pozycje, aby zmieściły się w bloku.", "Môžete vybrať najviac %d položky, aby sa zmestili do bloku.", "Můžete vybrat nejvýše %d položky, aby se vešly do bloku.", "Можно выбрать не более %d пунктов, чтобы они поместились в блок.");

    /**
     * Mirrors the info block group: a heading, a visibility toggle label, and two position labels
     * prefixed with the block's name.
     */
    public static final Names eventsBlockSection = new Names("Blok wydarzeń", "Blok udalostí", "Blok událostí", "Блок событий");
    public static final Names showEventsBlock = new Names("Pokazywać nejbliższe wydarzenia", "Zobrazovať najbližšie udalosti", "Zobrazovat nejbližší události", "Показывать ближайшие события");
    public static final Names eventsPositionFromLeft = new Names("Wydarzenia: położenie od lewej krawędzi", "Udalosti: poloha od ľavého okraja", "Události: poloha od levého okraje", "События: положение от левого края");
    public static final Names eventsOffsetFromTop = new Names("Wydarzenia: odsunięcie od góry", "Udalosti: posun od vrchu", "Události: posun odshora", "События: смещение от верха");

    /**
     * Background settings group: a toggle for image backgrounds, a toggle for scrolling with the
     * launcher, an explanation of the static case, and a strength label.
     */
    public static final Names backgroundSection = new Names("Tło", "Pozadie", "Pozadí", "Фон");
    public static final Names showImageBackgrounds = new Names("Pokazywać obrazkowe tła", "Zobrazovať obrázkové pozadia", "Zobrazovat obrázková pozadí", "Показывать картинные фоны");
    public static final Names scrollBackgroundWithLauncher = new Names("Poruszać tłem przy przewijaniu ekranów roboczych", "Pohybovať pozadím pri posúvaní pracovných plôch", "Pohybovat pozadím při posouvání pracovních ploch", "Двигать фон при листании рабочих экранов");
    /**
     * Explains the case where the background stays centred and does not scroll, and complements
     * scrollBackgroundWithLauncher directly above.
     */
    public static final Names staticBackgroundDescription = new Names(
            "Jeśli launcher ma jeden ekran albo nie wysyła przewijania, tło pozostanie statyczne na środku.",
            "Ak má launcher jednu plochu alebo neposiela posun, pozadie zostane staticky v strede.",
            "Pokud má launcher jednu plochu nebo neposílá posun, pozadí zůstane staticky uprostřed.",
            "Если у лаунчера один экран или он не присылает прокрутку, фон будет статичным по центру."
    );
    /**
     * The word parallax stays untranslated in all four slots; only the word for strength changes.
     */
    public static final Names parallaxStrength = new Names("Siła parallax", "Sila parallax", "Síla parallax", "Сила parallax");

    /**
     * previewBackgroundsWithoutInstall and openWallpaperPreview are separate texts from
     * backgroundsPreviewTitle and openSystemWallpaperPreview further down, though their wording is
     * close, so each must be edited on its own.
     */
    public static final Names previewBackgroundsWithoutInstall = new Names("Podgląd teł bez ustawiania", "Náhľad pozadí bez nastavenia", "Náhled pozadí bez nastavení", "Предпросмотр фонов без установки");
    public static final Names otherSection = new Names("Pozostałe", "Ostatné", "Ostatní", "Остальное");
    public static final Names openWallpaperPreview = new Names("Otwórz podgląd tapety", "Otvoriť náhľad tapety", "Otevřít náhled tapety", "Открыть предпросмотр обоев");
    public static final Names done = new Names("Gotowe", "Hotovo", "Hotovo", "Готово");

    /**
     * Toggle labels for the date parts of the clock. Each is a plain text with no slot.
     */
    public static final Names showDate = new Names("Pokazywać datę", "Zobrazovať dátum", "Zobrazovat datum", "Показывать дату");
    public static final Names showWeekday = new Names("Pokazywać dzień tygodnia", "Zobrazovať deň týždňa", "Zobrazovat den v týdnu", "Показывать день недели");
    public static final Names showGregorianDate = new Names("Pokazywać datę gregoriańską", "Zobrazovať gregoriánsky dátum", "Zobrazovat gregoriánské datum", "Показывать григорианскую дату");

    /**
     * Label and option texts for one choice of extra clock line, with clockExtraNone naming the
     * empty choice. Only the texts live here: nothing in this class fixes which options exist or
     * the order in which they appear.
     */
    public static final Names clockExtraLine = new Names("Dodatkowa linia zegara", "Doplnkový riadok hodín", "Doplňkový řádek hodin", "Дополнительная строка часов");
    public static final Names clockExtraNone = new Names("Nie wybrano", "Nevybrané", "Nevybráno", "Не выбрано");
    public static final Names clockExtraSmzhHourName = new Names("Nazwa godziny SMZH", "Názov hodiny SMŽH", "Název hodiny SMŽH", "Название часа СМЗХ");
    public static final Names clockExtraSmzhDayGod = new Names("Patron dnia SMZH", "Patrón dňa SMŽH", "Patron dne SMŽH", "Покровитель дня СМЗХ");
    public static final Names clockExtraSmzhDayDescription = new Names("Opis dnia SMZH", "Opis dňa SMŽH", "Popis dne SMŽH", "Описание дня СМЗХ");
    public static final Names clockExtraSmzhTimeOfDay = new Names("Pora dnia SMZH", "Čas dňa SMŽH", "Denní doba SMŽH", "Время суток СМЗХ");
    public static final Names clockExtraGregorianDate = new Names("Data gregoriańska", "Gregoriánsky dátum", "Gregoriánské datum", "Григорианская дата");
    public static final Names clockExtraGregorianTime = new Names("Czas gregoriański", "Gregoriánsky čas", "Gregoriánský čas", "Григорианское время");

    /**
     * Every translation uses the same three Cyrillic letters Ч, П and С as keys, followed by its
     * own word for each. A grid drawing that marks cells with these letters therefore matches the
     * legend in every language. Changing a letter in one slot would break that match for that
     * language only.
     */
    public static final Names gridPreviewLegend = new Names(
            "Schemat: Ч zegar, П parametry, С wydarzenia",
            "Schéma: Ч hodiny, П parametre, С udalosti",
            "Schéma: Ч hodiny, П parametry, С události",
            "Схема: Ч часы, П параметры, С события"
    );

    /**
     * Title and explanation for the background preview screen, which the description says does not
     * set the wallpaper.
     */
    public static final Names backgroundsPreviewTitle = new Names("Podgląd teł", "Náhľad pozadí", "Náhled pozadí", "Предпросмотр фонов");
    /**
     * The image set, named with the number 9, is written into each text. If more sets are added,
     * all four versions must be edited along with monthNineTaylet and monthFallbackTaylet.
     */
    public static final Names backgroundsPreviewDescription = new Names(
            "Ten ekran nie ustawia tapety. Suwak przewijania imituje przewijanie ekranów launchera. Na razie dla wszystkich miesięcy używany jest zestaw obrazów Tajlet (9).",
            "Táto obrazovka nenastavuje tapetu. Posuvník napodobňuje posúvanie plôch launchera. Zatiaľ sa pre všetky mesiace používa sada obrázkov Tajlet (9).",
            "Tato obrazovka nenastavuje tapetu. Posuvník napodobuje posouvání ploch launcheru. Zatím se pro všechny měsíce používá sada obrázků Tajlet (9).",
            "Этот экран не устанавливает обои. Слайдер прокрутки имитирует листание рабочих экранов лаунчера. Сейчас для всех месяцев используется набор изображений Тайлет (9)."
    );

    /**
     * monthNineTaylet has the number 9 fixed in its text and no slot. monthFallbackTaylet takes
     * one %d for another month number: for example, 4 gives '4 (пока фон Тайлет)' in the Russian
     * slot.
     */
    public static final Names monthNineTaylet = new Names("9 — Tajlet", "9 — Tajlet", "9 — Tajlet", "9 — Тайлет");
    public static final Names monthFallbackTaylet = new Names("%d (zatím tło Tajlet)", "%d (zatiaľ pozadie Tajlet)", "%d (zatím pozadí Tajlet)", "%d (пока фон Тайлет)");
    /**
     * Label text only; the scroll value it names is not held here.
     */
    public static final Names launcherScroll = new Names("Przewijanie ekranu roboczego", "Posun pracovnej plochy", "Posun pracovní plochy", "Прокрутка рабочего экрана");
    public static final Names backToSettings = new Names("Wróć do ustawień", "Späť do nastavení", "Zpět do nastavení", "Назад к настройкам");
    public static final Names openSystemWallpaperPreview = new Names("Otwórz systemowy podgląd tapety", "Otvoriť systémový náhľad tapety", "Otevřít systémový náhled tapety", "Открыть системный предпросмотр обоев");

    /**
     * Title and body of the paid backgrounds notice. The body states that the gradient background
     * stays available without a purchase.
     */
    public static final Names paidBackgroundsTitle = new Names("Obrazkowe tła", "Obrázkové pozadia", "Obrázková pozadí", "Картинные фоны");
    public static final Names paidBackgroundsMessage = new Names(
            "Aby ustawić tapetę live z obrazkowymi tłami, potrzebny jest zakup. Bez zakupu można oglądać tła w ustawieniach i ustawiać tapetę live z gradientowym tłem.",
            "Na nastavenie živej tapety s obrázkovými pozadiami je potrebný nákup. Bez nákupu si môžete pozadia prezerať v nastaveniach a nastaviť živú tapetu s gradientovým pozadím.",
            "Pro nastavení živé tapety s obrázkovými pozadími je potřeba nákup. Bez nákupu si můžete pozadí prohlížet v nastavení a nastavit živou tapetu s gradientovým pozadím.",
            "Для установки живых обоев с картинными фонами нужна покупка. Без покупки можно просматривать фоны в настройках и устанавливать живые обои с градиентным фоном."
    );
    /**
     * A separate message from googlePlayConnectionFailed: this one explains the fallback to a
     * gradient background, while that one only reports the failed connection.
     */
    public static final Names googlePlayServicesUnavailable = new Names(
            "Usługi Google Play są niedostępne na urządzeniu, więc nie można teraz sprawdzić zakupu teł. Obrazkowe tła zostaną wyłączone, a podgląd otworzy się z tłem gradientowym.",
            "Služby Google Play nie sú v zariadení dostupné, takže nákup pozadí teraz nemožno overiť. Obrázkové pozadia sa vypnú a náhľad sa otvorí s gradientovým pozadím.",
            "Služby Google Play nejsou v zařízení dostupné, takže nákup pozadí teď nelze ověřit. Obrázková pozadí se vypnou a náhled se otevře s přechodovým pozadím.",
            "На устройстве недоступны сервисы Google Play, поэтому проверить покупку фонов сейчас нельзя. Картинные фоны будут отключены, а предпросмотр откроется с градиентным фоном."
    );

    /**
     * buy is the bare action word, while buyBackgrounds also names what is bought, so the two can
     * appear in different places without repeating the object.
     */
    public static final Names buy = new Names("Kupić", "Kúpiť", "Koupit", "Приобрести");
    public static final Names understood = new Names("Rozumiem", "Rozumiem", "Rozumím", "Понятно");

    /**
     * Labels for the background mode choice: one automatic mode followed by four fixed times of
     * day. Only the display texts are here, so the mapping from a mode to its value lives with the
     * caller.
     */
    public static final Names backgroundModeAuto = new Names("Automatycznie według pory dnia", "Automaticky podľa času dňa", "Automaticky podle denní doby", "Автоматически по времени суток");
    public static final Names backgroundModeMorning = new Names("Rano", "Ráno", "Ráno", "Утро");
    public static final Names backgroundModeDay = new Names("Dzień", "Deň", "Den", "День");
    public static final Names backgroundModeEvening = new Names("Wieczór", "Večer", "Večer", "Вечер");
    public static final Names backgroundModeNight = new Names("Noc", "Noc", "Noc", "Ночь");

    /**
     * Labels for the items that can be picked for the info block; maxInfoItemsDescription states
     * how many may be chosen.
     */
    public static final Names infoItemMonthDescription = new Names("Opis miesiąca", "Opis mesiaca", "Popis měsíce", "Описание месяца");
    public static final Names infoItemChertogGod = new Names("Patron czertogu", "Patrón čertogu", "Patron čertogu", "Покровитель чертога");
    public static final Names infoItemDayGod = new Names("Patron dnia", "Patrón dňa", "Patron dne", "Покровитель дня");
    public static final Names infoItemDayDescription = new Names("Opis dnia", "Opis dňa", "Popis dne", "Описание дня");
    public static final Names infoItemHourDescription = new Names("Opis godziny", "Opis hodiny", "Popis hodiny", "Описание часа");

    /**
     * Relative day texts. today and inOneDay have no slot, while inDays has one %d. For example, 5
     * gives 'za 5 dni' in the first slot and 'через 5 дней' in the Russian one. Keeping inOneDay
     * separate gives a count of 1 its own wording instead of the plural form in inDays.
     */
    public static final Names today = new Names("dzisiaj", "dnes", "dnes", "сегодня");
    public static final Names inOneDay = new Names("za 1 dzień", "o 1 deň", "za 1 den", "через 1 день");
    public static final Names inDays = new Names("za %d dni", "o %d dní", "za %d dní", "через %d дней");

    /**
     * Private, so INSTANCE is the only instance. It must stay free of code that reads the static
     * constants, since they are still null while INSTANCE is being built.
     */
    private WallpaperStringNames() {
    }

    /**
     * Each constant above has a matching getter below, listed alphabetically rather than in
     * declaration order. Each getter returns the static field itself, so
     * INSTANCE.getBackToSettings() and WallpaperStringNames.backToSettings are the same reference.
     */
    public Names getBackToSettings() {
        return backToSettings;
    }

    /**
     * The five background mode getters return the labels in alphabetical order (auto, day,
     * evening, morning, night), not the order in which the constants are declared.
     */
    public Names getBackgroundModeAuto() {
        return backgroundModeAuto;
    }

    public Names getBackgroundModeDay() {
        return backgroundModeDay;
    }

    public Names getBackgroundModeEvening() {
        return backgroundModeEvening;
    }

    public Names getBackgroundModeMorning() {
        return backgroundModeMorning;
    }

    public Names getBackgroundModeNight() {
        return backgroundModeNight;
    }

    public Names getBackgroundSection() {
        return backgroundSection;
    }

    public Names getBackgroundsPreviewDescription() {
        return backgroundsPreviewDescription;
    }

    public Names getBackgroundsPreviewTitle() {
        return backgroundsPreviewTitle;
    }

    public Names getBackgroundsPurchased() {
        return backgroundsPurchased;
    }

    public Names getBuy() {
        return buy;
    }

    public Names getBuyBackgrounds() {
        return buyBackgrounds;
    }

    /**
     * Returns the text with its %s slot unfilled; the caller supplies the price when formatting.
     */
    public Names getBuyBackgroundsWithPrice() {
        return buyBackgroundsWithPrice;
    }

    public Names getClockExtraGregorianDate() {
        return clockExtraGregorianDate;
    }

    public Names getClockExtraGregorianTime() {
        return clockExtraGregorianTime;
    }

    public Names getClockExtraLine() {
        return clockExtraLine;
    }

    /**
     * Returns the label for the empty choice of extra clock line, so a selector can show it
     * alongside the real options.
     */
    public Names getClockExtraNone() {
        return clockExtraNone;
    }

    public Names getClockExtraSmzhDayDescription() {
        return clockExtraSmzhDayDescription;
    }

    public Names getClockExtraSmzhDayGod() {
        return clockExtraSmzhDayGod;
    }

    public Names getClockExtraSmzhHourName() {
        return clockExtraSmzhHourName;
    }

    public Names getClockExtraSmzhTimeOfDay() {
        return clockExtraSmzhTimeOfDay;
    }

    public Names getClockGridWidth() {
        return clockGridWidth;
    }

    public Names getClockSection() {
        return clockSection;
    }

    public Names getConfigureLiveWallpaper() {
        return configureLiveWallpaper;
    }

    public Names getDone() {
        return done;
    }

    public Names getEntryDescription() {
        return entryDescription;
    }

    public Names getEventsBlockSection() {
        return eventsBlockSection;
    }

    public Names getEventsOffsetFromTop() {
        return eventsOffsetFromTop;
    }

    public Names getEventsPositionFromLeft() {
        return eventsPositionFromLeft;
    }

    public Names getGooglePlayConnectionFailed() {
        return googlePlayConnectionFailed;
    }

    public Names getGooglePlayServicesUnavailable() {
        return googlePlayServicesUnavailable;
    }

    /**
     * Returns the legend whose Cyrillic marker letters are the same in every translation.
     */
    public Names getGridPreviewLegend() {
        return gridPreviewLegend;
    }

    /**
     * Returns the text with its single %d slot; the caller must pass an integral day count.
     */
    public Names getInDays() {
        return inDays;
    }

    /**
     * Returns the fixed one-day text, which needs no argument, unlike getInDays.
     */
    public Names getInOneDay() {
        return inOneDay;
    }

    public Names getInfoBlockSection() {
        return infoBlockSection;
    }

    public Names getInfoItemChertogGod() {
        return infoItemChertogGod;
    }

    public Names getInfoItemDayDescription() {
        return infoItemDayDescription;
    }

    public Names getInfoItemDayGod() {
        return infoItemDayGod;
    }

    public Names getInfoItemHourDescription() {
        return infoItemHourDescription;
    }

    public Names getInfoItemMonthDescription() {
        return infoItemMonthDescription;
    }

    public Names getInfoOffsetFromTop() {
        return infoOffsetFromTop;
    }

    public Names getInfoPositionFromLeft() {
        return infoPositionFromLeft;
    }

    public Names getLauncherScroll() {
        return launcherScroll;
    }

    public Names getLiveWallpaperSmzhTitle() {
        return liveWallpaperSmzhTitle;
    }

    /**
     * Returns the text whose one %d slot takes the item limit; the limit itself is not defined
     * here.
     */
    public Names getMaxInfoItemsDescription() {
        return maxInfoItemsDescription;
    }

    /**
     * Returns the text with one %d slot for a month number; getMonthNineTaylet, just below,
     * returns the version with the month number already in the text.
     */
    public Names getMonthFallbackTaylet() {
        return monthFallbackTaylet;
    }

    public Names getMonthNineTaylet() {
        return monthNineTaylet;
    }

    public Names getMoveObjectsDescription() {
        return moveObjectsDescription;
    }

    public Names getMoveObjectsWithBackground() {
        return moveObjectsWithBackground;
    }

    public Names getOffsetFromTop() {
        return offsetFromTop;
    }

    public Names getOpenSystemWallpaperPreview() {
        return openSystemWallpaperPreview;
    }

    public Names getOpenWallpaperPreview() {
        return openWallpaperPreview;
    }

    public Names getOtherSection() {
        return otherSection;
    }

    public Names getPaidBackgroundsMessage() {
        return paidBackgroundsMessage;
    }

    public Names getPaidBackgroundsTitle() {
        return paidBackgroundsTitle;
    }

    public Names getParallaxStrength() {
        return parallaxStrength;
    }

    public Names getPositionFromLeft() {
        return positionFromLeft;
    }

    public Names getPreviewBackgroundsWithoutInstall() {
        return previewBackgroundsWithoutInstall;
    }

    public Names getPurchaseAcknowledgeFailed() {
        return purchaseAcknowledgeFailed;
    }

    public Names getPurchaseActivated() {
        return purchaseActivated;
    }

    public Names getPurchaseFailed() {
        return purchaseFailed;
    }

    public Names getPurchaseLoadFailed() {
        return purchaseLoadFailed;
    }

    public Names getPurchaseNotFound() {
        return purchaseNotFound;
    }

    public Names getPurchaseOpenFailed() {
        return purchaseOpenFailed;
    }

    public Names getPurchasePending() {
        return purchasePending;
    }

    public Names getPurchaseUnavailable() {
        return purchaseUnavailable;
    }

    public Names getPurchaseUnavailableFromWindow() {
        return purchaseUnavailableFromWindow;
    }

    public Names getScrollBackgroundWithLauncher() {
        return scrollBackgroundWithLauncher;
    }

    public Names getSettingsDescription() {
        return settingsDescription;
    }

    public Names getShowDate() {
        return showDate;
    }

    public Names getShowEventsBlock() {
        return showEventsBlock;
    }

    public Names getShowGregorianDate() {
        return showGregorianDate;
    }

    public Names getShowImageBackgrounds() {
        return showImageBackgrounds;
    }

    public Names getShowInfoBlock() {
        return showInfoBlock;
    }

    public Names getShowWeekday() {
        return showWeekday;
    }

    public Names getStaticBackgroundDescription() {
        return staticBackgroundDescription;
    }

    /**
     * Returns the text for a distance of zero days, which has no slot.
     */
    public Names getToday() {
        return today;
    }

    public Names getUnderstood() {
        return understood;
    }

    /**
     * Returns the two-slot text rather than converting anything. The caller formats it with two
     * integers, the current value first and the total second.
     */
    public Names getValueOf() {
        return valueOf;
    }
}
