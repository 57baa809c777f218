/*
 * Waits briefly on a background thread, then asks the input method service to show the soft
 * keyboard for the given EditText.
 */
package app.shared.helpers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardTask extends AsyncTask<Void, Void, Void> {

    public Context context;
    public EditText editText;

    public ShowKeyboardTask(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Log.e("ERROR", e.getMessage(), e);
            // Restores the interrupt flag that catching InterruptedException clears, so the
            // executing thread can still see it.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        InputMethodManager keyboard = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(editText, 1);
        }

    }
}
