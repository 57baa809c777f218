/*
 * Stand-in for the bank's backend (see Backend): commercial loans (overdue fees, fee detail, paying fees in order,
 * which lowers the loan's balance) and liquid-credit lines (loans drawn on them, schedules, movements, simulation
 * of a disbursement with a French schedule, and the disbursement, which credits the account the user chose).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class Credit {

    static final String[] FEE_PARTS = {"amortizaciones", "intereses", "gastosPortes", "seguroDegravamen", "seguroOtros"};

    static void register(final Backend b) throws Exception {
        b.on("Pagos/PagoPrestamosComerciales/V1/listarPrestamosVencidos", c -> {
            JSONArray loans = Backend.list(c.company, "prestamos");
            JSONArray result = new JSONArray();
            for (int i = 0; i < loans.length(); i++) {
                JSONObject loan = loans.getJSONObject(i);
                JSONArray unpaid = unpaid(loan, null);
                if (loan.has("lineaCredito") || unpaid.length() == 0)
                    continue;
                JSONObject first = unpaid.getJSONObject(0);
                result.put(new JSONObject().put("numeroPrestamo", loan.getString("numeroPrestamo")).put("moneda", loan.getString("moneda"))
                        .put("cuentaVinculada", loan.getString("cuentaVinculada")).put("fechaVencimiento", first.getString("fechaVencimiento"))
                        .put("importe", Backend.money(total(loan, first))).put("cuotasPagar", String.valueOf(unpaid.length()))
                        .put("indicadorSeguro", loan.optString("indicadorSeguro", "N")));
            }
            return new JSONObject().put("prestamoVencido", result);
        });
        b.on("Pagos/PagoPrestamosComerciales/V1/listarCuotasPrestamo", c -> {
            JSONObject loan = loan(c, c.param("numeroPrestamo"));
            JSONArray unpaid = unpaid(loan, null);
            JSONArray result = new JSONArray();
            for (int i = 0; i < unpaid.length(); i++)
                result.put(new JSONObject().put("numeroCuota", unpaid.getJSONObject(i).getString("numeroCuota"))
                        .put("fechaVencimiento", unpaid.getJSONObject(i).getString("fechaVencimiento"))
                        .put("totalDetalle", Backend.money(total(loan, unpaid.getJSONObject(i)))));
            JSONArray fees = Backend.list(loan, "cuotas");
            // the loan's number of fees: the number of its last one (the paid ones before the seed's first are not listed)
            String count = fees.length() == 0 ? "0" : fees.getJSONObject(fees.length() - 1).getString("numeroCuota");
            return new JSONObject().put("totalCuotas", count).put("cuotaVencida", result);
        });
        b.on("Pagos/PagoPrestamosComerciales/V1/listarDetalleCuotas", c -> {
            JSONObject loan = loan(c, c.param("numeroPrestamo"));
            JSONArray fees = range(loan, c.param("cuotaInicial"), c.param("cuotaFinal"));
            BigDecimal[] sums = new BigDecimal[8];
            java.util.Arrays.fill(sums, BigDecimal.ZERO);
            JSONArray details = new JSONArray();
            for (int i = 0; i < fees.length(); i++) {
                JSONObject fee = fees.getJSONObject(i);
                BigDecimal late = late(loan, fee);
                BigDecimal[] parts = {part(fee, "amortizaciones"), part(fee, "intereses"), part(fee, "seguroDegravamen"), part(fee, "seguroOtros"),
                        part(fee, "gastosPortes"), BigDecimal.ZERO, late, total(loan, fee)};
                for (int k = 0; k < sums.length; k++)
                    sums[k] = sums[k].add(parts[k]);
                details.put(new JSONObject().put("numeroCuota", fee.getString("numeroCuota")).put("fechaVencimiento", fee.getString("fechaVencimiento"))
                        .put("amortizaciones", fee.getString("amortizaciones")).put("intereses", fee.getString("intereses"))
                        .put("gastosPortes", fee.getString("gastosPortes")).put("seguroDegravamen", fee.getString("seguroDegravamen"))
                        .put("otrosSeguros", fee.getString("seguroOtros")).put("interesCompensatorio", "0.00")
                        .put("interesMoratorio", Backend.money(late)).put("comisionCobranza", "0.00").put("totalDetalle", Backend.money(parts[7])));
            }
            return new JSONObject().put("poderFirma", c.user.optInt("poderFirma", 100) > 0 ? "S" : "N").put("fechaOperacion", Backend.today())
                    .put("totalAmortizado", Backend.money(sums[0])).put("totalInteres", Backend.money(sums[1]))
                    .put("totalSegDesg", Backend.money(sums[2])).put("totalOtrosSeguros", Backend.money(sums[3]))
                    .put("totalGastosPortes", Backend.money(sums[4])).put("totalCompensatorio", Backend.money(sums[5]))
                    .put("totalIntMoratorio", Backend.money(sums[6])).put("totalComCobranza", "0.00")
                    .put("totalMontoCuota", Backend.money(sums[7])).put("listarDetCuotas", details);
        });
        b.on("Pagos/PagoPrestamosComerciales/V1/realizarPagoCuotas", c -> {
            JSONObject loan = loan(c, c.param("numeroPrestamo"));
            JSONArray paid = c.in.optJSONArray("cuotaPagada");
            if (paid == null || paid.length() == 0)
                throw new Backend.Fail("PRE03", "Seleccione las cuotas a pagar");
            JSONArray fees = range(loan, paid.getJSONObject(0).optString("numeroCuota"), paid.getJSONObject(paid.length() - 1).optString("numeroCuota"));
            JSONArray numbers = new JSONArray();
            for (int i = 0; i < fees.length(); i++)
                numbers.put(fees.getJSONObject(i).getString("numeroCuota"));
            JSONObject account = b.account(c.company, c.param("cuentaCargo"));
            JSONObject op = new JSONObject().put("kind", "loanPayment").put("codigoTransaccion", "KW6D").put("codigoServicio", "3386")
                    .put("nombreServicio", "Pago de pr\u00e9stamo comercial").put("operacion", b.next())
                    .put("numeroPrestamo", loan.getString("numeroPrestamo")).put("cuentaCargo", account.getString("numeroCuenta"))
                    .put("cuotas", numbers).put("divisa", loan.getString("moneda"))
                    .put("detalleFirma", new JSONObject().put("Nro. cuota inicial", numbers.getString(0)).put("Nro. cuota final", numbers.getString(numbers.length() - 1)))
                    .put("detalles", new JSONObject().put("Operaci\u00f3n", "Pago de cuotas").put("N\u00famero de pr\u00e9stamo", loan.getString("numeroPrestamo"))
                            .put("Cuenta de cargo", account.getString("numeroCuenta")).put("Cuotas", numbers.getString(0) + " - " + numbers.getString(numbers.length() - 1)));
            // the fees' amount, its charge to the account and their rows, as a pending payment is brought up to date
            due(b, c.company, op);
            JSONArray listed = new JSONArray();
            for (int i = 0; i < fees.length(); i++)
                listed.put(paidFee(loan, fees.getJSONObject(i)));
            JSONObject signature = Signatures.submit(b, c, op, "S".equals(c.param("indicadorFirma")) || "C".equals(c.param("opcionPago")));
            boolean done = Signatures.DONE.equals(signature.getString("Estado"));
            for (int i = 0; i < listed.length(); i++)
                listed.getJSONObject(i).put("situacionPago", done ? "C" : "P");
            BigDecimal[] sums = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            String[] keys = {"importeAmortizaciones", "importeIntereses", "impSeguroDegravamen", "impOtrosSeguros", "impInteresMoratorio"};
            for (int i = 0; i < listed.length(); i++)
                for (int k = 0; k < keys.length; k++)
                    sums[k] = sums[k].add(Backend.amount(listed.getJSONObject(i).getString(keys[k])));
            return new JSONObject().put("totalAmortizado", Backend.money(sums[0])).put("totalInteres", Backend.money(sums[1]))
                    .put("totalSeguroDesg", Backend.money(sums[2])).put("totalOtrosSeguros", Backend.money(sums[3]))
                    .put("totalComisionEnvio", "0.00").put("totalIntCompensatorio", "0.00").put("totalIntMoratorio", Backend.money(sums[4]))
                    .put("totalComisionDeuda", "0.00").put("totalCuota", op.getString("importe")).put("indicadorPago", done ? "S" : "N")
                    .put("nroAutorizador", signature.optString("numeroOperacion", signature.getString("numeroSecuencia")))
                    .put("nroCuotaSin", String.valueOf(unpaid(loan, null).length()))
                    .put("fechaProceso", Backend.today()).put("horaProceso", Backend.now()).put("listarCuotasPagadas", listed);
        });
        b.onExecute("loanPayment", (company, op) -> {
            JSONObject loan = Backend.find(company, "prestamos", "numeroPrestamo", op.getString("numeroPrestamo"));
            JSONArray numbers = op.getJSONArray("cuotas");
            JSONArray fees = range(loan, numbers.getString(0), numbers.getString(numbers.length() - 1));
            due(b, company, op);
            b.post(b.account(company, op.getString("cuentaCargo")), Backend.amount(op.getString("importeCargo")).negate(), "PAGO PRESTAMO " + loan.getString("numeroPrestamo"));
            for (int i = 0; i < fees.length(); i++) {
                fees.getJSONObject(i).put("estado", "C");
                loan.put("capitalPendiente", Backend.money(Backend.amount(loan.getString("capitalPendiente")).subtract(part(fees.getJSONObject(i), "amortizaciones"))));
            }
            // Once paid, the amount is labelled "Importe Pagado" and given bare: the app adds the currency to it
            op.getJSONObject("detalles").put("Importe Pagado", op.getString("importe")).remove("Importe");
            return op;
        });

        // ---- liquid credit ----
        b.on("Pagos/CreditoLiquido/V1/listarLineaCredito", c -> new JSONObject().put("lineasCreditos", Accounts.pickAll(Backend.list(c.company, "lineas"),
                "cuentaLineaCredito", "fechaFormalizacion", "fechaVencimiento", "importeLinea", "importeDisponible", "moneda", "canal", "saldo",
                "tipoLinea", "descripcionLinea", "estado", "descripcionEstado")));
        b.on("Pagos/CreditoLiquido/V1/listarCuotas", c -> {
            JSONObject line = line(c, c.param("cuentaLineaCredito"));
            JSONArray products = Backend.list(line, "productos");
            JSONArray result = new JSONArray();
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = new JSONObject(products.getJSONObject(i).toString());
                result.put(product.put("moneda", line.getString("moneda")).put("importeMaximo", line.getString("importeDisponible"))
                        .put("importeMinimo", product.optString("importeMinimo", "500.00"))
                        .put("fechaMinimoVencimiento", month(1, 0)).put("fechaMaximoVencimiento", month(product.getInt("maximoCuota"), 0)));
            }
            return new JSONObject().put("listaCuotas", result);
        });
        b.on("Pagos/CreditoLiquido/V1/listarPrestamosAsociados", c -> {
            line(c, c.param("cuentaLineaCredito"));
            JSONArray loans = Backend.list(c.company, "prestamos");
            JSONArray result = new JSONArray();
            for (int i = 0; i < loans.length(); i++) {
                JSONObject loan = loans.getJSONObject(i);
                if (Backend.digits(c.param("cuentaLineaCredito")).equals(Backend.digits(loan.optString("lineaCredito"))))
                    result.put(new JSONObject().put("numeroPrestamo", loan.getString("numeroPrestamo")).put("fechaFormalizacion", loan.getString("fechaFormalizacion"))
                            .put("fechaTermino", loan.getString("fechaVencimiento")).put("importeDispuesto", loan.getString("capitalInicial"))
                            .put("moneda", loan.getString("moneda")).put("canal", "NETCASH").put("saldo", loan.getString("capitalPendiente"))
                            .put("tipoLinea", "CL").put("estado", unpaid(loan, null).length() == 0 ? "C" : "V")
                            .put("descripcionEstado", unpaid(loan, null).length() == 0 ? "CANCELADO" : "VIGENTE"));
            }
            return new JSONObject().put("listarPrestamosAsociados", result);
        });
        b.on("Pagos/CreditoLiquido/V1/listarMovimientos", c -> new JSONObject()
                .put("listarMovimientos", Backend.list(line(c, c.param("cuentaLineaCredito")), "movimientos")));
        b.on("Pagos/CreditoLiquido/V1/listarCuotasPorPrestamo", c -> {
            Date from = Backend.date(c.param("fechaDesde"));
            Date to = Backend.date(c.param("fechaHasta"));
            JSONArray loans = Backend.list(c.company, "prestamos");
            JSONArray result = new JSONArray();
            BigDecimal soles = BigDecimal.ZERO;
            BigDecimal dollars = BigDecimal.ZERO;
            for (int i = 0; i < loans.length(); i++) {
                JSONObject loan = loans.getJSONObject(i);
                JSONArray unpaid = unpaid(loan, null);
                for (int j = 0; loan.has("lineaCredito") && j < unpaid.length(); j++) {
                    JSONObject fee = unpaid.getJSONObject(j);
                    Date due = Backend.date(fee.getString("fechaVencimiento"));
                    if ((from != null && due.before(from)) || (to != null && due.after(to)))
                        continue;
                    BigDecimal value = total(loan, fee);
                    if ("USD".equals(loan.getString("moneda")))
                        dollars = dollars.add(value);
                    else
                        soles = soles.add(value);
                    result.put(new JSONObject().put("moneda", loan.getString("moneda")).put("importe", Backend.money(value))
                            .put("numeroCuota", fee.getString("numeroCuota")).put("numeroPrestamo", loan.getString("numeroPrestamo"))
                            .put("estadoCuota", due.before(new Date()) ? "1" : "0")
                            .put("cuentaLineaCredito", loan.getString("lineaCredito")).put("fechaVencimiento", fee.getString("fechaVencimiento")));
                }
            }
            return new JSONObject().put("monedaSoles", "PEN").put("monedaDolares", "USD").put("totalSoles", Backend.money(soles))
                    .put("totalDolares", Backend.money(dollars)).put("listaCuotas", result);
        });
        b.on("Pagos/CreditoLiquido/V1/listarCronograma", c -> schedule(c, loan(c, c.param("numeroPrestamo"))));
        b.on("Pagos/CreditoLiquido/V1/listarCuotasVencidas", c -> {
            JSONObject loan = loan(c, c.param("numeroPrestamo"));
            JSONArray unpaid = unpaid(loan, new Date());
            JSONArray result = new JSONArray();
            BigDecimal capital = BigDecimal.ZERO, interest = BigDecimal.ZERO, late = BigDecimal.ZERO, costs = BigDecimal.ZERO, sum = BigDecimal.ZERO;
            for (int i = 0; i < unpaid.length(); i++) {
                JSONObject fee = unpaid.getJSONObject(i);
                BigDecimal mora = late(loan, fee);
                capital = capital.add(part(fee, "amortizaciones"));
                interest = interest.add(part(fee, "intereses"));
                late = late.add(mora);
                costs = costs.add(part(fee, "gastosPortes"));
                sum = sum.add(total(loan, fee));
                result.put(new JSONObject().put("numeroCuota", fee.getString("numeroCuota")).put("fechaVencimiento", fee.getString("fechaVencimiento"))
                        .put("amortizaciones", fee.getString("amortizaciones")).put("intereses", fee.getString("intereses"))
                        .put("gastosPortes", fee.getString("gastosPortes")).put("interesCompensatorio", "0.00")
                        .put("interesMoratorio", Backend.money(mora)).put("gastosAtrasados", "0.00")
                        .put("seguros", Backend.money(part(fee, "seguroDegravamen").add(part(fee, "seguroOtros"))))
                        .put("total", Backend.money(total(loan, fee))).put("moneda", loan.getString("moneda")));
            }
            return new JSONObject().put("cuentaCargo", loan.getString("cuentaVinculada")).put("descripcionPrestamo", loan.getString("descripcionPrestamo"))
                    .put("moneda", loan.getString("moneda")).put("capitalInicial", loan.getString("capitalInicial"))
                    .put("capitalPendiente", loan.getString("capitalPendiente")).put("fechaFormalizacion", loan.getString("fechaFormalizacion"))
                    .put("fechaVencimiento", loan.getString("fechaVencimiento")).put("tasaInteres", rate(loan.getString("tasaInteres")))
                    .put("tasaInteresMorator", rate(loan.getString("tasaInteresMorator"))).put("descripcionInteres", "Tasa efectiva anual")
                    .put("totalCapital", Backend.money(capital)).put("totalInteres", Backend.money(interest)).put("totalGastosPo", Backend.money(costs))
                    .put("totalInteresComp", "0.00").put("totalInteresMora", Backend.money(late)).put("totalGastos", Backend.money(costs))
                    .put("total", Backend.money(sum)).put("cuotasVencidas", result)
                    .put("tceaReferencial", tcea(loan)).put("remanente", unpaid(loan, null).length() < Backend.list(loan, "cuotas").length() ? "R" : "N");
        });
        b.on("Pagos/CreditoLiquido/V1/simulacionCuotas", c -> {
            JSONObject line = line(c, c.param("cuentaLineaCredito"));
            BigDecimal value = Backend.amount(c.param("importe"));
            if (value.signum() <= 0 || value.compareTo(Backend.amount(line.getString("importeDisponible"))) > 0)
                throw new Backend.Fail("LCR01", "El importe debe ser mayor a cero y no mayor al disponible de " + line.getString("importeDisponible"));
            int fees = Integer.parseInt(Backend.digits(c.param("numeroCuota")).isEmpty() ? "0" : Backend.digits(c.param("numeroCuota")));
            if (fees < 1 || fees > 60)
                throw new Backend.Fail("LCR02", "El n&#04mero de cuotas no es v&#00lido");
            BigDecimal rate = new BigDecimal(line.getString("tasaInteres"));
            BigDecimal fee = installment(value, fees, rate);
            String id = b.next();
            JSONObject simulation = new JSONObject().put("idSolicitud", id).put("linea", line.getString("cuentaLineaCredito"))
                    .put("importe", Backend.money(value)).put("plazo", fees).put("tasa", rate.toPlainString()).put("diaPago", c.param("diaPago"));
            c.session.simulations.put("disbursement", simulation);
            return new JSONObject().put("poderFirma", c.user.optInt("poderFirma", 100) > 0 ? "S" : "N").put("fechaOperacion", Backend.today())
                    .put("cuotaAPagar", Backend.money(fee)).put("tasaInteres", rate.toPlainString() + " %").put("cuentaPrincipal", line.getString("cuentaVinculada"))
                    .put("cuotaAPagarN", Backend.money(fee)).put("tasaInteresN", rate.toPlainString() + " %").put("idSolicitud", id)
                    .put("sMaxFlag", c.param("sMaxFlag").isEmpty() ? "N" : c.param("sMaxFlag"))
                    .put("tceaReferencial", rate.add(new BigDecimal("0.85")).toPlainString() + " %");
        });
        b.on("Pagos/CreditoLiquido/V1/listarCronogramaSimular", c -> {
            BigDecimal value = Backend.amount(c.param("monto"));
            int fees = Integer.parseInt(Backend.digits(c.param("plazo")).isEmpty() ? "0" : Backend.digits(c.param("plazo")));
            if (value.signum() <= 0 || fees < 1)
                throw new Backend.Fail("LCR03", "Monto o plazo no v&#00lidos");
            JSONObject loan = new JSONObject().put("numeroPrestamo", "").put("cuentaVinculada", "").put("descripcionPrestamo", "Simulaci\u00f3n")
                    .put("moneda", "PEN").put("capitalInicial", Backend.money(value)).put("capitalPendiente", Backend.money(value))
                    .put("fechaFormalizacion", Backend.today()).put("fechaVencimiento", month(fees, day(c.param("diaPago"))))
                    .put("tasaInteres", c.param("tasaN")).put("tasaInteresMorator", "0.00")
                    .put("cuotas", fees(value, fees, Backend.amount(c.param("tasaN")), day(c.param("diaPago"))));
            return schedule(c, loan);
        });
        b.on("Pagos/CreditoLiquido/V1/realizacionOperacion", c -> {
            JSONObject line = line(c, c.param("cuentaLineaCredito"));
            JSONObject simulation = c.session.simulations.get("disbursement");
            if (simulation == null || !simulation.getString("linea").equals(line.getString("cuentaLineaCredito")))
                throw new Backend.Fail("SIM01", "No hay una disposici&#03n simulada para esta l&#02nea");
            String rate = simulation.getString("tasa");
            String account = b.account(c.company, c.param("cuentaVinculada")).getString("numeroCuenta");
            JSONObject op = new JSONObject().put("kind", "disbursement").put("codigoTransaccion", "KW3F").put("codigoServicio", "3321")
                    .put("nombreServicio", "Disposici\u00f3n de cr\u00e9dito l\u00edquido").put("operacion", simulation.getString("idSolicitud"))
                    .put("linea", line.getString("cuentaLineaCredito")).put("cuentaAbono", account)
                    .put("importe", simulation.getString("importe")).put("divisa", line.getString("moneda"))
                    .put("plazo", simulation.getInt("plazo")).put("tasa", rate).put("diaPago", simulation.getString("diaPago"))
                    .put("detalleFirma", new JSONObject().put("Subproducto", c.param("codigoSubProducto")).put("FlagPeriodoGracia", "N")
                            .put("D\u00eda de Pago", simulation.getString("diaPago")).put("Monto Principal", simulation.getString("importe")).put("FlagCuotas", "N"))
                    .put("detalles", new JSONObject().put("L\u00ednea de cr\u00e9dito", line.getString("cuentaLineaCredito"))
                            .put("Cuenta de abono", account).put("Moneda", line.getString("moneda"))
                            .put("Importe", simulation.getString("importe")).put("Fecha de operaci\u00f3n", Backend.today())
                            .put("N\u00famero de cuotas", String.valueOf(simulation.getInt("plazo"))).put("Tasa de inter\u00e9s", rate + " %")
                            .put("D\u00eda de pago", simulation.getString("diaPago"))
                            .put("Cuota aproximada", Backend.money(installment(Backend.amount(simulation.getString("importe")), simulation.getInt("plazo"), new BigDecimal(rate)))));
            JSONObject signature = Signatures.submit(b, c, op, "S".equals(c.param("indicadorAccion")));
            c.session.simulations.remove("disbursement");
            return new JSONObject().put("resultadoOperacion", Signatures.DONE.equals(signature.getString("Estado")) ? "S" : "N").put("numeroContrato", op.optString("numeroPrestamo", ""))
                    .put("numeroOperacion", signature.optString("numeroOperacion", signature.getString("numeroSecuencia")))
                    .put("fechaVigencia", signature.getString("fechaVigencia")).put("diasVigencia", "7").put("fechaOperacion", Backend.today())
                    .put("porcentajeFirma", signature.getString("porcentajeFirma")).put("horaOperacion", Backend.now());
        });
        b.onExecute("disbursement", (company, op) -> {
            JSONObject line = Backend.find(company, "lineas", "cuentaLineaCredito", op.getString("linea"));
            BigDecimal value = Backend.amount(op.getString("importe"));
            BigDecimal available = Backend.amount(line.getString("importeDisponible")).subtract(value);
            if (available.signum() < 0)
                throw new Backend.Fail("LCR01", "El importe supera el disponible de la l&#02nea");
            String number = "PL" + b.next();
            int payDay = day(op.getString("diaPago"));
            Backend.list(company, "prestamos").put(new JSONObject().put("numeroPrestamo", number).put("lineaCredito", line.getString("cuentaLineaCredito"))
                    .put("cuentaVinculada", op.getString("cuentaAbono")).put("moneda", line.getString("moneda"))
                    .put("descripcionPrestamo", "CREDITO LIQUIDO").put("capitalInicial", Backend.money(value)).put("capitalPendiente", Backend.money(value))
                    .put("tasaInteres", op.getString("tasa")).put("tasaInteresMorator", line.optString("tasaInteresMorator", "2.00"))
                    .put("fechaFormalizacion", Backend.today()).put("fechaVencimiento", month(op.getInt("plazo"), payDay))
                    .put("cuotas", fees(value, op.getInt("plazo"), new BigDecimal(op.getString("tasa")), payDay)));
            line.put("importeDisponible", Backend.money(available))
                    .put("saldo", Backend.money(Backend.amount(line.optString("saldo", "0")).add(value)));
            Backend.list(line, "movimientos").put(new JSONObject().put("concepto", "DISPOSICION " + number).put("fechaAnulacion", "")
                    .put("fechaMovimiento", Backend.today()).put("importe", Backend.money(value)).put("saldo", line.getString("saldo"))
                    .put("moneda", line.getString("moneda")).put("canal", "NETCASH").put("tipoLinea", line.optString("tipoLinea"))
                    .put("descripcionLinea", line.optString("descripcionLinea")).put("estado", "A").put("descripcionEstado", "ACTIVO"));
            JSONObject credited = b.account(company, op.getString("cuentaAbono"));
            b.post(credited, b.convert(value, line.getString("moneda"), credited.getString("moneda")), "DISPOSICION CREDITO LIQUIDO " + number);
            op.put("numeroPrestamo", number);
            return op;
        });
    }

    /** A loan-fee payment at today's amounts: its fees with the late interest run up to today, charged in the account's currency. */
    static JSONObject due(Backend b, JSONObject company, JSONObject op) throws Exception {
        JSONObject loan = Backend.find(company, "prestamos", "numeroPrestamo", op.getString("numeroPrestamo"));
        JSONArray numbers = op.getJSONArray("cuotas");
        JSONArray fees = range(loan, numbers.getString(0), numbers.getString(numbers.length() - 1));
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < fees.length(); i++)
            sum = sum.add(total(loan, fees.getJSONObject(i)));
        String currency = b.account(company, op.getString("cuentaCargo")).getString("moneda");
        BigDecimal charge = Accounts.convert(b, null, sum, loan.getString("moneda"), currency, true);
        op.put("importe", Backend.money(sum)).put("importeCargo", Backend.money(charge));
        op.getJSONObject("detalles").put("Importe", Backend.money(sum) + " " + loan.getString("moneda"))
                .put("Importe cargado", Backend.money(charge) + " " + currency);
        return op;
    }

    static JSONObject loan(Backend.Call c, String number) throws Exception {
        JSONObject loan = Backend.find(c.company, "prestamos", "numeroPrestamo", number);
        if (loan == null)
            throw new Backend.Fail("PRE01", "El pr&#03stamo " + number + " no existe");
        return loan;
    }

    static JSONObject line(Backend.Call c, String number) throws Exception {
        JSONObject line = Backend.find(c.company, "lineas", "cuentaLineaCredito", number);
        if (line == null)
            throw new Backend.Fail("LCR04", "La l&#02nea de cr&#01dito " + number + " no existe");
        return line;
    }

    /** Unpaid fees in order; with a date, only those due before it. */
    static JSONArray unpaid(JSONObject loan, Date before) throws Exception {
        JSONArray fees = Backend.list(loan, "cuotas");
        JSONArray result = new JSONArray();
        for (int i = 0; i < fees.length(); i++) {
            JSONObject fee = fees.getJSONObject(i);
            if (!"C".equals(fee.optString("estado")) && (before == null || Backend.date(fee.getString("fechaVencimiento")).before(before)))
                result.put(fee);
        }
        return result;
    }

    /** The unpaid fees first..last; they must start at the oldest unpaid one (fees are paid in order). */
    static JSONArray range(JSONObject loan, String first, String last) throws Exception {
        JSONArray unpaid = unpaid(loan, null);
        if (unpaid.length() == 0)
            throw new Backend.Fail("PRE04", "El pr&#03stamo no tiene cuotas pendientes");
        int from = Integer.parseInt(first.isEmpty() ? unpaid.getJSONObject(0).getString("numeroCuota") : first.trim());
        int to = Integer.parseInt(last.isEmpty() ? String.valueOf(from) : last.trim());
        if (from != Integer.parseInt(unpaid.getJSONObject(0).getString("numeroCuota")) || to < from)
            throw new Backend.Fail("PRE02", "Las cuotas se pagan en orden, desde la cuota " + unpaid.getJSONObject(0).getString("numeroCuota"));
        JSONArray result = new JSONArray();
        for (int i = 0; i < unpaid.length(); i++) {
            int n = Integer.parseInt(unpaid.getJSONObject(i).getString("numeroCuota"));
            if (n >= from && n <= to)
                result.put(unpaid.getJSONObject(i));
        }
        return result;
    }

    static BigDecimal part(JSONObject fee, String key) {
        return Backend.amount(fee.optString(key, "0"));
    }

    /** Late interest: the fee's capital and interest at the loan's yearly late rate for each day past due. */
    static BigDecimal late(JSONObject loan, JSONObject fee) throws Exception {
        long days = (new Date().getTime() - Backend.date(fee.getString("fechaVencimiento")).getTime()) / 86400000L;
        if (days <= 0 || "C".equals(fee.optString("estado")))
            return BigDecimal.ZERO;
        return part(fee, "amortizaciones").add(part(fee, "intereses")).multiply(Backend.amount(loan.optString("tasaInteresMorator", "0")))
                .multiply(BigDecimal.valueOf(days)).divide(new BigDecimal("36000"), 2, RoundingMode.HALF_UP);
    }

    static BigDecimal total(JSONObject loan, JSONObject fee) throws Exception {
        BigDecimal sum = late(loan, fee);
        for (String key : FEE_PARTS)
            sum = sum.add(part(fee, key));
        return sum;
    }

    static JSONObject paidFee(JSONObject loan, JSONObject fee) throws Exception {
        return new JSONObject().put("fechaVencimiento", fee.getString("fechaVencimiento")).put("nroCuotaPagar", fee.getString("numeroCuota"))
                .put("importeAmortizaciones", fee.getString("amortizaciones")).put("importeIntereses", fee.getString("intereses"))
                .put("impComisionEnvio", fee.getString("gastosPortes")).put("impSeguroDegravamen", fee.getString("seguroDegravamen"))
                .put("impOtrosSeguros", fee.getString("seguroOtros")).put("impInteresCompensatorio", "0.00")
                .put("impInteresMoratorio", Backend.money(late(loan, fee))).put("impComisionDeuda", "0.00")
                .put("importeTotal", Backend.money(total(loan, fee)));
    }

    static JSONObject schedule(Backend.Call c, JSONObject loan) throws Exception {
        JSONArray fees = Backend.list(loan, "cuotas");
        JSONArray rows = new JSONArray();
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal balance = Backend.amount(loan.getString("capitalInicial"));
        for (int i = 0; i < fees.length(); i++) {
            JSONObject fee = fees.getJSONObject(i);
            balance = balance.subtract(part(fee, "amortizaciones"));
            for (int k = 0; k < FEE_PARTS.length; k++)
                sums[k] = sums[k].add(part(fee, FEE_PARTS[k]));
            sums[5] = sums[5].add(total(loan, fee));
            rows.put(new JSONObject().put("numeroCuota", fee.getString("numeroCuota")).put("fechaVencimiento", fee.getString("fechaVencimiento"))
                    .put("saldoPendiente", Backend.money(balance)).put("amortizaciones", fee.getString("amortizaciones"))
                    .put("intereses", fee.getString("intereses")).put("gastosPortes", fee.getString("gastosPortes"))
                    .put("seguroDegravamen", fee.getString("seguroDegravamen")).put("seguroOtros", fee.getString("seguroOtros"))
                    .put("totalDetalle", Backend.money(total(loan, fee))).put("moneda", loan.getString("moneda")));
        }
        return new JSONObject().put("cuentaVinculada", loan.getString("cuentaVinculada")).put("descripcionPrestamo", loan.getString("descripcionPrestamo"))
                .put("moneda", loan.getString("moneda")).put("sMaxFlag", "N").put("capitalIni", loan.getString("capitalInicial"))
                .put("capitalPendiente", loan.getString("capitalPendiente")).put("fechaFormalizada", loan.getString("fechaFormalizacion"))
                .put("fechaVencimiento", loan.getString("fechaVencimiento")).put("tasaInteres", rate(loan.getString("tasaInteres")))
                .put("tasaInteresMorator", rate(loan.getString("tasaInteresMorator"))).put("descripcionInteres", "Tasa efectiva anual")
                .put("totalAmortizado", Backend.money(sums[0])).put("totalInteres", Backend.money(sums[1]))
                .put("totalGastosPo", Backend.money(sums[2])).put("totalSegDesg", Backend.money(sums[3]))
                .put("totalSegOtro", Backend.money(sums[4])).put("total", Backend.money(sums[5])).put("listarCronograma", rows)
                .put("tceaReferencial", tcea(loan)).put("remanente", unpaid(loan, null).length() < fees.length() ? "R" : "N");
    }

    /** A rate as the replies give it, as the simulation does ("18.50 %"), whether the text carries the sign or not. */
    static String rate(String text) {
        return Backend.amount(text).toPlainString() + " %";
    }

    /** The loan's reference TCEA as the screens show it ("19.3500 %"): its rate plus the fixed costs' 0.85 points. */
    static String tcea(JSONObject loan) {
        return Backend.amount(loan.optString("tasaInteres", "0")).add(new BigDecimal("0.85")).setScale(4, RoundingMode.HALF_UP).toPlainString() + " %";
    }

    /** Fixed installment of a French schedule at a yearly rate in percent, twelve periods a year. */
    static BigDecimal installment(BigDecimal principal, int periods, BigDecimal yearlyRate) {
        BigDecimal r = yearlyRate.divide(new BigDecimal("1200"), MathContext.DECIMAL64);
        if (r.signum() == 0)
            return principal.divide(BigDecimal.valueOf(periods), 2, RoundingMode.HALF_UP);
        BigDecimal factor = BigDecimal.ONE.add(r).pow(periods, MathContext.DECIMAL64);
        return principal.multiply(r).multiply(factor).divide(factor.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
    }

    static JSONArray fees(BigDecimal principal, int periods, BigDecimal yearlyRate, int payDay) throws Exception {
        BigDecimal fee = installment(principal, periods, yearlyRate);
        BigDecimal r = yearlyRate.divide(new BigDecimal("1200"), MathContext.DECIMAL64);
        BigDecimal balance = principal;
        JSONArray fees = new JSONArray();
        for (int n = 1; n <= periods; n++) {
            BigDecimal interest = balance.multiply(r).setScale(2, RoundingMode.HALF_UP);
            BigDecimal capital = n == periods ? balance : fee.subtract(interest);
            balance = balance.subtract(capital);
            fees.put(new JSONObject().put("numeroCuota", String.valueOf(n)).put("fechaVencimiento", month(n, payDay))
                    .put("amortizaciones", Backend.money(capital)).put("intereses", Backend.money(interest)).put("gastosPortes", "0.00")
                    .put("seguroDegravamen", "0.00").put("seguroOtros", "0.00").put("estado", "P"));
        }
        return fees;
    }

    /** dd/MM/yyyy months from today, on the given day of the month (0 keeps today's). */
    static String month(int months, int day) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, months);
        if (day > 0)
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return new SimpleDateFormat("dd/MM/yyyy").format(date.getTime());
    }

    static int day(String text) {
        String digits = Backend.digits(text);
        return digits.isEmpty() ? 0 : Math.min(28, Integer.parseInt(digits));
    }
}
