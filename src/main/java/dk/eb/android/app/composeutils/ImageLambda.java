/*
 * Captures the arguments of one RemoteImage call so it can be replayed as a Function2 taking a
 * Composer and an int; invoking it ignores the int and repeats the call with the stored url,
 * modifier and defaults.
 */
package dk.eb.android.app.composeutils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageLambda implements Function2 {

    public final String url;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ImageLambda(String url, Modifier modifier, int changed, int defaults) {
        this.url = url;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        Composer composer = (Composer) obj;
        ((Integer) integer).intValue();
        // changed | 1 sets the lowest flag bit before updateChangedFlags adjusts the flags.
        ImageKt.RemoteImage(this.url, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
