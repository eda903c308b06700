package app.di;

import A0.B_2;
import c.A_2;

/**
 * One callback class serves several owners; classId picks the behaviour.
 */
public final class BackPressCallback extends A_2 {
    public final int classId;
    public final Object $contextHolder;

    public BackPressCallback(Object contextHolder, int classId) {
        super(true);
        this.classId = classId;
        this.$contextHolder = contextHolder;
    }

    @Override
    public final void b() {
        // Id 0 expects an InjectedActivity holder; any other id expects a B_2 and passes this
        // callback to it.
        switch (this.classId) {
            case 0:
                ((InjectedActivity) this.$contextHolder).setupLayout();
                return;
            default:
                ((B_2) this.$contextHolder).invoke(this);
                return;
        }
    }
}
