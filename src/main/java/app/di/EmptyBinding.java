package app.di;

import app.maps.MapBinding;

/**
 * Declares no members, so instances carry no state.
 */
public final class EmptyBinding implements MapBinding, w7.a_2 {}
