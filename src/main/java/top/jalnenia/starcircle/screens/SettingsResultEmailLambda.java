/*
 * Holds four untyped argument slots plus two int keys for one of three composable entries, and
 * replays them when Compose invokes it with a Composer and an int. The typed constructor fixes
 * kind 1 and fills the slots with a LocalDate, LocalTime, SmzhDate and AppLanguage. The generic
 * constructor takes kind from its caller and puts a Modifier in the fourth slot. invoke casts each
 * slot back to the type its branch expects, so the types given at construction must match the
 * kind.
 */
package top.jalnenia.starcircle.screens;

import H.U1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalTime;

import t2.v_2;

import top.jalnenia.starcircle.calendar.SmzhDate;
import top.jalnenia.starcircle.i18n.AppLanguage;
import top.jalnenia.starcircle.screens.parts.ResultBlockKt;
import top.jalnenia.starcircle.theme.ThemeSettings;
import top.jalnenia.starcircle.ui.CopyableEmailKt;

public final class SettingsResultEmailLambda implements Function2
{
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final int keyA;
    public final int keyB;
    public final int kind;  // 0 = SettingsScreen, 1 = ResultBlock, 2 = CopyableEmail

    /**
     * keyA comes first and keyB last here, matching the order in which resultBlockEntry takes them
     * in case 1.
     */
    public SettingsResultEmailLambda(final int keyA, final LocalDate firstArg, final LocalTime secondArg, final SmzhDate thirdArg, final AppLanguage fourthArg, final int keyB) {
        this.kind = 1;
        this.keyA = keyA;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.keyB = keyB;
    }

    /**
     * Meant for kinds 0 and 2, which both end with a Modifier; given kind 1, invoke would cast the
     * Modifier in the fourth slot to AppLanguage and throw.
     */
    public SettingsResultEmailLambda(final Object firstArg, final Object secondArg, final Object thirdArg, final Modifier fourthArg, final int keyA, final int keyB, final int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.keyA = keyA;
        this.keyB = keyB;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer) o;
        // Casting an Object to int unboxes it as an Integer, so the second argument must be a
        // non-null Integer.
        final int changed = (int) o2;
        switch (kind) {
            case 0: {
                final ThemeSettings themeSettings = (ThemeSettings) this.firstArg;
                final Function1 lambdaCallback = (Function1) this.secondArg;
                final Function1 emailCopyCallback = (Function1) this.thirdArg;
                final Modifier composeModifier = (Modifier) this.fourthArg;
                // The settings entry takes keyA and keyB after the Modifier, unlike the result
                // block, which takes keyA before the date.
                return SettingsScreenKt.settingsScreenEntry(themeSettings, lambdaCallback, emailCopyCallback, composeModifier, this.keyA, this.keyB, composer, changed);
            }
            case 1: {
                final LocalDate localDate = (LocalDate) this.firstArg;
                final LocalTime localTime = (LocalTime) this.secondArg;
                final SmzhDate smzhDate = (SmzhDate) this.thirdArg;
                final AppLanguage appLanguage = (AppLanguage) this.fourthArg;
                return ResultBlockKt.resultBlockEntry(this.keyA, localDate, localTime, smzhDate, appLanguage, this.keyB, composer, changed);
            }
            // Every kind other than 0 or 1 reaches this branch, so firstArg must be a String,
            // secondArg a U1_2 and thirdArg a v_2 here.
            default: {
                final String s = (String) this.firstArg;
                final U1_2 state = (U1_2) this.secondArg;
                final v_2 emailSink = (v_2) this.thirdArg;
                final Modifier composeModifier = (Modifier) this.fourthArg;
                return CopyableEmailKt.copyableEmailEntry(s, state, emailSink, composeModifier, this.keyA, this.keyB, composer, changed);
            }
        }
    }
}
