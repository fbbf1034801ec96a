/*
 * Holds the app's fixed UI text as shared constants. Each constant is a Names built from four
 * literal strings, always given in the same order: Polish, Slovak, Czech, then Russian. The
 * constants are created once during class initialization and are never reassigned, so every caller
 * sees the same objects. Callers can read the static fields directly or call the instance getters
 * on INSTANCE, which only return those fields, so both paths yield the same reference. Adding a
 * string means adding a field with all four translations in that order, plus a matching getter if
 * callers use the getter style.
 */
package top.jalnenia.starcircle.i18n;

/**
 * Final with a private constructor, so INSTANCE is the only instance that can exist.
 */
public final class AppStringNames {
    /**
     * INSTANCE is initialized before the Names fields below because static initializers run in
     * textual order. This is harmless only because the constructor reads no fields; a constructor
     * that touched them would see null.
     */
    public static final AppStringNames INSTANCE = new AppStringNames();
    private AppStringNames() {}

    /**
     * The argument order here fixes the order for every field: Polish, Slovak, Czech, Russian. All
     * four are plain strings, so swapping two literals anywhere puts text under the wrong language
     * without any error.
     */
    public static final Names appTitle = new Names("Kalendarz słowiańsko-aryjski", "Slovansko-árijský kalendár", "Slovansko-árijský kalendář", "Славяно-Арийский календарь");
    public static final Names home = new Names("Główna", "Domov", "Domů", "Главная");
    public static final Names converter = new Names("Konwerter", "Konvertor", "Převodník", "Конвертер");
    public static final Names calendar = new Names("Kalendarz", "Kalendár", "Kalendář", "Календарь");
    public static final Names events = new Names("Wydarzenia", "Udalosti", "Události", "События");
    public static final Names settings = new Names("Ustawienia", "Nastavenia", "Nastavení", "Настройки");
    /**
     * The Slovak and Czech entries can be identical, as here. Each slot still needs its own
     * literal even when the words match.
     */
    public static final Names liveWallpaper = new Names("Tapeta live", "Živá tapeta", "Živá tapeta", "Живые обои");
    public static final Names about = new Names("O aplikacji", "O aplikácii", "O aplikaci", "О приложении");
    public static final Names theme = new Names("Motyw", "Téma", "Motiv", "Тема");
    public static final Names dayNight = new Names("Dzień / noc", "Deň / noc", "Den / noc", "День / ночь");
    public static final Names systemTheme = new Names("Systemowy", "Systémová", "Systémový", "Системная");
    public static final Names nightTheme = new Names("Motyw nocny", "Nočná téma", "Noční motiv", "Ночная тема");
    public static final Names dayTheme = new Names("Motyw dzienny", "Denná téma", "Denní motiv", "Дневная тема");
    public static final Names darkTheme = new Names("Ciemny", "Tmavá", "Tmavý", "Тёмная");
    public static final Names lightTheme = new Names("Jasny", "Svetlá", "Světlý", "Светлая");
    public static final Names menu = new Names("Menu", "Menu", "Menu", "Меню");
    public static final Names language = new Names("Język", "Jazyk", "Jazyk", "Язык");
    public static final Names logo = new Names("Logo", "Logo", "Logo", "Логотип");
    /**
     * This entry and the next form a direction pair with the arrow reversed. The abbreviation is
     * spelled per language: SMZH in Polish, SMŽH in Slovak and Czech, and Cyrillic in Russian.
     * Keep each spelling as it is when editing, or the two directions will stop matching.
     */
    public static final Names gregorianToSmzh = new Names("Gregoriański → SMZH", "Gregoriánsky → SMŽH", "Gregoriánský → SMŽH", "Григориан → СМЗХ");
    public static final Names smzhToGregorian = new Names("SMZH → gregoriański", "SMŽH → gregoriánsky", "SMŽH → gregoriánský", "СМЗХ → Григориан");
    public static final Names selectDate = new Names("Wybierz datę", "Vyberte dátum", "Vyberte datum", "Выберите дату");
    public static final Names year = new Names("Rok", "Rok", "Rok", "Год");
    /**
     * letoYear carries a parenthesized gloss, while leto on the next line is the bare word. Edit
     * the two together to keep them consistent.
     */
    public static final Names letoYear = new Names("Leto (rok)", "Leto (rok)", "Leto (rok)", "Лето (год)");
    public static final Names leto = new Names("Leto", "Leto", "Leto", "Лето");
    public static final Names month = new Names("Miesiąc", "Mesiac", "Měsíc", "Месяц");
    public static final Names day = new Names("Dzień", "Deň", "Den", "День");
    public static final Names date = new Names("Data", "Dátum", "Datum", "Дата");
    public static final Names hour = new Names("Godzina", "Hodina", "Hodina", "Час");
    public static final Names minutes = new Names("Minuty", "Minúty", "Minuty", "Минуты");
    public static final Names part = new Names("Część", "Časť", "Část", "Часть");
    public static final Names time = new Names("Czas", "Čas", "Čas", "Время");
    public static final Names timeOfDay = new Names("Pora dnia", "Čas dňa", "Denní doba", "Время суток");
    public static final Names element = new Names("Żywioł", "Živel", "Živel", "Стихия");
    /**
     * Transliterated differently per language (Cz in Polish, Č in Slovak and Czech, Cyrillic in
     * Russian), so each spelling stands on its own.
     */
    public static final Names chertog = new Names("Czertog", "Čertog", "Čertog", "Чертог");
    public static final Names patron = new Names("Patron", "Patrón", "Patron", "Покровитель");
    public static final Names patronGod = new Names("Bóg patron", "Boh patrón", "Bůh patron", "Бог покровитель");
    public static final Names god = new Names("Bóg", "Boh", "Bůh", "Бог");
    public static final Names tree = new Names("Drzewo", "Strom", "Strom", "Дерево");
    public static final Names close = new Names("Zamknij", "Zavrieť", "Zavřít", "Закрыть");
    public static final Names openApp = new Names("Otwórz aplikację", "Otvoriť aplikáciu", "Otevřít aplikaci", "Открыть приложение");
    public static final Names exit = new Names("Wyjście", "Ukončiť", "Ukončit", "Выход");
    public static final Names noEvents = new Names("Brak wydarzeń", "Žiadne udalosti", "Žádné události", "Нет событий");
    public static final Names pressBackAgainToExit = new Names("Naciśnij ponownie, aby wyjść", "Stlačte ešte raz pre ukončenie", "Stiskněte znovu pro ukončení", "Нажмите ещё раз для выхода");
    /**
     * from and to, like yearGenitive and summersGenitive below, are lowercase fragments rather
     * than capitalized labels. The Russian words differ in form from the shared West Slavic ones,
     * so a change to one language does not carry over to the others.
     */
    public static final Names from = new Names("od", "od", "od", "с");
    public static final Names to = new Names("do", "do", "do", "по");
    /**
     * These are genitive forms, distinct from the nominative year and leto entries above. Swapping
     * one for the other changes the grammatical case of whatever phrase uses it.
     */
    public static final Names yearGenitive = new Names("roku", "roku", "roku", "года");
    public static final Names summersGenitive = new Names("leta", "leta", "leta", "лета");
    public static final Names colorTheme = new Names("Motyw kolorystyczny", "Farebná téma", "Barevný motiv", "Цветовая тема");
    /**
     * colorThemeDescription and nightThemeHint describe theme behavior in prose. If that behavior
     * changes, all four translations of both need rewriting together so the languages keep saying
     * the same thing.
     */
    public static final Names colorThemeDescription = new Names("Wybierz jedną z dziennych palet. Tryb nocny używa wspólnego ciemnego tła i akcentu z wybranej palety.", "Vyberte jednu z denných paliet. Nočný režim používa spoločné tmavé pozadie a akcent z vybranej palety.", "Vyberte jednu z denních palet. Noční režim používá společné tmavé pozadí a akcent z vybrané palety.", "Выберите одну из дневных палитр. Ночной режим использует общий темный фон и берет акцент из выбранной палитры.");
    public static final Names nightThemeHint = new Names("Teraz włączony jest motyw nocny. Tryb motywu wybiera się na dole menu bocznego.", "Teraz je zapnutá nočná téma. Režim témy sa vyberá dole v bočnom menu.", "Nyní je zapnutý noční motiv. Režim motivu se vybírá dole v boční nabídce.", "Сейчас включена ночная тема. Режим темы выбирается внизу бокового меню.");
    public static final Names aboutGreeting = new Names("Dobrego zdrowia! Nazywam się Marek. Dziękuję za instalację tej aplikacji i będę się cieszyć, jeśli okaże się dla was przydatna. Cała funkcjonalność będzie całkowicie darmowa i bez reklam.", "Dobré zdravie! Volám sa Marek. Ďakujem za inštaláciu tejto aplikácie a budem rád, ak vám bude užitočná. Všetky funkcie budú úplne bezplatné a bez reklám.", "Dobré zdraví! Jmenuji se Marek. Děkuji za instalaci této aplikace a budu rád, pokud vám bude užitečná. Všechny funkce budou zcela zdarma a bez reklam.", "Доброго здравия! Моё имя Марек. Я благодарю вас за установку этого приложения, буду рад если оно будет полезно вам. Весь функционал будет полностью бесплатный и без рекламы.");
    /**
     * Ends with a colon in every language, so it reads as leading into whatever is shown after it.
     */
    public static final Names contactAuthorIntro = new Names("Jeśli macie pytania, znaleźliście błędy albo chcecie zaproponować pomysł na ulepszenie, możecie skontaktować się z autorem:", "Ak máte otázky, našli ste nedostatky alebo chcete navrhnúť zlepšenie, môžete kontaktovať autora:", "Pokud máte otázky, našli jste nedostatky nebo chcete navrhnout zlepšení, můžete kontaktovat autora:", "Если у вас возникли вопросы, либо вы нашли недочеты или вы хотите предложить вашу идею для улучшения, вы можете связаться с автором:");
    public static final Names writeAuthor = new Names("Napisz do autora", "Napísať autorovi", "Napsat autorovi", "Написать автору");
    /**
     * emailCopied and linkCopied confirm the actions labelled by copyEmail and copyLink below. In
     * Slovak, Czech and Russian the participle agrees with the noun's gender, so rewording the
     * noun may require changing the verb ending too.
     */
    public static final Names emailCopied = new Names("Email skopiowany", "Email skopírovaný", "Email zkopírován", "Email скопирован");
    public static final Names linkCopied = new Names("Link został skopiowany", "Odkaz bol skopírovaný", "Odkaz byl zkopírován", "Ссылка скопирована");
    public static final Names copyEmail = new Names("Kopiuj email", "Kopírovať email", "Kopírovat email", "Скопировать email");
    public static final Names copyLink = new Names("Skopiuj link", "Skopírovať odkaz", "Zkopírovat odkaz", "Скопировать ссылку");
    public static final Names discuss = new Names("Dyskusja w grupie", "Diskutujte v skupine", "Diskutujte ve skupině", "Обсудить в группе");
    public static final Names discussDesc = new Names("Istnieje również grupa na Telegramie, gdzie możesz zadać swoje pytania i podzielić się sugestiami odnośnie funkcjonalności aplikacji.", "K dispozícii je aj skupina na Telegrame, kde môžete klásť otázky a návrhy týkajúce sa funkčnosti aplikácie.", "K dispozici je také skupina na Telegramu, kde můžete klást své dotazy a návrhy týkající se funkčnosti aplikace.", "Так же есть телеграм группа где вы можете задать свои вопросы, пожелания к функционалу приложения.");
    /**
     * supportText, together with copyWallet, showQr, walletCopied and walletQrCode, holds only
     * surrounding wording. None of these entries contain a wallet address.
     */
    public static final Names supportText = new Names("Aplikacja jest dla was całkowicie darmowa. Jeśli chcecie wesprzeć rozwój projektu i podziękować za poświęcony czas, możecie wysłać dowolną kwotę na jeden z poniższych portfeli. Będę bardzo wdzięczny.", "Aplikácia je pre vás úplne bezplatná. Ak chcete podporiť vývoj projektu a poďakovať za môj venovaný čas, môžete poslať ľubovoľnú sumu na ktorúkoľvek peňaženku nižšie. Budem veľmi vďačný.", "Aplikace je pro vás zcela zdarma. Pokud chcete podpořit vývoj projektu a poděkovat za můj věnovaný čas, můžete poslat libovolnou částku na některou z peněženek níže. Budu velmi vděčný.", "Приложение для вас распространяется полностью безоплатно. Если же вы хотите поддержать развитие проекта, поблагодарить за моё потраченное время то вы можете отправить в благодарность любую сумму на любой из кошельков ниже. Буду очень благодарен.");
    public static final Names copyWallet = new Names("Kopiuj portfel", "Kopírovať peňaženku", "Kopírovat peněženku", "Скопировать кошелёк");
    public static final Names showQr = new Names("Pokaż QR", "Zobraziť QR", "Zobrazit QR", "Показать QR");
    /**
     * This is the only entry with a format placeholder. Each of the four strings holds exactly one
     * %s, so a formatting caller must pass one argument. Adding a second placeholder to one
     * language alone would break formatting for that language.
     */
    public static final Names walletCopied = new Names("Portfel %s skopiowany", "Peňaženka %s skopírovaná", "Peněženka %s zkopírována", "Кошелёк %s скопирован");
    public static final Names walletQrCode = new Names("Kod QR portfela", "QR kód peňaženky", "QR kód peněženky", "QR код кошелька");
    public static final Names calendarUpdate = new Names("Aktualizacja kalendarza", "Aktualizácia kalendára", "Aktualizace kalendáře", "Обновление календаря");
    /**
     * Every language ends with a single ellipsis character rather than three separate dots.
     */
    public static final Names widgetUpdating = new Names("Widżet jest aktualizowany…", "Widget sa aktualizuje…", "Widget se aktualizuje…", "Виджет обновляется…");
    /**
     * Palette entries come in title and description pairs, four palettes in all. A new palette
     * needs both entries plus their two getters.
     */
    public static final Names paletteClassicTitle = new Names("Złoto i fiolet", "Zlato a fialová", "Zlato a fialová", "Золото и фиолет");
    public static final Names paletteClassicDescription = new Names("Obecny motyw ze złotym kręgiem i fioletowymi segmentami.", "Aktuálna téma so zlatým kruhom a fialovými segmentmi.", "Aktuální motiv se zlatým kruhem a fialovými segmenty.", "Текущая тема с золотым кругом и фиолетовыми сегментами.");
    public static final Names paletteSandLimeTitle = new Names("Piasek i limonka", "Piesok a limetka", "Písek a limetka", "Песок и лайм");
    public static final Names paletteSandLimeDescription = new Names("Ciepłe piaskowe tło z żywymi zielonymi akcentami.", "Teplé pieskové pozadie so živými zelenými akcentmi.", "Teplé pískové pozadí s živými zelenými akcenty.", "Теплый песочный фон с живыми зелеными акцентами.");
    public static final Names paletteClearDayTitle = new Names("Jasny dzień", "Jasný deň", "Jasný den", "Ясный день");
    public static final Names paletteClearDayDescription = new Names("Jasny dzienny motyw z błękitnymi i żółtymi odcieniami.", "Svetlá denná téma s modrými a žltými odtieňmi.", "Světlý denní motiv s modrými a žlutými odstíny.", "Светлая дневная тема с голубыми и желтыми оттенками.");
    public static final Names paletteEveningSkyTitle = new Names("Wieczorne niebo", "Večerná obloha", "Večerní obloha", "Вечернее небо");
    public static final Names paletteEveningSkyDescription = new Names("Miękkie wieczorne tło i spokojne niebieskie akcenty.", "Jemné večerné pozadie a pokojné modré akcenty.", "Jemné večerní pozadí a klidné modré akcenty.", "Мягкий вечерний фон и спокойные синие акценты.");

