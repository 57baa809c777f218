/*
 * An editable text field that uses the regular face and rewrites the keyboard options it reports,
 * so the action key shows Done.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.ViewUtils;

public class EditTextHelveticaRegular extends AppCompatEditText {

    public EditTextHelveticaRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public EditTextHelveticaRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    public void applyTypeface() {
        setTypeface(ViewUtils.loadHelveticaNeueRegular());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The options are edited after the superclass has filled them, so the keyboard sees the
        // rewritten values.
        final InputConnection ic = super.onCreateInputConnection(editorInfo);
        // Keeps only the action bits. Example: NEXT shares a bit with DONE, so the test below is
        // true and NEXT is replaced, while NONE and UNSPECIFIED share none and are left alone.
        final int imeActions = editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;

        // Force the Done action and let the Enter key trigger it, even on multi-line fields.
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            // XOR with the same bits clears the action field before DONE is set.
            editorInfo.imeOptions ^= imeActions;
            editorInfo.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }

        if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        return ic;
    }
}
