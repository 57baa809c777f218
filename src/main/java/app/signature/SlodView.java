package app.signature;

import pe.jaldevo.netcash.io.model.SlodResponse;

public interface SlodView extends SignatureConfirmView {
    void showSlodResponse(SlodResponse slodResponse, boolean flag);
    void showSlodEmpty();
    /**
     * Errors here take c.b.a.t, not the String used by showError.
     */
    void showSlodError(c.b.a.t error);

    void showSlodDialog(String s, String s1);

    void showSlodLoading();

    void hideSlodLoading();
}