    /**
     * The getters are instance methods that return the static field of the same name, so calling
     * one through INSTANCE gives the same object as reading the field directly. They are ordered
     * alphabetically by name, not in field order.
     */
    public final Names getAbout() {
        return about;
    }

    public final Names getAboutGreeting() {
        return aboutGreeting;
    }

    public final Names getAppTitle() {
        return appTitle;
    }

    public final Names getCalendar() {
        return calendar;
    }

    public final Names getCalendarUpdate() {
        return calendarUpdate;
    }

    public final Names getChertog() {
        return chertog;
    }

    public final Names getClose() {
        return close;
    }

    public final Names getColorTheme() {
        return colorTheme;
    }

    public final Names getColorThemeDescription() {
        return colorThemeDescription;
    }

    public final Names getContactAuthorIntro() {
        return contactAuthorIntro;
    }

    public final Names getConverter() {
        return converter;
    }

    public final Names getCopyEmail() {
        return copyEmail;
    }

    public final Names getCopyLink() {
        return copyLink;
    }

    public final Names getCopyWallet() {
        return copyWallet;
    }

    public final Names getDarkTheme() {
        return darkTheme;
    }

    public final Names getDate() {
        return date;
    }

    public final Names getDay() {
        return day;
    }

    public final Names getDayNight() {
        return dayNight;
    }

