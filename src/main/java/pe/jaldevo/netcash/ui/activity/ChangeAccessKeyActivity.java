/*
 * Lets a user set a new access key. It checks the two typed entries against a fixed sequence of
 * rules and shows the first rule that fails. On success it passes the upper-cased key, together
 * with fields of the SlodResponse received in the intent, to LoginPresenter.changePassword.
 * Results come back through the SlodView callbacks, which may start MainActivity or another
 * instance of this screen. When a screen started with request code 610 returns RESULT_OK, this one
 * passes that result up and finishes, so a chain of screens closes together.
 */
package pe.jaldevo.netcash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.netcash.flows.EaiLoginHandler;
import app.netcash.flows.PushInteractor;
import app.netcash.flows.SessionRequests;
import app.session.token.CashContextPresenter;
import app.presenter.LoginPresenter;
import app.presenter2.SlodView;
import app.util.FormatUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.io.model.SlodResponse;

/**
 * Pantalla de cambio de clave de acceso
 */
public class ChangeAccessKeyActivity extends BaseActivity implements SlodView {

    @BindView(R.id.txtName)
    public TextView txtName;

    @BindView(R.id.editText1)
    public EditText editText1;

    @BindView(R.id.editText2)
    public EditText editText2;

    @BindView(R.id.accept)
    public Button mLoginButton;

    /**
     * Created lazily by getLifecycleHandler, so all callers share one presenter.
     */
    public LoginPresenter presenter;
    public SlodResponse slodResponse;

