/*
 * Binds the notifications screen's views to the fragment's fields and sends list item clicks to
 * its onItemClick; unbind undoes both.
 */
package pe.jaldevo.netcash.ui.fragment.notifications;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  public NotificationsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's list field has been
   * set to null.
   */
  public View notificationListView;

  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.mEmptyNotifications = Utils.findRequiredViewAsType(source, R.id.empty_notifications, "field 'mEmptyNotifications'", LinearLayout.class);
    target.mEmptyNotificationsText = Utils.findRequiredViewAsType(source, R.id.empty_notifications_text, "field 'mEmptyNotificationsText'", TextView.class);
    // The list is looked up once and used for both the field and the listener, so the listener
    // sits on the same view the fragment holds.
    view = Utils.findRequiredView(source, R.id.notification_list, "field 'mNotificationsList' and method 'onItemClick'");
    target.mNotificationsList = Utils.castView(view, R.id.notification_list, "field 'mNotificationsList'", ListView.class);
    notificationListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on; the clicked view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyNotifications = null;
    target.mEmptyNotificationsText = null;
    target.mNotificationsList = null;

    ((AdapterView<?>) notificationListView).setOnItemClickListener(null);
    notificationListView = null;
  }
}
