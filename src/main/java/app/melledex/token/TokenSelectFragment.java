/*
 * Shows the stored tokens as tappable rows and, on a tap, marks that token as selected in
 * VinTokenManager and swaps in PinEntryFragment. The rows are rebuilt in onResume rather than at
 * view creation, so returning to this screen shows the current token list. The BaseFragment hooks
 * supply the layout, no presenter and no toolbar.
 */
package app.melledex.token;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import java.util.List;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.melvavo.vintoken.VinTokenManager;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

public class TokenSelectFragment extends BaseFragment {

    public LinearLayout tokenListLayout;
    public List<TokenPub> tokens;

    public static TokenSelectFragment newInstance() {
        return new TokenSelectFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        tokenListLayout = (LinearLayout) view.findViewById(R.id.listToken);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_token_select;

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    public final void prepareView() {

    }

    @Override
    public void initViews(View rootView) {
        prepareView();
        hideKeyboard();
        // Shows the manage-tokens label with a back icon whose click hands off to the activity's
        // back handling.
        showActionMessage(false, R.string.manage_tokens_label, R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        showContent();
    }


    /**
     * Each row is inflated without a parent and shows the token's description; a tap stores the
     * token as selected before opening the PIN entry screen.
     */
    public final void addTokenView(final TokenPub token) {

        View tokenView = View.inflate(getActivity(), R.layout.list_item_token, null);

        FontTextView textText = tokenView.findViewById(butterknife.R.id.text);

        textText.setText(token.description);

        tokenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VinTokenManager.setSelectedToken(token);
                openTokenScreen();
            }
        });

        tokenListLayout.addView(tokenView);
    }

    public final void clearTokenViews() {

        tokenListLayout.removeAllViews();
    }

    /**
     * getActivity() must be a BaseActivity, or the cast throws.
     */
    public final void openTokenScreen() {
        PinEntryFragment fragment = PinEntryFragment.newInstance();

        BaseActivity base = (BaseActivity) getActivity();
        base.replaceContentFragment(fragment, true, false);
    }

    @Override
    public void restoreState(Bundle savePoint) {

    }



    @Override
    public void onResume() {
        super.onResume();


        // Clearing first keeps rows from piling up across repeated resumes.
        clearTokenViews();

        tokens = VinTokenManager.getTokens();

        // A null list leaves the layout empty.
        if(tokens != null) {

            for (int i=0; i<tokens.size(); i++){
                addTokenView(tokens.get(i));
            }

        }

    }
}
