/*
 * Turns up to four account lists into list rows, one for each non-empty group. Each row is a
 * freshly built vertical container that holds every account of its group, plus a "Ver más" text
 * when the group is over the limit. Every account row is inflated and bound, but only the first
 * VISIBLE_ROWS are shown. The rest are inflated hidden, so the fragment can reveal them through
 * the container carried in the button's tags.
 */
package app.ui.adapter.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.ui.fragment.accounts.GlobalAccountsFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Global position: one row per non-empty group of accounts, in the order they are passed. A group
 * shows its first five accounts; its "more" button carries the visible count, the group size and
 * the rows' layout as tags, and GlobalAccountsFragment.showAccountMenu reveals five more per tap.
 * Tapping an account opens it through the fragment.
 */
public class GlobalAccountsAdapter extends BaseInflaterAdapter {

    public static final int VISIBLE_ROWS = 5;

    public GlobalAccountsFragment listener;
    public List<List<Account>> groups = new ArrayList<>();

    public GlobalAccountsAdapter(Context context, GlobalAccountsFragment listener, List<Account> soles,
                                 List<Account> betas, List<Account> etas, List<Account> dollars) {
        super(context);
        this.listener = listener;
        // Null and empty lists are dropped, so positions count only the kept groups: with betas
        // null, position 1 is the etas group.
        for (List<Account> group : Arrays.asList(soles, betas, etas, dollars)) {
            if (group != null && group.size() > 0) {
                groups.add(group);
            }
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<Account> accounts = groups.get(position);

        // convertView is ignored and a new container is built on every call, so nothing carries
        // over between binds.
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        group.addView(rows);

        for (int i = 0; i < accounts.size(); i++) {
            final Account account = accounts.get(i);
            View row = inflateLayout(R.layout.item_ai_account);

            ((TextView) row.findViewById(R.id.account_name)).setText(String.format(
                    context.getString(R.string.account_last_four_numbers),
                    FormatUtils.lastChars(account.getAccountNumber())));
            ((AmountTextView) row.findViewById(R.id.amount)).setAmount(account.getAvailableAmount(),
                    account.getAvailableCurrency());
            ((TextView) row.findViewById(R.id.description)).setText(account.getType());

            // With 12 accounts, rows 0 to 4 are visible and rows 5 to 11 are GONE. Every row gets
            // its data and click listener either way.
            row.setVisibility(i < VISIBLE_ROWS ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showAccount(account);
                }
            });
            rows.addView(row);
        }

        // A group of exactly five accounts gets no button, because the test is strictly greater
        // than.
        if (accounts.size() > VISIBLE_ROWS) {
            TextView more = new TextView(context);
            more.setText("Ver más");
            // The tag keys are resource ids, as View.setTag with a key requires. The visible count
            // starts at VISIBLE_ROWS to match the rows shown above.
            more.setTag(R.string.account_global_id_visible, VISIBLE_ROWS);
            more.setTag(R.string.account_global_id_size, accounts.size());
            more.setTag(R.string.account_global_id_view, rows);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showAccountMenu(v);
                }
            });
            group.addView(more);
        }

        return group;
    }
}
