// Stand-in for the payment gateway (CCAvenue), used by the tests and the start command: it always answers unpaid.
// GetRSA gives an order its RSA public key, the transaction page takes the encrypted order and goes on to the
// redirect page, and ccavResponseHandler reports every order as declined; orders stay Pending and members UNPAID.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

final class PaymentGatewayEndpoints {
    private PaymentGatewayEndpoints() {}

    private static KeyPair keys;

    static void register(Map<String, Endpoint> routes) {
        routes.put("/ccavenue/GetRSA", PaymentGatewayEndpoints::rsaKey);
        routes.put("/ccavenue/initTrans", PaymentGatewayEndpoints::transaction);
        routes.put("/ccavenue/ccavResponseHandler", PaymentGatewayEndpoints::response);
    }

    /** The stand-in's key pair, made once. */
    private static synchronized KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    /** POST access_code, order_id: the Base64 X.509 RSA public key as plain text; "ERROR..." for an unknown order. */
    static Endpoint.Page rsaKey(State state, Map<String, String> p) {
        String text = State.val(p, "access_code").isEmpty() || state.first("orders", "order_id", State.val(p, "order_id")) == null
                ? "ERROR: invalid access code or order id"
                : Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
        return new Endpoint.Page("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * POST access_code, merchant_id, order_id, redirect_url, cancel_url, enc_val (RSA, Base64: amount=..&currency=..)
     * and the billing and delivery fields: a page that posts the order on to redirect_url, or an error page when
     * the order is unknown or enc_val does not decrypt to the order's amount.
     */
    static Endpoint.Page transaction(State state, Map<String, String> p) {
        Map<String, String> order = state.first("orders", "order_id", State.val(p, "order_id"));
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(State.val(p, "enc_val"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            plain = "";
        }
        if (order == null || !("&" + plain + "&").contains("&amount=" + State.val(order, "amount") + "&")) {
            return html("<body><p>ERROR: invalid request for order " + escape(State.val(p, "order_id")) + "</p></body>");
        }
        return html("<body onload=\"document.forms[0].submit()\"><p>Processing your payment...</p>"
                + "<form method=\"post\" action=\"" + escape(State.val(p, "redirect_url")) + "\">"
                + "<input type=\"hidden\" name=\"order_id\" value=\"" + escape(State.val(order, "order_id")) + "\"/>"
                + "</form></body>");
    }

    /** POST order_id: a page reporting the order's status, always declined: order_status Failure, still unpaid. */
    static Endpoint.Page response(State state, Map<String, String> p) {
        Map<String, String> order = state.first("orders", "order_id", State.val(p, "order_id"));
        return html("<body><table><tr><td>order_id</td><td>" + escape(State.val(p, "order_id")) + "</td></tr>"
                + "<tr><td>order_status</td><td>Failure</td></tr>"
                + "<tr><td>status_message</td><td>" + (order == null ? "Unknown order"
                : "Transaction declined; the order stays " + escape(State.val(order, "status")) + " and unpaid") + "</td></tr>"
                + "<tr><td>amount</td><td>" + escape(State.val(order, "amount")) + "</td></tr></table></body>");
    }

    private static Endpoint.Page html(String body) {
        return new Endpoint.Page("text/html; charset=utf-8",
                ("<html><head><title>Payment</title></head>" + body + "</html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
