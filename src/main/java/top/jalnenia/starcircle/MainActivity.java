/*
 * Starts the Compose UI when the activity is created. onCreate first reads the current instant as
 * a local date-time in the system zone, converts it with SmzhCalendar and prints both values. It
 * then wraps AppRoot, given theme and language stores bound to this activity, in a composable
 * lambda. That lambda goes into a ComposeView already first in the window's content frame if one
 * exists; otherwise a new ComposeView is made, missing view-tree owners are registered on the
 * decor view, and the view becomes the content.
 */
package top.jalnenia.starcircle;

import kotlinx.datetime.Clock;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import androidx.activity.ComponentActivity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlinx.datetime.LocalDateTime;

import top.jalnenia.starcircle.calendar.SmzhCalendar;
import top.jalnenia.starcircle.calendar.SmzhDate;
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore;
import top.jalnenia.starcircle.screens.parts.AppRootKt;
import top.jalnenia.starcircle.theme.AndroidThemeSettingsStore;

import androidx.compose.ui.platform.ComposeView;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public final class MainActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalDateTime init = TimeZoneKt.toLocalDateTime(Clock.System.INSTANCE.now(), TimeZone.Companion.currentSystemDefault());
        System.out.println("init " + init);

        // fromGregorian takes the date and time parts separately, and its result supplies every
        // argument of the createSmzh call below, so that call must come after it.
        SmzhDate smzh = SmzhCalendar.INSTANCE.fromGregorian(init.getDate(), init.getTime());
        System.out.println("smzh " + smzh);

        SmzhCalendar.INSTANCE.createSmzh(smzh.getLeto(), smzh.getMonth(), smzh.getDay(),
                smzh.getHour(), smzh.getChast(), smzh.getDol(), smzh.getSubDol());

        Function2<Composer, Integer, Unit> content = new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer changed) {
                // Function2 requires this boxed form, which unboxes changed and forwards to the
                // int overload; a null changed would throw NullPointerException here.
                invoke(composer, changed.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changed) {
                // Only bits 0 and 1 of changed matter here: changed 0 gives 0, which is not 2, so
                // AppRoot composes; changed 2 gives 2, and then the body is skipped only if the
                // composer reports that it may skip.
                boolean skipping = (changed & 3) != 2;
                if (skipping || !composer.getSkipping()) {
                    AppRootKt.AppRoot(
                            new AndroidThemeSettingsStore(MainActivity.this),
                            new AndroidLanguageSettingsStore(MainActivity.this), null, composer, 0, 4
                    );
                    return;
                }
                composer.skipToGroupEnd();
            }
        };
        // The integer key identifies this lambda's group to the Compose runtime, and true marks
        // the lambda as tracked.
        Function2 composable = ComposableLambdaKt.composableLambdaInstance(-1497981951, true, content);

        View existingComposeView;
        ViewGroup contentFrame = this.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        View view = contentFrame.getChildAt(0);
        if (view instanceof ComposeView) existingComposeView = view;
        else existingComposeView = null;

        if (existingComposeView != null) {
            ((ComposeView) existingComposeView).setParentCompositionContext(null);
            ((ComposeView) existingComposeView).setContent(composable);
            // Returning here skips owner registration and setContentView, because the reused view
            // is already in the hierarchy.
            return;
        }

        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);

        // register this activity as the owner for the view tree where none is set yet
        View decorView = this.getWindow().getDecorView();
        // Compose looks these owners up from the view tree when the view attaches, so they must be
        // set before setContentView below.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            // These tag keys are the ids that the lookups above read.
            decorView.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, this);
        }

        this.setContentView(composeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
