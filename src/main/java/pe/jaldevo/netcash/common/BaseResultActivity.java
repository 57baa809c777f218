/*
 * Base for result screens that bind two frequent-operation sections and can hide both at once;
 * each subclass supplies its OperationFrequent.
 */
package pe.jaldevo.netcash.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;

public abstract class BaseResultActivity extends BaseActivity {

    @BindView(R.id.secctionOperationFrequent)
    public RelativeLayout secctionOperationFrequent;
    @BindView(R.id.sectionPaymentFrequent)
    public FrameLayout sectionPaymentFrequent;

    public BaseResultActivity() {
    }

    /**
     * Both views must already be bound, which BaseResultActivity_ViewBinding does.
     */
    public void hideFrequentSections() {
        this.secctionOperationFrequent.setVisibility(View.GONE);
        this.sectionPaymentFrequent.setVisibility(View.GONE);
    }

    public abstract OperationFrequent getOperationFrequent();
}
