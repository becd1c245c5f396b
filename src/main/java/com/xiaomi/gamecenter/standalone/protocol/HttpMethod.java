/*
 * The two HTTP verbs a request reports from getMethod.
 */
package com.xiaomi.gamecenter.standalone.protocol;

enum HttpMethod {
    POST, GET
}
