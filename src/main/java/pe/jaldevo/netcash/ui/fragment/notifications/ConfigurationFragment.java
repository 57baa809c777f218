/*
 * Notification settings screen with one checkbox tied to push subscription and a header that
 * expands or collapses the options panel. initViews sets the checkbox from NetcashApp's user
 * session and only then attaches the listener. After that, each toggle calls subscribePush or
 * unsubscribePush on a lazily built ServicePresenter backed by a PushInteractor. The toolbar's
 * home item either leaves the host activity or pops the fragment back stack.
 */
package pe.jaldevo.netcash.ui.fragment.notifications;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.PushInteractor;
import app.presenter2.BaseView;
import app.presenter.ServicePresenter;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;

public class ConfigurationFragment extends BaseFragment implements BaseView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.show_options) public LinearLayout mShowOptions;
    @BindView(R.id.show_options_icon) public ImageView mShowOptionsIcon;
    @BindView(R.id.options) public LinearLayout mOptions;
    @BindView(R.id.affiliate) public CheckBox mAffiliate;

    /**
     * Created on the first getPresenter call; reach it through that method.
     */
    public ServicePresenter presenter;

    public static ConfigurationFragment newInstance() {
        ConfigurationFragment fragment = new ConfigurationFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification_setting;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null)
            presenter = new ServicePresenter(this, new PushInteractor(context));
        return presenter;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(View view) {

        showSnackbar(usesToolbar(), R.string.config);
        mAffiliate.setChecked(NetcashApp
                .getUserSession()
                .isAffiliated());
        // Attached only after the initial setChecked, so loading the stored state does not send a
        // subscribe or unsubscribe request.
        mAffiliate.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Compares ids rather than instances, so any other CompoundButton reporting to this
        // listener is ignored.
        if (mAffiliate.getId() == compoundButton.getId()) {
            // Checking subscribes to pushes; unchecking leaves them.
            if (b) {
                ((ServicePresenter) getPresenter()).subscribePush();
            } else
            {
                ((ServicePresenter) getPresenter()).unsubscribePush();
            }
        }


    }

    @OnClick(R.id.show_options)
    public void onShowOptionsButtonClicked(View view) {
        // A visible panel becomes GONE and shows the ico_mas icon; any other state becomes VISIBLE
        // and shows ico_menos.
        if (mOptions.getVisibility() == View.VISIBLE) {
            mShowOptionsIcon.setImageResource(R.drawable.ico_mas);
            mOptions.setVisibility(View.GONE);
        } else {
            mShowOptionsIcon.setImageResource(R.drawable.ico_menos);
            mOptions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // With an empty back stack, home acts like back on the host activity; otherwise it
            // pops only the top transaction. Both branches consume the event and need the context
            // to be a BaseActivity.
            case android.R.id.home:
                if (((BaseActivity) context)
                        .getSupportFragmentManager()
                        .getBackStackEntryCount() == 0)
                    ((BaseActivity) context).onBackPressed();
                else {
                    ((BaseActivity) context)
                            .getSupportFragmentManager()
                            .popBackStack();
                }
                return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
