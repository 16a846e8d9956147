package com.tuya.smart.interior.api;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the vendor's MQTT plugin, found in the service registry under this class's name.
 * There is no broker: its server keeps the topics subscribed to, and nothing is published on them.
 */
public class ITuyaMqttPlugin {

    private final MqttServer server = new MqttServer();

    public MqttServer getMqttServerInstance() {
        return server;
    }

    /** The MQTT connection. */
    public static class MqttServer {

        private final Set<String> topics = new LinkedHashSet<>();

        /** Subscribes the topic; the callback (may be null) hears nothing, as nothing is published. */
        public void subscribe(String topic, Object callback) {
            topics.add(topic);
        }

        public Set<String> getTopics() {
            return topics;
        }
    }
}
