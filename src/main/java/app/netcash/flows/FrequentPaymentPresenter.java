/*
 * Loads, opens, edits and maintains a user's frequent payments by posting to the bank's servlet
 * endpoints and reporting each reply to a FrequentOperationView. Every method builds a parameter
 * map, wraps it in a ParsedRequest together with getIdParams() and this as both listeners, then
 * passes it to executeRequest with an anonymous ResponseCallbacks. On success the callback parses
 * getBody2() and calls a view method; a VolleyError goes to view.onErrorResponse and a server
 * error to view.showError. saveFrequent, removeFrequent and selectFrequent post to the same
 * maintenance endpoint and differ in codigoFuncion and in which fields they fill. refreshFrequents
 * produces the TransferAccountResponse that showFrequentAccounts later takes back in.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.FrequentExternalMapper;
import app.api.response.FrequentInterbankMapper;
import app.api.response.FrequentOwnerParser;
import app.api.response.FrequentPaymentsParser;
import app.api.response.FrequentServiceParser;
import app.api.response.InstitutionListMapper;
import app.api.response.InstitutionParser;
import app.api.response.ServiceResponse;
import app.api.response.TransferAccountResponse;
import app.network.ParsedRequest;
import app.netcash.common.BankCodes;
import app.signature.FrequentOperationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;

/**
 * Implements FrequentActions. The view is never stored on the instance: each method captures the
 * view it receives in its own anonymous callback, so overlapping calls report to their own views.
 */
public class FrequentPaymentPresenter extends BaseRemote implements FrequentActions {

  public FrequentPaymentPresenter(Context context) {
    super(context);
  }

  /**
   * Fetches the saved frequent payments and hands the parsed list to the view in one
   * showFrequentOperations call.
   */
  @Override public void loadFrequents(final FrequentOperationView view) {

    // No fields are added here, so the request body holds only this empty map next to what
    // getIdParams() supplies.
    Map<String, Object> params = new HashMap<>();

    ParsedRequest request =
        new ParsedRequest(Request.Method.POST,
            "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/PagosFrecuentes/V1/listarPagosFrecuentes",
            getIdParams(), params, this, this);

    executeRequest(request, new ResponseCallbacks() {
      @Override public void onSuccess(ServiceResponse serviceResponse)
      {
        FrequentPaymentsParser frequentParser =
          new FrequentPaymentsParser(serviceResponse.getBody2());
        ArrayList<OperationFrequent> values = frequentParser.getFrequentOperations();
        view.showFrequentOperations(values);
      }

      @Override public void onFailure(VolleyError error) {
        view.onErrorResponse(error);
      }

      @Override public void onServerError(ServiceResponse errorResponse) {
        // Before the error is shown, an empty list is pushed to the view, so a server error
        // replaces any list shown earlier with nothing.
        view.showFrequentOperations(new ArrayList<OperationFrequent>());
        view.showError(errorResponse.getErrorMessage());
      }
    });
  }

  /**
   * Lists the accounts usable for one service type. The same int type is mapped to a branch code
   * for the request and passed back unchanged to showFrequentOperation, so the view knows which
   * flow the accounts belong to.
   */
  @Override public void refreshFrequents(final FrequentOperationView view, final int type) {

    // Starts from the paging map that getPagingParams builds from "N" and "", then adds the
    // service and an empty cuentaExcluida.
    Map<String, String> params = getPagingParams("N", "");
    params.put("servicio", BankCodes.getBranchCode(type));
    params.put("cuentaExcluida", "");

    // Both branches assign it, so the request never gets a null URL.
    String uri = null;

    // the interbank service (612) is served by the V2 endpoint
    if (612 == type) {
      uri = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V2/listarCuentasOperaciones";
    } else {
      uri = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarCuentasOperaciones";
    }

    // The type only affects the endpoint version. The parameters are the same for both endpoints.
    ParsedRequest request =
        new ParsedRequest(Request.Method.POST, uri, getIdParams(), params, this, this);

    executeRequest(request, new ResponseCallbacks() {
      @Override public void onSuccess(ServiceResponse serviceResponse) {

        TransferAccountResponse response = new TransferAccountResponse(serviceResponse.getBody2());
        view.showFrequentOperation(response, type);
      }

      @Override public void onFailure(VolleyError error) {
        view.onErrorResponse(error);
      }

      @Override public void onServerError(ServiceResponse response) {
        view.showError(response.getErrorMessage());
      }
    });
  }

