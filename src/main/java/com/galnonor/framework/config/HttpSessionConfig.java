/*
 * Keeps a process-wide registry of live HTTP sessions keyed by session id, fed by servlet
 * container callbacks. Creation adds a session and destruction removes it. Adding or replacing an
 * attribute stores the session again, so a session whose creation was missed is still registered
 * once it gains an attribute.
 */
package com.galnonor.framework.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PreDestroy;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.springframework.context.annotation.Configuration;

@Configuration
public class HttpSessionConfig implements HttpSessionListener, HttpSessionAttributeListener {
    /**
     * Static and concurrent because every request thread and every caller of getActiveSessions
     * share it; an entry stays until sessionDestroyed fires for its id.
     */
    public static final Map<String, HttpSession> sessions = new ConcurrentHashMap<>();

    public static List<HttpSession> getActiveSessions() {
        // Returns a new list, so callers can iterate it while sessions are being added or removed.
        return new ArrayList<>(sessions.values());
    }

    @Override
    public void sessionCreated(HttpSessionEvent httpSessionEvent) {
        HttpSession httpSession = httpSessionEvent.getSession();
        sessions.put(httpSession.getId(), httpSession);
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {
        sessions.remove(httpSessionEvent.getSession().getId());
    }

    @Override
    public void attributeAdded(HttpSessionBindingEvent httpSessionBindingEvent) {
        // Both branches store the event's session under its id; the first inserts a new entry, the
        // second overwrites an existing one.
        if (!sessions.containsKey(httpSessionBindingEvent.getSession().getId())) {
            sessions.put(httpSessionBindingEvent.getSession().getId(), httpSessionBindingEvent.getSession());
        } else {
            sessions.replace(httpSessionBindingEvent.getSession().getId(), httpSessionBindingEvent.getSession());
        }
    }

    @Override
    public void attributeRemoved(HttpSessionBindingEvent httpSessionBindingEvent) {
    }

    @Override
    public void attributeReplaced(HttpSessionBindingEvent httpSessionBindingEvent) {
        // Only refreshes ids that are already registered and never adds one, unlike
        // attributeAdded.
        if (sessions.containsKey(httpSessionBindingEvent.getSession().getId())) {
            sessions.replace(httpSessionBindingEvent.getSession().getId(), httpSessionBindingEvent.getSession());
        }
    }

    @PreDestroy
    public void destroy() {
    }
}
