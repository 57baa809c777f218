/*
 * Loads five typefaces from the app's assets once and keeps them in a static instance; the getters
 * only return the cached objects.
 */
package app.shared.helpers;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
    public static FontManager instance;
    public Typeface lightTypeface;
    public Typeface mediumTypeface;
    public Typeface romanTypeface;
    public Typeface stagLightTypeface;
    public Typeface stagBookTypeface;

    /**
     * All five fonts are read eagerly. Typeface.createFromAsset throws if a file is absent from
     * assets, so a missing font fails the first getInstance call.
     */
    public FontManager(Context context) {
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
        romanTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        stagLightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/StagSansApp-Light.ttf");
        stagBookTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/StagSansApp-Book.ttf");
    }

    /**
     * The context is used only on the first call; contexts passed later are ignored once the
     * instance exists.
     */
    public static FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }

    public Typeface getLightTypeface() {
        return lightTypeface;
    }

    public Typeface getMediumTypeface() {
        return mediumTypeface;
    }

    public Typeface getRomanTypeface() {
        return romanTypeface;
    }

    public Typeface getStagBookTypeface() {
        return stagBookTypeface;
    }

    public Typeface getStagLightTypeface() {
        return stagLightTypeface;
    }
}
