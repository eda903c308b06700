/*
 * Holds one row from an ImageTextBinding as a BaseViewHolder, along with an optional
 * CountryInfoHandler.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ImageTextBinding;
import app.handlers.CountryInfoHandler;

public final class TranslatorDetailHolder extends BaseViewHolder {
    public final ImageTextBinding binding;
    public final CountryInfoHandler extra;

    public TranslatorDetailHolder(@NonNull ImageTextBinding imageTextBinding, @Nullable CountryInfoHandler countryInfoHandler) {
        super(imageTextBinding.root);
        this.binding = imageTextBinding;
        // The extra may be null, so code that reads it must check for null before using it.
        this.extra = countryInfoHandler;
    }
}
