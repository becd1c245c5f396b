/*
 * Predicate for OperationSessionManager.findSessions; sessions for which accept returns true are
 * kept.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

/**
 * 安装队列过滤
 */
interface SessionFilter {
    boolean accept(OperationSession session);
}
