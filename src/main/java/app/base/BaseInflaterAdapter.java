/*
 * Base list adapter that keeps its context and the system layout inflater so subclasses can
 * inflate row layouts through inflateLayout.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseInflaterAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    public BaseInflaterAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View inflateLayout(int layout) {
        // Inflates with no parent, so the layout params declared on the row's root element are not
        // applied.
        return inflater.inflate(layout, null);
    }
}
