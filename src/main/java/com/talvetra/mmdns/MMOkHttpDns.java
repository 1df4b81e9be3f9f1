/*
 * OkHttp Dns that keeps each host's first resolved address in map.
 */
package com.talvetra.mmdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

public class MMOkHttpDns implements Dns {
    /**
     * Static, so all instances and the tests share one host-to-address table.
     */
    public static Map<String, String> map = new ConcurrentHashMap<>();

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
        // Each lookup replaces the stored value with the first address of the latest result, which
        // is also the first address OkHttp receives.
        map.put(hostname, addresses.get(0).getHostAddress());
        return addresses;
    }
}
