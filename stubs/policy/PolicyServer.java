// Stand-in for the privacy-policy server (see README).
package policy;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the privacy-policy server: serves one policy file over HTTP on this machine, at the
 * path PrivacyPolicyActivity downloads from. Runs map policy-host.example to 127.0.0.1 through
 * stubs/hosts (-Djdk.net.hosts.file).
 */
public class PolicyServer {
    public static final String PATH = "/content/thalia_keyboards/privacy_policy/privacy_policy_online.xml";

    public static HttpServer start(int port, Path policy) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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

    /** Arguments: the port (80) and the policy file (stubs/privacy_policy_online.xml). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80,
                Paths.get(args.length > 1 ? args[1] : "stubs/privacy_policy_online.xml"));
    }
}
