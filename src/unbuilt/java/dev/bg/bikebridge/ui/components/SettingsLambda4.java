/*
 * Wraps a Function0 so that invoking the wrapper invokes the callback and returns Unit. Every
 * classId leads to the same call; only branch 0 first calls getClass(), which throws on a null
 * callback before invoke is reached.
 */
package dev.bg.bikebridge.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLambda4 implements Function0 {
    /**
     * Only selects a branch. Values other than 0, 1 and 2 take the default branch, which behaves
     * the same.
     */
    public final int classId;
    public final Function0 callback;

    public SettingsLambda4(int i, Function0 function0) {
        this.classId = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.callback;
        switch (i) {
            case 0:
                function0.getClass();
                function0.invoke();
                return unit;
            case 1:
                function0.invoke();
                return unit;
            case 2:
                function0.invoke();
                return unit;
            default:
                function0.invoke();
                return unit;
        }
    }
}
