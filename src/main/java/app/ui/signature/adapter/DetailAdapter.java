/*
 * Shows a signature's key/value details in a RecyclerView. The constructor copies the signature's
 * details and, when asked, drops those whose key matches one of the signature's values. It then
 * records in static fields which keys get a separator background and whether operation-number rows
 * are hidden. onBindViewHolder restyles each row by its key. Because those fields are static,
 * building another adapter can change how rows of an existing one are drawn.
 */
package app.ui.signature.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.activity.signatures.SignatureResultDetailActivity;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {
    private ArrayList<Detail> details;
    /**
     * Static, so shared by every DetailAdapter. Set whenever a list is built; left empty when it
     * has no highlighted key.
     */
    private static String firstHighlight = "";
    private static String lastHighlight = "";
    /**
     * Compared with SignatureResultDetailActivity during binding to decide whether the
     * charged-amount row collapses.
     */
    private Signature signature;
    Class<?> activityClass;
    /**
     * Static like the highlight keys: set by the last adapter built with a non-null signature and
     * read on every bind.
     */
    public static Boolean hideOperationNumber;

    public DetailAdapter(Signature sign, boolean filter, Class<?> clas) {
        this.signature = sign;
        this.activityClass = clas;
        // Copied so that the filtering below works on its own list rather than the signature's.
        if (signature != null && sign.getDetails() != null) {
            details = new ArrayList<>(sign.getDetails());
        }
        if (signature != null) {
            // Gives the filter below a non-null values list to compare against.
            if (signature.getValues() == null)
                signature.setValues(new ArrayList<String>());
            // With filter, a detail is dropped when its key equals any of the values, ignoring
            // case; the surviving details keep their order. Example: values ["Moneda"] remove a
            // detail keyed "MONEDA".
            if (filter && details != null) {
                ArrayList<Detail> temporal = new ArrayList<>();
                boolean sw;
                ArrayList<String> vals = new ArrayList<>(signature
                        .getValues());
                for (Detail detail : details) {
                    sw = false;
                    for (String val : vals) {
                        if (val.equalsIgnoreCase(detail.getKey())) {
                            sw = true;
                            break;
                        }
                    }
                    if (!sw)
                        temporal.add(detail);
                }
                details = temporal;
            }
            if (details != null) {
                int count = details.size();
                // Highlights apply only when the list holds a "T.C. Cotizado" or "Vigente Hasta"
                // key and at least four entries; the count check keeps index 3 in range. The
                // fourth entry's key and the second-to-last entry's key are taken, so with six
                // details, indexes 3 and 4 are used.
                if (hasHighlightedDetail() && count >= 4) {
                    firstHighlight = details.get(3).getKey();
                    lastHighlight = details.get(count - 2).getKey();
                } else {
                    firstHighlight = "";
                    lastHighlight = "";
                }
            }
        }
        if (signature != null)
            hideOperationNumber = signature.isInProductGroupG();
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailHolder detailHolder = (DetailHolder) holder;
        Detail detail = details.get(position);

        // Colors, background, height and visibility are reset on every bind because holders are
        // recycled; a holder that once showed a special key would otherwise keep that styling.
        if (detail.getKey().equals("T.C. Cotizado") || detail.getKey()
                .equals("Vigente Hasta")) {
            detailHolder.keyView.setTextColor(detailHolder.container
                    .getResources().getColor(R.color.B2));
            detailHolder.valueView.setTextColor(detailHolder.container
                    .getResources().getColor(R.color.B2));
        } else {
            detailHolder.keyView.setTextColor(detailHolder.defaultKeyColors);
            detailHolder.valueView.setTextColor(detailHolder.defaultValueColors);
        }

        // Matching is by key, so any row sharing a highlighted key also gets the separator
        // background.
        if (detail.getKey().equals(firstHighlight) || detail.getKey()
                .equals(lastHighlight)) {
            detailHolder.container.setBackground(detailHolder.container
                    .getResources().getDrawable(R.drawable.back_separator_fx));
        } else {
            detailHolder.container.setBackground(detailHolder.defaultBackground);
        }

        // These two keys are shown in the bold key view instead of the normal one.
        if (detail.getKey().compareTo("Datos de la Renovación") == 0 || detail.getKey()
                .compareTo("Línea") == 0) {
            detailHolder.boldKeyView.setText(detail.getKey());
            detailHolder.boldKeyView.setVisibility(View.VISIBLE);
            detailHolder.keyView.setVisibility(View.GONE);
        } else {
            detailHolder.keyView.setText(detail.getKey());
            detailHolder.boldKeyView.setVisibility(View.GONE);
            detailHolder.keyView.setVisibility(View.VISIBLE);
        }

        // The paid amount is followed by the signature's terms, separated by a space.
        if (detail.getKey().equalsIgnoreCase("Importe Pagado")) {
            String val = detail.getValue() + " " + signature.getTerms();
            detailHolder.valueView.setText(val);
        } else {
            detailHolder.valueView.setText(detail.getValue());
        }

        ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
        // Restores the inflated height, undoing a collapse that this holder kept from an earlier
        // row.
        if (itemParams.height != detailHolder.defaultHeight) {
            itemParams.height = detailHolder.defaultHeight;
            holder.itemView.setLayoutParams(itemParams);
        }

        // A height of 0 hides the charged-amount row, but only for product group F on the result
        // detail screen.
        if (signature.isInProductGroupF() && activityClass == SignatureResultDetailActivity.class) {
            if (detail.getKey().equalsIgnoreCase("IMPORTE CARGADO")) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = 0;
                holder.itemView.setLayoutParams(params);
            }
        }
        
        // Reset first so that a holder hidden for an operation-number row shows again for other
        // keys.
        detailHolder.valueView.setVisibility(View.VISIBLE);
        if(hideOperationNumber) {
	        // Uppercasing plus four spellings matches the key with or without the accent on either
	        // word; the key-view choice above is overridden here.
	        if(detail.getKey().toUpperCase().equals("NUMERO DE OPERACIÓN") 
	        		|| detail.getKey().toUpperCase().equals("NÚMERO DE OPERACIÓN")
	        			|| detail.getKey().toUpperCase().equals("NÚMERO DE OPERACION")
	        				|| detail.getKey().toUpperCase().equals("NUMERO DE OPERACION")) {
	            detailHolder.boldKeyView.setVisibility(View.GONE);
	            detailHolder.keyView.setVisibility(View.GONE);
	            detailHolder.valueView.setVisibility(View.GONE);
	        }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail, parent, false);
        return new DetailAdapter.DetailHolder(itemView);
    }

    /**
     * Records the inflated layout's colors, background and height so that bind can restore them.
     */
    private class DetailHolder extends BaseViewHolder {
        View container;
        TextView keyView;
        TextView boldKeyView;
        TextView valueView;
        ColorStateList defaultKeyColors;
        ColorStateList defaultValueColors;
        Drawable defaultBackground;
        int defaultHeight;

        public DetailHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.key);
            valueView = (TextView) itemView.findViewById(R.id.value);
            boldKeyView = (TextView) itemView.findViewById(R.id.keyBold);
            container = itemView;
            defaultKeyColors = keyView.getTextColors();
            defaultValueColors = valueView.getTextColors();
            defaultBackground = itemView.getBackground();
            defaultHeight = itemView.getLayoutParams().height;
        }
    }

    /**
     * Scans the current details and returns true at the first key that bind colors with B2. It
     * expects details to be non-null, and the constructor calls it only in that case.
     */
    boolean hasHighlightedDetail() {
        int count = details.size();

        for (int i = 0; i < count; i++) {
            if (details.get(i).getKey().equals("T.C. Cotizado") || details.get(i)
                    .getKey()
                    .equals("Vigente Hasta")) {
                return true;
            }
        }

        return false;
    }
}
