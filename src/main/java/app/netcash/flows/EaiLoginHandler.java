/*
 * Sends login and password-change forms as POST requests to one authentication servlet and turns
 * each XML reply into a call on a SlodView. Both methods work the same way: they save the remember
 * flag, build the form from the credentials map, remove "referencia" and "usuario" from the
 * caller's map, and queue a TextRequest through addRequest. In the reply, the first codigoRetorno
 * element decides the outcome. An accepted code builds a SlodResponse from the user, reference and
 * response headers; any other code shows the BankCodes message. A missing code, an exception while
 * parsing, or a network error all show the generic service-unavailable string. Neither method
 * reads currentAccount.
 */
package app.netcash.flows;

import android.content.Context;

import com.android.volley.Request;

import app.netcash.common.BankCodes;
import app.network.TextRequest;
import app.signature.SlodView;
import app.base.BaseRequestHelper;
import app.storage.PreferencesStore;
import app.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.io.model.SlodResponse;

public class EaiLoginHandler extends BaseRequestHelper implements LoginCallback {

    public EaiLoginHandler(Context context) {
        super(context);
    }

    @Override
    public void loginWithPassword(Map<String, String> currentAccount, Map<String, String> credentials, boolean isRemember, final boolean isEnabled, final SlodView view) {
        // Both values are copied to locals before the removal further down, so the response
        // callback can still build the SlodResponse after the map has lost them.
        final String referencia = credentials.get("referencia");
        final String usuario = credentials.get("usuario");

        // This is saved before the request is sent, so the flag is kept whether or not the login
        // succeeds.
        PreferencesStore.setRemind(isRemember);

        final Map<String, String> params = new HashMap<>();
        params.put("origen", "pibeemovil");
        params.put("eai_URLDestino", "success_eail_CAS.jsp");
        // The user field joins a fixed prefix, the reference and the user name. Spaces become %20
        // before FormatUtils.toUpperCaseAscii runs. It must run before the removal below because
        // it reads "referencia" from the map. A missing "eai_user" entry throws here, so no
        // request is queued.
        params.put("eai_user", "00260081" + credentials.get("referencia") + FormatUtils.toUpperCaseAscii(credentials.get("eai_user").replace(" ", "%20")));
        params.put("eai_password", credentials.get("eai_password"));
        params.put("eai_password_new", credentials.get("eai_password_new"));
        params.put("eai_password_conf", credentials.get("eai_password_conf"));
        params.put("userTicket", credentials.get("userTicket"));

        // This removes the entries from the caller's own map, so the caller sees them gone once
        // this method returns.
        credentials.remove("referencia");
        credentials.remove("usuario");

        String url = "https://mobile.corpbank.example/DFAUTH/slod_pe_web/EAILServlet";
        TextRequest request = new TextRequest(Request.Method.POST, url, params, networkResponse -> {
            try {
                // Only the first codigoRetorno element counts; if there is none, item(0) gives
                // null and the generic error below is shown.
                Element elementoRetorno = (Element) networkResponse.getDocument().getElementsByTagName("codigoRetorno").item(0);
                if (elementoRetorno != null) {
                    String codigoRetorno = elementoRetorno.getTextContent();
                    if (codigoRetorno.equalsIgnoreCase("ok")) {

                        SlodResponse slodResponse = new SlodResponse(usuario, referencia, networkResponse.getHeaders());
                        slodResponse.setContentType(codigoRetorno);
                        // This reads the map later, inside the callback. "eai_password_new" is
                        // never removed, so it is still present unless the caller changes the map
                        // in between.
                        slodResponse.setUrl(credentials.get("eai_password_new"));
                        view.showSlodResponse(slodResponse, isEnabled);

                    } else {
                        // ticketUsuario is optional here. When it is absent the dialog gets a null
                        // bank message next to the mapped error text.
                        String mensajeBanco = null;
                        NodeList ticketUsuarioNodeList = networkResponse.getDocument().getElementsByTagName("ticketUsuario");
                        if (ticketUsuarioNodeList != null) {
                            Element elementoMensaje = (Element) ticketUsuarioNodeList.item(0);
                            if (elementoMensaje != null) {
                                mensajeBanco = elementoMensaje.getTextContent();
                            }
                        }
                        view.showSlodDialog(BankCodes.getErrorMessage(codigoRetorno), mensajeBanco);
                    }
                } else {
                    view.showSlodDialog(NetcashApp.appContext.getString(R.string.error_service_no_available), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.showSlodDialog(NetcashApp.appContext.getString(R.string.error_service_no_available), null);
            }
        }, volleyError -> {
            volleyError.printStackTrace();
            view.showSlodDialog(NetcashApp.appContext.getString(R.string.error_service_no_available), null);
        });

        // Nothing is sent until the request is queued; the view hears back only through the
        // callbacks above.
        addRequest(request);
    }

    @Override
    public void changePassword(Map<String, String> currentAccount, Map<String, String> credentials, final boolean isRemember, final SlodView view) {
        final String referencia = credentials.get("referencia");
        final String usuario = credentials.get("usuario");
        PreferencesStore.setRemind(isRemember);

        final Map<String, String> params = new HashMap<>();
        params.put("origen", "pibeemovil");
        params.put("eai_URLDestino", "success_eail_CAS.jsp");
        // This flag marks the form as a password change. Unlike login, no new or confirmation
        // password fields are sent.
        params.put("eai_tipoCP", "up");
        params.put("eai_user", "00260081" + credentials.get("referencia") + FormatUtils.toUpperCaseAscii(credentials.get("eai_user").replace(" ", "%20")));
        params.put("eai_password", credentials.get("eai_password"));

        credentials.remove("referencia");
        credentials.remove("usuario");

        String url = "https://mobile.corpbank.example/DFAUTH/slod_pe_web/EAILServlet";
        TextRequest textRequest = new TextRequest(Request.Method.POST, url, params, networkResponse -> {
            try {
                Element elementoRetorno = (Element) networkResponse.getDocument().getElementsByTagName("codigoRetorno").item(0);
                if (elementoRetorno != null) {
                    String codigoRetorno = elementoRetorno.getTextContent();
                    // eail0035 also counts as an accepted reply here, while any other code shows
                    // the mapped error with no bank message.
                    if (codigoRetorno.equalsIgnoreCase("ok") || codigoRetorno.equalsIgnoreCase("eail0035")) {

                        SlodResponse slodResponse = new SlodResponse(usuario, referencia, networkResponse.getHeaders());
                        slodResponse.setContentType(codigoRetorno);
                        slodResponse.setUrl(credentials.get("eai_password"));

                        if (codigoRetorno.equalsIgnoreCase("eail0035")) {
                            // For eail0035 the ticketUsuario element is required. If it is
                            // missing, getTextContent throws, and the catch below shows the
                            // generic message.
                            Element ticketUsuarioElement = (Element) networkResponse.getDocument().getElementsByTagName("ticketUsuario").item(0);
                            String mensajeTicket = ticketUsuarioElement.getTextContent();
                            slodResponse.setCharset(mensajeTicket);
                            // The remember flag reaches the view only on this path, carried by
                            // setSuccess; the second showSlodResponse argument is always false.
                            slodResponse.setSuccess(isRemember);
                        }
                        view.showSlodResponse(slodResponse, false);
                    } else {
                        view.showSlodDialog(BankCodes.getErrorMessage(codigoRetorno), null);
                    }
                } else {
                    view.showSlodDialog(NetcashApp.appContext.getString(R.string.error_service_no_available), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.showSlodDialog(NetcashApp.appContext.getString(R.string.error_service_no_available), null);
            }
        }, volleyError -> {
            volleyError.printStackTrace();
            view.showSlodDialog(NetcashApp.appContext.getString(R.string.error_service_no_available), null);
        });

        addRequest(textRequest);
    }
}
