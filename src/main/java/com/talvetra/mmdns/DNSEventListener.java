/*
 * Reports each OkHttp call's outcome to MDDNSEntrance, keyed by the request host and the address
 * MMOkHttpDns.map holds for it.
 */
package com.talvetra.mmdns;

import com.cosmos.mdlog.MDLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;

public class DNSEventListener extends EventListener {

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        requestFailed(call);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // This fires once per connection attempt; the call's outcome is reported by callFailed.
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // The success report comes only from callEnd, which OkHttp reaches when the call
        // completes.
        requestSuccess(call);
    }

    private void requestFailed(Call call) {
        // Exceptions are logged, not rethrown, so this reporting never breaks into the call's
        // event flow.
        try {
            String url = call.request().url().host();
            // The bare host string is the lookup key, the same one requestSuccess uses.
            String ip = MMOkHttpDns.map.get(url);
            MDDNSEntrance.getInstance().requestFailedForDomain(url, ip);
        } catch (Exception e) {
            MDLog.printErrStackTrace("MMDNS", e);
        }
    }

    private void requestSuccess(Call call) {
        try {
            String url = call.request().url().host();
            String ip = MMOkHttpDns.map.get(url);
            MDDNSEntrance.getInstance().requestSucceedForDomain(url, ip);
        } catch (Exception e) {
            MDLog.printErrStackTrace("MMDNS", e);
        }
    }
}
