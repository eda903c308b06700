/*
 * Keeps static state for the whole process: a shared String diff callback made with argument 1 and
 * a language code that can be changed.
 */
package app.home.adapters;

import androidx.annotation.NonNull;

public abstract class LanguageConfig {

    @NonNull
    public static final ItemDiffCallback<String> config = new ItemDiffCallback<>(1);
    @NonNull
    public static String languageCode = "en";
}
