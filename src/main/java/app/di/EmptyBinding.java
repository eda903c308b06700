/*
 * Declares a component type with no members beyond the GeneratedComponent marker.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public final class EmptyBinding implements GeneratedComponent {}
