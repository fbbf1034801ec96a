package top.jalnenia.starcircle;

import timezones.SystemTimeZone;
import timezones.TimeZoneConversions;

import helpers.HashCombiner;

import lambdas.ComposableBlock;

import core.UnitValue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.K_2;

import activity.BaseComponentActivity;

import content.ContentLayout;

import composing.UiComposer;
import composing.UiComposerImpl;

import functions.TwoArgFunction;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;

import top.jalnenia.starcircle.calendar.SmzhCalendar;
import top.jalnenia.starcircle.calendar.SmzhDate;
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore;
import top.jalnenia.starcircle.screens.parts.AppRootKt;
import top.jalnenia.starcircle.theme.AndroidThemeSettingsStore;

import platform.ComposeHostView;

import savedstate.SavedStateOwnerLookup;

/**
 * Single entry activity that hosts the Compose UI tree.
 */
public final class MainActivity extends BaseComponentActivity {

    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The date conversion below runs on every onCreate, including recreation after a
        // configuration change.
        Instant instant = new Instant(HashCombiner.requireString("instant(...)"));
        LocalDateTime init = TimeZoneConversions.toLocalDateTime(instant, SystemTimeZone.current());
        String Init = "init " + init;
        System.out.println(Init);

        // The result of fromGregorian is only printed; createSmzh receives its fields back one by
        // one.
        SmzhDate smzh = SmzhCalendar.INSTANCE.fromGregorian(init.getDate(), init.getTime());
        String begin = "smzh " + smzh;
        System.out.println(begin);

        SmzhCalendar.INSTANCE.createSmzh(smzh.getLeto(), smzh.getMonth(), smzh.getDay(),
                smzh.getHour(), smzh.getChast(), smzh.getDol(), smzh.getSubDol());

        TwoArgFunction content = new TwoArgFunction() {
            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((UiComposer) composer, ((Number) changed).intValue());
                return UnitValue.INSTANCE;
            }

            public final void invoke(UiComposer composer, int changed) {
                // The low two bits of changed decide whether this call may skip; only the value 2
                // in those bits lets it skip.
                boolean skipping = (changed & 3) != 2;
                int defaultBit = changed & 1;
                // When composition is not needed the block skips its content rather than building
                // AppRoot again.
                if (((UiComposerImpl) composer).shouldCompose(defaultBit, skipping)) {
                    AppRootKt.AppRoot(
                            new AndroidThemeSettingsStore(MainActivity.this),
                            new AndroidLanguageSettingsStore(MainActivity.this), null, (UiComposerImpl) composer, 0, 4
                    );
                    return;
                }
                ((UiComposerImpl) composer).skipContent();
            }
        };
        // The key passed here identifies this block to the composer, so it must stay stable across
        // builds for state to be kept.
        ComposableBlock composable = new ComposableBlock(-1497981951, true, content);

        View existingComposeView;
        // Looks at the first child of the content frame to see whether a previous onCreate already
        // installed a host view.
        ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        View view = decorView.getChildAt(0);
        if (view instanceof ComposeHostView) existingComposeView = view;
        else existingComposeView = null;

        // An existing host view is reused and given new content, so the owner tags and
        // setContentView below only run for a new view.
        if (existingComposeView != null) {
            ((ComposeHostView) existingComposeView).setParentCompositionContext(null);
            ((ComposeHostView) existingComposeView).setContent(composable);
            return;
        }

        ComposeHostView composeView = new ComposeHostView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);

        // register this activity as the owner for the view tree where none is set yet
        View decorView1 = this.getWindow().getDecorView();
        // Each owner is set only where the decor view has none, so owners installed earlier are
        // never overwritten.
        if (K_2.c(decorView1) == null) {
            K_2.f(decorView1, this);
        }
        if (K_2.d(decorView1) == null) {
            // These numeric tag keys must match the tag ids that the lookups above read, or the
            // lookups will miss this activity.
            decorView1.setTag(2131165280, this);
        }
        if (SavedStateOwnerLookup.find(decorView1) == null) {
            decorView1.setTag(2131165279, this);
        }

        // The view is attached only after the owners are tagged, so composition can find them when
        // it starts.
        this.setContentView(composeView, ContentLayout.DEFAULT_LAYOUT_PARAMS);
    }

}
