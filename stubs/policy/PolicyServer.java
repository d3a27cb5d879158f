// Stand-in for the privacy-policy server (see README).
package policy;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the privacy-policy server: serves one policy file over HTTPS on this machine, at the
 * path PrivacyPolicyActivity downloads from. Its key is the JVM's key store (-Djavax.net.ssl.keyStore),
 * which the build makes for policy-host.example. Runs map policy-host.example to 127.0.0.1 through
 * stubs/hosts (-Djdk.net.hosts.file) and trust that key through the same file as their trust store.
 */
public class PolicyServer {
    public static final String PATH = "/content/thalia_keyboards/privacy_policy/privacy_policy_online.xml";

    public static HttpServer start(int port, Path policy) throws IOException, GeneralSecurityException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext(PATH, exchange -> {
            byte[] body = Files.readAllBytes(policy);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: the port (443) and the policy file (stubs/privacy_policy_online.xml). */
    public static void main(String[] args) throws IOException, GeneralSecurityException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443,
                Paths.get(args.length > 1 ? args[1] : "stubs/privacy_policy_online.xml"));
    }
}