    public final Names getDayTheme() {
        return dayTheme;
    }

    public final Names getDiscuss() {
        return discuss;
    }

    public final Names getDiscussDesc() {
        return discussDesc;
    }

    public final Names getElement() {
        return element;
    }

    public final Names getEmailCopied() {
        return emailCopied;
    }

    public final Names getEvents() {
        return events;
    }

    public final Names getExit() {
        return exit;
    }

    /**
     * Returns the lowercase fragment, not a standalone label; its counterpart is getTo further
     * down.
     */
    public final Names getFrom() {
        return from;
    }

    public final Names getGod() {
        return god;
    }

    public final Names getGregorianToSmzh() {
        return gregorianToSmzh;
    }

    public final Names getHome() {
        return home;
    }

    public final Names getHour() {
        return hour;
    }

    public final Names getLanguage() {
        return language;
    }

    public final Names getLeto() {
        return leto;
    }

    public final Names getLetoYear() {
        return letoYear;
    }

    public final Names getLightTheme() {
        return lightTheme;
    }

    public final Names getLinkCopied() {
        return linkCopied;
    }

    public final Names getLiveWallpaper() {
        return liveWallpaper;
    }

    public final Names getLogo() {
        return logo;
    }

    public final Names getMenu() {
        return menu;
    }

