/*
 * Stand-in for the bank's backend, which can't be had here: a small working replacement that runs in-process on
 * loopback. HTTPS (key stubs/backend/server.p12, whose certificate ships as src/main/assets/peru.cer) answers every
 * host the app names (SPEMCNC servlets, the EAIL login servlet, the user-services REST) by path; plain HTTP answers
 * the branch-locator gateway. The state is in memory, seeded from stubs/backend/seed.json, and every reply is
 * computed from it and the request's keys, in the envelopes the app reads (head/body + id_cnc header, XML for EAIL,
 * bare DTOs for the user services, resultado/data for the gateway).
 *
 * Times come from java.util.Date (real time even where Robolectric's clock stands in for System.currentTimeMillis).
 *
 * Start: Backend b = Backend.start(); it sets the system property netcash.backend to
 * "https://127.0.0.1:<port>,http://127.0.0.1:<port>", which app.network.NetworkQueue reads to point every request
 * here. b.stop() closes it. Properties: netcash.backend.seed / netcash.backend.key (file paths, default under
 * stubs/backend of the working directory), netcash.backend.ports ("https,http", default free ports).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Accepts each connection on a pooled daemon thread, reads one HTTP/1.1 request into a Call and
 * builds the reply in dispatch while holding the Backend's lock, so the handlers that the seven
 * register calls add in the constructor change the shared JSON state one request at a time.
 * dispatch parses a form or JSON body, then picks the gateway, EAIL, REST or servlet table by
 * path. Servlet calls find their Session by the id_cnc header, and any route but login gets an
 * expired-session reply without one. A thrown Fail becomes an error head carrying its code, and
 * execute passes a stored operation to the Executor registered for its kind.
 */
public class Backend {

    /** A request as the handlers see it: its keys, its session and the data it names. */
    public static class Call {
        public String path;
        public Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public String body = "";
        public JSONObject in = new JSONObject();
        public Session session;
        public JSONObject company;
        public JSONObject user;

        public String param(String key) {
            return in.optString(key, "");
        }
    }

    public static class Session {
        public String id = UUID.randomUUID().toString().replace("-", "");
        public JSONObject company;
        public JSONObject user;
        /** Last simulation of each kind (own, third, interbank, payment, disbursement), kept until executed. */
        public Map<String, JSONObject> simulations = new HashMap<>();
    }

    /** An error reply: status not ok, head.code and body.mensaje (the one text whose &#NN codes the app turns into letters). */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Runs a stored operation (a signed pending one, or an executed simulation) against the state. */
    public interface Executor {
        JSONObject run(JSONObject company, JSONObject operation) throws Exception;
    }

    static final String SPEMCNC = "/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/";
    static final String KYGU = "/SPEKYGU/kygu_mult_web_serviciosusuario_01/services/rest/";

    public final JSONObject data;
    final Map<String, Handler> routes = new LinkedHashMap<>();
    final Map<String, Handler> rest = new LinkedHashMap<>();
    final Map<String, Handler> gateway = new LinkedHashMap<>();
    final Map<String, Executor> executors = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** company code + user code that passed the EAIL check and may open a session. */
    final java.util.Set<String> authenticated = new java.util.HashSet<>();
    private long sequence = 100000;
    private ServerSocket tls;
    private ServerSocket plain;
    private ExecutorService pool;

    public Backend(JSONObject data) throws Exception {
        this.data = data;
        Access.register(this);
        Accounts.register(this);
        Payments.register(this);
        Credit.register(this);
        Signatures.register(this);
        Qr.register(this);
        Locator.register(this);
    }

