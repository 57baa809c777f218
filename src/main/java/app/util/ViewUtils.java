/*
 * Static view helpers: blocking long-press on an EditText, an input filter that refuses spaces,
 * loading typefaces from the app assets through NetcashApp.appContext, hiding the soft keyboard,
 * and growing a ListView to the full height of its rows. Each method works on its own, but the
 * font loaders need appContext to be set before they are called.
 */
package app.util;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import pe.jaldevo.netcash.NetcashApp;

public class ViewUtils {

    public static void disableLongClick(EditText textView) {
        if (textView != null) {
            textView.setLongClickable(false); // Deshabilita el click largo si existe
        }
    }

    /**
     * Filtro para evitar ingresar espacios.
     * @return InputFilter filtrado
     */
    public static InputFilter spaceRejectingFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Any space in the inserted range rejects the whole insertion, so pasting "ab c"
                // inserts nothing. Returning null keeps the typed text as it is.
                for (int i = start; i < end; i++) {
                    if (source.charAt(i) == ' ') { // Detecta un espacio
                        return ""; // Rechaza la entrada
                    }
                }
                return null; // Acepta la entrada
            }
        };
    }

    /**
     * Unlike the other loaders, this one reads from the asset root rather than fonts/. Each call
     * builds a new Typeface.
     */
    public static Typeface loadHelveticaNeueBold() {
        AssetManager assets = NetcashApp.appContext.getAssets();
        return Typeface.createFromAsset(assets, "HelveticaNeueBold.ttf");
    }

    public static Typeface loadHelveticaNeueLight() {
        AssetManager assets = NetcashApp.appContext.getAssets();
        return Typeface.createFromAsset(assets, "fonts/HelveticaNeueLTStd-Lt.otf");
    }

    public static Typeface loadHelveticaNeueMedium() {
        AssetManager assets = NetcashApp.appContext.getAssets();
        return Typeface.createFromAsset(assets, "fonts/HelveticaNeueLTStd-Md.otf");
    }

    public static Typeface loadHelveticaNeueRegular() {
        AssetManager assets = NetcashApp.appContext.getAssets();
        return Typeface.createFromAsset(assets, "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        // Obtiene el InputMethodManager y oculta el teclado
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token is usually the getWindowToken() of the focused view; no hide flags are passed.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Ajusta la altura de un ListView al contenido
     * @param listView ListView a ajustar
     */
    public static void setListViewHeightToContent(ListView listView) {
        // The adapter must already be set. Each row is built and measured with no size limit to
        // get its natural height.
        ListAdapter adapter = listView.getAdapter();

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 300 + 2 *
        // 2 = 304. Math.max keeps an empty list at 0, and list padding is not counted.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
