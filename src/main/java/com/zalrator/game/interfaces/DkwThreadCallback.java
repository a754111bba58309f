package com.zalrator.game.interfaces;

/**
 * Receives a request's answer on the main thread; null when the request failed.
 */
public interface DkwThreadCallback<T> {
    void onResult(T data);
}
