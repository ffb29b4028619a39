/*
 * Keeps the caller's list itself, not a copy, so later changes to that list show through, and
 * indexes follow List.get bounds.
 */
package com.ixbevio.buslib;

import java.util.List;

/**
 * The maker's messages for the app, shown one per refresh.
 */
public class BusListMessages {
    private List<String> messages;

    public BusListMessages(List<String> messages) {
        this.messages = messages;
    }

    public int lenSize() {
        return this.messages.size();
    }

    public String getIdxMsg(int idx) {
        return this.messages.get(idx);
    }
}
