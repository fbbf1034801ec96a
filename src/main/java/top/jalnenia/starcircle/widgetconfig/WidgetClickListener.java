/*
 * Sends a view click to one of three static handlers on two configuration activities, chosen by
 * the kind fixed at construction.
 */
package top.jalnenia.starcircle.widgetconfig;

import android.app.Activity;
import android.view.View;

public final class WidgetClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public WidgetClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 need a Widget3ConfigActivity and call its save or cancel handler. Any
        // other kind needs a WidgetConfigActivity, otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                Widget3ConfigActivity.saveAndFinish((Widget3ConfigActivity) this.activity, view);
                break;
            case 1:
                Widget3ConfigActivity.cancelAndFinish((Widget3ConfigActivity) this.activity, view);
                break;
            default:
                WidgetConfigActivity.closeOnClick((WidgetConfigActivity) this.activity, view);
                break;
        }
    }
}
