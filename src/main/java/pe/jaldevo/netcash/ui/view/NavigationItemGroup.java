/*
 * A navigation row that shows only a heading label.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pe.jaldevo.netcash.R;

public class NavigationItemGroup extends NavigationItem {
  public NavigationItemGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NavigationItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getItemView() {
    return R.layout.navigation_item_group;
  }

  @Override
  public void initViews() {
    // Only the name is bound, so setIcon and setItemBackground do nothing on this item.
    nameView = (TextView) findViewById(R.id.name);
  }
}
