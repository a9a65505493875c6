/*
 * Stand-in for the app's web service (stubs/server): a small working replacement for
 * <web URL>/TextileAgencyService.svc/<Method>, which can't be had. Plain JDK HTTP server with
 * org.json; data in memory from stubs/server/seed.json, fresh on every start.
 */
package evrodex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Start: main (port argument, default 8089; optional seed path) or start(0) from tests. The web
 * URL to store in the app is baseUrl(), "http://127.0.0.1:PORT/DtApiService"; the app posts JSON to
 * baseUrl() + "/TextileAgencyService.svc/" + method. Everything else (ledger pages, files) hangs
 * off rootUrl().
 */
public final class StubServer {
    /** Operation areas; adding one is one entry here. */
    private static final Area[] AREAS = {
            new SignInOps(),
            new HomeOps(),
            new LedgerPages(),
            new MasterOps(), new OrderOps(),
            new DetailOps(), new PdfOps(), new ReportOps(),
    };

    public static final String SERVICE_PATH = "/DtApiService/TextileAgencyService.svc/";

    private final Map<String, Op> moOps = new HashMap<>();
    private final Map<String, Object[]> moFiles = new HashMap<>();
    private final Store moStore;
    private final HttpServer moHttp;
    private boolean mbVerbose;

    private StubServer(Store aoStore, int aiPort) throws IOException {
        moStore = aoStore;
        moHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", aiPort), 0);
        moHttp.createContext(SERVICE_PATH, this::service);
        moHttp.createContext("/files/", this::file);
        for (Area loArea : AREAS) {
            loArea.register(this);
        }
    }

    public static void main(String[] asArgs) throws IOException {
        int liPort = asArgs.length > 0 ? Integer.parseInt(asArgs[0]) : 8089;
        StubServer loServer = start(liPort, asArgs.length > 1 ? Paths.get(asArgs[1]) : defaultSeed());
        loServer.mbVerbose = true;
        System.out.println("Stub server running. Web URL: " + loServer.baseUrl());
    }

    /** Starts on 127.0.0.1:aiPort (0 = a free port) with a fresh copy of the default seed. */
    public static StubServer start(int aiPort) throws IOException {
        return start(aiPort, defaultSeed());
    }

    public static StubServer start(int aiPort, Path aoSeed) throws IOException {
        StubServer loServer = new StubServer(Store.load(aoSeed), aiPort);
        loServer.moHttp.start();
        return loServer;
    }

    /** System property evrodex.seed, else stubs/server/seed.json under the working folder or a parent of it. */
    public static Path defaultSeed() {
        String lsSeed = System.getProperty("evrodex.seed");
        if (lsSeed != null) {
            return Paths.get(lsSeed);
        }
        Path loDir = Paths.get("").toAbsolutePath();
        while (loDir != null && !Files.exists(loDir.resolve("stubs/server/seed.json"))) {
            loDir = loDir.getParent();
        }
        return (loDir == null ? Paths.get("") : loDir).resolve("stubs/server/seed.json");
    }

    public void stop() {
        moHttp.stop(0);
    }

