package com.lornetec.interfaces;

/**
 * Called on the main thread when a background task has finished.
 */
public interface IAsyncResponse {
    void onTaskCompleted();
}
