/*
 * Holds the failed-request scenes in a copy-on-write list until the next upload.
 */
package com.networkbench.agent.impl.data;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The failed requests, as scenes, waiting for the next upload. */
public class HttpErrorStore {
    private final List<HarvestScene> scenes = new CopyOnWriteArrayList<HarvestScene>();

    public void add(HarvestScene scene) {
        scenes.add(scene);
    }

    public void remove(HarvestScene scene) {
        scenes.remove(scene);
    }

    public Collection<HarvestScene> getScenes() {
        // The live list is returned; iterating it while scenes are added or removed goes over a
        // snapshot.
        return scenes;
    }
}
