// Stand-in for the game's server (not part of this project), for the start and the tests.
package com.zalrator.game.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server, which is not rebuilt here: on loopback, POST /ACTION answers
 * the file FOLDER/ACTION.json, read anew at each request, or 404 where there is none. It prints
 * each action with the form it received.
 */
public final class GameServerStandIn {
    private final HttpServer server;
    private final Map<String, String> lastForms = new ConcurrentHashMap<>();

    public GameServerStandIn(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String action = exchange.getRequestURI().getPath().substring(1);
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("game server stand-in: " + action + " " + form);
                lastForms.put(action, form);
                File answer = new File(folder, action + ".json");
                byte[] body = answer.isFile() ? Files.readAllBytes(answer.toPath()) : new byte[0];
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /**
     * The address to set as UserConnectManage.serverUrl.
     */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * The form of the last request of this action, or null.
     */
    public String lastForm(String action) {
        return lastForms.get(action);
    }

    public void stop() {
        server.stop(0);
    }
}
