// Stands in for the QuadFlask colour picker library (com.flask.colorpicker), which is not served:
// a plain picker with a preview, a row of hues, a row of greys and hue/saturation/brightness bars.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerView extends LinearLayout {

    /**
     * Only CIRCLE exists in this stub, unlike the library, which also offers FLOWER.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final float[] hsv = new float[3];
    private final View preview;
    private final SeekBar[] bars = new SeekBar[3];
    private int selectedColor;

    /**
     * This constructor and its layout of preview, swatch rows and HSV bars are only in this stub.
     * The library's view takes a Context and attributes and draws a colour wheel.
     */
    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, 0);
        selectedColor = initialColor;
        Color.colorToHSV(initialColor, hsv);

        preview = new View(context);
        preview.setBackgroundColor(initialColor);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        int steps = Math.max(density, 2);
        LinearLayout hues = row();
        LinearLayout greys = row();
        for (int i = 0; i < steps; i++) {
            hues.addView(swatch(Color.HSVToColor(new float[]{360f * i / steps, 1f, 1f})), cell());
            greys.addView(swatch(Color.HSVToColor(new float[]{0f, 0f, (float) i / (steps - 1)})), cell());
        }

        int[] max = {359, 100, 100};
        for (int i = 0; i < 3; i++) {
            final int which = i;
            bars[i] = new SeekBar(context);
            bars[i].setMax(max[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) return;
                    hsv[which] = which == 0 ? progress : progress / 100f;
                    select(Color.HSVToColor(hsv));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            addView(bars[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showBars();
    }

    /** The colour shown in the preview: the initial colour until the user picks another. */
    public int getSelectedColor() {
        return selectedColor;
    }

    private void select(int color) {
        selectedColor = color;
        preview.setBackgroundColor(color);
    }

    private void showBars() {
        bars[0].setProgress(Math.round(hsv[0]));
        bars[1].setProgress(Math.round(hsv[1] * 100));
        bars[2].setProgress(Math.round(hsv[2] * 100));
    }

    private View swatch(final int color) {
        View v = new View(getContext());
        v.setBackgroundColor(color);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Color.colorToHSV(color, hsv);
                showBars();
                select(color);
            }
        });
        return v;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(32));
        lp.topMargin = dp(8);
        addView(row, lp);
        return row;
    }

    private LayoutParams cell() {
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        lp.setMarginEnd(dp(2));
        return lp;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
