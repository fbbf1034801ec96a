package top.jalnenia.starcircle.widgetconfig

import top.jalnenia.starcircle.i18n.Names

/** Labels of the widget configuration screens (Polish, Slovak, Czech, Russian). */
internal object WidgetConfigNames {
    val opacity = Names("Nieprzezroczystość", "Nepriehľadnosť", "Neprůhlednost", "Непрозрачность")
    val background = Names("Tło", "Pozadie", "Pozadí", "Фон")
    val font = Names("Czcionka", "Písmo", "Písmo", "Шрифт")
    val hands = Names("Wskazówki", "Ručičky", "Ručičky", "Стрелки")
    val save = Names("Zapisz", "Uložiť", "Uložit", "Сохранить")
    val cancel = Names("Anuluj", "Zrušiť", "Zrušit", "Отмена")
}