    public static Backend start() throws Exception {
        String seed = System.getProperty("netcash.backend.seed", "stubs/backend/seed.json");
        Backend backend = new Backend(new JSONObject(shift(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8))));
        String[] ports = System.getProperty("netcash.backend.ports", "0,0").split(",");
        backend.listen(Integer.parseInt(ports[0].trim()), Integer.parseInt(ports[1].trim()));
        System.setProperty("netcash.backend", backend.baseUrls());
        return backend;
    }

    public void listen(int httpsPort, int httpPort) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream key = new FileInputStream(System.getProperty("netcash.backend.key", "stubs/backend/server.p12"))) {
            keyStore.load(key, "backend".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "backend".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        tls = context.getServerSocketFactory().createServerSocket(httpsPort, 50, loopback);
        plain = new ServerSocket(httpPort, 50, loopback);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        accept(tls);
        accept(plain);
    }

    public String httpsUrl() {
        return "https://127.0.0.1:" + tls.getLocalPort();
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + plain.getLocalPort();
    }

    /** The value for the netcash.backend property. */
    public String baseUrls() {
        return httpsUrl() + "," + httpUrl();
    }

    public void stop() {
        try {
            tls.close();
            plain.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
        if (baseUrls().equals(System.getProperty("netcash.backend")))
            System.clearProperty("netcash.backend");
    }

    private void accept(final ServerSocket server) {
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket socket = server.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    // ---- HTTP/1.1, one exchange per connection ----

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty())
                return;
            Call call = new Call();
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            int query = target.indexOf('?');
            call.path = query < 0 ? target : target.substring(0, query);
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0)
                    call.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            int length = Integer.parseInt(call.headers.getOrDefault("Content-Length", "0"));
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                int n = in.read(body, read, length - read);
                if (n < 0)
                    break;
                read += n;
            }
            call.body = new String(body, StandardCharsets.UTF_8);
            Map<String, String> replyHeaders = new LinkedHashMap<>();
            byte[] reply;
            synchronized (this) {
                reply = dispatch(call, replyHeaders).getBytes(StandardCharsets.UTF_8);
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
            for (Map.Entry<String, String> header : replyHeaders.entrySet())
                head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            head.append("Content-Length: ").append(reply.length).append("\r\nConnection: close\r\n\r\n");
            OutputStream out = s.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(reply);
            out.flush();
        } catch (Exception ignored) {
            // A broken connection only ends this exchange; the app retries on its own.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r')
                line.write(c);
        }
        return c < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- routing and envelopes ----

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void onRest(String path, Handler handler) {
        rest.put(path, handler);
    }

    public void onGateway(String path, Handler handler) {
        gateway.put(path, handler);
    }

    public void onExecute(String kind, Executor executor) {
        executors.put(kind, executor);
    }

    String dispatch(Call call, Map<String, String> replyHeaders) throws Exception {
        String type = call.headers.getOrDefault("Content-Type", "");
        if (type.startsWith("application/x-www-form-urlencoded") || call.path.contains("EAILServlet") || call.path.startsWith(KYGU))
            call.in = form(call.body);
        else if (call.body.trim().startsWith("{"))
            call.in = new JSONObject(call.body);
        if (call.path.startsWith("/gateway/"))
            return gatewayReply(call, replyHeaders);
        if (call.path.contains("EAILServlet")) {
            replyHeaders.put("Content-Type", "text/xml; charset=utf-8");
            return Access.eail(this, call);
        }
        replyHeaders.put("Content-Type", "application/json; charset=utf-8");
        if (call.path.startsWith(KYGU)) {
            Handler handler = rest.get(trimSlash(call.path.substring(KYGU.length())));
            try {
                return handler == null ? "{}" : String.valueOf(handler.handle(call));
            } catch (Exception e) {
                return "{}";
            }
        }
        String name = call.path.startsWith(SPEMCNC) ? call.path.substring(SPEMCNC.length()) : call.path;
        Handler handler = routes.get(trimSlash(name));
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            if (handler == null && route.getKey().endsWith("/") && name.startsWith(route.getKey()))
                handler = route.getValue();
        }
        call.session = sessions.get(call.headers.getOrDefault("id_cnc", ""));
        if (call.session != null) {
            call.company = call.session.company;
            call.user = call.session.user;
        }
        JSONObject reply = new JSONObject();
        JSONObject head = new JSONObject();
        reply.put("head", head);
        try {
            if (handler == null)
                throw new Fail("404", "Servicio no disponible: " + name);
            if (call.session == null && handler != routes.get("Seguridad/V1/login")) {
                // No session: no id_cnc comes back, and the app logs out with this message.
                head.put("status", "error");
                reply.put("body", new JSONObject().put("mensaje", "Su sesi&#03n ha expirado. Ingrese nuevamente."));
                return reply.toString();
            }
            Object body = handler.handle(call);
            head.put("status", "ok");
            reply.put("body", body == null ? new JSONObject() : body);
        } catch (Fail fail) {
            head.put("status", "error").put("code", fail.code);
            reply.put("body", new JSONObject().put("mensaje", fail.getMessage()));
        } catch (Exception e) {
            head.put("status", "error").put("code", "500");
            reply.put("body", new JSONObject().put("mensaje", "Error en el servicio: " + e));
        }
        if (call.session != null)
            replyHeaders.put("id_cnc", call.session.id);
        return reply.toString();
    }

    private String gatewayReply(Call call, Map<String, String> replyHeaders) throws Exception {
        replyHeaders.put("Content-Type", "application/json; charset=utf-8");
        Handler handler = gateway.get(call.path.substring("/gateway/".length()));
        JSONObject reply = new JSONObject();
        try {
            if (handler == null)
                throw new Fail("404", "Servicio no disponible");
            reply.put("resultado", "1").put("data", handler.handle(call));
        } catch (Exception e) {
            reply.put("resultado", "0").put("data", new JSONObject().put("mensaje", e.getMessage()));
        }
        return reply.toString();
    }

    static JSONObject form(String body) throws Exception {
        JSONObject values = new JSONObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0)
                continue;
            try {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return values;
    }

    private static String trimSlash(String path) {
        return path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
    }

    // ---- shared helpers of the handlers ----

    public synchronized String next() {
        return String.valueOf(++sequence);
    }

    public Session newSession(JSONObject company, JSONObject user) {
        Session session = new Session();
        session.company = company;
        session.user = user;
        sessions.put(session.id, session);
        return session;
    }

    public JSONObject execute(JSONObject company, JSONObject operation) throws Exception {
        Executor executor = executors.get(operation.getString("kind"));
        if (executor == null)
            throw new Fail("EXE01", "Operaci&#03n no reconocida");
        return executor.run(company, operation);
    }

    public static BigDecimal amount(String text) {
        String clean = text == null ? "" : text.replace(",", "").replace(" %", "").trim();
        try {
            return clean.isEmpty() ? BigDecimal.ZERO : new BigDecimal(clean);
        } catch (NumberFormatException e) {
            throw new Fail("IMP01", "Importe no v&#00lido");
        }
    }

    public static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    public static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public static String now() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /** The seed is written around its day "hoy": moves each date in text (dd/MM/yyyy, "dia"/"mes"/"anio") by the days from hoy to today. */
    public static String shift(String text) throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("netcash.backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(new JSONObject(seed).getString("hoy")), java.time.LocalDate.now());
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d\\d)/(\\d\\d)/(\\d{4})|\"dia\": \"(\\d\\d)\", \"mes\": \"(\\d\\d)\", \"anio\": \"(\\d{4})\"").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int g = m.group(1) != null ? 1 : 4;
            java.time.LocalDate day = java.time.LocalDate.of(Integer.parseInt(m.group(g + 2)), Integer.parseInt(m.group(g + 1)), Integer.parseInt(m.group(g))).plusDays(days);
            m.appendReplacement(out, day.format(java.time.format.DateTimeFormatter.ofPattern(g == 1 ? "dd/MM/yyyy" : "'\"dia\": \"'dd'\", \"mes\": \"'MM'\", \"anio\": \"'yyyy'\"'")));
        }
        m.appendTail(out);
        return out.toString();
    }

    public static Date date(String ddMMyyyy) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray list(JSONObject owner, String key) throws Exception {
        if (!owner.has(key))
            owner.put(key, new JSONArray());
        return owner.getJSONArray(key);
    }

    /** The first object of owner[key] whose field equals value (account numbers compare by their digits). */
    public static JSONObject find(JSONObject owner, String key, String field, String value) throws Exception {
        JSONArray items = list(owner, key);
        for (int i = 0; i < items.length(); i++) {
            String v = items.getJSONObject(i).optString(field);
            boolean account = field.toLowerCase().contains("cuenta");
            if (v.equals(value) || (account && !digits(value).isEmpty() && digits(v).equals(digits(value))))
                return items.getJSONObject(i);
        }
        return null;
    }

    public static void remove(JSONArray items, JSONObject item) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.get(i) == item) {
                items.remove(i);
                return;
            }
        }
    }

    public JSONObject account(JSONObject company, String number) throws Exception {
        JSONObject account = find(company, "accounts", "numeroCuenta", number);
        if (account == null)
            throw new Fail("CTA01", "La cuenta " + number + " no existe o no pertenece a la empresa");
        return account;
    }

    /** Any client's account of the bank by account or interbank number, or null. */
    public JSONObject anyAccount(String number) throws Exception {
        JSONArray companies = data.getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            JSONObject found = find(companies.getJSONObject(i), "accounts", "numeroCuenta", number);
            if (found == null)
                found = find(companies.getJSONObject(i), "accounts", "cuentaInterbancaria", number);
            if (found != null)
                return found;
        }
        return null;
    }

    public JSONObject owner(JSONObject account) throws Exception {
        JSONArray companies = data.getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            JSONArray accounts = companies.getJSONObject(i).getJSONArray("accounts");
            for (int j = 0; j < accounts.length(); j++) {
                if (accounts.get(j) == account)
                    return companies.getJSONObject(i);
            }
        }
        return null;
    }

    /** Converts between PEN and USD at the bank's rates (it buys USD at "compra", sells at "venta"). */
    public BigDecimal convert(BigDecimal value, String from, String to) throws Exception {
        if (from.equals(to))
            return value;
        JSONObject rates = data.getJSONObject("rates");
        if ("USD".equals(from))
            return value.multiply(new BigDecimal(rates.getString("compra"))).setScale(2, RoundingMode.HALF_UP);
        return value.divide(new BigDecimal(rates.getString("venta")), 2, RoundingMode.HALF_UP);
    }

    /** Moves money on an account and records the movement; a debit beyond the available balance fails. */
    public JSONObject post(JSONObject account, BigDecimal signed, String concept) throws Exception {
        BigDecimal balance = amount(account.getString("saldoDisponible")).add(signed);
        if (balance.signum() < 0)
            throw new Fail("SAL01", "Saldo insuficiente en la cuenta " + account.getString("numeroCuenta"));
        account.put("saldoDisponible", money(balance));
        account.put("saldoContable", money(amount(account.optString("saldoContable", "0")).add(signed)));
        JSONObject movement = new JSONObject()
                .put("numeroMovimiento", next())
                .put("numeroTransaccion", next())
                .put("fechaOperacion", today())
                .put("fechaValor", today())
                .put("fechaContable", today())
                .put("horaOperacion", now())
                .put("concepto", concept)
                .put("descripcion", concept)
                .put("importe", money(signed))
                .put("divisa", account.getString("moneda"))
                .put("saldo", money(balance))
                .put("oficina", account.getString("numeroCuenta").split("-")[1])
                .put("tipo", signed.signum() < 0 ? "C" : "A");
        JSONArray movements = list(account, "movimientos");
        movements.put(movement);
        return movement;
    }

    /** The operation key check of every token-signed request. */
    public static void checkToken(Call call) throws Exception {
        checkCode(call);
        // the token screens send "CLAVEOUT" (no operation key: the token code is the second factor)
        if (!"CLAVEOUT".equals(call.param("claveOperacion")) && !call.param("claveOperacion").equals(call.user.optString("claveOperacion")))
            throw new Fail("TOK02", "La clave de operaciones es incorrecta");
    }

    /** The hard-token code: what one of the user's hard tokens shows now (or showed the step before). */
    public static void checkCode(Call call) throws Exception {
        if (call.param("claveToken").isEmpty())
            throw new Fail("TOK01", "Ingrese el c&#03digo del token");
        JSONArray tokens = list(call.user, "tokens");
        for (int i = 0; i < tokens.length(); i++) {
            String secret = tokens.getJSONObject(i).optString("secreto");
            long step = new Date().getTime() / 30000L;
            if (!secret.isEmpty() && (call.param("claveToken").equals(totp(secret, step)) || call.param("claveToken").equals(totp(secret, step - 1))))
                return;
        }
        throw new Fail("TOK03", "El c&#03digo del token es incorrecto");
    }

    /** RFC 6238: six digits of the HMAC-SHA1 of the 30-second step, keyed by the token's secret (hex). */
    public static String totp(String secret, long step) {
        return com.zenbetra.proguarded.vinaccess.vintoken.sdk.HotpCalculator2.generateHotpSha1(secret, Long.toHexString(step), "6");
    }
}
