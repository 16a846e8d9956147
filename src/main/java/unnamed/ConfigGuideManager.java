/*
 * Holds one shared flag for whether the pairing guide is running. Both step calls clear it and
 * ignore their results map.
 */
package unnamed;

import java.util.Map;

/**
 * The first-pairing guide: a step finished or cancelled ends it. Nothing in this app starts the
 * guide, so it is never running.
 */
public final class ConfigGuideManager {

    private static final ConfigGuideManager INSTANCE = new ConfigGuideManager();

    private boolean guiding;

    private ConfigGuideManager() {
    }

    public static ConfigGuideManager getInstance() {
        return INSTANCE;
    }

    public boolean isGuiding() {
        return guiding;
    }

    public void finishStep(Map<String, Object> stepResults) {
        guiding = false;
    }

    public void cancelStep(Map<String, Object> stepResults) {
        guiding = false;
    }
}
