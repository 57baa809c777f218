package app.signature;

import pe.jaldevo.netcash.io.model.SlodResponse;

public interface SlodView extends SignatureConfirmView {
    void showSlodResponse(SlodResponse slodResponse, boolean flag);
    void showSlodEmpty();
    /**
     * Errors here take VolleyError, not the String used by showError.
     */
    void showSlodError(com.android.volley.VolleyError error);

    void showSlodDialog(String s, String s1);

    void showSlodLoading();

    void hideSlodLoading();
}
