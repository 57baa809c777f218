/*
 * Base screen for a transfer result: it reads the transfer, sets the toolbar, writes the date and
 * time, and hands the remaining fields to each subclass's fillDetails. initScreen runs on first
 * setup and again from restoreState, which puts the transfer saved by onSaveInstanceState back
 * into the intent. For external and interbank transfers it adds a mail section whose body is
 * revealed by a toggle. The info dialog is toggled from the toolbar home item and closed by its
 * own button.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.TransferDetailActivity;
import pe.jaldevo.netcash.ui.fragment.mail.SendMailsFragment;

public abstract class TransferResultDetailActivity extends TransferDetailActivity {

    @BindView(R.id.info_dialog)
    public LinearLayout mInfoDialog;

    @BindView(R.id.message_dialog)
    public TextView mMessageDialog;

    @BindView(R.id.close_dialog)
    public ImageButton mCloseDialog;

    @BindView(R.id.amount_top)
    public TextView mAmountTop;

    @BindView(R.id.date)
    public TextView mDate;

    @BindView(R.id.time)
    public TextView mTime;

    @BindView(R.id.sectionSendMail)
    public RelativeLayout sectionSendMail;

    @BindView(R.id.sectionBodySendMail)
    public FrameLayout sectionBodySendMail;

    /**
     * Looked up by id only in initScreen and only for external or interbank transfers, so it stays
     * null for other transfer types.
     */
    public ToggleButton sendMailSwitch;

    /**
     * Mostrar mensaje si el envio de correo fue exitoso
     */
    public void showSendMailSuccess(){
        // A layout may lack the success section, so a null lookup is skipped without error.
        final LinearLayout sectionSuccessSendMail = (LinearLayout)findViewById(R.id.sectionSuccessSendMail);
        if(sectionSuccessSendMail != null){
            sectionSuccessSendMail.setVisibility(View.VISIBLE);
            // The Handler uses the calling thread's looper; after 10000 milliseconds, that is ten
            // seconds, the success message hides itself.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sectionSuccessSendMail.setVisibility(View.GONE);
                }
            }, 10000);
        }
    }

    public abstract DataMail getMailData();

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // savedInstanceState must be non-null here; the transfer goes back under the same
        // "transfer" key that onSaveInstanceState writes, and reusing the current intent keeps its
        // other extras.
        Intent savedIntent = getIntent() == null ? new Intent() : getIntent();
        savedIntent.putExtra("transfer", (Parcelable) savedInstanceState.getParcelable("transfer"));
        setIntent(savedIntent);
        initScreen();
    }

    @Override
    public void initScreen() {
        Transfer transfer = getTransfer();
        if (transfer != null && transfer.isSent()) {
            // Only a sent transfer gets the info icon in the toolbar; an unsent or missing
            // transfer gets a plain title.
            setupToolbarIconRes(true, R.string.transfer_result_detail_title, R.drawable.ic_info_white);
        } else {
            setupToolbarTitleRes(false, R.string.transfer_result_detail_title);
        }

        if(transfer != null) {
            mDate.setText(transfer.getOperationDate());
            mTime.setText(transfer.getOperationTime());

            // fillDetails is called only with a non-null transfer, so subclasses receive a
            // transfer they need not null-check.
            fillDetails(transfer);
        }

        // instanceof is false for null, so a missing transfer also hides the mail section.
        if((transfer instanceof ExternalTransfer) || (transfer instanceof InterbankTransfer)) {

            //Mostrar componente de envio de correos en resumen de Transferencias
            sectionSendMail.setVisibility(View.VISIBLE);
            final Fragment sendMailFragment = SendMailsFragment.newInstance();
            showFragment(R.id.sectionBodySendMail, sendMailFragment, false, false);

            sendMailSwitch = (ToggleButton) findViewById(R.id.switchSendMail);
            // The fragment is held in a final local so the listener calls loadTransfer on the same
            // instance each time the switch is turned on.
            sendMailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sectionBodySendMail.setVisibility(View.VISIBLE);
                        ((SendMailsFragment)sendMailFragment).loadTransfer();
                    } else {
                        sectionBodySendMail.setVisibility(View.GONE);
                    }
                }
            });

        }else{
            sectionSendMail.setVisibility(View.GONE);
        }

        // These lines run after fillDetails, so the mail body starts collapsed and the info dialog
        // starts hidden even when a subclass showed it while filling details.
        sectionBodySendMail.setVisibility(View.GONE);
        mInfoDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialog(View v){
        mInfoDialog.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item toggles the info dialog instead of navigating back; the close item
            // finishes the activity.
            mInfoDialog.setVisibility(mInfoDialog.getVisibility() == View.GONE? View.VISIBLE: View.GONE);
            return true;
        }else if(item.getItemId() == R.id.close){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean translucentActive) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The transfer is stored under "transfer" after super, so restoreState can read it back
        // when the activity is recreated.
        outState.putParcelable("transfer", getTransfer());
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }

}
