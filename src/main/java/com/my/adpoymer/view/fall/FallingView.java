package com.my.adpoymer.view.fall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Red-packet rain over a template: small red squares that fall from the top while it runs.
 */
public class FallingView extends View {
    private static final int COUNT = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] xs = new float[COUNT];
    private final float[] ys = new float[COUNT];
    private final Random random = new Random();
    private boolean falling;

    public FallingView(Context context) {
        this(context, null);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(229, 57, 53));
    }

    public void startFalling() {
        falling = true;
        for (int i = 0; i < COUNT; i++) {
            xs[i] = random.nextFloat();
            ys[i] = -random.nextFloat();
        }
        invalidate();
    }

    public void stopFalling() {
        falling = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!falling || getWidth() == 0) {
            return;
        }
        float size = getWidth() / 24f;
        for (int i = 0; i < COUNT; i++) {
            ys[i] += 0.01f;
            if (ys[i] > 1f) {
                ys[i] = 0f;
            }
            float x = xs[i] * getWidth();
            float y = ys[i] * getHeight();
            canvas.drawRect(x, y, x + size, y + size * 1.3f, paint);
        }
        postInvalidateDelayed(30);
    }
}
