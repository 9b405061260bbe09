/*
 * Server that hosts servlets registered under a string key and runs on a supplied executor; start
 * and close bound its life, and read takes a host and port and returns an int.
 */
package app.transport;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import javax.servlet.Servlet;

public interface ServletServer {

    void setExecutor(ExecutorService executor);

    void addServlet(String s, Servlet servlet);

    int read(String host, int port) throws IOException;

    void write(String name,int i);

    void start();

    void close();
}
