/*
 * Replacement business server (see ReplacementServer): the UDP listener for the app's GPS fixes.
 * Each datagram is JSON {lat, lng, loginname, name, userId, tenantcode}; the points are stored in
 * the gpsPoints table of the company named by tenantcode. No reply is sent.
 */
package com.syvorio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

final class GpsListener {

    private final DatagramSocket socket;

    GpsListener(Db db, int port) throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            while (!socket.isClosed()) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                    JSONObject point = JSON.parseObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                    if (point == null) continue;
                    point.put("receiveTime", Db.now());
                    synchronized (db) {
                        JSONObject corp = db.corpByCode(point.getString("tenantcode"));
                        db.add("gpsPoints", corp == null ? 0 : corp.getIntValue("corpSN"), point);
                    }
                } catch (IOException e) {
                    if (socket.isClosed()) return;
                } catch (RuntimeException e) {
                    // not JSON: dropped
                }
            }
        }, "replacement-server-gps");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        socket.close();
    }
}
