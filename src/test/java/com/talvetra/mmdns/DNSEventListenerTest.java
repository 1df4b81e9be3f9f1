/*
 * Checks that a client built with MMOkHttpDns and DNSEventListener leaves a count of 1 in the
 * entrance per call. Each test rebuilds the entrance key from the URL host and the address
 * MMOkHttpDns stored.
 */
package com.talvetra.mmdns;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.*;

import okhttp3.*;
import okhttp3.mockwebserver.*;
import org.junit.Test;

public class DNSEventListenerTest {
    OkHttpClient client = new OkHttpClient.Builder().dns(new MMOkHttpDns())
            .eventListener(new DNSEventListener()).build();
    MDDNSEntrance entrance = MDDNSEntrance.getInstance();

    String call(HttpUrl url) {
        try {
            client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException expected) {
        }
        // With no lookup, get returns null and the key ends in "null", matching what the entrance
        // writes for a null ip.
        return url.host() + " " + MMOkHttpDns.map.get(url.host());
    }

    @Test
    public void completedCallCountsSuccess() {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        assertEquals(1, (int) entrance.succeeded.get(call(server.url("/"))));
    }

    @Test
    public void failedCallCountsOnce() throws Exception {
        // Port 0 picks a free port; closing it leaves nothing listening there, so the call fails.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        assertEquals(1, (int) entrance.failed
                .get(call(HttpUrl.get("http://localhost:" + socket.getLocalPort()))));
    }
}
