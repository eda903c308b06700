package app.di;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function1;

/**
 * One callback class serves several owners; classId picks the behaviour.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int classId;
    public final Object $contextHolder;

    public BackPressCallback(Object contextHolder, int classId) {
        super(true);
        this.classId = classId;
        this.$contextHolder = contextHolder;
    }

    @Override
    public final void handleOnBackPressed() {
        // Id 0 expects an InjectedActivity holder; any other id expects a Function1 and passes this
        // callback to it.
        switch (this.classId) {
            case 0:
                ((InjectedActivity) this.$contextHolder).handleBackPress();
                return;
            default:
                ((Function1<OnBackPressedCallback, ?>) this.$contextHolder).invoke(this);
                return;
        }
    }
}