    public int port() {
        return moHttp.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" */
    public String rootUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The app's web URL: "http://127.0.0.1:PORT/DtApiService". */
    public String baseUrl() {
        return rootUrl() + "/DtApiService";
    }

    public Store store() {
        return moStore;
    }

    /** Registers an operation under its method name (the last URL segment). */
    public void op(String asMethod, Op aoOp) {
        if (moOps.put(asMethod, aoOp) != null) {
            throw new IllegalStateException("Operation registered twice: " + asMethod);
        }
    }

    /** Serves a plain page (HTML form etc.) at rootUrl() + asPath; the handler runs holding the store's lock. */
    public void page(String asPath, HttpHandler aoHandler) {
        moHttp.createContext(asPath, aoExchange -> {
            try {
                synchronized (moStore) {
                    aoHandler.handle(aoExchange);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(aoExchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Serves the bytes at rootUrl() + "/files/" + asName (replacing an older file of that name) and returns that URL. */
    public String publish(String asName, byte[] aaData, String asContentType) {
        synchronized (moFiles) {
            moFiles.put(asName, new Object[]{aaData, asContentType});
        }
        return rootUrl() + "/files/" + asName;
    }

    private void file(HttpExchange aoExchange) throws IOException {
        String lsName = aoExchange.getRequestURI().getPath().substring("/files/".length());
        Object[] laFile;
        synchronized (moFiles) {
            laFile = moFiles.get(lsName);
        }
        if (laFile == null) {
            send(aoExchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(aoExchange, 200, (String) laFile[1], (byte[]) laFile[0]);
        }
    }

    private void service(HttpExchange aoExchange) throws IOException {
        String lsMethod = aoExchange.getRequestURI().getPath().substring(SERVICE_PATH.length());
        Op loOp = moOps.get(lsMethod);
        if (loOp == null) {
            send(aoExchange, 404, "text/plain", ("Unknown operation " + lsMethod).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!"POST".equals(aoExchange.getRequestMethod())) {
            send(aoExchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lsBody = new String(readAll(aoExchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        JSONObject loReply;
        try {
            JSONObject loRequest = lsBody.isEmpty() ? new JSONObject() : new JSONObject(lsBody);
            synchronized (moStore) {
                loReply = answer(lsMethod, loOp, loRequest);
            }
        } catch (org.json.JSONException e) {
            send(aoExchange, 400, "text/plain", ("Bad JSON: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            send(aoExchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (mbVerbose) {
            System.out.println(lsMethod + " -> Status " + loReply.optInt("Status") + " " + loReply.optString("Message"));
        }
        send(aoExchange, 200, "application/json; charset=utf-8", loReply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answer(String asMethod, Op aoOp, JSONObject aoRequest) throws Exception {
        // A request naming a year database must name one the data has.
        String lsDb = aoRequest.isNull("Year_DbName") ? "" : aoRequest.optString("Year_DbName");
        if (!lsDb.isEmpty() && findYear(lsDb) == null) {
            return Reply.fail("Unknown year database " + lsDb);
        }
        try {
            return aoOp.handle(new Call(asMethod, aoRequest, moStore, this));
        } catch (Call.Expired e) {
            return Reply.expired();
        }
    }

    private JSONObject findYear(String asDbName) {
        for (JSONObject loYear : moStore.table("years")) {
            if (asDbName.equals(Store.str(loYear, "Year_DbName"))) {
                return loYear;
            }
        }
        return null;
    }

    // ---- HTTP helpers for pages ------------------------------------------------------------

    public static void send(HttpExchange aoExchange, int aiCode, String asContentType, byte[] aaBody) throws IOException {
        aoExchange.getResponseHeaders().set("Content-Type", asContentType);
        aoExchange.sendResponseHeaders(aiCode, aaBody.length == 0 ? -1 : aaBody.length);
        try (OutputStream loOut = aoExchange.getResponseBody()) {
            loOut.write(aaBody);
        }
    }

    public static byte[] readAll(InputStream aoIn) throws IOException {
        ByteArrayOutputStream loOut = new ByteArrayOutputStream();
        byte[] laBuffer = new byte[8192];
        int liRead;
        while ((liRead = aoIn.read(laBuffer)) > 0) {
            loOut.write(laBuffer, 0, liRead);
        }
        return loOut.toByteArray();
    }

    /** Decodes "a=1&b=x+y" (a query string or a form body) into an ordered map; null/empty gives an empty map. */
    public static Map<String, String> form(String asEncoded) {
        Map<String, String> laValues = new LinkedHashMap<>();
        if (asEncoded == null || asEncoded.isEmpty()) {
            return laValues;
        }
        try {
            for (String lsPair : asEncoded.split("&")) {
                int liEquals = lsPair.indexOf('=');
                String lsKey = URLDecoder.decode(liEquals < 0 ? lsPair : lsPair.substring(0, liEquals), "UTF-8");
                laValues.put(lsKey, liEquals < 0 ? "" : URLDecoder.decode(lsPair.substring(liEquals + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return laValues;
    }
}
