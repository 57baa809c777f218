/*
 * Builds one page of a paged QR tutorial by inflating a single layout and making one group of rows
 * visible for the page number passed in the "position" argument. For positions 0 to 2, the group
 * depends on whether the user session has QR sales enabled; with it enabled, pages 0, 1 and 2 show
 * scenarios 2, 4 and 5, and without it they show scenarios 1, 2 and 3. Positions 3 and 4 always
 * show scenarios 4 and 5. The code only ever sets views to VISIBLE, so every other row keeps the
 * visibility it has in the inflated layout.
 */
package lanmeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

/**
 * Fragment View Page Tutorial QR
 */

public class LanmeRiaFragment  extends Fragment {

    /**
     * Shown on every page except page 0 when QR sales are disabled, where the branch never touches
     * it.
     */
    public LinearLayout toolbarLayout;
    public TextView toolbarTitleView;
    /**
     * Named by scenario and then row: scenarios 1 to 4 have four rows each and scenario 5 has
     * three. All of these fields stay null until onCreateView assigns them.
     */
    public LinearLayout scenario1Line1Layout;
    public LinearLayout scenario1Line2Layout;
    public LinearLayout scenario1Line3Layout;
    public LinearLayout scenario1Line4Layout;
    public LinearLayout scenario2Line1Layout;
    public LinearLayout scenario2Line2Layout;
    public LinearLayout scenario2Line3Layout;
    public LinearLayout scenario2Line4Layout;
    public LinearLayout scenario3Line1Layout;
    public LinearLayout scenario3Line2Layout;
    public LinearLayout scenario3Line3Layout;
    public LinearLayout scenario3Line4Layout;
    public LinearLayout scenario4Line1Layout;
    public LinearLayout scenario4Line2Layout;
    public LinearLayout scenario4Line3Layout;
    public LinearLayout scenario4Line4Layout;
    public LinearLayout scenario5Line1Layout;
    public LinearLayout scenario5Line2Layout;
    public LinearLayout scenario5Line3Layout;
    /**
     * The three step titles are given new text only in the QR-sales branches of pages 0 to 2,
     * which renumber them as "Paso 1", "Paso 2" and "Paso 3".
     */
    public TextView step5TitleView;
    public TextView step4TitleView;
    public TextView step2TitleView;
    public TextView step2TextView;
    public TextView descriptionTextView;


    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg, Bundle bn) {

        // The layout is inflated with attachToRoot false because the fragment returns the view and
        // the container attaches it. The cast assumes the layout's root is a ViewGroup.
        ViewGroup view = (ViewGroup) lf.inflate(R.layout.fragment_qr_tutorial, vg, false);

        // If the fragment was created without arguments, extras is null and the next line throws a
        // NullPointerException. If the bundle exists but has no "position" key, getInt returns 0,
        // so page 0 is shown.
        Bundle extras = getArguments();
        Integer pos = extras.getInt("position");

        toolbarLayout = view.findViewById(R.id.qrtuto_toolbar);
        scenario1Line1Layout = view.findViewById(R.id.qrtuto_l1s1);
        scenario1Line2Layout = view.findViewById(R.id.qrtuto_l2s1);
        scenario1Line3Layout = view.findViewById(R.id.qrtuto_l3s1);
        scenario1Line4Layout = view.findViewById(R.id.qrtuto_l4s1);
        scenario2Line1Layout = view.findViewById(R.id.qrtuto_l1s2);
        scenario2Line2Layout = view.findViewById(R.id.qrtuto_l2s2);
        scenario2Line3Layout = view.findViewById(R.id.qrtuto_l3s2);
        scenario2Line4Layout = view.findViewById(R.id.qrtuto_l4s2);
        scenario3Line1Layout = view.findViewById(R.id.qrtuto_l1s3);
        scenario3Line2Layout = view.findViewById(R.id.qrtuto_l2s3);
        scenario3Line3Layout = view.findViewById(R.id.qrtuto_l3s3);
        scenario3Line4Layout = view.findViewById(R.id.qrtuto_l4s3);
        scenario4Line1Layout = view.findViewById(R.id.qrtuto_l1s4);
        scenario4Line2Layout = view.findViewById(R.id.qrtuto_l2s4);
        scenario4Line3Layout = view.findViewById(R.id.qrtuto_l3s4);
        scenario4Line4Layout = view.findViewById(R.id.qrtuto_l4s4);
        scenario5Line1Layout = view.findViewById(R.id.qrtuto_l1s5);
        scenario5Line2Layout = view.findViewById(R.id.qrtuto_l2s5);
        scenario5Line3Layout = view.findViewById(R.id.qrtuto_l3s5);
        step2TitleView = view.findViewById(R.id.qrtuto_titlestep2);
        step4TitleView = view.findViewById(R.id.qrtuto_titlestep4);
        step5TitleView = view.findViewById(R.id.qrtuto_titlestep5);
        step2TextView = view.findViewById(R.id.qrtuto_textstep2);
        toolbarTitleView = view.findViewById(R.id.toolbar_title);
        ImageView qr = view.findViewById(R.id.qrtuto_qr);
        descriptionTextView = view.findViewById(R.id.desc_trxqrtuto);

        // A position outside 0 to 4 matches no case, and the view is returned exactly as inflated.
        switch (pos) {
            case 0:
                // With QR sales enabled, page 0 shows scenario 2, which is the page 1 content when
                // QR sales are disabled. Its step title is changed to "Paso 1" so the numbering
                // starts at one.
                if (NetcashApp.getUserSession().isQrSalesEnabled()) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    scenario2Line1Layout.setVisibility(View.VISIBLE);
                    scenario2Line2Layout.setVisibility(View.VISIBLE);
                    scenario2Line3Layout.setVisibility(View.VISIBLE);
                    scenario2Line4Layout.setVisibility(View.VISIBLE);
                    step2TitleView.setText("Paso 1");
                    step2TextView.setText("Presione \"Generar c\u00f3digo QR\" desde su pantalla de inicio.");
                    descriptionTextView.setText("Consulte sus ventas del d\u00eda");
                    toolbarTitleView.setText("Venta QR");
                } else {
                    scenario1Line1Layout.setVisibility(View.VISIBLE);
                    scenario1Line2Layout.setVisibility(View.VISIBLE);
                    scenario1Line3Layout.setVisibility(View.VISIBLE);
                    scenario1Line4Layout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Page 1 with QR sales shows scenario 4, the same rows that page 3 shows, and
                // relabels its step as "Paso 2".
                if (NetcashApp.getUserSession().isQrSalesEnabled()) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    scenario4Line1Layout.setVisibility(View.VISIBLE);
                    scenario4Line2Layout.setVisibility(View.VISIBLE);
                    scenario4Line3Layout.setVisibility(View.VISIBLE);
                    scenario4Line4Layout.setVisibility(View.VISIBLE);
                    step4TitleView.setText("Paso 2");
                    toolbarTitleView.setText("Generar c\u00f3digo QR");
                } else {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    scenario2Line1Layout.setVisibility(View.VISIBLE);
                    scenario2Line2Layout.setVisibility(View.VISIBLE);
                    scenario2Line3Layout.setVisibility(View.VISIBLE);
                    scenario2Line4Layout.setVisibility(View.VISIBLE);
                    toolbarTitleView.setText("Venta QR");
                }
                break;
            case 2:
                // Page 2 with QR sales shows scenario 5, the same rows that page 4 shows, and
                // relabels its step as "Paso 3".
                if (NetcashApp.getUserSession().isQrSalesEnabled()) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    scenario5Line1Layout.setVisibility(View.VISIBLE);
                    scenario5Line2Layout.setVisibility(View.VISIBLE);
                    scenario5Line3Layout.setVisibility(View.VISIBLE);
                    toolbarTitleView.setText("Generar c\u00f3digo QR");
                    step5TitleView.setText("Paso 3");
                } else {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    scenario3Line1Layout.setVisibility(View.VISIBLE);
                    scenario3Line2Layout.setVisibility(View.VISIBLE);
                    scenario3Line3Layout.setVisibility(View.VISIBLE);
                    scenario3Line4Layout.setVisibility(View.VISIBLE);
                    toolbarTitleView.setText("Generar c\u00f3digo QR");
                }
                break;

            // Pages 3 and 4 do not check the session. They show scenarios 4 and 5 without changing
            // any step title, so the titles keep their layout text.
            case 3:
                toolbarLayout.setVisibility(View.VISIBLE);
                scenario4Line1Layout.setVisibility(View.VISIBLE);
                scenario4Line2Layout.setVisibility(View.VISIBLE);
                scenario4Line3Layout.setVisibility(View.VISIBLE);
                scenario4Line4Layout.setVisibility(View.VISIBLE);
                toolbarTitleView.setText("Generar c\u00f3digo QR");
                break;

            case 4:
                toolbarLayout.setVisibility(View.VISIBLE);
                scenario5Line1Layout.setVisibility(View.VISIBLE);
                scenario5Line2Layout.setVisibility(View.VISIBLE);
                scenario5Line3Layout.setVisibility(View.VISIBLE);
                toolbarTitleView.setText("Generar c\u00f3digo QR");
                break;

        }

        return view;
    }

}