    @Override
    public void clearSlod() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 5052);
    }

    @Override
    public void showSlodMessage(String message) {
        // Stores the message in the response's charset field, which onAccept later sends to
        // changePassword.
        getSlodResponse().setCharset(message);
    }

    @Override
    public void showSlodResponse(SlodResponse slodResponse) {
        Intent intent = new Intent(this, ChangeAccessKeyActivity.class);
        intent.putExtra("slod", slodResponse);
        // Request code 610 is the one onActivityResult watches to close this screen after the next
        // one succeeds.
        startActivityForResult(intent, 610);
    }

    @Override
    public LoginPresenter getLifecycleHandler() {
        if ( presenter == null ) {
                presenter = new LoginPresenter(this,
                        new EaiLoginHandler(this),
                        new SessionRequests(this),
                        new PushInteractor(this),
                        new CashContextPresenter(this),
                        this);
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        initScreen();
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.change_access_key);
        createLoadingDialog();
        // Shows the user code carried by the SlodResponse extra.
        txtName.setText(getSlodResponse().getCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.close:
                // Closing reports RESULT_OK with no data, the same as back; only the chained
                // success path in onActivityResult passes data on.
                setResult(RESULT_OK, null);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final SlodResponse getSlodResponse() {
        if (slodResponse == null) {
            // Read once from the launching intent and then cached; showSlodMessage changes this
            // cached object.
            slodResponse = getIntent().getParcelableExtra("slod");
        }
        return slodResponse;
    }

    @OnClick(R.id.accept)
    public void onAccept() {
        String pass = editText1.getText().toString();

        // The confirmation must match exactly, letter case included, before any other rule is
        // checked; each rule below stops at its first failure.
        if(editText1.getText().toString().compareTo(editText2.getText().toString()) != 0) {
            showError("La clave ingresada y su confirmación no coinciden");
            return;
        }

        // Counts UTF-16 chars: "ABC12" (5) fails this rule and "ABC123" (6) passes it.
        if(editText1.getText().toString().toCharArray().length < 6) {
            showError("La Longitud mínima es de 6 caracteres");
            return;
        }

        // Any lowercase ASCII letter rejects the key; accented lowercase letters are not matched
        // by [a-z].
        if(editText1.getText().toString().matches(".*[a-z].*")) {
            showError("Recuerda que la clave debe ser ingresada en mayúsculas");
            return;
        }

        // The forbidden text is matched whatever its letter case.
        if(editText1.getText().toString().toUpperCase().contains("BBVA")) {
            showError("La clave no debe contener el texto BBVA");
            return;
        }

        if(!FormatUtils.isAlphanumeric(editText1.getText().toString()) || !FormatUtils.isStrongPassword(editText1.getText().toString())) {
            showError("La clave debe ser alfanumérica");
            return;
        } else {
            // Rejects four consecutive ascending letters anywhere in the key, such as "X1ABCD"
            // through ABCD; a run of three, as in "ABC1X2", passes this check.
            if ( pass.toUpperCase().contains("ABCD") || pass.toUpperCase().contains("BCDE") || pass.toUpperCase().contains("CDEF") ||
                 pass.toUpperCase().contains("DEFG") || pass.toUpperCase().contains("EFGH") || pass.toUpperCase().contains("FGHI") ||
                 pass.toUpperCase().contains("GHIJ") || pass.toUpperCase().contains("HIJK") || pass.toUpperCase().contains("IJKL") || pass.toUpperCase().contains("JKLM") ||
                 pass.toUpperCase().contains("KLMN") || pass.toUpperCase().contains("LMNO") || pass.toUpperCase().contains("MNOP") ||
                 pass.toUpperCase().contains("NOPQ") || pass.toUpperCase().contains("OPQR") || pass.toUpperCase().contains("PQRS") ||
                 pass.toUpperCase().contains("QRST") || pass.toUpperCase().contains("RSTU") || pass.toUpperCase().contains("STUV") ||
                 pass.toUpperCase().contains("TUVW") || pass.toUpperCase().contains("UVWX") || pass.toUpperCase().contains("VWXY") ||
                 pass.toUpperCase().contains("WXYZ")
            ) {
                showError("La clave no debe contener más de 3 caracteres correlativos");
                return;
            }

            // The same rule for four ascending digits, 0123 through 6789; descending runs such as
            // 4321 are not in the list.
            if ( editText1.getText().toString().contains("0123") || editText1.getText().toString().contains("1234") || editText1.getText().toString().contains("2345") ||
                 editText1.getText().toString().contains("3456") || editText1.getText().toString().contains("4567") || editText1.getText().toString().contains("5678") ||
                 editText1.getText().toString().contains("6789")) {
                showError("La clave no debe contener más de 3 caracteres correlativos");
                return;
            }

            // (.)\1{3} matches one character followed by three copies of it, so "AAAA" or "1111"
            // sets hasPattern while "AAA1" does not.
            Matcher matcher = Pattern.compile("(.)\\1{3}", Pattern.MULTILINE).matcher(editText1.getText().toString());
            boolean hasPattern = false;
            while (matcher.find()) {
                // groupCount is 1 for this pattern, so any match sets the flag.
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    hasPattern = true;
                }
            }

            if ( hasPattern ) {
                showError("La clave no debe contener más de 3 veces un mismo caracter");
                return;
            }

            SlodResponse response = getSlodResponse();

            // Compared with the user code from the response, ignoring letter case.
            if(editText1.getText().toString().toUpperCase().compareTo(response.getCode().toUpperCase()) == 0) {
                showError("La clave debe ser distinta al código de usuario");
                return;
            }

            // Compared with response.getUrl(), which this message treats as the current key; the
            // match is exact and case-sensitive.
            if(editText1.getText().toString().compareTo(response.getUrl()) == 0) {
                showError("La nueva clave debe ser distinta de la clave actual");
                return;
            }

            // Both entries are upper-cased before sending, so the presenter always receives the
            // key in upper case.
            getLifecycleHandler().changePassword(
                    response.getBody(),
                    response.getCode(),
                    response.getUrl(),
                    editText1.getText().toString().toUpperCase(),
                    editText2.getText().toString().toUpperCase(),
                    response.getCharset(),
                    response.isSuccess(),
                    true
                );
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_change_access_key;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful child started with 610 closes this screen; results from MainActivity
        // (5052) are ignored here.
        if (requestCode == 610) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }

    @Override
    public void showSlodEmpty() {

    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with null data rather than RESULT_CANCELED.
        setResult(RESULT_OK, null);
        finish();
    }
}
