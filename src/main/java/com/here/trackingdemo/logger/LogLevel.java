/*
 * Maps each level to the label LogEntry writes between the timestamp and the tag, such as W for
 * WARN.
 */
package com.here.trackingdemo.logger;

/**
 * Describes the available log levels.
 */
enum LogLevel {

    VERBOSE("V"),
    DEBUG("D"),
    ERROR("E"),
    INFO("I"),
    WARN("W"),
    WTF("WTF"),
    EXCEPTION("Exception");

    private final String mLevel;

    LogLevel(String level) {
        mLevel = level;
    }

    public String getValue() {
        return mLevel;
    }

}
