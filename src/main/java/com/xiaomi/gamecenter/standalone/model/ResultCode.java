/*
 * Outcome codes: NONE and OK, error kinds by source (URL, network, IO, server, result, database,
 * unknown), and result states such as empty or no more.
 */
package com.xiaomi.gamecenter.standalone.model;

public enum ResultCode {
    NONE,
    OK,
    URL_ERROR,
    NETWORK_ERROR,
    IO_ERROR,
    SERVER_ERROR,
    RESULT_ERROR,
    RESULT_EMPTY,
    RESULT_NOT_ANY_MORE,
    RESULT_FIRST_PAGE_UPDATE,
    RESULT_CHECK_PAGE_UPDATE,
    UNKNOWN_ERROR,
    DB_ERROR
}
