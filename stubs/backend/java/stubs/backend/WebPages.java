// Stand-in for the app's backends (service, account, version APIs and account web pages): the account web pages.
package stubs.backend;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account web site the app shows in its WebView: account/login and account/signin (a sign-in /
 * sign-up form), account/register (where a new member lands) and the root (where a member lands). The
 * form sets the cookie "session"; a GET of the root or of account/register carrying that cookie (as the
 * app sends it after the WebView reached one of them) answers the headers "entity_id" and "token".
 */
final class WebPages {
    static final String COOKIE = "session";

    private final Accounts accounts;

    WebPages(Accounts accounts) {
        this.accounts = accounts;
    }

    void handle(Http.Req req, String origin, String webBase) throws IOException {
        List<String> p = req.path;
        String page = p.isEmpty() || p.equals(List.of("")) ? "" : String.join("/", p);
        switch (page) {
            case "":
            case "account/register":
                if (!req.method.equals("GET")) {
                    throw Http.methodNotAllowed(req.method);
                }
                landing(req, page.isEmpty(), webBase);
                return;
            case "account/login":
            case "account/signin":
                if (req.method.equals("GET")) {
                    Http.html(req.exchange, 200, form(webBase + page, ""), Map.of());
                } else if (req.method.equals("POST")) {
                    signIn(req, webBase, page);
                } else {
                    throw Http.methodNotAllowed(req.method);
                }
                return;
            default:
                Http.html(req.exchange, 404, page("ページが見つかりません", "<p>" + escape(page) + "</p>"), Map.of());
        }
    }

    private void landing(Http.Req req, boolean root, String webBase) throws IOException {
        Accounts.Session session = accounts.session(cookie(req.header("Cookie")));
        if (session == null) {
            Http.html(req.exchange, 200, page("ログインしていません",
                    "<p><a href=\"" + webBase + "account/signin\">ログイン</a> / "
                            + "<a href=\"" + webBase + "account/login\">新規登録</a></p>"), Map.of());
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("entity_id", session.entityId());
        headers.put("token", session.token());
        Http.html(req.exchange, 200, page(root ? "マイページ" : "会員登録が完了しました",
                "<p>会員ID: " + escape(session.entityId()) + "</p>"), headers);
    }

    /** Existing e-mail: the password must match, then to the root; new e-mail: a new member, to account/register. */
    private void signIn(Http.Req req, String webBase, String page) throws IOException {
        Map<String, String> form = req.form();
        String email = form.getOrDefault("email", "").trim();
        String password = form.getOrDefault("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+") || password.isEmpty()) {
            Http.html(req.exchange, 400, form(webBase + page, "メールアドレスとパスワードを入力してください。"), Map.of());
            return;
        }
        Accounts.Account account = accounts.byEmail(email);
        String next = webBase;
        if (account == null) {
            account = accounts.register(email, password);
            next = webBase + "account/register";
        } else if (!password.equals(account.password)) {
            Http.html(req.exchange, 401, form(webBase + page, "メールアドレスまたはパスワードが違います。"), Map.of());
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Set-Cookie", COOKIE + "=" + accounts.openSession(account) + "; Path=/; HttpOnly");
        headers.put("Location", next);
        Http.send(req.exchange, 303, "text/html; charset=UTF-8", new byte[0], headers);
    }

    static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) {
                return kv[1];
            }
        }
        return null;
    }

    private static String form(String action, String message) {
        return page("ログイン / 新規登録",
                (message.isEmpty() ? "" : "<p class=\"error\">" + escape(message) + "</p>")
                        + "<form method=\"post\" action=\"" + escape(action) + "\">"
                        + "<p><label>メールアドレス <input type=\"email\" name=\"email\"></label></p>"
                        + "<p><label>パスワード <input type=\"password\" name=\"password\"></label></p>"
                        + "<p><button type=\"submit\">送信</button></p></form>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html lang=\"ja\"><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
