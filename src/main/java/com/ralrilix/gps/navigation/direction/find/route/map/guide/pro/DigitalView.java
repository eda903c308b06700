/*
 * A text view that draws its text in the font loaded from the bundled asset font_digital.ttf, set
 * once when the view is created from a layout.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DigitalView extends AppCompatTextView {


    public DigitalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Creates a new Typeface from the app's assets for every instance instead of sharing one.
     */
    private void setTypeFace(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font_digital.ttf");
        setTypeface(typeface);
    }
}
