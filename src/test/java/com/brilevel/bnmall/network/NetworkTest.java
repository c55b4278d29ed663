/*
 * Exercises Network.api() against two servers. One is the shared mall stub, which accepts a call.
 * The other is a local JDK HttpServer that records each request's body and shths header and
 * answers with a mismatched shths. The first test checks that the mismatch raises
 * DecryptException, and that the recorded envelope carries the channel, the device id, the request
 * data and the MD5 of the body. The second runs a refused call through ApiTransformer and
 * RespObserver on a MainActivity, and checks that the server's message reaches a toast instead of
 * onResponse.
 */
package com.brilevel.bnmall.network;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.network.exception.DecryptException;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.ui.MainActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class NetworkTest extends AppTestBase {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Both tests send this single versionNo field, and the app nests it under reqData in the
     * envelope, as the assert on the sent body shows.
     */
    private XRequest<ObjectNode> request() {
        ObjectNode data = mapper.createObjectNode();
        data.put("versionNo", "1.3.0");
        return new XRequest<>(data);
    }

    @Test
    public void envelopeIsSentWithItsMd5AndAnswersAreCheckedByTheirs() throws Exception {
        // The mall server checks the request's shths header and signs its answer: a call goes through.
        XResponse<RespBaseModel> ok = Network.api().query(server.baseUrl() + "intf-login.findLatestAppInfo", request()).blockingFirst();
        assertTrue(ok.isSuccess());

        // A server whose answer does not match its shths header: the app refuses the answer.
        List<byte[]> bodies = new ArrayList<>();
        List<String> signs = new ArrayList<>();
        // Any MD5 that differs from the MD5 of the answer body works here; this input only has to
        // differ from the JSON sent below.
        String wrongSign = md5("something else".getBytes("UTF-8"));
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            // The handler runs on the server's thread and fills both lists before answering, so
            // index 0 holds the first request once the call has returned or thrown.
            bodies.add(readAll(exchange.getRequestBody()));
            signs.add(exchange.getRequestHeaders().getFirst("shths"));
            byte[] answer = "{\"responseCode\":\"000000\",\"responseMsg\":\"\"}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("shths", wrongSign);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        bad.start();
        try {
            // Only DecryptException is accepted: a normal return reaches fail, and any other
            // exception fails the test.
            Network.api().query("http://127.0.0.1:" + bad.getAddress().getPort() + "/intf-login.findLatestAppInfo", request()).blockingFirst();
            fail("an answer with a wrong shths was taken");
        } catch (DecryptException expected) {
        } finally {
            // stop(0) shuts the stub down at once, whether the call returned or threw.
            bad.stop(0);
        }
        JsonNode sent = mapper.readTree(bodies.get(0));
        assertEquals("02", sent.get("_channel_id").asText());
        assertTrue(sent.get("_deviceId").asText().length() > 0);
        assertEquals("1.3.0", sent.get("reqData").get("versionNo").asText());
        // md5 formats lowercase hex, so the header is lowercased first, and a client that sends
        // uppercase digits still matches.
        assertEquals(md5(bodies.get(0)), signs.get(0).toLowerCase());
    }

    @Test
    public void errorCodeOfTheServerReachesTheScreen() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] answered = new String[1];
        // Without a login the server refuses the call with its own code and message.
        Network.api().query(server.baseUrl() + "intf-logged.queryPerInfo", request())
                .compose(new ApiTransformer<>(screen))
                .subscribe(new RespObserver<RespBaseModel>(screen) {
                    @Override
                    public void onResponse(RespBaseModel response) {
                        answered[0] = "success";
                    }
                });
        // waitUntil idles the main looper between checks for up to 15 s, so that work posted there
        // can show the toast.
        waitUntil(() -> toastText() != null);
        assertEquals("登录已失效，请重新登录", toastText());
        // A null here means onResponse never ran, so the refused call took only the error path.
        assertEquals(null, answered[0]);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) throws Exception {
        // Signum 1 keeps the digest positive, and %032x pads the result to 32 digits, so a digest
        // whose first byte is 0x0a prints as 0a... and not a....
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
