package com.lornetec.event;

public class Event {

    /**
     * Event for exit request.
     */
    public static class ExitEvent {
        /**
         * Public and mutable; reads zero until a sender sets it.
         */
        public int event;
    }
}
