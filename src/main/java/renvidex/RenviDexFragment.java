package renvidex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

import com.google.android.material.tabs.TabLayout;

import app.base.BaseFragment;
import app.base.BasePresenter;

import app.ui.adapter.InboxListAdapter;

import java.util.Map;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseNavigationActivity;
import pe.jaldevo.netcash.ui.activity.salesforce.SalesforceWebActivity;

/**
 * Inbox list with All, Read and Unread tabs. The adapter is created only once the SDK instance is
 * delivered to the callback below.
 */
public class RenviDexFragment extends BaseFragment {

    public InboxAdapter inboxAdapter;

    public TabLayout tabLayout;

    public static RenviDexFragment newInstance(boolean enableMenu) {
        RenviDexFragment fragment = new RenviDexFragment();
        Bundle args = new Bundle();
        // The flag is stored under "has_menu_enable". A reader must use the same key.
        args.putBoolean("has_menu_enable", enableMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salesforce_inbox;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void initViews(View root) {
        showSnackbar(false, R.string.drawer_item_news);

        final ListView listView = root.findViewById(R.id.cloudPageListView);
        tabLayout = root.findViewById(R.id.tabs);
        TabLayout.Tab tab;
        // Tabs are added in this order, so tab index 0, 1 and 2 in onTabSelected means All, Read and
        // Unread.
        tab = tabLayout.newTab();
        tab.setText(getString(R.string.option_all));
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.option_read);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.option_unread);
        tabLayout.addTab(tab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The indexes swap between the two setters. Read (index 1) sets message filter 2
                // and filter mode 1. Unread (index 2) sets message filter 1 and filter mode 2.
                // Filter mode only picks the row icon in getView. inboxAdapter is assigned only
                // inside the SDK callback.
                if (inboxAdapter == null) {
                    return;
                }
                switch (tab.getPosition()) {
                    case 0:
                        inboxAdapter.setMessageFilter(0);
                        inboxAdapter.setFilterMode(0);
                        inboxAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        inboxAdapter.setMessageFilter(2);
                        inboxAdapter.setFilterMode(1);
                        inboxAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        inboxAdapter.setMessageFilter(1);
                        inboxAdapter.setFilterMode(2);
                        inboxAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        // Opens the message url when an item of the list is clicked: the custom landing page url
        // set as custom key / value in the message properties, or else the message's cloud page url
        listView.setOnItemClickListener(itemClickListener);

        // Acquire an instance of the active SDK, once the sdk is initialized we will execute the block supplied
        MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
            // The list has no adapter until this block runs, so it stays empty until then.
            @Override
            public void ready(MarketingCloudSdk sdk) {
                // Context URI for tracking the page view
                sdk.getAnalyticsManager().trackPageView("data://CloudPageInbox", "Cloud Page Inbox index view displayed", null,
                        null);

                // Grab a list of all the messages we are going to display
                inboxAdapter = new InboxAdapter(sdk);

                // Now that we have the adapter we can assign it to the list view, which will be used for listing
                listView.setAdapter(inboxAdapter);
            }
        });

        if (!sessionManager.getStarted()) {
            sessionManager.start((NetcashApp) NetcashApp.appContext);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cast requires a BaseNavigationActivity host. super.s3 runs after either branch.
        if (item.getItemId() == android.R.id.home && usesToolbar() && NetcashApp.getUserSession() == null) {
            ((BaseNavigationActivity) context).selectNavigationItem(104);
        } else {
            ((BaseNavigationActivity) context).reselectNavigationItem();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle inState) {

    }

    /**
     * Cloud Page Message Adapter
     */
    public class InboxAdapter extends InboxListAdapter {

        public InboxMessageManager messageSource;

        public int filterMode = 0;

        public InboxAdapter(MarketingCloudSdk sdk) {

            super(sdk.getInboxMessageManager());

            this.messageSource = sdk.getInboxMessageManager();
        }

        public void setFilterMode(int value) {
            filterMode = value;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) RenviDexFragment.this.context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row is reused as is. If no inflater is available, a null row is returned
            // unchanged.
            if (row == null) {
                if (inflater != null) {
                    row = inflater.inflate(R.layout.salesforce_list_item, parent, false);

                }
            }

            if (row != null) {
                final TextView titleTextView = row.findViewById(R.id.cloudpageSubject);
                final ImageView imageIcon = row.findViewById(R.id.readUnreadIcon);
                final TextView fechaTextView = row.findViewById(R.id.timeTextView);

                messageSource.getMessageCount();
                final InboxMessage msg = (InboxMessage) getItem(position);

                // The icon follows the active tab's filter mode, not each message's own state.
                // Every row in a tab gets the same icon, and any mode other than 1 or 2 gets the
                // "all" icon.
                switch (filterMode) {
                    case 2:
                        imageIcon.setImageResource(R.drawable.ic_inbox_close_sf);
                        break;
                    case 1:
                        imageIcon.setImageResource(R.drawable.ic_inbox_open_sf);
                        break;
                    default:
                        imageIcon.setImageResource(R.drawable.ic_inbox_all_sf);
                }

                titleTextView.setText(msg.subject());

                // Month abbreviation, zero-padded day, four-digit year, then a 12-hour time with
                // an AM/PM marker.
                fechaTextView.setText(DateFormat.format("MMM dd yyyy - hh:mm a", msg.sendDateUtc()));

            }

            return (row);
        }


    }

    /**
     * Callback executed when an item in the list is clicked.
     * It opens the custom landing page url if one was set in the message's custom keys,
     * otherwise the message's cloud page url, in the web activity
     */
    public AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The adapter is read from the clicked list, and the message is marked read
                    // before its page opens.
                    InboxListAdapter adapter = ((InboxListAdapter) parent.getAdapter());
                    InboxMessage message = (InboxMessage) adapter.getItem(position);
                    adapter.markMessageRead(message);

                    // Every branch below overwrites this value, so the empty string is never sent.
                    String url = "";
                    //validating if message map hace the key "url_landing"
                    Map<String, String> messageCustomKey = message.customKeys();
                    NetcashApp.logDebug("SALESFORCE INBOX","CUSTOMKEY "+messageCustomKey);
                    // "url_landing" is used only when the map holds it with a non-empty value. A
                    // null map, a missing key or an empty value falls back to message.url().
                    if (messageCustomKey != null) {
                        //validating in message exist deeplink
                        if (message.customKeys().get(
                                "url_landing") != null && (message.customKeys().get("url_landing").length() > 0)) {
                            url = message.customKeys().get("url_landing");
                        } else {
                            //getting url cloudpage for default
                            url = message.url();
                        }
                        NetcashApp.logDebug("SALESFORCE INBOX","La url landing es: "+url);
                    } else {
                        url = message.url();
                        NetcashApp.logDebug("SALESFORCE INBOX","La url cloudpage por defecto es: "+url);
                    }

                    NetcashApp.logDebug("SALESFORCE INBOX","La url final es: "+url);

                    Intent webActivity = new Intent(getActivity(),SalesforceWebActivity.class);
                    // The web activity must read the URL from this same "_x" extra key.
                    webActivity.putExtra("_x",url);

                    startActivity(webActivity);

                }
            };
}
