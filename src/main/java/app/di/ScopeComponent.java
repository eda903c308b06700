package app.di;

public final class ScopeComponent implements u7.a_2, u7.e_2, w7.a_2 {
    public final ScopeComponent selfRef = this;
    public final AppComponent component;
    public final x7.c_2 provider;

    public ScopeComponent(AppComponent appComponent) {
        this.component = appComponent;
        // The provider is built once per ScopeComponent and kept for its lifetime.
        this.provider = x7.a_2.b(new B5.a_2());
    }
}
