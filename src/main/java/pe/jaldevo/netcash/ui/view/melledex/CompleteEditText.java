/*
 * Wraps a CustomEditText and a delete button inflated from a layout into one view, and forwards
 * text, listener, error, filter and input-type calls to the inner field. A text watcher shows the
 * button only while the field has text and showDeleteButton is true. Clicking the button empties
 * the field. The XML attributes set the initial text, hint, translated hint, font, button flag and
 * input type.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pe.jaldevo.netcash.R;

public class CompleteEditText extends RelativeLayout {
    public CustomEditText editText;
    public Button deleteButton;
    /**
     * Checked on every text change; when false the button stays hidden whatever the text.
     */
    public boolean showDeleteButton=true;

    public CompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void addTextWatcher(TextWatcher textWatcher){
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * The layout is inflated before the editor check so that the preview still shows the child
     * views; only the wiring below is skipped there.
     */
    public final void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_complete_edit_text, this);

        if (isInEditMode()) return;

        deleteButton = findViewById(R.id.theButton);
        deleteButton.setVisibility(GONE);

        editText = findViewById(R.id.theEditText);
        // Added before the initial text is set, so setting text from XML already updates the
        // button.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is only shown while there is text to delete
                if(showDeleteButton) {
                    // Example: typing one character makes the button visible; clearing with the
                    // button fires this again with empty text and hides it.
                    if (s.toString().equals("")) {
                        deleteButton.setVisibility(GONE);
                    } else {
                        deleteButton.setVisibility(VISIBLE);
                    }
                }
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // Values are read by position in this array: 0 text, 1 button flag, 2 hint, 3 translation
        // key, 4 font index.
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{
                android.R.attr.text,
                R.attr.show_delete_button,
                android.R.attr.hint,
                R.attr.jsonText,
                R.attr.font
        });
        // At this point showDeleteButton still holds its default true, so non-empty XML text shows
        // the button; the next lines hide it again if the attribute turns it off.
        editText.setText(a.getString(0));

        showDeleteButton = a.getBoolean(1, true);

        if(!showDeleteButton)
            deleteButton.setVisibility(GONE);

        editText.setHint(a.getString(2));
        String translationKey = a.getString(3);
        int fontIndex = a.getInt(4, 0);

        // applyFont replaces that hint only when translationKey is given.
        editText.applyFont(translationKey, fontIndex);

        a.recycle();

        int[] attribs = new int[]{android.R.attr.inputType};
        TypedArray a2 = getContext().obtainStyledAttributes(attrs, attribs);
        // 0 means no inputType attribute, which keeps the input type from the inflated layout.
        int inputTypeIndex = a2.getInt(0, 0);
        if (inputTypeIndex > 0) {
            editText.setInputType(inputTypeIndex);
        }
        a2.recycle();
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String string) {
        editText.setText(string);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setStateError(boolean bln) {
        editText.setStateError(bln);
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public EditText getEtiText() {
        return editText;
    }

}
