/*
 * Counts requests reported failed and succeeded by "domain ip"; ip may be null.
 */
package com.talvetra.mmdns;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MDDNSEntrance {
    private static final MDDNSEntrance INSTANCE = new MDDNSEntrance();
    /**
     * Keys join domain and ip with one space; a null ip becomes the text "null". Package-private
     * so tests can read the counts.
     */
    final Map<String, Integer> failed = new ConcurrentHashMap<>();
    final Map<String, Integer> succeeded = new ConcurrentHashMap<>();

    public static MDDNSEntrance getInstance() {
        return INSTANCE;
    }

    public void requestFailedForDomain(String domain, String ip) {
        failed.merge(domain + " " + ip, 1, Integer::sum);
    }

    public void requestSucceedForDomain(String domain, String ip) {
        succeeded.merge(domain + " " + ip, 1, Integer::sum);
    }
}
