/*
 * TextView that thickens its glyphs by stroking their outline as well as filling them.
 */
package com.kb.tool.gamemerge.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn medium bold: a thin stroke on the fill, lighter than bold.
 */
public class MediumBoldTextView extends TextView {

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FILL_AND_STROKE makes the stroke width below count; with plain FILL the width would have
        // no effect on the text.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
