/*
 * Shows a SlodResponse, an empty state or a message string, and can be told to clear itself.
 */
package app.presenter2;

import pe.jaldevo.netcash.io.model.SlodResponse;

public interface SlodView extends BaseView{

    void showSlodResponse(SlodResponse response);

    void showSlodEmpty();

    void showSlodMessage(String message);

    void clearSlod();
}
