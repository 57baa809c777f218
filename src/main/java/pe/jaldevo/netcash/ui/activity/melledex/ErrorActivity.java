/*
 * Error screen that shows a translated message followed by the error text from the launching
 * intent, and below it one button per telephone returned by TelephoneRepository. Each button opens
 * the CallDialogListener confirmation, which then passes control to DialCallListener to dial. The
 * close button and back both leave the screen without a transition animation.
 */
package pe.jaldevo.netcash.ui.activity.melledex;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import app.melledex.model.TokenData;
import app.shared.helpers.LanguageLoader;
import app.shared.helpers.TelephoneRepository;

import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.melledex.CustomButton;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

public class ErrorActivity extends BaseActivity {
    public String errorMessage;
    public FontTextView problemText;
    public View closeButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.no_change);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras. The "error" value is embedded in HTML inside a
        // strong tag, so Html.fromHtml interprets any markup it contains.
        errorMessage = getIntent().getExtras().getString("error");
        setContentView(R.layout.activity_error);

        problemText = (FontTextView) findViewById(R.id.problemText);
        problemText.setText(Html.fromHtml(LanguageLoader.translate("errorScreenText") +
                " <strong>" + errorMessage + "</strong>"));

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.no_change);
            }
        });

        LinearLayout telephonesLayout = (LinearLayout) findViewById(R.id.telephonesLayout);

        // Display density turns dp sizes into pixels. For example, at density 2.0 each button is
        // round(50 × 2.0) = 100 px tall, with a round(6 × 2.0) = 12 px bottom margin.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(metrics);

        List<TokenData> tokenData = TelephoneRepository.getTelephones();
        for (int i = 0; i < tokenData.size(); i++) {
            // The primary field gives the button label and the secondary field gives the number.
            // The number is kept untranslated here because the call dialog and the dialer each
            // translate it themselves.
            final String total = LanguageLoader.translate(tokenData.get(i).getPrimary());
            final String number = tokenData.get(i).getSecondary();
            Button button = (CustomButton) getLayoutInflater().inflate(R.layout.template_telephone, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Math.round(50 * metrics.density));
            layoutParams.setMargins(0, 0, 0, Math.round(6 * metrics.density));
            button.setLayoutParams(layoutParams);
            // The label sits above the number, and the number is wrapped in a font tag colored
            // with the KM4 resource color.
            button.setText(Html.fromHtml(LanguageLoader.translate(total)
                    + "<br/><font color=" + getResources().getColor(
                    R.color.KM4) + ">" + LanguageLoader.translate(number) + "</font>"));
            // The activity is passed twice: once as the ErrorActivity the dialog is shown over,
            // and once as the Context used to dial.
            button.setOnClickListener(new CallDialogListener(this, number, this));
            telephonesLayout.addView(button);
        }
    }
}
