// Stand-in for the app's backends (service, account, version APIs and account web pages), one local server.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1 answering for the app's three REST backends and its account web pages:
 * <ul>
 * <li>{@code /service/} – service API (media/*, event/dates, user/*, ranking), Basic auth required</li>
 * <li>{@code /account/} – account API (v1/app/users/..., v1/app/account/login/siwa), "token" header</li>
 * <li>{@code /version/} – app_info.json, Basic auth required</li>
 * <li>{@code /web/} – account web pages (sign-in form, landing pages answering entity_id/token headers)</li>
 * <li>{@code /img/} – placeholder images for every image URL in the answers</li>
 * </ul>
 * State (members, tokens, device users, payments) is kept in memory and is fresh on every start.
 */
public final class BackendServer {
    /** Basic credentials the app's service and version clients send (DataModule.BasicAuthInterceptor). */
    static final String BASIC_USER = "BASIC_AUTH_USER";
    static final String BASIC_PASSWORD = "BASIC_AUTH_PASSWORD";

    /** A 16x9 grey PNG answered for every image path. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAEklEQVR42mPYQCJgGNUwKDQAAOEqKRCDm71qAAAAAElFTkSuQmCC");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Accounts accounts;
    private final ServiceApi service;
    private final AccountApi account;
    private final WebPages web;
    private final JsonObject defaultVersionJson;
    private volatile JsonObject versionJson;
    private final String expectedAuthorization;
    /** Path and raw query of every request received, oldest first. */
    private final List<String> requests = new ArrayList<>();

    private BackendServer(HttpServer http, ExecutorService executor, Catalog catalog) {
        this.http = http;
        this.executor = executor;
        this.accounts = new Accounts(catalog.accountSeeds);
        this.service = new ServiceApi(catalog, accounts);
        this.account = new AccountApi(catalog, accounts);
        this.web = new WebPages(accounts);
        this.defaultVersionJson = catalog.version;
        this.versionJson = catalog.version;
        this.expectedAuthorization = "Basic " + Base64.getEncoder().encodeToString(
                (BASIC_USER + ":" + BASIC_PASSWORD).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Starts a fresh server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        Catalog catalog = new Catalog();             // reads and checks the data files before taking the port
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, executor, catalog);
        http.createContext("/", server::dispatch);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base URL for the app's service client (product, event and device-user services). */
    public String serviceUrl() {
        return baseUrl() + "service/";
    }

    /** Base URL for the app's account client (member users, favourites, Sign in with Apple). */
    public String accountUrl() {
        return baseUrl() + "account/";
    }

    /** Base URL for the app's version client (app_info.json). */
    public String versionUrl() {
        return baseUrl() + "version/";
    }

    /** Root of the account web site (its sign-in pages are account/login and account/signin below it). */
    public String webUrl() {
        return baseUrl() + "web/";
    }

    /** Device registrations received by user/update_device, oldest first (all fields as sent). */
    public List<Map<String, String>> devices() {
        return accounts.devices();
    }

    /** Payments received by user/register_payment, one per order id, oldest first. */
    public List<Map<String, String>> payments() {
        return accounts.payments();
    }

    /** For tests: app_info.json answers this version data from now on; null restores version.json's. */
    public void setVersionInfo(JsonObject version) {
        versionJson = version != null ? version : defaultVersionJson;
    }

    /** Requests received, oldest first, as path plus raw query ("/service/media/eventlist?app_id=..."). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        System.out.println("  service API : " + server.serviceUrl());
        System.out.println("  account API : " + server.accountUrl());
        System.out.println("  version API : " + server.versionUrl());
        System.out.println("  web pages   : " + server.webUrl());
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        synchronized (requests) {
            requests.add(exchange.getRequestURI().toString());
        }
        try {
            List<String> segments = Http.segments(exchange.getRequestURI().getRawPath());
            String prefix = segments.isEmpty() ? "" : segments.get(0);
            Http.Req req = new Http.Req(exchange, segments.subList(Math.min(1, segments.size()), segments.size()));
            String origin = req.origin(baseUrl());
            switch (prefix) {
                case "service" -> {
                    requireBasicAuth(req);
                    Http.json(exchange, service.handle(req, origin));
                }
                case "version" -> {
                    requireBasicAuth(req);
                    if (!req.route().equals("app_info.json")) {
                        throw Http.notFound("No such file: " + req.route());
                    }
                    if (!req.method.equals("GET")) {
                        throw Http.methodNotAllowed(req.method);
                    }
                    Http.json(exchange, versionJson);
                }
                case "account" -> {
                    AccountApi.Answer answer = account.handle(req, origin);
                    Http.json(exchange, 200, answer.body(), answer.headers());
                }
                case "web" -> web.handle(req, origin, origin + "web/");
                case "img" -> {
                    if (!req.route().endsWith(".png")) {
                        throw Http.notFound("No such image: " + req.route());
                    }
                    Http.send(exchange, 200, "image/png", PNG, Map.of());
                }
                default -> throw Http.notFound("Unknown path: " + exchange.getRequestURI().getPath());
            }
        } catch (Http.ApiError e) {
            Http.json(exchange, e.status, e.body(), e.headers);
        } catch (RuntimeException e) {
            Http.json(exchange, 500, new Http.ApiError(500, "Internal Server Error", String.valueOf(e)).body(),
                    Map.of());
        } finally {
            exchange.close();
        }
    }

    private void requireBasicAuth(Http.Req req) {
        if (!expectedAuthorization.equals(req.header("Authorization"))) {
            throw new Http.ApiError(401, "Unauthorized", "Basic authorization required",
                    Map.of("WWW-Authenticate", "Basic realm=\"backend\""));
        }
    }
}