  /**
   * Second step after refreshFrequents. The accounts received earlier are not refetched; they are
   * carried through the callback and shown together with the combo variables this request returns,
   * along with the same type.
   */
  @Override
  public void showFrequentAccounts(final FrequentOperationView view, final TransferAccountResponse accounts, final int type) {

    // getDefaultParams() is used here instead of a map built in this method, so this request
    // carries no frequent-specific fields.
    ParsedRequest request =
        new ParsedRequest(Request.Method.POST,
            "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarVariablesCombos",
            getIdParams(), getDefaultParams(),
            this, this);

    executeRequest(request, new ResponseCallbacks() {
      @Override public void onSuccess(ServiceResponse serviceResponse)
      {
        DocumentsAndExchangesResponse response =
          new DocumentsAndExchangesResponse(serviceResponse.getBody2());

        view.showFrequentOperationDetail(accounts, response, type);
      }

      @Override public void onFailure(VolleyError error) {
        view.onErrorResponse(error);
      }

      @Override public void onServerError(ServiceResponse errorResponse)
      {
        view.showError(errorResponse.getErrorMessage());
      }
    });
  }

  /**
   * Sends the pre-execution request for a stored frequent payment and, on success, picks a parser
   * and a view method from its service code. The service code must be non-null, because compareTo
   * is called on it before any check.
   */
  @Override public void editFrequent(final FrequentOperationView view, final OperationFrequent frequent) {

    Map<String, Object> args = new HashMap<>();
    args.put("tipoOperacionHdn", frequent.getOperationType());
    args.put("titularHdn", frequent.getHolderHdn());
    args.put("cuentaAbonoHdn", frequent.getCreditAccount());
    args.put("detalle01", frequent.getDetail01());
    args.put("detalle02", frequent.getDetail02());
    args.put("detalle03", frequent.getDetail03());
    args.put("detalle04", frequent.getDetail04());
    args.put("detalle05", frequent.getDetail05());
    // The service code is sent as stored. The codes below are compared against
    // BankCodes.getBranchCode results, not against raw numbers.
    args.put("codigoServicio", frequent.getServiceCode());

    // cuentaCargoHdn is added only for codes 351, 513 and 612. For 613 and 614 the key is absent
    // from the map, not sent empty.
    if (frequent.getServiceCode().compareTo(BankCodes.getBranchCode(351)) == 0
        || frequent.getServiceCode().compareTo(BankCodes.getBranchCode(513)) == 0
        || frequent.getServiceCode().compareTo(BankCodes.getBranchCode(612)) == 0) {
      args.put("cuentaCargoHdn", frequent.getChargeAccount());
    }

    // The map is built before this check, but an unsupported service code never reaches the
    // network and only shows the localized error.
    if (isFrequentOperation(frequent)) {
      ParsedRequest request =
          new ParsedRequest(Request.Method.POST,
              "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/PagosFrecuentes/V1/preEjecucionPagoFrecuente",
              getIdParams(), args, this, this);

      executeRequest(request, new ResponseCallbacks() {
        @Override public void onSuccess(ServiceResponse serviceResponse) {
          // A success reply with a null body ends here silently: no view method is called.
          if (serviceResponse.getBody2() != null) {
            // Each of the five codes accepted by isFrequentOperation has one branch below, so any
            // body received here reaches exactly one show call.
            if (frequent.getServiceCode().compareTo(BankCodes.getBranchCode(614)) == 0) {

              Institution institution = new Institution();
              // the reply's institution block (code, databases, parameters with their stored values), as the list maps it
              InstitutionParser mapper = new InstitutionParser(serviceResponse.getBody2(), InstitutionListMapper.parse(serviceResponse.getBody2()));
              // The parsed institution reaches the view through showFrequentInstitution.
              view.showFrequentInstitution(mapper.getInstitution());
            } else if (frequent.getServiceCode().compareTo(BankCodes.getBranchCode(613)) == 0) {

              FrequentServiceParser parser =
                  new FrequentServiceParser(serviceResponse.getBody2());
              // Service payments (613) are read with FrequentServiceParser and passed on as they
              // are.
              view.showFrequentService(parser.getFrequentService());
            } else if (frequent.getServiceCode().compareTo(BankCodes.getBranchCode(351)) == 0) {

              FrequentOwnerParser parser = new FrequentOwnerParser(serviceResponse.getBody2());
              // Own-account frequents (351) go to showFrequentOwner.
              view.showFrequentOwner(parser.getFrequentOwner());
            } else if (frequent.getServiceCode().compareTo(BankCodes.getBranchCode(513)) == 0) {

              FrequentExternalMapper mapper =  new FrequentExternalMapper(serviceResponse.getBody2());
              // External frequents (513) are mapped with FrequentExternalMapper.
              view.showFrequentExternal(mapper.getOperationFrequentExternal());
            } else if (frequent.getServiceCode().compareTo(BankCodes.getBranchCode(612)) == 0){

              FrequentInterbankMapper mapper = new FrequentInterbankMapper(serviceResponse.getBody2());
              // The beneficiary part starts after the first four characters of detail01. Example:
              // detail01 "abcdP-12345" gives "P-12345", prefix "P" (index 0) and number "12345"
              // (from index 2); the character at index 1 is dropped. detail01 needs at least six
              // characters, or substring throws StringIndexOutOfBoundsException.
              String cuentaBeneficiario = frequent.getDetail01().substring(4);
              mapper.getOperationFrequentInterbank().setAccountPrefix(cuentaBeneficiario.substring(0, 1));
              mapper.getOperationFrequentInterbank().setAccountNumber(cuentaBeneficiario.substring(2));
              // The view receives the mapped interbank object after its prefix and number have
              // been set from detail01.
              view.showFrequentInterbank(mapper.getOperationFrequentInterbank());
            }
          }
        }

        @Override public void onFailure(VolleyError error) {
          view.onErrorResponse(error);
        }

        @Override public void onServerError(ServiceResponse errorResponse) {
          view.showError(errorResponse.getErrorMessage());
        }
      });
    } else {
      // Unsupported codes are reported with a string resource read through the presenter's
      // Context.
      view.showError(getContext().getString(R.string.no_cannot_frequent_payment));
    }
  }