    public final Names getMinutes() {
        return minutes;
    }

    public final Names getMonth() {
        return month;
    }

    public final Names getNightTheme() {
        return nightTheme;
    }

    public final Names getNightThemeHint() {
        return nightThemeHint;
    }

    public final Names getNoEvents() {
        return noEvents;
    }

    public final Names getOpenApp() {
        return openApp;
    }

    /**
     * Description sorts before Title alphabetically, so each palette's getters appear description
     * first, unlike the fields, which are declared title first.
     */
    public final Names getPaletteClassicDescription() {
        return paletteClassicDescription;
    }

    public final Names getPaletteClassicTitle() {
        return paletteClassicTitle;
    }

    public final Names getPaletteClearDayDescription() {
        return paletteClearDayDescription;
    }

    public final Names getPaletteClearDayTitle() {
        return paletteClearDayTitle;
    }

    public final Names getPaletteEveningSkyDescription() {
        return paletteEveningSkyDescription;
    }

    public final Names getPaletteEveningSkyTitle() {
        return paletteEveningSkyTitle;
    }

    public final Names getPaletteSandLimeDescription() {
        return paletteSandLimeDescription;
    }

    public final Names getPaletteSandLimeTitle() {
        return paletteSandLimeTitle;
    }

    public final Names getPart() {
        return part;
    }

