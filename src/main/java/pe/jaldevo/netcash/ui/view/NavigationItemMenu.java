/*
 * A navigation row with a label, an icon and a background container, plus an integer id that
 * callers set and read back to tell items apart.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import pe.jaldevo.netcash.R;

public class NavigationItemMenu extends NavigationItem {
  public int itemId;

  public NavigationItemMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NavigationItemMenu(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getItemView() {
    return R.layout.navigation_item_menu;
  }

  @Override
  public void initViews() {
    nameView = (TextView) findViewById(R.id.name);
    iconView = (ImageView) findViewById(R.id.icon);
    final TextView badgeView = (TextView) findViewById(R.id.badge);
    // The container with id parent is the view whose color setItemBackground changes.
    backgroundView = findViewById(R.id.parent);
  }

  public int getItemId() {
    return itemId;
  }

  public void setItemId(int value) {
    itemId = value;
  }
}