  /**
   * Builds a maintenance request with function code "BAJA" and shows the empty-operations state
   * once the server answers with a body. Keys are filled in three passes, and a later put replaces
   * an earlier one with the same key: empty defaults, then the detail, phone and email lists, then
   * the explicit fields.
   */
  @Override public void saveFrequent(final FrequentOperationView view, OperationFrequent operationFrequent) {

    Map<String, Object> args = new HashMap<>();

    // Must come before the list loops. The reverse order would overwrite list values with empty
    // strings.
    fillDefaultDetails(args);

    // Keys follow the list position, "detalle01" for index 0. Example: five details give detalle01
    // to detalle05. Lines further down then replace detalle01 to detalle04 with getDetail01 to
    // getDetail04 (or ""), so only detalle05 and later keep the list values.
    if (operationFrequent.getDetails() != null && operationFrequent.getDetails().size() > 0) {
      for (int i = 0; i < operationFrequent.getDetails().size(); i++) {
        args.put("detalle0" + (i + 1),
            operationFrequent.getDetails().get(i));
      }
    }
    // fillDefaultDetails reserves eight phone slots. A ninth phone adds telefono9 as a new key
    // instead of filling a reserved one.
    if (operationFrequent.getPhones() != null && operationFrequent.getPhones().size() > 0) {
      for (int i = 0; i < operationFrequent.getPhones().size(); i++) {
        args.put("telefono" + (i + 1), operationFrequent.getPhones().get(i));
      }
    }
    if (operationFrequent.getEmails() != null && operationFrequent.getEmails().size() > 0) {
      for (int i = 0; i < operationFrequent.getEmails().size(); i++) {
        args.put("email" + (i + 1), operationFrequent.getEmails().get(i));
      }
    }

    args.put("codigoFuncion", "BAJA");
    // Each nullable field falls back to "" so the key is always present in the request.
    args.put("numeroAfiliacion", operationFrequent.getAffiliationNumber() != null ? operationFrequent.getAffiliationNumber() : "");
    args.put("codigoServicio", operationFrequent.getOperationType() != null ? operationFrequent.getOperationType() : "");
    args.put("aliasAsociacion", operationFrequent.getAlias() != null ? operationFrequent.getAlias() : "");
    args.put("operacion", operationFrequent.getOperation() != null ? operationFrequent.getOperation() : "");
    args.put("cuentaAbono", operationFrequent.getCreditAccount() != null ? operationFrequent.getCreditAccount() : "");
    args.put("cuentaCargo", operationFrequent.getChargeAccount() != null ? operationFrequent.getChargeAccount() : "");
    args.put("titular", operationFrequent.getHolder() != null ? operationFrequent.getHolder() : "");
    args.put("cuentaCargo", operationFrequent.getChargeAccount() != null ? operationFrequent.getChargeAccount() : "");
    args.put("telefonosHdn", operationFrequent.getPhonesHdn() != null ? operationFrequent.getPhonesHdn() : "");
    args.put("emailsHdn", operationFrequent.getEmailsHdn() != null ? operationFrequent.getEmailsHdn() : "");
    // These run after the details loop, so they decide detalle01 to detalle04 whatever getDetails
    // held.
    args.put("detalle01", operationFrequent.getDetail01() != null ? operationFrequent.getDetail01() : "");
    args.put("detalle02", operationFrequent.getDetail02() != null ? operationFrequent.getDetail02() : "");
    args.put("detalle03", operationFrequent.getDetail03() != null ? operationFrequent.getDetail03() : "");
    args.put("detalle04", operationFrequent.getDetail04() != null ? operationFrequent.getDetail04() : "");
    // The payment and institution fields this flow does not use are still sent, as empty strings,
    // and arreglo as an empty list.
    args.put("monedaCuentaCargo", "");
    args.put("divisa", "");
    args.put("suministro", "");
    args.put("recibo", "");
    args.put("importe", "");
    args.put("codigoServicioPago", "");
    args.put("codigoServicioPagoActualizado", "");
    args.put("codigoLocalidad", "");
    args.put("institucion", "");
    args.put("arreglo", new ArrayList<HashMap<String, Object>>());
    args.put("codigo", "");
    args.put("entidad", "");
    args.put("clase", "");
    args.put("baseDatos", "");
    args.put("subClase", "");
    args.put("descripcionSubClase", "");
    args.put("valorParcial", "");
    args.put("pagoTarjeta", "");
    args.put("indicador1", "");
    args.put("interconexion", "");
    args.put("fechaAntigua", "");
    // The day of month is the last field set, also falling back to "" when null.
    args.put("numeroDiaMes",
        operationFrequent.getDayOfMonth() != null ? operationFrequent.getDayOfMonth() : "");

    ParsedRequest request =
        new ParsedRequest(Request.Method.POST,
            "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/PagosFrecuentes/V1/mantenimientoPagoFrecuente",
            getIdParams(), args,
            this, this);

    executeRequest(request, new ResponseCallbacks() {
      @Override public void onSuccess(ServiceResponse serviceResponse) {
        // The view is told the operations are empty only when the reply carries a body. A bodyless
        // success calls nothing.
        if (serviceResponse.getBody2() != null) {
          view.showOperationsEmpty();
        }
      }

      @Override public void onFailure(VolleyError error) {
        view.onErrorResponse(error);
      }

      @Override public void onServerError(ServiceResponse errorResponse) {
        view.showError(errorResponse.getErrorMessage());
      }
    });
  }

