/*
 * Stand-in for the bank's backend (see Backend): accounts, movements, retentions and SWIFT tracking, the common
 * look-ups, beneficiaries, exchange quotes and the own, third-party and interbank transfers (simulated first,
 * then executed with the token or left pending for signature).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

class Accounts {

    static final String[] ACCOUNT_KEYS = {"numeroCuenta", "tipoCuenta", "moneda", "permisoVerMovimientos",
            "cuentaInterbancaria", "saldoDisponible", "saldoContable", "monedaSaldoContable", "saldoValorizado"};

    static JSONObject pick(JSONObject from, String... keys) throws Exception {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            if (from.has(key))
                to.put(key, from.get(key));
        }
        return to;
    }

    static JSONArray pickAll(JSONArray from, String... keys) throws Exception {
        JSONArray to = new JSONArray();
        for (int i = 0; i < from.length(); i++)
            to.put(keys.length == 0 ? from.get(i) : pick(from.getJSONObject(i), keys));
        return to;
    }

    static void register(final Backend b) throws Exception {
        b.on("InformacionCuentas/V1/listadoCuentas", c -> new JSONObject()
                .put("listadoCuentasJuridicas", pickAll(Backend.list(c.company, "accounts"), ACCOUNT_KEYS))
                .put("listadoCuentasAPlazo", pickAll(Backend.list(c.company, "plazos"), ACCOUNT_KEYS))
                .put("listadoContinentalBolsa", pickAll(Backend.list(c.company, "bolsa"), ACCOUNT_KEYS))
                .put("listadoFondosMutuos", pickAll(Backend.list(c.company, "fondos"), ACCOUNT_KEYS)));
        b.on("InformacionCuentas/V1/listadoTransacciones", c -> {
            JSONObject account = Backend.find(c.company, "plazos", "numeroCuenta", c.param("cuenta"));
            for (String holdings : new String[]{"fondos", "bolsa"})
                account = account != null ? account : Backend.find(c.company, holdings, "numeroCuenta", c.param("cuenta"));
            account = account != null ? account : b.account(c.company, c.param("cuenta"));
            if (!"S".equals(account.optString("permisoVerMovimientos")))
                throw new Backend.Fail("CTA03", "No tiene permiso para ver los movimientos de la cuenta " + account.getString("numeroCuenta"));
            JSONArray movements = Backend.list(account, "movimientos");
            JSONArray newestFirst = new JSONArray();
            for (int i = movements.length() - 1; i >= 0; i--)
                newestFirst.put(movement(movements.getJSONObject(i)));
            return new JSONObject().put("cuenta", pick(account, ACCOUNT_KEYS)).put("listadoTransacciones", newestFirst);
        });
        b.on("InformacionCuentas/V1/detalleTransaccion", c -> {
            JSONObject account = b.account(c.company, c.param("cuenta"));
            JSONObject movement = Backend.find(account, "movimientos", "numeroMovimiento", c.param("numeroMovimiento"));
            if (movement == null)
                throw new Backend.Fail("MOV01", "El movimiento no existe");
            return movement(movement).put("numeroCuenta", account.getString("numeroCuenta"));
        });
        b.on("InformacionCuentas/V1/retencionCuenta", c -> new JSONObject()
                .put("listadoRetenciones", Backend.list(b.account(c.company, c.param("codigoCuenta")), "retenciones")));
        b.on("InformacionCuentas/V1/trackingSwiftGPI", c -> {
            JSONObject movement = Backend.find(b.account(c.company, c.param("cuenta")), "movimientos", "swift", c.param("codigoSwift"));
            if (movement == null || !movement.has("tracking"))
                throw new Backend.Fail("GPI01", "No se encontr&#03 la transferencia " + c.param("codigoSwift"));
            return movement.getJSONObject("tracking");
        });
        Backend.Handler operationAccounts = c -> {
            JSONArray result = new JSONArray();
            JSONArray accounts = Backend.list(c.company, "accounts");
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject account = accounts.getJSONObject(i);
                if (!c.param("cuentaExcluida").isEmpty() && Backend.digits(c.param("cuentaExcluida")).equals(Backend.digits(account.getString("numeroCuenta"))))
                    continue;
                result.put(new JSONObject().put("descripcionCuenta", account.getString("tipoCuenta"))
                        .put("numeroCuenta", account.getString("numeroCuenta")).put("divisaCuenta", account.getString("moneda"))
                        .put("saldoCuenta", account.getString("saldoDisponible")).put("titularCuenta", c.company.getString("nombre")));
            }
            return new JSONObject().put("listaCuentasOperaciones", result);
        };
        b.on("Comun/V1/listarCuentasOperaciones", operationAccounts);
        b.on("Comun/V2/listarCuentasOperaciones", operationAccounts);
        b.on("Comun/V1/listarVariablesCombos", c -> new JSONObject()
                .put("tiposDocumentos", b.data.getJSONArray("documentos")).put("monedas", b.data.getJSONObject("monedas")));
        b.on("Comun/V1/listarOtrosCombos", c -> new JSONObject()
                .put("localidades", delimited(b.data.getJSONObject("localidades")))
                .put("serviciosOtros", delimited(b.data.getJSONObject("serviciosOtros"))));

        // beneficiaries: {transaccion, cuenta, alias, titular, email, tipoDocumento, nroDocumento, divisa}
        b.on("Transferencias/MisBeneficiarios/V1/listarBeneficiarios", c -> beneficiaries(c, c.param("transaccion"), null));
        b.on("Transferencias/MisBeneficiarios/V1/consultarBeneficiarios", c -> beneficiaries(c, c.param("transaccion"), c.param("cuenta")));
        b.on("Transferencias/MisBeneficiarios/V1/obtenerDatosCuenta", c -> {
            JSONObject account = b.anyAccount(c.param("cuenta"));
            if (account == null)
                throw new Backend.Fail("CTA02", "La cuenta " + c.param("cuenta") + " no existe");
            JSONObject owner = b.owner(account);
            // The account in digits, as the app types it and compares it with its beneficiaries' accounts
            return new JSONObject().put("cuenta", Backend.digits(account.getString("numeroCuenta"))).put("divisa", account.getString("moneda"))
                    .put("titular", owner.getString("nombre")).put("nroDocumento", owner.getString("ruc")).put("tipoDocumento", "R");
        });
        b.on("Transferencias/MisBeneficiarios/V1/registrarBeneficiario", c -> {
            if (c.param("cuenta").isEmpty() || Backend.find(c.company, "beneficiarios", "cuenta", c.param("cuenta")) != null)
                throw new Backend.Fail("BEN01", "El beneficiario ya est&#00 registrado o la cuenta est&#00 vac&#02a");
            Backend.list(c.company, "beneficiarios").put(pick(c.in, "transaccion", "cuenta", "alias", "titular", "email", "tipoDocumento", "nroDocumento", "divisa"));
            return beneficiaries(c, c.param("transaccion"), null);
        });
        b.on("Transferencias/MisBeneficiarios/V1/mantenerBeneficiarios", c -> {
            JSONArray changes = c.in.optJSONArray("listaBeneficiarios");
            for (int i = 0; changes != null && i < changes.length(); i++) {
                JSONObject change = changes.getJSONObject(i);
                JSONObject stored = Backend.find(c.company, "beneficiarios", "cuenta", change.optString("cuenta"));
                if (stored == null)
                    throw new Backend.Fail("BEN02", "El beneficiario " + change.optString("cuenta") + " no existe");
                if ("D".equals(change.optString("accion")))
                    Backend.remove(Backend.list(c.company, "beneficiarios"), stored);
                else
                    for (String key : new String[]{"alias", "titular", "email", "tipoDocumento", "nroDocumento", "divisa"})
                        if (change.has(key))
                            stored.put(key, change.get(key));
            }
            return beneficiaries(c, c.param("transaccion"), null);
        });
        b.on("Transferencias/MisBeneficiarios/V1/realizarConfirmacion", c -> {
            if (!c.param("email").contains("@"))
                throw new Backend.Fail("MAIL01", "Correo electr&#03nico no v&#00lido");
            // the voucher is of an executed operation of the company, for its amount and currency
            JSONObject signature = Backend.find(c.company, "firmas", "numeroOperacion", c.param("numeroOperacion").replaceFirst("^0+", "").replaceAll("-+", "-"));
            if (signature == null || Backend.amount(signature.getString("importeOperacion")).compareTo(Backend.amount(c.param("importe"))) != 0
                    || !signature.getString("divisaOperacion").equals(c.param("divisa")))
                throw new Backend.Fail("MAIL02", "La operaci&#03n " + c.param("numeroOperacion") + " por " + c.param("importe") + " " + c.param("divisa") + " no existe");
            Backend.list(c.company, "correosEnviados").put(pick(c.in, "numeroOperacion", "email", "emailAlternativo", "mensaje", "importe", "divisa"));
            return new JSONObject().put("resultado", "ok");
        });

        // ---- exchange quote and transfers ----
        b.on("Transferencias/TipoCambio/V2/calcularTipoCambio", c -> quote(b, c));
        b.on("Transferencias/Propias/V2/enviarCorreoLiquidacion", c -> {
            JSONObject quote = c.session.simulations.get("quote");
            if (quote == null)
                throw new Backend.Fail("TC02", "No hay una cotizaci&#03n vigente");
            return new JSONObject().put("disclaimer", "Tipo de cambio preferencial " + quote.getString("tipoCambio")
                    + " vigente hasta las " + quote.getString("vigenteHasta") + ". El importe final se calcula al ejecutar la operaci\u00f3n.");
        });
        b.on("Transferencias/Propias/V2/ownTransfers", c -> {
            if ("true".equals(c.param("simulado")))
                return simulate(b, c, "own", c.param("cuentaCargo"), c.param("cuentaAbono"), c.param("importe"), c.param("divisa"));
            if (c.session.simulations.containsKey("own"))
                c.session.simulations.get("own").put("concepto", c.param("concepto"));
            return result(b, c, "own", true);
        });
        b.on("Transferencias/Propias/V1/simulacionTransferenciasPropias", c ->
                simulate(b, c, "own", c.param("cuentaCargo"), c.param("cuentaAbono"), c.param("importe"), c.param("divisa")));
        b.on("Transferencias/Propias/V1/realizacionTransferenciasPropias", c -> result(b, c, "own", "S".equals(c.param("indicadorAccion"))));
        b.on("Transferencias/Terceros/V1/simulacionTransferenciasTerceros", c ->
                simulate(b, c, "third", c.param("cuentaCargo"), c.param("cuentaAbono"), c.param("importe"), c.param("moneda")));
        b.on("Transferencias/Terceros/V1/realizacionTransferenciasTerceros", c -> result(b, c, "third", "S".equals(c.param("indicadorAccion"))));
        b.on("transferencias/interbancarias/v0/listar-tipos-transferencias", c -> {
            String cci = Backend.digits(c.param("beneficiaryAccount"));
            if (cci.length() != 20)
                throw new Backend.Fail("CCI01", "El c&#03digo de cuenta interbancario debe tener 20 d&#02gitos");
            BigDecimal value = Backend.amount(c.param("amount"));
            boolean immediate = b.convert(value, c.param("ammountCurrency"), "PEN").compareTo(new BigDecimal(b.data.getJSONObject("rates").getString("limiteInmediata"))) <= 0;
            // the commission and the total to pay (amount in the charge account's currency plus commission) of each option
            String charged = b.account(c.company, c.param("chargeAccount")).getString("moneda");
            BigDecimal commission = new BigDecimal(b.data.getJSONObject("rates").getJSONObject("comisionInterbancaria").getString(charged));
            String total = Backend.money(convert(b, null, value, c.param("ammountCurrency"), charged, true).add(commission));
            return new JSONObject().put("referencia", b.next())
                    .put("horario", new JSONObject().put("codigoHorario", "H").put("horaInicio", "08:00").put("horaFin", "17:00")
                            .put("rangoDias", "Lunes a viernes").put("descripcion", "Transferencia diferida")
                            .put("comision", Backend.money(commission)).put("divisaComision", charged).put("importeTotal", total).put("divisaImporteTotal", charged))
                    .put("inmediato", new JSONObject().put("indicadorInmediato", immediate ? "S" : "N").put("codigoBanco", cci.substring(0, 3))
                            .put("tipoCuenta", cci.substring(3, 6)).put("referencia", cci).put("sucursal", cci.substring(3, 6))
                            .put("descripcion", immediate ? "Transferencia inmediata" : "Importe mayor al l\u00edmite de transferencia inmediata")
                            .put("correo", "").put("alias", "").put("confirmado", immediate ? "S" : "N")
                            .put("comision", Backend.money(commission)).put("divisaComision", charged).put("importeTotal", total).put("divisaImporteTotal", charged));
        });
        b.on("Transferencias/Interbancarias/V2/simulacionTransferenciasInterbancarias", c -> simulateInterbank(b, c));
        b.on("Transferencias/Interbancarias/V2/realizacionTransferenciaInterbancaria", c -> result(b, c, "interbank", "S".equals(c.param("indicadorAccion"))));

        b.onExecute("transfer", (company, op) -> {
            JSONObject from = b.account(company, op.getString("cuentaCargo"));
            JSONObject to = b.anyAccount(op.getString("cuentaAbono"));
            b.post(from, Backend.amount(op.getString("importeCargo")).negate(), op.optString("concepto", "TRANSFERENCIA") + " " + op.getString("cuentaAbono"));
            if (to != null)
                b.post(to, Backend.amount(op.getString("importeAbono")), op.optString("concepto", "TRANSFERENCIA") + " " + op.getString("cuentaCargo"));
            return op;
        });
    }

    /** A movement in the keys the statement and detail replies carry (absent ones derived from the others). */
    static JSONObject movement(JSONObject stored) throws Exception {
        JSONObject movement = pick(stored, "numeroMovimiento", "numeroTransaccion", "fechaOperacion", "fechaValor", "fechaContable", "horaOperacion",
                "concepto", "descripcion", "importe", "saldo", "divisa", "tipo", "oficina", "cheque", "itf", "literal");
        return movement.put("numeroTransaccion", stored.optString("numeroTransaccion", stored.getString("numeroMovimiento")))
                .put("fechaContable", stored.optString("fechaContable", stored.getString("fechaValor")))
                .put("descripcion", stored.optString("descripcion", stored.getString("concepto")))
                .put("cheque", stored.optString("cheque", "")).put("itf", stored.optString("itf", "0.00"))
                .put("literal", stored.optString("literal", stored.getString("concepto")));
    }

    static String delimited(JSONObject values) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            text.append(text.length() == 0 ? "" : ",").append('"').append(key).append("\":\"").append(values.getString(key)).append('"');
        }
        return text.toString();
    }

    static JSONObject beneficiaries(Backend.Call c, String transaction, String account) throws Exception {
        JSONArray all = Backend.list(c.company, "beneficiarios");
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if ((transaction.isEmpty() || transaction.equals(item.optString("transaccion")))
                    && (account == null || Backend.digits(account).equals(Backend.digits(item.optString("cuenta")))))
                result.put(item);
        }
        return new JSONObject().put("listaBeneficiarios", result);
    }

    /** Buying USD goes at the bank's selling rate, selling at its buying rate; the preferential rate is a cent better. */
    static JSONObject quote(Backend b, Backend.Call c) throws Exception {
        JSONObject rates = b.data.getJSONObject("rates");
        // 721: the client sells (has) the amount's currency, 722: buys (wants) it; so USD is bought with 722 USD or 721 PEN
        boolean buy = "722".equals(c.param("idOperacion")) == "USD".equals(c.param("divisa").isEmpty() ? "USD" : c.param("divisa"));
        BigDecimal value = Backend.amount(c.param("importe"));
        if (value.signum() <= 0)
            throw new Backend.Fail("IMP02", "Ingrese un importe mayor a cero");
        JSONObject quote = quote(b, buy);
        BigDecimal board = new BigDecimal(quote.getString("tipoCambioVentanilla"));
        BigDecimal preferential = new BigDecimal(quote.getString("tipoCambio"));
        String currency = c.param("divisa").isEmpty() ? "USD" : c.param("divisa");
        String other = "USD".equals(currency) ? "PEN" : "USD";
        BigDecimal result = rate(value, currency, preferential);
        BigDecimal atBoard = rate(value, currency, board);
        long seconds = rates.optLong("segundosCotizacion", 120);
        String until = quote.getString("vigenteHasta");
        c.session.simulations.put("quote", quote);
        return new JSONObject().put("importe", Backend.money(value)).put("divisa", currency).put("horaOperacion", Backend.now())
                .put("fechaOperacion", Backend.today()).put("poderFirma", c.user.optInt("poderFirma", 100) > 0 ? "S" : "N")
                .put("codigoCotizacion", quote.getString("codigoCotizacion"))
                .put("tipoCambioPreferencial", preferential.toPlainString()).put("divisaTipoCambioPreferencial", "PEN")
                .put("tipoCambioVentanilla", board.toPlainString()).put("divisaTipoCambioVentanilla", "PEN")
                .put("vigenteHasta", until).put("tiempoVencimiento", String.format("%02d:%02d", seconds / 60, seconds % 60))
                .put("resultadoCambio", Backend.money(result)).put("divisaResultadoCambio", other)
                .put("Gano", Backend.money(result.subtract(atBoard).abs())).put("Ahorro", Backend.money(result.subtract(atBoard).abs()))
                .put("monedaGanaPierde", other)
                .put("mensajeDisclaimer", "Cotizaci\u00f3n v\u00e1lida hasta las " + until)
                .put("cotizaConCuentas", "S");
    }

    /** A new quote for buying (or selling) USD, valid for the rates' seconds: the board rate and the preferential one. */
    static JSONObject quote(Backend b, boolean buy) throws Exception {
        JSONObject rates = b.data.getJSONObject("rates");
        BigDecimal board = new BigDecimal(rates.getString(buy ? "venta" : "compra"));
        long vence = new Date().getTime() + rates.optLong("segundosCotizacion", 120) * 1000;
        return new JSONObject().put("codigoCotizacion", "C" + b.next())
                .put("tipoCambio", (buy ? board.subtract(new BigDecimal("0.01")) : board.add(new BigDecimal("0.01"))).toPlainString())
                .put("tipoCambioVentanilla", board.toPlainString()).put("vence", vence)
                .put("vigenteHasta", new SimpleDateFormat("HH:mm:ss").format(new Date(vence)));
    }

    /** value in currency converted to the other currency at rate (PEN per USD). */
    static BigDecimal rate(BigDecimal value, String currency, BigDecimal rate) {
        return "USD".equals(currency) ? value.multiply(rate).setScale(2, RoundingMode.HALF_UP) : value.divide(rate, 2, RoundingMode.HALF_UP);
    }

    static BigDecimal convert(Backend b, JSONObject quote, BigDecimal value, String from, String to, boolean debit) throws Exception {
        if (from.equals(to))
            return value;
        if (quote != null) {
            if (quote.getLong("vence") < new Date().getTime())
                throw new Backend.Fail("TC01", "La cotizaci&#03n ha vencido, vuelva a cotizar");
            return rate(value, from, new BigDecimal(quote.getString("tipoCambio")));
        }
        if (debit)
            return rate(value, from, new BigDecimal(debitRate(b, from)));
        return b.convert(value, from, to);
    }

    /**
     * The board rate a debit in the other currency is charged at: it buys the amount's currency, USD at the bank's selling
     * rate, PEN (selling USD) at its buying rate.
     */
    static String debitRate(Backend b, String amountCurrency) throws Exception {
        return b.data.getJSONObject("rates").getString("USD".equals(amountCurrency) ? "venta" : "compra");
    }

    static JSONObject simulate(Backend b, Backend.Call c, String kind, String charge, String credit, String importe, String currency) throws Exception {
        JSONObject from = b.account(c.company, charge);
        JSONObject to = "own".equals(kind) ? b.account(c.company, credit) : b.anyAccount(credit);
        if (to == null)
            throw new Backend.Fail("CTA02", "La cuenta de abono " + credit + " no existe");
        if (from == to)
            throw new Backend.Fail("CTA03", "La cuenta de cargo y la de abono deben ser distintas");
        BigDecimal value = Backend.amount(importe);
        if (value.signum() <= 0)
            throw new Backend.Fail("IMP02", "Ingrese un importe mayor a cero");
        String money = currency.isEmpty() ? from.getString("moneda") : currency;
        JSONObject quote = c.session.simulations.get("quote");
        boolean quoted = quote != null && quote.getString("codigoCotizacion").equals(c.param("codigoCotizacion"));
        if (!quoted && !from.getString("moneda").equals(to.getString("moneda"))) {
            // Quoted as the FX screen's simulation is: the client sells the charge account's currency, so a PEN debit buys USD
            quote = quote(b, "USD".equals(to.getString("moneda")));
            quoted = true;
        }
        BigDecimal debit = convert(b, quoted ? quote : null, value, money, from.getString("moneda"), true);
        BigDecimal credited = convert(b, quoted ? quote : null, value, money, to.getString("moneda"), false);
        if (debit.compareTo(Backend.amount(from.getString("saldoDisponible"))) > 0)
            throw new Backend.Fail("SAL01", "Saldo insuficiente en la cuenta " + from.getString("numeroCuenta"));
        String reference = c.param("referenciaTransferencia").isEmpty() ? "R" + b.next() : c.param("referenciaTransferencia");
        JSONObject op = new JSONObject().put("kind", "transfer")
                .put("codigoTransaccion", "own".equals(kind) ? "KW50" : "KW51")
                .put("codigoServicio", "own".equals(kind) ? ("".equals(c.param("codigoCotizacion")) ? "3309" : "3377") : "3311")
                .put("nombreServicio", "own".equals(kind) ? "Transferencia entre cuentas propias" : "Transferencia a terceros")
                .put("operacion", b.next()).put("referenciaTransferencia", reference)
                .put("cuentaCargo", from.getString("numeroCuenta")).put("cuentaAbono", to.getString("numeroCuenta"))
                .put("titularCuentaCargo", c.company.getString("nombre")).put("titularCuentaAbono", b.owner(to).getString("nombre"))
                .put("importe", Backend.money(value)).put("divisa", money)
                .put("importeCargo", Backend.money(debit)).put("divisaImporteCargo", from.getString("moneda"))
                .put("importeAbono", Backend.money(credited)).put("divisaImporteAbono", to.getString("moneda"))
                .put("comisionOtraPlaza", "0.00").put("divisaComisionOtraPlaza", from.getString("moneda"))
                .put("fechaOperacion", Backend.today()).put("horaOperacion", Backend.now())
                .put("poderFirma", c.user.optInt("poderFirma", 100) > 0 ? "S" : "N").put("codigoAvance", "");
        if (!from.getString("moneda").equals(to.getString("moneda"))) {
            BigDecimal result = money.equals(from.getString("moneda")) ? credited : debit;
            String other = money.equals(from.getString("moneda")) ? to.getString("moneda") : from.getString("moneda");
            // the saving, in the amount's currency: what the result would be worth at the window rate against the amount
            BigDecimal saved = value.subtract(rate(result, other, new BigDecimal(quote.getString("tipoCambioVentanilla")))).abs();
            op.put("tipoCambioPreferencial", quote.getString("tipoCambio")).put("tipoCambioVentanilla", quote.getString("tipoCambioVentanilla"))
                    .put("divisaTipoCambioPreferencial", "PEN").put("divisaTipoCambioVentanilla", "PEN")
                    .put("codigoCotizacion", quote.getString("codigoCotizacion")).put("vence", quote.getLong("vence"))
                    .put("resultadoCambio", Backend.money(result)).put("divisaResultadoCambio", other)
                    .put("Gano", Backend.money(saved)).put("Ahorro", Backend.money(saved)).put("monedaGanaPierde", money)
                    // the third-party summary reads the exchange result from the disclaimer's key
                    .put("mensajeDisclaimer", "third".equals(kind) ? Backend.money(result) : "");
        }
        for (String key : new String[]{"tipoCambioPreferencial", "divisaTipoCambioPreferencial", "divisaTipoCambioVentanilla", "tipoCambioVentanilla",
                "codigoCotizacion", "resultadoCambio", "divisaResultadoCambio", "Gano", "Ahorro", "monedaGanaPierde", "mensajeDisclaimer"})
            if (!op.has(key))
                op.put(key, "");
        // the app reads the validity as "mm:ss" and the quote code "0" as no quote
        long left = quoted ? Math.max(0, (quote.getLong("vence") - new Date().getTime()) / 1000) : 0;
        op.put("vigenteHasta", quoted ? quote.getString("vigenteHasta") : "").put("tiempoVencimiento", String.format("%02d:%02d", left / 60, left % 60));
        if (!quoted)
            op.put("codigoCotizacion", "0");
        JSONObject details = new JSONObject().put("Cuenta de cargo", op.getString("cuentaCargo")).put("Cuenta de abono", op.getString("cuentaAbono"))
                .put("Titular", op.getString("titularCuentaAbono"));
        if (quoted)
            details.put("Tipo de cambio", op.getString("tipoCambioPreferencial"))
                    .put("Resultado del cambio", op.getString("resultadoCambio") + " " + op.getString("divisaResultadoCambio"));
        op.put("detalles", details.put("Importe", op.getString("importe") + " " + money));
        c.session.simulations.put(kind, op);
        return op;
    }

    static JSONObject simulateInterbank(Backend b, Backend.Call c) throws Exception {
        JSONObject from = b.account(c.company, c.param("cuentaOrdenante"));
        String cci = Backend.digits(c.param("cuentaBeneficiario"));
        if (cci.length() != 20)
            throw new Backend.Fail("CCI01", "El c&#03digo de cuenta interbancario debe tener 20 d&#02gitos");
        BigDecimal value = Backend.amount(c.param("importeTransferencia"));
        if (value.signum() <= 0)
            throw new Backend.Fail("IMP02", "Ingrese un importe mayor a cero");
        String money = c.param("monedaTransferencia").isEmpty() ? from.getString("moneda") : c.param("monedaTransferencia");
        JSONObject rates = b.data.getJSONObject("rates");
        BigDecimal commission = new BigDecimal(rates.getJSONObject("comisionInterbancaria").getString(from.getString("moneda")));
        BigDecimal debit = convert(b, null, value, money, from.getString("moneda"), true);
        BigDecimal itf = "S".equals(c.param("exoneracionITF")) ? BigDecimal.ZERO : debit.multiply(new BigDecimal("0.00005")).setScale(2, RoundingMode.DOWN);
        BigDecimal total = debit.add(commission).add(itf);
        if (total.compareTo(Backend.amount(from.getString("saldoDisponible"))) > 0)
            throw new Backend.Fail("SAL01", "Saldo insuficiente en la cuenta " + from.getString("numeroCuenta"));
        JSONObject to = b.anyAccount(cci);
        // An immediate transfer names the holder and document that the beneficiary's bank keeps for the CCI; a deferred one carries those typed
        JSONObject holder = new JSONObject().put("titular", c.param("nombreBeneficiario"))
                .put("tipoDocumento", c.param("tipoDocumentoBeneficiario")).put("nroDocumento", c.param("numeroDocumentoBeneficiario"));
        if ("I".equals(c.param("tipoTransferenciaInterbancaria"))) {
            holder = Backend.find(b.data, "cuentasOtrosBancos", "cuentaInterbancaria", cci);
            if (holder == null)
                throw new Backend.Fail("CCI02", "La cuenta interbancaria " + cci + " no est&#00 registrada en el banco de destino");
        }
        JSONObject op = new JSONObject().put("kind", "transfer").put("codigoTransaccion", "KW70").put("codigoServicio", "3312")
                .put("nombreServicio", "Transferencia interbancaria").put("operacion", b.next())
                .put("poderFirma", c.user.optInt("poderFirma", 100) > 0 ? "S" : "N").put("fechaOperacion", Backend.today()).put("horaOperacion", Backend.now())
                .put("comisiones", Backend.money(commission)).put("divisaComisiones", from.getString("moneda"))
                .put("importeIngresado", Backend.money(value)).put("divisaImporteIngresado", money)
                .put("cuentaCargo", from.getString("numeroCuenta")).put("cuentaAbono", cci)
                .put("tipoDocumentoBeneficiario", holder.getString("tipoDocumento")).put("numeroDocumentoBeneficiario", holder.getString("nroDocumento"))
                .put("nombreBeneficiario", holder.getString("titular"))
                .put("importeFinalCargo", Backend.money(total)).put("divisaImporteFinalCargo", from.getString("moneda"))
                .put("importeCargo", Backend.money(total))
                .put("importeAbono", Backend.money(to == null ? value : b.convert(value, money, to.getString("moneda"))))
                .put("esTitular", c.company.getString("ruc").equals(holder.getString("nroDocumento")))
                .put("mensajeAdicional", "I".equals(c.param("tipoTransferenciaInterbancaria")) ? "Transferencia inmediata" : "Se abonar\u00e1 seg\u00fan el horario de la C\u00e1mara de Compensaci\u00f3n")
                .put("itf", Backend.money(itf))
                // No exchange, no "tipoCambio": the app hides the exchange-rate row only when the key is absent
                .put("tipoCambio", money.equals(from.getString("moneda")) ? null : debitRate(b, money))
                .put("importe", Backend.money(value)).put("divisa", money).put("concepto", "TRANSF. INTERBANCARIA");
        op.put("detalles", new JSONObject().put("Cuenta de cargo", op.getString("cuentaCargo")).put("CCI beneficiario", cci)
                .put("Beneficiario", op.getString("nombreBeneficiario")).put("Importe", op.getString("importe") + " " + money)
                .put("Comisi\u00f3n", op.getString("comisiones")));
        c.session.simulations.put("interbank", op);
        return op;
    }

    /** Executes (token) or leaves pending (no token) the session's last simulation of this kind. */
    static JSONObject result(Backend b, Backend.Call c, String kind, boolean sign) throws Exception {
        JSONObject op = c.session.simulations.get(kind);
        if (op == null)
            throw new Backend.Fail("SIM01", "No hay una operaci&#03n simulada para ejecutar");
        // a quoted simulation goes on at its rate only while the quote is valid
        if (op.has("vence") && op.getLong("vence") < new Date().getTime())
            throw new Backend.Fail("TC01", "La cotizaci&#03n ha vencido, vuelva a cotizar");
        JSONObject signature = Signatures.submit(b, c, op, sign);
        c.session.simulations.remove(kind);
        JSONObject reply = new JSONObject(op.toString());
        reply.remove("detalles");
        return reply.put("numeroOperacion", signature.optString("numeroOperacion", ""))
                .put("numeroSolicitud", signature.getString("numeroSecuencia"))
                .put("porcentajeFirma", signature.getString("porcentajeFirma"))
                .put("resultadoOperacion", Signatures.DONE.equals(signature.getString("Estado")) ? "S" : "N")
                .put("estado", Signatures.DONE.equals(signature.getString("Estado")) ? "S" : "N")
                .put("flagDelay", "N")
                .put("fechaOperacion", Backend.today()).put("horaOperacion", Backend.now());
    }
}
