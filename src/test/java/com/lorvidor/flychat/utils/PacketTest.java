/*
 * Calls Packet.nextID 2500 times from each of four threads and collects the ids in a concurrent
 * set. Any repeated id would leave fewer than 10,000 entries. It then checks the id format and
 * that the prefix stays the same from one call to the next.
 */
package com.lorvidor.flychat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Message ids must never repeat, also when several threads send at once. */
public class PacketTest {

    @Test
    public void idsAreUniqueAcrossThreads() throws InterruptedException {
        // A concurrent set, so that collecting the ids cannot itself lose entries.
        Set<String> ids = ConcurrentHashMap.newKeySet();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 2500; i++) {
                    ids.add(Packet.nextID());
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(10_000, ids.size());
        String id = Packet.nextID();
        assertTrue(id, id.matches("[0-9A-Za-z]{5}-\\d+"));
        // The first six characters, five letters or digits plus the dash, stay the same between
        // calls; only the number after the dash changes.
        assertEquals(id.substring(0, 6), Packet.nextID().substring(0, 6));
    }
}