  /**
   * Posts to the same maintenance endpoint as saveFrequent, but the function code comes from the
   * operation itself and the institution's fields and offices are sent. On a success with a body,
   * the view gets back the same operationFrequent through showFrequentDetail.
   */
  @Override public void removeFrequent(final FrequentOperationView view, OperationFrequent operationFrequent) {

    Map<String, Object> args = new HashMap<>();

    // Same three-pass order as saveFrequent. Here no explicit detalle puts follow, so the list
    // values stay.
    fillDefaultDetails(args);

    if (operationFrequent.getDetails() != null && operationFrequent.getDetails().size() > 0) {
      for (int i = 0; i < operationFrequent.getDetails().size(); i++) {
        args.put("detalle0" + (i + 1), operationFrequent.getDetails().get(i));
      }
    }
    if (operationFrequent.getPhones() != null && operationFrequent.getPhones().size() > 0) {
      for (int i = 0; i < operationFrequent.getPhones().size(); i++) {
        args.put("telefono" + (i + 1), operationFrequent.getPhones().get(i));
      }
    }
    if (operationFrequent.getEmails() != null && operationFrequent.getEmails().size() > 0) {
      for (int i = 0; i < operationFrequent.getEmails().size(); i++) {
        args.put("email" + (i + 1), operationFrequent.getEmails().get(i));
      }
    }

    // codigoServicio is filled from getCustomerName, unlike saveFrequent and selectFrequent, which
    // use getOperationType.
    args.put("codigoServicio", operationFrequent.getCustomerName() != null ? operationFrequent.getCustomerName() : "");
    args.put("codigoServicioPago", operationFrequent.getPaymentServiceCode() != null ? operationFrequent.getPaymentServiceCode() : "");
    args.put("codigoServicioPagoActualizado", operationFrequent.getUpdatedPaymentServiceCode() != null ? operationFrequent.getUpdatedPaymentServiceCode() : "");
    args.put("codigoFuncion", operationFrequent.getFunctionCode() != null ? operationFrequent.getFunctionCode() : "");
    args.put("numeroAfiliacion", operationFrequent.getAffiliationNumber() != null ? operationFrequent.getAffiliationNumber() : "");
    args.put("titular", operationFrequent.getHolder() != null ? operationFrequent.getHolder() : "");
    args.put("importe", operationFrequent.getAmount() != null ? operationFrequent.getAmount() : "");
    args.put("suministro", operationFrequent.getSupply() != null ? operationFrequent.getSupply() : "");
    args.put("aliasAsociacion", operationFrequent.getAlias() != null ? operationFrequent.getAlias() : "");
    args.put("numeroDiaMes", operationFrequent.getDayOfMonth() != null ? operationFrequent.getDayOfMonth() : "");
    args.put("cuentaAbono", operationFrequent.getCreditAccount() != null ? operationFrequent.getCreditAccount() : "");
    args.put("monedaCuentaAbono", operationFrequent.getCreditAccountCurrency() != null ? operationFrequent.getCreditAccountCurrency() : "");
    args.put("cuentaCargo", operationFrequent.getChargeAccount() != null ? operationFrequent.getChargeAccount() : "");
    args.put("monedaCuentaCargo", operationFrequent.getChargeAccountCurrency() != null ? operationFrequent.getChargeAccountCurrency() : "");
    args.put("tipoCuentaCargo", operationFrequent.getChargeAccountType() != null ? operationFrequent.getChargeAccountType() : "");
    args.put("flagCuentaPropia", operationFrequent.getOwnAccountFlag() != null ? operationFrequent.getOwnAccountFlag() : "");
    args.put("tipoDocumento", operationFrequent.getDocumentType() != null ? operationFrequent.getDocumentType() : "");
    // numeroDocumento falls back to Integer 0 rather than "", so this key carries a number when
    // the document number is absent.
    args.put("numeroDocumento", operationFrequent.getDocumentNumber() != null ? operationFrequent.getDocumentNumber() : Integer.valueOf(0));
    args.put("recibo", operationFrequent.getReceipt() != null ? operationFrequent.getReceipt() : "");
    args.put("codigoLocalidad", operationFrequent.getLocationCode() != null ? operationFrequent.getLocationCode() : "");

    // Each office becomes one map with eight keys (label, parameter name, data type, fill
    // character, alignment, field length, value, mask). With no institution or no offices, arreglo
    // is sent as an empty list.
    ArrayList<HashMap<String, Object>> argsMaps = new ArrayList<>();
    Institution institution = operationFrequent.getInstitution();
    if (institution != null && institution.getOffices() != null && institution.getOffices().size() > 0) {

      for (InstitutionDetail detail : institution.getOffices()) {
        HashMap<String, Object> paramMap = new HashMap<>();

        paramMap.put("label", detail.getLabel());
        paramMap.put("nombreParametro", detail.getParameterName());
        paramMap.put("tipoDato", detail.getDataType());
        paramMap.put("caracterRelleno", detail.getFillCharacter());
        paramMap.put("alineacion", detail.getAlignment());
        paramMap.put("longitudCampo", detail.getFieldLength());
        paramMap.put("valor", detail.getValue());
        paramMap.put("mascara", detail.getMask());

        argsMaps.add(paramMap);
      }
    }
    args.put("arreglo", argsMaps);
    // A null institution is replaced with a new Institution so the getters below can be called.
    // Each field then falls back to "" whenever its getter returns null.
    institution = institution == null ? new Institution() : institution;
    args.put("institucion", institution.getInstitution() != null ? institution.getInstitution() : "");
    args.put("codigo", institution.getCode() != null ? institution.getCode() : "");
    args.put("entidad", institution.getEntity() != null ? institution.getEntity() : "");
    args.put("clase", institution.getClassCode() != null ? institution.getClassCode() : "");
    args.put("baseDatos", institution.getDatabase() != null ? institution.getDatabase() : "");
    args.put("subClase", institution.getSubClassCode() != null ? institution.getSubClassCode() : "");
    args.put("valorParcial", institution.getPartialValue() != null ? institution.getPartialValue() : "");
    args.put("pagoTarjeta", institution.getCardPayment() != null ? institution.getCardPayment() : "");
    // Set to "*" here, while saveFrequent and selectFrequent send "".
    args.put("indicador1", "*");
    args.put("interconexion", institution.getInterconnection() != null ? institution.getInterconnection() : "");
    args.put("fechaAntigua", institution.getOldDate() != null ? institution.getOldDate() : "");
    args.put("divisa", institution.getCurrency() != null ? institution.getCurrency() : "");
    // The subclass description is always sent empty.
    args.put("descripcionSubClase", "");

    ParsedRequest request =
        new ParsedRequest(Request.Method.POST,
            "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/PagosFrecuentes/V1/mantenimientoPagoFrecuente",
            getIdParams(), args,
            this, this);

    executeRequest(request, new ResponseCallbacks() {
      @Override public void onSuccess(ServiceResponse serviceResponse) {
        if (serviceResponse.getBody2() != null) {
          // The view receives the operation object that was sent, not data parsed from the reply.
          view.showFrequentDetail(operationFrequent);
        }
      }

      @Override public void onFailure(VolleyError error) {
        view.onErrorResponse(error);
      }

      @Override public void onServerError(ServiceResponse errorResponse) {
        view.showError(errorResponse.getErrorMessage());
      }
    });
  }
  /**
   * Same request shape as saveFrequent with function code "MODI". The holder fields differ:
   * aliasAsociacion is taken from getHolder and titular from getHolderHdn, where saveFrequent uses
   * getAlias and getHolder.
   */
  @Override public void selectFrequent(final FrequentOperationView view, final OperationFrequent mFrequentOperation) {

    Map<String, Object> args = new HashMap<>();

    // Runs before the lists for the same overwrite reason as in saveFrequent. Later explicit
    // detalle01 to detalle04 puts again replace the list values for those keys.
    fillDefaultDetails(args);

    if (mFrequentOperation.getDetails() != null && mFrequentOperation.getDetails().size() > 0) {
      for (int i = 0; i < mFrequentOperation.getDetails().size(); i++) {
        args.put("detalle0" + (i + 1),
            mFrequentOperation.getDetails().get(i));
      }
    }
    if (mFrequentOperation.getPhones() != null && mFrequentOperation.getPhones().size() > 0) {
      for (int i = 0; i < mFrequentOperation.getPhones().size(); i++) {
        args.put("telefono" + (i + 1), mFrequentOperation.getPhones().get(i));
      }
    }
    if (mFrequentOperation.getEmails() != null && mFrequentOperation.getEmails().size() > 0) {
      for (int i = 0; i < mFrequentOperation.getEmails().size(); i++) {
        args.put("email" + (i + 1), mFrequentOperation.getEmails().get(i));
      }
    }

    args.put("codigoFuncion", "MODI");
    args.put("numeroAfiliacion",
        mFrequentOperation.getAffiliationNumber() != null ? mFrequentOperation.getAffiliationNumber() : "");
    args.put("codigoServicio",
        mFrequentOperation.getOperationType() != null ? mFrequentOperation.getOperationType() : "");
    args.put("aliasAsociacion",
        mFrequentOperation.getHolder() != null ? mFrequentOperation.getHolder() : "");
    args.put("operacion",
        mFrequentOperation.getOperation() != null ? mFrequentOperation.getOperation() : "");
    args.put("cuentaAbono",
        mFrequentOperation.getCreditAccount() != null ? mFrequentOperation.getCreditAccount() : "");
    args.put("cuentaCargo",
        mFrequentOperation.getChargeAccount() != null ? mFrequentOperation.getChargeAccount() : "");
    args.put("titular",
        mFrequentOperation.getHolderHdn() != null ? mFrequentOperation.getHolderHdn() : "");
    args.put("cuentaCargo",
        mFrequentOperation.getChargeAccount() != null ? mFrequentOperation.getChargeAccount() : "");
    args.put("telefonosHdn",
        mFrequentOperation.getPhonesHdn() != null ? mFrequentOperation.getPhonesHdn() : "");
    args.put("emailsHdn",
        mFrequentOperation.getEmailsHdn() != null ? mFrequentOperation.getEmailsHdn() : "");
    args.put("detalle01",
        mFrequentOperation.getDetail01() != null ? mFrequentOperation.getDetail01() : "");
    args.put("detalle02",
        mFrequentOperation.getDetail02() != null ? mFrequentOperation.getDetail02() : "");
    args.put("detalle03",
        mFrequentOperation.getDetail03() != null ? mFrequentOperation.getDetail03() : "");
    args.put("detalle04",
        mFrequentOperation.getDetail04() != null ? mFrequentOperation.getDetail04() : "");
    // Unused payment and institution fields are sent empty, matching saveFrequent.
    args.put("monedaCuentaCargo", "");
    args.put("divisa", "");
    args.put("suministro", "");
    args.put("recibo", "");
    args.put("importe", "");
    args.put("codigoServicioPago", "");
    args.put("codigoServicioPagoActualizado", "");
    args.put("codigoLocalidad", "");
    args.put("institucion", "");
    args.put("arreglo", new ArrayList<HashMap<String, Object>>());
    args.put("codigo", "");
    args.put("entidad", "");
    args.put("clase", "");
    args.put("baseDatos", "");
    args.put("subClase", "");
    args.put("descripcionSubClase", "");
    args.put("valorParcial", "");
    args.put("pagoTarjeta", "");
    args.put("indicador1", "");
    args.put("interconexion", "");
    args.put("fechaAntigua", "");
    args.put("numeroDiaMes",
        mFrequentOperation.getDayOfMonth() != null ? mFrequentOperation.getDayOfMonth() : "");

    ParsedRequest request =
        new ParsedRequest(Request.Method.POST,
            "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/PagosFrecuentes/V1/mantenimientoPagoFrecuente",
            getIdParams(), args,
            this, this);

    // On success with a body, the selected operation passed in is handed back to the view.
    executeRequest(request, new ResponseCallbacks() {
      @Override public void onSuccess(ServiceResponse serviceResponse) {
        if (serviceResponse.getBody2() != null) {
          view.showFrequentSelected(mFrequentOperation);
        }
      }

      @Override public void onFailure(VolleyError error) {
        view.onErrorResponse(error);
      }

      @Override public void onServerError(ServiceResponse errorResponse) {
        view.showError(errorResponse.getErrorMessage());
      }
    });
  }

