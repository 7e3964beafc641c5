package des.brain.ga.utils.custom_fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text in the app's regular font (the code names no font file, so the default one).
 */
public class RegularFont extends TextView {

    public RegularFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
