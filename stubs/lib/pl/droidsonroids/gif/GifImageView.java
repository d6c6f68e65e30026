// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif:android-gif-drawable), whose decoding is
// native: an ImageView whose android:src, when it names a GIF resource, becomes a GifDrawable (stubs/lib).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "src", 0);
        if (src != 0 && isGif(src)) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException e) {
                // not a GIF: the ImageView keeps the drawable it made
            }
        }
    }

    private boolean isGif(int id) {
        android.util.TypedValue value = new android.util.TypedValue();
        getResources().getValue(id, value, true);
        return value.string != null && value.string.toString().endsWith(".gif");
    }
}