  /**
   * Fills every detail, phone and email slot with "": four detalle keys (detalle01 to detalle04)
   * and eight each of telefono1 to telefono8 and email1 to email8. The three maintenance methods
   * call it first so unused slots are still sent. It adds keys without clearing any, so calling it
   * after the list loops would blank them.
   */
  public final void fillDefaultDetails(Map<String, Object> args) {
    for (int i = 0; i < 4; i++) {
      args.put("detalle0" + (i + 1), "");
    }
    for (int i = 0; i < 8; i++) {
      args.put("telefono" + (i + 1), "");
    }
    for (int i = 0; i < 8; i++) {
      args.put("email" + (i + 1), "");
    }
  }

  /**
   Indicates if the service code of a frequent payment is one of the supported ones.
   @param frequent to be checked
   @return a boolean indicating if the frequent payment can be used.
   */
  public final boolean isFrequentOperation(OperationFrequent frequent) {
    // The five accepted codes are the same ones editFrequent branches on after the reply. A code
    // added here without a matching branch there would get a request whose success shows nothing.
    return
        frequent.getServiceCode().compareTo(BankCodes.getBranchCode(614)) == 0
            || frequent.getServiceCode().compareTo(BankCodes.getBranchCode(613)) == 0
            || frequent.getServiceCode().compareTo(BankCodes.getBranchCode(351)) == 0
            || frequent.getServiceCode().compareTo(BankCodes.getBranchCode(513)) == 0
            || frequent.getServiceCode().compareTo(BankCodes.getBranchCode(612))==0;
  }
}
