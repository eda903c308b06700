// Stand-in for speedviewlib's PointerSpeedometer (the library is not served): a plain view that
// holds the speed (kept within min..max), the unit, the tick count and the tremble switch, and
// draws the speed and unit as text.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import java.util.Locale;

public class PointerSpeedometer extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float speed;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private String unit = "Km/h";
    private int tickNumber;
    private boolean withTremble = true;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        setMinMaxSpeed(minSpeed, maxSpeed);
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        setMinMaxSpeed(minSpeed, maxSpeed);
    }

    public void setMinMaxSpeed(float minSpeed, float maxSpeed) {
        if (minSpeed >= maxSpeed) throw new IllegalArgumentException("minSpeed must be smaller than maxSpeed !!");
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public int getTickNumber() {
        return tickNumber;
    }

    public void setTickNumber(int tickNumber) {
        if (tickNumber < 0) throw new IllegalArgumentException("tickNumber mustn't be negative");
        // The count is only stored; no ticks are drawn here, unlike speedviewlib.
        this.tickNumber = tickNumber;
        invalidate();
    }

    public boolean getWithTremble() {
        return withTremble;
    }

    public void setWithTremble(boolean withTremble) {
        // The flag is only stored: the speed never trembles here, unlike speedviewlib, which
        // shakes the pointer around the set speed while the flag is on.
        this.withTremble = withTremble;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the speed and unit are drawn, as centred text; speedviewlib draws the dial, ticks
        // and pointer instead.
        canvas.drawText(String.format(Locale.getDefault(), "%.0f %s", speed, unit),
                getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