    public final Names getPatron() {
        return patron;
    }

    public final Names getPatronGod() {
        return patronGod;
    }

    public final Names getPressBackAgainToExit() {
        return pressBackAgainToExit;
    }

    public final Names getSelectDate() {
        return selectDate;
    }

    public final Names getSettings() {
        return settings;
    }

    public final Names getShowQr() {
        return showQr;
    }

    public final Names getSmzhToGregorian() {
        return smzhToGregorian;
    }

    /**
     * Returns the genitive fragment, not the leto label, so it is not interchangeable with getLeto
     * or getLetoYear.
     */
    public final Names getSummersGenitive() {
        return summersGenitive;
    }

    public final Names getSupportText() {
        return supportText;
    }

    public final Names getSystemTheme() {
        return systemTheme;
    }

    public final Names getTheme() {
        return theme;
    }

    public final Names getTime() {
        return time;
    }

    public final Names getTimeOfDay() {
        return timeOfDay;
    }

    public final Names getTo() {
        return to;
    }

    public final Names getTree() {
        return tree;
    }

    /**
     * Returns the template with its %s still in place; the getter does no formatting itself.
     */
    public final Names getWalletCopied() {
        return walletCopied;
    }

    public final Names getWalletQrCode() {
        return walletQrCode;
    }

    public final Names getWidgetUpdating() {
        return widgetUpdating;
    }

    public final Names getWriteAuthor() {
        return writeAuthor;
    }

    public final Names getYear() {
        return year;
    }

    /**
     * The last getter. The class has 74 Names fields and 74 getters, and each getter returns a
     * different field, so every field has exactly one getter.
     */
    public final Names getYearGenitive() {
        return yearGenitive;
    }
}
