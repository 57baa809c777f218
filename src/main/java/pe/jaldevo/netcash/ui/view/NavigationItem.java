/*
 * Base for navigation rows: each constructor inflates the layout the subclass names into this
 * view, then lets the subclass bind children to the shared view fields. The setters skip any field
 * the subclass left unbound.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NavigationItem extends LinearLayout {
    public TextView nameView;

    public ImageView iconView;

    public View backgroundView;

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These abstract calls run before subclass constructor bodies and field initializers, so
        // implementations may rely only on views found in the inflated layout.
        inflate(context, getItemView(), this);
        initViews();
    }

    public NavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getItemView(), this);
        initViews();
    }

    public abstract void initViews();

    public abstract int getItemView();

    public String getName() {
        // Unlike the setters, this does not check for an unbound view and throws if nameView is
        // null.
        return nameView.getText().toString();
    }

    public void setName(String value) {
        if (nameView != null) {
            nameView.setText(value);
        }
    }

    public void setName(int value) {
        setName(getContext().getString(value));
    }

    public void setIcon(int value) {
        if (iconView != null) {
            iconView.setImageResource(value);
        }
    }

    /**
     * Takes a color resource id and resolves it to a color before applying.
     */
    public void setItemBackground(int value) {
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(getContext().getResources().getColor(value));
        }
    }
}
