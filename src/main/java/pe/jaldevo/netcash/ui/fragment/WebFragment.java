/*
 * Shows a static HTML legal text from a raw resource in a WebView, under the toolbar, with no
 * presenter. initViews shows the snackbar message and loads the page. The toolbar home arrow pops
 * the fragment back stack when it has entries and otherwise triggers the activity's back press.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.BaseView;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;

public class WebFragment extends BaseFragment implements BaseView {

    @BindView(R.id.webview)
    public WebView mWebView;

    public static WebFragment newInstance() {
        return new WebFragment();
    }


    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this screen, so callers of getPresenter must accept null here.
        return null;
    }

    @Override
    public void initViews(View view) {
        // The snackbar's first argument is the toolbar flag, which is always true for this
        // fragment.
        showSnackbar(usesToolbar(), R.string.info_legal_notice);

        // Set before loading so the WebView's default decoding matches the UTF-8 string passed in
        // the next call.
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL, the page is loaded from the string itself, so relative links in
        // the HTML have no origin to resolve against.
        mWebView.loadDataWithBaseURL(null, FormatUtils.readRawResource(context, R.raw.terminosbbva),
                "text/html", "utf-8", null);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is handled only while usesToolbar() is true. Even when it is handled, the
        // event still reaches super.onOptionsItemSelected afterwards.
        if (item.getItemId() == android.R.id.home && usesToolbar()) {
            // With back stack entries, only the top entry is popped. With none, the activity
            // handles back, which may finish it.
            if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() != 0) {
                ((BaseActivity) context).getSupportFragmentManager().popBackStack();
            } else {
                ((BaseActivity) context).onBackPressed();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public boolean usesToolbar() {
        // Returning true makes the home-arrow branch in onOptionsItemSelected active.
        return true;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
