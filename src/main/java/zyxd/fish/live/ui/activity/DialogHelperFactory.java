/*
 * Supplies DialogHelper objects through Kotlin's Function0 interface, so INSTANCE can be handed to
 * any code that takes a zero-argument factory.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.utils.DialogHelper;

final class DialogHelperFactory
        extends Lambda<DialogHelper>
        implements Function0<DialogHelper> {
    /**
     * One shared instance; each invoke returns a new DialogHelper.
     */
    public static final DialogHelperFactory INSTANCE = new DialogHelperFactory();

    @Override
    public final DialogHelper invoke() {
        return new DialogHelper();
    }

    DialogHelperFactory() {
        // The 0 given to Lambda is the function's arity, matching Function0's zero parameters.
        super(0);
    }
}
